package kr.teltevex.sound;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Positive answer to the expiry notice: opens this app's store page, where a newer version can be
 * installed.
 */
class ExpirePositiveListener implements DialogInterface.OnClickListener {

    private final Context context;

    ExpirePositiveListener(Context context) {
        this.context = context;
    }

    /**
     * Falls back to the web store page when no store app is there, as AppUtils.openStoreLink does.
     */
    static void openStorePage(Context context) {
        // The market: link opens the installed store app; when nothing handles it, startActivity
        // throws ActivityNotFoundException and the https page is tried instead.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) { // in case app market application not available
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
            } catch (ActivityNotFoundException e2) {
                // With no handler for either link, the click only logs the trace.
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog and the button index are ignored.
        openStorePage(context);
    }
}
