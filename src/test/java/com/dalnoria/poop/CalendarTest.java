/*
 * Robolectric tests for the calendar tab of MainActivity: a month grid with a count per day, and a
 * list of the selected day's records. Each test writes rows straight into App.getDao() with
 * record() and only then calls open(), so the page loads them on first show; the sync test is the
 * exception, adding a row later and posting the refresh event. Changes reach the views through
 * posted work and frames, so every check goes through await(), which steps the main looper until a
 * view-reading condition holds. count() and listed() return null or false rather than failing
 * while a month or list is still loading, which lets await() poll them.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnoria.poop.app.App;
import com.dalnoria.poop.bean.AdType;
import com.dalnoria.poop.bean.dao.ShitPropertyBeanDao;
import com.dalnoria.poop.bean.table.ShitPropertyBean;
import com.dalnoria.poop.ui.activity.BuyVipActivity;
import com.dalnoria.poop.ui.activity.MainActivity;
import com.dalnoria.poop.ui.activity.NoShitExplanationActivity;
import com.dalnoria.poop.ui.activity.ShitDetailActivity;
import com.dalnoria.poop.ui.activity.ShitExplanationActivity;
import com.dalnoria.poop.ui.adapter.ShitAdapter;
import com.dalnoria.poop.ui.fragment.CalendarFragment;
import com.dalnoria.poop.ui.fragment.ConfirmDialogFragment;
import com.jalmetec.common.model.AppConstant;
import com.jiajia.mvp.utils.RxBus;
import com.jiajia.mvp.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * The calendar tab of MainActivity, on records stored through App.getDao() as the app
 * writes them. The tall screen keeps every grid row and list row laid out.
 */
@Config(qualifiers = "w411dp-h1600dp")
public class CalendarTest extends AppTest {

    /**
     * Set by open() and read by every view helper, so no helper may run before a test has called
     * open().
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private CalendarFragment fragment;
    private View page;
    /**
     * Read once in setUp(); every expected day, month title and grid index in the tests is derived
     * from this instant.
     */
    private Calendar today;
    /** Another day of the current month. */
    private Calendar other;

    @Before
    public void setUp() throws Exception {
        initApp();
        today = Calendar.getInstance();
        // Takes the 2nd when today is the 1st and the 1st otherwise, so this day never equals
        // today yet always falls in the same month and shows in the same grid.
        other = day(0, today.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
    }

    @Test
    public void monthGridShowsDailyCountsWithTodaySelected() {
        // Of today's four rows, the no-poop row and the deleted row are not counted, so today's
        // cell expects x2; the three ordinary rows on the other day give x3.
        record(today, 8, 5, "75", 0, 2, 1, false, false);
        record(today, 12, 0, "0", -1, -1, -1, true, false);
        record(today, 21, 30, "30", 3, 1, 0, false, false);
        record(today, 10, 0, "40", 1, 1, 1, false, true);
        for (int i = 0; i < 3; i++) {
            record(other, 7 + i, 0, "60", i, i, i, false, false);
        }
        open();
        // Polls until both counts are drawn, because the records load after the page is first
        // shown.
        await(() -> "x2".equals(count(today)) && "x3".equals(count(other)));

        assertEquals(month(today), text(page, R.id.tvTitle));
        // Worked example: a 30-day month whose 1st is a Wednesday has a lead of 2, and its 32 used
        // cells pad out to 35, which is five full weeks with 3 trailing blanks.
        int lead = lead(today);
        int days = today.getActualMaximum(Calendar.DAY_OF_MONTH);
        int cells = grid().getAdapter().getItemCount();
        assertEquals(0, cells % 7);
        assertTrue(cells - lead - days < 7);
        for (int i = 0; i < cells; i++) {
            View cell = cell(i);
            // Cell i shows day i - lead + 1; cells outside 1..days are padding with an empty day
            // text and no count.
            int day = i - lead + 1;
            boolean inMonth = day >= 1 && day <= days;
            assertEquals("cell " + i, inMonth ? String.valueOf(day) : "", text(cell, R.id.tvDay));
            String count = day == today.get(Calendar.DAY_OF_MONTH) ? "x2"
                    : day == other.get(Calendar.DAY_OF_MONTH) ? "x3" : "";
            assertEquals("cell " + i, count, visibleText(cell, R.id.tvCount));
            // The poop icon must be visible exactly when a count is shown, including on padding
            // cells, which show neither.
            assertEquals("cell " + i, !count.isEmpty(), cell.findViewById(R.id.ivShit).getVisibility() == View.VISIBLE);
            // On first show only today's cell is selected.
            assertEquals("cell " + i, day == today.get(Calendar.DAY_OF_MONTH), cell.isSelected());
        }
    }

    @Test
    public void previousAndNextMonthMoveGridAndTitle() {
        // day() clamps 31 to the last day of the previous month, so these records sit on the month
        // boundary whatever that month's length.
        Calendar prevLast = day(-1, 31);
        Calendar nextFirst = day(1, 1);
        record(today, 9, 0, "60", 0, 0, 0, false, false);
        // Two counted rows plus a no-poop row on the same day give x2.
        record(prevLast, 8, 0, "60", 1, 1, 1, false, false);
        record(prevLast, 20, 0, "90", 2, 2, 2, false, false);
        record(prevLast, 12, 0, "0", -1, -1, -1, true, false);
        record(nextFirst, 6, 45, "30", 3, 3, 3, false, false);
        open();
        await(() -> "x1".equals(count(today)) && listed(1));

        click(page.findViewById(R.id.ivLast));
        await(() -> "x2".equals(count(prevLast)));
        assertEquals(month(prevLast), text(page, R.id.tvTitle));
        // The first trailing blank must come right after the last day, so the grid holds exactly
        // lead + days filled positions.
        assertEquals(lead(prevLast) + prevLast.getActualMaximum(Calendar.DAY_OF_MONTH), firstEmptyAfterLead());
        // the list keeps the selected day (today)
        assertTrue(listed(1));
        // Changing months leaves the list on the selected day, which is still today with its
        // single 09:00 row.
        assertEquals("09:00", text(row(0), R.id.tvTime));

        click(page.findViewById(R.id.ivNext));
        await(() -> "x1".equals(count(today)));
        assertEquals(month(today), text(page, R.id.tvTitle));
        // On returning to the current month, today's cell is selected again.
        assertTrue(cell(lead(today) + today.get(Calendar.DAY_OF_MONTH) - 1).isSelected());

        click(page.findViewById(R.id.ivNext));
        await(() -> "x1".equals(count(nextFirst)));
        assertEquals(month(nextFirst), text(page, R.id.tvTitle));
        assertEquals(lead(nextFirst) + nextFirst.getActualMaximum(Calendar.DAY_OF_MONTH), firstEmptyAfterLead());
    }

    @Test
    public void choosingADayListsItsRecords() {
        record(today, 8, 5, "75", 0, 2, 1, false, false);
        record(today, 12, 0, "0", -1, -1, -1, true, false);
        record(today, 21, 30, "30", 3, 1, 0, false, false);
        record(today, 10, 0, "40", 1, 1, 1, false, true);
        record(other, 7, 10, "120", 6, 5, 3, false, false);
        record(other, 19, 0, "45", 4, 4, 2, false, false);
        open();
        // Waits for both the list of today and the count on the other day, since the two load
        // separately.
        await(() -> listed(3) && "x2".equals(count(other)));

        // The cost of "75" seconds is expected as 1 minute and "15" seconds through time_str3;
        // shape 0, color 2 and smell 1 map to these icons. The deleted 10:00 row does not appear,
        // and rows run in time order.
        assertRow(row(0), "08:05", minSec(1, "15"), R.drawable.shit_one, R.drawable.brown, R.drawable.shoe);
        assertEquals("12:00", text(row(1), R.id.tvTime));
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.tvNoShit).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.ivIcon1).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.ivIcon2).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.ivIcon3).getVisibility());
        // A cost under a minute ("30") is expected as seconds alone through time_str1.
        assertRow(row(2), "21:30", main.getString(R.string.time_str1, "30"), R.drawable.shit_four, R.drawable.yellow, R.drawable.cdf);

        // A day's cell sits at lead + dayOfMonth - 1; with a lead of 2, the 1st is cell 2.
        View otherCell = cell(lead(today) + other.get(Calendar.DAY_OF_MONTH) - 1);
        otherCell.performClick();
        await(() -> listed(2));
        // "120" seconds is expected as whole minutes, "2", through time_str2.
        assertRow(row(0), "07:10", main.getString(R.string.time_str2, "2"), R.drawable.shit_seven, R.drawable.black, R.drawable.liuliang);
        assertRow(row(1), "19:00", main.getString(R.string.time_str1, "45"), R.drawable.shit_five, R.drawable.red, R.drawable.fish);
        assertTrue(cell(lead(today) + other.get(Calendar.DAY_OF_MONTH) - 1).isSelected());
        assertFalse(cell(lead(today) + today.get(Calendar.DAY_OF_MONTH) - 1).isSelected());

        // a padding cell does nothing (a 28-day February that starts on Monday has none: March has)
        int pad = lead(today) > 0 ? 0 : firstEmptyAfterLead();
        if (pad == grid().getAdapter().getItemCount()) {
            click(page.findViewById(R.id.ivNext));
            await(() -> count(day(1, 1)) != null);
            pad = firstEmptyAfterLead();
        }
        cell(pad).performClick();
        // Nothing should react to the padding click, so the test runs the looper for half a second
        // of wall time to give any reaction the chance to show before checking that the list is
        // unchanged.
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
        assertTrue(listed(2));
        assertEquals("07:10", text(row(0), R.id.tvTime));
        assertFalse(cell(pad).isSelected());
    }

    @Test
    public void deleteAsksThenSoftDeletesAndRecounts() {
        ShitPropertyBean first = record(today, 8, 5, "75", 0, 2, 1, false, false);
        record(today, 12, 0, "0", -1, -1, -1, true, false);
        record(today, 21, 30, "30", 3, 1, 0, false, false);
        record(other, 7, 0, "60", 0, 0, 0, false, false);
        open();
        // The list holds three rows, the 12:00 no-poop row included, while the cell counts only
        // two.
        await(() -> listed(3) && "x2".equals(count(today)));

        // cancel (the "yes" button here) only closes the dialog
        click(row(0).findViewById(R.id.ivDelete));
        // The dialog must be found in the calendar fragment's child fragment manager and have a
        // view before its texts can be read.
        ConfirmDialogFragment dialog = confirmDialog();
        assertEquals(main.getString(R.string.delete_shit_confirm), text(dialog.getView(), R.id.tvContent));
        assertEquals(main.getString(R.string.cancel), text(dialog.getView(), R.id.tv_yes));
        assertEquals(main.getString(R.string.confirm), text(dialog.getView(), R.id.tv_no));
        dialog.getView().findViewById(R.id.tv_yes).performClick();
        // Waits until the dialog fragment is removed, then checks that neither the list nor the
        // stored row changed.
        await(() -> confirmDialogOrNull() == null);
        assertTrue(listed(3));
        assertFalse(stored(first.getUuid()).getIsDelete());

        click(row(0).findViewById(R.id.ivDelete));
        confirmDialog().getView().findViewById(R.id.tv_no).performClick();
        // Confirming drops the row from the list and lowers the count to x1; the no-poop row stays
        // listed but uncounted.
        await(() -> listed(2) && "x1".equals(count(today)));
        assertEquals(main.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        assertEquals("12:00", text(row(0), R.id.tvTime));
        assertEquals("21:30", text(row(1), R.id.tvTime));
        // stored() re-reads the row from the database, so this checks the persisted flag, not a
        // cached entity.
        assertTrue(stored(first.getUuid()).getIsDelete());
        // All four rows remain in the table, so the delete only sets the flag.
        assertEquals(4, App.getDao().count());
        // Other days are unaffected by the delete.
        assertEquals("x1", count(other));
    }

    @Test
    public void openingARowShowsItsExplanation() {
        ShitPropertyBean poop = record(today, 8, 5, "75", 0, 2, 1, false, false);
        ShitPropertyBean none = record(today, 12, 0, "0", -1, -1, -1, true, false);
        open();
        await(() -> listed(2));

        // A normal row opens ShitExplanationActivity and a no-poop row opens
        // NoShitExplanationActivity; both carry the record's uuid extra.
        click(row(0).findViewById(R.id.clContent));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShitExplanationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(poop.getUuid(), intent.getStringExtra("uuid"));

        click(row(1).findViewById(R.id.clContent));
        intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NoShitExplanationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(none.getUuid(), intent.getStringExtra("uuid"));
    }

    @Test
    public void addOpensTheFormAtTheChosenDayAndReloadsOnResult() {
        record(today, 8, 0, "60", 0, 0, 0, false, false);
        record(other, 7, 0, "60", 1, 1, 1, false, false);
        record(other, 9, 0, "60", 2, 2, 2, false, false);
        open();
        await(() -> listed(1) && "x2".equals(count(other)));
        // Selects the other day first, so the form must open on that date rather than today.
        cell(lead(today) + other.get(Calendar.DAY_OF_MONTH) - 1).performClick();
        await(() -> listed(2));

        // Taken before the click to bound the clock time the form receives.
        Calendar before = Calendar.getInstance();
        click(page.findViewById(R.id.tvAdd));
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ShitDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("60", intent.getStringExtra("shitTime"));
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(intent.getLongExtra("time", 0));
        // The extra keeps the selected date but the current time of day; the one-minute tolerance
        // covers a minute boundary passing between the two readings.
        assertEquals(key(other), key(time));
        assertTrue(Math.abs(time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE)
                - before.get(Calendar.HOUR_OF_DAY) * 60 - before.get(Calendar.MINUTE)) <= 1);

        // the form as the user fills it, then its result back to the page
        ShitDetailActivity detail = Robolectric.buildActivity(ShitDetailActivity.class, intent).setup().get();
        // One 20 ms looper step, so the form's option lists are laid out before their first items
        // are clicked.
        await(() -> true);
        // Picks the first option in each of the five choice lists, then saves.
        for (int id : new int[]{R.id.rv_shape, R.id.rv_color, R.id.rv_smell, R.id.rv_weight, R.id.rv_feeling}) {
            ((RecyclerView) detail.findViewById(id)).findViewHolderForAdapterPosition(0).itemView.performClick();
        }
        detail.findViewById(R.id.tv_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // Hands RESULT_OK back to MainActivity as the result of that request, which the page
        // answers by reloading.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        await(() -> listed(3) && "x3".equals(count(other)));
        // The new row is expected third, with the time taken from the extra, and its "60" seconds
        // shown as time_str2 with "1".
        assertEquals(new SimpleDateFormat("HH:mm").format(time.getTime()), text(row(2), R.id.tvTime));
        assertEquals(main.getString(R.string.time_str2, "1"), text(row(2), R.id.tvTimeCost));
    }

    @Test
    public void vipHeaderOpensBuyVip() {
        // Configures the "4" entry with status true for a user who has not paid, which should add
        // the clHeader row above the list.
        App.setShowAd(Collections.singletonMap("4", adType(true)), false);
        record(today, 8, 0, "60", 0, 0, 0, false, false);
        record(today, 9, 0, "60", 1, 1, 1, false, false);
        open();
        await(() -> listed(2));
        View header = page.findViewById(R.id.clHeader);
        assertNotNull(header);
        // row() skips the header, so index 0 is still the first record.
        assertEquals("08:00", text(row(0), R.id.tvTime));

        click(header);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BuyVipActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void vipHeaderOnlyForNonVipWithPaidFeaturesFlag() {
        App.setShowAd(Collections.singletonMap("4", adType(false)), false);
        record(today, 8, 0, "60", 0, 0, 0, false, false);
        open();
        await(() -> listed(1));
        // With status false there is no header view at all.
        assertNull(page.findViewById(R.id.clHeader));

        App.setShowAd(Collections.singletonMap("4", adType(true)), false);
        // The flag is read again on resume, so a pause and resume makes the header appear.
        controller.pause().resume();
        await(() -> page.findViewById(R.id.clHeader) != null);
        // A second resume must not add a second header: the adapter keeps one header holding one
        // child.
        controller.pause().resume();
        await(() -> listed(1));
        assertEquals(1, ((ShitAdapter) list().getAdapter()).getHeaderLayoutCount());
        assertEquals(1, ((ShitAdapter) list().getAdapter()).getHeaderLayout().getChildCount());

        // Once IS_PAY is set, the next resume removes the header and leaves the list intact.
        SpUtil.writeBoolean(AppConstant.IS_PAY, true);
        controller.pause().resume();
        await(() -> page.findViewById(R.id.clHeader) == null);
        assertTrue(listed(1));
    }

    @Test
    public void syncEventGoesBackToTodayAndReloads() {
        Calendar nextFirst = day(1, 1);
        record(today, 8, 0, "60", 0, 0, 0, false, false);
        record(today, 9, 0, "60", 1, 1, 1, false, false);
        record(nextFirst, 7, 0, "60", 2, 2, 2, false, false);
        open();
        await(() -> listed(2));
        click(page.findViewById(R.id.ivNext));
        await(() -> "x1".equals(count(nextFirst)));
        // Selects the 1st of next month, whose cell index equals the lead, so the list shows that
        // day's single row.
        cell(lead(nextFirst)).performClick();
        await(() -> listed(1));

        // the sync has replaced the table
        record(today, 20, 0, "60", 3, 3, 3, false, false);
        RxBus.get().post("EVENT_REFRESH_SYNC_DATA", "");
        // The event sends the page back to the current month with today selected and reloads
        // today's three rows.
        await(() -> listed(3) && "x3".equals(count(today)));
        assertEquals(month(today), text(page, R.id.tvTitle));
        assertTrue(cell(lead(today) + today.get(Calendar.DAY_OF_MONTH) - 1).isSelected());
        assertEquals("20:00", text(row(2), R.id.tvTime));
    }

    // ---- helpers

    /** Starts MainActivity and opens the calendar tab. */
    private void open() {
        // setup() runs MainActivity through create, start and resume before the tab is clicked.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        click(main.findViewById(R.id.rb_tab_diary));
        fragment = StartApp.find(main, CalendarFragment.class);
        page = fragment.getView();
    }

    /** Runs the main looper, frames included, until the condition holds. */
    private static void await(BooleanSupplier condition) {
        waitUntil(() -> {
            // Each poll advances the looper clock by 20 ms, so delayed tasks and frames run
            // between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** A click after the debounce window of ClickUtils. */
    private static void click(View view) {
        // Advances a full second first, so a click soon after the last one is not swallowed by the
        // debounce.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // performClick() returns true only when a click listener is attached, so a view without
        // one fails here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView grid() {
        return page.findViewById(R.id.rvCalendar);
    }

    private RecyclerView list() {
        return page.findViewById(R.id.rvContent);
    }

    private View cell(int position) {
        RecyclerView.ViewHolder holder = grid().findViewHolderForAdapterPosition(position);
        // The tall screen config keeps every cell bound, so a missing holder means a wrong index.
        assertNotNull("grid cell " + position, holder);
        return holder.itemView;
    }

    /** The count shown in the day's cell ("" when hidden), or null while that month is not shown. */
    private String count(Calendar day) {
        RecyclerView.ViewHolder holder = grid().findViewHolderForAdapterPosition(lead(day) + day.get(Calendar.DAY_OF_MONTH) - 1);
        // Returns null unless the holder exists, the title names the day's month and the cell
        // shows that day number, so a grid still showing another month is never read as a match.
        if (holder == null || !month(day).equals(text(page, R.id.tvTitle))
                || !String.valueOf(day.get(Calendar.DAY_OF_MONTH)).equals(text(holder.itemView, R.id.tvDay))) {
            return null;
        }
        return visibleText(holder.itemView, R.id.tvCount);
    }

    /** Index of the first padding cell after the days of the shown month. */
    private int firstEmptyAfterLead() {
        // Skips the leading blanks, then the day cells; returns the cell count when no trailing
        // blank exists. For example, lead 2 and 30 days returns 32.
        int i = 0;
        while (i < grid().getAdapter().getItemCount() && text(cell(i), R.id.tvDay).isEmpty()) {
            i++;
        }
        while (i < grid().getAdapter().getItemCount() && !text(cell(i), R.id.tvDay).isEmpty()) {
            i++;
        }
        return i;
    }

    /** The list shows n record rows, and today_pee says n. */
    private boolean listed(int n) {
        ShitAdapter adapter = (ShitAdapter) list().getAdapter();
        // True only when the adapter holds n records, the summary text says n, and the last record
        // row has been laid out (offset past any header).
        return adapter.getData().size() == n
                && main.getString(R.string.today_pee, n).equals(text(page, R.id.tvTodayShitCount))
                && (n == 0 || list().findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount() + n - 1) != null);
    }

    private View row(int i) {
        ShitAdapter adapter = (ShitAdapter) list().getAdapter();
        // Offsets by the header count, so row indexes stay the same with or without the VIP
        // header.
        RecyclerView.ViewHolder holder = list().findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount() + i);
        assertNotNull("row " + i, holder);
        return holder.itemView;
    }

    private void assertRow(View row, String time, String cost, int shape, int color, int smell) {
        assertEquals(time, text(row, R.id.tvTime));
        assertEquals(cost, text(row, R.id.tvTimeCost));
        int[] ids = {R.id.ivIcon1, R.id.ivIcon2, R.id.ivIcon3};
        int[] res = {shape, color, smell};
        for (int i = 0; i < 3; i++) {
            ImageView icon = row.findViewById(ids[i]);
            assertEquals(View.VISIBLE, icon.getVisibility());
            // Compares the resource id the drawable was created from, so each icon must come from
            // the expected drawable.
            assertEquals(res[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        assertEquals(View.GONE, row.findViewById(R.id.tvNoShit).getVisibility());
    }

    private String minSec(int min, String sec) {
        return main.getString(R.string.time_str3, String.valueOf(min), sec);
    }

    private ConfirmDialogFragment confirmDialogOrNull() {
        for (androidx.fragment.app.Fragment f : fragment.getChildFragmentManager().getFragments()) {
            if (f instanceof ConfirmDialogFragment) {
                return (ConfirmDialogFragment) f;
            }
        }
        return null;
    }

    private ConfirmDialogFragment confirmDialog() {
        // Waits for both the fragment and its view, as the dialog's view is created after the
        // fragment is added.
        await(() -> confirmDialogOrNull() != null && confirmDialogOrNull().getView() != null);
        return confirmDialogOrNull();
    }

    private static ShitPropertyBean stored(String uuid) {
        // Clears the DAO's entity cache so the query returns the values now stored, not an
        // instance held in memory.
        App.getDao().detachAll();
        return App.getDao().queryBuilder().where(ShitPropertyBeanDao.Properties.Uuid.eq(uuid)).unique();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String visibleText(View parent, int id) {
        View view = parent.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
    }

    private static String month(Calendar day) {
        // Abbreviated English month name plus four-digit year, the format the test compares with
        // the title.
        return new SimpleDateFormat("MMM yyyy", Locale.ENGLISH).format(day.getTime());
    }

    private static String key(Calendar day) {
        // Day key written into each record's date field and used to compare dates.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime());
    }

    /** Empty cells before the 1st: the grid starts on Monday. */
    private static int lead(Calendar month) {
        Calendar first = (Calendar) month.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Turns DAY_OF_WEEK (Sunday 1 to Saturday 7) into blanks before a Monday-first week:
        // Monday 2 gives 0, Saturday 7 gives 5 and Sunday 1 gives 6.
        return (first.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    /** A day of the month that is monthOffset months from today (clamped to the month's last day). */
    private Calendar day(int monthOffset, int dayOfMonth) {
        Calendar c = (Calendar) today.clone();
        // Moves from the 1st, which every month has, so the month step cannot spill into the
        // following month before the clamp.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, monthOffset);
        c.set(Calendar.DAY_OF_MONTH, Math.min(dayOfMonth, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    private static AdType adType(boolean status) {
        AdType type = new AdType();
        type.status = status;
        return type;
    }

    /** A row as ShitDetailActivity (or StartFragment for no-poop) writes it; -1 leaves the texts empty. */
    private static ShitPropertyBean record(Calendar day, int hour, int minute, String cost,
                                           int shape, int color, int smell, boolean noShit, boolean deleted) {
        // Clones the day so the caller's calendar is left unchanged; seconds and milliseconds stay
        // as they were when the day was taken from today.
        Calendar at = (Calendar) day.clone();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        ShitPropertyBean bean = new ShitPropertyBean();
        bean.setTimeStamp(at.getTimeInMillis());
        bean.setDateTime(key(at));
        bean.setTimeCost(cost);
        // Indexes into the resource arrays, so each index must lie inside its array; the color and
        // smell indexes are only read when shape is 0 or more.
        if (shape >= 0) {
            bean.setShape(App.getContext().getResources().getStringArray(R.array.shape_list)[shape]);
            bean.setColor(App.getContext().getResources().getStringArray(R.array.color_list)[color]);
            bean.setSmell(App.getContext().getResources().getStringArray(R.array.smell_list)[smell]);
        }
        bean.setUuid(UUID.randomUUID().toString());
        bean.setIsNoShit(noShit);
        bean.setIsDelete(deleted);
        // Saved before open() in most tests, so the page reads the row on its first load.
        App.getDao().saveInTx(bean);
        return bean;
    }
}
