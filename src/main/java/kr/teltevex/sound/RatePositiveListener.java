package kr.teltevex.sound;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Positive answer to the review prompt: opens this app's store page, turns off the prompt and
 * closes the screen. The context must be an AppCompatActivity.
 */
class RatePositiveListener implements DialogInterface.OnClickListener {

    private final Context context;
    private final SharedPreferences.Editor editor;

    /**
     * The context must be an AppCompatActivity, because onClick casts it. Any other context throws
     * ClassCastException after the store page has opened and the flag is saved.
     */
    RatePositiveListener(Context context, SharedPreferences.Editor editor) {
        this.context = context;
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ExpirePositiveListener.openStorePage(context);
        // apply() writes in the background, and finish() below does not wait for it.
        editor.putBoolean("smartcomment", false); // not show no more
        editor.apply();
        ((AppCompatActivity) context).finish();
    }
}
