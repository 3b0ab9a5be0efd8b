/*
 * Writes messages at error level under one fixed tag.
 */
package app.util;

import android.util.Log;

/**
 * Writes the app's diagnostic lines to the log.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void logError(String msg) {
        // String.valueOf turns a null message into "null" before it reaches Log.e.
        Log.e(TAG, String.valueOf(msg));
    }
}
