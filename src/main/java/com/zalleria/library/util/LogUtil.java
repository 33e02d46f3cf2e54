/*
 * Writes info-level log lines under one tag that callers may change.
 */
package com.zalleria.library.util;

import android.util.Log;

public class LogUtil {
    public static String TAG = "bjfs";

    public static void print(String msg) {
        Log.i(TAG, msg);
    }
}
