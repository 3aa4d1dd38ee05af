/*
 * Links the shared OkHttp cookie jar to the WebView cookie store. getCookie builds a header-style
 * string for the API host, synCookies copies the jar's cookies for a URL into the WebView
 * CookieManager, and clearCookie empties both stores. All three read the jar through cookiesFor or
 * OkHttpUtilsNoVerify.getCookieJar.
 */
package com.example.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.example.common.global.ConfigKeys;
import com.example.common.global.Latte;
import com.example.common.http.OkHttpUtilsNoVerify;
import com.tencent.smtt.sdk.CookieManager;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 请求 cookie（登录会话）与 WebView cookie 的同步
 */
public class CookieUtils {

    private static List<Cookie> cookiesFor(Context context, String url) {
        // A null or unparsable URL gives an empty list, so callers loop over nothing.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            return java.util.Collections.emptyList();
        }
        // Returns only the jar's cookies that match this URL.
        return OkHttpUtilsNoVerify.getCookieJar(context).loadForRequest(httpUrl);
    }

    /**
     * @return 接口地址的 cookie，形如 "a=1; b=2"
     */
    public static String getCookie(Context context) {
        StringBuilder builder = new StringBuilder();
        for (Cookie cookie : cookiesFor(context, Latte.getConfiguration(ConfigKeys.NATIVE_API_HOST))) {
            // Adds a separator only between pairs, so the result has no leading "; ".
            if (builder.length() > 0) {
                builder.append("; ");
            }
            builder.append(cookie.name()).append('=').append(cookie.value());
        }
        return builder.toString();
    }

    /**
     * 把请求的 cookie 写入 WebView，使 H5 页面带上登录状态
     */
    public static void synCookies(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (Cookie cookie : cookiesFor(context, url)) {
            // Cookie.toString gives the Set-Cookie form with attributes, so the domain, path and
            // expiry carry over to the WebView.
            cookieManager.setCookie(url, cookie.toString());
        }
        // Writes the WebView cookies to storage immediately.
        cookieManager.flush();
    }

    /**
     * 清除请求与 WebView 的 cookie（退出登录）
     */
    public static void clearCookie(Context context) {
        // Clears the persisted request cookies first, then the WebView ones.
        OkHttpUtilsNoVerify.getCookieJar(context).clear();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieManager.flush();
    }
}
