/*
 * Retrofit interface for the backend whose base URL App.init supplies; each call returns an RxJava
 * Observable of a Result wrapper. GET methods send their map as query parameters and POST methods
 * send their argument as the request body, so map keys become the names sent to the server.
 */
package com.dalnoria.poop.api;

import com.dalnoria.poop.bean.AdType;
import com.dalnoria.poop.bean.VipPrice;
import com.dalnoria.poop.bean.table.ShitPropertyBean;
import com.jalmetec.common.model.Result;
import com.jalmetec.common.model.UserInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * api接口
 */
public interface ApiService {

    /**
     * Uploads the local records and receives a record list back inside the same Result.
     */
    @POST("sj/user/synchronous/data")
    Observable<Result<List<ShitPropertyBean>>> syncData(@Body List<ShitPropertyBean> params);

    @POST("sj/user/save/data")
    Observable<Result> saveData(@Body ShitPropertyBean params);

    @GET("sj/user/login/wechat")
    Observable<Result<UserInfo>> wxLogin(@QueryMap Map<String, Object> params);

    @GET("sj/user/vip/info")
    Observable<Result<Boolean>> getVipInfo(@QueryMap Map<String, Object> params);

    @GET("advertise/get_start_ad")
    Observable<Result<Boolean>> getStartAd(@QueryMap Map<String, Object> params);

    @GET("advertise/get_ad_by_type_v3")
    Observable<Result<Map<String, AdType>>> getAdByTypeV3(@QueryMap Map<String, Object> params);

    @GET("advertise/get_audio_ad_v2")
    Observable<Result<Integer>> getAudioAdV2(@QueryMap Map<String, Object> params);

    @GET("advertise/get_ad_by_version")
    Observable<Result<Boolean>> getAdByVersion(@QueryMap Map<String, Object> params);

    @POST("userFeedback/save")
    Observable<Result> saveFeedback(@Body Map<String, Object> params);

    /**
     * Takes no arguments, so the request carries nothing from the caller.
     */
    @GET("sj/user/detail")
    Observable<Result<UserInfo>> getUserDetail();

    @GET("dictData/detail")
    Observable<Result<List<VipPrice>>> getVipPrice(@QueryMap Map<String, Object> params);

    /**
     * Returns a string map rather than a typed bean, so callers read its fields by key.
     */
    @POST("sj/user/open/vip")
    Observable<Result<Map<String, String>>> openVip(@Body Map<String, Object> params);

}
