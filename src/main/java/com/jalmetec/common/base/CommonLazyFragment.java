package com.jalmetec.common.base;

import androidx.viewbinding.ViewBinding;

import com.jiajia.mvp.base.BasePresenter;

/**
 * Fragment whose setup is deferred to its first resume: initData runs once inside
 * super.onResume(), so a subclass's onResume body can already use what initData built. With
 * FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT this is the first time the page is
 * shown.
 */
public abstract class CommonLazyFragment<T extends BasePresenter, VB extends ViewBinding> extends BaseFragment<T, VB> {

    private boolean isDataInitialized = false;

    protected abstract void initData();

    @Override
    protected void initView() {
        // Nothing here; initData waits for the first onResume.
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isDataInitialized) {
            isDataInitialized = true;
            initData();
        }
    }
}
