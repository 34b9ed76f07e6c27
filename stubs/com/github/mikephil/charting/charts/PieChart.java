// Plain stand-in for MPAndroidChart's PieChart (not served here), written from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

/**
 * Pie chart: draws one arc per entry in the data set's colours, starting at the rotation angle,
 * then the formatted values, the hole and the centre text.
 */
public class PieChart extends Chart<PieData> {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float entryLabelTextSize = 13f;
    private boolean drawEntryLabels = true;
    private boolean usePercentValues;
    private CharSequence centerText = "";
    private boolean drawCenterText = true;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** Transparent ring radius in percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    /** Start angle of the first slice, in degrees. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        // Only stored: this stub has no touch handling, whereas in MPAndroidChart this lets the
        // user spin the pie by dragging.
        rotationEnabled = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        PieData data = getData();
        PieDataSet set = data == null ? null : data.getDataSet();
        if (set == null) {
            // When no data was set nothing is drawn, whereas MPAndroidChart shows its no-data
            // text.
            return;
        }
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getEntryForIndex(i).getValue();
        }
        if (total <= 0f) {
            return;
        }
        float cx = (contentLeft() + contentRight()) / 2f;
        float cy = (contentTop() + contentBottom()) / 2f;
        float radius = Math.min(contentRight() - contentLeft(), contentBottom() - contentTop()) / 2f;
        if (radius <= 0f) {
            return;
        }
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.FILL);
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getValue() / total * 360f;
            paint.setColor(set.getColor(i));
            // Slices are drawn without the data set's slice space and without moving a highlighted
            // slice out, both of which MPAndroidChart applies.
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }

        paint.setTextAlign(Paint.Align.CENTER);
        // Values always go inside the slices; a data set set to OUTSIDE_SLICE gets no outside
        // values or value lines here, unlike MPAndroidChart.
        float textRadius = drawHole ? radius * (0.5f + holeRadius / 200f) : radius * 0.6f;
        angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = entry.getValue() / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) (textRadius * Math.cos(mid));
            float y = cy + (float) (textRadius * Math.sin(mid));
            angle += sweep;
            if (set.isDrawValuesEnabled() && set.getValueFormatter() != null) {
                float value = usePercentValues ? entry.getValue() / total * 100f : entry.getValue();
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(dp(set.getValueTextSize()));
                canvas.drawText(set.getValueFormatter().getFormattedValue(value, entry, 0,
                        getViewPortHandler()), x, y, paint);
            }
            if (drawEntryLabels && entry.getLabel() != null && entry.getLabel().length() > 0) {
                paint.setColor(Color.WHITE);
                paint.setTextSize(dp(entryLabelTextSize));
                canvas.drawText(entry.getLabel(), x, y + dp(entryLabelTextSize), paint);
            }
        }
        if (drawCenterText && centerText.length() > 0) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(dp(12f));
            canvas.drawText(centerText.toString(), cx, cy, paint);
        }
    }
}
