/*
 * Builds the extra request headers that go with WebView page loads: app version, the stored
 * cookie, the OS name, and the status bar height in dp. The pay variant also adds the app code, an
 * app type and a fixed Referer, and it uses the caller's context instead of the application
 * context.
 */
package com.britenex.webviewlib.utils;

import android.content.Context;

import com.example.common.global.ConfigKeys;
import com.example.common.global.Latte;
import com.example.common.utils.CookieUtils;
import com.example.common.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

public class HealderUtils {
    /**
     * Builds a new map on each call, so the cookie and status bar height are current each time.
     */
    public static Map<String, String> setHeader(){
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("appversion", Latte.getConfiguration(ConfigKeys.VERSION_JSON_STR));
        extraHeaders.put("Cookie",CookieUtils.getCookie(Latte.getApplicationContext()));
        int statusBarHeight = ScreenUtils.getStatusBarHeight(Latte.getApplicationContext());

        // A value of -1 means the height could not be read. The code then uses 30dp converted to
        // pixels, and the conversion back below sends roughly "30".
        if (statusBarHeight == -1) {
            statusBarHeight = ScreenUtils.dip2px(Latte.getApplicationContext(), 30);
        }
        extraHeaders.put("os","Android");
        extraHeaders.put("status_bar_height", ""+ ScreenUtils.px2dip_Atlantis(Latte.getApplicationContext(), statusBarHeight));
        return extraHeaders;
    }
    /**
     * Uses the given context for the cookie and screen values, so a null context fails here.
     */
    public static Map<String, String> setHeader_for_pay(Context context){
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("appversion", Latte.getConfiguration(ConfigKeys.VERSION_JSON_STR));
        extraHeaders.put("app_code", Latte.getConfiguration(ConfigKeys.APP_CODE));
        extraHeaders.put("app_type", "Ydn");
        extraHeaders.put("os","Android");
        extraHeaders.put("Cookie",CookieUtils.getCookie(context));

        extraHeaders.put("Referer", "https://pay.ipaynow.cn");


        int statusBarHeight = ScreenUtils.getStatusBarHeight(context);

        if (statusBarHeight == -1) {
            statusBarHeight = ScreenUtils.dip2px(context, 30);
        }


        extraHeaders.put("status_bar_height", ""+ ScreenUtils.px2dip_Atlantis(context, statusBarHeight));
        return extraHeaders;
    }
}
