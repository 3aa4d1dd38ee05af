/*
 * Holds one OkHttpClient with a cookie jar persisted through shared preferences, built lazily on
 * first use. getInstance builds it under the class lock only while it is null, and returns the
 * cached client after that. refreshClienInstance always builds a new client and replaces the
 * stored reference, so later getInstance callers receive the new one.
 */
package com.example.common.http;

import android.content.Context;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpUtils {


    private static OkHttpClient singleton;

    private HttpUtils() {
    }

    public static OkHttpClient getInstance(Context context) {
        //构建请求
        Interceptor interceptor = (Interceptor.Chain chain) -> {
            //拦截原始的请求对象
            Request request = chain.request();
            //在这里拦截请求，主要是处理域名返回新对象
            HttpUrl httpUrl = request.url()
                    .newBuilder()
                    .host(HttpConnectionUtils.HOST_URL)
                    .build();
            //通过原始的request构建出新的请求对象
            Request newRequest = request.newBuilder().url(httpUrl).build();
            //继续执行后面的拦截器的任务，把新的请求返回过去
            return chain.proceed(newRequest.newBuilder().build());
        };


        if (null == singleton) {

            synchronized (HttpUtils.class) {

                PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));

                if (null == singleton) {
                    singleton = new OkHttpClient().newBuilder()
                            .cookieJar(cookieJar)
                            .build();
                }
            }

        }

        return singleton;
    }


    /**
     * Clients handed out earlier keep their old jar. The new client gets a fresh in-memory cache
     * over the same preferences-backed persistor.
     */
    public static OkHttpClient refreshClienInstance(Context context) {

        synchronized (HttpUtils.class) {

            PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));

            singleton = new OkHttpClient().newBuilder()
                    .cookieJar(cookieJar)
                    .build();
        }

        return singleton;

    }
}
