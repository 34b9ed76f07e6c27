/*
 * Shows one saved record, found by the "uuid" intent extra, with its time, its duration and an
 * auto-playing Fresco animation. The "showGotIt" extra chooses the exit: a confirm button that
 * finishes with RESULT_OK, or a back arrow that finishes without a result. If no record matches,
 * initData returns before any view is filled, any listener is set or the animation starts.
 */
package com.dalnoria.poop.ui.activity;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.jiajia.mvp.base.BasePresenter;
import com.dalnoria.poop.app.App;
import com.dalnoria.poop.bean.dao.ShitPropertyBeanDao;
import com.dalnoria.poop.R;
import com.dalnoria.poop.bean.table.ShitPropertyBean;
import com.dalnoria.poop.databinding.ActivityNoShitExplanationBinding;
import com.dalnoria.poop.utils.EventUtil;
import com.jalmetec.common.base.CommonActivity;
import com.jalmetec.common.utils.ClickUtils;
import com.jalmetec.common.utils.DateUtils;
import com.jalmetec.common.utils.Utils;

public class NoShitExplanationActivity extends CommonActivity<BasePresenter, ActivityNoShitExplanationBinding> {
    @Override
    protected void initData() {
        String uuid = getIntent().getStringExtra("uuid");
        boolean showGotIt = getIntent().getBooleanExtra("showGotIt",false);

        // unique() gives null when no row has this uuid, and that case is handled just below.
        ShitPropertyBean shitPropertyBean = App.getDao().queryBuilder().where(ShitPropertyBeanDao.Properties.Uuid.eq(uuid)).unique();
        if(shitPropertyBean==null){
            return;
        }
        // Exactly one of the two exit controls is visible, depending on showGotIt.
        binding.btnOk.setVisibility(showGotIt?View.VISIBLE:View.GONE);
        binding.ivBack.setVisibility(showGotIt?View.GONE:View.VISIBLE);
        binding.tvTime.setText(DateUtils.date2String(shitPropertyBean.getTimeStamp(),"yyyy/MM/dd HH:mm"));
        binding.tvShittime.setText(Utils.getTimeToString(shitPropertyBean.getTimeCost()));
        // 返回
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rapid second tap is dropped, so the analytics event and setResult do not fire
                // twice.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                EventUtil.event(NoShitExplanationActivity.this, "poop_understand");
                // 关闭当前activity
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

        initAni();
    }

    private void initAni() {
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("res://" + getPackageName() + "/" + R.drawable.ani_noshit))
                .build();
        binding.aniNoshit.setController(draweeController);
    }
}
