/*
 * Finishes a screenshot save on the thread of the Looper it was created on, after ScreenCapture
 * posts a result code. Before Android Q it can write GPS EXIF tags into the saved file. On code 0
 * it stores the saved location in preferences, shows the path and, before Q, asks the media
 * scanner to index the file, then frees the drawing cache. Every code ends by clearing
 * ScreenCapture.isSaving. The uris array is shared with the caller, which fills slot 0 before
 * posting code 0.
 */
package kr.teltevex.sound;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;

import java.io.IOException;

class PhotoSaveHandler extends Handler
{
    final ProgressDialog[] dialogs;
    final Location location;
    final String directory;
    final String fileName;
    final Context context;
    /**
     * Single-slot array that saveScreenshot fills with a content URI on Q and later, or with a
     * file path before Q.
     */
    final String[] uris;
    final View view;

    PhotoSaveHandler(ProgressDialog[] dialogs, Location location, String directory,
                     String fileName, Context context, String[] uris, View view)
    {
        this.dialogs = dialogs;
        this.location = location;
        this.directory = directory;
        this.fileName = fileName;
        this.context = context;
        this.uris = uris;
        this.view = view;
    }

    @Override
    public void handleMessage(Message message)
    {
        // Before Q the image is a plain file, so its EXIF is edited in place; from Q on it was
        // written through MediaStore and this step is skipped.
        if (location != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                final ExifInterface exif = new ExifInterface(directory + fileName);
                exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, ScreenCapture.toExifCoordinate(location.getLatitude()));
                // toExifCoordinate writes absolute values, so the hemisphere goes into the REF
                // tags: a negative latitude is south and a negative longitude is west.
                exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, (location.getLatitude() < 0) ? "S" : "N");
                exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, ScreenCapture.toExifCoordinate(location.getLongitude()));
                exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, (location.getLongitude() < 0) ? "W" : "E");
                exif.saveAttributes();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            if (message.what == 0) {
                final SharedPreferences.Editor prefEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                prefEditor.putString("capturepath", uris[0]);
                prefEditor.apply();

                // Show the primary storage under a readable label instead of the raw mount path
                String directoryText = directory;
                // Only a path that begins with the primary storage prefix is relabeled:
                // "/storage/emulated/0/smart-tools/" is shown as "/" plus the menu_storage label
                // plus "/smart-tools/".
                if (directory.indexOf("/storage/emulated/0/") == 0) {
                    String sTag = context.getString(R.string.menu_storage);
                    directoryText = directory.replace("/storage/emulated/0/", "/" + sTag + "/");
                }
                ScreenCapture.showNotice(context, view, context.getString(R.string.capture_done) + "\n" + directoryText + fileName);

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // The client holds the connection so it can start the scan once connected and
                    // disconnect after the scan; the connection must be assigned before connect()
                    // is called.
                    final ScreenCapture.MediaScanClient client = new ScreenCapture.MediaScanClient(directory + fileName, "image/jpeg", null);
                    final MediaScannerConnection connection = new MediaScannerConnection(context, client);
                    try {
                        client.connection = connection;
                        connection.connect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                view.getRootView().destroyDrawingCache();
            }
        } catch (NullPointerException npe) {
            // A NullPointerException anywhere above is reported as a failed save, with a vibrating
            // notice.
            npe.printStackTrace();
            ScreenCapture.showNotification(context, view, context.getString(R.string.save_nofile), true);
        }
        // Cleared on every path, so the next saveScreenshot call can proceed.
        ScreenCapture.isSaving = false;
    }
}
