/*
 * Drives the calibration dialog that the meter's drawer opens. open starts the meter, picks the
 * calibrate item and builds DialogSound from the intent that item started, so the dialog shares
 * the meter's static calibration and the default preferences. The tests cover the live reading
 * with its offset, the plus and minus buttons and their limit of 40, and the three ways to close:
 * OK with a number, OK with a non-number, and cancel.
 */
package kr.teltevex.sound;

import static kr.teltevex.sound.AppDriver.idle;
import static kr.teltevex.sound.AppDriver.meter;
import static kr.teltevex.sound.AppDriver.prefs;
import static kr.teltevex.sound.AppDriver.selectDrawerItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The calibration dialog, opened from the drawer over the running meter. */
@RunWith(RobolectricTestRunner.class)
public class DialogSoundTest {

    /**
     * Going through the drawer checks that the item really targets DialogSound before the dialog
     * itself is tested.
     */
    private DialogSound open() {
        Intent intent = selectDrawerItem(meter().get(), R.id.drawer_calibrate);
        return Robolectric.buildActivity(DialogSound.class, intent).setup().get();
    }

    @Test
    public void plusAndMinusChangeTheCalibrationAtOnceWithinForty() {
        DialogSound dialog = open();
        // Amplitude 1000 is 20·log10(1000) = 60 dB, shown next to a zero offset because no
        // calibration is stored yet.
        ShadowMicrophone.feed(1000);
        idle(400);
        // The raw amplitude is shown with digit grouping, hence "1,000".
        assertEquals("1,000", ((TextView) dialog.findViewById(R.id.amplitude_level1)).getText().toString());
        assertEquals("Sound = (60 +0) dB", ((TextView) dialog.findViewById(R.id.amplitude_level2)).getText().toString());

        // One press raises the offset by one in both the text field and the reading, without
        // pressing OK.
        dialog.findViewById(R.id.calibrate_plus).performClick();
        idle(200);
        assertEquals("1", ((EditText) dialog.findViewById(R.id.calibrate_text)).getText().toString());
        assertEquals("Sound = (60 +1) dB", ((TextView) dialog.findViewById(R.id.amplitude_level2)).getText().toString());

        // Writing the static field directly puts the calibration at its upper limit, so plus must
        // leave it at 40; the same holds for minus at -40.
        SmartSound.calibration = 40;
        dialog.findViewById(R.id.calibrate_plus).performClick();
        assertEquals(40, SmartSound.calibration);
        SmartSound.calibration = -40;
        dialog.findViewById(R.id.calibrate_minus).performClick();
        assertEquals(-40, SmartSound.calibration);
    }

    @Test
    public void okStoresTheTypedValueClamped() {
        DialogSound dialog = open();
        ((EditText) dialog.findViewById(R.id.calibrate_text)).setText("55");
        // 55 lies above the limit, so OK stores "40", saved as a string under soundcalibrate.
        dialog.findViewById(R.id.button_ok).performClick();
        assertEquals("40", prefs().getString("soundcalibrate", null));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void aNonNumberShowsItsToastAndStoresNothing() {
        DialogSound dialog = open();
        ((EditText) dialog.findViewById(R.id.calibrate_text)).setText("-");
        // "-" does not parse as a number, so OK shows the toast, stores nothing and still closes
        // the dialog.
        dialog.findViewById(R.id.button_ok).performClick();
        assertEquals("input ONLY Number!!", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().contains("soundcalibrate"));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void cancelClosesWithoutStoring() {
        DialogSound dialog = open();
        ((EditText) dialog.findViewById(R.id.calibrate_text)).setText("12");
        // Even with a valid number typed, cancel leaves the preference absent.
        dialog.findViewById(R.id.button_cancel).performClick();
        assertFalse(prefs().contains("soundcalibrate"));
        assertTrue(dialog.isFinishing());
    }
}
