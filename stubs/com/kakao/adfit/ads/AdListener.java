// Stand-in for the Kakao AdFit SDK's AdListener: banner events.
package com.kakao.adfit.ads;

public interface AdListener {
    void onAdLoaded();

    void onAdFailed(int errorCode);

    void onAdClicked();
}
