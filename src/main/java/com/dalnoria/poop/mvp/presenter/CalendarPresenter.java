/*
 * Reads the local record table through App.getDao() for a calendar screen. getCalendarData fills
 * each day of a month with its record count, getList returns one date's records, and
 * deleteShitData soft-deletes a record by setting its delete flag. Each method wraps its database
 * work in an Observable, runs it through ScheduleTransformer and binds it to the view lifecycle.
 */
package com.dalnoria.poop.mvp.presenter;

import com.jiajia.mvp.base.BasePresenterImpl;
import com.jiajia.mvp.base.ScheduleTransformer;
import com.dalnoria.poop.app.App;
import com.dalnoria.poop.bean.DayItem;
import com.dalnoria.poop.bean.dao.ShitPropertyBeanDao;
import com.dalnoria.poop.bean.table.ShitPropertyBean;
import com.dalnoria.poop.mvp.contract.CalendarContract;
import com.dalnoria.poop.utils.CalendarUtil;
import com.jalmetec.common.base.BaseSubscriber;
import com.jalmetec.common.model.ErrorResult;

import io.reactivex.Observable;

import java.util.Calendar;
import java.util.List;

public class CalendarPresenter extends BasePresenterImpl<CalendarContract.View>
    implements CalendarContract.Presenter {

  public CalendarPresenter(CalendarContract.View view) {
    super(view);
  }

  @Override
  public void getCalendarData(Calendar calendar) {
    Observable.just(calendar)
        .map(tmpCalendar -> {
          // Calendar months are zero-based, so adding 1 passes a month from 1 to 12; for example
          // March is 2 in Calendar and 3 here.
          List<DayItem> calendarData =
              CalendarUtil.getCalendarData(tmpCalendar.get(Calendar.YEAR), tmpCalendar.get(Calendar.MONTH) + 1);
          // Any query exception ends the loop silently: days already counted keep their counts,
          // and the remaining days are returned without one.
          try {
            for (DayItem calendarDatum : calendarData) {
              String calendarDay = calendarDatum.getDate();
              // Day items with no date are left without a count.
              if (calendarDay == null) {
                continue;
              }
              // Counts only records on that exact date that are not marked IsNoShit and not marked
              // IsDelete.
              long count = App.getDao().queryBuilder().where(
                  ShitPropertyBeanDao.Properties.DateTime.eq(calendarDay),
                  ShitPropertyBeanDao.Properties.IsNoShit.eq(false),
                  ShitPropertyBeanDao.Properties.IsDelete.eq(false)).count();
              calendarDatum.setCount(count);
            }
          } catch (Exception e) {

          }
          return calendarData;
        }).compose(new ScheduleTransformer<>())
        .compose(bindLifecycle())
        .subscribe(new BaseSubscriber<List<DayItem>>(mView) {
          @Override
          public void requestSuccess(List<DayItem> list) {
            mView.showCalendarData(list);
          }

          // An empty beforeRequest replaces whatever BaseSubscriber does before a request, for
          // this load only.
          @Override public void beforeRequest() {

          }
        });
  }

  @Override
  public void deleteShitData(ShitPropertyBean data) {
    Observable.just(data)
        .map(shitPropertyBean -> {
          // Deletion only sets IsDelete and updates the row. The record stays in the table and is
          // hidden by the IsDelete filters in this class's queries.
          shitPropertyBean.setIsDelete(true);
          App.getDao().update(shitPropertyBean);
          return true;
        }).compose(new ScheduleTransformer<>())
        .compose(bindLifecycle())
        .subscribe(new BaseSubscriber<Boolean>(mView) {
          @Override
          public void requestSuccess(Boolean aBoolean) {
            mView.deleteSuccess(data);
          }
        });
  }

  @Override
  public void getList(String date) {
    // Unlike the calendar count, this list includes records marked IsNoShit; only deleted records
    // are left out.
    Observable.just(date)
        .map(s -> App.getDao().queryBuilder()
            .where(ShitPropertyBeanDao.Properties.DateTime.eq(date),
                ShitPropertyBeanDao.Properties.IsDelete.eq(false))
            .list()
        ).compose(new ScheduleTransformer<>())
        .compose(bindLifecycle())
        .subscribe(new BaseSubscriber<List<ShitPropertyBean>>(mView) {
          @Override public void beforeRequest() {

          }

          @Override
          public void requestSuccess(List<ShitPropertyBean> list) {
            mView.showList(list);
          }

          // On error, showList receives null instead of the default error handling, so the view's
          // implementation has to accept null.
          @Override public void requestError(ErrorResult result) {
            mView.showList(null);
          }
        });
  }

}
