/*
 * Decides what the intro does when the interstitial load finishes. On failure it waits out the
 * rest of a 1.4-second minimum and opens the main screen. On success, while still within
 * exitDelay, it attaches the full-screen callback, waits at most 0.5 seconds, opens the main
 * screen and shows the ad. Both paths set adShown and skip launchMain once the user has left the
 * intro.
 */
package kr.teltevex.sound;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class IntroAdLoadCallback extends InterstitialAdLoadCallback
{
    final Intro intro;
    final FullScreenContentCallback callback;

    IntroAdLoadCallback(Intro intro, FullScreenContentCallback callback)
    {
        this.intro = intro;
        this.callback = callback;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError)
    {
        intro.interstitialAd = null;
        intro.adShown = true;
        // Keep the intro visible for at least 1.4 seconds
        if (System.currentTimeMillis() - intro.startTime < 1400L) {
            // Example: 600 ms after startTime this sleeps the remaining 800 ms.
            long delay = 1400L - (System.currentTimeMillis() - intro.startTime);
            try {
                Thread.sleep(Math.min(delay, 1400L));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (!intro.leftIntro) {
            Intro.launchMain(intro);
        }
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd)
    {
        intro.interstitialAd = interstitialAd;
        // The ad is acted on only if the user has left the intro or the intro is not paused; a
        // paused intro just clears the flag and keeps the ad stored.
        if (intro.leftIntro || !intro.paused) {
            // Past exitDelay nothing more happens, and the ad stays in interstitialAd.
            if (System.currentTimeMillis() - intro.startTime > intro.exitDelay) {
            } else {
                if (intro.interstitialAd != null) {
                    intro.interstitialAd.setFullScreenContentCallback(callback);
                    intro.adShown = true;
                    if (System.currentTimeMillis() - intro.startTime < 1400L) {
                        long delay = 1400L - (System.currentTimeMillis() - intro.startTime);
                        try {
                            // Here the wait is capped at 500 ms: 600 ms after startTime the
                            // remainder is 800 ms, but only 500 ms are slept.
                            Thread.sleep(Math.min(delay, 500L));
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!intro.leftIntro) {
                        Intro.launchMain(intro);
                    }
                    // launchMain has already run at this point, so the ad is shown with the intro
                    // as its host Activity after the main screen was started.
                    intro.interstitialAd.show(intro);
                }
            }
        } else {
            intro.paused = false;
        }
    }
}
