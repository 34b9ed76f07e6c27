/*
 * Reserves gap space around each cell of a grid list and paints it in one color beneath the cells.
 * getItemOffsets gives each cell a share of the column gap by its span index, plus a row gap below
 * it. onDraw then fills whatever lies between each child's own edges and its decorated bounds, so
 * the painted lines always match the offsets.
 */
package com.jalmetec.common.ui.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid lines for a vertical grid: horizontalSpan is the height of the lines between rows,
 * verticalSpan the width of the lines between columns. The column gaps are shared out so all
 * cells keep the same width. The line under the last row is drawn only with showLastLine.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int horizontalSpan;
    private final int verticalSpan;
    private final boolean showLastLine;
    /**
     * Scratch rectangle reused for every child; each getDecoratedBoundsWithMargins call overwrites
     * it.
     */
    private final Rect bounds = new Rect();

    private GridItemDecoration(int color, int horizontalSpan, int verticalSpan, boolean showLastLine) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        this.horizontalSpan = horizontalSpan;
        this.verticalSpan = verticalSpan;
        this.showLastLine = showLastLine;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets outRect as passed in.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int itemCount = state.getItemCount();
        int spanCount = 1;
        int spanIndex = 0;
        int spanSize = 1;
        // Without a GridLayoutManager there is one column, so only the final item is in the last
        // row.
        boolean lastRow = position == itemCount - 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) layoutManager).getSpanSizeLookup();
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            spanIndex = lookup.getSpanIndex(position, spanCount);
            spanSize = lookup.getSpanSize(position);
            // With 3 columns and 7 single-span items the span groups are 0,0,0,1,1,1,2, so only
            // position 6 is in the last row.
            lastRow = lookup.getSpanGroupIndex(position, spanCount)
                    == lookup.getSpanGroupIndex(itemCount - 1, spanCount);
        }
        // With spanCount 3 and verticalSpan 30, columns 0, 1 and 2 get left 0, 10, 20 and right
        // 20, 10, 0. Every cell loses 20 px, and neighbours add up to one 30 px gap.
        outRect.left = spanIndex * verticalSpan / spanCount;
        // Taking the end column keeps this true for wide cells. In that example a cell spanning
        // columns 0 and 1 gets right 30 - 20 = 10, and the next cell's left of 20 completes the
        // gap.
        outRect.right = verticalSpan - (spanIndex + spanSize) * verticalSpan / spanCount;
        outRect.top = 0;
        // Top stays 0, so the gap between rows is the upper row's bottom offset and onDraw needs
        // no top strip.
        outRect.bottom = lastRow && !showLastLine ? 0 : horizontalSpan;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Fills each child's decoration area, i.e. its decorated bounds outside the view itself.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // These bounds ignore translation, hence the offset by tx and ty, so the strips follow
            // cells while they animate.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int tx = Math.round(child.getTranslationX());
            int ty = Math.round(child.getTranslationY());
            int left = child.getLeft() - lp.leftMargin + tx;
            int right = child.getRight() + lp.rightMargin + tx;
            int bottom = child.getBottom() + lp.bottomMargin + ty;
            bounds.offset(tx, ty);
            // The bottom strip takes the full decorated width, corners included.
            if (bottom < bounds.bottom) {
                c.drawRect(bounds.left, bottom, bounds.right, bounds.bottom, paint);
            }
            // Side strips stop at the child's bottom so they do not overlap the bottom strip.
            if (left > bounds.left) {
                c.drawRect(bounds.left, bounds.top, left, bottom, paint);
            }
            if (right < bounds.right) {
                c.drawRect(right, bounds.top, bounds.right, bottom, paint);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private int color;
        private int horizontalSpan;
        private int verticalSpan;
        /**
         * If left unset, color stays 0, which draws transparent, and both spans stay 0, which
         * gives no gaps.
         */
        private boolean showLastLine = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setColorResource(@ColorRes int colorResId) {
            this.color = ContextCompat.getColor(context, colorResId);
            return this;
        }

        /**
         * @param px height of the lines between rows
         */
        public Builder setHorizontalSpan(int px) {
            this.horizontalSpan = px;
            return this;
        }

        /**
         * @param px width of the lines between columns
         */
        public Builder setVerticalSpan(int px) {
            this.verticalSpan = px;
            return this;
        }

        public Builder setShowLastLine(boolean showLastLine) {
            this.showLastLine = showLastLine;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(color, horizontalSpan, verticalSpan, showLastLine);
        }
    }
}
