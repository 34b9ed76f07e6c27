/*
 * Exchanges a WeChat authorization code for a user profile and stores it in UserData, with the
 * returned uuid stored in SpUtil. For VIP users it then syncs local records with the server before
 * telling the view. A sync failure is replaced by the profile, so login succeeds whether or not
 * the sync works. A failed login request logs an analytics event whose name depends on the type
 * argument.
 */
package com.dalnoria.poop.mvp.presenter;

import com.jiajia.mvp.base.BasePresenterImpl;
import com.jiajia.mvp.base.ScheduleTransformer;
import com.jiajia.mvp.utils.RxBus;
import com.jiajia.mvp.utils.SpUtil;
import com.dalnoria.poop.app.App;
import com.dalnoria.poop.mvp.contract.LoginContract;
import com.dalnoria.poop.utils.DbUtil;
import com.dalnoria.poop.utils.EventUtil;
import com.jalmetec.common.base.BaseSubscriber;
import com.jalmetec.common.base.CommonTransformer;
import com.jalmetec.common.model.ErrorResult;
import com.jalmetec.common.model.UserData;
import com.jalmetec.common.model.UserInfo;
import com.jalmetec.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Map;

public class LoginPresenter extends BasePresenterImpl<LoginContract.View>
    implements LoginContract.Presenter {

  public LoginPresenter(LoginContract.View view) {
    super(view);
  }

  @Override
  public void wxLogin(int type, String code) {
    Map<String, Object> map = Utils.getDefaultParams();
    map.put("code", code);
    // The uuid stored earlier is sent along with the code, and it is overwritten below with the
    // uuid the server returns.
    map.put("uuid", SpUtil.readString("uuid"));
    App.getApi().wxLogin(map)
        .compose(new CommonTransformer<>())
        .doOnNext(userInfo -> {
          // This runs before flatMap, so the profile and the uuid are saved even when the later
          // sync fails.
          UserData.getInstance().setUserInfo(userInfo);
          SpUtil.writeString("uuid", userInfo.uuid);
        })
        .flatMap(new Function<UserInfo, ObservableSource<UserInfo>>() {
          @Override
          public ObservableSource<UserInfo> apply(UserInfo userInfo) throws Exception {
            // Non-VIP users skip the sync and go straight to success.
            if (!userInfo.vip){
              return Observable.just(userInfo);
            }
            return App
              .getApi()
              .syncData(DbUtil.getShitData())
              .compose(new CommonTransformer<>())
              .map(shitPropertyBeans -> {
                // Server records replace the local set through DbUtil.saveShitData.
                // EVENT_REFRESH_SYNC_DATA is posted only after a successful sync, unlike
                // BuyPresenter, which posts it on every success.
                DbUtil.saveShitData(shitPropertyBeans);
                RxBus.get().post("EVENT_REFRESH_SYNC_DATA","");
                return userInfo;
              }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends UserInfo>>() {
                  @Override public ObservableSource<? extends UserInfo> apply(Throwable throwable)
                      throws Exception {
                    // Returning the profile on error keeps a sync failure out of requestError, so
                    // the analytics below count only failures of the login chain itself.
                    return Observable.just(userInfo);
                  }
                });
          }
        })
        .compose(new ScheduleTransformer<>())
        .compose(bindLifecycle())
        .subscribe(new BaseSubscriber<UserInfo>(mView) {
          @Override
          public void requestError(ErrorResult result) {
            super.requestError(result);
            // type 1 and type 2 each have their own event name; any other value, including 0, is
            // logged as buy_wechatloginhttpfailed.
            if (type == 1) {
              EventUtil.event(App.getContext(), "vip_wechatloginhttpfailed",
                  "错误code:" + result.code + "，错误原因:" + result.res);
            } else if (type == 2) {
              EventUtil.event(App.getContext(), "setting_wechatloginhttpfailed",
                  "错误code:" + result.code + "，错误原因:" + result.res);
            } else {
              EventUtil.event(App.getContext(), "buy_wechatloginhttpfailed",
                  "错误code:" + result.code + "，错误原因:" + result.res);
            }
          }
          @Override public void requestSuccess(UserInfo userInfo) {
            mView.wxLoginSuccess();
          }
        });
  }
}
