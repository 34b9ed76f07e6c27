/*
 * Handles calls on a dynamic proxy and wraps each call to the target service in an Observable that
 * can retry after an authorization failure. invoke defers the real call into flatMap, so the
 * target method runs on subscription and again on each resubscription. retryWhen passes an HTTP
 * 401 or a TokenInvalidException to refreshTokenWhenTokenInvalid, and any other error ends the
 * stream. Before a retried call, updateMethodToken writes the current Bearer token into the
 * arguments if both flags are set. The flags and stored error belong to each instance, while
 * tokenChangedTime and the lock are shared by all instances.
 */
package com.jalmetec.common.http.token;

import android.text.TextUtils;

import com.jalmetec.common.http.exception.TokenInvalidException;
import com.jalmetec.common.model.UserData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.HttpException;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.Header;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public class ProxyHandler implements InvocationHandler {

    /**
     * Key of the parameter or map entry whose value is replaced with the Bearer token; same text
     * as AppConstant.AUTHORIZATION.
     */
    private static final String TOKEN = "Authorization";

    /**
     * Epoch milliseconds compared with the current time; static, so one value serves every
     * handler.
     */
    private static long tokenChangedTime = 0;

    private Object mProxyObject;
    /**
     * Arguments are rewritten only while both flags are true; refreshTokenWhenTokenInvalid sets
     * mIsTokenNeedRefresh and updateMethodToken clears it.
     */
    private boolean mIsTokenInParams = false;
    private boolean mIsTokenNeedRefresh;

    private Throwable mRefreshTokenError = null;

    public ProxyHandler(Object object) {
        this.mProxyObject = object;
    }

    @Override
    public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
        return Observable.just(true)
                .flatMap(new Function<Object, ObservableSource<?>>() {

                    @Override
                    public ObservableSource<?> apply(Object aBoolean) throws Exception {
                        try {
                            if (mIsTokenInParams && mIsTokenNeedRefresh) {
                                updateMethodToken(method, args);
                            }
                            // The target method must return an Observable; any other return type
                            // fails the cast and is emitted as an error below.
                            return (Observable<?>) method.invoke(mProxyObject, args);
                        } catch (Exception e) {
                            // A target exception arrives wrapped in reflection's
                            // InvocationTargetException, and retryWhen sees that wrapper rather
                            // than its cause.
                            return Observable.error(e);
                        }

                    }
                })
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {

                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> observable) throws Exception {
                        // For each error, an emitted item makes retryWhen resubscribe and run the
                        // call again, while an error ends the whole call.
                        return observable.flatMap(new Function<Throwable, ObservableSource<?>>() {

                            @Override
                            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                                if (throwable instanceof HttpException) {
                                    if (((HttpException) throwable).code() == 401) {//token失效
                                        return refreshTokenWhenTokenInvalid(throwable);
                                    }
                                } else if (throwable instanceof TokenInvalidException) {
                                    return refreshTokenWhenTokenInvalid(throwable);
                                }
                                return Observable.error(throwable);
                            }
                        });

                    }

                });
    }

    private Observable<?> refreshTokenWhenTokenInvalid(Throwable throwable) {
        synchronized (ProxyHandler.class) {
            // Date.getTime is in milliseconds, so only a change under 30 ms ago counts; then the
            // flag is set and emitting true triggers one more attempt.
            if ((new Date().getTime() - tokenChangedTime) < 30) {
                mIsTokenNeedRefresh = true;
                return Observable.just(true);
            } else {
                // The stored error is reported once and then cleared, so a later failure reports
                // its own error.
                if (mRefreshTokenError != null) {
                    Observable<?> error = Observable.error(mRefreshTokenError);
                    mRefreshTokenError = null;
                    return error;
                } else {
                    // No new token: a retry would send the stale one again, so the error goes on.
                    return Observable.error(throwable);
                }
            }
        }
    }

    private void updateMethodToken(Method method, Object[] args) {
        //获取token
        String token = "Bearer " + UserData.getInstance().getToken();
        // The Bearer string is built even for an empty token, but only a non-empty token is
        // written into the arguments.
        if (mIsTokenNeedRefresh) {
            if (!TextUtils.isEmpty(UserData.getInstance().getToken())) {

                // annotations[i] belongs to args[i]; a method with no parameters gives an empty
                // array, so args, which may then be null, is never indexed.
                Annotation[][] annotations = method.getParameterAnnotations();
                if (annotations.length > 0) {
                    for (int i = 0; i < annotations.length; i++) {
                        for (Annotation annotation : annotations[i]) {
                            if (annotation instanceof FieldMap) {
                                // The map is changed in place, so the caller's own map gains the
                                // Authorization entry.
                                if (args[i] instanceof Map) {
                                    ((Map) args[i]).put(TOKEN, token);
                                }
                            } else if (annotation instanceof QueryMap) {
                                if (args[i] instanceof Map) {
                                    ((Map) args[i]).put(TOKEN, token);
                                }
                            } else if (annotation instanceof Query) {
                                String key = ((Query) annotation).value();
                                if (TOKEN.equals(key)) {
                                    args[i] = token;
                                }
                            } else if (annotation instanceof Field) {
                                String key = ((Field) annotation).value();
                                if (TOKEN.equals(key)) {
                                    args[i] = token;
                                }
                            } else if (annotation instanceof Part) {
                                String key = ((Part) annotation).value();
                                if (TOKEN.equals(key)) {
                                    // A multipart part needs a RequestBody, so the token is
                                    // wrapped with a multipart/form-data type instead of passed as
                                    // a String.
                                    args[i] = RequestBody.create(MediaType.parse("multipart/form-data"), token);
                                }
                            } else if (annotation instanceof Header) {
                                String key = ((Header) annotation).value();
                                if (TOKEN.equals(key)) {
                                    args[i] = token;
                                }
                            }
                        }
                    }
                }

            }

            // Cleared even when the token was empty, so arguments are rewritten at most once per
            // refresh signal.
            mIsTokenNeedRefresh = false;
        }
    }
}
