/*
 * Binds one row per stored record in the list, showing its time of day, its duration, and three
 * property icons or a "no result" label. The delete button and the row body are registered as
 * child click targets, so the host's child click listener can tell a delete tap from a tap on the
 * row content.
 */
package com.dalnoria.poop.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalnoria.poop.R;
import com.dalnoria.poop.bean.table.ShitPropertyBean;
import com.dalnoria.poop.utils.ResUtil;
import com.jalmetec.common.utils.DateUtils;
import com.jalmetec.common.utils.Utils;

public class ShitAdapter extends BaseQuickAdapter<ShitPropertyBean, BaseViewHolder> {

    public ShitAdapter() {
        super(R.layout.item_shit_list);
        // Without this registration, taps on these two views would not reach the adapter's child
        // click listener.
        addChildClickViewIds(R.id.ivDelete, R.id.clContent);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShitPropertyBean item) {
        // Only hours and minutes are shown, for example 07:30, because the date is not shown in
        // these rows.
        holder.setText(R.id.tvTime, DateUtils.date2String(item.getTimeStamp(), "HH:mm"))
                .setText(R.id.tvTimeCost, Utils.getTimeToString(item.getTimeCost()));
        ImageView shape = holder.getView(R.id.ivIcon1);
        ImageView color = holder.getView(R.id.ivIcon2);
        ImageView smell = holder.getView(R.id.ivIcon3);
        TextView tvNoShit = holder.getView(R.id.tvNoShit);
        // Both branches set all four visibilities, because a recycled holder keeps whatever state
        // its previous record left.
        if (item.getIsNoShit()) {
            shape.setVisibility(View.GONE);
            color.setVisibility(View.GONE);
            smell.setVisibility(View.GONE);
            tvNoShit.setVisibility(View.VISIBLE);
        } else {
            // Each icon is resolved from the stored property text by ResUtil.getPropertyRes.
            shape.setImageResource(ResUtil.getPropertyRes(item.getShape()));
            color.setImageResource(ResUtil.getPropertyRes(item.getColor()));
            smell.setImageResource(ResUtil.getPropertyRes(item.getSmell()));
            shape.setVisibility(View.VISIBLE);
            color.setVisibility(View.VISIBLE);
            smell.setVisibility(View.VISIBLE);
            tvNoShit.setVisibility(View.GONE);
        }

    }
}
