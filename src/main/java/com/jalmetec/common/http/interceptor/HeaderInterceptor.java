package com.jalmetec.common.http.interceptor;

import android.text.TextUtils;

import com.jalmetec.common.model.AppConstant;
import com.jalmetec.common.model.UserData;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds "Authorization: Bearer &lt;token&gt;" while a user is logged in. A request that already
 * carries the header keeps its own value.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = UserData.getInstance().getToken();
        if (!TextUtils.isEmpty(token) && request.header(AppConstant.AUTHORIZATION) == null) {
            request = request.newBuilder()
                    .header(AppConstant.AUTHORIZATION, "Bearer " + token)
                    .build();
        }
        return chain.proceed(request);
    }
}
