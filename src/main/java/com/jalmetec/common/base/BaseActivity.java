/*
 * Base activity for screens. It copies each lifecycle callback into a BehaviorSubject so that
 * RxLifecycle transformers can end streams at a chosen event, and it passes resume and destroy to
 * an optional presenter. It sets up a ViewBinding obtained from BindingUtil for the runtime class
 * and provides toast, snackbar, progress dialog, loading view and fragment helpers. onCreate runs
 * in a fixed order: lock portrait, go fullscreen, push onto the ActivityUtils stack, configure
 * ImmersionBar, create the presenter, bind and set the content, then call the subclass's initView.
 */
package com.jalmetec.common.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.jiajia.mvp.base.BasePresenter;
import com.jiajia.mvp.base.BaseView;
import com.jiajia.mvp.ui.widget.ThreePointLoadingView;
import com.jiajia.mvp.utils.ToastUtils;
import com.jalmetec.common.R;
import com.jalmetec.common.utils.ActivityUtils;
import com.jalmetec.common.utils.BindingUtil;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * @Description: 基类BaseActivity
 */
public abstract class BaseActivity<T extends BasePresenter, VB extends ViewBinding>
        extends AppCompatActivity implements View.OnClickListener, BaseView, LifecycleProvider<ActivityEvent> {
    /**
     * Null unless a subclass overrides initPresenter; every presenter call below checks for null.
     */
    protected T mPresenter;
    protected MaterialDialog mProgressDialog;
    /**
     * A BehaviorSubject replays the latest event to new subscribers, so a transformer bound late
     * still sees the current lifecycle state.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    protected ThreePointLoadingView mLoadingView;
    protected View mContentView;
    protected VB binding;

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        //强制竖屏
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // 全屏，隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //activity进来时入栈
        ActivityUtils.getInstance().pushActivity(this);
        initImmersionBar();
        mPresenter = initPresenter();
        // When this returns null, no content view is set here: mContentView stays null and
        // mLoadingView is not looked up, so initView must set the content itself.
        binding = (VB)BindingUtil.getViewBinding(getClass(), getLayoutInflater());
        if (binding != null) {
            mContentView = binding.getRoot();
            setContentView(mContentView);
            // Looks up the view with id loading; it is null if the layout has none, which
            // showLoadingView and hideLoadingView allow for.
            mLoadingView = findViewById(R.id.loading);
            initToolbar();
        }
        // Runs after binding and content are set, so subclasses can use binding and mPresenter
        // inside initView.
        initView();

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void initImmersionBar() {
        ImmersionBar bar = ImmersionBar.with(this);
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            bar.statusBarDarkFont(isShowDarkStatusBarIcon());
        }
        if (ImmersionBar.isSupportNavigationIconDark()) {
            bar.navigationBarDarkIcon(isShowDarkNavigationBarIcon())
                    .navigationBarColor(getNavigationBarColor());
        }
        // Subclasses of BaseFullScreenActivity also hide the status bar, and the navigation bar
        // when the device has one.
        if (this instanceof BaseFullScreenActivity) {
            // 隐藏所有状态栏
            bar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR);
            if (ImmersionBar.hasNavigationBar(this)) {
                // 隐藏导航栏
                bar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR);
            }
        }
        // Applies all settings made on the builder above, so it must come last.
        bar.init();
    }

    protected T initPresenter() {
        return null;
    }

    @CallSuper
    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @CallSuper
    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @CallSuper
    @Override
    protected void onPause() {
        // Emitted before super, unlike START and RESUME, so streams bound to PAUSE end before the
        // activity actually pauses; STOP and DESTROY follow the same order.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @CallSuper
    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();

        // Removes the activity from the ActivityUtils stack it joined in onCreate, after the
        // presenter has been told to destroy.
        ActivityUtils.getInstance().finish(this);
    }

    //Return: navigationBarColor
    public int getNavigationBarColor() {
        // Returns a color resource ID, not a color value, and onCreate passes it to
        // ImmersionBar.navigationBarColor.
        return R.color.background_color;
    }

    /**
     * @return 底部导航栏深色图标
     */
    public boolean isShowDarkNavigationBarIcon() {
        return true;
    }

    protected abstract void initView();

    private void initToolbar() {
    }

    @CheckResult
    @Override
    public final Observable<ActivityEvent> lifecycle() {
        // hide() hands out a read-only view, so callers can observe events but cannot push fake
        // ones.
        return lifecycleSubject.hide();
    }

    protected View getContentView() {
        return mContentView;
    }

    protected void showSnackbar(String msg) {
        com.google.android.material.snackbar.Snackbar.make(getContentView(), msg,
                com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();
    }

    protected void showSnackbar(int resId) {
        com.google.android.material.snackbar.Snackbar.make(getContentView(), resId,
                com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // From Lollipop on the default back handling runs; older versions finish with a slide-out
        // exit animation and no enter animation.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            super.onBackPressed();
        } else {
            finish();
            overridePendingTransition(0, R.anim.anim_slide_out);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * @return 是否根据软键盘高度缩放View，默认true
     */
    public boolean isEnableResize() {
        return true;
    }


    /**
     * @return 状态栏深色图标
     */
    public boolean isShowDarkStatusBarIcon() {
        return true;
    }


    @Override
    public void toast(String msg) {
        // Null or empty messages are dropped silently; the resource-ID overload below is not
        // filtered.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.toastShort(this, msg);
        }
    }

    @Override
    public void toast(int msgId) {
        ToastUtils.toastShort(this, msgId);
    }


    @Override
    public void snake(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showSnackbar(msg);
        }
    }

    @Override
    public void showProgress(final String content) {
        // Posted to the UI thread so presenters may call it from background threads; a single
        // dialog is created once, then reused with updated content.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog == null) {
                    mProgressDialog = new MaterialDialog.Builder(BaseActivity.this)
                            .content(content)
                            .progress(true, 100, false)
                            .build();
                } else {
                    mProgressDialog.setContent(content);
                }
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }
            }
        });
    }

    @Override
    public void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    // Cancel keeps the mProgressDialog instance, so the next showProgress reuses
                    // it.
                    mProgressDialog.cancel();
                }
            }
        });
    }

    public void showFragmentAndHideOldFragment(Fragment showFragment, Fragment currentFragment) {
        //若界面没有改变，不作处理
        if (showFragment == currentFragment) {
            return;
        }
        //获取fragment管理器
        FragmentManager fragmentManager = getSupportFragmentManager();
        //开启一个fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //隐藏掉当前fragment
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        transaction.show(showFragment);
        // commitAllowingStateLoss does not throw after the state has been saved, but the change
        // can be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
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
    public String getStr(int strId) {
        return getString(strId);
    }

    public void replaceFragment(int layoutId, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replace removes any fragments already in that container before adding this one;
        // addFragment below stacks on top instead.
        transaction.replace(layoutId, fragment);
        transaction.commitAllowingStateLoss();
    }

    public void addFragment(int layoutId, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(layoutId, fragment);
        transaction.commitAllowingStateLoss();
    }

    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        // Streams composed with this complete once the given event is emitted, whenever they were
        // subscribed.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // RxLifecycleAndroid chooses the matching end event: subscribing during CREATE ends at
        // DESTROY, during START at STOP, during RESUME at PAUSE.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @NonNull
    @Override
    public <E> LifecycleTransformer<E> bindLifecycle() {
        // Always ends at DESTROY, whatever lifecycle state the subscription started in.
        return this.bindUntilEvent(ActivityEvent.DESTROY);
    }
}
