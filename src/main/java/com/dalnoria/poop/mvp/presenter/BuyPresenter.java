/*
 * Drives a VIP purchase: getVipPrice reads the price dictionary, openVip creates a server order
 * that the view turns into a payment, and aliPay runs the Alipay SDK's payV2 and maps its status
 * code to the view and to RxBus events. getUserDetail then confirms the purchase in one of two
 * ways, depending on login state. A logged-in user's profile is refreshed and, if it is now VIP,
 * local records are synced with the server. Without a login, the order number is checked and an
 * isPay flag is stored. Every request is bound to the view lifecycle through bindLifecycle.
 */
package com.dalnoria.poop.mvp.presenter;

import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.jiajia.mvp.base.BasePresenterImpl;
import com.jiajia.mvp.base.ScheduleTransformer;
import com.jiajia.mvp.utils.RxBus;
import com.jiajia.mvp.utils.SpUtil;
import com.dalnoria.poop.R;
import com.dalnoria.poop.app.App;
import com.dalnoria.poop.bean.AliPayResult;
import com.dalnoria.poop.bean.VipPrice;
import com.dalnoria.poop.mvp.contract.BuyVipContract;
import com.dalnoria.poop.utils.DbUtil;
import com.dalnoria.poop.utils.EventUtil;
import com.jalmetec.common.base.BaseSubscriber;
import com.jalmetec.common.base.BaseTransformer;
import com.jalmetec.common.base.CommonTransformer;
import com.jalmetec.common.model.ErrorResult;
import com.jalmetec.common.model.UserData;
import com.jalmetec.common.model.UserInfo;
import com.jalmetec.common.utils.Utils;
import com.socks.library.KLog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class BuyPresenter extends BasePresenterImpl<BuyVipContract.View>
    implements BuyVipContract.Presenter {

  public BuyPresenter(BuyVipContract.View view) {
    super(view);
  }

  @Override
  public void getVipPrice() {
    Map<String, Object> map = Utils.getDefaultParams();
    map.put("dictType", "sj_vip_price");
    App.getApi()
        .getVipPrice(map)
        .compose(new BaseTransformer<>())
        .compose(bindLifecycle())
        .subscribe(new BaseSubscriber<List<VipPrice>>(mView) {
          @Override
          public void requestSuccess(List<VipPrice> list) {
            // Only the first entry is used; an empty list falls back to a built-in VipPrice with
            // the fields set below, so the view still gets a price when the server returns no
            // entries.
            if (list.size() > 0) {
              mView.showVipPrice(list.get(0));
            } else {
              VipPrice vipPrice = new VipPrice();
              vipPrice.dictLabel = "24";
              vipPrice.dictValue = "6";
              vipPrice.dictValue1 = "3";
              mView.showVipPrice(vipPrice);
            }
          }
        });
  }

  @Override
  public void openVip(int payType) {
    // SimpleDateFormat uses the default locale and time zone here, so the date check below matches
    // only a stored value written in the same yyyy-MM-dd form.
    String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
    Map<String, Object> map = Utils.getDefaultParams();
    map.put("payType", payType);
    // priceType is 1 when the stored showPriceDate equals today's formatted date and 2 otherwise,
    // including when nothing is stored yet.
    map.put("priceType", date.equals(SpUtil.readString("showPriceDate")) ? 1 : 2);
    map.put("uuid", SpUtil.readString("uuid"));
    App.getApi()
        .openVip(map)
        .compose(new CommonTransformer<>())
        .compose(new ScheduleTransformer<>())
        .compose(bindLifecycle())
        .subscribe(new BaseSubscriber<Map<String, String>>(mView) {
          // Runs the default error handling first, then logs an analytics event with the server's
          // error code and message, so failed order creation is counted.
          @Override
          public void requestError(ErrorResult result) {
            super.requestError(result);
            EventUtil.event(App.getContext(), "vip_buyhttpfailed",
                "错误code:" + result.code + "，错误原因:" + result.res);
          }

          @Override
          public void requestSuccess(Map<String, String> map) {
            EventUtil.event(App.getContext(), "vip_buyhttpsuccess");
            // The pay type the caller chose is echoed to the view together with the order map the
            // server returned.
            mView.showOrderData(payType, map);
          }
        });
  }

  @Override
  public void aliPay(String orderInfo, PayTask task) {
    // payV2 is called inside map rather than directly, so it runs only once the chain is
    // subscribed after ScheduleTransformer and bindLifecycle are applied.
    Observable.just(orderInfo)
        .map(o -> task.payV2(o, true))
        .compose(new ScheduleTransformer<>())
        .compose(bindLifecycle())
        .subscribe(new BaseSubscriber<Map<String, String>>(mView) {
          @Override
          public void requestSuccess(Map<String, String> map) {
            KLog.e("aliPayResult---->" + App.gson.toJson(map));
            AliPayResult aliPayResult = new AliPayResult(map);
            String resultStatus = aliPayResult.getResultStatus();
            // Statuses 9000 and 8000 both report success to the view and post
            // EVENT_APP_PAY_SUCCESS; only the toast text differs.
            if (TextUtils.equals(resultStatus, "9000")) {
              mView.aliPayResult(true);
              mView.toast(R.string.pay_success);
              RxBus.get().post("EVENT_APP_PAY_SUCCESS", "alipay");
            } else if (TextUtils.equals(resultStatus, "8000")) {
              mView.toast(R.string.pay_confirm);
              mView.aliPayResult(true);
              RxBus.get().post("EVENT_APP_PAY_SUCCESS", "alipay");
            } else if (TextUtils.equals(resultStatus, "6001")) {
              mView.toast(R.string.pay_cancel);
              mView.aliPayResult(false);
              RxBus.get().post("EVENT_APP_PAY_FAILED", "alipay:"+App.getContext().getString(R.string.pay_cancel));
            } else {
              mView.toast(R.string.pay_failed);
              mView.aliPayResult(false);
              RxBus.get().post("EVENT_APP_PAY_FAILED", "alipay:"+App.getContext().getString(R.string.pay_failed)+":"+resultStatus);
            }
          }
        });
  }

  @Override
  public void getUserDetail(String orderNo) {
    // The logged-in path refreshes the profile and stores it in UserData before the VIP check. A
    // VIP profile triggers a sync whose errors are swallowed, so paySuccess fires whenever the
    // profile request succeeds.
    if (UserData.getInstance().isLogin()) {
      App.getApi().getUserDetail()
          .compose(new CommonTransformer<>())
          .doOnNext(UserData.getInstance()::setUserInfo)
          .flatMap(new Function<UserInfo, ObservableSource<UserInfo>>() {
            @Override
            public ObservableSource<UserInfo> apply(UserInfo userInfo1) throws Exception {
              if (userInfo1.vip) {
                return getSyncObservable(userInfo1);
              }else {
                return Observable.just(userInfo1);
              }
            }
          })
          .compose(new ScheduleTransformer<>())
          .compose(bindLifecycle())
          .subscribe(new BaseSubscriber<UserInfo>(mView) {
            @Override
            public void requestSuccess(UserInfo userInfo) {
              // EVENT_REFRESH_SYNC_DATA is posted even when the user was not VIP and no sync ran.
              mView.paySuccess();
              RxBus.get().post("EVENT_REFRESH_SYNC_DATA", "");
            }
          });
    }else {
      // Without a login, only the order number is checked; the returned Boolean is stored as
      // isPay, and paySuccess is called whatever that value is.
      Map<String, Object> map = Utils.getDefaultParams();
      map.put("orderNo", orderNo);
      App.getApi().getVipInfo(map)
          .compose(new BaseTransformer<>())
          .compose(bindLifecycle())
          .subscribe(new BaseSubscriber<Boolean>(mView) {
            @Override
            public void requestSuccess(Boolean aBoolean) {
              SpUtil.writeBoolean("isPay", aBoolean);
              mView.paySuccess();
            }
          });
    }
  }

  /**
   * Uploads the local records from DbUtil.getShitData, saves the list the server returns through
   * DbUtil.saveShitData, and passes the same UserInfo on. onErrorResumeNext replaces any failure
   * of the upload or the save with the original UserInfo, so a sync error never fails
   * getUserDetail.
   */
  private Observable<UserInfo> getSyncObservable(UserInfo userInfo1) {
    return Observable.just(userInfo1)
        .flatMap(new Function<UserInfo, ObservableSource<UserInfo>>() {
          @Override public ObservableSource<UserInfo> apply(UserInfo userInfo) throws Exception {
            return App.getApi()
                .syncData(DbUtil.getShitData())
                .compose(new CommonTransformer<>())
                .map(shitPropertyBeans -> {
                  DbUtil.saveShitData(shitPropertyBeans);
                  return userInfo;
                });
          }
        }).onErrorResumeNext((Function<Throwable, ObservableSource<? extends UserInfo>>)
            throwable -> Observable.just(userInfo1));
  }
}
