// Plain stand-in for MPAndroidChart's BarEntry (not served here), written from the app's calls.
package com.github.mikephil.charting.data;

/** One bar: x position, height y and a data object. */
public class BarEntry extends Entry {
    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
