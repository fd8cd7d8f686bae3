/*
 * Static wrappers over android.util.Log that put every debug and error line under one tag, so they
 * can be filtered together.
 */
package org.common.log.util;

import android.util.Log;

/**
 * Logs the editor's request and display messages through android.util.Log.
 */
public final class Logger {
    private static final String TAG = "wxedit";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
