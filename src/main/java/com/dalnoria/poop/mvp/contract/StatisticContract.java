/*
 * Defines presenter and view pairs for a statistics screen. One pair loads a StatisticData for a
 * time range. Each other pair takes that StatisticData and turns it into the data for one chart.
 * The shape, color, smell, weight and feel charts all receive StatisticPieData, the time chart
 * receives TimeStatisticData and the no-pee chart receives NoPeeData. Each chart view depends only
 * on its own presenter.
 */
package com.dalnoria.poop.mvp.contract;

import com.jiajia.mvp.base.BasePresenter;
import com.jiajia.mvp.base.BaseView;
import com.dalnoria.poop.bean.NoPeeData;
import com.dalnoria.poop.bean.StatisticData;
import com.dalnoria.poop.bean.StatisticPieData;
import com.dalnoria.poop.bean.TimeStatisticData;

public interface StatisticContract {

  interface Presenter extends BasePresenter {
    void getStatisticData(long t1, long t2, long timeValue);
  }

  interface View extends BaseView {
    void showStatisticData(StatisticData data);
  }

  /**
   * Takes the same StatisticData as the other chart presenters, but it is the only one without an
   * isShow flag.
   */
  interface StatisticNoPeePresenter extends BasePresenter {
    void getNoPeeData(StatisticData data);
  }

  interface StatisticNoPeeView extends BaseView {
    void showChartData(NoPeeData data);
  }

  interface ShapePresenter extends BasePresenter {
    /**
     * isShow chooses the real records; when false the chart gets random preview values.
     */
    void getShapeChartData(StatisticData data, boolean isShow);
  }

  interface ShapeView extends BaseView {
    void showChartData(StatisticPieData data);
  }

  interface ColorPresenter extends BasePresenter {
    void getColorChartData(StatisticData data, boolean isShow);
  }

  interface ColorView extends BaseView {
    void showChartData(StatisticPieData data);
  }

  interface SmellPresenter extends BasePresenter {
    void getSmellChartData(StatisticData data, boolean isShow);
  }

  interface SmellView extends BaseView {
    void showChartData(StatisticPieData data);
  }

  /**
   * Among the flagged chart presenters, only the time chart's view takes TimeStatisticData rather
   * than pie data.
   */
  interface TimePresenter extends BasePresenter {
    void getTimeChartData(StatisticData data, boolean isShow);
  }

  interface TimeView extends BaseView {
    void showChartData(TimeStatisticData data);
  }

  interface WeightPresenter extends BasePresenter {
    void getWeightChartData(StatisticData data, boolean isShow);
  }

  interface WeightView extends BaseView {
    void showChartData(StatisticPieData data);
  }

  interface FeelPresenter extends BasePresenter {
    void getFeelChartData(StatisticData data, boolean isShow);
  }

  interface FeelView extends BaseView {
    void showChartData(StatisticPieData data);
  }

}
