/*
 * Writes info messages to Logcat under the single tag excelphone.
 */
package com.lorsalin.excelphone.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "excelphone";

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
