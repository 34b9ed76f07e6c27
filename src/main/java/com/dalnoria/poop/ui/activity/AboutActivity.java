/*
 * About screen: fills etText with the app name and version name joined by one space, and closes
 * itself when the back arrow is tapped.
 */
package com.dalnoria.poop.ui.activity;

import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.jiajia.mvp.base.BasePresenter;
import com.dalnoria.poop.BuildConfig;
import com.dalnoria.poop.databinding.ActivityAboutBinding;
import com.jalmetec.common.base.CommonActivity;

/**
 * About screen: shows the app name and version; the back arrow closes it.
 */
public class AboutActivity extends CommonActivity<BasePresenter, ActivityAboutBinding> {
    @Override
    protected void initData() {
        binding.etText.setText(AppUtils.getAppName() + " " + BuildConfig.VERSION_NAME);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
