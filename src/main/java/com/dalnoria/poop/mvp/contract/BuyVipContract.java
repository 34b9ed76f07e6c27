/*
 * Pairs the VIP purchase presenter with its view: the presenter loads a price, creates an order
 * for a pay type, runs an Alipay request and confirms the purchase afterwards, and the view gets
 * one callback per result.
 */
package com.dalnoria.poop.mvp.contract;

import com.alipay.sdk.app.PayTask;
import com.jiajia.mvp.base.BasePresenter;
import com.jiajia.mvp.base.BaseView;
import com.dalnoria.poop.bean.VipPrice;

import java.util.Map;

public interface BuyVipContract {

  interface Presenter extends BasePresenter {
    void getVipPrice();

    void openVip(int payType);

    void aliPay(String orderInfo, PayTask payTask);

    void getUserDetail(String orderNo);
  }

  interface View extends BaseView {
    void showVipPrice(VipPrice vipPrice);

    void showOrderData(int type, Map<String, String> data);

    void aliPayResult(boolean success);

    void paySuccess();
  }

}
