package com.example.common.http.interceptor;

import com.example.common.http.HttpsAsync;

/**
 * 响应拦截：shouldIntercept 为 true 时由 intercept 处理，请求按失败处理
 */
public interface ResponseInterceptor {
    boolean shouldIntercept(String response);

    void intercept(HttpsAsync httpsAsync, String response);
}
