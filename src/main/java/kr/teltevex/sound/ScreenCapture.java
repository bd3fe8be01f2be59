/*
 * Captures the window behind a view as a JPEG with a date and time stamp drawn at the top, saves
 * it in a "smart-tools" folder and reports the result. saveScreenshot renders the root view's
 * drawing cache and writes it through MediaStore on Android Q and later, or to a file path before
 * Q. It then posts 0 or -1 to a PhotoSaveHandler, which finishes the work. The static isSaving
 * flag is shared with that handler. showNotification chooses a Toast or a Snackbar and can
 * vibrate. MediaScanClient lets the media scanner index files written before Q.
 */
package kr.teltevex.sound;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ScreenCapture
{
    /**
     * True while a save is running; saveScreenshot skips the capture while it is set, and both
     * saveScreenshot and PhotoSaveHandler clear it.
     */
    static boolean isSaving = false;

    // Formats a coordinate as EXIF rationals: degrees/1,minutes/1,milliseconds-of-second/1000
    static String toExifCoordinate(double coordinate)
    {
        final StringBuilder sb = new StringBuilder(20);
        // The sign is dropped here; callers carry the hemisphere in the EXIF REF tags.
        final double ref = Math.abs(coordinate);
        final int degree = (int) ref;
        final double mf = ref * 60 - degree * 60;
        final int minute = (int) mf;
        final double sf = mf * 60 - minute * 60;
        // Seconds are truncated, not rounded, to whole milliseconds. Example: 10.515625 gives 10
        // degrees, 30.9375 minutes (kept as 30) and 56.25 seconds (kept as 56250), so the result
        // is "10/1,30/1,56250/1000,", trailing comma included.
        final int second = (int) (sf * 1000);

        sb.append(degree)
                .append("/1,")
                .append(minute)
                .append("/1,")
                .append(second)
                .append("/1000,");
        return sb.toString();
    }

    /**
     * Same display path as showNotification, without vibration.
     */
    static void showNotice(Context context, View view, String message)
    {
        showNotification(context, view, message, false);
    }

    /**
     * Returns true once a capture was attempted, even if the write then fails. Returns false for a
     * null view, unmounted storage, a folder that cannot be created, a save already running or a
     * file that already exists under the new name; the last two cases show no notice.
     */
    public static boolean saveScreenshot(final Context context, final View view, String baseName) {
        if (view != null) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                int androidVer = Build.VERSION.SDK_INT;
                String storageDirectory;
                // Q and later use the public Pictures directory, where MediaStore places the file;
                // earlier versions use the storage root.
                if (androidVer >= Build.VERSION_CODES.Q) {
                    storageDirectory = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES).toString();
                } else {
                    storageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
                }
                final String dirName = storageDirectory + "/smart-tools/";
                // The name has one-second resolution, so before Q a second capture in the same
                // second finds the file already present and returns false.
                String fileName = baseName + "_" +
                        DateFormat.format("yyyyMMdd_kkmmss", System.currentTimeMillis()) + ".jpg";
                final String fileFullName = dirName + fileName;
                final File outputFile = new File(fileFullName);
                // Only before Q is the folder created here; from Q on, the RELATIVE_PATH given to
                // MediaStore places the file.
                if (androidVer < Build.VERSION_CODES.Q) {
                    final File outputDir = new File(dirName);
                    if (!outputDir.isDirectory() && !outputDir.mkdirs()) {
                        showNotification(context, view, context.getString(R.string.save_nofolder), true);
                        return false;
                    }
                }

                if (!isSaving && !outputFile.exists()) {
                    // The bitmap comes from the root view's drawing cache, which PhotoSaveHandler
                    // destroys after a successful save.
                    view.getRootView().setDrawingCacheEnabled(true);
                    view.getRootView().buildDrawingCache();
                    final Bitmap bitmap = view.getRootView().getDrawingCache();
                    try {
                        final float scale = context.getResources().getDisplayMetrics().density;
                        final long now = System.currentTimeMillis();
                        String sTime;
                        try {
                            // Date and time with seconds added
                            sTime = DateUtils.formatDateTime(context, now,
                                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR
                                            | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH)
                                    .replace(DateFormat.format(":mm", now), DateFormat.format(":mm:ss", now));
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            // "-" is drawn instead of the time if formatting threw.
                            sTime = "-";
                        }
                        final Canvas canvas = new Canvas(bitmap);
                        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        paint.setColor(0xFFCCCCCC);
                        // 15 dp converted with the screen density, for example 45 px at density 3.
                        paint.setTextSize((int)(15 * scale));
                        paint.setShadowLayer(1f, 0f, 1f, 0xFF444444);
                        if (sTime != null) {
                            final Rect bounds = new Rect();
                            paint.getTextBounds(sTime, 0, sTime.length(), bounds);
                            // Centered horizontally, with the baseline one text height plus about
                            // 1.6 dp below the top edge. Example: a bitmap 1080 wide and text 300
                            // wide gives x = 390.
                            canvas.drawText(sTime, (bitmap.getWidth() - bounds.width()) / 2,
                                    bounds.height() + (int)(1.6f * scale) - 1, paint);
                        }
                    } catch (NullPointerException npe) {
                        // A NullPointerException while drawing the stamp is printed, and the save
                        // goes on.
                        npe.printStackTrace();
                    }

                    // Single-slot arrays let the handler, built now, see the URI written further
                    // down.
                    final String[] uris = new String[1];
                    final ProgressDialog[] dialogs = new ProgressDialog[1];
                    // The location is passed as null, so the handler adds no GPS tags for this
                    // capture.
                    final Handler handler = new PhotoSaveHandler(dialogs, null, dirName,
                            fileName, context, uris, view);

                    // Set before writing; both the handler and the end of this branch clear it.
                    isSaving = true;
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            final ContentValues contentValues = new ContentValues();
                            contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
                            contentValues.put(
                                    MediaStore.Images.ImageColumns.RELATIVE_PATH,
                                            Environment.DIRECTORY_PICTURES + "/smart-tools"
                                );
                            contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE,
                                    "image/jpeg");
                            // IS_PENDING 1 keeps the new MediaStore entry hidden from other apps
                            // while bytes are written; it is set back to 0 after the stream
                            // closes.
                            contentValues.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);
                            final ContentResolver resolver = context.getContentResolver();
                            final Uri uri = resolver.insert(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
                                );
                            // A null insert writes nothing and takes the failure path.
                            if (uri != null) {
                                final ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "w", null);
                                // Closing this stream closes the descriptor too.
                                final FileOutputStream stream = new ParcelFileDescriptor.AutoCloseOutputStream(pfd);
                                // Quality 100 is the highest JPEG quality setting.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                stream.close();
                                // The handler stores whatever is in uris[0] under "capturepath": a
                                // content URI here, a file path in the branch below.
                                uris[0] = uri.toString();
                                contentValues.clear();
                                contentValues.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
                                resolver.update(uri, contentValues, null, null);
                            } else
                                throw new FileNotFoundException("no media store entry");
                        } else {
                            final FileOutputStream stream = new FileOutputStream(outputFile.getAbsolutePath());
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                            stream.close();
                            uris[0] = dirName + fileName;
                        }
                        // The message is queued, and PhotoSaveHandler runs it later on its Looper;
                        // 0 means success.
                        handler.sendEmptyMessage(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // With -1 and a null location, the handler only clears isSaving.
                        handler.sendEmptyMessage(-1);
                        showNotification(context, view, context.getString(R.string.save_nofile), true);
                    }
                    isSaving = false;
                    return true;
                }
            } else {
                showNotification(context, view, context.getString(R.string.save_unmounted), true);
            }
        }
        return false;
    }

    /**
     * True only for MEDIA_MOUNTED; a read-only mount counts as false.
     */
    public static boolean isStorageMounted()
    {
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uses a Toast when the app may post notifications, otherwise a Snackbar on the view with each
     * newline replaced by two spaces. vibe adds a 150 ms vibration. Any RuntimeException, such as
     * one from a null view given to the Snackbar, is printed and swallowed.
     */
    static void showNotification(Context context, View view, String message, Boolean vibe)
    {
        try {
            NotificationManagerCompat managerCompat = NotificationManagerCompat.from(context);
            if (managerCompat.areNotificationsEnabled()) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            } else {
                Snackbar.make(view, message.replace("\n", "  "), Snackbar.LENGTH_LONG).show();
            }

            if (vibe) {
                // From O on the one-shot VibrationEffect is used; older versions pass the duration
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(
                            VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE)
                    );
                } else {
                    ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(150);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bridges MediaScannerConnection callbacks: the scan starts in onMediaScannerConnected and the
     * connection closes in onScanCompleted, so each instance handles one file on one connection.
     */
    static final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient
    {
        /**
         * Package-visible because the connection needs the client in its constructor, so the
         * creator assigns it afterwards.
         */
        MediaScannerConnection connection;
        private final String filePath;
        private final String mimeType;

        MediaScanClient(String filePath, String mimeType, EmptyRunnable emptyRunnable)
        {
            this.filePath = filePath;
            this.mimeType = mimeType;
        }

        @Override
        public void onMediaScannerConnected()
        {
            connection.scanFile(filePath, mimeType);
        }

        @Override
        public void onScanCompleted(String s, Uri uri)
        {
            connection.disconnect();
        }
    }
}
