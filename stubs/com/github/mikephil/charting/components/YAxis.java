// Plain stand-in for MPAndroidChart's YAxis (not served here), written from the app's calls.
package com.github.mikephil.charting.components;

/** A y axis, with the space kept above the highest value. */
public class YAxis extends AxisBase {
    private float spaceTop = 10f;

    /** Space above the highest value, in percent of the value range. */
    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    public float getSpaceTop() {
        return spaceTop;
    }
}
