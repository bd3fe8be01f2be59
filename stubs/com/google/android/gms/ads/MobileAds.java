// Stand-in for Google Mobile Ads' MobileAds (the SDK is not served here): start-up and ad volume.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Completes at once on the caller's thread here; the library reports later.
        if (listener != null)
            listener.onInitializationComplete(new InitializationStatus() {});
    }

    /** No ad plays here, so there is nothing to set the volume of. */
    public static void setAppVolume(float volume) {
    }
}
