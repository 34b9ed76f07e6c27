// Plain stand-in for MPAndroidChart's Highlight (not served here), written from the app's calls.
package com.github.mikephil.charting.highlight;

/** A highlighted value: the entry x value in the data set at dataSetIndex. */
public class Highlight {
    private final float x;
    private final int dataSetIndex;

    public Highlight(float x, int dataSetIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
