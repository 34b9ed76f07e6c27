/*
 * Binds the explanation rows built by ShitExplanationActivity. Each row gets an icon, a title and
 * a description, and the title is wrapped in a different format string for rows 0, 1 and 2, which
 * match shape, colour and smell in the activity's fixed order.
 */
package com.dalnoria.poop.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalnoria.poop.R;
import com.dalnoria.poop.app.App;
import com.jalmetec.common.model.ShitChildBean;

public class ShitExplanationAdapter extends BaseQuickAdapter<ShitChildBean, BaseViewHolder> {

    public ShitExplanationAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShitChildBean item) {
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        ivIcon.setImageResource(item.getImageSrc());
        // The raw text is set first so that any row past index 2, which falls to the empty
        // default, still has a title.
        holder.setText(R.id.tv_title, item.getText())
                .setText(R.id.tv_content, item.getDescription());
        // The position comes from looking up the item in the list. Adding, removing or reordering
        // rows would therefore change which format string a property gets.
        switch (getItemPosition(item)) {
            case 0:
                holder.setText(R.id.tv_title, App.getContext().getString(R.string.explan_str1, item.getText()));
                break;

            case 1:
                holder.setText(R.id.tv_title, App.getContext().getString(R.string.explan_str2, item.getText()));

                break;
            case 2:
                holder.setText(R.id.tv_title, App.getContext().getString(R.string.explan_str3, item.getText()));

                break;
            default:
        }
    }
}
