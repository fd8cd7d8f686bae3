/*
 * Forwards debug and info messages to android.util.Log under the caller's tag, but only while the
 * shared enabled flag is on and the message is non-null; otherwise returns -1.
 */
package com.taldavik.android.log;

import android.util.Log;

public final class LogUtil {
    private static String tag = "Log";
    public static boolean enabled = true;

    public static int debug(String tag, String msg) {
        if (enabled && msg != null) {
            return Log.d(tag, msg);
        } else {
            return -1;
        }
    }
    public static int info(String tag, String msg) {
        if (enabled && msg != null) {
            return Log.i(tag, msg);
        } else {
            return -1;
        }
    }
}
