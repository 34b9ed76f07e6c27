/*
 * Pairs a start screen with a presenter that fetches a VIP price and hands it to the view to
 * display.
 */
package com.dalnoria.poop.mvp.contract;

import com.jiajia.mvp.base.BasePresenter;
import com.jiajia.mvp.base.BaseView;
import com.dalnoria.poop.bean.VipPrice;

public interface StartContract {

  interface Presenter extends BasePresenter {

    void getVipPrice();
  }

  interface View extends BaseView {

    void showVipPrice(VipPrice vipPrice);
  }

}
