/*
 * Binds a grid or list of selectable shape options. Each cell shows its icon and a check mark that
 * is visible only when the item's selected flag is set.
 */
package com.dalnoria.poop.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalnoria.poop.R;
import com.jalmetec.common.model.ShitChildBean;

public class ShitShapeAdapter extends BaseQuickAdapter<ShitChildBean, BaseViewHolder> {


    public ShitShapeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShitChildBean item) {
        // Visibility is set in both cases, so a recycled cell drops the previous item's mark.
        helper.getView(R.id.iv_selected).setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ivIcon.setImageResource(item.getImageSrc());
    }
}
