/*
 * Login screen shared by the purchase flow and the membership flow. A tap starts an authorisation
 * through VipUtil.wxLogin, and the resulting code arrives later as an EVENT_WX_AUTH_SUCCESS bus
 * event. A usable code is passed to the presenter, whose wxLoginSuccess callback returns RESULT_OK
 * to the caller. loginType only switches the tip text and the prefix of each analytics event name.
 */
package com.dalnoria.poop.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.dalnoria.poop.R;
import com.dalnoria.poop.databinding.ActivityBuyLoginBinding;
import com.dalnoria.poop.mvp.contract.LoginContract;
import com.dalnoria.poop.mvp.presenter.LoginPresenter;
import com.dalnoria.poop.utils.EventUtil;
import com.dalnoria.poop.utils.VipUtil;
import com.jalmetec.common.base.CommonActivity;
import com.jalmetec.common.callback.BaseDisposableObserver;
import com.jalmetec.common.utils.ClickUtils;
import com.socks.library.KLog;

/**
 * 类描述：不管是购买 还是 会员中心点击的 都是走这个登录页面
 */
public class BuyLoginActivity extends CommonActivity<LoginContract.Presenter, ActivityBuyLoginBinding> implements LoginContract.View {

    /**
     * A value of 1 selects the membership variant, and any other value selects the purchase
     * variant. It defaults to 1 when the launching intent has no extra, as with BuyVipActivity's
     * request.
     */
    private int loginType;
    private String mCode;

    @Override
    protected LoginContract.Presenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initData() {
        loginType = getIntent().getIntExtra("loginType", 1);
        binding.tvTips.setText(loginType == 1 ? R.string.vip_login_desc : R.string.buy_login_desc);
        binding.llLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick())
                    return;
                EventUtil.event(BuyLoginActivity.this, loginType == 1 ? "vip_wechatlogin" : "buy_wechatlogin");
                // The progress indicator stays up after the SDK opens. It is hidden only when the
                // auth event arrives below, or right away if opening fails.
                showProgress("");
                if (VipUtil.wxLogin(BuyLoginActivity.this)) {
                    EventUtil.event(BuyLoginActivity.this, loginType == 1 ? "vip_wechatloginopensuccess" : "buy_wechatloginopensuccess");
                } else {
                    hideProgress();
                    EventUtil.event(BuyLoginActivity.this, loginType == 1 ? "vip_wechatloginopenfailed" : "buy_wechatloginopenfailed");
                    toast(R.string.wx_login_failed);
                }
            }
        });

        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mPresenter.registerEvent("EVENT_WX_AUTH_SUCCESS", String.class, new BaseDisposableObserver<String>() {
            @Override
            public void onNext(String code) {
                hideProgress();
                KLog.e("loginSuccess---->");
                mCode = code;
                // A null code becomes an empty string so the contains check below cannot throw.
                // The failure event still reports the raw value.
                if (mCode == null) {
                    mCode = "";
                }
                // An empty code, or one containing the marker text, is treated as a failed
                // authorisation and never reaches the presenter.
                if (TextUtils.isEmpty(mCode) || mCode.contains("错误")) {
                    //微信授权失败
                    EventUtil.event(BuyLoginActivity.this, loginType == 1 ? "vip_wechatAuthfailed" : "buy_wechatAuthfailed", code);
                    toast(R.string.wx_login_failed);
                } else {
                    EventUtil.event(BuyLoginActivity.this, loginType == 1 ? "vip_wechatAuthSuccess" : "buy_wechatAuthSuccess");
                    EventUtil.event(BuyLoginActivity.this, loginType == 1 ? "vip_wechathttpstart" : "buy_wechathttpstart");
                    mPresenter.wxLogin(loginType, mCode);
                }
            }
        });

    }

    @Override
    public void wxLoginSuccess() {
        EventUtil.event(BuyLoginActivity.this, loginType == 1 ? "vip_wechatloginsuccess" : "buy_wechatloginsuccess");
        // BuyVipActivity checks for RESULT_OK on request 1001 before deciding whether to pay.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean isEnableResize() {
        return false;
    }
}
