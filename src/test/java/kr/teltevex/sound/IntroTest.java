package kr.teltevex.sound;

import static kr.teltevex.sound.AppDriver.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The splash: animations, start time, the interstitial from the third run, and back. */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    @Test
    public void thirdRunRequestsAnInterstitialAndMovesOnWhenNoneComes() {
        // A stored count of 2 makes this launch the third run, which requests an interstitial.
        prefs().edit().putInt("smartcount", 2).apply();
        // The stand-in reports no ad once the splash is up; it is held to 1.4 s, then the meter
        // opens without waiting for the 2.2 s splash.
        Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
        assertEquals(SmartSound.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void backAfterTheFirstSecondGoesStraightToTheMeter() throws InterruptedException {
        // Only create() runs here, so the animations are checked before the activity starts.
        ActivityController<Intro> controller = Robolectric.buildActivity(Intro.class).create();
        assertNotNull(controller.get().findViewById(R.id.intro_icon).getAnimation());
        assertNotNull(controller.get().findViewById(R.id.intro_smarttools).getAnimation());
        Intro intro = controller.start().resume().visible().get();
        // The start time is written by the time the splash is visible.
        assertTrue(prefs().getLong("app_start_time", 0) > 0);
        // The splash time has not passed, so nothing has been started yet.
        assertNull(shadowOf(intro).getNextStartedActivity());
        Thread.sleep(1100); // Intro times the back press by the wall clock
        // A back press after the first second starts the meter at once and finishes the splash.
        intro.onBackPressed();
        assertEquals(SmartSound.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
