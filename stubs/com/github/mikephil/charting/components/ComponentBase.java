// Plain stand-in for MPAndroidChart's ComponentBase (not served here), written from the app's calls.
package com.github.mikephil.charting.components;

/** A chart part that can be switched off and has a text size. */
public abstract class ComponentBase {
    private boolean enabled = true;
    private float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }
}
