/*
 * Releases the SmartSound instance's two ad views and its sound view. Each ad reference is nulled
 * after destroy, so running the task again skips views already destroyed.
 */
package kr.teltevex.sound;

class DestroyTask implements Runnable
{
    final SmartSound sound;

    DestroyTask(SmartSound sound)
    {
        this.sound = sound;
    }

    @Override
    public void run()
    {
        // An IndexOutOfBoundsException here is printed and skipped, so the other views are still
        // released.
        try {
            if (sound.adView != null) {
                sound.adView.removeAllViews();
                sound.adView.destroy();
                sound.adView = null;
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        if (sound.adfitView != null) {
            sound.adfitView.destroy();
            sound.adfitView = null;
        }
        if (sound.soundView != null) {
            sound.soundView.release();
        }
    }
}
