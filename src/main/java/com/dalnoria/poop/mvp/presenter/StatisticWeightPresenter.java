/*
 * Counts recorded events per weight value and turns the counts into pie chart slices for the view.
 * It uses the same chain shape as the time chart: map builds the data, then ScheduleTransformer,
 * bindLifecycle and BaseSubscriber deliver it to showChartData. With isShow false the real records
 * are ignored, and every entry of the weight_list string array gets a random sample count.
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

public class StatisticWeightPresenter extends BasePresenterImpl<StatisticContract.WeightView>
        implements StatisticContract.WeightPresenter {

    public StatisticWeightPresenter(StatisticContract.WeightView view) {
        super(view);
    }

    @Override
    public void getWeightChartData(StatisticData data, final boolean isShow) {
        Observable.just(data)
                .map(new Function<StatisticData, StatisticPieData>() {
                    @Override
                    public StatisticPieData apply(StatisticData statisticData) throws Exception {
                        StatisticPieData pieStatisticData = new StatisticPieData();
                        if (isShow) {
                            // Buckets exist only for weights that actually occur, keyed by the
                            // full weight string. A HashMap gives no fixed order, so slice order
                            // can differ between runs.
                            Map<String, DayStatisticItem> weightMap = new HashMap<>();
                            for (ShitPropertyBean bean : statisticData.shitBeans) {
                                if (!weightMap.containsKey(bean.getWeight())) {
                                    weightMap.put(bean.getWeight(), new DayStatisticItem());
                                }
                                DayStatisticItem item = weightMap.get(bean.getWeight());
                                item.count++;
                            }
                            // titles and values are appended in the same pass, so title i always
                            // labels slice i. The title is the text before the first em dash, or
                            // the whole string when there is no dash. The slice itself gets an
                            // empty label.
                            for (String key : weightMap.keySet()) {
                                DayStatisticItem item = weightMap.get(key);
                                pieStatisticData.titles.add(key.split("—")[0]);
                                pieStatisticData.values.add(new PieEntry(item.count, ""));
                            }
                        } else {
                            // random sample data shown when real statistics are hidden
                            List<String> weights = new ArrayList<>(Arrays.asList(App.getContext().getResources().getStringArray(R.array.weight_list)));
                            List<Integer> values = new ArrayList<>();
                            for (String weight : weights) {
                                // Each weight gets a random count from 20 to 39 inclusive. For
                                // example, Math.random() returning 0.57 gives 31.4, which the int
                                // cast truncates to 31.
                                values.add(((int) (Math.random() * 20 + 20)));
                            };
                            // values holds exactly one entry per weight, so values.get(i) exists
                            // for every i here.
                            for (int i = 0; i < weights.size(); i++) {
                                pieStatisticData.titles.add(weights.get(i).split("—")[0]);
                                pieStatisticData.values.add(new PieEntry(values.get(i), ""));
                            }
                        }
                        return pieStatisticData;
                    }
                })
                .compose(new ScheduleTransformer<StatisticPieData>())
                .compose(bindLifecycle())
                .subscribe(new BaseSubscriber<StatisticPieData>(mView) {
                    @Override
                    public void requestSuccess(StatisticPieData response) {
                        mView.showChartData(response);
                    }
                });
    }
}
