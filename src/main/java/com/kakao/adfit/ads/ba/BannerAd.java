/*
 * Extends Ad with an HTML string and a flag that starts false.
 */
package com.kakao.adfit.ads.ba;

import com.kakao.adfit.common.json.Ad;

public class BannerAd extends Ad {
    public String html;

    public boolean _vimpOk = false;

    // 생성자
    public BannerAd(Class clazz) {
        super(clazz);
    }
}
