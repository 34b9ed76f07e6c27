// Plain stand-in for MPAndroidChart's IBarDataSet (not served here), written from the app's calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.Fill;

import java.util.List;

/** A data set of bars. */
public interface IBarDataSet extends IDataSet<BarEntry> {
    /** The bar fills, empty when none were set. */
    List<Fill> getFills();
}
