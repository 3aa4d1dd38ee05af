package com.example.common.http;

import android.annotation.SuppressLint;
import android.content.Context;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * 不校验证书的 OkHttpClient（单例），cookie 由 PersistentCookieJar 保存（登录会话）。
 */
public class OkHttpUtilsNoVerify {

    private static OkHttpClient singleton;
    private static PersistentCookieJar cookieJar;

    private OkHttpUtilsNoVerify() {
    }

    public static OkHttpClient getInstance(Context context) {
        if (singleton == null) {
            synchronized (OkHttpUtilsNoVerify.class) {
                if (singleton == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .cookieJar(getCookieJar(context))
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .hostnameVerifier((hostname, session) -> true);
                    try {
                        X509TrustManager trustAll = new TrustAllManager();
                        SSLContext sslContext = SSLContext.getInstance("TLS");
                        sslContext.init(null, new TrustManager[]{trustAll}, new SecureRandom());
                        builder.sslSocketFactory(sslContext.getSocketFactory(), trustAll);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    singleton = builder.build();
                }
            }
        }
        return singleton;
    }

    /**
     * 请求共用的 cookie（登录会话），CookieUtils 读取 / 清除它。
     */
    public static synchronized PersistentCookieJar getCookieJar(Context context) {
        if (cookieJar == null) {
            cookieJar = new PersistentCookieJar(new SetCookieCache(),
                    new SharedPrefsCookiePersistor(context.getApplicationContext()));
        }
        return cookieJar;
    }

    @SuppressLint("CustomX509TrustManager")
    private static class TrustAllManager implements X509TrustManager {
        @SuppressLint("TrustAllX509TrustManager")
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @SuppressLint("TrustAllX509TrustManager")
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
}
