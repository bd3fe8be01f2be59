package kr.teltevex.sound;

import static kr.teltevex.sound.AppDriver.draw;
import static kr.teltevex.sound.AppDriver.meter;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

/** The meter's minimum, maximum and energy average readouts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SoundViewTest {

    /** MIN, MAX and AVG as drawn under their titles. */
    private static List<String> readouts(SoundView view) {
        List<String> texts = draw(view).texts;
        // The three values follow the titles, AVG being the last title drawn. This depends on draw
        // order.
        int titles = texts.indexOf("AVG");
        return texts.subList(titles + 1, titles + 4);
    }

    @Test
    public void firstLevelRaisesOnlyTheMaximumAndTheAverageIsOfEnergy() {
        SoundView view = meter().get().soundView;
        view.onNewLevel(60);
        // After the first level MIN stays 0.0 and only MAX takes the level.
        assertEquals(Arrays.asList("0.0", "60", "60.0"), readouts(view));
        view.onNewLevel(70);
        view.onNewLevel(50);
        // (10^6 + 10^7 + 10^5) / 3 = 3.7·10^6, and 10·log10 of that is 65.7.
        assertEquals(Arrays.asList("50", "70", "65.7"), readouts(view)); // 10·log10 of the mean of 10^(dB/10)
    }
}
