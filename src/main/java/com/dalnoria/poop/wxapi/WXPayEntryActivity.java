/*
 * Receives WeChat Open SDK callbacks for payment results, shows a toast, publishes an RxBus event
 * and then closes. Both onCreate and onNewIntent pass the launching intent to the shared IWXAPI
 * from App.getWxApi(), which calls back onResp on this activity.
 */
package com.dalnoria.poop.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jiajia.mvp.utils.RxBus;
import com.jiajia.mvp.utils.ToastUtils;
import com.dalnoria.poop.R;
import com.dalnoria.poop.app.App;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so a later getIntent() returns this newest one instead of the
        // one that created the activity.
        setIntent(intent);
        App.getWxApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses other than payment results post no toast or event, but the activity still
        // finishes below.
        if (baseResp instanceof PayResp) {
            // Every code other than success and user cancel is treated as failure.
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtils.toastShort(this, R.string.pay_success);
                //微信支付成功，通过RxBus发送支付方式
                RxBus.get().post("EVENT_APP_PAY_SUCCESS", "wechat");
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.toastShort(this, R.string.pay_cancel);
                // Failure payload format: "wechat:" followed by the cancel text.
                RxBus.get().post("EVENT_APP_PAY_FAILED", "wechat:" + getString(R.string.pay_cancel));
            } else {
                ToastUtils.toastShort(this, R.string.pay_failed);
                // Failure payload format: "wechat:<failed text>:<errCode>,<errStr>".
                RxBus.get().post("EVENT_APP_PAY_FAILED", "wechat:" + getString(R.string.pay_failed) + ":" + baseResp.errCode + "," + baseResp.errStr);
            }
        }
        // Runs for every response, so the activity never stays on screen after handling a result.
        finish();
    }
}
