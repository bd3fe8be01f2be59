/*
 * Loads eight sounds into the player's SoundPool and records each returned id in soundIds. Slots 0
 * to 6 are fixed sounds, and slot 7 is the beep chosen by index. A slot that is never filled keeps
 * -1, which playSound treats as not loaded.
 */
package kr.teltevex.sound;

class SoundLoadTask implements Runnable
{
    final SoundPlayer player;
    final int index;

    SoundLoadTask(SoundPlayer player, int index)
    {
        this.player = player;
        this.index = index;
    }

    @Override
    public void run()
    {
        try {
            // load returns a sound id, which playSound passes to play().
            player.soundIds[0] = player.pool.load(player.context, R.raw.tick3, 1);
            player.soundIds[1] = player.pool.load(player.context, R.raw.tick4, 1);
            player.soundIds[2] = player.pool.load(player.context, R.raw.chak, 1);
            player.soundIds[3] = player.pool.load(player.context, R.raw.capture, 1);
            player.soundIds[4] = player.pool.load(player.context, R.raw.focus_ok, 1);
            player.soundIds[5] = player.pool.load(player.context, R.raw.focus_ng, 1);
            player.soundIds[6] = player.pool.load(player.context, R.raw.reset, 1);
            // index picks from beepResIds, so it must be 0 to 3; an out-of-range index throws and
            // is caught, leaving slot 7 at -1 while slots 0 to 6 stay loaded.
            player.soundIds[7] = player.pool.load(player.context, player.beepResIds[index], 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
