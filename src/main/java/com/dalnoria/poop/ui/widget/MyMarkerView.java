package com.dalnoria.poop.ui.widget;

import android.content.Context;
import android.widget.TextView;

import com.dalnoria.poop.R;
import com.dalnoria.poop.bean.DayStatisticItem;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Marker of the time bar chart. Shows the description of the highlighted bar, whose entry carries
 * a DayStatisticItem as its data, centred above the bar.
 */
public class MyMarkerView extends MarkerView {
    private final TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
    }

    /**
     * Shows the bar's description; entries without a DayStatisticItem show nothing.
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Object data = e.getData();
        tvContent.setText(data instanceof DayStatisticItem ? ((DayStatisticItem) data).desc : "");
        // super measures and lays out the marker for the new text.
        super.refreshContent(e, highlight);
    }

    /**
     * Centres the marker horizontally on the bar and puts its bottom edge on the bar top.
     */
    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
