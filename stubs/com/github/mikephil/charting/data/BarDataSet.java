// Plain stand-in for MPAndroidChart's BarDataSet (not served here), written from the app's calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Fill;

import java.util.ArrayList;
import java.util.List;

/** A data set of bars, optionally filled with gradients. */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private List<Fill> fills = new ArrayList<>();

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public void setFills(List<Fill> fills) {
        this.fills = fills == null ? new ArrayList<Fill>() : fills;
    }

    @Override
    public List<Fill> getFills() {
        return fills;
    }
}
