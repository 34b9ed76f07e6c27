// Plain stand-in for MPAndroidChart's AxisBase (not served here), written from the app's calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** Axis settings: grid lines, label count, minimum and label formatter. */
public abstract class AxisBase extends ComponentBase {
    private boolean drawGridLines = true;
    private int labelCount = 6;
    private boolean forceLabels;
    private float axisMinimum;
    private boolean customAxisMin;
    private IAxisValueFormatter valueFormatter;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
        customAxisMin = true;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    /** True once setAxisMinimum was called. */
    public boolean isAxisMinCustom() {
        return customAxisMin;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
