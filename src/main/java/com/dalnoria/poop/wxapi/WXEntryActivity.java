package com.dalnoria.poop.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jiajia.mvp.utils.RxBus;
import com.dalnoria.poop.app.App;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Receives WeChat login results. The WeChat SDK looks this activity up by this class name in the
 * app's wxapi package.
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        App.getWxApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp) {
            // Success and failure go out on the same event; subscribers treat an empty payload or
            // one containing "错误" as a failure, e.g. "微信授权错误:-2" for a user cancel.
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                String code = ((SendAuth.Resp) baseResp).code;
                // A missing code is sent as "", which subscribers read as a failure.
                RxBus.get().post("EVENT_WX_AUTH_SUCCESS", code == null ? "" : code);
            } else {
                RxBus.get().post("EVENT_WX_AUTH_SUCCESS", "微信授权错误:" + baseResp.errCode);
            }
        }
        // The activity only relays results, so it closes after every response.
        finish();
    }
}
