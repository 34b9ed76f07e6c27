// Plain stand-in for MPAndroidChart's XAxis (not served here), written from the app's calls.
package com.github.mikephil.charting.components;

/** The x axis and where its labels go. */
public class XAxis extends AxisBase {

    /** Label position. */
    public enum XAxisPosition {
        TOP,
        BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
