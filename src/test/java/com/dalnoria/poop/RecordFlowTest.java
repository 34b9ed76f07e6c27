/*
 * Robolectric tests that drive MainActivity's poop tab through a session, then the record form it
 * opens and the two explanation screens. Starting a session writes has_shitting and
 * shitting_start_time to SPUtils. Finishing the session removes both keys and starts
 * ShitDetailActivity for a result, passing the time and shitTime extras. The no-poop button stores
 * a row at once and starts NoShitExplanationActivity. The form's save checks the duration and then
 * the five lists, stores a row in App.getDao() and starts ShitExplanationActivity with the row's
 * uuid. Each activity goes through start(), so tearDown can destroy it, and the session keys and
 * user are cleared after each test.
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
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dalnoria.poop.app.App;
import com.dalnoria.poop.bean.AdType;
import com.dalnoria.poop.bean.table.ShitPropertyBean;
import com.dalnoria.poop.ui.activity.MainActivity;
import com.dalnoria.poop.ui.activity.NoShitExplanationActivity;
import com.dalnoria.poop.ui.activity.ShitDetailActivity;
import com.dalnoria.poop.ui.activity.ShitExplanationActivity;
import com.dalnoria.poop.ui.fragment.ConfirmDialogFragment;
import com.dalnoria.poop.ui.fragment.DateTimeDialogFragment;
import com.dalnoria.poop.ui.fragment.TimeCostDialogFragment;
import com.jalmetec.common.model.UserData;
import com.jalmetec.common.model.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/** The poop tab of MainActivity, the record form and the explanation screens. */
public class RecordFlowTest extends AppTest {

    /** The form's five option lists, in the order its save checks them. */
    private static final int[] LISTS = {R.id.rv_shape, R.id.rv_color, R.id.rv_smell, R.id.rv_weight, R.id.rv_feeling};

    /**
     * Holds each controller built by start(). tearDown destroys the ones still alive, and close()
     * destroys one early.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        initApp();
    }

    @After
    public void tearDown() {
        // A controller that close() already destroyed reports isDestroyed and is skipped, so it is
        // not driven through its lifecycle a second time.
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy(); // cancels the StartFragment timer
            }
        }
        // Removes the session keys so that the next test's MainActivity opens with no session
        // running.
        SPUtils.getInstance().remove("has_shitting");
        SPUtils.getInstance().remove("shitting_start_time");
        // Drops any user a test set, such as the VIP in
        // savedFormMovesToCalendarAndAsksForRewardAdUnlessVip, so later tests run as a guest.
        UserData.getInstance().clearUser();
    }

    @Test
    public void startShowsClockThatKeepsCountingInNewFragment() {
        MainActivity main = main();
        // Taken before the click, so the stored start time must fall between this value and the
        // time read after the click.
        long before = System.currentTimeMillis();
        click(main, R.id.img_startshit);
        assertTrue(SPUtils.getInstance().getBoolean("has_shitting"));
        long start = SPUtils.getInstance().getLong("shitting_start_time");
        assertTrue(start >= before && start <= System.currentTimeMillis());
        assertEquals(View.GONE, main.findViewById(R.id.img_startshit).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_btn1).getVisibility());
        TextView clock = main.findViewById(R.id.tv_time);
        // The pattern is time_str1 with "[0-2]" as its argument, so it matches a clock that shows
        // 0, 1 or 2 seconds just after the start.
        waitUntil(() -> clock.getText().toString().matches(str(R.string.time_str1, "[0-2]")));

        // the app is closed; the saved start moved 125 s back stands for the time that passed,
        // and a new StartFragment resumes the session from it
        close(main);
        // Written after the first activity is destroyed, so only the new MainActivity reads the
        // shifted start.
        SPUtils.getInstance().put("shitting_start_time", System.currentTimeMillis() - 125_000);
        MainActivity again = main();
        assertEquals(View.VISIBLE, again.findViewById(R.id.img_btn1).getVisibility());
        TextView clock2 = again.findViewById(R.id.tv_time);
        // A session that started 125 s ago must show between 2 min 5 s and 2 min 20 s, which shows
        // that the count comes from the stored start and not from zero.
        waitUntil(() -> isTwoMinutesAndSome(clock2.getText().toString()));
    }

    @Test
    public void finishOpensFormWithTimeAndDuration() {
        MainActivity main = main();
        click(main, R.id.img_startshit);
        long start = SPUtils.getInstance().getLong("shitting_start_time");
        long before = System.currentTimeMillis();
        click(main, R.id.img_btn1);
        IntentForResult sent = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ShitDetailActivity.class.getName(), sent.intent.getComponent().getClassName());
        // The click comes through the tab's fragment, so the request code the shadow records
        // carries extra bits above the low 16. Masking with 0xffff leaves the code itself.
        assertEquals(1001, sent.requestCode & 0xffff);
        long time = sent.intent.getLongExtra("time", 0);
        assertTrue(time >= before && time <= System.currentTimeMillis());
        // shitTime holds whole seconds as a string: for example, time minus start of 3400 ms gives
        // "3".
        assertEquals(String.valueOf((time - start) / 1000), sent.intent.getStringExtra("shitTime"));
        // the session is over: the keys are gone and the start button is back
        assertFalse(SPUtils.getInstance().contains("has_shitting"));
        assertFalse(SPUtils.getInstance().contains("shitting_start_time"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_startshit).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.img_btn1).getVisibility());
    }

    @Test
    public void noPoopStoresRecordAndOpensItsExplanation() {
        MainActivity main = main();
        click(main, R.id.img_startshit);
        long before = System.currentTimeMillis();
        click(main, R.id.img_btn2);
        List<ShitPropertyBean> rows = App.getDao().loadAll();
        assertEquals(1, rows.size());
        ShitPropertyBean row = rows.get(0);
        assertTrue(row.getIsNoShit());
        assertTrue(row.getTimeStamp() >= before && row.getTimeStamp() <= System.currentTimeMillis());
        assertEquals(day(row.getTimeStamp()), row.getDateTime());
        // A no-poop row has no duration and stores "0".
        assertEquals("0", row.getTimeCost());
        // 36 characters is the length of a UUID in its standard hyphenated text form.
        assertEquals(36, row.getUuid().length());
        IntentForResult sent = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(NoShitExplanationActivity.class.getName(), sent.intent.getComponent().getClassName());
        assertEquals(1001, sent.requestCode & 0xffff);
        assertEquals(row.getUuid(), sent.intent.getStringExtra("uuid"));
        assertTrue(sent.intent.getBooleanExtra("showGotIt", false));
        assertFalse(SPUtils.getInstance().contains("has_shitting"));
    }

    @Test
    public void savedFormMovesToCalendarAndAsksForRewardAdUnlessVip() {
        AdType reward = new AdType();
        reward.status = true;
        // Turns ad type "2" on for this test.
        App.setShowAd(Collections.singletonMap("2", reward), true);
        MainActivity main = main();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Counted after MainActivity starts, so the later checks count only the requests the form
        // results cause.
        int requests = TTAdSdk.REQUESTS.size(); // MainActivity preloads one

        // the form closed without saving: nothing happens
        shadowOf(main).receiveResult(finishSession(main), Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(0, pager.getCurrentItem());
        // A cancelled form neither moves the pager nor requests a reward ad.
        assertEquals(requests, TTAdSdk.REQUESTS.size());

        shadowOf(main).receiveResult(finishSession(main), Activity.RESULT_OK, null);
        idle(); // the stand-in answers "no ad"
        assertEquals(1, pager.getCurrentItem());
        assertEquals(requests + 1, TTAdSdk.REQUESTS.size());
        // The one new request is for the reward video code id, and the app stays open even though
        // no ad arrives.
        assertEquals("YOUR_REWARD_VIDEO_CODE_ID", TTAdSdk.REQUESTS.get(requests));
        assertFalse(main.isFinishing());

        UserInfo vip = new UserInfo();
        vip.vip = true;
        UserData.getInstance().setUserInfo(vip);
        // Goes back to tab 0 so that a move to tab 1 can be seen again.
        click(main, R.id.rb_tab_start);
        assertEquals(0, pager.getCurrentItem());
        shadowOf(main).receiveResult(finishSession(main), Activity.RESULT_OK, null);
        idle();
        assertEquals(1, pager.getCurrentItem());
        // The count is unchanged: a VIP user gets no reward ad request.
        assertEquals(requests + 1, TTAdSdk.REQUESTS.size());
    }

    @Test
    public void formListsOneChoiceEachAndShowsTheChosenOption() {
        ShitDetailActivity form = form();
        int[] arrays = {R.array.shape_list, R.array.color_list, R.array.smell_list, R.array.weight_list,
                R.array.feeling_list};
        for (int i = 0; i < LISTS.length; i++) {
            RecyclerView list = form.findViewById(LISTS[i]);
            // Each list has as many items as its string array has entries.
            assertEquals(array(arrays[i]).length, list.getAdapter().getItemCount());
        }
        RecyclerView weight = form.findViewById(R.id.rv_weight);
        assertEquals(array(R.array.weight_list)[2], ((TextView) item(weight, 2, R.id.text_view)).getText().toString());

        // Choosing 0 and then 3 checks that the first choice is cleared, so only one item per list
        // is marked.
        choose(form, R.id.rv_shape, 0);
        choose(form, R.id.rv_shape, 3);
        assertSelectedOnly(form.findViewById(R.id.rv_shape), 3);
        assertEquals(str(R.string.desc_str1, array(R.array.shape_list)[3]), text(form, R.id.tv_shape));
        choose(form, R.id.rv_color, 2);
        assertEquals(str(R.string.desc_str2, array(R.array.color_list)[2]), text(form, R.id.tv_color));
        choose(form, R.id.rv_smell, 1);
        assertEquals(str(R.string.desc_str3, array(R.array.smell_list)[1]), text(form, R.id.tv_smell));
        choose(form, R.id.rv_weight, 0);
        choose(form, R.id.rv_weight, 2);
        assertSelectedOnly(weight, 2);
    }

    @Test
    public void chosenDateAndTimeIsShownAndSaved() {
        ShitDetailActivity form = form();
        click(form, R.id.llTime);
        DateTimeDialogFragment dialog = StartApp.find(form, DateTimeDialogFragment.class);
        // DatePicker months count from zero, so 1 is February, and 2024 is a leap year, so the
        // 29th exists.
        View view = dialog.getView();
        ((DatePicker) view.findViewById(R.id.date_picker)).updateDate(2024, 1, 29);
        view.findViewById(R.id.tvYes).performClick(); // next: the time step
        // After the first tvYes click the dialog moves to its time step, and the button reads
        // confirm.
        assertEquals(str(R.string.confirm), ((TextView) view.findViewById(R.id.tvYes)).getText().toString());
        TimePicker timePicker = view.findViewById(R.id.time_picker);
        timePicker.setHour(7);
        timePicker.setMinute(5);
        view.findViewById(R.id.tvYes).performClick();
        idle();
        // The second confirm closes the dialog.
        assertFalse(dialog.isAdded());
        assertEquals("2024/2/29 7:5", text(form, R.id.tv_time)); // shown unpadded

        ShitPropertyBean row = save(form, 0, 0, 0, 0, 0);
        // The stored timestamp is the chosen local date and time with zero seconds.
        assertEquals(new GregorianCalendar(2024, 1, 29, 7, 5).getTimeInMillis(), row.getTimeStamp());
        // The stored day is padded, unlike the label.
        assertEquals("2024-02-29", row.getDateTime());
    }

    @Test
    public void durationDialogRefusesZeroAndSetsTheDuration() {
        ShitDetailActivity form = form();
        String label = text(form, R.id.tv_time_cost);
        click(form, R.id.llTimeCost);
        TimeCostDialogFragment dialog = StartApp.find(form, TimeCostDialogFragment.class);
        NumberPicker minutes = dialog.getView().findViewById(R.id.np_minute);
        NumberPicker seconds = dialog.getView().findViewById(R.id.np_seconds);
        // Zero minutes and zero seconds must be refused.
        minutes.setValue(0);
        seconds.setValue(0);
        dialog.getView().findViewById(R.id.tvYes).performClick();
        idle();
        assertEquals(str(R.string.choose_time_hint), lastToast());
        // After the refusal the dialog stays open and the label keeps its first text.
        assertTrue(dialog.isAdded());
        assertEquals(label, text(form, R.id.tv_time_cost));

        minutes.setValue(2);
        seconds.setValue(5);
        dialog.getView().findViewById(R.id.tvYes).performClick();
        idle();
        assertFalse(dialog.isAdded());
        // Seconds are padded to two digits in the label, so 5 is shown as "05".
        assertEquals(str(R.string.time_str3, "2", "05"), text(form, R.id.tv_time_cost));
        // The stored cost is in seconds: 2 × 60 + 5 = 125.
        assertEquals("125", save(form, 1, 1, 1, 1, 1).getTimeCost());
    }

    @Test
    public void saveChecksEachChoiceInOrderThenStoresTheRecord() {
        ShitDetailActivity form = form();
        int[] tips = {R.string.shit_tip3, R.string.shit_tip4, R.string.shit_tip5, R.string.shit_tip6,
                R.string.shit_tip7};
        // At step i, lists 0 to i-1 are already chosen, so the save must stop at list i with
        // tips[i] and store nothing. Item 1 of that list is then chosen so that the next step
        // reaches the next list.
        for (int i = 0; i < LISTS.length; i++) {
            click(form, R.id.tv_save);
            assertEquals(str(tips[i]), lastToast());
            assertEquals(0, App.getDao().count());
            assertFalse(form.isFinishing());
            choose(form, LISTS[i], 1);
        }
        click(form, R.id.tv_save);
        assertEquals(1, App.getDao().count());
        ShitPropertyBean row = App.getDao().loadAll().get(0);
        assertEquals(array(R.array.shape_list)[1], row.getShape());
        // Each description comes from the array parallel to its value array, at the same chosen
        // index.
        assertEquals(array(R.array.shape_des_list)[1], row.getShapeDes());
        assertEquals(array(R.array.color_list)[1], row.getColor());
        assertEquals(array(R.array.color_des_list)[1], row.getColorDes());
        assertEquals(array(R.array.smell_list)[1], row.getSmell());
        assertEquals(array(R.array.smell_des_list)[1], row.getSmellDes());
        assertEquals(array(R.array.weight_list)[1], row.getWeight());
        assertEquals(array(R.array.feeling_list)[1], row.getFeeling());
        Intent extras = form.getIntent();
        // The timestamp and the cost come unchanged from the extras that the tab passed to the
        // form.
        assertEquals(extras.getLongExtra("time", 0), row.getTimeStamp());
        assertEquals(extras.getStringExtra("shitTime"), row.getTimeCost());
        assertEquals(day(row.getTimeStamp()), row.getDateTime());
        assertFalse(row.getIsNoShit());
        assertFalse(row.getIsDelete());
        Intent explanation = shadowOf(form).getNextStartedActivity();
        assertEquals(ShitExplanationActivity.class.getName(), explanation.getComponent().getClassName());
        assertEquals(row.getUuid(), explanation.getStringExtra("uuid"));
        assertTrue(explanation.getBooleanExtra("showGotIt", false));
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // a form without a duration stops at the second check
        ShitDetailActivity noDuration = start(ShitDetailActivity.class, new Intent().putExtra("time", 1L));
        // No option is chosen here, yet the toast is shit_tip2 and not shit_tip3, so the missing
        // duration is checked before any list.
        click(noDuration, R.id.tv_save);
        assertEquals(str(R.string.shit_tip2), lastToast());
    }

    @Test
    public void giveUpAsksFirstAndStoresNothing() {
        ShitDetailActivity form = form();
        click(form, R.id.tv_give_up);
        ConfirmDialogFragment dialog = StartApp.find(form, ConfirmDialogFragment.class);
        assertEquals(str(R.string.delete_shit_desc), ((TextView) dialog.getView().findViewById(R.id.tvContent)).getText().toString());
        dialog.getView().findViewById(R.id.tv_no).performClick(); // "think again"
        idle();
        assertFalse(form.isFinishing());
        // Without the wait, the next tv_give_up click would fall within the debounce and be
        // dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)); // the 1 s debounce

        click(form, R.id.tv_give_up);
        ConfirmDialogFragment again = StartApp.find(form, ConfirmDialogFragment.class);
        assertEquals(str(R.string.give_up), ((TextView) again.getView().findViewById(R.id.tv_yes)).getText().toString());
        again.getView().findViewById(R.id.tv_yes).performClick();
        // Lets the confirm's delayed work run, so the form finishes with RESULT_CANCELED and
        // stores no row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(form).getResultCode());
        assertEquals(0, App.getDao().count());
    }

    @Test
    public void explanationShowsTheSavedRecord() {
        ShitDetailActivity form = form();
        ShitPropertyBean row = save(form, 6, 5, 3, 0, 2);
        // Starts the explanation screen with the very intent the form started, so it reads the row
        // by that uuid.
        ShitExplanationActivity screen = start(ShitExplanationActivity.class, shadowOf(form).getNextStartedActivity());
        assertEquals(time(row.getTimeStamp()), text(screen, R.id.tv_time));
        assertEquals(com.jalmetec.common.utils.Utils.getTimeToString(row.getTimeCost()), text(screen, R.id.tv_time_cost));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_got_it).getVisibility());
        RecyclerView rows = screen.findViewById(R.id.rv_explanation);
        // Only shape, colour and smell get a row; weight and feeling are not listed.
        assertEquals(3, rows.getAdapter().getItemCount());
        int[] titles = {R.string.explan_str1, R.string.explan_str2, R.string.explan_str3};
        String[] texts = {row.getShape(), row.getColor(), row.getSmell()};
        String[] descriptions = {array(R.array.shape_des_list)[6], array(R.array.color_des_list)[5],
                array(R.array.smell_des_list)[3]};
        // The icons expected for shape 6, colour 5 and smell 3, in the same order as the rows.
        int[] images = {R.drawable.shit_seven, R.drawable.black, R.drawable.liuliang};
        for (int i = 0; i < 3; i++) {
            assertEquals(str(titles[i], texts[i]), ((TextView) item(rows, i, R.id.tv_title)).getText().toString());
            assertEquals(descriptions[i], ((TextView) item(rows, i, R.id.tv_content)).getText().toString());
            ImageView icon = (ImageView) item(rows, i, R.id.iv_icon);
            // Robolectric's drawable shadow records the resource id that the drawable was built
            // from.
            assertEquals(images[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }

        // No row has this uuid, so the screen shows data_load_failed and never sets an adapter.
        ShitExplanationActivity missing = start(ShitExplanationActivity.class,
                new Intent().putExtra("uuid", "no-such-record"));
        assertEquals(str(R.string.data_load_failed), lastToast());
        assertNull(((RecyclerView) missing.findViewById(R.id.rv_explanation)).getAdapter());
    }

    @Test
    public void noPoopExplanationShowsTimeAndDuration() {
        // a session started 2 min 5 s ago in an earlier launch
        SPUtils.getInstance().put("has_shitting", true);
        SPUtils.getInstance().put("shitting_start_time", System.currentTimeMillis() - 125_000);
        MainActivity main = main();
        click(main, R.id.img_btn2);
        ShitPropertyBean row = App.getDao().loadAll().get(0);
        NoShitExplanationActivity screen = start(NoShitExplanationActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent);
        assertEquals(time(row.getTimeStamp()), text(screen, R.id.tv_time));
        // The shown text is the assertion message, so a failure prints what was on screen.
        assertTrue(text(screen, R.id.tv_shittime), isTwoMinutesAndSome(text(screen, R.id.tv_shittime)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_ok).getVisibility());
        // Started with showGotIt true, the screen shows btn_ok and hides the back arrow.
        assertEquals(View.GONE, screen.findViewById(R.id.iv_back).getVisibility());
    }

    // --- helpers

    private MainActivity main() {
        // Starts with a null intent, the way a plain launch does.
        return start(MainActivity.class, null);
    }

    /** The record form as StartFragment opens it after a session. */
    private ShitDetailActivity form() {
        MainActivity main = main();
        // A form built from the tab's real intent carries the same time and shitTime extras that a
        // user's session would give it.
        return start(ShitDetailActivity.class, finishSession(main));
    }

    /** Starts and finishes a session on the poop tab; the intent of the form it opens. */
    private Intent finishSession(MainActivity main) {
        // Each call starts and ends a new session, so it can be called again on the same
        // MainActivity.
        click(main, R.id.img_startshit);
        click(main, R.id.img_btn1);
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume. The idle then runs the work
        // it posted before the test looks at views.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    private void close(Activity activity) {
        for (ActivityController<?> controller : started) {
            // Matches by identity, so only the controller of this activity is destroyed.
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** Chooses the options by position and saves; the stored row. */
    private ShitPropertyBean save(ShitDetailActivity form, int shape, int color, int smell, int weight, int feeling) {
        // Chooses in the same order as the save checks them, so the save gets past each check.
        choose(form, R.id.rv_shape, shape);
        choose(form, R.id.rv_color, color);
        choose(form, R.id.rv_smell, smell);
        choose(form, R.id.rv_weight, weight);
        choose(form, R.id.rv_feeling, feeling);
        click(form, R.id.tv_save);
        // A form that saved finishes at once.
        assertTrue(form.isFinishing());
        List<ShitPropertyBean> rows = App.getDao().loadAll();
        // Expects exactly one stored row, so it can be used once per test and only when nothing
        // else has been stored.
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    private void choose(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // The list binds only the items near what is on screen, so it scrolls first; an item that
        // was never bound has no holder.
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("item " + position, holder);
        holder.itemView.performClick();
        idle();
    }

    private void assertSelectedOnly(RecyclerView list, int position) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Holders that are not bound are skipped; only bound items can be checked.
            if (holder != null) {
                int expected = i == position ? View.VISIBLE : View.GONE;
                assertEquals("item " + i, expected, holder.itemView.findViewById(R.id.iv_selected).getVisibility());
            }
        }
    }

    private static View item(RecyclerView list, int position, int viewId) {
        list.scrollToPosition(position);
        idle();
        // Has no null check, so the position must be one the list can bind after scrolling.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    private static void click(Activity activity, int viewId) {
        // performClick returns true only when the view has a click listener, so a view with none
        // fails here and not in a later check.
        assertTrue(activity.findViewById(viewId).performClick());
        idle();
    }

    private static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    /** The text of the latest toast; blankj's ToastUtils shows it in a view of its own. */
    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // The toast is first read as a custom view; if it has none, the plain text that
        // ShadowToast kept is used.
        if (toast != null && toast.getView() != null) {
            return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** time_str3 for 2 min 5 s to 2 min 20 s: a session started 125 s ago, plus the time to start the screen. */
    private static boolean isTwoMinutesAndSome(String shown) {
        // Allows 5 to 20 seconds over 2 minutes, with the seconds padded to two digits as the app
        // pads them.
        for (int s = 5; s <= 20; s++) {
            if (shown.equals(str(R.string.time_str3, "2", String.format(Locale.ROOT, "%02d", s)))) {
                return true;
            }
        }
        return false;
    }

    private static void idle() {
        // Advances the paused main looper by 50 ms and runs every task that falls due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static String str(int id, Object... args) {
        // With no args this is a plain string lookup; the args fill the string's format
        // placeholders.
        return App.getContext().getString(id, args);
    }

    private static String[] array(int id) {
        return App.getContext().getResources().getStringArray(id);
    }

    private static String day(long time) {
        // Formats in the default time zone, as the day stored with a row is checked against it.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(time);
    }

    private static String time(long time) {
        // Padded hours and minutes, unlike the form's own label.
        return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA).format(time);
    }
}
