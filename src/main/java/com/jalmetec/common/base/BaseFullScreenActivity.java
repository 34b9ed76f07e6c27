package com.jalmetec.common.base;

import androidx.viewbinding.ViewBinding;

import com.jiajia.mvp.base.BasePresenter;

/**
 * Activity shown without status and navigation bars. BaseActivity.initImmersionBar checks for
 * this type and hides both bars.
 */
public abstract class BaseFullScreenActivity<T extends BasePresenter, VB extends ViewBinding> extends BaseActivity<T, VB> {
}
