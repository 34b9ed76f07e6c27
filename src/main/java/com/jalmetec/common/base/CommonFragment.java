package com.jalmetec.common.base;

import androidx.viewbinding.ViewBinding;

import com.jiajia.mvp.base.BasePresenter;

/**
 * Fragment whose setup lives in initData, which runs from initView once the host activity is
 * created, like CommonActivity.
 */
public abstract class CommonFragment<T extends BasePresenter, VB extends ViewBinding> extends BaseFragment<T, VB> {

    protected abstract void initData();

    @Override
    protected void initView() {
        initData();
    }
}
