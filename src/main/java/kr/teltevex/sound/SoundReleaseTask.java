/*
 * Stops the last played stream, if there was one, then releases the player's pool; any error is
 * printed and ignored.
 */
package kr.teltevex.sound;

class SoundReleaseTask implements Runnable
{
    private final SoundPlayer player;

    SoundReleaseTask(SoundPlayer player)
    {
        this.player = player;
    }

    @Override
    public void run()
    {
        try {
            if (player.pool != null) {
                // 0 is both the initial value and what play returns on failure, so there is
                // nothing to stop.
                if (player.lastStreamId != 0) {
                    player.pool.stop(player.lastStreamId);
                }
                player.pool.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
