package kr.teltevex.sound;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;

/**
 * Microphone stand-in: a Robolectric shadow of MediaRecorder (registered in robolectric.properties)
 * whose getMaxAmplitude returns the peak amplitudes it is fed, one a reading; the last one stays
 * once the fed ones are used up. A test can make stop fail; releases are counted.
 */
@Implements(MediaRecorder.class)
public class ShadowMicrophone extends ShadowMediaRecorder {
    private static final Deque<Integer> levels = new ArrayDeque<>();
    private static int last;
    static boolean stopFails;
    static int released;

    public static void feed(Integer... amplitudes) {
        Collections.addAll(levels, amplitudes);
    }

    @Implementation
    protected int getMaxAmplitude() {
        if (!levels.isEmpty())
            last = levels.poll();
        return last;
    }

    @Implementation
    protected void stop() {
        if (stopFails)
            throw new IllegalStateException("stop failed");
        // A failing stop throws before super.stop runs.
        super.stop();
    }

    @Implementation
    protected void release() {
        released++;
        super.release();
    }

    @Resetter
    public static void resetLevels() {
        levels.clear();
        last = 0;
        stopFails = false;
        released = 0;
    }
}
