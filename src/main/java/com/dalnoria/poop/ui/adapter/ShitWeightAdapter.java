/*
 * Binds selectable weight options as text cells. Each shows a check mark only when its item's
 * selected flag is set.
 */
package com.dalnoria.poop.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalnoria.poop.R;
import com.jalmetec.common.model.ShitChildBean;

public class ShitWeightAdapter extends BaseQuickAdapter<ShitChildBean, BaseViewHolder> {

    public ShitWeightAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShitChildBean item) {
        helper.setText(R.id.text_view, item.getText());
        // Setting GONE as well as VISIBLE keeps a recycled cell from showing a stale mark.
        helper.getView(R.id.iv_selected).setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
    }
}
