/*
 * Shows and records an outcome flagged as no-shit. initData reads the start timestamp and the
 * elapsed-time text from the launching Intent, displays both and starts a Fresco animation. It
 * then inserts a ShitPropertyBean with those values and a day key, and toasts whether the insert
 * succeeded.
 */
package com.dalnoria.poop.ui.activity;

import android.net.Uri;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.jiajia.mvp.base.BasePresenter;
import com.dalnoria.poop.R;
import com.dalnoria.poop.bean.table.ShitPropertyBean;
import com.dalnoria.poop.databinding.ActivityNoShitBinding;
import com.dalnoria.poop.db.DaoManager;
import com.jalmetec.common.base.CommonActivity;
import com.jalmetec.common.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class NoShitActivity extends CommonActivity<BasePresenter, ActivityNoShitBinding> {
    @Override
    protected void initData() {
        // A missing extra falls back to 0, so both the display and the saved record would use the
        // epoch instant.
        long time = getIntent().getLongExtra("time", 0);
        String shitTime = getIntent().getStringExtra("shitTime");
        binding.tvTime.setText(DateUtils.date2String(time, "yyyy/MM/dd HH:mm"));
        binding.tvShittime.setText(shitTime);
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initAni();


        //保存未上厕所数据
        ShitPropertyBean shitPropertyBean = new ShitPropertyBean();
        shitPropertyBean.setTimeStamp(time);
        shitPropertyBean.setTimeCost(shitTime);
        shitPropertyBean.setIsNoShit(true);
        // DateFormat.format takes the long as epoch milliseconds in the device time zone, e.g. day
        // 5 of month 3 yields "…-03-05".
        String dateTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(time);
        shitPropertyBean.setDateTime(dateTime);
        long pos = DaoManager.getInstance().getDaoSession().getShitPropertyBeanDao().insert(shitPropertyBean);
        // insert returns the new row id; only a positive id counts as saved.
        if (pos > 0) {
            toast("保存成功");
        } else {
            toast("保存失败");
        }
    }

    private void initAni() {
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("res://" + getPackageName() + "/" + R.drawable.ani_noshit))
                .build();
        binding.aniNoshit.setController(controller);
    }
}
