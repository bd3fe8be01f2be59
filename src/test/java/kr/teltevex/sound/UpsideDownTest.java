/*
 * Robolectric tests of the "isupsidedown" preference. With auto-rotate on, the meter screen asks
 * for reverse portrait and, when the preference changes while it is stopped, finishes and starts
 * itself again. With auto-rotate off, it sets SmartSound.upsideDownLocked and turns both the
 * drawing and the touch positions round.
 */
package kr.teltevex.sound;

import static kr.teltevex.sound.AppDriver.draw;
import static kr.teltevex.sound.AppDriver.idle;
import static kr.teltevex.sound.AppDriver.meter;
import static kr.teltevex.sound.AppDriver.prefs;
import static kr.teltevex.sound.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.graphics.PointF;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Upside-down: a reverse orientation with auto-rotate, else the meter drawn turned round. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpsideDownTest {

    /**
     * Writes the system auto-rotate setting that the screen reads: 1 is on, 0 is off.
     */
    private static void autoRotate(int on) {
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, on);
    }

    @Test
    public void withAutoRotateTheScreenTakesTheReverseOrientationAndRestartsOnAChange() {
        autoRotate(1);
        prefs().edit().putBoolean("isupsidedown", true).apply();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT, meter().get().getRequestedOrientation());

        prefs().edit().putBoolean("isupsidedown", false).apply();
        // The screen is built with the preference off and then changed while the screen is in the
        // background.
        ActivityController<SmartSound> controller = meter();
        prefs().edit().putBoolean("isupsidedown", true).apply(); // changed in the settings
        // The change is picked up on restart, which finishes the screen.
        controller.pause().stop().restart();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
        // Clears activities started earlier, so the next one taken is the relaunch.
        shadowOf(controller.get()).clearNextStartedActivities();
        // The relaunch comes from posted work, so the looper is advanced before checking it.
        idle(150);
        assertEquals(SmartSound.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAutoRotateTheDrawingAndTouchAreasTurnRound() {
        autoRotate(0);
        prefs().edit().putBoolean("isupsidedown", true).apply();
        SmartSound activity = meter().get();
        // The static flag is set only when the preference is on and auto-rotate is off.
        assertTrue(SmartSound.upsideDownLocked);
        AppDriver.Drawing drawing = draw(activity.soundView);
        PointF refresh = drawing.find(R.drawable.button_refresh);
        PointF text = drawing.find(R.drawable.button_text);
        assertTrue(refresh.x > text.x); // the refresh button sits left of the text button upright

        // A tap where the text button is drawn reaches that button and turns "issoundchart" off,
        // which shows that touch positions are turned the same way as the drawing.
        tap(activity.soundView, text);
        assertFalse(prefs().getBoolean("issoundchart", true));
    }
}
