/*
 * Drives the splash screen. It loads the ad settings from a per-version cache or from the server,
 * stores them in App and tells the view whether to show the ad. It also backfills uuids in local
 * records, refreshes the logged-in user's stored profile, and runs a countdown that tells the view
 * when it reaches zero. The methods do not depend on each other's results; the ad state they share
 * lives in App and the SpUtil cache, not in this class.
 */
package com.dalnoria.poop.mvp.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.reflect.TypeToken;
import com.jiajia.mvp.base.BasePresenterImpl;
import com.jiajia.mvp.base.ScheduleTransformer;
import com.jiajia.mvp.utils.SpUtil;
import com.dalnoria.poop.app.App;
import com.dalnoria.poop.bean.AdType;
import com.dalnoria.poop.bean.dao.ShitPropertyBeanDao;
import com.dalnoria.poop.bean.table.ShitPropertyBean;
import com.dalnoria.poop.mvp.contract.SplashContract;
import com.jalmetec.common.base.BaseSubscriber;
import com.jalmetec.common.base.BaseTransformer;
import com.jalmetec.common.base.CommonTransformer;
import com.jalmetec.common.model.ErrorResult;
import com.jalmetec.common.model.UserData;
import com.jalmetec.common.model.UserInfo;
import com.jalmetec.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SplashPresenter extends BasePresenterImpl<SplashContract.View> implements SplashContract.Presenter {
    public SplashPresenter(SplashContract.View view) {
        super(view);
    }

    @Override
    public void getAdByVersion(){
        getAdObservable().compose(new ScheduleTransformer<>()).compose(bindLifecycle()).subscribe(new BaseSubscriber<Map<String, AdType>>(mView) {

            @Override
            public void beforeRequest() {
            }

            @Override
            public void requestSuccess(Map<String, AdType> data) {
                // The decision is read back from App rather than from the map, because
                // getAdObservable has already passed the map to App.setShowAd together with the
                // network state.
                mView.showAd(App.getShowAd(1));
            }

            @Override
            public void requestError(ErrorResult error) {
            }

            @Override
            public void requestComplete() {
            }
        });
        // Backfill a uuid for records missing one. Records missing a delete flag are selected
        // too; the update stores their flag as false.
        Observable.just(true).map(aBoolean -> {
            // A row can match for either null, so the loop below checks the uuid of each record
            // before setting one.
            List<ShitPropertyBean> shitPropertyBeans =  App.getDao().queryBuilder().whereOr(ShitPropertyBeanDao.Properties.Uuid.isNull(),ShitPropertyBeanDao.Properties.IsDelete.isNull()).list();
            if(shitPropertyBeans.size()>0){

                for (ShitPropertyBean shitPropertyBean : shitPropertyBeans){
                    // A record that has a uuid keeps it: the server knows the record by it.
                    if (TextUtils.isEmpty(shitPropertyBean.getUuid())) {
                        shitPropertyBean.setUuid(Utils.getUUID());
                    }
                }
                App.getDao().updateInTx(shitPropertyBeans);
            }
            return aBoolean;
        }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Boolean>>() {
            @Override
            public ObservableSource<? extends Boolean> apply(Throwable throwable) throws Exception {
                return Observable.just(true);
            }
        }).compose(new ScheduleTransformer<>()).subscribe();
    }
    @Override
    public void getUserDetail(){
        if (!UserData.getInstance().isLogin())
            return;
        // doOnNext stores the profile in the UserData singleton. The subscriber's callbacks are
        // empty, so that write is this method's only effect, and it happens only after the login
        // check above passes.
        App.getApi().getUserDetail().compose(new BaseTransformer<>()).doOnNext(new Consumer<UserInfo>() {
            @Override
            public void accept(UserInfo userInfo) throws Exception {
                UserData.getInstance().setUserInfo(userInfo);
            }
        }).subscribe(new BaseSubscriber<UserInfo>(mView) {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void requestSuccess(UserInfo data) {

            }

            @Override
            public void requestError(ErrorResult error) {
            }

            @Override
            public void requestComplete() {

            }
        });
    }

    /**
     * Returns the ad settings, preferring a cached JSON copy. The cache key ends with the app
     * version name, so after an update the old copy is not found and the server is asked again.
     */
    private Observable<Map<String, AdType>> getAdObservable(){
        String adJson = SpUtil.readString("AD_DATA"+ AppUtils.getAppVersionName());

        if(!TextUtils.isEmpty(adJson)){
            return Observable.just(adJson).map(new Function<String, Map<String, AdType>>() {
                @Override
                public Map<String, AdType> apply(String s) throws Exception {
                    // The TypeToken lets Gson rebuild the generic map type; the parsed map goes to
                    // App just as a server result would.
                    Map<String, AdType> data = App.gson.fromJson(s,new TypeToken<Map<String, AdType>>(){}.getType());
                    App.setShowAd(data,NetworkUtils.isAvailable());
                    return data;
                }
            });
        }

        Map<String, Object> params = Utils.getDefaultParams();
        params.put("source", 6);
        // The request sends the numeric version code, while the cache key uses the version name.
        params.put("version", AppUtils.getAppVersionCode());

        return App.getApi().getAdByTypeV3(params).compose(new CommonTransformer<>()).doOnNext(new Consumer<Map<String, AdType>>() {
            @Override
            public void accept(Map<String, AdType> map) throws Exception {
                App.setShowAd(map,NetworkUtils.isAvailable());
                // Caching happens only when App.getShowAd(1) is true, so a result without it is
                // fetched again on the next launch.
                if(App.getShowAd()!=null&&App.getShowAd(1)){
                    SpUtil.writeString("AD_DATA"+ AppUtils.getAppVersionName(),App.gson.toJson(map));
                }
            }
        }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Map<String, AdType>>>() {
            @Override
            public ObservableSource<? extends Map<String, AdType>> apply(Throwable throwable) throws Exception {
                // A request error becomes an empty map, so the stream still emits one value rather
                // than failing, and setShowAd is skipped on this path.
                return Observable.just(new HashMap<>());
            }
        });
    }

    @Override
    public void startCountdown(boolean isNotFirst) {
        // Counts down from countTime to 0, one step a second with the first tick at once. With
        // isNotFirst true, take(4) gives ticks 0..3, mapped to 3, 2, 1, 0, so the countdown
        // finishes after about 3 seconds.
        int countTime = isNotFirst ? 3 : 5;
        // On a first run countTime is 5, so take(6) emits 0..5, mapped to 5..0, and the finish
        // call comes about 5 seconds in.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countTime + 1)
                .map(aLong -> countTime - aLong)
                .compose(new ScheduleTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new DisposableObserver<Long>() {

                    @Override
                    public void onNext(Long aLong) {
                        // Only the final 0 reaches the view. take completes the stream right after
                        // it, so onCountDownFinish runs once per countdown, and an error would end
                        // the stream without that call.
                        if (aLong == 0) {
                            mView.onCountDownFinish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
