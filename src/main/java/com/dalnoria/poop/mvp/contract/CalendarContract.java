/*
 * Pairs a calendar screen with its presenter: the presenter builds a month of day items with
 * record counts, lists one date's records and deletes a record, and each result comes back through
 * a view callback.
 */
package com.dalnoria.poop.mvp.contract;

import com.jiajia.mvp.base.BasePresenter;
import com.jiajia.mvp.base.BaseView;
import com.dalnoria.poop.bean.DayItem;
import com.dalnoria.poop.bean.table.ShitPropertyBean;

import java.util.Calendar;
import java.util.List;

public interface CalendarContract {

  interface Presenter extends BasePresenter {
    void getCalendarData(Calendar calendar);

    void deleteShitData(ShitPropertyBean data);

    void getList(String date);
  }

  interface View extends BaseView {
    void showCalendarData(List<DayItem> data);

    void deleteSuccess(ShitPropertyBean data);

    void showList(List<ShitPropertyBean> list);
  }

}
