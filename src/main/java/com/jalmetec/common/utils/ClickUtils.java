package com.jalmetec.common.utils;

import android.os.SystemClock;

/**
 * App-wide click debounce: one window shared by all buttons.
 */
public class ClickUtils {

    private static final long MIN_CLICK_INTERVAL = 500;
    /**
     * elapsedRealtime of the last accepted click; the start value lets the first click through.
     */
    private static long lastClickTime = Long.MIN_VALUE / 2;

    /**
     * @return true when the previous accepted click was less than 500 ms ago; the caller then
     * drops this click. Dropped clicks do not extend the window.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    private ClickUtils() {
    }
}
