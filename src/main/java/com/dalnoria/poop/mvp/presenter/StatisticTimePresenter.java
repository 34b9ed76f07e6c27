/*
 * Turns a list of recorded events into a twelve-bucket bar chart of the time of day they happened,
 * two hours per bucket, and hands it to the view. The work is one Observable chain. The input is
 * wrapped with just and converted in map, then passes through ScheduleTransformer and
 * bindLifecycle before BaseSubscriber.requestSuccess calls showChartData. When isShow is false the
 * records are ignored and a fixed list of twelve sample counts is charted instead, with the same
 * labels and entry layout.
 */
package com.dalnoria.poop.mvp.presenter;

import com.github.mikephil.charting.data.BarEntry;
import com.jiajia.mvp.base.BasePresenterImpl;
import com.jiajia.mvp.base.ScheduleTransformer;
import com.dalnoria.poop.R;
import com.dalnoria.poop.app.App;
import com.dalnoria.poop.bean.DayStatisticItem;
import com.dalnoria.poop.bean.StatisticData;
import com.dalnoria.poop.bean.TimeStatisticData;
import com.dalnoria.poop.bean.table.ShitPropertyBean;
import com.dalnoria.poop.mvp.contract.StatisticContract;
import com.jalmetec.common.base.BaseSubscriber;
import com.jalmetec.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StatisticTimePresenter extends BasePresenterImpl<StatisticContract.TimeView>
        implements StatisticContract.TimePresenter {

    public StatisticTimePresenter(StatisticContract.TimeView view) {
        super(view);
    }

    @Override
    public void getTimeChartData(StatisticData data, final boolean isShow) {
        Observable.just(data)
                .map(new Function<StatisticData, TimeStatisticData>() {
                    @Override
                    public TimeStatisticData apply(StatisticData statisticData) throws Exception {
                        TimeStatisticData timeStatisticData = new TimeStatisticData();
                        if (isShow) {
                            // twelve two-hour slots per day
                            Map<String, DayStatisticItem> timeMap = new LinkedHashMap<>();
                            // Creating all twelve slots up front in a LinkedHashMap keeps empty
                            // slots in the chart. It also fixes iteration order to keys 0 through
                            // 11, which the labelling loop below relies on.
                            for (int i = 0; i < 12; i++) {
                                timeMap.put(i + "", new DayStatisticItem());
                            }
                            Calendar calendar = Calendar.getInstance();
                            for (ShitPropertyBean bean : statisticData.shitBeans) {
                                calendar.setTimeInMillis(bean.getTimeStamp());
                                // Integer division maps each hour onto its slot. A record at 13:45
                                // has HOUR_OF_DAY 13, and 13 / 2 = 6, so it counts toward key 6,
                                // the 12-14 slot. Hours run 0 to 23, so the key is always 0 to 11
                                // and the lookup always finds a pre-created item.
                                DayStatisticItem item = timeMap.get(calendar.get(Calendar.HOUR_OF_DAY) / 2 + "");
                                item.count++;
                            }
                            // start is the first hour of the slot being labelled. Keys come back
                            // in insertion order, so key 6 is reached after six steps, when start
                            // is 12.
                            int start = 0;
                            for (String key : timeMap.keySet()) {
                                DayStatisticItem item = timeMap.get(key);
                                item.date = App.getContext().getString(R.string.replace_hours, start + "-" + (start + 2));
                                // The share is the slot's record count divided by the number of
                                // days covered, not by the total number of records. For example, 3
                                // records over 10 days gives 0.3 for Utils.getFormatCount.
                                double ratio = (double) item.count / statisticData.totalDayCount;
                                item.desc = App.getContext().getString(R.string.replace_hours_desc, start + "-" + (start + 2),
                                        Utils.getFormatCount(ratio));
                                timeStatisticData.items.add(item);
                                // x is start / 2f, which is the slot index 0 to 11. The item is
                                // attached to the entry so the view can read its label and
                                // description. items and values are filled in the same order, so
                                // index i of each list describes the same slot.
                                timeStatisticData.values.add(new BarEntry(start / 2f, item.count, item));
                                start += 2;
                            }
                        } else {
                            // sample data shown when real statistics are hidden
                            Calendar calendar = Calendar.getInstance();
                            List<Integer> values = new ArrayList<>();
                            values.add(97);
                            values.add(0);
                            values.add(0);
                            values.add(0);
                            values.add(112);
                            values.add(134);
                            values.add(28);
                            values.add(76);
                            values.add(0);
                            values.add(81);
                            values.add(158);
                            values.add(28);
                            int start = 0;
                            for (int i = 0; i < values.size(); i++) {
                                DayStatisticItem item = new DayStatisticItem();
                                item.count = values.get(i);
                                item.date = App.getContext().getString(R.string.replace_hours, start + "-" + (start + 2));
                                // Sample counts are divided by a fixed 100 in place of a day
                                // count, so a count of 112 yields a ratio of 1.12.
                                double ratio = (double) item.count / 100;
                                item.desc = App.getContext().getString(R.string.replace_hours_desc, start + "-" + (start + 2),
                                        Utils.getFormatCount(ratio));
                                timeStatisticData.items.add(item);
                                timeStatisticData.values.add(new BarEntry(start / 2f, item.count, item));
                                start += 2;
                            }
                        }
                        return timeStatisticData;
                    }
                })
                .compose(new ScheduleTransformer<TimeStatisticData>())
                .compose(bindLifecycle())
                .subscribe(new BaseSubscriber<TimeStatisticData>(mView) {
                    @Override
                    public void requestSuccess(TimeStatisticData response) {
                        mView.showChartData(response);
                    }
                });
    }
}
