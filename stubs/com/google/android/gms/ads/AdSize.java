// Stand-in for Google Mobile Ads' AdSize: banner sizes in dp, turned into pixels by the density.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public class AdSize {
    /** Full width; its height follows the screen height (32, 50 or 90 dp). */
    public static final AdSize SMART_BANNER = new AdSize(0);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    /** An anchored banner as wide as asked, 50 to 90 dp high: a sixth of its width. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The context is ignored here; the library's height also depends on the device.
        return new AdSize(Math.max(50, Math.min(90, width / 6)));
    }

    public int getHeightInPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int heightDp = height;
        if (this == SMART_BANNER) {
            float screenDp = metrics.heightPixels / metrics.density;
            heightDp = screenDp <= 400 ? 32 : (screenDp <= 720 ? 50 : 90);
        }
        return (int) (heightDp * metrics.density + 0.5f);
    }
}
