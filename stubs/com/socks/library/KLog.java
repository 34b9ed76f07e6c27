// Stand-in for KLog (com.socks.library.KLog), which no registry serves here.
package com.socks.library;

import android.util.Log;

/** Static logger: writes through android.util.Log under tag "KLog" once init(true) was called. */
public final class KLog {

    public static final String TAG = "KLog";
    private static boolean sEnabled = true;

    private KLog() {
    }

    public static void init(boolean isShowLog) {
        sEnabled = isShowLog;
    }

    public static void v(Object msg) {
        log(Log.VERBOSE, TAG, msg);
    }

    public static void d(Object msg) {
        log(Log.DEBUG, TAG, msg);
    }

    public static void d(String tag, Object msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void i(Object msg) {
        log(Log.INFO, TAG, msg);
    }

    public static void w(Object msg) {
        log(Log.WARN, TAG, msg);
    }

    public static void e(Object msg) {
        log(Log.ERROR, TAG, msg);
    }

    public static void e(String tag, Object msg) {
        log(Log.ERROR, tag, msg);
    }

    public static void json(String json) {
        log(Log.DEBUG, TAG, json);
    }

    private static void log(int priority, String tag, Object msg) {
        if (sEnabled) {
            Log.println(priority, tag == null ? TAG : tag, String.valueOf(msg));
        }
    }
}
