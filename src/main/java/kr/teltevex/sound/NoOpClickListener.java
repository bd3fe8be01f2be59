package kr.teltevex.sound;

import android.content.DialogInterface;

/**
 * Any button using this listener simply closes the dialog.
 */
class NoOpClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // do nothing - just dismiss the dialog
    }
}
