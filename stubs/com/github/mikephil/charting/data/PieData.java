// Plain stand-in for MPAndroidChart's PieData (not served here), written from the app's calls.
package com.github.mikephil.charting.data;

import java.util.Collections;

/** The data of a pie chart: a single data set. */
public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }

    public PieDataSet getDataSet() {
        return getDataSetByIndex(0);
    }
}
