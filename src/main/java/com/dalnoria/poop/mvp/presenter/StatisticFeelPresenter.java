/*
 * Builds the pie chart data for the feeling statistic. With isShow true it counts the given
 * records by feeling and makes one slice per distinct feeling; otherwise it gives every entry of
 * feeling_list a random value for a preview. Slice titles keep only the text before the first em
 * dash.
 */
package com.dalnoria.poop.mvp.presenter;

import com.github.mikephil.charting.data.PieEntry;
import com.jiajia.mvp.base.BasePresenterImpl;
import com.jiajia.mvp.base.ScheduleTransformer;
import com.dalnoria.poop.R;
import com.dalnoria.poop.app.App;
import com.dalnoria.poop.bean.DayStatisticItem;
import com.dalnoria.poop.bean.StatisticData;
import com.dalnoria.poop.bean.StatisticPieData;
import com.dalnoria.poop.bean.table.ShitPropertyBean;
import com.dalnoria.poop.mvp.contract.StatisticContract;
import com.jalmetec.common.base.BaseSubscriber;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatisticFeelPresenter extends BasePresenterImpl<StatisticContract.FeelView> implements StatisticContract.FeelPresenter {
    public StatisticFeelPresenter(StatisticContract.FeelView view) {
        super(view);
    }

    @Override
    public void getFeelChartData(StatisticData statisticData,boolean isShow){
        Observable.just(statisticData).map(new Function<StatisticData, StatisticPieData>() {
            @Override
            public StatisticPieData apply(StatisticData statisticData) throws Exception {
                StatisticPieData statisticPieData = new StatisticPieData();
                if(isShow) {
                    // Counts per feeling string; the first record with a feeling creates its
                    // DayStatisticItem, and every record increases that item's count.
                    Map<String, DayStatisticItem> feelingMap = new HashMap<>();
                    for (ShitPropertyBean shitPropertyBean : statisticData.shitBeans) {
                        if (!feelingMap.containsKey(shitPropertyBean.getFeeling())) {
                            feelingMap.put(shitPropertyBean.getFeeling(), new DayStatisticItem());
                        }
                        feelingMap.get(shitPropertyBean.getFeeling()).count++;
                    }

                    // Slices come in HashMap iteration order, not resource order, and every
                    // recorded feeling gets one, whether or not it appears in feeling_list.
                    for (String item : feelingMap.keySet()) {
                        DayStatisticItem dayStatisticItem = feelingMap.get(item);
                        // split("—")[0] keeps the part before the first em dash, or the whole
                        // string when there is none; for example "X—Y" becomes "X".
                        statisticPieData.titles.add(item.split("—")[0]);
                        statisticPieData.values.add(new PieEntry(dayStatisticItem.count, ""));
                    }
                }else {
                    // Random sample values for the preview chart
                    List<String> feelingList = new ArrayList<>(Arrays.asList(App.getContext().getResources().getStringArray(R.array.feeling_list)));
                    List<Integer> values = new ArrayList<>();
                    for (String item : feelingList) {
                        // Each preview value is a whole number from 20 to 39, since Math.random()
                        // is below 1 and the cast truncates.
                        values.add((int) (Math.random() * 20 + 20));
                    }
                    for(int i=0;i<feelingList.size();i++){
                        // titles and values are filled in the same order, so index i of both
                        // describes one slice.
                        statisticPieData.titles.add(feelingList.get(i).split("—")[0]);
                        statisticPieData.values.add(new PieEntry(values.get(i), ""));
                    }
                }
                return statisticPieData;
            }
        }).compose(new ScheduleTransformer<>()).compose(bindLifecycle()).subscribe(new BaseSubscriber<StatisticPieData>(mView) {
            @Override
            public void requestSuccess(StatisticPieData data) {
                mView.showChartData(data);
            }
        });
    }

}
