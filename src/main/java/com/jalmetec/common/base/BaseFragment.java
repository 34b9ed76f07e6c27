/*
 * Base fragment that builds its view once through BindingUtil and keeps the root, the presenter
 * and an optional loading view. It calls the subclass's initView once the activity is created. On
 * each resume it restyles the status and navigation bars when the host is this package's
 * BaseActivity and needChangeBarColor is set, then forwards onResume to the presenter. Toasts go
 * through ToastUtils, progress calls go to the host BaseActivity, and snackbars go to the root
 * view.
 */
package com.jalmetec.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.jiajia.mvp.R;
import com.jiajia.mvp.base.BasePresenter;
import com.jiajia.mvp.base.BaseView;
import com.jiajia.mvp.ui.widget.ThreePointLoadingView;
import com.jiajia.mvp.utils.ToastUtils;
import com.jalmetec.common.utils.BindingUtil;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Fragment 基类
 */

public abstract class BaseFragment<T extends BasePresenter, VB extends ViewBinding> extends RxFragment implements BaseView, View.OnClickListener {

    /**
     * Created once by initPresenter on the first onCreateView; it is null unless a subclass
     * overrides that method.
     */
    public T mPresenter;
    protected VB binding;
    protected View mFragmentRootView;
    private ThreePointLoadingView mLoadingView;
    /**
     * Subclasses set this to false to leave the system bars untouched when the fragment resumes.
     */
    protected boolean needChangeBarColor = true;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // 复用已创建的根视图
        if (mFragmentRootView == null) {
            // Runs only while no root view exists, so the presenter and binding are created once
            // and reused when the view is rebuilt.
            mPresenter = initPresenter();
            binding = (VB) BindingUtil.getViewBinding(getClass(), inflater);
            if (binding != null) {
                mFragmentRootView = binding.getRoot();
                // The loading id here comes from the mvp library's R; without such a view, the
                // loading calls do nothing.
                mLoadingView = mFragmentRootView.findViewById(R.id.loading);
            }
        }

        // With no binding, the superclass supplies the view.
        if (mFragmentRootView == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        return mFragmentRootView;
    }


    //进行初始化操作
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    protected abstract void initView();

    /**
     * Each bar setting is applied only when ImmersionBar reports support for it, and init() must
     * come last to apply them.
     */
    protected void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar.statusBarDarkFont(isShowDarkStatusBarIcon());
        }
        if (ImmersionBar.isSupportNavigationIconDark()) {
            immersionBar.navigationBarDarkIcon(isShowDarkNavigationBarIcon()).navigationBarColor(getNavigationBarColor());
        }
        immersionBar.init();
    }

    /**
     * Returns a colour resource id, not a colour value.
     */
    public int getNavigationBarColor() {
        return  R.color.background_color;
    }

    /**
     * Public and true by default, so bars get dark icons unless a subclass overrides this method
     * or isShowDarkStatusBarIcon.
     */
    public boolean isShowDarkNavigationBarIcon(){
        return true;
    }

    public boolean isShowDarkStatusBarIcon(){
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // instanceof is false for a null activity, so no separate null check is needed; bars are
        // restyled on every resume, not just the first.
        if (getActivity() instanceof BaseActivity && this.needChangeBarColor) {
            initImmersionBar();
        }
        if (this.mPresenter != null) {
            this.mPresenter.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Here the presenter is destroyed after the fragment's own teardown.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    protected void showSnackbar(String message) {
        Snackbar.make(mFragmentRootView, message, Snackbar.LENGTH_SHORT).show();
    }

    protected void showSnackbar(@StringRes int messageId) {
        Snackbar.make(mFragmentRootView, messageId, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void toast(String msg) {
        ToastUtils.toastShort(getActivity(), msg);
    }

    @Override
    public void toast(int stringRes) {
        ToastUtils.toastShort(getActivity(), stringRes);
    }

    @Override
    public void snake(String msg) {
        showSnackbar(msg);
    }

    @Override
    public void showLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.play();
        }
    }
    @Override
    public void hideLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.stop();
        }
    }

    @Override
    public void showProgress(String msg) {
        // Progress calls do nothing when the host is not this package's BaseActivity.
        if(getActivity()!=null&&getActivity() instanceof BaseActivity){
            ((BaseActivity)getActivity()).showProgress(msg);
        }
    }

    @Override
    public void hideProgress() {
        if(getActivity()!=null&&getActivity() instanceof BaseActivity){
            ((BaseActivity)getActivity()).hideProgress();
        }
    }

    /**
     * 查找View
     * @param id
     * @return
     */
    protected View findViewById(int id){
        // Searches only the kept root view and returns a plain View, so callers cast the result.
        return mFragmentRootView.findViewById(id);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public String getStr(int resId) {
        return getString(resId);
    }

    /**
     * Does nothing when the fragment is not attached to an activity.
     */
    protected void finishActivity(){
        if(getActivity()!=null){
            getActivity().finish();
        }
    }

    @NonNull
    @Override
    public <E> LifecycleTransformer<E> bindLifecycle() {
        // Subscriptions bound through this are disposed at DESTROY_VIEW, not at DESTROY.
        return bindUntilEvent(FragmentEvent.DESTROY_VIEW);
    }

    /**
     * 初始化Presenter
     */
    protected T initPresenter() {
        // Default gives no presenter; subclasses override it to supply one.
        return null;
    }

}
