/*
 * Owns a SoundPool and the ids of the sounds loaded into it. initPool builds the pool and posts a
 * SoundLoadTask 100 ms later on the calling thread's Looper. playSound plays a slot and remembers
 * the stream id, which SoundReleaseTask stops before it releases the pool. initPool needs a thread
 * with a Looper, because it creates a Handler there.
 */
package kr.teltevex.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;

public class SoundPlayer
{
    SoundPool pool;
    /**
     * One entry per slot, where -1 marks a slot not loaded yet.
     */
    int[] soundIds = {-1, -1, -1, -1, -1, -1, -1, -1};
    private int maxSounds = 8;
    private int soundCount = 8;
    int lastStreamId = 0;
    int[] beepResIds = {
            R.raw.beep1,
            R.raw.beep2,
            R.raw.beep3,
            R.raw.beep4
    };
    Context context;

    public void initPool()
    {
        // LOLLIPOP and later use the builder with game-usage sonification attributes; older
        // versions get a pool of up to 3 streams on the music stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            pool = new SoundPool.Builder()
                    .setAudioAttributes(audioAttributes)
                    .build();
        } else {
            pool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }
        if (pool != null) {
            new Handler().postDelayed(new SoundLoadTask(this, 0), 100L);
        }
    }

    public SoundPlayer(Context context)
    {
        this.context = context;
    }

    public void playSound(int soundSetNo)
    {
        try {
            // soundSetNo is a slot from 0 to 7; an index outside that range throws and is caught,
            // so nothing plays.
            if (pool != null && soundIds[soundSetNo] >= 0) {
                // Full volume on both sides, priority 0, no loop and normal rate; play returns 0
                // on failure.
                lastStreamId = pool.play(soundIds[soundSetNo], 1f, 1f, 0, 0, 1f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
