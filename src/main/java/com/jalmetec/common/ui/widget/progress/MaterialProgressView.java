package com.jalmetec.common.ui.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular indeterminate spinner in the material style: a rotating arc that grows and shrinks on
 * a round background, cycling through the scheme colors. It animates only while shown.
 */
public class MaterialProgressView extends View {

    /**
     * One full turn of the arc.
     */
    private static final long ROTATION_DURATION = 1333;
    /**
     * One grow-and-shrink of the arc; the color changes after each.
     */
    private static final long SWEEP_DURATION = 1333 * 2;
    private static final float MIN_SWEEP = 20f;
    private static final float MAX_SWEEP = 270f;
    private static final int DEFAULT_SIZE_DP = 40;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int[] colors = new int[]{Color.BLACK};
    private final long startTime = SystemClock.uptimeMillis();

    public MaterialProgressView(Context context) {
        this(context, null);
    }

    public MaterialProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(Color.WHITE);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /**
     * Colors of the arc, used in turn. An empty or null array is ignored.
     */
    public void setColorSchemeColors(int... colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors.clone();
            invalidate();
        }
    }

    public void setProgressBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float diameter = Math.min(width, height);
        if (diameter <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        canvas.drawCircle(cx, cy, diameter / 2f, backgroundPaint);

        long elapsed = SystemClock.uptimeMillis() - startTime;
        float rotation = 360f * (elapsed % ROTATION_DURATION) / ROTATION_DURATION;
        double sweepPhase = 2 * Math.PI * (elapsed % SWEEP_DURATION) / SWEEP_DURATION;
        float sweep = MIN_SWEEP + (MAX_SWEEP - MIN_SWEEP) * (float) (0.5 - 0.5 * Math.cos(sweepPhase));
        arcPaint.setColor(colors[(int) ((elapsed / SWEEP_DURATION) % colors.length)]);

        // The arc sits inside the background circle with a margin of twice the stroke width.
        float inset = arcPaint.getStrokeWidth() * 2;
        float radius = diameter / 2f - inset;
        if (radius > 0) {
            arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
            canvas.drawArc(arcBounds, rotation - 90f, sweep, false, arcPaint);
        }
        // Next frame only while visible, so a hidden spinner costs nothing.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            invalidate();
        }
    }
}
