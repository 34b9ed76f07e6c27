/*
 * Robolectric tests for SettingFragment in MainActivity and for the VIP purchase in BuyVipActivity
 * and BuyLoginActivity, with the WeChat and Alipay answers they wait for. Ad flags go in through
 * App.setShowAd before the screens start, and setUp turns type "4" on. WeChat answers are given by
 * building WXEntryActivity or WXPayEntryActivity and calling onResp on it directly.
 * TTAdSdk.REQUESTS, TTAdSdk.SLOTS and TCAgent.EVENTS collect the ad requests and analytics events,
 * and the tests assert on those lists. The main field holds the latest MainActivity controller,
 * which resume() and share() depend on.
 */
package com.dalnoria.poop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dalnoria.poop.app.App;
import com.dalnoria.poop.bean.AdType;
import com.dalnoria.poop.ui.activity.AboutActivity;
import com.dalnoria.poop.ui.activity.BuyLoginActivity;
import com.dalnoria.poop.ui.activity.BuyVipActivity;
import com.dalnoria.poop.ui.activity.MainActivity;
import com.dalnoria.poop.ui.activity.SplashActivity;
import com.dalnoria.poop.ui.activity.WebViewActivity;
import com.dalnoria.poop.ui.fragment.ConfirmDialogFragment;
import com.dalnoria.poop.ui.fragment.SettingFragment;
import com.dalnoria.poop.ui.fragment.WebViewFragment;
import com.dalnoria.poop.utils.LanguageUtil;
import com.dalnoria.poop.wxapi.WXEntryActivity;
import com.dalnoria.poop.wxapi.WXPayEntryActivity;
import com.jalmetec.common.model.AppConstant;
import com.jalmetec.common.model.UserData;
import com.jalmetec.common.model.UserInfo;
import com.jiajia.mvp.utils.SpUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tendcloud.tenddata.TCAgent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The settings tab and the VIP purchase, with the ads and the analytics they pass through.
 */
public class SettingsVipTest extends AppTest {

    /**
     * Set by openSettings() or by the ads test; resume(), share() and the started-intent checks
     * read it, so it must be set first.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        initApp();
        // With type "4" on, a guest sees the VIP header; vipHeaderFollowsTheUser checks it both on
        // and off.
        flags("4");
    }

    // ---- settings tab ----

    /** The header for a guest, a paying guest and a logged-in VIP; its button opens BuyVip. */
    @Test
    public void vipHeaderFollowsTheUser() {
        // With no ad type on, a guest sees no header.
        flags();
        SettingFragment settings = openSettings();
        assertEquals(View.GONE, view(settings, R.id.llTop).getVisibility());

        flags("4");
        // New flags take effect only once the fragment resumes, so each change is followed by
        // resume().
        resume();
        assertEquals(View.VISIBLE, view(settings, R.id.llTop).getVisibility());
        assertEquals(str(R.string.vip_desc_1), text(settings, R.id.tvVipDesc));
        assertEquals(str(R.string.wechat_login), rowTitle(settings));
        view(settings, R.id.tvOpenVip).performClick();
        assertStarted(BuyVipActivity.class, shadowOf(main.get()).getNextStartedActivity());
        assertTrue(TCAgent.EVENTS.contains("event:setting_topvip"));

        flags();
        // A paying guest sees the header with vip_desc_5 and no open button, even with every ad
        // type off.
        SpUtil.writeBoolean(AppConstant.IS_PAY, true);
        resume();
        assertEquals(View.VISIBLE, view(settings, R.id.llTop).getVisibility());
        assertEquals(str(R.string.vip_desc_5), text(settings, R.id.tvVipDesc));
        assertEquals(View.GONE, view(settings, R.id.tvOpenVip).getVisibility());

        SpUtil.writeBoolean(AppConstant.IS_PAY, false);
        // IS_PAY is cleared first, so it is the logged-in VIP that sets vip_desc_2 and the
        // nickname row.
        UserInfo vip = login(true);
        resume();
        assertEquals(str(R.string.vip_desc_2), text(settings, R.id.tvVipDesc));
        assertEquals(View.GONE, view(settings, R.id.tvOpenVip).getVisibility());
        assertEquals(vip.nickname, rowTitle(settings));
    }

    /**
     * Without the WeChat app the request does not go out; a cancelled answer fails, an
     * answer with a code logs in and the row shows the user, then the upsell.
     */
    @Test
    public void wechatLoginFromSettings() {
        SettingFragment settings = openSettings();
        View row = view(settings, R.id.wechatLogin);
        // The first click cannot send the request, so it toasts wx_login_failed and logs the
        // open-failed event.
        row.performClick();
        assertEquals(str(R.string.wx_login_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(TCAgent.EVENTS.contains("event:setting_wechatloginopenfailed"));

        // Clears the earlier toast so that the next check sees a toast shown by the cancelled
        // answer.
        ShadowToast.reset();
        assertTrue(answerAuth(BaseResp.ErrCode.ERR_USER_CANCEL, null).isFinishing());
        assertEquals(str(R.string.wx_login_failed), ShadowToast.getTextOfLatestToast());
        // Matched by prefix, since the event name carries more text after the bar.
        assertTrue(hasEvent("event:setting_wechatAuthfailed|"));
        assertFalse(UserData.getInstance().isLogin());

        row.performClick();
        answerAuth(BaseResp.ErrCode.ERR_OK, "code-settings");
        // Login finishes asynchronously through the backend, so the test waits until the user is
        // logged in and the row shows the nickname.
        waitUntil(() -> UserData.getInstance().isLogin()
                && UserData.getInstance().getUserInfo().nickname.equals(rowTitle(settings)));
        // Once logged in, the row has no click listener and its arrow is hidden.
        assertFalse(row.hasOnClickListeners());
        assertEquals(View.GONE, row.findViewById(R.id.ivEnter).getVisibility());
        assertEquals(str(R.string.vip_desc_1), text(settings, R.id.tvVipDesc));
        assertTrue(TCAgent.EVENTS.contains("event:setting_wechatloginsuccess"));
        ConfirmDialogFragment upsell = null;
        // Keeps the last ConfirmDialogFragment among the child fragments; none found leaves it
        // null, and the assertion fails.
        for (Fragment f : settings.getChildFragmentManager().getFragments()) {
            upsell = f instanceof ConfirmDialogFragment ? (ConfirmDialogFragment) f : upsell;
        }
        assertNotNull(upsell);
        assertEquals(str(R.string.vip_desc_3), ((TextView) upsell.getView().findViewById(R.id.tvContent)).getText().toString());
    }

    /** About opens AboutActivity with the version; back closes it. */
    @Test
    public void aboutOpensAndCloses() {
        SettingFragment settings = openSettings();
        view(settings, R.id.about_us).performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertStarted(AboutActivity.class, next);
        // Built from the intent that settings started, so it gets the same extras.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        TextView version = about.findViewById(R.id.et_text);
        // The text ends with a space and the build's version name.
        assertTrue(version.getText().toString().endsWith(" " + BuildConfig.VERSION_NAME));
        about.findViewById(R.id.iv_back).performClick();
        assertTrue(about.isFinishing());
    }

    /** The agreement and privacy rows open the web page with its title. */
    @Test
    public void agreementAndPrivacyOpenTheirPages() {
        SettingFragment settings = openSettings();
        // Each pair holds a row id and the title string its page must show.
        int[][] rows = {{R.id.user_agreement, R.string.user_policy_title}, {R.id.privacy_policy, R.string.policy_title}};
        String[] urls = {"http://docs.example/poop-term.html", "http://docs.example/poop-privacy.html"};
        for (int i = 0; i < rows.length; i++) {
            view(settings, rows[i][0]).performClick();
            Intent next = shadowOf(main.get()).getNextStartedActivity();
            assertStarted(WebViewActivity.class, next);
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
            assertEquals(str(rows[i][1]), ((TextView) web.findViewById(R.id.title)).getText().toString());
            WebViewFragment page = StartApp.find(web, WebViewFragment.class);
            // The WebView is taken as the first child of the fragment's content container.
            WebView webView = (WebView) ((ViewGroup) page.getView().findViewById(R.id.content)).getChildAt(0);
            assertEquals(urls[i], shadowOf(webView).getLastLoadedUrl());
        }
    }

    /** Outside Chinese, share sends the text with the store link. */
    @Test
    public void shareSendsTheStoreLink() {
        SettingFragment settings = openSettings();
        // appDesc2 is hidden in the default locale and shown in Chinese, as the next test checks.
        assertEquals(View.GONE, view(settings, R.id.appDesc2).getVisibility());
        Intent send = share(settings);
        assertEquals("text/plain", send.getType());
        // The shared text is share_tips formatted with the app's store link.
        assertEquals(main.get().getString(R.string.share_tips,
                        "https://play.google.com/store/apps/details?id=com.dalnoria.poop"),
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(TCAgent.EVENTS.contains("event:setting_share"));
    }

    /**
     * In Chinese, share sends the image, written to the cache. A string read in
     * English on the side leaves the app in Chinese.
     */
    @Test
    @Config(qualifiers = "zh")
    public void shareSendsTheImageInChinese() {
        // Reads one string in English while the qualifiers are zh; appDesc2 being visible below
        // shows the app stays in Chinese.
        assertEquals("Log in with WeChat", LanguageUtil.getStringToEnglish(App.getContext(), R.string.wechat_login));
        SettingFragment settings = openSettings();
        assertEquals(View.VISIBLE, view(settings, R.id.appDesc2).getVisibility());
        Intent send = share(settings);
        assertEquals("image/*", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(image);
        assertTrue(image.toString().endsWith("image_share.png"));
        // The image must have been written to the cache directory and must not be empty.
        assertTrue(new File(main.get().getCacheDir(), "image_share.png").length() > 0);
    }

    /**
     * Splash, reward and banner ads go to the ad service, which has none, and
     * the screens go on; events and page tracking reach the analytics agent. The banner asks for
     * the screen's width in dp.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void adsFindNoneAndTheAppGoesOn() {
        // With isNotFirst set before the splash starts, the splash goes on to MainActivity as
        // checked below.
        SpUtil.writeBoolean("isNotFirst", true);
        ActivityController<SplashActivity> splashController = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = splashController.get();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // By then, only the splash ad has been requested.
        assertEquals(List.of("YOUR_SPLASH_CODE_ID"), TTAdSdk.REQUESTS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertStarted(MainActivity.class, next);
        assertTrue(splash.isFinishing());
        // The splash is destroyed so that it does not run on alongside MainActivity.
        splashController.pause().stop().destroy();

        main = Robolectric.buildActivity(MainActivity.class, next).setup();
        assertTrue(TTAdSdk.REQUESTS.contains("YOUR_REWARD_VIDEO_CODE_ID"));
        main.get().findViewById(R.id.rb_tab_setting).performClick();
        SettingFragment settings = StartApp.find(main.get(), SettingFragment.class);
        assertTrue(TTAdSdk.REQUESTS.contains("YOUR_BANNER_CODE_ID"));
        // SLOTS and REQUESTS are filled together, so the same index gives the slot sent with the
        // banner request.
        AdSlot banner = TTAdSdk.SLOTS.get(TTAdSdk.REQUESTS.indexOf("YOUR_BANNER_CODE_ID"));
        // Under xhdpi the width in pixels is twice the width in dp, and the banner asks for the dp
        // width, within 1.
        assertEquals(main.get().getResources().getConfiguration().screenWidthDp, banner.getExpressViewAcceptedWidth(), 1f);
        waitUntil(() -> true);
        // No banner view is added to the container, and the header is still shown.
        assertEquals(0, ((ViewGroup) view(settings, R.id.flContainer)).getChildCount());
        assertEquals(View.VISIBLE, view(settings, R.id.llTop).getVisibility());

        // The list is cleared so that the check below sees only what a paying user's resume
        // requests: nothing.
        TTAdSdk.REQUESTS.clear();
        SpUtil.writeBoolean(AppConstant.IS_PAY, true);
        resume();
        assertTrue(TTAdSdk.REQUESTS.isEmpty());
        assertTrue(TCAgent.EVENTS.contains("event:tab_setting"));
        assertTrue(TCAgent.EVENTS.contains("pageStart:MainActivity"));
        assertTrue(TCAgent.EVENTS.contains("pageEnd:MainActivity"));
    }

    // ---- VIP purchase ----

    /**
     * A guest's pay opens the login page (a fast second tap is dropped); after the WeChat
     * answer it returns RESULT_OK and the purchase goes on to the order.
     */
    @Test
    public void guestLogsInBeforePaying() {
        BuyVipActivity buy = Robolectric.buildActivity(BuyVipActivity.class).setup().get();
        buy.findViewById(R.id.tvPay).performClick();
        // The second tap falls within the click debounce, so only one activity is started, and the
        // later poll finds none.
        buy.findViewById(R.id.tvPay).performClick();
        ShadowActivity.IntentForResult forLogin = shadowOf(buy).getNextStartedActivityForResult();
        // Started from the activity and not from a fragment, so the request code is 1001 without
        // masking.
        assertEquals(1001, forLogin.requestCode);
        assertStarted(BuyLoginActivity.class, forLogin.intent);
        assertNull(shadowOf(buy).getNextStartedActivityForResult());

        BuyLoginActivity login = Robolectric.buildActivity(BuyLoginActivity.class, forLogin.intent).setup().get();
        // Lets the debounce pass after the taps on the purchase page so that the login click is
        // not dropped.
        clock();
        login.findViewById(R.id.llLogin).performClick();
        assertEquals(str(R.string.wx_login_failed), ShadowToast.getTextOfLatestToast());
        // The WeChat answer still arrives after the failed open, and it logs the user in.
        answerAuth(BaseResp.ErrCode.ERR_OK, "code-guest");
        waitUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(UserData.getInstance().isLogin());
        assertTrue(TCAgent.EVENTS.contains("event:vip_wechatloginsuccess"));

        // Delivers the login page's RESULT_OK to the purchase, which toasts vip_desc_7 and goes on
        // to place the order.
        shadowOf(buy).receiveResult(forLogin.intent, Activity.RESULT_OK, null);
        assertTrue(ShadowToast.showedToast(str(R.string.vip_desc_7)));
        waitUntil(() -> TCAgent.EVENTS.contains("event:vip_openwechat"));
        assertFalse(buy.isFinishing());
    }

    /**
     * A refused order shows the server's message; an order goes to WeChat (not
     * here: pay_failed); WeChat's failed answer is logged, its paid answer makes the user VIP and
     * the settings header says so.
     */
    @Test
    public void wechatPayMakesTheUserVip() {
        login(false);
        SettingFragment settings = openSettings();
        view(settings, R.id.tvOpenVip).performClick();
        BuyVipActivity buy = Robolectric.buildActivity(BuyVipActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();

        // The backend's next call to this path fails with code 9999 and this message, which the
        // app shows as a toast.
        backend().failNext("sj/user/open/vip", 9999, "order refused");
        buy.findViewById(R.id.tvPay).performClick();
        waitUntil(() -> "order refused".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(hasEvent("event:vip_buyhttpfailed|"));
        assertFalse(TCAgent.EVENTS.contains("event:vip_openwechat"));

        // Lets the debounce pass since the last tap so that the second tap is not dropped.
        clock();
        buy.findViewById(R.id.tvPay).performClick();
        waitUntil(() -> TCAgent.EVENTS.contains("event:vip_openwechat"));
        // The order reaches the point of opening WeChat, which cannot open here, so pay_failed is
        // shown.
        assertEquals(str(R.string.pay_failed), ShadowToast.getTextOfLatestToast());

        answerPay(-1);
        // A failed answer (-1) logs the event with the pay_failed text and leaves the user and the
        // page as they were.
        assertTrue(hasEvent("event:vip_wechatpayfail|wechat:" + str(R.string.pay_failed)));
        assertFalse(UserData.getInstance().isVip());
        assertFalse(buy.isFinishing());

        answerPay(0);
        // The paid answer (0) closes the page asynchronously, so the test waits for it.
        waitUntil(buy::isFinishing);
        assertTrue(UserData.getInstance().getUserInfo().vip);
        assertTrue(TCAgent.EVENTS.contains("event:vip_wechatpaysuccess"));
        // The settings header changes asynchronously once the user is a VIP.
        waitUntil(() -> str(R.string.vip_desc_2).equals(text(settings, R.id.tvVipDesc)));
        assertEquals(View.GONE, view(settings, R.id.tvOpenVip).getVisibility());
    }

    /** Alipay chosen, its order goes to PayTask, which answers unpaid. */
    @Test
    public void alipayAnswersUnpaid() {
        login(false);
        BuyVipActivity buy = Robolectric.buildActivity(BuyVipActivity.class).setup().get();
        View wechat = buy.findViewById(R.id.llWechat), ali = buy.findViewById(R.id.llAli);
        // WeChat is chosen by default; choosing Alipay deselects it.
        assertTrue(wechat.isSelected());
        ali.performClick();
        assertTrue(ali.isSelected());
        assertFalse(wechat.isSelected());

        buy.findViewById(R.id.tvPay).performClick();
        waitUntil(() -> TCAgent.EVENTS.contains("event:vip_alipaypayfail"));
        assertTrue(TCAgent.EVENTS.contains("event:vip_openalipay"));
        assertEquals(str(R.string.pay_cancel), ShadowToast.getTextOfLatestToast());
        // The second event arrives later than the first, so it is waited for on its own.
        waitUntil(() -> hasEvent("event:vip_alipayfail|alipay:" + str(R.string.pay_cancel)));
        assertFalse(UserData.getInstance().isVip());

        buy.findViewById(R.id.ivClose).performClick();
        assertTrue(buy.isFinishing());
        assertTrue(TCAgent.EVENTS.contains("event:vip_close"));
    }

    // ---- helpers ----

    private SettingFragment openSettings() {
        // Each call builds a new MainActivity and replaces main; the one before is not destroyed.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rb_tab_setting).performClick();
        return StartApp.find(main.get(), SettingFragment.class);
    }

    /** The user comes back to the tab (from another screen): the settings page resumes. */
    private void resume() {
        // Pausing and then resuming the activity resumes the settings fragment, which reads the
        // flags, the pay state and the user again.
        main.pause().resume();
    }

    /** Ad flags as the server sends them: these types on, the others off. */
    private static void flags(String... on) {
        // Only the listed types get an entry, each with status true, and the second argument is
        // passed as false.
        Map<String, AdType> map = new HashMap<>();
        for (String type : on) {
            AdType adType = new AdType();
            adType.status = true;
            map.put(type, adType);
        }
        App.setShowAd(map, false);
    }

    /** A user logged in at the backend stand-in, kept as the app keeps it. */
    private static UserInfo login(boolean vip) {
        UserInfo info = new UserInfo();
        // Gets a real token from the backend, using the uuid the app stored, so later backend
        // calls are accepted.
        info.token = backend().login("code-test", SpUtil.readString("uuid"));
        // Stores the user as the app would, with the same uuid.
        info.uuid = SpUtil.readString("uuid");
        info.nickname = "Tester";
        info.vip = vip;
        UserData.getInstance().setUserInfo(info);
        return info;
    }

    /** WeChat answers an auth request: it starts WXEntryActivity, which gets the response. */
    private static WXEntryActivity answerAuth(int errCode, String code) {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        // Calls onResp directly, as WeChat would after the activity starts.
        entry.onResp(resp);
        return entry;
    }

    /** WeChat answers a pay request through WXPayEntryActivity. */
    private static void answerPay(int errCode) {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        // The entry activity finishes once it gets the answer, and the idle runs the work it
        // posted.
        assertTrue(entry.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent share(SettingFragment settings) {
        view(settings, R.id.share).performClick();
        // The share goes through a chooser that wraps the ACTION_SEND intent.
        Intent chooser = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    /** Lets the app-wide click debounce (500 ms) pass. */
    private static void clock() {
        // One second is more than the 500 ms debounce.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static boolean hasEvent(String prefix) {
        // Event names can carry detail after a bar, so the match is by prefix.
        return TCAgent.EVENTS.stream().anyMatch(e -> e.startsWith(prefix));
    }

    private static void assertStarted(Class<?> type, Intent intent) {
        assertNotNull(intent);
        // Compares class names only, not the extras.
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    private static View view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) view(fragment, id)).getText().toString();
    }

    private static String rowTitle(Fragment fragment) {
        // The title is the TextView inside the WeChat login row.
        return ((TextView) view(fragment, R.id.wechatLogin).findViewById(R.id.title)).getText().toString();
    }

    private static String str(int id) {
        return App.getContext().getString(id);
    }
}
