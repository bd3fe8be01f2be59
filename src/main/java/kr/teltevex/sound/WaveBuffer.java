/*
 * Keeps a ring buffer of recent level samples and turns it into a Path that draws a waveform. In
 * mode 1, addSample writes at most one slot per 200 ms and adds zero slots for skipped time; other
 * modes write on every call. With a capacity above 3000, each group of capacity/3000 inputs is
 * folded into one slot. buildPath scales the slots to the drawing area, oldest first once the
 * buffer has wrapped. reset and setCapacity restart the buffer, and the geometry set by buildPath
 * is reused until needsInit is set again.
 */
package kr.teltevex.sound;

import android.graphics.Path;

public class WaveBuffer
{
    private float width;
    private float height;
    private float originX;
    private float originY;
    private float xStep;
    private float yScale;

    /**
     * Logical sample count; at most 3000 slots are stored, so above 3000 each slot holds one
     * group.
     */
    private int capacity  = 150;
    /**
     * Sample value drawn at full height; larger values are clipped to it.
     */
    private int scale     = 1;
    private int[] samples = new int[Math.min(capacity, 3000)];

    /**
     * -1 means empty, so the first write goes to slot 0.
     */
    private int writeIndex = -1;
    private int groupSize;
    /**
     * Integer division: capacity 9000 gives groupSize 3 with 3000 slots, and capacity 150 gives
     * groupSize 0 with a one-entry array that the direct-write path never uses.
     */
    private int[] groupValues = new int[Math.max(groupSize = capacity / 3000, 1)];
    private int groupCount = 0;
    private int readStart = 0;
    /**
     * Set again by reset and setCapacity, so the next buildPath recomputes geometry for the
     * current slot count.
     */
    public  boolean needsInit = true;
    private boolean wrapped = false;

    private Path path = new Path();

    private long lastGroupTime  = 0;
    private long lastSampleTime = 0;
    /**
     * Largest value seen since the last written slot, collected across calls that mode 1 skips.
     */
    private int peak = 0;
    public  long startTime = 0;
    /**
     * Added to lastGroupTime at the next write and left out of the gap count; it is not set in
     * this class and is zeroed after every write.
     */
    public  long pendingTime = 0;

    public void addSample(int wave, int mode)
    {
        lastSampleTime = System.currentTimeMillis();
        // The peak is updated before the 200 ms check, so a louder value from a skipped call still
        // reaches the next slot.
        peak = Math.max(peak, wave);
        if (mode == 1) {
            // Measured from lastGroupTime, so calls within 200 ms of the last written slot only
            // update peak.
            if (lastSampleTime < lastGroupTime + 200) {
                return;
            }
        }

        // Fill in the slots that were skipped since the last sample
        int number = 1;
        // After a gap of more than 400 ms beyond pendingTime, zero slots fill the gap without the
        // pause and the peak goes in the last one. Example: 1000 ms since the last slot, none of
        // it paused, gives 5 slots.
        if (mode == 1 && lastGroupTime > 0 && lastSampleTime - lastGroupTime - pendingTime > 400) {
            number = (int) ((lastSampleTime - lastGroupTime - pendingTime) / 200);
        }

        for (int i = 0; i < number; i++) {
            // Up to 3000, each input fills one slot; stepping past the last slot goes back to 0
            // and sets wrapped.
            if (capacity <= 3000) {
                writeIndex++;
                if (writeIndex > samples.length - 1) {
                    writeIndex = 0;
                    wrapped = true;
                }
                samples[writeIndex] = (i == number - 1) ? peak : 0;
            } else {
                // Above 3000, inputs collect in groupValues, and only the last input of each group
                // writes a slot.
                if (groupCount == groupSize - 1) {
                    groupValues[groupCount] = (i == number - 1) ? peak : 0;
                    writeIndex++;
                    if (writeIndex > samples.length - 1) {
                        writeIndex = 0;
                        wrapped = true;
                    }
                    int finalValue = 0;
                    if (mode == 1) {
                        // Mode 1 keeps the largest value in the group.
                        for (int cc = 0; cc < groupSize; cc++) {
                            if (groupValues[cc] > finalValue) {
                                finalValue = groupValues[cc];
                            }
                        }
                    } else {
                        // Average of the three largest values in the group
                        int[] maxValues = {0, 0, 0};
                        // Each value that beats a max swaps with it, and the displaced value moves
                        // on to the next max. groupValues is overwritten in the process, but every
                        // entry is written again before the next fold. Example: 5, 9, 7 leaves
                        // maxValues at 9, 7, 5.
                        for (int cc = 0; cc < groupSize; cc++) {
                            if (groupValues[cc] > maxValues[0]) {
                                int temp = maxValues[0];
                                maxValues[0] = groupValues[cc];
                                groupValues[cc] = temp;
                            }
                            if (groupValues[cc] > maxValues[1]) {
                                int temp = maxValues[1];
                                maxValues[1] = groupValues[cc];
                                groupValues[cc] = temp;
                            }
                            if (groupValues[cc] > maxValues[2]) {
                                int temp = maxValues[2];
                                maxValues[2] = groupValues[cc];
                                groupValues[cc] = temp;
                            }
                        }
                        // Example: 9, 7 and 5 give round(21 / 3) = 7.
                        finalValue = Math.round((maxValues[0] + maxValues[1] + maxValues[2]) / 3f);
                    }

                    samples[writeIndex] = finalValue;
                    groupCount = 0;
                } else {
                    groupValues[groupCount] = (i == number - 1) ? peak : 0;
                    groupCount++;
                }
            }
        }
        // The first write anchors the clock at the current time; later writes advance it by 200 ms
        // per slot written plus pendingTime.
        if (lastGroupTime == 0) {
            lastGroupTime = lastSampleTime;
        } else {
            lastGroupTime += number * 200 + pendingTime;
        }
        peak = 0;
        pendingTime = 0;
    }

    public Path buildPath(float width, float height, float startX, float startY)
    {
        if (needsInit) {
            this.width   = width;
            this.height  = height;
            this.originX = startX;
            this.originY = startY;
            // Each slot takes xStep of the width; yScale maps a value equal to scale to the full
            // height.
            xStep = width / samples.length;
            yScale = height / scale;
            if (capacity == 150) {
                this.originX = (width / 200f) + startX;
            }
            needsInit = false;
        }

        // With grouping, the previous path is returned while a group is only partly filled; at or
        // below 3000, groupCount stays 0 and every call rebuilds the path.
        if (groupCount == 0) {
            path.reset();
            path.moveTo(originX, originY);
            int i = 0;
            // Before wrapping, slots 0 to writeIndex-1 are drawn and the newest slot waits. After
            // wrapping, all slots are drawn from the oldest at writeIndex+1. Example: 150 slots
            // with writeIndex 10 start at slot 11, and i = 149 maps to 160 - 150 = 10.
            while (i < (wrapped ? samples.length : writeIndex)) {
                if (i == 0 && wrapped) {
                    readStart = writeIndex + 1;
                }
                int sampleIx = readStart + i;
                if (sampleIx > samples.length - 1) {
                    sampleIx -= samples.length;
                }
                if (i == 0) {
                    // An extra point one step left of the origin replaces the moveTo above, so the
                    // line starts at the first value rather than at originY.
                    path.moveTo(originX - xStep, originY - Math.min(samples[sampleIx], scale) * yScale);
                }
                // Example: height 300 and scale 100 give yScale 3, so a value of 50 is drawn 150
                // above originY, and anything of 100 or more is drawn at the top.
                path.lineTo(originX + i * xStep, originY - Math.min(samples[sampleIx], scale) * yScale);
                i++;
            }
        }
        return path;
    }

    /**
     * Empties the buffer by resetting the indexes without clearing samples, since the indexes
     * decide what is drawn; peak, lastGroupTime and pendingTime are kept.
     */
    public void reset()
    {
        writeIndex  = -1;
        readStart   = 0;
        groupCount  = 0;
        wrapped     = false;
        needsInit   = true;
        startTime   = System.currentTimeMillis();
        path.reset();
    }

    /**
     * Only a changed capacity reallocates; for example, 6000 gives 3000 slots in groups of 2.
     */
    public void setCapacity(int cap)
    {
        if (capacity != cap) {
            capacity = cap;
            samples = new int[Math.min(capacity, 3000)];
            groupValues = new int[Math.max(groupSize = capacity / 3000, 1)];
            reset();
        }
    }

    /**
     * Uses the height from the last geometry setup; before buildPath first runs, height is 0 and
     * so yScale is 0.
     */
    public void setScale(int scale)
    {
        this.scale = scale;
        yScale = height / scale;
    }
}
