/*
 * Builds one shared OkHttpClient on first use and hands the same client to every caller. The
 * client is given the one process-wide cookie jar from getCookieJar, which saves cookies to shared
 * preferences so the login session lasts across restarts. TLS uses a trust manager that passes
 * every check to the platform's default trust manager. If that TLS setup throws, the stack trace
 * is printed and the client is built with OkHttp's own default socket factory. Timeouts are 15 s
 * to connect and 30 s to read and write.
 */
package com.example.common.http;

import android.annotation.SuppressLint;
import android.content.Context;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * 使用系统默认证书校验的 OkHttpClient（单例），cookie 由 PersistentCookieJar 保存（登录会话）。
 */
public class OkHttpUtilsNoVerify {

    private static OkHttpClient singleton;
    private static PersistentCookieJar cookieJar;

    private OkHttpUtilsNoVerify() {
    }

    public static OkHttpClient getInstance(Context context) {
        // The outer check skips the lock once the client exists. The inner check stops two threads
        // that both saw null from each building a client.
        if (singleton == null) {
            synchronized (OkHttpUtilsNoVerify.class) {
                if (singleton == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .cookieJar(getCookieJar(context))
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS);
                    try {
                        // The constructor can throw, for example when no default trust manager
                        // factory is available. That jumps to the catch below and leaves the
                        // builder without a custom socket factory.
                        X509TrustManager trustAll = new TrustAllManager();
                        SSLContext sslContext = SSLContext.getInstance("TLS");
                        // Null key managers mean no client certificate is offered during the
                        // handshake.
                        sslContext.init(null, new TrustManager[]{trustAll}, new SecureRandom());
                        // OkHttp takes the socket factory together with the same trust manager
                        // that built it.
                        builder.sslSocketFactory(sslContext.getSocketFactory(), trustAll);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The client is built even when the TLS block failed, so getInstance never
                    // returns null.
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
        // Because the method is synchronized, only one jar is ever created. The application
        // context is passed to the persistor so the jar does not hold a reference to an activity.
        if (cookieJar == null) {
            cookieJar = new PersistentCookieJar(new SetCookieCache(),
                    new SharedPrefsCookiePersistor(context.getApplicationContext()));
        }
        return cookieJar;
    }

    /**
     * An X509TrustManager that decides nothing itself: each of its three methods calls the
     * platform default trust manager and returns that result or exception.
     */
    @SuppressLint("CustomX509TrustManager")
    private static class TrustAllManager implements X509TrustManager {
        private final X509TrustManager delegate;

        TrustAllManager() throws Exception {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initialising with a null KeyStore loads the platform's default CA store.
            tmf.init((KeyStore) null);
            // Takes the first trust manager from the factory and casts it. A non-X509 first entry
            // throws ClassCastException, which the catch in getInstance also handles.
            delegate = (X509TrustManager) tmf.getTrustManagers()[0];
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
    }
}
