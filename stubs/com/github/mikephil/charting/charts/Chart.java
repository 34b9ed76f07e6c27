// Plain stand-in for MPAndroidChart's Chart (not served here), written from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Base of the stand-in charts: keeps the data, the settings and the highlight it is given;
 * subclasses draw the data plainly in onDraw. Animations only redraw.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    private T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private boolean touchEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private float extraLeft, extraTop, extraRight, extraBottom;
    private MarkerView marker;
    private Highlight[] highlighted;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the data and clears any highlight. */
    public void setData(T data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    /** Extra space around the drawing, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing easing) {
        invalidate();
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public MarkerView getMarker() {
        return marker;
    }

    /**
     * Highlights the entry with this x in the data set at dataSetIndex and hands it to the marker's
     * refreshContent. Clears the highlight when there is no such entry.
     */
    public void highlightValue(float x, int dataSetIndex) {
        Highlight highlight = new Highlight(x, dataSetIndex);
        Entry entry = data == null ? null : data.getEntryForHighlight(highlight);
        if (entry == null) {
            highlighted = null;
        } else {
            highlighted = new Highlight[]{highlight};
            if (marker != null) {
                marker.refreshContent(entry, highlight);
            }
        }
        invalidate();
    }

    /** Replaces the highlights; null clears them. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    /** The current highlights, or null. */
    protected Highlight[] getHighlightedValues() {
        return highlighted;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected float contentLeft() {
        return getPaddingLeft() + dp(extraLeft);
    }

    protected float contentTop() {
        return getPaddingTop() + dp(extraTop);
    }

    protected float contentRight() {
        return getWidth() - getPaddingRight() - dp(extraRight);
    }

    protected float contentBottom() {
        return getHeight() - getPaddingBottom() - dp(extraBottom);
    }
}
