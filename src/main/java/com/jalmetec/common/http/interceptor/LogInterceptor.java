package com.jalmetec.common.http.interceptor;

import com.socks.library.KLog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each call's method, url, status code, time and response body. The body is read through
 * peekBody, so the caller still gets it whole.
 */
public class LogInterceptor implements Interceptor {

    /**
     * At most this many bytes of a response body are logged.
     */
    private static final long MAX_LOG_BYTES = 1024 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        String body = response.peekBody(MAX_LOG_BYTES).string();
        KLog.e(request.method() + " " + request.url() + " -> " + response.code()
                + " (" + tookMs + "ms)\n" + body);
        return response;
    }
}
