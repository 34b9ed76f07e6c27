/*
 * Activity base on top of BaseActivity. initView optionally applies AndroidBug5497Workaround and
 * then calls the subclass's initData. Progress calls show or hide a full-screen loading overlay
 * that is built lazily once and then only toggled. While the overlay is visible, back press hides
 * it. Resources are scaled to the design width, and TCAgent gets page start and end on resume and
 * pause.
 */
package com.jalmetec.common.base;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.jiajia.mvp.base.BasePresenter;
import com.jalmetec.common.R;
import com.jalmetec.common.model.AppConstant;
import com.jalmetec.common.ui.widget.progress.MaterialProgressView;
import com.jalmetec.common.utils.AndroidBug5497Workaround;
import com.tendcloud.tenddata.TCAgent;

public abstract class CommonActivity<T extends BasePresenter, VB extends ViewBinding> extends BaseActivity<T, VB> {

    private View loadingView;

    protected abstract void initData();

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        // Applied only when isEnableResize returns true, and before initData runs.
        if (isEnableResize()) {
            AndroidBug5497Workaround.assistActivity(this);
        }
        initData();
    }

    @Override
    protected void onDestroy() {
        // Hides the overlay before the base teardown.
        hideProgress();
        super.onDestroy();
    }

    @Override
    public void showProgress(final String msg) {
        // Posted to the UI thread so presenters and subscribers may call this from any thread.
        runOnUiThread(() -> {
            final MaterialProgressView progressView;
            if (loadingView == null) {
                // Inflated with no parent and laid over the existing content through the delegate,
                // match-parent in both directions, so it covers the whole screen.
                loadingView = LayoutInflater.from(CommonActivity.this).inflate(R.layout.dialog_loading, null);
                progressView = loadingView.findViewById(R.id.progress);
                progressView.setColorSchemeColors(new int[]{ContextCompat.getColor(CommonActivity.this, R.color.colorAccent)});
                progressView.setProgressBackgroundColor(ContextCompat.getColor(CommonActivity.this, R.color.color_FAFAFA));
                getDelegate().addContentView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            // Repeated showProgress calls reuse the same overlay instead of adding another.
            if (loadingView.getVisibility() != View.VISIBLE) {
                loadingView.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public void hideProgress() {
        runOnUiThread(() -> {
            if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
                loadingView.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // A visible overlay consumes the back press; only the next press reaches the default
        // handling.
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public Resources getResources() {
        // Every resource lookup in this activity passes through AdaptScreenUtils.adaptWidth with
        // the design width.
        return AdaptScreenUtils.adaptWidth(super.getResources(), AppConstant.DESIGN_SCREEN_WIDTH);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both page calls use the simple class name, so each start is matched by an end with the
        // same name.
        TCAgent.onPageStart(this, getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, getClass().getSimpleName());
    }
}
