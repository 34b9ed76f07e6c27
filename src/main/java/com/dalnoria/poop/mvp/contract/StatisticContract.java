package com.dalnoria.poop.mvp.contract;

import com.jiajia.mvp.base.BasePresenter;
import com.jiajia.mvp.base.BaseView;
import com.dalnoria.poop.bean.NoPeeData;
import com.dalnoria.poop.bean.StatisticData;
import com.dalnoria.poop.bean.StatisticPieData;
import com.dalnoria.poop.bean.TimeStatisticData;

/**
 * Contracts for the statistics screen and one presenter/view pair per chart.
 */
public interface StatisticContract {

  interface Presenter extends BasePresenter {
    /**
     * Loads the base StatisticData; the chart presenters below derive their data from it.
     */
    void getStatisticData(long t1, long t2, long timeValue);
  }

  interface View extends BaseView {
    void showStatisticData(StatisticData data);
  }

  /**
   * Despite the NoPee type names, the method is named getNoSmokeData.
   */
  interface StatisticNoPeePresenter extends BasePresenter {
    void getNoSmokeData(StatisticData data);
  }

  interface StatisticNoPeeView extends BaseView {
    void showChartData(NoPeeData data);
  }

  interface ShapePresenter extends BasePresenter {
    /**
     * needAnim is passed through so the chart can choose whether to animate.
     */
    void getShapeChartData(StatisticData data, boolean needAnim);
  }

  /**
   * Every chart view uses the name showChartData, but the payload type varies by chart.
   */
  interface ShapeView extends BaseView {
    void showChartData(StatisticPieData data);
  }

  interface ColorPresenter extends BasePresenter {
    void getColorChartData(StatisticData data, boolean needAnim);
  }

  interface ColorView extends BaseView {
    void showChartData(StatisticPieData data);
  }

  interface SmellPresenter extends BasePresenter {
    void getSmellChartData(StatisticData data, boolean needAnim);
  }

  interface SmellView extends BaseView {
    void showChartData(StatisticPieData data);
  }

  interface TimePresenter extends BasePresenter {
    /**
     * The time chart takes TimeStatisticData, not StatisticPieData.
     */
    void getTimeChartData(StatisticData data, boolean needAnim);
  }

  interface TimeView extends BaseView {
    void showChartData(TimeStatisticData data);
  }

  interface WeightPresenter extends BasePresenter {
    void getWeightChartData(StatisticData data, boolean needAnim);
  }

  interface WeightView extends BaseView {
    void showChartData(StatisticPieData data);
  }

  interface FeelPresenter extends BasePresenter {
    void getFeelChartData(StatisticData data, boolean needAnim);
  }

  interface FeelView extends BaseView {
    void showChartData(StatisticPieData data);
  }

}
