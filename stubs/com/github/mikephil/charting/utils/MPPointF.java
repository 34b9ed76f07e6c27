// Plain stand-in for MPAndroidChart's MPPointF (not served here), written from the app's calls.
package com.github.mikephil.charting.utils;

/** A float point, used for marker offsets. */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
