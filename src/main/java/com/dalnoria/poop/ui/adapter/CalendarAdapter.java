/*
 * Binds calendar day cells, showing each day's number, a count badge, and a selected state for the
 * one item held in currentItem.
 */
package com.dalnoria.poop.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalnoria.poop.R;
import com.dalnoria.poop.bean.DayItem;

public class CalendarAdapter extends BaseQuickAdapter<DayItem, BaseViewHolder> {

    /**
     * The selected day, compared by reference in convert. Setting it does not redraw rows, so the
     * caller has to notify the adapter for the highlight to move.
     */
    private DayItem currentItem;

    public CalendarAdapter() {
        super(R.layout.item_calendar);
    }

    public void setCurrentItem(DayItem currentItem) {
        this.currentItem = currentItem;
    }

    public DayItem getCurrentItem() {
        return currentItem;
    }

    @Override
    protected void convert(BaseViewHolder holder, DayItem item) {
        // A day value of 0 shows as an empty label.
        holder.setText(R.id.tvDay, item.getDay() == 0 ? "" : String.valueOf(item.getDay()))
                .setText(R.id.tvCount, String.valueOf(item.getCount()));
        holder.itemView.setSelected(currentItem == item);
        // A positive count replaces the plain number with a prefixed one, for example 3 becomes
        // "x3", and shows the icon. A count of zero hides both, so the plain text set above only
        // remains in a hidden view.
        if (item.getCount() > 0L) {
            holder.setText(R.id.tvCount, "x" + item.getCount())
                    .setVisible(R.id.ivShit, true)
                    .setVisible(R.id.tvCount, true);
        } else {
            holder.setVisible(R.id.ivShit, false)
                    .setVisible(R.id.tvCount, false);
        }
    }
}
