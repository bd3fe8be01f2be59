/*
 * Full-screen callbacks for the intro interstitial. Once the ad appears, Intro.interstitialAd is
 * cleared and later checks of that field see null.
 */
package kr.teltevex.sound;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class IntroAdCallback extends FullScreenContentCallback
{
    final Intro intro;

    IntroAdCallback(Intro intro)
    {
        this.intro = intro;
    }

    @Override
    public void onAdShowedFullScreenContent()
    {
        intro.interstitialAd = null;
    }

    @Override
    public void onAdDismissedFullScreenContent()
    {
        // Dismissing the ad does nothing here.
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError)
    {
    }
}
