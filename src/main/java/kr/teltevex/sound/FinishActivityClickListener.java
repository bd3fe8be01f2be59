/*
 * A dialog button handler that only finishes the given activity; any context that is not an
 * AppCompatActivity makes the click throw ClassCastException.
 */
package kr.teltevex.sound;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

class FinishActivityClickListener implements DialogInterface.OnClickListener {

    private final Context context;

    FinishActivityClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ((AppCompatActivity) context).finish();
    }
}
