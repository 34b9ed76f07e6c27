/*
 * Builds a full-screen, transparent dialog fragment whose layout comes from a view binding made by
 * BindingUtil for the subclass, together with an optional presenter. onCreate picks the dialog
 * style, and onCreateView creates the presenter, binding and root view once and keeps them.
 * onActivityCreated applies AndroidBug5497Workaround to the root, runs the subclass's initView and
 * then styles the system bars. Toast and progress calls go to the host activity only when it is
 * the mvp library's BaseActivity. Loading and snackbar calls use the kept root view. The presenter
 * receives onResume and onDestroy.
 */
package com.jalmetec.common.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.jiajia.mvp.base.BasePresenter;
import com.jiajia.mvp.base.BaseView;
import com.jiajia.mvp.ui.widget.ThreePointLoadingView;
import com.jalmetec.common.R;
import com.jalmetec.common.utils.AndroidBug5497Workaround;
import com.jalmetec.common.utils.BindingUtil;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;

public abstract class BaseDialogFragment<T extends BasePresenter, VB extends ViewBinding> extends RxDialogFragment implements BaseView, View.OnClickListener {

    /**
     * Set once, from initPresenter, on the first onCreateView; it stays null unless a subclass
     * overrides initPresenter, so every presenter call checks for null.
     */
    protected T mPresenter;
    protected VB binding;
    /**
     * Kept across view recreations so the same inflated hierarchy is reused. It stays null if
     * BindingUtil returns no binding, and findViewById, showSnackbar and the resize workaround all
     * read it.
     */
    private View mFragmentRootView;
    /**
     * The view with id loading inside the root, or null when the layout has none; in that case
     * showLoadingView and hideLoadingView do nothing.
     */
    private ThreePointLoadingView mLoadingView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is created; subclasses that return false
        // from isShowBackgroundDim get the second style.
        if (isShowBackgroundDim()) {
            setStyle(STYLE_NO_TITLE, R.style.ActivityDialogStyle);
        } else {
            setStyle(STYLE_NO_TITLE, R.style.ActivityDialogStyle1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // 复用已创建的根视图
        if (mFragmentRootView == null) {
            // Runs only while no root view exists, so initPresenter and the binding are created
            // once per fragment instance even if the view is torn down and rebuilt.
            mPresenter = initPresenter();
            binding = (VB) BindingUtil.getViewBinding(getClass(), inflater);
            if (binding != null) {
                mFragmentRootView = binding.getRoot();
                mLoadingView = mFragmentRootView.findViewById(R.id.loading);
            }
        }
        // With no binding, the superclass decides the view instead of this class.
        if (mFragmentRootView == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return mFragmentRootView;
    }

    /**
     * Override and return false to switch to the second dialog style in onCreate.
     */
    protected boolean isShowBackgroundDim() {
        return true;
    }

    /**
     * Each bar setting is applied only when ImmersionBar reports that the device supports it, and
     * init() comes last so that the chained settings take effect.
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
     * Returns a colour resource id, not a colour value, and it is passed to navigationBarColor as
     * such.
     */
    public int getNavigationBarColor() {
        return  R.color.background_color;
    }

    /**
     * Private, so subclasses cannot turn on dark navigation icons; the bars always get light icons
     * here.
     */
    private boolean isShowDarkNavigationBarIcon(){
        return false;
    }

    private boolean isShowDarkStatusBarIcon(){
        return false;
    }

    /**
     * Does nothing unless the root contains a toolbar view; a null title leaves the current text
     * in the title view.
     */
    public void setToolbarTitle(String title) {
        if (findViewById(R.id.toolbar) == null) return;
        if (title != null) {
            TextView tvTitle = findViewById(R.id.title);
            if (tvTitle != null) {
                tvTitle.setText(title);
            }
        }
    }

    /**
     * Like setToolbarBackground, this only acts when the host is an AppCompatActivity with a
     * support action bar set.
     */
    protected void setToolbarIndicator(@DrawableRes int resId) {
        if (getActionBar() != null) {
            getActionBar().setHomeAsUpIndicator(resId);
        }
    }

    protected void setToolbarBackground(@NonNull Drawable drawable) {
        if (getActionBar() != null) {
            getActionBar().setBackgroundDrawable(drawable);
        }
    }

    /**
     * Caches the action bar after the first successful lookup; while it is still null, each call
     * tries the lookup again.
     */
    protected ActionBar getActionBar() {
        if (actionBar == null && getActivity() != null) {
            if (getActivity() instanceof AppCompatActivity) {
                actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            }
        }
        return actionBar;
    }

    private ActionBar actionBar;

    //进行初始化操作
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setCancelable(true);
        // Receives the kept root view, so it relies on onCreateView having produced a binding.
        AndroidBug5497Workaround.assistActivity(mFragmentRootView);
        // initView runs after the root view exists and before the bar styling below.
        initView();
        initImmersionBar();
    }

    protected abstract void initView();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window is set up here, before DialogFragment sets its content, because
        // requestFeature must be called before the content view is added.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);//点击外部取消
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background plus a match-parent window size lets the binding's own
        // layout fill the whole screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置dialog全屏
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mFragmentRootView不为null时，从父布局中移除mFragmentRootView
        if (mFragmentRootView != null) {
            ViewParent parent = mFragmentRootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mFragmentRootView);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed before the fragment's own teardown.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * The snackbar is anchored on the kept root view, so it needs a successful binding.
     */
    protected void showSnackbar(String message) {
        Snackbar.make(mFragmentRootView, message, Snackbar.LENGTH_SHORT).show();
    }

    protected void showSnackbar(@StringRes int messageId) {
        Snackbar.make(mFragmentRootView, messageId, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void toast(String msg) {
        // When the host is not that BaseActivity, the message is dropped silently; toast(int),
        // showProgress and hideProgress follow the same rule.
        if(getActivity()!=null&&getActivity() instanceof com.jiajia.mvp.base.BaseActivity){
            ((com.jiajia.mvp.base.BaseActivity)getActivity()).toast(msg);
        }
    }

    @Override
    public void toast(int stringRes) {
        if(getActivity()!=null&&getActivity() instanceof com.jiajia.mvp.base.BaseActivity){
            ((com.jiajia.mvp.base.BaseActivity)getActivity()).toast(stringRes);
        }
    }

    @Override
    public void snake(String msg) {
        // The BaseView snake call is shown as a short snackbar.
        showSnackbar(msg);
    }

    @Override
    public void showProgress(String msg) {
        if(getActivity()!=null&&getActivity() instanceof com.jiajia.mvp.base.BaseActivity){
            ((com.jiajia.mvp.base.BaseActivity)getActivity()).showProgress(msg);
        }
    }

    @Override
    public void hideProgress() {
        if(getActivity()!=null&&getActivity() instanceof com.jiajia.mvp.base.BaseActivity){
            ((com.jiajia.mvp.base.BaseActivity)getActivity()).hideProgress();
        }
    }

    /**
     * Empty default so subclasses can register this fragment as a click listener and override only
     * what they need.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * 查找View
     * @param id
     * @param <T>
     * @return
     */
    protected <T extends View> T findViewById(int id){
        // Searches only inside the kept root view, not the activity.
        return mFragmentRootView.findViewById(id);
    }

    /**
     * 初始化Presenter
     */
    public T initPresenter() {
        // Default gives no presenter; subclasses override it, and it is called once from
        // onCreateView.
        return null;
    }

    /**
     * 显示LoadingView
     */
    @Override
    public void showLoadingView() {
        if (mLoadingView != null) {
            // play and stop are sent straight to the loading widget; there is no count of nested
            // calls.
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
    public String getStr(int resId) {
        return getString(resId);
    }

    @NonNull
    @Override
    public <E> LifecycleTransformer<E> bindLifecycle() {
        // Rx streams bound through this end at DESTROY_VIEW, not DESTROY, so requests stop when
        // the view is torn down even though the root view object is kept.
        return bindUntilEvent(FragmentEvent.DESTROY_VIEW);
    }
}
