// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves here.
// No ad service can be reached here: every load request answers its listener's
// onError(NO_AD_CODE, NO_AD_MESSAGE), posted to the main looper (asynchronous, as the real
// service is), so the app goes on as if no ad was available.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TTAdSdk {

    public static final int NO_AD_CODE = 20001;
    public static final String NO_AD_MESSAGE = "no ad: ad service not available";
    /** Code ids of the ad requests made, in order (for tests). */
    public static final List<String> REQUESTS = new CopyOnWriteArrayList<>();
    /** The slots of those requests, in the same order (for tests). */
    public static final List<AdSlot> SLOTS = new CopyOnWriteArrayList<>();
    private static final String TAG = "TTAdSdk";
    private static TTAdConfig sConfig;

    private static final TTAdNative NO_AD = new TTAdNative() {
        @Override
        public void loadSplashAd(AdSlot adSlot, SplashAdListener listener) {
            request(adSlot);
            main().post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            request(adSlot);
            main().post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
        }

        @Override
        public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            request(adSlot);
            main().post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
        }
    };

    private static final TTAdManager MANAGER = context -> NO_AD;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
        Log.i(TAG, "init appId=" + (config == null ? null : config.getAppId()) + " (no ad service)");
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    private static void request(AdSlot adSlot) {
        String codeId = adSlot == null ? null : adSlot.getCodeId();
        REQUESTS.add(String.valueOf(codeId));
        SLOTS.add(adSlot);
        Log.i(TAG, "ad request " + codeId + " -> no ad");
    }
}
