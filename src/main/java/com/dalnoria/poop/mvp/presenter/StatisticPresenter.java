/*
 * Computes the summary figures for a time range. It reads the records in [startTime, endTime) that
 * are flagged neither as deleted nor as no-shit, in time order, and fills one StatisticData with
 * the count, the total and average time, the shortest and longest gap between records, and the
 * number of days without a record. All the work happens in a doOnNext on the emitted object,
 * upstream of ScheduleTransformer, and the filled object is then passed to showStatisticData.
 */
package com.dalnoria.poop.mvp.presenter;

import com.jiajia.mvp.base.BasePresenterImpl;
import com.jiajia.mvp.base.ScheduleTransformer;
import com.dalnoria.poop.app.App;
import com.dalnoria.poop.bean.StatisticData;
import com.dalnoria.poop.bean.dao.ShitPropertyBeanDao;
import com.dalnoria.poop.bean.table.ShitPropertyBean;
import com.dalnoria.poop.mvp.contract.StatisticContract;
import com.jalmetec.common.base.BaseSubscriber;
import com.jalmetec.common.utils.DateUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class StatisticPresenter extends BasePresenterImpl<StatisticContract.View> implements StatisticContract.Presenter {
    public StatisticPresenter(StatisticContract.View view) {
        super(view);
    }

    @Override
    public void getStatisticData(long startTime ,long endTime,long dayCount){
        Observable.just(new StatisticData()).doOnNext(new Consumer<StatisticData>() {
            @Override
            public void accept(StatisticData statisticData) throws Exception {
                // Ascending order matters: the gap loop subtracts each record's timestamp from the
                // next one's, so gaps are never negative.
                List<ShitPropertyBean> shitPropertyBeans =  App.getDao().queryBuilder().where(ShitPropertyBeanDao.Properties.TimeStamp.ge(startTime),
                        ShitPropertyBeanDao.Properties.TimeStamp.lt(endTime),ShitPropertyBeanDao.Properties.IsDelete.eq(false),ShitPropertyBeanDao.Properties.IsNoShit.eq(false)).orderAsc(ShitPropertyBeanDao.Properties.TimeStamp).list();

                // Holds the distinct dateTime values seen so far; its size is the number of days
                // that have at least one record.
                List<Object> haveShitDays = new ArrayList<>();

                statisticData.shitBeans = new ArrayList<>();
                if(shitPropertyBeans!=null){
                    statisticData.shitBeans.addAll(shitPropertyBeans);
                }

                statisticData.startTime = startTime;
                statisticData.totalDayCount = dayCount;
                statisticData.totalCount = statisticData.shitBeans.size();
                long minInterval = 0;
                long maxInterval = 0;
                for(int i=0;i<statisticData.totalCount;i++){
                    ShitPropertyBean shitPropertyBean = statisticData.shitBeans.get(i);
                    if(!haveShitDays.contains(shitPropertyBean.getDateTime())){
                        haveShitDays.add(shitPropertyBean.getDateTime());
                    }
                    try {
                        // Time costs that do not parse as a long are skipped, so one bad value
                        // does not stop the totals.
                        statisticData.totalTime += Long.parseLong(shitPropertyBean.getTimeCost());
                    }catch (Exception e){

                    }

                    if(i<statisticData.totalCount-1){
                        long interval = statisticData.shitBeans.get(i+1).getTimeStamp()-shitPropertyBean.getTimeStamp();

                        // 0 doubles as "not set yet"; with fewer than two records no gap is
                        // measured and both stay 0.
                        if(minInterval == 0|| minInterval>interval){
                            minInterval = interval;
                        }
                        if(maxInterval == 0 || maxInterval<interval){
                            maxInterval = interval;
                        }
                    }

                }
                // Converting to double makes the averages fractional: 9 records over 7 days give
                // aveCount 1.2857. A day count of 0 gives Infinity or NaN instead of an exception.
                double totalDayCount = statisticData.totalDayCount;

                statisticData.aveCount = statisticData.totalCount/totalDayCount;
                statisticData.aveTime = Math.round(statisticData.totalTime/totalDayCount);
                statisticData.minIntervalTime = DateUtils.getTimeStr(minInterval);
                statisticData.maxIntervalTime = DateUtils.getTimeStr(maxInterval);

                // Days without a record, clamped at 0: 7 days with records on 5 distinct dates
                // give 2.
                long noShitDays = statisticData.totalDayCount - haveShitDays.size();
                statisticData.noShitDayCount = noShitDays>=0 ? noShitDays:0;
            }
        }).compose(new ScheduleTransformer<>()).compose(bindLifecycle()).subscribe(new BaseSubscriber<StatisticData>(mView) {
            @Override
            public void requestSuccess(StatisticData statisticDatas) {
                mView.showStatisticData(statisticDatas);
            }

        });
    }
}
