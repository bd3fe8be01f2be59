package kr.teltevex.sound;

import static org.junit.Assert.assertEquals;

import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The level chart's ring of slots, drawn as a path 100 high for a scale of 100. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WaveBufferTest {

    /** The highest level the path reaches. */
    private static float peak(WaveBuffer chart) {
        RectF bounds = new RectF();
        chart.buildPath(300, 100, 0, 100).computeBounds(bounds, true);
        // Path y grows downward, so the level is 100 minus the top.
        return 100 - bounds.top;
    }

    private static WaveBuffer chart(int capacity) {
        WaveBuffer chart = new WaveBuffer();
        chart.setCapacity(capacity);
        chart.setScale(100);
        return chart;
    }

    @Test
    public void eachLevelTakesASlotClampedToTheScaleUntilTheRingWraps() {
        WaveBuffer chart = chart(150);
        chart.addSample(90, 0);
        chart.addSample(120, 0); // the newest slot is not drawn yet
        assertEquals(90, peak(chart), 0.01f);
        chart.addSample(10, 0);
        // 120 is clamped to the scale of 100 once it is drawn.
        assertEquals(100, peak(chart), 0.01f);

        chart.reset();
        chart.addSample(90, 0);
        // The 90 plus 149 tens fill all 150 slots.
        for (int i = 0; i < 149; i++)
            chart.addSample(10, 0);
        assertEquals(90, peak(chart), 0.01f);
        chart.addSample(10, 0); // the 151st overwrites the oldest
        assertEquals(10, peak(chart), 0.01f);
    }

    @Test
    public void longDurationsFoldEachGroupIntoTheAverageOfItsThreeLargest() {
        WaveBuffer chart = chart(36000); // groups of 12
        for (int i = 1; i <= 12; i++)
            chart.addSample(i * 5, 0); // 55, 60, 50 are the largest
        // A second full group is needed, since the newest slot is not drawn.
        for (int i = 0; i < 12; i++)
            chart.addSample(0, 0);
        // (60 + 55 + 50) / 3 = 55.
        assertEquals(55, peak(chart), 0.01f);
        chart.addSample(99, 0); // mid-group: the path stays as it was
        assertEquals(55, peak(chart), 0.01f);
    }

    @Test
    public void aPauseInTheGapAddsNoSlotsAndHoldsBackNoLaterLevel() throws InterruptedException {
        WaveBuffer chart = chart(150);
        chart.addSample(50, 1);
        Thread.sleep(1500);
        chart.pendingTime = 1000; // a second of the gap was paused
        chart.addSample(20, 1);
        Thread.sleep(250);
        chart.addSample(90, 1);
        Thread.sleep(250);
        // One more sample, so the 90 is no longer the newest, undrawn slot.
        chart.addSample(0, 1);
        assertEquals(90, peak(chart), 0.01f);
    }
}
