/*
 * Pairs a splash screen with a presenter that loads the user and an ad setting and runs a
 * countdown, reporting each tick, the finish and whether to show the ad.
 */
package com.dalnoria.poop.mvp.contract;

import com.jiajia.mvp.base.BasePresenter;
import com.jiajia.mvp.base.BaseView;

public interface SplashContract {

  interface Presenter extends BasePresenter {

    void getUserDetail();

    void getAdByVersion();

    void startCountdown(boolean isNotFirst);
  }

  interface View extends BaseView {

    void onCountDown(String time);

    void onCountDownFinish();

    void showAd(boolean showAd);
  }

}
