/*
 * Checks the meter screen from microphone input to what SoundView draws. Each test starts the
 * meter through AppDriver.meter, feeds amplitudes to the microphone, runs the main looper for the
 * time being tested, then redraws SoundView to read its texts and find its buttons. Taps are aimed
 * at the drawn centre of a button's bitmap, so a button that is not drawn cannot be tapped.
 * Further cases cover the automatic calibration, microphone denial, the level colours and the
 * effect sounds.
 */
package kr.teltevex.sound;

import static kr.teltevex.sound.AppDriver.draw;
import static kr.teltevex.sound.AppDriver.idle;
import static kr.teltevex.sound.AppDriver.meter;
import static kr.teltevex.sound.AppDriver.prefs;
import static kr.teltevex.sound.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** The meter screen: readings from the microphone, its touch controls, colours and effect sounds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeterTest {

    @Test
    public void microphoneLevelsBecomeTheShownReading() {
        SmartSound activity = meter().get();
        assertEquals("-1", prefs().getString("sound0", null)); // device values stored on first run
        draw(activity.soundView); // the first frame lays the meter out
        ShadowMicrophone.feed(2000);
        // 600 ms of looper time lets several readings pass before the frame is drawn.
        idle(600);
        AppDriver.Drawing drawing = draw(activity.soundView);
        assertEquals("66", drawing.texts.get(0)); // the reading, 20·log10(2000)
    }

    @Test
    public void twentyQuietReadingsAddACalibration() {
        meter();
        // Twenty readings follow 200 ms apart; after nineteen nothing is stored yet.
        ShadowMicrophone.feed(2); // 6 dB
        idle(200 * 19);
        assertNull(prefs().getString("soundcalibrate", null));
        idle(200);
        // The twentieth quiet reading stores a calibration of 18.
        assertEquals("18", prefs().getString("soundcalibrate", null));
    }

    @Test
    public void microphoneDenialShowsItsSnackbar() {
        SmartSound activity = meter().get();
        // The meter asks for the microphone on start, so the latest request is RECORD_AUDIO.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Denial is delivered straight to the activity's callback; the looper then runs so the
        // snackbar can appear.
        activity.onRequestPermissionsResult(3, new String[] {Manifest.permission.RECORD_AUDIO},
                new int[] {PackageManager.PERMISSION_DENIED});
        idle(100);
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.permission_microphone), text.getText().toString());
    }

    @Test
    public void touchControlsRefreshToggleThePanelPauseAndDim() {
        SmartSound activity = meter().get();
        SoundView view = activity.soundView;
        // 20·log10(9000) is about 79 dB and 20·log10(1000) is 60, giving one peak and four quieter
        // readings.
        ShadowMicrophone.feed(9000, 1000, 1000, 1000, 1000); // 79 dB, then 60
        idle(1400);
        AppDriver.Drawing drawing = draw(view);
        assertTrue(drawing.texts.toString(), drawing.texts.contains("79"));

        tap(view, drawing.find(R.drawable.button_refresh)); // min/max/average restart 1.2 s later
        idle(1200);
        drawing = draw(view);
        // After the restart the 79 peak is gone and only the 60 dB readings count, shown as
        // "60.0".
        assertFalse(drawing.texts.toString(), drawing.texts.contains("79"));
        assertTrue(drawing.texts.contains("60.0"));

        tap(view, drawing.find(R.drawable.button_pause)); // the chart stops taking readings
        // While paused the new loud sample must not bring 79 back, and the pause button turns into
        // play.
        ShadowMicrophone.feed(9000);
        idle(400);
        drawing = draw(view);
        assertNotNull(drawing.find(R.drawable.button_play));
        assertFalse(drawing.texts.contains("79"));

        tap(view, drawing.find(R.drawable.button_bw));
        // Dim mode sets the window brightness to 0.1; the bw_off button puts it back to -1, the
        // value that leaves brightness to the system.
        assertEquals(0.1f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        tap(view, draw(view).find(R.drawable.button_bw_off));
        assertEquals(-1f, activity.getWindow().getAttributes().screenBrightness, 0.001f);

        // Switching to text mode stores issoundchart false and shows the chart button; the play
        // button goes because it belongs to the chart.
        tap(view, draw(view).find(R.drawable.button_text));
        assertFalse(prefs().getBoolean("issoundchart", true));
        drawing = draw(view);
        assertNotNull(drawing.find(R.drawable.button_chart));
        assertNull(drawing.find(R.drawable.button_play));
    }

    @Test
    public void soundLevelColoursFollowTheLevel() {
        // The preference is set before the meter starts so the level colours are active from the
        // first reading.
        prefs().edit().putBoolean("issoundlevel", true).apply();
        SmartSound activity = meter().get();
        ShadowMicrophone.feed(10000); // 80 dB
        idle(400);
        // A frame is drawn before the background is read, and the colour is checked after that
        // frame.
        draw(activity.soundView);
        assertEquals(0xffd50000, ((ColorDrawable) activity.soundView.getBackground()).getColor());
    }

    @Test
    public void effectSoundsPlayOnTapsOnlyWhenOn() {
        SmartSound activity = meter().get();
        idle(200);
        // The player is private, so it is read by reflection to reach its sound pool.
        SoundPlayer player = ReflectionHelpers.getField(activity, "soundPlayer");
        tap(activity.soundView, draw(activity.soundView).find(R.drawable.button_refresh));
        // Tapping refresh plays the tick sound when effect sounds are on.
        assertTrue(shadowOf(player.pool).wasResourcePlayed(R.raw.tick4));

        shadowOf(player.pool).clearPlayed();
        // Clearing the played list first means only the second tap is checked; with effect sounds
        // off it plays nothing.
        SmartSound.effectSound = false;
        tap(activity.soundView, draw(activity.soundView).find(R.drawable.button_refresh));
        assertFalse(shadowOf(player.pool).wasResourcePlayed(R.raw.tick4));
    }
}
