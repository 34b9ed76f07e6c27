// Plain stand-in for MPAndroidChart's Entry (not served here), written from the app's calls.
package com.github.mikephil.charting.data;

/** One chart value: x, y and an optional data object. */
public class Entry {
    private float x;
    private float y;
    private Object data;

    public Entry(float x, float y) {
        this(x, y, null);
    }

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }
}
