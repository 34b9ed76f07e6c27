// Plain stand-in for MPAndroidChart's BarChart (not served here), written from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Fill;

import java.util.List;

/**
 * Bar chart: draws one rect per entry, in entry order, with heights scaled to the highest value,
 * the x labels below, and the marker above a highlighted bar.
 */
public class BarChart extends Chart<BarData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * The right axis is handed out but never drawn, while the library draws it unless it is
     * disabled.
     */
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawGridBackground;
    private boolean drawBarShadow;
    private boolean pinchZoom;
    private int maxVisibleCount = 100;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * This flag and the bar shadow and pinch zoom flags are only stored: onDraw never reads them,
     * unlike the library, which draws a grid background or bar shadows and allows pinch zoom when
     * they are set.
     */
    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /** Values are drawn only while a data set has fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleCount = count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        BarData data = getData();
        if (data == null || data.getDataSetCount() == 0) {
            return;
        }
        float max = 0f;
        float min = 0f;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, set.getEntryForIndex(i).getY());
                min = Math.min(min, set.getEntryForIndex(i).getY());
            }
        }
        if (axisLeft.isAxisMinCustom()) {
            min = axisLeft.getAxisMinimum();
        }
        float top = max + (max - min) * axisLeft.getSpaceTop() / 100f;
        float range = top - min <= 0f ? 1f : top - min;

        float labelSize = dp(xAxis.getTextSize());
        float left = contentLeft();
        float right = contentRight();
        float chartTop = contentTop();
        float bottom = contentBottom() - (xAxis.isEnabled() ? labelSize + dp(4) : 0f);
        float height = bottom - chartTop;

        Highlight[] highlighted = getHighlightedValues();
        float markerX = 0f;
        float markerY = 0f;
        BarEntry markerEntry = null;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            int count = set.getEntryCount();
            if (count == 0) {
                continue;
            }
            float slot = (right - left) / count;
            float barWidth = slot * 0.85f;
            List<Fill> fills = set.getFills();
            // The limit is compared with each set's own entry count; the library compares it,
            // scaled by the zoom, with the entry count of the whole data.
            boolean drawValues = set.isDrawValuesEnabled() && count < maxVisibleCount;
            for (int i = 0; i < count; i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float l = left + i * slot + (slot - barWidth) / 2f;
                float t = bottom - (entry.getY() - min) / range * height;
                if (fills.isEmpty()) {
                    paint.setShader(null);
                    paint.setColor(set.getColor(i));
                } else {
                    int[] colors = fills.get(i % fills.size()).getGradientColors();
                    paint.setShader(new LinearGradient(l, t, l, bottom, colors[0], colors[1],
                            Shader.TileMode.CLAMP));
                }
                canvas.drawRect(l, t, l + barWidth, bottom, paint);
                paint.setShader(null);
                paint.setTextAlign(Paint.Align.CENTER);
                if (drawValues && set.getValueFormatter() != null) {
                    paint.setColor(set.getValueTextColor());
                    paint.setTextSize(dp(set.getValueTextSize()));
                    canvas.drawText(set.getValueFormatter().getFormattedValue(entry.getY(), entry, s,
                            getViewPortHandler()), l + barWidth / 2f, t - dp(2), paint);
                }
                if (xAxis.isEnabled()) {
                    String label = xAxis.getValueFormatter() == null ? String.valueOf(entry.getX())
                            : xAxis.getValueFormatter().getFormattedValue(entry.getX(), xAxis);
                    // Labels are always black here, while the library uses the x axis's text
                    // color.
                    paint.setColor(0xFF000000);
                    paint.setTextSize(labelSize);
                    canvas.drawText(label, l + barWidth / 2f, bottom + dp(2) + labelSize, paint);
                }
                if (highlighted != null) {
                    for (Highlight h : highlighted) {
                        if (h.getDataSetIndex() == s && h.getX() == entry.getX()) {
                            markerEntry = entry;
                            markerX = l + barWidth / 2f;
                            markerY = t;
                        }
                    }
                }
            }
        }
        if (markerEntry != null && getMarker() != null) {
            getMarker().draw(canvas, markerX, markerY);
        }
    }
}
