// Stand-in for com.jiajia.mvp.ui.widget.ThreePointLoadingView of the MVP base library, which no
// registry serves here.
package com.jiajia.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Three dots that pulse in turn while playing; visible only between play() and stop(). */
public class ThreePointLoadingView extends View {

    private static final long STEP_MS = 300;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int step;
    private boolean playing;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            step = (step + 1) % 3;
            invalidate();
            if (playing) {
                postDelayed(this, STEP_MS);
            }
        }
    };

    public ThreePointLoadingView(Context context) {
        this(context, null);
    }

    public ThreePointLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreePointLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
    }

    public void play() {
        setVisibility(VISIBLE);
        if (!playing) {
            playing = true;
            postDelayed(tick, STEP_MS);
        }
    }

    public void stop() {
        playing = false;
        removeCallbacks(tick);
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        playing = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float r = Math.min(w / 9f, h / 2f);
        float cy = getPaddingTop() + h / 2f;
        for (int i = 0; i < 3; i++) {
            float cx = getPaddingLeft() + w / 2f + (i - 1) * r * 3f;
            paint.setAlpha(i == step ? 255 : 110);
            canvas.drawCircle(cx, cy, i == step ? r : r * 0.7f, paint);
        }
    }
}
