/*
 * Thin wrappers over android.util.Log; the one-argument i logs under the fixed tag LogUtils.
 */
package com.bridarex.library.Utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        // String concatenation turns a null msg into the text null.
        Log.i(tag, "" + msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, "" + msg);
    }
}
