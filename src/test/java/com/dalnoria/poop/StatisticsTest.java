/*
 * Checks the statistics page of MainActivity against a fixed set of records: summary text,
 * interval labels, pie and bar charts, no-poop days, the free-user sample view with its upsell,
 * and refresh on sync. seed() writes the records relative to today before each test, and open()
 * builds MainActivity, switches to the statistics tab and waits for all six charts. Range changes
 * go through reload(), which waits until the chart fragments are replaced, and pie() and chart()
 * read each chart's data back out of its child fragment.
 */
package com.dalnoria.poop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoria.poop.app.App;
import com.dalnoria.poop.bean.AdType;
import com.dalnoria.poop.bean.table.ShitPropertyBean;
import com.dalnoria.poop.ui.activity.BuyVipActivity;
import com.dalnoria.poop.ui.activity.MainActivity;
import com.dalnoria.poop.ui.fragment.ConfirmDialogFragment;
import com.dalnoria.poop.ui.fragment.DateTimeDialogFragment;
import com.dalnoria.poop.ui.fragment.StatisticFragment;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.jalmetec.common.model.AppConstant;
import com.jiajia.mvp.utils.RxBus;
import com.jiajia.mvp.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Statistics tab: MainActivity's page 2 over records stored through the DAO as the
 * app writes them. Runs in UTC so that day spans and hours do not depend on the machine's zone.
 */
public class StatisticsTest extends AppTest {

    /**
     * Milliseconds in a day; it is a long, so daysAgo * DAY in day() is computed in long
     * arithmetic, e.g. -365 * DAY.
     */
    private static final long DAY = 24 * 3600_000L;
    /**
     * Captured when the instance is created, before seed() switches to UTC, so restoreZone() can
     * put the previous default back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private String[] shapes, colors, smells, weights, feelings;
    private MainActivity main;
    private StatisticFragment page;

    @Before
    public void seed() throws Exception {
        // Set before initApp() and before any Calendar is made, so record times, date labels and
        // hour bars all use UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        initApp();
        shapes = array(R.array.shape_list);
        colors = array(R.array.color_list);
        smells = array(R.array.smell_list);
        weights = array(R.array.weight_list);
        feelings = array(R.array.feeling_list);
        // in the 7-day range: three days with records, a deleted one and a no-poop one
        save(-3, 8, 0, "120", 3, 2, 0, 1, 0);
        // Day -3 at 08:00 and 20:30 are 12 h 30 min apart, the shortest gap asserted in every
        // preset range.
        save(-3, 20, 30, "300", 1, 1, 1, 0, 2);
        save(-1, 9, 0, "90", 3, 2, 0, 1, 0);
        save(0, 7, 15, "60", 3, 2, 0, 2, 1);
        // The deleted record on day -2 adds nothing to counts or totals, and day -2 still counts
        // as a day without a bowel movement.
        ShitPropertyBean deleted = save(-2, 10, 0, "200", 6, 5, 3, 2, 2);
        deleted.setIsDelete(true);
        App.getDao().updateInTx(deleted);
        // Built with bean() rather than save(), so it has no shape, colour, smell, weight or
        // feeling; day -5 still counts as a day without.
        ShitPropertyBean none = bean(-5, 12, 0, "45");
        none.setIsNoShit(true);
        App.getDao().saveInTx(none);
        // further back: in the 30-day range, the 90-day range, and outside both
        ShitPropertyBean late = save(-20, 13, 0, "180", 0, 0, 2, 0, 0);
        // timestamps carry milliseconds: 0.9 s under 16 d 19 h before the next record
        late.setTimeStamp(late.getTimeStamp() + 900);
        App.getDao().updateInTx(late);
        // Day -60 23:30 to day -20 13:00 is 39 d 13 h 30 min, the longest gap in the 90-day range.
        save(-60, 23, 30, "240", 4, 3, 0, 1, 1);
        // Day -200 lies outside all three preset ranges.
        save(-200, 10, 0, "30", 2, 4, 0, 1, 0);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void summaryOfPresetRanges() {
        open();
        assertEquals(day(-6), text(R.id.tvStartTime));
        assertEquals(day(0), text(R.id.tvEndTime));
        // 4 records over 7 days: 4 / 7 = 0.57 times and 570 / 7 ≈ 81 s = 1 min 21 s per day; the
        // longest gap, day -3 20:30 to day -1 09:00, is 36 h 30 min.
        assertEquals("Total: 4 times, taking 9 min 30 s\nDaily average: 0.57 times, taking 1 min 21 s",
                text(R.id.tvStatisticsDesc));
        assertEquals("12小时30分钟", text(R.id.tvMinIntervalTime));
        assertEquals("1天12小时30分钟", text(R.id.tvMaxIntervalTime));

        // The 30-day range adds day -20 (180 s): 5 records, 750 s, 750 / 30 = 25 s; its gap to day
        // -3 08:00 is 0.9 s short of 16 d 19 h and still reads as 16 d 19 h.
        reload(() -> click(R.id.tvTime2));
        assertEquals(day(-29), text(R.id.tvStartTime));
        assertEquals("Total: 5 times, taking 12 min 30 s\nDaily average: 0.17 times, taking 25 s",
                text(R.id.tvStatisticsDesc));
        assertEquals("16天19小时", text(R.id.tvMaxIntervalTime));

        // The 90-day range adds day -60 (240 s): 6 records, 990 s, 6 / 90 = 0.07 times and 990 /
        // 90 = 11 s.
        reload(() -> click(R.id.tvTime3));
        assertEquals(day(-89), text(R.id.tvStartTime));
        assertEquals(day(0), text(R.id.tvEndTime));
        assertEquals("Total: 6 times, taking 16 min 30 s\nDaily average: 0.07 times, taking 11 s",
                text(R.id.tvStatisticsDesc));
        assertEquals("12小时30分钟", text(R.id.tvMinIntervalTime));
        assertEquals("39天13小时30分钟", text(R.id.tvMaxIntervalTime));
    }

    @Test
    public void customRangeThroughTheDateDialog() {
        open();
        // Start on day -3 with end today spans 4 days holding all 4 records: 570 / 4 = 142.5 s,
        // shown as 2 min 23 s.
        reload(() -> pick(R.id.tvStartTime, -3));
        assertEquals(day(-3), text(R.id.tvStartTime));
        assertEquals("Total: 4 times, taking 9 min 30 s\nDaily average: 1 times, taking 2 min 23 s",
                text(R.id.tvStatisticsDesc));
        // End also on day -3: one day with its two records, 120 + 300 = 420 s = 7 min.
        reload(() -> pick(R.id.tvEndTime, -3));
        assertEquals(day(-3), text(R.id.tvEndTime));
        assertEquals("Total: 2 times, taking 7 min\nDaily average: 2 times, taking 7 min",
                text(R.id.tvStatisticsDesc));
    }

    @Test
    public void customRangeRejectsEndBeforeStartAndOverAYear() {
        open();
        // Kept to check that neither rejected pick changes the summary.
        String summary = text(R.id.tvStatisticsDesc);
        // 366 days: from today-365 to the end of today
        unchanged(() -> pick(R.id.tvStartTime, -365));
        assertEquals(App.getContext().getString(R.string.time_error2), ShadowToast.getTextOfLatestToast());
        // an end on the day before the start ends where the range starts
        unchanged(() -> pick(R.id.tvEndTime, -366));
        assertEquals(App.getContext().getString(R.string.time_error1), ShadowToast.getTextOfLatestToast());
        assertEquals(summary, text(R.id.tvStatisticsDesc));
    }

    @Test
    public void piesCountTheRecordsInRange() {
        // Only the four records in the 7-day range are counted; the deleted, no-poop and older
        // records add no slice.
        open();
        Map<String, Integer> shape = new HashMap<>();
        // Shape and smell legends show the option text before the first "—", which is what title()
        // cuts.
        shape.put(title(shapes[3]), 3);
        shape.put(title(shapes[1]), 1);
        assertEquals(shape, pie(R.id.flShape, R.string.statistics_title1));
        Map<String, Integer> color = new LinkedHashMap<>();
        color.put(colors[1], 1);
        color.put(colors[2], 3);
        assertEquals(color, pie(R.id.flColor, R.string.statistics_title2));
        // Map equality ignores order, so this line checks legend order on its own: colors[1] (1
        // record) comes before colors[2] (3 records), so slices are not ordered by count.
        assertEquals(new ArrayList<>(color.keySet()), new ArrayList<>(pie(R.id.flColor, R.string.statistics_title2).keySet()));
        Map<String, Integer> smell = new HashMap<>();
        smell.put(title(smells[0]), 3);
        smell.put(title(smells[1]), 1);
        assertEquals(smell, pie(R.id.flSmell, R.string.statistics_title3));
        Map<String, Integer> weight = new HashMap<>();
        weight.put(weights[0], 1);
        weight.put(weights[1], 2);
        weight.put(weights[2], 1);
        assertEquals(weight, pie(R.id.flWeight, R.string.statistics_title5));
        Map<String, Integer> feeling = new HashMap<>();
        feeling.put(feelings[0], 2);
        feeling.put(feelings[1], 1);
        feeling.put(feelings[2], 1);
        assertEquals(feeling, pie(R.id.flFeel, R.string.statistics_title6));
    }

    @Test
    public void timeOfDayBarsWithMarker() {
        open();
        BarChart chart = chart(R.id.flTime);
        IDataSet<?> bars = chart.getData().getDataSetByIndex(0);
        List<Float> counts = new ArrayList<>();
        for (int i = 0; i < bars.getEntryCount(); i++) {
            assertEquals(i, bars.getEntryForIndex(i).getX(), 0f);
            counts.add(bars.getEntryForIndex(i).getY());
        }
        // Twelve two-hour bars with x equal to the index: 07:15 falls in bar 3, 08:00 and 09:00 in
        // bar 4, 20:30 in bar 10.
        assertEquals(Arrays.asList(0f, 0f, 0f, 1f, 2f, 0f, 0f, 0f, 0f, 0f, 1f, 0f), counts);
        chart.highlightValue(4, 0);
        // The marker divides by the 7 days: 2 / 7 = 0.29, shown as 0.3; bar 10 gives 1 / 7 = 0.14,
        // shown as 0.1.
        assertEquals("8-10 h: 0.3 times per day", ((TextView) chart.getMarker().findViewById(R.id.tvContent)).getText().toString());
        chart.highlightValue(10, 0);
        assertEquals("20-22 h: 0.1 times per day", ((TextView) chart.getMarker().findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void noPoopDays() {
        open();
        // Days -3, -1 and 0 have records, so 7 - 3 = 4; the 30-day range adds day -20, so 30 - 4 =
        // 26.
        assertEquals("In the last 7 days, you had 4 days without a bowel movement.", childText(R.id.flNoPee, R.id.tvDesc));
        reload(() -> click(R.id.tvTime2));
        assertEquals("In the last 30 days, you had 26 days without a bowel movement.", childText(R.id.flNoPee, R.id.tvDesc));
    }

    @Test
    public void paidFeaturesFlagShowsSamplesAndLockForFreeUser() {
        Map<String, AdType> flags = new HashMap<>();
        AdType paid = new AdType();
        paid.status = true;
        flags.put("4", paid);
        // With only flag "4" on and no pay stored, the page shows sample data behind the unlock
        // panel instead of the seeded records.
        App.setShowAd(flags, false);
        open();
        View lock = page.getView().findViewById(R.id.clUnlock);
        assertEquals(View.VISIBLE, lock.getVisibility());
        // Fixed sample figures: 7 times against the 4 seeded records in range.
        assertEquals("Total: 7 times, taking 59 min 59 s\nDaily average: 1 times, taking 10 min", text(R.id.tvStatisticsDesc));
        assertEquals("1小时", text(R.id.tvMinIntervalTime));
        assertEquals("1天", text(R.id.tvMaxIntervalTime));
        Map<String, Integer> shape = pie(R.id.flShape, R.string.statistics_title1);
        assertEquals(shapes.length, shape.size());
        for (String name : shapes) {
            // Sample shape counts vary within [20, 40), so only the range is checked, and every
            // option in the array gets a slice.
            int value = shape.get(title(name));
            assertTrue(value >= 20 && value < 40);
        }
        assertEquals(97f, chart(R.id.flTime).getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);

        // Opening the page as a free user shows one confirm dialog and stores IS_VIP_DIALOG_SHOW
        // as true.
        ConfirmDialogFragment dialog = dialog(ConfirmDialogFragment.class);
        assertEquals(App.getContext().getString(R.string.vip_desc_8), ((TextView) dialog.getView().findViewById(R.id.tvContent)).getText().toString());
        assertTrue(SpUtil.readBoolean("IS_VIP_DIALOG_SHOW"));
        // Clicking tv_no starts BuyVipActivity.
        dialog.getView().findViewById(R.id.tv_no).performClick();
        assertEquals(BuyVipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        reload(() -> click(R.id.tvTime1));
        // After the reload no confirm dialog is present, so it appeared only once.
        assertTrue(dialogs(ConfirmDialogFragment.class).isEmpty());
        click(R.id.clUnlock);
        Intent buy = shadowOf(main).getNextStartedActivity();
        assertEquals(BuyVipActivity.class.getName(), buy.getComponent().getClassName());

        // paid: BuyVipActivity stores isPay and posts EVENT_PAY_SUCCESS
        SpUtil.writeBoolean(AppConstant.IS_PAY, true);
        RxBus.get().post("EVENT_PAY_SUCCESS", "EVENT_PAY_SUCCESS");
        // The lock hides through the bus event alone, without rebuilding the activity; the next
        // reload then shows the four real records.
        waitUntil(() -> lock.getVisibility() == View.GONE);
        reload(() -> click(R.id.tvTime1));
        assertTrue(text(R.id.tvStatisticsDesc).startsWith("Total: 4 times"));
    }

    @Test
    public void syncEventRecomputesTheChosenRange() {
        open();
        // The 30-day range is chosen first so the test can check that the refresh keeps it.
        reload(() -> click(R.id.tvTime2));
        // Day -2 18:00 with 150 s: 6 records, 750 + 150 = 900 s, 6 / 30 = 0.2 times and 900 / 30 =
        // 30 s; colors[2] goes from 3 to 4.
        save(-2, 18, 0, "150", 3, 2, 0, 1, 0);
        reload(() -> RxBus.get().post("EVENT_REFRESH_SYNC_DATA", ""));
        assertEquals(day(-29), text(R.id.tvStartTime));
        assertEquals("Total: 6 times, taking 15 min\nDaily average: 0.2 times, taking 30 s",
                text(R.id.tvStatisticsDesc));
        assertEquals(Integer.valueOf(4), pie(R.id.flColor, R.string.statistics_title2).get(colors[2]));
    }

    // ---- records as the app stores them

    private ShitPropertyBean bean(int daysAgo, int hour, int minute, String cost) {
        // Calendar.getInstance uses the default zone, UTC after seed(), so hour and minute are UTC
        // wall time.
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        // Days are added after the time is set; DATE arithmetic keeps the clock time, so day -3
        // 08:00 is 08:00 three days back.
        at.add(Calendar.DATE, daysAgo);
        ShitPropertyBean bean = new ShitPropertyBean();
        bean.setTimeStamp(at.getTimeInMillis());
        // dateTime holds the same day as the timestamp, in yyyy-MM-dd.
        bean.setDateTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(at.getTimeInMillis()));
        bean.setTimeCost(cost);
        // A fresh random uuid for every record, so no two records share one.
        bean.setUuid(java.util.UUID.randomUUID().toString());
        return bean;
    }

    /**
     * Indices select entries from the string arrays loaded in seed(), so this must run after those
     * are filled; an index past an array's end throws.
     */
    private ShitPropertyBean save(int daysAgo, int hour, int minute, String cost, int shape, int color, int smell, int weight, int feeling) {
        ShitPropertyBean bean = bean(daysAgo, hour, minute, cost);
        bean.setShape(shapes[shape]);
        bean.setColor(colors[color]);
        bean.setSmell(smells[smell]);
        bean.setWeight(weights[weight]);
        bean.setFeeling(feelings[feeling]);
        App.getDao().saveInTx(bean);
        return bean;
    }

    private static String[] array(int id) {
        return App.getContext().getResources().getStringArray(id);
    }

    private static String title(String option) {
        // Text before the first "—"; an option without the dash comes back whole.
        return option.split("—")[0];
    }

    private static String day(int daysAgo) {
        // Labels are yyyy.M.d with no zero padding, in the same default zone as the records.
        return new SimpleDateFormat("yyyy.M.d").format(System.currentTimeMillis() + daysAgo * DAY);
    }

    // ---- the screen

    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches to the statistics tab by clicking its radio button, as a user would.
        main.findViewById(R.id.rb_tab_statistic).performClick();
        page = StartApp.find(main, StatisticFragment.class);
        // isResumed() alone is not enough: loaded() also needs every chart fragment to have its
        // view and data.
        waitUntil(() -> page.isResumed() && loaded());
    }

    private void click(int id) {
        // Advances the shadow clock by a second before each click, so consecutive clicks in a test
        // are at least a second apart.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        page.getView().findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /** Picks a date (days from today) in the dialog that the start or end label opens. */
    private void pick(int label, int daysAgo) {
        click(label);
        // Idles the main looper so the dialog opened by the click is attached before dialog()
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        DateTimeDialogFragment dialog = dialog(DateTimeDialogFragment.class);
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, daysAgo);
        ((DatePicker) dialog.getView().findViewById(R.id.date_picker))
                .updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.getView().findViewById(R.id.tvYes).performClick();
        // Runs the work queued by the confirm click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Fragment> List<T> dialogs(Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        List<T> found = new ArrayList<>();
        for (Fragment child : page.getChildFragmentManager().getFragments()) {
            // isAdded() and !isRemoving() skip dialogs already dismissed that the manager still
            // lists.
            if (type.isInstance(child) && child.isAdded() && !child.isRemoving()) {
                found.add(type.cast(child));
            }
        }
        return found;
    }

    private <T extends Fragment> T dialog(Class<T> type) {
        List<T> found = dialogs(type);
        // Exactly one matching dialog must be showing.
        assertEquals(1, found.size());
        return found.get(0);
    }

    private Fragment child(int container) {
        // Each chart lives in its own child fragment, found by the id of its container.
        return page.getChildFragmentManager().findFragmentById(container);
    }

    private String childText(int container, int id) {
        return ((TextView) child(container).getView().findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private <C extends Chart<?>> C chart(int container) {
        // The cast is unchecked: the caller picks the chart type, e.g. BarChart for flTime.
        return (C) child(container).getView().findViewById(R.id.chart);
    }

    private boolean loaded() {
        for (int container : new int[]{R.id.flShape, R.id.flColor, R.id.flSmell, R.id.flWeight, R.id.flFeel, R.id.flTime}) {
            Fragment child = child(container);
            // A missing fragment, view or chart data makes the result false, so it is true only
            // once all six are ready.
            if (child == null || child.getView() == null || chart(container).getData() == null) {
                return false;
            }
        }
        return true;
    }

    /** Runs an action that must rebuild the charts and waits until all of them hold new data. */
    private void reload(Runnable action) {
        // The identity of the flFeel fragment tells a rebuild: a reload puts a new instance there.
        Fragment before = child(R.id.flFeel);
        action.run();
        // Waits for both the replacement and loaded(), since new fragments may not yet hold chart
        // data.
        waitUntil(() -> child(R.id.flFeel) != before && loaded());
        assertNotSame(before, child(R.id.flFeel));
    }

    /** Runs an action that must not reload: the charts stay the same for half a second. */
    private void unchanged(Runnable action) {
        Fragment before = child(R.id.flFeel);
        action.run();
        // Half a second by System.currentTimeMillis; had a reload started, the flFeel fragment
        // would be another instance.
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertSame(before, child(R.id.flFeel));
    }

    /** A pie's counts by legend name; checks its title and that each legend row has its slice's colour. */
    private Map<String, Integer> pie(int container, int title) {
        assertEquals(App.getContext().getString(title), childText(container, R.id.tvChartTitle));
        IDataSet<?> slices = chart(container).getData().getDataSetByIndex(0);
        RecyclerView legend = child(container).getView().findViewById(R.id.rvDesc);
        assertEquals(slices.getEntryCount(), legend.getAdapter().getItemCount());
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (int i = 0; i < slices.getEntryCount(); i++) {
            // Scrolls and idles so the row at i is laid out; findViewByPosition returns null for
            // rows that are not.
            legend.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            View row = legend.getLayoutManager().findViewByPosition(i);
            // The legend swatch must be the colour of the slice at the same index.
            assertEquals(slices.getColor(i), ((ColorDrawable) row.findViewById(R.id.ivColor).getBackground()).getColor());
            // Keys are the legend text and values the slice sizes; the LinkedHashMap keeps slice
            // order for the order check.
            counts.put(((TextView) row.findViewById(R.id.tvName)).getText().toString(), (int) slices.getEntryForIndex(i).getY());
        }
        return counts;
    }
}
