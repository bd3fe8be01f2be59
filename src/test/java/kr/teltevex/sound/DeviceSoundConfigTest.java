/*
 * Checks the values DeviceSoundConfig picks for a device model: threshold, delay, gain, the tablet
 * flag and whether the meter is enabled. The model helper sets Build.MODEL through ShadowBuild and
 * then builds a new config, so every assertion reads a config made for that one model. The tests
 * pin down which branch wins when a model is listed more than once, how nested checks override
 * their group, and how screen size decides for models not in the table.
 */
package kr.teltevex.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** The per-model table that the meter's first run reads. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSoundConfigTest {

    /**
     * The model is set before construction, so it must be changed before each new config, never
     * after.
     */
    private static DeviceSoundConfig model(String model) {
        ShadowBuild.setModel(model);
        return new DeviceSoundConfig(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstMatchingBranchWinsAndNestedChecksOverrideTheirGroup() {
        // The 121 threshold and 90 delay come from the branch checked first; the later listing has
        // no effect.
        DeviceSoundConfig config = model("LG-D690"); // listed in two branches
        assertEquals(121F, config.getThreshold(), 0);
        assertEquals(90, config.getDelay());

        // The second and third models share a group, and a nested check gives the third its own
        // delay and a negative gain.
        config = model("SHV-E230S");
        assertEquals(216.6F, config.getThreshold(), 0);
        assertEquals(120, config.getDelay());
        assertEquals(0.25F, config.getGain(), 0);
        config = model("GT-N8000");
        assertEquals(55, config.getDelay());
        assertEquals(-0.2F, config.getGain(), 0);
    }

    @Test
    public void delayIsMinusOneWithoutBothDelayAndGain() {
        assertEquals(100, model("Nexus 10").getDelay());
        assertEquals(-1, model("Nexus 9").getDelay()); // no delay
        // The nested check for this model clears both delay and gain, so the delay falls back to
        // -1.
        assertEquals(-1, model("GT-S7562").getDelay()); // both reset by the nested check
        assertEquals(-1, model("unknown").getDelay());
        // A model in no branch gets -1 for the threshold as well as for the delay.
        assertEquals(-1F, model("unknown").getThreshold(), 0);
    }

    @Test
    public void tabletListsWinOverTheThresholdRuleAndUnknownModelsGoByScreenSize() {
        // A model on the no-tablet list stays a phone even with a threshold as high as 267.
        assertFalse(model("SM-T970").isTablet()); // threshold 267, listed as no tablet
        assertTrue(model("GT-P6200").isTablet());
        assertTrue(model("SM-T670").isTablet());
        assertTrue(model("HP Slate 8 Pro").isTablet()); // 160.5
        assertFalse(model("LG-D690").isTablet());
        assertFalse(model("unknown").isTablet());
        // Switching the screen to xlarge makes an unlisted model a tablet, while a model the table
        // marks as a phone stays one.
        RuntimeEnvironment.setQualifiers("xlarge");
        assertTrue(model("unknown").isTablet());
        assertFalse(model("LG-D690").isTablet());
    }

    @Test
    public void listedModelsAreDisabled() {
        assertFalse(model("Z10").isEnabled());
        // A disabled model also reports a threshold of -1.
        assertEquals(-1F, model("Z10").getThreshold(), 0);
        assertTrue(model("Nexus 10").isEnabled());
    }
}
