package com.dalnoria.poop.utils;

import android.content.Context;

import com.dalnoria.poop.app.App;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * WeChat login helper. The result comes back through WXEntryActivity as the RxBus event
 * "EVENT_WX_AUTH_SUCCESS".
 */
public class VipUtil {

    private static final String WX_AUTH_SCOPE = "snsapi_userinfo";
    private static final String WX_AUTH_STATE = "wx_login";

    /**
     * Opens WeChat for authorization.
     *
     * @return false when the API is not initialised, WeChat is missing, or the request could not
     * be sent; callers then show wx_login_failed.
     */
    public static boolean wxLogin(Context context) {
        IWXAPI api = App.getWxApi();
        if (api == null || !api.isWXAppInstalled()) {
            return false;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = WX_AUTH_SCOPE;
        req.state = WX_AUTH_STATE;
        return api.sendReq(req);
    }
}
