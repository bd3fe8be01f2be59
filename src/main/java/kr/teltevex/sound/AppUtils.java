/*
 * Static helpers shared by the app's screens: they size ad banners and text, open a YouTube video
 * or a store page, check connectivity and compass support, and show snackbars that link to system
 * settings. Several helpers cast the given Context to Activity or AppCompatActivity, so they need
 * an activity rather than an application context. The banner methods build on each other:
 * getBannerHeightFor picks getSmallBannerHeight or getBannerHeight, and getBannerHeight uses
 * either the smart banner size or getAdaptiveBannerSize. Most failures to start an activity are
 * caught and printed, not thrown.
 */
package kr.teltevex.sound;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdSize;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.text.DecimalFormat;
import java.util.GregorianCalendar;
import java.util.List;

public class AppUtils {

    /**
     * Groups thousands with separators, e.g. 12345 formats as "12,345"; SoundMeter uses it for the
     * raw amplitude readout.
     */
    public static final DecimalFormat integerFormat = new DecimalFormat("#,###");
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.0");

    public static final GregorianCalendar calendar = new GregorianCalendar(2022, 1, 30);

    private static float textHeight = 0;
    /**
     * Measures the bounds of the ten digits with the first Paint given and caches that height, so
     * later calls return it even for a different Paint or text size; a measured height of 0 is
     * measured again on the next call.
     */
    public static float getTextHeight(Paint p) {
        if (textHeight ==  0) {
            Rect bounds = new Rect();
            p.getTextBounds("1234567890", 0, 10, bounds);
            textHeight = bounds.height();
        }
        return textHeight;
    }

    /**
     * With smart true, returns the smart banner height in pixels, or getSmallBannerHeight when
     * that reports 20 px or less; otherwise returns the anchored adaptive banner height for the
     * current width, which needs an Activity context.
     */
    public static int getBannerHeight(Context context, boolean smart) {
        if (smart) {
            int height = AdSize.SMART_BANNER.getHeightInPixels(context);
            if (height <= 20)
                height = getSmallBannerHeight(context);
            return height;
        } else {
            AdSize adSize = getAdaptiveBannerSize(context);
            int adHeight = adSize.getHeightInPixels(context);
            return adHeight;
        }
    }

    /**
     * Reads the YouTube API key from the app's manifest meta-data, using null if it is absent. It
     * builds a standalone player intent that starts at 0 ms with autoplay and lightbox mode, and
     * launches it for a result with request code 1. When no installed app can handle that intent,
     * the video's watch page opens with a plain view intent. Any exception is printed and
     * swallowed, including a ClassCastException when context is not an AppCompatActivity.
     */
    public static void openYoutubeVideo(Context context, String videoId) {
        try {
            AppCompatActivity activity = (AppCompatActivity) context;
            String apiKey;
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = ai.metaData;
                if (bundle != null)
                    apiKey = bundle.getString("com.google.android.youtube.API_KEY");
                else
                    apiKey = null;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                apiKey = null;
            }

            final Intent intent = YouTubeStandalonePlayer
                    .createVideoIntent(activity, apiKey, videoId, 0, true, true);
            List<ResolveInfo> resolved = context.getPackageManager().queryIntentActivities(intent, 0);
            if (resolved == null || resolved.isEmpty()) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://www.youtube.com/watch?v=" + videoId)));
            } else {
                activity.startActivityForResult(intent, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only for a connected active network of type Wi-Fi, mobile or Ethernet. Any
     * other type, no active network, a missing ConnectivityManager or a SecurityException all give
     * false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            try {
                NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                        return true;
                    } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                        return true;
                    } else return (activeNetwork.getType() == ConnectivityManager.TYPE_ETHERNET);
                } else {
                    return false;
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Checks the system compass feature first; without it, returns true only when Build.MODEL
     * exactly matches one of six fixed model names.
     */
    public static boolean hasCompass(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS))
            return true;
        else {
            String model = Build.MODEL;
            return (model.equals("KFAPWA") || model.equals("KFTHWA") || model.equals("KFJWA")
                    || model.equals("GT-S7562") || model.equals("GT-I8190") || model.equals("GT-I9190"));
        }
    }

    /**
     * The height is in pixels: 64 dp on large or xlarge screens, otherwise 48 dp in landscape or 56
     * dp. For example, 48 dp at density 2.0 gives 96 px.
     */
    public static int getAdHeight(Context context, boolean landscape) {
        final float scale = context.getResources().getDisplayMetrics().density;
        boolean largeScreen = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_LARGE)
                == Configuration.SCREENLAYOUT_SIZE_LARGE;
        boolean xlargeScreen = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_XLARGE)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE;
        float height = 56;
        // A large layout passes only the first mask test and an xlarge layout passes only the
        // second, so both get 64 dp; small, normal or undefined sizes fail both tests.
        if ((!largeScreen && xlargeScreen) || (largeScreen && !xlargeScreen))
            height = 64;
        else if (landscape)
            height = 48;
        // The cast truncates, e.g. 64 dp at density 1.33 is 85.12 and becomes 85 px.
        return (int) (height * scale);
    }

    /**
     * Returns 50 dp for screens that fail both of getAdHeight's mask tests and 55 dp otherwise,
     * truncated to pixels; e.g. 50 dp at density 3.0 gives 150 px.
     */
    public static int getSmallBannerHeight(Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        boolean largeScreen = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_LARGE)
                == Configuration.SCREENLAYOUT_SIZE_LARGE;
        boolean xlargeScreen = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_XLARGE)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE;
        float height = 55;
        if (!largeScreen && !xlargeScreen)
            height = 50;
        return (int) (height * scale);
    }

    /**
     * Any non-zero mode picks the small banner. In landscape, mode 0 takes the smart banner.
     */
    public static int getBannerHeightFor(int adMode, Context context, boolean landscape) {
        if (adMode != 0) // small
            return getSmallBannerHeight(context);
        else
            return getBannerHeight(context, landscape); // smart
    }

    /**
     * Converts the display width to whole dp and requests the anchored adaptive size for the
     * current orientation. For example, 1080 px at density 2.625 is 411.43 dp, truncated to 411.
     * The context must be an Activity.
     */
    public static AdSize getAdaptiveBannerSize(Context context) {
        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * Opens a publisher search in the store named by name, matched exactly; an unrecognised name
     * leaves intent null and nothing is started.
     */
    public static void openStoreLink(Context context, String name) {
        try {
            Intent intent = null;
            if (name.equals("Amazon")) {
                intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("amzn://apps/android?s=\"Example Apps Ltd.\""));
            } else if (name.equals("Onestore")) {
                intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("onestore://common/search/\"Example Apps Ltd.\""));
            } else if (name.equals("Google")) {
                intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://search?q=pub:\"Example Apps Ltd.\""));
            }
            if (intent != null) {
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) { // in case app market application not available
            try {
                // When no app handles the store scheme, falls back to a web store page; if that
                // also fails, the error is only printed.
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/dev?id=DEVELOPER_ID")));
            } catch (ActivityNotFoundException e2) {
                e2.printStackTrace();
            }
        }
    }

    public static void showSnackbar(Context context, View parentLayout, String msg) {
        showSnackbarAction(context, parentLayout, msg, 1, false);
    }

    /**
     * Returns without doing anything when context or parentLayout is null. With error set, the
     * snackbar stays until it is dismissed and its action text is red; otherwise it shows for the
     * long duration. The action value picks what the button opens: 1 for this app's details
     * screen, 2 for Wi-Fi settings, and any other value only dismisses the snackbar.
     */
    private static void showSnackbarAction(Context context, View parentLayout, String msg, int action, boolean error) {
        if (context == null || parentLayout == null) return;
        int duration = error ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_LONG;
        try {
            // Snackbar.make throws IllegalArgumentException when it finds no suitable parent from
            // parentLayout; the RuntimeException catch below keeps that from reaching the caller.
            Snackbar snackbar = Snackbar.make(parentLayout, msg, duration)
                .setAction(context.getString(R.string.menu_settings), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            switch (action) {
                                case 1:
                                    context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.parse("package:" + context.getPackageName())));
                                    break;
                                case 2:
                                    context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                    break;
                            }
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });

            TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setMaxLines(4);
            if (error)
                snackbar.setActionTextColor(Color.RED);
            snackbar.show();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the same app-details action as showSnackbar, but the snackbar stays until dismissed and
     * its action text is red.
     */
    public static void showErrorSnackbar(Context context, View parentLayout, String msg) {
        showSnackbarAction(context, parentLayout, msg, 1, true);
    }
}
