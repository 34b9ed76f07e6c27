/*
 * Wraps the TTAdSdk ad library for three formats: a splash ad placed in a container, a rewarded
 * video, and a banner express ad. Each method builds an AdSlot, gets a TTAdNative for the activity
 * from the shared TTAdManager, and passes SDK events on to an AdCallback, which may be null. The
 * singleton holds one loaded rewarded video in mTTAd and mIsLoaded between calls. A preload call
 * fills them, a later showing call uses and clears them, and closing a shown video starts the next
 * preload.
 */
package com.dalnoria.poop.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.socks.library.KLog;

import java.util.List;

public class CsjAdUtil {
    //Rit配置文件
    static final String KEY_SLOT_ID_SPLASH = "YOUR_SPLASH_CODE_ID";//开屏Rit；
    static final String KEY_SLOT_ID_REWARD_VIDEO = "YOUR_REWARD_VIDEO_CODE_ID";//激励视频；
    static final String KEY_SLOT_ID_BANNER = "YOUR_BANNER_CODE_ID";//banner
    /**
     * Created on the first getInstance call.
     */
    private static CsjAdUtil csjAdUtil;
    /**
     * The rewarded video loaded by a preload call, kept until a showing call uses it; null when no
     * video is waiting.
     */
    private TTRewardVideoAd mTTAd;
    /**
     * Set to true together with mTTAd when a load succeeds and back to false once the video is
     * shown; a showing call uses the stored video only when both are set.
     */
    private boolean mIsLoaded;

    /**
     * Creates the instance on the first call; the second check inside the lock means two threads
     * that both pass the first check still make only one.
     */
    public static CsjAdUtil getInstance() {
        if (csjAdUtil == null) {
            synchronized (CsjAdUtil.class) {
                if (csjAdUtil == null) {
                    csjAdUtil = new CsjAdUtil();
                }
            }
        }
        return csjAdUtil;
    }

    /**
     *  展示穿山甲开屏
     *  flContainer：开屏广告容器
     *
     */
    public void showSplashAd(Activity context, FrameLayout flContainer, AdCallback splashAdListener) {
        // The screen size in pixels becomes the accepted image size, so the splash is requested at
        // full-screen size.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        AdSlot adSlot = new AdSlot.Builder()
                //必选参数，设置广告位id
                .setCodeId(KEY_SLOT_ID_SPLASH)
                //期望的图片尺寸，取屏幕宽高
                .setImageAcceptedSize(displayMetrics.widthPixels, displayMetrics.heightPixels)
                //广告数量，开屏仅支持设置1个
                .setAdCount(1)
                //广告方向，设置期望视频的播放方向: TTAdConstant.HORIZONTAL或TTAdConstant.VERTICAL
                .setOrientation(TTAdConstant.VERTICAL)
                .setMediaExtra("media_extra")
                .build();
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative ttAdNative = ttAdManager.createAdNative(context);
        //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            // Load failure and timeout each report once. Neither one calls onAdFinish, so a caller
            // waiting for onAdFinish has to handle these too. onAdTimeout does nothing unless the
            // callback overrides it.
            @Override
            public void onError(int errCode, String errMsg) {
                KLog.e("onError--->" + errMsg);
                if (splashAdListener != null) {
                    splashAdListener.onAdError();
                }
            }

            @Override
            public void onTimeout() {
                KLog.e("onTimeout--->");
                if (splashAdListener != null) {
                    splashAdListener.onAdTimeout();
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd csjSplashAd) {
                //获取SplashView
                if (csjSplashAd == null) {
                    // A null ad returns without calling the callback, so nothing more is reported
                    // for this request.
                    return;
                }
                csjSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        KLog.e("onAdShow--->");
                        if (splashAdListener != null) {
                            splashAdListener.onAdShow();
                        }
                    }

                    // Skipping and the countdown running out both end in onAdFinish; clicks are
                    // not passed on.
                    @Override
                    public void onAdSkip() {
                        KLog.e("onAdSkip--->");
                        if (splashAdListener != null) {
                            splashAdListener.onAdFinish();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        KLog.e("onAdTimeOver--->");
                        if (splashAdListener != null) {
                            splashAdListener.onAdFinish();
                        }
                    }
                });
                final View splashView = csjSplashAd.getSplashView();
                // The view is added only while the activity is still running; after that the
                // loaded ad is dropped and no callback fires.
                if (!context.isFinishing()) {
                    // Anything already in the container is cleared so only this splash view is
                    // shown.
                    flContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中,注意开屏广告view：width >=70%屏幕宽；height >=50%屏幕高
                    flContainer.addView(splashView);
                }
            }
        });
    }

    /**
     * 广告展示条件：
     * 1.视频加载失败或未加载到视频：
     * 2.视频加载到，展示普通激励视频；
     *
     * @param preLoad boolean:表示是否预加载视频，这个参数一般不需要更改；
     */
    public void showRewardAd(boolean preLoad, Activity activity, String rewardType, AdCallback adCallback) {
        // Uses the stored video only when a load has finished and this is a showing call. A
        // preload call, or a showing call with nothing stored, goes to the load branch instead.
        if (mTTAd != null && mIsLoaded && !preLoad) {
            mTTAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdShow() {
                    KLog.e("csj reward onAdShow");
                }

                @Override
                public void onAdVideoBarClick() {
                    KLog.e("csj reward onAdVideoBarClick");
                }

                @Override
                public void onAdClose() {
                    KLog.e("csj reward onAdClose");
                    // Closing the video starts a preload with no callback, so the next showing
                    // call can take the stored branch at once.
                    showRewardAd(true, activity, rewardType, null);
                }

                @Override
                public void onVideoComplete() {
                    KLog.e("csj reward onVideoComplete");
                }

                @Override
                public void onVideoError() {
                    KLog.e("csj reward onVideoError");
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    // onAdFinish fires only when the reward is verified. Closing or skipping
                    // without this event calls nothing.
                    KLog.e("csj reward onRewardVerify" + rewardVerify + "------" + rewardAmount + "------" + rewardName + "------" + errorCode + "------" + errorMsg);
                    if (adCallback != null && rewardVerify) {
                        adCallback.onAdFinish();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    KLog.e("csj reward onSkippedVideo");
                }
            });
            // Cleared right after showing, so each loaded video is shown at most once and the next
            // showing call has to load or use a new preload.
            mTTAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "");
            mTTAd = null;
            mIsLoaded = false;
        } else {
            //初始化穿山甲激励视频配置参数
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(KEY_SLOT_ID_REWARD_VIDEO) //广告位id
                    .setSupportDeepLink(true)
                    .setAdCount(2) //请求广告数量为1到3条
                    .setImageAcceptedSize(displayMetrics.widthPixels, displayMetrics.heightPixels)//期望的图片尺寸，取屏幕宽高
                    .setOrientation(TTAdConstant.VERTICAL)
                    .build();
            TTAdManager ttAdManager = TTAdSdk.getAdManager();
            TTAdNative ttAdNative = ttAdManager.createAdNative(activity);
            // In the load branch the outcome arrives later through this listener; the method
            // returns before any of it runs.
            ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    KLog.e("csj reward onError");
                    // Preloads started from onAdClose pass a null callback, so their failures are
                    // only logged.
                    if (adCallback != null) {
                        adCallback.onAdError();
                    }
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    KLog.e("csj reward onRewardVideoAdLoad");
                    // Storing the ad here is what a later showing call finds. For a preload call
                    // this is where the work ends.
                    mIsLoaded = true;
                    mTTAd = ad;
                }

                @Override
                public void onRewardVideoCached() {
                    KLog.e("csj reward onRewardVideoCached");
                    // A showing call that found nothing stored shows its video here, once it is
                    // cached. A preload only keeps the video for later. The listener matches the
                    // one in the showing branch above, including the preload on close and
                    // onAdFinish only on a verified reward.
                    if (mTTAd != null && mIsLoaded && !preLoad) {
                        mTTAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                            @Override
                            public void onAdShow() {
                                KLog.e("csj reward onAdShow");
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                KLog.e("csj reward onAdVideoBarClick");
                            }

                            @Override
                            public void onAdClose() {
                                KLog.e("csj reward onAdClose");
                                showRewardAd(true, activity, rewardType, null);
                            }

                            @Override
                            public void onVideoComplete() {
                                KLog.e("csj reward onVideoComplete");
                            }

                            @Override
                            public void onVideoError() {
                                KLog.e("csj reward onVideoError");
                            }

                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                                KLog.e("csj reward onRewardVerify" + rewardVerify + "------" + rewardAmount + "------" + rewardName + "------" + errorCode + "------" + errorMsg);
                                if (adCallback != null && rewardVerify) {
                                    adCallback.onAdFinish();
                                }
                            }

                            @Override
                            public void onSkippedVideo() {
                                KLog.e("csj reward onSkippedVideo");
                            }
                        });
                        // Cleared after showing, as in the showing branch, so the cached video is
                        // not shown twice.
                        mTTAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "");
                        mTTAd = null;
                        mIsLoaded = false;
                    }
                }
            });
        }

    }

    /**
     * 展示banner广告
     *
     * @param groupExpressContainer 承载广告的父级布局对应的view；
     */
    public void showBanner(Activity activity,FrameLayout groupExpressContainer,AdCallback adCallback) {
        // The width is the app screen width converted from pixels to dp, passed with a height of
        // 0.
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(KEY_SLOT_ID_BANNER)
                .setSupportDeepLink(true)
                //请求广告数量为1到3条
                .setAdCount(2)
                //期望模板广告view的size，单位dp
                .setExpressViewAcceptedSize(SizeUtils.px2dp(ScreenUtils.getAppScreenWidth()), 0.0F)
                .build();
        //创建TTAdNative对象,用于调用广告请求接口
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative ttAdNative = ttAdManager.createAdNative(activity);
        //请求广告，对请求回调的广告作渲染处理
        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                KLog.e("csj banner onError----" + code + "-----" + message);
                 if(adCallback != null){
                     adCallback.onAdError();
                 }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                KLog.e("csj banner onRewardVideoAdLoad");
                // A null or empty list returns without calling the callback.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is rendered, even though two are requested.
                TTNativeExpressAd expressAd = ads.get(0);
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        KLog.e("csj banner onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        KLog.e("csj banner onAdShow");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        KLog.e("csj banner onRenderFail");
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        KLog.e("csj banner onRenderSuccess");
                        // The container is emptied only after a successful render, so earlier
                        // contents stay until a new banner is ready. Here onAdFinish means the
                        // banner is on screen.
                        groupExpressContainer.removeAllViews();
                        groupExpressContainer.addView(view);
                        if(adCallback != null){
                            adCallback.onAdFinish();
                        }
                    }
                });
                // The result of rendering comes back through the listener set above.
                expressAd.render();
            }
        });
    }

}
