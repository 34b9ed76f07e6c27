/*
 * Builds Retrofit service proxies from one process-wide manager and caches them for reuse.
 * getService looks up a proxy by the service's class name. Otherwise getApiService gets or builds
 * the Retrofit for the base URL, which is cached by that URL in the same map, and creates the
 * proxy from it. Every Retrofit runs on the one lazily built OkHttpClient, which adds the header
 * and log interceptors and retries on connection failure. The cookie map is emptied through
 * clearCookieStore, which UserData.clearUser calls.
 */
package com.jalmetec.common.http.retrofit;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.jalmetec.common.http.gson.GsonConverterFactory;
import com.jalmetec.common.http.interceptor.HeaderInterceptor;
import com.jalmetec.common.http.interceptor.LogInterceptor;
import com.jalmetec.common.model.AppConstant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitManager {

    private static volatile RetrofitManager retrofitManager;
    /**
     * Mixed cache under String keys: Retrofit instances keyed by base URL and service proxies
     * keyed by fully qualified class name, so each read casts to the kind its key was stored as.
     */
    private final Map<String, Object> params;
    private OkHttpClient okHttpClient;
    private final HashMap<String, List<Cookie>> cookieStore;

    private RetrofitManager() {
        this.params = new HashMap<>();
        cookieStore = new HashMap<>();
    }

    public static RetrofitManager getInstance() {
        if (retrofitManager == null) {
            synchronized (RetrofitManager.class) {
                if (retrofitManager == null) {
                    retrofitManager = new RetrofitManager();
                }
            }
        }
        return retrofitManager;
    }

    private Retrofit getRetrofit(String baseUrl) {
        if (!params.containsKey(baseUrl)) {
            // The scalars factory is added first, so it is asked first; body types it does not
            // take fall through to the Gson factory.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(getOkHttpClient(baseUrl))
                    .build();

            params.put(baseUrl, retrofit);
        }
        return (Retrofit) params.get(baseUrl);
    }

    /**
     * Cached by class name only, so a later call for the same class with another base URL still
     * returns the proxy built for the first URL.
     */
    public synchronized <T> T getService(String baseUrl, Class<T> serviceClass) {
        if (!params.containsKey(serviceClass.getName())) {
            params.put(serviceClass.getName(), getApiService(baseUrl, serviceClass));

        }
        return (T) params.get(serviceClass.getName());
    }

    /**
     * Creates a new proxy on each call, though the Retrofit behind it is reused.
     */
    public synchronized <T> T getApiService(String baseUrl, Class<T> serviceClass) {
        return getRetrofit(baseUrl).create(serviceClass);
    }

    /**
     * Ignores baseUrl, so every base URL shares the single client.
     */
    public OkHttpClient getOkHttpClient(String baseUrl) {
        return getOkHttpClient();
    }


    public void clearCookieStore() {
        cookieStore.clear();
    }

    public OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder().retryOnConnectionFailure(true)
                    .addInterceptor(new HeaderInterceptor())
                    .addInterceptor(new LogInterceptor())
                    .connectTimeout(AppConstant.CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                    .readTimeout(AppConstant.READ_TIME_OUT, TimeUnit.MILLISECONDS)
                    .build();
        }
        return okHttpClient;
    }

}
