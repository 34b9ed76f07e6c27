/*
 * Drives real screens under Robolectric against the local test backend and checks what reaches the
 * server, the database, the preferences and the toasts, including refusal and network-error paths.
 * Screens are opened through start, which records their controllers so destroyStarted can tear
 * them down; JUnit runs that before AppTest's clearSingletons. Helpers log a user in on the
 * backend, build database rows, look records up on the server and count sync events on the bus.
 * Tests poll with waitUntil because network and database work finishes on io threads.
 */
package com.dalnoria.poop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.dalnoria.poop.app.App;
import com.dalnoria.poop.bean.AdType;
import com.dalnoria.poop.bean.table.ShitPropertyBean;
import com.dalnoria.poop.ui.activity.BuyVipActivity;
import com.dalnoria.poop.ui.activity.FeedbackActivity;
import com.dalnoria.poop.ui.activity.MainActivity;
import com.dalnoria.poop.ui.activity.SplashActivity;
import com.dalnoria.poop.ui.fragment.ConfirmDialogFragment;
import com.dalnoria.poop.ui.fragment.StartFragment;
import com.dalnoria.poop.utils.DbUtil;
import com.google.gson.Gson;
import com.jalmetec.common.http.exception.TokenInvalidException;
import com.jalmetec.common.http.token.ProxyHandler;
import com.jalmetec.common.model.AppConstant;
import com.jalmetec.common.model.UserData;
import com.jalmetec.common.model.UserInfo;
import com.jalmetec.common.utils.DateUtils;
import com.jiajia.mvp.utils.RxBus;
import com.jiajia.mvp.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

/** The jobs that talk to the backend and their error paths. */
public class BackendJobsTest extends AppTest {

    /**
     * Controllers of every screen opened through start, in start order.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Destroys the screens started here, so their timers and requests end with the test. */
    @After
    public void destroyStarted() {
        for (ActivityController<?> c : started) {
            // Screens already destroyed are skipped, so destroy runs at most once per screen.
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start and resume, and the controller is kept so
        // the screen is torn down after the test.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        // An always-true condition idles the main looper once, running what the screen posted
        // while starting.
        waitUntil(() -> true);
        return c.get();
    }

    /** A returning user (no consent dialog): the splash inits the app at once. */
    private SplashActivity startSplash() {
        SpUtil.writeBoolean("isNotFirst", true);
        return start(SplashActivity.class, null);
    }

    /** Signs a user in on the stand-in and stores it as the app does after login. */
    private UserInfo logIn(String code, boolean vip) {
        UserInfo info = new UserInfo();
        // The token comes from the backend's login, so requests made with it are accepted. The
        // backend's uuid for this user is "uuid-" plus the code.
        info.token = backend.login(code, "uuid-" + code);
        // "stale" marks the stored copy so a test can see when a refresh from the server replaces
        // it. The vip flag is whatever the caller passes, not what the server holds.
        info.nickname = "stale";
        info.vip = vip;
        UserData.getInstance().setUserInfo(info);
        return info;
    }

    /**
     * A row dated today; deleted sets the soft-delete flag that is carried to the server.
     */
    private static ShitPropertyBean record(String uuid, boolean deleted) {
        ShitPropertyBean bean = new ShitPropertyBean();
        bean.setUuid(uuid);
        bean.setTimeStamp(System.currentTimeMillis());
        bean.setDateTime(DateUtils.date2String(System.currentTimeMillis(), DateUtils.YMD_FORMAT));
        bean.setTimeCost("60");
        bean.setShape("shape");
        bean.setIsDelete(deleted);
        return bean;
    }

    /**
     * Returns null while the record has not reached the server, which lets waitUntil poll on it.
     */
    private static Map<String, Object> serverRecord(String token, String uuid) {
        for (Map<String, Object> r : backend.records(token)) {
            if (uuid.equals(r.get("uuid"))) {
                return r;
            }
        }
        return null;
    }

    private static AtomicInteger countSyncEvents() {
        AtomicInteger count = new AtomicInteger();
        // Counts every event posted on this bus tag from now on; AppTest clears the bus subjects
        // after each test.
        RxBus.get().register("EVENT_REFRESH_SYNC_DATA", String.class).subscribe(s -> count.incrementAndGet());
        return count;
    }

    @Test
    public void splashFetchesAdFlagsAndUsesTheCacheOnTheNextStart() {
        initApp();
        startSplash();
        // The splash caches the ad answer under this version-specific key; a nonempty value means
        // the answer was stored.
        String key = "AD_DATA" + BuildConfig.VERSION_NAME;
        waitUntil(() -> !SpUtil.readString(key).isEmpty());
        for (int type = 1; type <= 4; type++) {
            assertTrue("flag " + type, App.getShowAd(type));
        }

        // Next start: the server would refuse, so the flags can only come from the cache.
        App.setShowAd(null, false);
        // A refusal is queued for the next request to this path, so any request from the splash
        // would consume it.
        backend.failNext("advertise/get_ad_by_type_v3", 9999, "refused");
        startSplash();
        waitUntil(() -> App.getShowAd(1));
        assertTrue(App.getShowAd(4));
        // The refusal is still pending: the splash sent no request.
        assertEquals(9999, App.getApi().getAdByTypeV3(new HashMap<>()).blockingFirst().code);
    }

    @Test
    public void splashRefreshesTheLoggedInUser() {
        initApp();
        UserInfo stored = logIn("a5", true);
        startSplash();
        waitUntil(() -> !"stale".equals(UserData.getInstance().getUserInfo().nickname));
        // Read back from preferences, so the refreshed user was stored and not only held in
        // memory.
        UserInfo fresh = new Gson().fromJson(SpUtil.getUserString(AppConstant.USER_INFO), UserInfo.class);
        assertTrue(fresh.nickname.startsWith("User "));
        // The refresh keeps the stored token and takes the uuid the backend assigned at login.
        assertEquals(stored.token, fresh.token);
        assertEquals("uuid-a5", fresh.uuid);
        assertFalse("the server's vip flag wins", UserData.getInstance().isVip());
    }

    @Test
    public void vipStartSyncsAndReplacesTheTableWithTheMergedList() {
        initApp();
        UserInfo user = logIn("a6", true);
        // Saved through the API with the logged-in token, so the server has a record the local
        // table lacks.
        App.getApi().saveData(record("remote", false)).blockingFirst(); // a record of another device
        App.getDao().insert(record("local", false));
        App.getDao().insert(record("local-deleted", true));
        AtomicInteger synced = countSyncEvents();

        start(MainActivity.class, null);
        // Exactly one sync event is awaited, and the table and server are checked only after it.
        waitUntil(() -> synced.get() == 1);

        Set<String> uuids = new HashSet<>();
        for (ShitPropertyBean bean : App.getDao().loadAll()) {
            uuids.add(bean.getUuid());
            // After the merge, only the row deleted locally is flagged deleted.
            assertEquals(bean.getUuid(), "local-deleted".equals(bean.getUuid()), bean.getIsDelete());
        }
        assertEquals(Set.of("remote", "local", "local-deleted"), uuids);
        assertEquals(3, App.getDao().count());
        // The local soft delete was uploaded, as well as the live local row.
        assertEquals(Boolean.TRUE, serverRecord(user.token, "local-deleted").get("isDelete"));
        assertNotNull(serverRecord(user.token, "local"));

        // A server list the table cannot take (a null entry) leaves the table as it was.
        assertThrows(NullPointerException.class, () -> DbUtil.saveShitData(Arrays.asList(record("new", false), null)));
        // A count of 3 means neither a clearing of the table nor the insert of the row before the
        // null took effect.
        assertEquals(3, App.getDao().count());
    }

    @Test
    public void vipRecordsAndDeletionsReachTheServer() {
        initApp();
        UserInfo user = logIn("a7", true);
        AtomicInteger synced = countSyncEvents();
        MainActivity main = start(MainActivity.class, null);
        waitUntil(() -> synced.get() == 1);

        // "Didn't poop today" on the start tab saves a row and uploads it.
        StartApp.find(main, StartFragment.class).getView().findViewById(R.id.img_btn2).performClick();
        // get(0) relies on this being the only row: AppTest deletes the database, and user a7 has
        // nothing on the server.
        ShitPropertyBean row = App.getDao().loadAll().get(0);
        waitUntil(() -> serverRecord(user.token, row.getUuid()) != null);
        // The button's row reaches the server with isNoShit true and not deleted.
        assertEquals(Boolean.TRUE, serverRecord(user.token, row.getUuid()).get("isNoShit"));
        assertEquals(Boolean.FALSE, serverRecord(user.token, row.getUuid()).get("isDelete"));

        // The calendar's delete: soft delete, then the same upload.
        row.setIsDelete(true);
        App.getDao().update(row);
        // Same uuid as before; serverRecord returns the first match, so the wait ends only once
        // that record shows isDelete true.
        DbUtil.saveData(row);
        waitUntil(() -> Boolean.TRUE.equals(serverRecord(user.token, row.getUuid()).get("isDelete")));
    }

    @Test
    public void offlineAnswerLogsOutAndReopensMainWithTheNotice() {
        initApp();
        UserInfo info = new UserInfo();
        info.token = "unknown-to-the-server";
        UserData.getInstance().setUserInfo(info);
        // Opened first so there is a screen that the offline handling must finish.
        MainActivity main = start(MainActivity.class, null);

        startSplash(); // refreshes the user: 8002
        Intent[] offline = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so other started intents are
        // skipped until one carries IS_OFFLINE.
        waitUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.hasExtra("IS_OFFLINE")) {
                offline[0] = next;
            }
            return offline[0] != null;
        });
        Intent next = offline[0];
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_OFFLINE", false));
        assertFalse(UserData.getInstance().isLogin());
        // The screen opened before the refresh was closed along with the logout.
        assertTrue(main.isFinishing());

        // Reopening Main with the captured intent must show the offline notice dialog.
        MainActivity again = start(MainActivity.class, next);
        ConfirmDialogFragment notice = StartApp.find(again, ConfirmDialogFragment.class);
        assertEquals(again.getString(R.string.offline_tips),
                ((TextView) notice.getView().findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void feedbackIsSentOrAskedFor() {
        initApp();
        FeedbackActivity empty = start(FeedbackActivity.class, null);
        // Counted before the empty submit, so the before + 1 check below also shows that the empty
        // form sent nothing.
        int before = backend.feedback().size();
        empty.findViewById(R.id.btn_ok).performClick();
        assertEquals(empty.getString(R.string.question_tip1), ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());

        FeedbackActivity screen = start(FeedbackActivity.class, null);
        ((TextView) screen.findViewById(R.id.etMobile)).setText("13800000000");
        ((TextView) screen.findViewById(R.id.etText)).setText("The timer is great");
        screen.findViewById(R.id.btn_ok).performClick();
        waitUntil(screen::isFinishing);
        assertEquals(screen.getString(R.string.question_tip2), ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> feedback = backend.feedback();
        assertEquals(before + 1, feedback.size());
        Map<String, Object> sent = feedback.get(before);
        assertEquals("13800000000", sent.get("mobile"));
        // endsWith allows the app to add text before the user's message.
        assertTrue(String.valueOf(sent.get("content")).endsWith("The timer is great"));
    }

    @Test
    public void startPageShowsTheDictionaryPriceOnLaterDays() {
        initApp();
        AdType paidFeatures = new AdType();
        paidFeatures.status = true;
        // Only ad type 4 is switched on; the test then expects the clVip block to be visible.
        App.setShowAd(Map.of("4", paidFeatures), true);
        // A first price date of yesterday (now minus 24 h) puts the page on a later day, where the
        // price 18 applies.
        SpUtil.writeString("showPriceDate",
                DateUtils.date2String(System.currentTimeMillis() - 86_400_000L, DateUtils.YMD_FORMAT));

        MainActivity main = start(MainActivity.class, null);
        View page = StartApp.find(main, StartFragment.class).getView();
        TextView today = page.findViewById(R.id.tvBuyVipTodayDesc);
        waitUntil(() -> today.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.clVip).getVisibility());
        assertEquals(main.getString(R.string.buy_vip_today_desc, "18"), today.getText().toString());
    }

    @Test
    public void buyVipShowsTheFirstDayPriceThenTheLaterPrice() {
        initApp();
        BuyVipActivity first = start(BuyVipActivity.class, null);
        TextView desc = first.findViewById(R.id.tvVipDesc);
        // showPriceDate has not been written yet, so this is the first day: price 12, with 30
        // struck through.
        waitUntil(() -> desc.getText().toString().contains(first.getString(R.string.replace_money, "12")));
        assertStruck(desc, first.getString(R.string.replace_money, "30"));

        // Moving the date to yesterday switches a newly opened screen to the later price 18, still
        // against 30.
        SpUtil.writeString("showPriceDate",
                DateUtils.date2String(System.currentTimeMillis() - 86_400_000L, DateUtils.YMD_FORMAT));
        BuyVipActivity later = start(BuyVipActivity.class, null);
        TextView laterDesc = later.findViewById(R.id.tvVipDesc);
        waitUntil(() -> laterDesc.getText().toString().contains(later.getString(R.string.replace_money, "18")));
        assertStruck(laterDesc, later.getString(R.string.replace_money, "30"));
    }

    private static void assertStruck(TextView view, String old) {
        Spanned text = (Spanned) view.getText();
        StrikethroughSpan[] spans = text.getSpans(0, text.length(), StrikethroughSpan.class);
        // There must be exactly one span, and it must cover just the old price text.
        assertEquals(1, spans.length);
        assertEquals(old, text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
    }

    @Test
    public void failedResultsAndHttpErrorsToastOnce() {
        initApp();
        FeedbackActivity screen = start(FeedbackActivity.class, null);
        ((TextView) screen.findViewById(R.id.etText)).setText("text");

        backend.failNext("userFeedback/save", 9999, "feedback refused");
        screen.findViewById(R.id.btn_ok).performClick();
        waitUntil(() -> ShadowToast.shownToastCount() > 0);
        // A second idle lets any duplicate toast appear before the count is checked.
        waitUntil(() -> true);
        assertEquals(1, ShadowToast.shownToastCount());
        // The server's own message is shown as the toast text.
        assertEquals("feedback refused", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // An HTTP 500 shows the common module's server_error string rather than a server message.
        backend.httpErrorNext("userFeedback/save", 500);
        screen.findViewById(R.id.btn_ok).performClick();
        waitUntil(() -> ShadowToast.shownToastCount() > 1);
        assertEquals(screen.getString(com.jalmetec.common.R.string.server_error), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    /** The token-refresh proxy: a token-invalid answer with no new token is passed on, not retried. */
    @Test
    public void tokenInvalidAnswerIsNotRetriedWithoutANewToken() {
        AtomicInteger calls = new AtomicInteger();
        // Fails every call with a token-invalid error and counts the calls.
        UserService target = () -> {
            calls.incrementAndGet();
            return Observable.error(new TokenInvalidException());
        };
        // ProxyHandler receives every call made through this interface proxy and forwards it to
        // the target.
        UserService api = (UserService) Proxy.newProxyInstance(UserService.class.getClassLoader(),
                new Class<?>[]{UserService.class}, new ProxyHandler(target));
        TestObserver<?> result = api.getUserDetail().subscribeOn(Schedulers.io()).test();
        result.awaitDone(2, TimeUnit.SECONDS);
        // Disposed before asserting, so nothing keeps running if the wait timed out.
        result.dispose();
        result.assertError(TokenInvalidException.class);
        // One call means ProxyHandler passed the error on without calling the target again.
        assertEquals(1, calls.get());
    }

    /** A service behind the proxy, as ApiService is. */
    public interface UserService {
        Observable<Object> getUserDetail();
    }

    @Test
    public void splashReachesMainWithoutAServer() throws Exception {
        int closedPort;
        // Binds a free loopback port and closes it at once, leaving an address where nothing
        // listens.
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        String url = System.getProperty("poop.api.url");
        // Set before initApp, since the app takes the URL setting when it initialises.
        System.setProperty("poop.api.url", "http://127.0.0.1:" + closedPort + "/");
        try {
            initApp();
            SplashActivity splash = startSplash();
            // peek leaves the intent queued for the assertion below.
            waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
            assertEquals(MainActivity.class.getName(),
                    shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            // With no server answer, ad type 1 stays off.
            assertFalse(App.getShowAd(1));
        } finally {
            // Restored for later tests, since backend() sets the property only on its first call.
            System.setProperty("poop.api.url", url);
        }
    }
}
