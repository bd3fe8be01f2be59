/*
 * Robolectric tests of SoundMeter's reading: amplitudes are fed to the ShadowMicrophone recorder
 * shadow, each updateMeter takes one of them, and an anonymous SoundView records every level
 * passed to onNewLevel. The static calibration fields in SmartSound are zeroed before each test.
 * The cases cover the four-reading average, the device base and gain, calibration and clamping,
 * auto-calibration after quiet readings, and release after a failed stop.
 */
package kr.teltevex.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** SoundMeter's reading: amplitude to dB, device base/gain, calibration, clamp, auto-calibration. */
@RunWith(RobolectricTestRunner.class)
public class SoundMeterTest {

    private final List<Float> levels = new ArrayList<>();
    private SoundMeter meter;

    @Before
    public void setUp() {
        // These fields are static and would carry over from one test to the next in the same JVM.
        SmartSound.baseSound = 0;
        SmartSound.soundGap = 0;
        SmartSound.calibration = 0;
        SmartSound.calibrateRequested = false;
        Context context = RuntimeEnvironment.getApplication();
        meter = new SoundMeter(context);
        // The view only records levels, so the tests can read each value the meter produced.
        meter.setSoundView(new SoundView(context, null) {
            @Override
            protected void onNewLevel(float level) {
                levels.add(level);
            }
        });
        // Starts the recorder whose shadow supplies the amplitudes that updateMeter reads.
        meter.startRecording();
    }

    /**
     * Calls updateMeter once per fed amplitude, so every call uses exactly one of them.
     */
    private void read(Integer... amplitudes) {
        ShadowMicrophone.feed(amplitudes);
        for (int i = 0; i < amplitudes.length; i++)
            meter.updateMeter();
    }

    private float last() {
        return levels.get(levels.size() - 1);
    }

    @Test
    public void decibelsOfAFourReadingAverageWhereEmptySlotsCountAsTheNewest() {
        read(1000, 2000, 2000, 2000, 2000, 0);
        // With one reading, the empty slots count as that reading, so the average is 1000 and
        // 20·log10(1000) = 60 dB.
        assertEquals(60f, levels.get(0), 0.01f);
        assertEquals(20 * Math.log10(1750), levels.get(1), 0.01f); // 1000 and three times 2000
        assertEquals(20 * Math.log10(2000), levels.get(4), 0.01f); // the 1000 has left the four
        assertEquals(5, levels.size()); // a zero reading shows nothing
    }

    @Test
    public void deviceBaseAndGainThenCalibrationThenTheClamp() {
        SmartSound.baseSound = 50;
        SmartSound.soundGap = 0.1f;
        read(1000);
        // With base 50 and gain 0.1, a 60 dB reading is shown as 61.
        assertEquals(61f, last(), 0.01f);

        SmartSound.baseSound = 0;
        SmartSound.calibration = 5;
        read(1000);
        assertTrue(last() > 64.9f); // the average still holds one reading at 61

        SmartSound.calibration = 40;
        // 20·log10(32767) ≈ 90.3, plus 40 gives about 130.3, which is clamped to 127.
        read(32767, 32767, 32767, 32767);
        assertEquals(127f, last(), 0);
        SmartSound.calibration = -10;
        // 20·log10(1) = 0, minus 10 gives −10, which is clamped to 0.
        read(1, 1, 1, 1);
        assertEquals(0f, last(), 0);
    }

    @Test
    public void autoCalibrationAfterExactlyTwentyQuietReadings() {
        // Nineteen quiet readings, one short of the count that triggers calibration.
        read(2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2); // 6 dB
        read(30000, 2, 2, 2); // a loud reading, in the average for three more, starts the count again
        read(2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2);
        assertEquals(0, SmartSound.calibration);
        // The twentieth quiet reading in a row sets the calibration, shows it in a toast and
        // stores it as a string.
        read(2);
        assertEquals(18, SmartSound.calibration);
        assertEquals("Calibration added=18", ShadowToast.getTextOfLatestToast());
        assertEquals("18", AppDriver.prefs().getString("soundcalibrate", null));
    }

    @Test
    public void aFailedStopStillReleasesTheMicrophone() {
        // stop throws, yet release still has to be called exactly once.
        ShadowMicrophone.stopFails = true;
        meter.stopRecording();
        assertEquals(1, ShadowMicrophone.released);
    }
}
