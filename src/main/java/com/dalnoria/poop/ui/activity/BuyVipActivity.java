/*
 * Membership purchase screen that shows the price and lets the user pick WeChat Pay or Alipay. It
 * asks the presenter for an order and hands the returned parameters to the chosen SDK. Outcomes
 * come back as EVENT_APP_PAY_SUCCESS and EVENT_APP_PAY_FAILED bus events. Success marks the user
 * as a member, broadcasts EVENT_PAY_SUCCESS and closes the screen. A user who is not logged in is
 * first sent to BuyLoginActivity. onActivityResult then either closes, if the login revealed an
 * existing membership, or goes straight on to payment.
 */
package com.dalnoria.poop.ui.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.jiajia.mvp.utils.RxBus;
import com.jiajia.mvp.utils.SpUtil;
import com.dalnoria.poop.R;
import com.dalnoria.poop.app.App;
import com.dalnoria.poop.bean.VipPrice;
import com.dalnoria.poop.databinding.ActivityBuyVipBinding;
import com.dalnoria.poop.mvp.contract.BuyVipContract;
import com.dalnoria.poop.mvp.presenter.BuyPresenter;
import com.dalnoria.poop.utils.EventUtil;
import com.jalmetec.common.base.CommonActivity;
import com.jalmetec.common.callback.BaseDisposableObserver;
import com.jalmetec.common.model.UserData;
import com.jalmetec.common.model.UserInfo;
import com.jalmetec.common.utils.ClickUtils;
import com.jalmetec.common.utils.DateUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

public class BuyVipActivity extends CommonActivity<BuyVipContract.Presenter, ActivityBuyVipBinding> implements BuyVipContract.View {

    @Override
    protected BuyVipContract.Presenter initPresenter() {
        return new BuyPresenter(BuyVipActivity.this);
    }

    @Override
    protected void initData() {
        // The date is stored only once, the first time this screen opens. showVipPrice compares
        // today's date against it.
        if (TextUtils.isEmpty(SpUtil.readString("showPriceDate")))
            SpUtil.writeString("showPriceDate", DateUtils.date2String(System.currentTimeMillis(), DateUtils.YMD_FORMAT));

        // WeChat Pay is preselected. pay() reads this selection state to choose payment type 1 or
        // 2.
        binding.llWechat.setSelected(true);
        binding.llWechat.setOnClickListener(this);
        binding.llAli.setOnClickListener(this);
        binding.tvPay.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);

        mPresenter.getVipPrice();

        mPresenter.registerEvent("EVENT_APP_PAY_SUCCESS", String.class, new BaseDisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                // A logged-in user's stored profile is flagged as a member. Without a login, the
                // purchase is only remembered in the isPay preference.
                if (UserData.getInstance().isLogin()) {
                    UserInfo info = UserData.getInstance().getUserInfo();
                    info.vip = true;
                    UserData.getInstance().setUserInfo(info);
                } else {
                    SpUtil.writeBoolean("isPay", true);
                }
                // finish() inside paySuccess only schedules closing, so the analytics event below
                // still fires.
                paySuccess();

                // The event payload decides the channel: any text containing "wechat" counts as
                // WeChat, and everything else as Alipay.
                if(s.contains("wechat")){
                    EventUtil.event(BuyVipActivity.this,"vip_wechatpaysuccess");
                }else{
                    EventUtil.event(BuyVipActivity.this,"vip_alipaysuccess");
                }

            }
        });

        mPresenter.registerEvent("EVENT_APP_PAY_FAILED", String.class, new BaseDisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                if(s.contains("wechat")){
                    EventUtil.event(BuyVipActivity.this,"vip_wechatpayfail",s);
                }else{
                    EventUtil.event(BuyVipActivity.this,"vip_alipayfail",s);
                }
            }
        });

    }


    @Override
    public void showVipPrice(VipPrice vipPrice) {
        // the first-day price is shown only on the date the price was first displayed
        String price;
        // dictValue is shown for the whole of the day stored in showPriceDate, and dictValue1 on
        // every later day. dictLabel is always shown struck through as the reference price.
        if (DateUtils.date2String(System.currentTimeMillis(), DateUtils.YMD_FORMAT).equals(SpUtil.readString("showPriceDate"))) {
            price = vipPrice.dictValue;
        } else {
            price = vipPrice.dictValue1;
        }
        String old = "<s><font color = '#C63D3D'>" + getString(R.string.replace_money, vipPrice.dictLabel) + "</font></s><br/>";
        String news = "<font color = '#C63D3D'>" + getString(R.string.replace_money, price) + "</font>";
        binding.tvVipDesc.setText(Html.fromHtml(getString(R.string.vip_desc, old, news)));
    }

    @Override
    public void showOrderData(int payType, Map<String, String> map) {
        // Type 1 is the WeChat order, and each PayReq field is copied from the map key of the same
        // meaning. If sendReq returns false, a payment-failed toast is shown.
        if (payType == 1) {
            EventUtil.event(BuyVipActivity.this,"vip_openwechat");
            final PayReq req = new PayReq();
            req.appId = map.get("appid");
            req.partnerId = map.get("partnerid");
            req.packageValue = map.get("package");
            req.prepayId = map.get("prepayid");
            req.nonceStr = map.get("noncestr");
            req.timeStamp = map.get("timestamp");
            req.sign = map.get("sign");
            if (!App.getWxApi().sendReq(req)) {
                toast(R.string.pay_failed);
            }
        } else {
            // Any other type is treated as Alipay. The order string and a PayTask bound to this
            // activity go to the presenter.
            EventUtil.event(BuyVipActivity.this,"vip_openalipay");
            String aliPay = map.get("aliPay");
            mPresenter.aliPay(aliPay, new PayTask(BuyVipActivity.this));
        }
    }

    @Override
    public void paySuccess() {
        RxBus.get().post("EVENT_PAY_SUCCESS", "EVENT_PAY_SUCCESS");
        finish();
    }

    @Override
    public void aliPayResult(boolean success) {
        EventUtil.event(BuyVipActivity.this, success ? "vip_alipaypaysuccess" : "vip_alipaypayfail");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.llWechat) {
            EventUtil.event(BuyVipActivity.this, "vip_wechat");
            binding.llWechat.setSelected(true);
            binding.llAli.setSelected(false);
        } else if (view.getId() == R.id.llAli) {
            EventUtil.event(BuyVipActivity.this, "vip_alipay");
            binding.llWechat.setSelected(false);
            binding.llAli.setSelected(true);
        } else if (view.getId() == R.id.tvPay) {
            // Only the pay button is guarded against fast repeated taps, so a double tap cannot
            // start two orders or two login screens.
            if (ClickUtils.isFastDoubleClick())
                return;
            EventUtil.event(BuyVipActivity.this, "vip_upgrade");
            if (!UserData.getInstance().isLogin()) {
                EventUtil.event(BuyVipActivity.this, "vip_showwechatlogin");
                // The intent carries no loginType, so BuyLoginActivity falls back to its default
                // of 1, the membership variant.
                Intent intent = new Intent(this, BuyLoginActivity.class);
                startActivityForResult(intent, 1001);
                return;
            }
            pay();
        } else if (view.getId() == R.id.ivClose) {
            EventUtil.event(BuyVipActivity.this, "vip_close");
            finish();
        }
    }

    private void pay() {
        EventUtil.event(BuyVipActivity.this,"vip_buyhttpstart");
        mPresenter.openVip(binding.llWechat.isSelected() ? 1 : 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // After login the user may already be a member, in which case no purchase is made.
            // Otherwise payment starts immediately with the currently selected method.
            if (UserData.getInstance().isVip()) {
                RxBus.get().post("EVENT_PAY_SUCCESS", "EVENT_PAY_SUCCESS");
                toast(R.string.vip_desc_2);
                finish();
            } else {
                toast(R.string.vip_desc_7);
                pay();
            }
        }
    }
}
