/*
 * Runs the startup screen: it first gets policy consent, then initialises the app, loads ad and
 * user data through the presenter, and decides when to move to MainActivity. Consent is implied
 * for the "global" channel or on any launch after the first; otherwise a policy dialog must be
 * accepted before init runs. The presenter then calls showAd, which may start a splash ad and
 * always starts a countdown. The countdown's end and the ad's finish or error both lead to
 * onCountDownFinish. The isTimeOut, isAdShow and isAgree flags decide which of these calls
 * actually opens MainActivity.
 */
package com.dalnoria.poop.ui.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.jiajia.mvp.utils.SpUtil;
import com.dalnoria.poop.app.App;
import com.dalnoria.poop.databinding.ActivitySplashBinding;
import com.dalnoria.poop.mvp.contract.SplashContract;
import com.dalnoria.poop.mvp.presenter.SplashPresenter;
import com.dalnoria.poop.ui.fragment.PolicyDialogFragment;
import com.dalnoria.poop.utils.AdCallback;
import com.dalnoria.poop.utils.CsjAdUtil;
import com.jalmetec.common.base.BaseFullScreenActivity;
import com.jalmetec.common.model.UserData;
import com.jalmetec.common.utils.Utils;

public class SplashActivity extends BaseFullScreenActivity<SplashContract.Presenter, ActivitySplashBinding> implements SplashContract.View {

    /**
     * True once consent is known; onCountDownFinish never navigates while it is false.
     */
    private boolean isAgree;
    private boolean isTimeOut = false;//广告是否超时
    private boolean isAdShow = false;//是否广告正在播放

    @Override
    protected void initView() {
        // Stays null if the package lookup fails or the key is absent, and then the "global" check
        // below is false.
        String channelValue = null;
        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            channelValue = appInfo.metaData.getString("TD_CHANNEL_ID");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        //如果渠道是global或者不是第一次打开App，就直接初始化App
        isAgree = "global".equals(channelValue) || SpUtil.readBoolean("isNotFirst");
        // Only the consent path calls init(), so no presenter request goes out before consent.
        if (isAgree)
            init();
        else
            getSupportFragmentManager().beginTransaction().add(
                    PolicyDialogFragment.newInstance().setOnDialogCallback(() -> {
                        isAgree = true;
                        init();
                    }), Utils.getUUID()).commitAllowingStateLoss();
    }

    private void init() {
        App.getContext().init();
        mPresenter.getAdByVersion();
        mPresenter.getUserDetail();
    }

    @Override
    protected SplashContract.Presenter initPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    public void showAd(boolean showAd) {
        if (showAd) {//展示广告
            showSplashAd();
        }
        //倒计时跳转到MainActivity
        mPresenter.startCountdown(SpUtil.readBoolean("isNotFirst"));
    }

    /**
     * 开屏广告
     */
    private void showSplashAd() {
        // A VIP user gets no ad, and the countdown alone triggers navigation.
        if (UserData.getInstance().isVip())//VIP不显示广告
            return;
        CsjAdUtil.getInstance().showSplashAd(this, binding.flContainer, new AdCallback() {
            @Override
            public void onAdFinish() {
                isAdShow = false;
                onCountDownFinish();
            }

            @Override
            public void onAdError() {
                isAdShow = false;
                onCountDownFinish();
            }

            @Override
            public void onAdShow() {
                isAdShow = true;
            }

            @Override
            public void onAdTimeout() {
                // Retries loading the ad until the countdown has ended; once onCountDownFinish
                // sets isTimeOut, a late timeout stops retrying.
                if (!isTimeOut)
                    showSplashAd();
            }
        });
    }

    @Override
    public void onCountDown(String time) {
    }

    @Override
    public synchronized void onCountDownFinish() {
        if (isDestroyed())
            return;
        isTimeOut = true;
        if (isAgree && !isAdShow) {
            startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        }
    }

}
