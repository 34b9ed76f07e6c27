// Plain stand-in for MPAndroidChart's Fill (not served here), written from the app's calls.
package com.github.mikephil.charting.utils;

/** A bar fill: a vertical gradient from startColor (top) to endColor (bottom). */
public class Fill {
    private final int startColor;
    private final int endColor;

    public Fill(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    /** Returns {startColor, endColor}. */
    public int[] getGradientColors() {
        return new int[]{startColor, endColor};
    }
}
