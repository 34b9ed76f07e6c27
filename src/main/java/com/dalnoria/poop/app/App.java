/*
 * Application subclass that keeps app-wide singletons in static fields. onCreate only records the
 * instance, while init() builds the API client, WeChat API, logging, database, Fresco, TCAgent
 * analytics, device UUID and ad SDK. init is not called from onCreate here, so getApi, getWxApi
 * and getDao depend on it having run first; until then the first two return null. Ad switches live
 * in a static map filled by setShowAd and read by getShowAd, alongside a persisted first-show
 * flag.
 */
package com.dalnoria.poop.app;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.jiajia.mvp.utils.SpUtil;
import com.dalnoria.poop.BuildConfig;
import com.dalnoria.poop.api.ApiService;
import com.dalnoria.poop.bean.AdType;
import com.dalnoria.poop.bean.dao.ShitPropertyBeanDao;
import com.dalnoria.poop.db.DaoManager;
import com.jalmetec.common.http.retrofit.RetrofitManager;
import com.jalmetec.common.utils.Utils;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

/**
 * 全局app配置
 */
public class App extends com.jalmetec.common.app.App {

    /**
     * Set in onCreate; getContext returns it, and init passes it to TTAdSdk.
     */
    private static App app;
    private static IWXAPI iWxapi;
    private static ApiService api;
    public static Gson gson = new Gson();
    private static Map<String, AdType> showAd;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public void init() {
        // The system property "poop.api.url" points the app at another backend (e.g. a local one).
        api = RetrofitManager.getInstance().getApiService(System.getProperty("poop.api.url", "http://203.0.113.10:61773/"),
                ApiService.class);

        iWxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        KLog.init(BuildConfig.DEBUG);
        DaoManager.getInstance().init(getApplicationContext());
        Fresco.initialize(this);
        TCAgent.init(this);
        TCAgent.setReportUncaughtExceptions(true);

        // A UUID is generated only when none is stored, so the same value is kept across launches.
        String uuid = SpUtil.readString("uuid");
        if (TextUtils.isEmpty(uuid)) {
            SpUtil.writeString("uuid", Utils.getUUID());
        }

        TTAdConfig config = new TTAdConfig.Builder()
                .appId("YOUR_PANGLE_APP_ID")
                .appName(AppUtils.getAppName())
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(false)
                .supportMultiProcess(false)
                .asyncInit(true)
                .build();
        TTAdSdk.init(getContext(), config);
    }

    public static IWXAPI getWxApi() {
        return iWxapi;
    }

    /**
     * True only when the caller passes true and setShowAd has earlier stored the first-show flag;
     * nothing here sets that flag back to false.
     */
    public static boolean isShowAd(boolean isFirstShow) {
        return isFirstShow && SpUtil.readBoolean("isFirstShowAd");
    }

    public static Map<String, AdType> getShowAd() {
        return showAd;
    }

    /**
     * Keys are type numbers as strings, so type 2 looks up "2"; a missing map or a missing entry
     * counts as off.
     */
    public static boolean getShowAd(int type) {
        if (showAd == null) {
            return false;
        }
        AdType adType = showAd.get(String.valueOf(type));
        return adType != null && adType.getStatus();
    }

    public static void setShowAd(Map<String, AdType> map, boolean isFirstShowAd) {
        if (isFirstShowAd) {
            SpUtil.writeBoolean("isFirstShowAd", true);
        }
        showAd = map;
    }

    public static ApiService getApi() {
        return api;
    }

    public static App getContext() {
        return app;
    }

    public static ShitPropertyBeanDao getDao() {
        return DaoManager.getInstance().getDaoSession().getShitPropertyBeanDao();
    }
}
