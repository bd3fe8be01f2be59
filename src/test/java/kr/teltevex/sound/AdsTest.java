/*
 * Exercises how the meter screen sets up its banner in portrait, in landscape and under a Korean
 * locale, and what happens once an ad is opened. Each test starts the meter through
 * AppDriver.meter and lets the main looper run briefly so posted work can finish, then checks
 * where the AdView sits and which artwork the bottom bar's background came from.
 */
package kr.teltevex.sound;

import static kr.teltevex.sound.AppDriver.draw;
import static kr.teltevex.sound.AppDriver.idle;
import static kr.teltevex.sound.AppDriver.meter;
import static kr.teltevex.sound.AppDriver.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Locale;

/** Banners through the stand-ins: no ad loads, so the bottom bar shows its offline artwork. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsTest {

    /**
     * Reads which drawable resource the st_bottom background was created from through its
     * Robolectric shadow, so portrait and landscape artwork can be told apart without comparing
     * pixels.
     */
    private static int bottomArtwork(SmartSound activity) {
        return shadowOf(activity.findViewById(R.id.st_bottom).getBackground()).getCreatedFromResId();
    }

    @Test
    public void portraitAdaptiveBannerMadeInCodeFallsBackToTheArtwork() {
        SmartSound activity = meter().get();
        idle(1);
        ViewGroup container = activity.findViewById(R.id.ad_container);
        // In portrait the AdView is made in code and added as the first child of ad_container, so
        // it must be the very object the activity holds.
        assertSame(activity.adView, container.getChildAt(0));
        assertEquals(R.drawable.st_port50_w, bottomArtwork(activity));
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeUsesTheLayoutsBanner() {
        // The preference is written before the activity is built so the meter starts in landscape;
        // the land qualifier makes the landscape layout, with its own adview, inflate.
        prefs().edit().putBoolean("islandscape", true).apply();
        SmartSound activity = meter().get();
        idle(1);
        // Here the activity's banner is the one inflated from the layout rather than one made in
        // code.
        assertSame(activity.findViewById(R.id.adview), activity.adView);
        assertEquals(R.drawable.st_land32_w, bottomArtwork(activity));
    }

    @Test
    public void adFitForKoreaOnlineFallsBackToAdMob() {
        // The default locale is shared by the whole JVM, so it is saved here and restored in
        // finally, or later tests would run in the Korean locale.
        Locale locale = Locale.getDefault();
        try {
            Locale.setDefault(Locale.KOREA);
            SmartSound activity = meter().get();
            idle(1);
            assertNotNull(activity.adfitView);
            // The AdFit view exists but its layout stays hidden, and the AdMob banner sits in
            // ad_container instead.
            assertEquals(View.GONE, activity.findViewById(R.id.layout_adam).getVisibility());
            assertSame(activity.findViewById(R.id.ad_container), activity.adView.getParent());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void anOpenedAdDestroysTheAdsAndReleasesTheMeter() {
        SmartSound activity = meter().get();
        AdView adView = activity.adView;
        // The refresh button is drawn before the ad opens, which makes its absence at the end
        // meaningful.
        assertNotNull(draw(activity.soundView).find(R.drawable.button_refresh));
        // Calls the banner's listener directly as if the user had opened the ad.
        adView.getAdListener().onAdOpened();
        // Half a second of main-looper time lets the teardown that the callback posts run.
        idle(500);
        assertNull(activity.adView);
        assertTrue(Intro.introRunning);
        assertNull(draw(activity.soundView).find(R.drawable.button_refresh));
        AppDriver.tap(activity.soundView, new PointF(10, 10)); // returns early, no crash
    }
}
