/*
 * Robolectric tests for SplashActivity's consent and countdown flow and for MainActivity's shell:
 * its four-page ViewPager, tab bar, change-page event and double back press. State lives in SpUtil
 * flags: "isNotFirst" decides whether the policy dialog shows, and IS_PAY marks a paid user.
 * App.getApi() stays null until consent runs the app's init, which lets tests tell whether init
 * ran. Splash tests build the activity and drive its dialogs by clicking their views, and
 * assertMainStarted waits for the delayed start of MainActivity. startMain() calls initApp() first
 * so MainActivity finds an initialized App.
 */
package com.dalnoria.poop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalnoria.poop.app.App;
import com.dalnoria.poop.ui.activity.AboutActivity;
import com.dalnoria.poop.ui.activity.MainActivity;
import com.dalnoria.poop.ui.activity.SplashActivity;
import com.dalnoria.poop.ui.fragment.CalendarFragment;
import com.dalnoria.poop.ui.fragment.PolicyDialogFragment;
import com.dalnoria.poop.ui.fragment.PolicyRejectDialogFragment;
import com.dalnoria.poop.ui.fragment.SettingFragment;
import com.dalnoria.poop.ui.fragment.StartFragment;
import com.dalnoria.poop.ui.fragment.StatisticFragment;
import com.jalmetec.common.model.AppConstant;
import com.jiajia.mvp.utils.RxBus;
import com.jiajia.mvp.utils.SpUtil;
import com.tendcloud.tenddata.TCAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Launch, consent and splash, and the main shell. */
public class LaunchTest extends AppTest {

    /** A first-time user gets the policy dialog and no init; a returning user goes straight on. */
    @Test
    public void launchAsksFirstTimeUserOnly() {
        // With "isNotFirst" unset, the policy dialog shows and init has not run, so App.getApi()
        // is still null.
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(StartApp.find(first, PolicyDialogFragment.class).getDialog().isShowing());
        assertNull(App.getApi());

        // Marking the user as returning skips the dialog; init runs at once and the splash
        // finishes without any user action.
        SpUtil.writeBoolean("isNotFirst", true);
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(findOrNull(again, PolicyDialogFragment.class));
        assertNotNull(App.getApi());
        assertTrue(TCAgent.EVENTS.contains("init"));
        waitUntil(again::isFinishing);
    }

    /** Agreeing closes the dialog, runs App.init and the splash goes on to MainActivity. */
    @Test
    public void agreeRunsInitAndGoesOn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StartApp.find(splash, PolicyDialogFragment.class).getView().findViewById(R.id.tvAgree).performClick();
        // Lets the dismissal and the init work posted by the click run before the checks.
        idle();
        assertNull(findOrNull(splash, PolicyDialogFragment.class));
        assertNotNull(App.getApi());
        assertNotNull(App.getDao());
        assertTrue(TCAgent.EVENTS.contains("init"));
        // Init has also stored a non-empty "uuid" in SpUtil.
        assertFalse(SpUtil.readString("uuid").isEmpty());
        assertMainStarted(splash);
    }

    /** Rejecting offers a second chance; rejecting again closes the app, agreeing there goes on. */
    @Test
    public void rejectTwiceClosesAgreeOnSecondChanceGoesOn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Rejecting swaps the policy dialog for the reject dialog.
        StartApp.find(splash, PolicyDialogFragment.class).getView().findViewById(R.id.tvReject).performClick();
        idle();
        assertNull(findOrNull(splash, PolicyDialogFragment.class));
        PolicyRejectDialogFragment reject = StartApp.find(splash, PolicyRejectDialogFragment.class);
        assertTrue(reject.getDialog().isShowing());
        reject.getView().findViewById(R.id.tvReject).performClick();
        // A second rejection finishes the splash without init and without starting any activity.
        assertTrue(splash.isFinishing());
        assertNull(App.getApi());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // A fresh splash, to check that agreeing in the reject dialog also runs init and goes on.
        SplashActivity other = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StartApp.find(other, PolicyDialogFragment.class).getView().findViewById(R.id.tvReject).performClick();
        idle();
        StartApp.find(other, PolicyRejectDialogFragment.class).getView().findViewById(R.id.tvAgree).performClick();
        assertNotNull(App.getApi());
        assertMainStarted(other);
    }

    /**
     * With no splash ad the countdown leads to MainActivity, 5 s for a first-time user (here the
     * ad config request fails, which must not stop the splash) and 3 s for a returning one (a VIP,
     * who gets no ad).
     */
    @Test
    public void countdownLeadsToMain() {
        // Makes the ad config request fail, to show the countdown goes on anyway.
        backend().httpErrorNext("advertise/get_ad_by_type_v3", 500);
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        long start = System.currentTimeMillis();
        StartApp.find(first, PolicyDialogFragment.class).getView().findViewById(R.id.tvAgree).performClick();
        assertMainStarted(first);
        // The first-time path waits at least 5000 ms of measured time before starting
        // MainActivity.
        assertTrue(System.currentTimeMillis() - start >= 5000);

        SpUtil.writeBoolean("isNotFirst", true);
        // A returning paying user, for whom the test expects no ad and the shorter countdown.
        SpUtil.writeBoolean(AppConstant.IS_PAY, true);
        start = System.currentTimeMillis();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertMainStarted(again);
        long took = System.currentTimeMillis() - start;
        // At least 3000 ms and under 5000 ms, which tells this countdown apart from the first-time
        // one.
        assertTrue(took + " ms", took >= 3000 && took < 5000);
    }

    /** Four pages in the order Start, Calendar, Statistic, Setting; the app is no longer new. */
    @Test
    public void mainShowsFourPages() {
        // Starting MainActivity is what sets "isNotFirst"; it is false before and true after.
        assertFalse(SpUtil.readBoolean("isNotFirst"));
        MainActivity main = startMain();
        ViewPager pager = main.findViewById(R.id.view_pager);
        Class<?>[] pages = {StartFragment.class, CalendarFragment.class, StatisticFragment.class, SettingFragment.class};
        assertEquals(4, pager.getAdapter().getCount());
        for (int i = 0; i < pages.length; i++) {
            assertEquals(pages[i], page(pager, i).getClass());
        }
        assertEquals(0, pager.getCurrentItem());
        assertTrue(page(pager, 0).isResumed());
        assertTrue(SpUtil.readBoolean("isNotFirst"));
    }

    /** Each tab shows its page and logs its event. */
    @Test
    public void tabsSwitchPages() {
        MainActivity main = startMain();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Parallel arrays: tab i should show page items[i] and log events[i]. Starting on the
        // calendar tab means every click changes the page, and the last click returns to page 0.
        int[] tabs = {R.id.rb_tab_diary, R.id.rb_tab_statistic, R.id.rb_tab_setting, R.id.rb_tab_start};
        int[] items = {1, 2, 3, 0};
        String[] events = {"tab_calendar", "tab_data", "tab_setting", "tab_poop"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            idle();
            assertEquals(items[i], pager.getCurrentItem());
            assertTrue(page(pager, items[i]).isResumed());
            // Tab events are expected with an "event:" prefix.
            assertTrue(TCAgent.EVENTS.contains("event:" + events[i]));
        }
    }

    /** EVENT_CHANGE_PAGE switches to the posted page. */
    @Test
    public void changePageEventSwitchesPage() {
        MainActivity main = startMain();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // The posted payload is the page index to show.
        RxBus.get().post("EVENT_CHANGE_PAGE", 2);
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(page(pager, 2).isResumed());
    }

    /** One back shows back_repeat and stays; a second one within 2 s closes every activity. */
    @Test
    public void doubleBackClosesApp() {
        MainActivity main = startMain();
        // A second activity is opened so the test can check that the second back press finishes it
        // too, not just MainActivity.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        pressBack(main);
        assertEquals(main.getString(R.string.back_repeat), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        assertFalse(about.isFinishing());
        pressBack(main);
        assertTrue(main.isFinishing());
        assertTrue(about.isFinishing());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity startMain() {
        initApp();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Fragment page(ViewPager pager, int i) {
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    private static void pressBack(MainActivity main) {
        // Dispatches a full back press, down then up.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The splash starts MainActivity as single-top and finishes. */
    private static void assertMainStarted(SplashActivity splash) {
        // Polls because the splash starts MainActivity only after its delay.
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The started intent must carry FLAG_ACTIVITY_SINGLE_TOP, and the splash must be
        // finishing.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        assertTrue(splash.isFinishing());
    }

    private static <T extends Fragment> T findOrNull(FragmentActivity activity, Class<T> type) {
        // StartApp.find signals a missing fragment with an AssertionError; this turns it into null
        // so tests can assert absence.
        try {
            return StartApp.find(activity, type);
        } catch (AssertionError none) {
            return null;
        }
    }
}
