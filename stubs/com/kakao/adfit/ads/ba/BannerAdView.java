// Stand-in for the Kakao AdFit SDK's BannerAdView. No ad server exists here: loadAd reports
// onAdFailed on the main looper.
package com.kakao.adfit.ads.ba;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kakao.adfit.ads.AdListener;

public class BannerAdView extends FrameLayout {
    /** The error code reported when no ad could be had. */
    public static final int NO_AD = 202;

    private AdListener adListener;
    private boolean destroyed;

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** No ad server is asked here, so the size is not kept. */
    public void setAdUnitSize(String adUnitSize) {
    }

    /**
     * Always reports NO_AD on the main looper; the real SDK requests an ad.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null && !destroyed)
                    adListener.onAdFailed(NO_AD);
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
    }
}
