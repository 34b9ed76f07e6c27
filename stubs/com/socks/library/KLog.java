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

    public static void e(Object msg) {
        if (sEnabled) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
