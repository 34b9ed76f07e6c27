/*
 * Builds the pie chart data for the color statistic. With isShow true it counts the given records
 * by color and orders the slices by the color_list resource; otherwise it gives every color in
 * that list a random value for a preview. The chart data is built inside the stream, then passed
 * to the view's showChartData.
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

public class StatisticColorPresenter extends BasePresenterImpl<StatisticContract.ColorView> implements StatisticContract.ColorPresenter {
    public StatisticColorPresenter(StatisticContract.ColorView view) {
        super(view);
    }

    @Override
    public void getColorChartData(StatisticData statisticData,boolean isShow){
        Observable.just(statisticData).map(new Function<StatisticData, StatisticPieData>() {
            @Override
            public StatisticPieData apply(StatisticData statisticData) throws Exception {
                StatisticPieData statisticPieData = new StatisticPieData();
                if(isShow) {
                    // A HashMap counts records per color string; a color seen for the first time
                    // gets a new DayStatisticItem before its count is increased.
                    Map<String, DayStatisticItem> colorMap = new HashMap<>();
                    for (ShitPropertyBean shitPropertyBean : statisticData.shitBeans) {
                        if (!colorMap.containsKey(shitPropertyBean.getColor())) {
                            colorMap.put(shitPropertyBean.getColor(), new DayStatisticItem());
                        }
                        colorMap.get(shitPropertyBean.getColor()).count++;
                    }
                    // Slices follow the order of color_list, and only colors that occur get a
                    // slice, so a color string not in the list is left out of the chart. Example:
                    // records A, B, A with list B, A, C give titles B, A and values 1, 2.
                    List<String> colorList = new ArrayList<>(Arrays.asList(App.getContext().getResources().getStringArray(R.array.color_list)));
                    for (String item : colorList) {
                        if (colorMap.containsKey(item)) {
                            DayStatisticItem dayStatisticItem = colorMap.get(item);
                            statisticPieData.titles.add(item);
                            // titles and values are added in pairs, so index i of each belongs to
                            // the same slice.
                            statisticPieData.values.add(new PieEntry(dayStatisticItem.count, ""));
                        }
                    }
                }else {
                    // Random sample values for the preview chart
                    List<String> colorList = new ArrayList<>(Arrays.asList(App.getContext().getResources().getStringArray(R.array.color_list)));
                    List<Integer> values = new ArrayList<>();
                    for (String item : colorList) {
                        // Math.random() is in [0, 1), so after the cast each value is a whole
                        // number from 20 to 39.
                        values.add((int) (Math.random() * 20 + 20));
                    }
                    for(int i=0;i<colorList.size();i++){
                        // Color titles are used whole, without the split on the em dash that the
                        // feeling, shape and smell charts apply.
                        statisticPieData.titles.add(colorList.get(i));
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
