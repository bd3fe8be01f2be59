/*
 * A dialog button handler that stores false under the "smartcomment" preference through the given
 * editor, applies it asynchronously, and then finishes the host activity, which must be an
 * AppCompatActivity.
 */
package kr.teltevex.sound;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

class DisableCommentClickListener implements DialogInterface.OnClickListener {

    private final SharedPreferences.Editor editor;
    private final Context context;

    DisableCommentClickListener(SharedPreferences.Editor editor, Context context) {
        this.editor = editor;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        editor.putBoolean("smartcomment", false); // not show no more
        editor.apply();
        ((AppCompatActivity) context).finish();
    }
}
