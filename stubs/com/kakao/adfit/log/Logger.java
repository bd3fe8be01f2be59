// Stand-in for the Kakao AdFit SDK's Logger: writes to android.util.Log.
package com.kakao.adfit.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "AdFit";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
