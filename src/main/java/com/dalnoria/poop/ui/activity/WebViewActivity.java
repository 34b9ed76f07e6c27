/*
 * Opens a titled web page. It sets the title from the "title" extra, finishes on back, and puts a
 * WebViewFragment loading the "url" extra into content_layout.
 */
package com.dalnoria.poop.ui.activity;

import android.view.View;

import com.jiajia.mvp.base.BasePresenter;
import com.dalnoria.poop.R;
import com.dalnoria.poop.databinding.ActivityWebviewBinding;
import com.dalnoria.poop.ui.fragment.WebViewFragment;
import com.jalmetec.common.base.CommonActivity;

public class WebViewActivity extends CommonActivity<BasePresenter, ActivityWebviewBinding> {

    @Override
    protected void initData() {
        binding.title.setText(getIntent().getStringExtra("title"));
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // replace swaps out any fragment already in content_layout. commitAllowingStateLoss lets
        // the commit go through even after the state has been saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_layout, WebViewFragment.newInstance(getIntent().getStringExtra("url")))
                .commitAllowingStateLoss();
    }

}
