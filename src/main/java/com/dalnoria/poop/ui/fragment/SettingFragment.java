/*
 * Drives the settings screen, which shows membership state, a WeChat login row, a banner and links
 * to other screens. initData wires the click handlers and subscribes to "EVENT_PAY_SUCCESS", and
 * onResume redraws the user panel and banner. Tapping the login row first registers a one-shot
 * RxBus subscription to "EVENT_WX_AUTH_SUCCESS" and then launches the login. When an auth code
 * arrives, the presenter logs in. On success, wxLoginSuccess posts "EVENT_PAY_SUCCESS" so
 * setUserInfo runs again. The wxAuthObservable field is the shared state: it is replaced on each
 * tap and dropped after the first event or in onDestroy.
 */
package com.dalnoria.poop.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.jiajia.mvp.utils.RxBus;
import com.dalnoria.poop.R;
import com.dalnoria.poop.app.App;
import com.dalnoria.poop.databinding.FragmentSettingBinding;
import com.dalnoria.poop.mvp.contract.LoginContract;
import com.dalnoria.poop.mvp.presenter.LoginPresenter;
import com.dalnoria.poop.ui.activity.AboutActivity;
import com.dalnoria.poop.ui.activity.BuyVipActivity;
import com.dalnoria.poop.ui.activity.FeedbackActivity;
import com.dalnoria.poop.ui.activity.WebViewActivity;
import com.dalnoria.poop.utils.AdCallback;
import com.dalnoria.poop.utils.CsjAdUtil;
import com.dalnoria.poop.utils.EventUtil;
import com.dalnoria.poop.utils.VipUtil;
import com.jalmetec.common.base.CommonLazyFragment;
import com.jalmetec.common.callback.BaseDisposableObserver;
import com.jalmetec.common.model.UserData;
import com.jalmetec.common.model.UserInfo;
import com.jalmetec.common.utils.Utils;
import com.socks.library.KLog;

import io.reactivex.Observable;

public class SettingFragment extends CommonLazyFragment<LoginContract.Presenter, FragmentSettingBinding> implements LoginContract.View{
    /**
     * Current auth-event subscription. It is null until the first login tap; registerWxEvent
     * replaces it and unRegisterWxEvent releases it.
     */
    private Observable<String> wxAuthObservable;

    public static SettingFragment getInstance() {
        return new SettingFragment();
    }

    @Override
    protected LoginContract.Presenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initData() {
        binding.aboutUs.setOnClickListener(this);
        binding.question.setOnClickListener(this);
        binding.userAgreement.setOnClickListener(this);
        binding.privacyPolicy.setOnClickListener(this);
        binding.tvOpenVip.setOnClickListener(this);
        binding.wechatLogin.setOnClickListener(this);
        binding.wechatLogin.setImageVisible(true);
        binding.share.setOnClickListener(this);
        // appDesc2 is shown only when Utils.isZh() is true.
        binding.appDesc2.setVisibility(Utils.isZh()?View.VISIBLE:View.GONE);
        // Besides payment, wxLoginSuccess also posts this event, so one redraw path covers both
        // purchase and login.
        mPresenter.registerEvent("EVENT_PAY_SUCCESS", String.class, new BaseDisposableObserver<String>() {
            @Override
            public void onNext(String string) {
                setUserInfo();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading user data on every resume picks up changes made in other screens, such as a
        // purchase in BuyVipActivity.
        setUserInfo();
        showBanner();
    }

    private void setUserInfo(){
        UserInfo userInfo = UserData.getInstance().getUserInfo();
        boolean isOpenFeeAd = App.getShowAd(4);

        // The top block and login row show when the user is VIP or App.getShowAd(4) is true. For
        // example, a non-VIP user with that flag false sees neither.
        if(UserData.getInstance().isVip() || isOpenFeeAd){
            binding.llTop.setVisibility(View.VISIBLE);
            binding.wechatLogin.setVisibility(View.VISIBLE);
        }else {
            binding.llTop.setVisibility(View.GONE);
            binding.wechatLogin.setVisibility(View.GONE);
        }

        int vipDesc = R.string.vip_desc_1;
        // Text and the open button are set from VIP state first; the logged-out branch below may
        // override the text.
        if(UserData.getInstance().isVip()){
            vipDesc = R.string.vip_desc_2;
            binding.tvVipDesc.setText(vipDesc);
            binding.tvOpenVip.setVisibility(View.GONE);
        }else {
            vipDesc = R.string.vip_desc_1;
            binding.tvVipDesc.setText(vipDesc);
            binding.tvOpenVip.setVisibility(View.VISIBLE);
        }
        // A logged-in user sees avatar and nickname, and the click listener is removed so tapping
        // the row cannot start another login.
        if(userInfo != null){ //登录过
            binding.wechatLogin.setImageUri(userInfo.avatar);
            binding.wechatLogin.setContent(userInfo.nickname);
            binding.wechatLogin.setOnClickListener(null);
            binding.wechatLogin.setEnterHide(true);
        }else {
            // A logged-out VIP gets vip_desc_5 instead of vip_desc_2, while a non-VIP keeps
            // vip_desc_1. The listener is reattached because an earlier logged-in pass may have
            // cleared it.
            binding.tvVipDesc.setText(UserData.getInstance().isVip()? R.string.vip_desc_5:vipDesc);
            binding.tvOpenVip.setVisibility(UserData.getInstance().isVip()?View.GONE:View.VISIBLE);
            binding.wechatLogin.setEnterHide(false);
            binding.wechatLogin.setOnClickListener(this);
            binding.wechatLogin.setImageUri("res://"+App.getContext().getPackageName()+"/"+R.drawable.ic_avatar_default);
            binding.wechatLogin.setContent(R.string.wechat_login);
        }
    }

    private void showBanner(){
        // A VIP user, or App.getShowAd(3) being false, clears the container so a banner added on
        // an earlier resume disappears.
        if(UserData.getInstance().isVip() || !App.getShowAd(3)){
            binding.flContainer.removeAllViews();
            return;
        }
        CsjAdUtil.getInstance().showBanner(getActivity(), binding.flContainer, new AdCallback() {
            @Override
            public void onAdError() {

            }

            @Override
            public void onAdFinish() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Dispatches by view id; ids not listed here do nothing beyond super.onClick.
        switch (v.getId()){
            case R.id.about_us:
                ActivityUtils.startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.question:
                EventUtil.event(getContext(),"setting_feedback");
                ActivityUtils.startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.user_agreement:
                startActivity(new Intent(getContext(), WebViewActivity.class)
                        .putExtra("title",getString(R.string.user_policy_title))
                        .putExtra("url","http://docs.example/poop-term.html"));
                break;
            case R.id.privacy_policy:
                startActivity(new Intent(getContext(), WebViewActivity.class)
                        .putExtra("title",getString(R.string.policy_title))
                        .putExtra("url","http://docs.example/poop-privacy.html"));
                break;
            case R.id.share:
                EventUtil.event(getContext(),"setting_share");
                Utils.share(getContext(),"",R.drawable.ic_share);
                break;
            case R.id.tvOpenVip:
                EventUtil.event(getContext(),"setting_topvip");
                startActivity(new Intent(getContext(), BuyVipActivity.class));
                break;
            case R.id.wechatLogin:
                EventUtil.event(getContext(),"setting_wechatlogin");
                // The subscription is registered before launching, so a listener exists by the
                // time the auth result is posted.
                registerWxEvent();
                // A true result from wxLogin shows a progress indicator; the failure branch of the
                // auth callback is what hides it.
                if(VipUtil.wxLogin(getContext())){
                    EventUtil.event(getContext(),"setting_wechatloginopensuccess");
                    showProgress("");
                }else {
                    EventUtil.event(getContext(),"setting_wechatloginopenfailed");
                    toast(R.string.wx_login_failed);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a still-pending auth subscription so it does not outlive the fragment.
        unRegisterWxEvent();
    }

    private void unRegisterWxEvent(){
        if(wxAuthObservable != null){
            RxBus.get().unregister("EVENT_WX_AUTH_SUCCESS", wxAuthObservable);
        }
    }

    private void registerWxEvent(){
        // Unregistering first means repeated taps leave at most one live subscription.
        unRegisterWxEvent();
        wxAuthObservable = RxBus.get().register("EVENT_WX_AUTH_SUCCESS", String.class);
        wxAuthObservable.subscribe(new BaseDisposableObserver<String>() {
            @Override
            public void onNext(String code) {
                KLog.e("loginSuccess---->");
                // An empty code, or one containing the marker text, counts as a failed auth. Any
                // other code goes to the presenter with 2 as the first argument.
                if(TextUtils.isEmpty(code) || code.contains("错误")){
                    EventUtil.event(getContext(),"setting_wechatAuthfailed",code);
                    hideProgress();
                    toast(R.string.wx_login_failed);
                }else {
                    EventUtil.event(getContext(),"setting_wechatAuthSuccess");
                    EventUtil.event(getContext(),"setting_wechathttpstart");
                    mPresenter.wxLogin(2, code);
                }
                // One-shot: the subscription is released after the first event, whatever its
                // outcome.
                unRegisterWxEvent();
            }
        });
    }

    @Override
    public void wxLoginSuccess() {
        EventUtil.event(getContext(),"setting_wechatloginsuccess");
        // Reuses the subscription from initData to redraw the panel with the new user info.
        RxBus.get().post("EVENT_PAY_SUCCESS","");
        // Only non-VIP users get the dialog: onNo opens BuyVipActivity, and onYes only logs an
        // event.
        if(!UserData.getInstance().isVip()){
            ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(getString(R.string.vip_desc_3), getString(R.string.cancel), getString(R.string.open_vip1)).setOnDialogCallback(new ConfirmDialogFragment.OnDialogCallback() {
                @Override
                public void onYes() {
                    EventUtil.event(getContext(),"login_framecancel");
                }

                @Override
                public void onNo() {
                    EventUtil.event(getContext(),"login_framevip");
                    startActivity(new Intent(getContext(), BuyVipActivity.class));
                }
            });
            // A fresh UUID tag is used for each show.
            dialogFragment.show(getChildFragmentManager(), Utils.getUUID());
        }
    }
}
