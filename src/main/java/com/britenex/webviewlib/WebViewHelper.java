/*
 * Keeps one shared, preconfigured WebView for reuse across screens and decides how each page link
 * it follows is handled. The private constructor builds the view, applies initSettings and
 * attaches the AndroidJs bridge, and getInstance hands that same object to every caller.
 * preloadView warms the view with a page from the configured API host. shouldOverrideUrlLoading
 * sends each URL to an external app, a native route, a finished host activity, or back into the
 * view with headers from HealderUtils. clearCache detaches the view so it can be placed in another
 * layout.
 */
package com.britenex.webviewlib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.britenex.webviewlib.utils.HealderUtils;
import com.example.common.ARouterPath;
import com.example.common.global.ConfigKeys;
import com.example.common.global.Latte;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class WebViewHelper {

    /**
     * volatile is needed for the double-checked lock in getInstance, so another thread never sees
     * a partly built helper.
     */
    private static volatile WebViewHelper mInstance;
    private WebView mWebView;
    private AndroidJs mAndroidJs;
    public static final String TAG = "WebViewHelper";

    /**
     * Only the first call's context reaches the WebView; later calls return the same instance
     * whatever context they pass.
     */
    public static  WebViewHelper getInstance(Context context) {
        if(mInstance == null) {
            synchronized (WebViewHelper.class) {
                if(mInstance == null) {
                    mInstance = new WebViewHelper(context);
                }
            }
        }
        return mInstance;
    }

    private WebViewHelper(Context context) {
        WebView webView = new WebView(context);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // initSettings configures the view and returns the same object it was given.
        mWebView = initSettings(context,webView);
        // The bridge is kept so addJsMethod can register more handlers on it after construction.
        mAndroidJs = initJs(mWebView);
    }


    /**
     * 预加载页面
     */
    public void preloadView() {
        if(mWebView != null ) {
            // Loads the page directly with loadUrl(String), so it goes without the extra headers
            // that shouldOverrideUrlLoading adds.
            mWebView.loadUrl(Latte.getConfiguration(ConfigKeys.NATIVE_API_HOST) + "live2/game/info?yiqiuid=0");
        }
    }



    /**
     * Can also be called on its own for any WebView and returns the WebView it was given.
     */
    public static WebView initSettings(Context context,WebView webView) {
        //开启硬件加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);//设置启用硬件加速
        WebSettings tbsSettings = webView.getSettings();

        tbsSettings.setAllowFileAccessFromFileURLs(false);
        tbsSettings.setAllowUniversalAccessFromFileURLs(false);
        tbsSettings.setMediaPlaybackRequiresUserGesture(false);
        tbsSettings.setSupportZoom(true);
        tbsSettings.setUseWideViewPort(true); //设置此属性，可任意比例缩放
        tbsSettings.setBuiltInZoomControls(true);
        tbsSettings.setDisplayZoomControls(false); //隐藏缩放按钮
        // The value is a percentage, so 25 starts the page at a quarter of its size.
        webView.setInitialScale(25);//初始缩放为25%

        WebSettings webSettings = webView.getSettings();
        //设置缓存在/data/data目录的缓存文件夹的。
        webSettings.setAppCachePath(context.getCacheDir().getAbsolutePath());
        // Long.MAX_VALUE sets no practical size limit on the app cache.
        tbsSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);//这句是允许js执行
        webSettings.setBlockNetworkImage(false);//这句是开启加载图片
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        /**
         * 针对apk web访问权限
         */
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);

        /**
         * 5.0以上是否显示图片
         */
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Pages see ";app_ydniu/" followed by the configured VERSION_CODE at the end of the user
        // agent.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + ";" + "app_ydniu/" + Latte.getConfiguration(ConfigKeys.VERSION_CODE));
        return webView;
    }

    /**
     * The bridge object is exposed to page scripts under the name "Android".
     */
    public static AndroidJs initJs(WebView webView) {
        AndroidJs androidJs = new AndroidJs(webView);
        // Any earlier object registered under "Android" is removed before the new one is added.
        webView.removeJavascriptInterface("Android");
        webView.addJavascriptInterface(androidJs, "Android");
        return androidJs;
    }

    public WebView getWebView() {
        return  mWebView;
    }

    public WebSettings getWebSettings() {
        return mWebView.getSettings();
    }

    public void addJsMethod(IMethod method) {
        mAndroidJs.addMethod(method);
    }


    public static final int FINISH_METHOD = 0;
    public static final int TOOLBAR_COLOR_METHOD = 1;
    public static final int LOAD_NEW_URL = 2;
    public static final int SET_TITLE_METHOD = 3;
    public static final int GOTO_LOGIN =4;
    public static final int HTML_SOURCE =5;


    public boolean shouldOverrideUrlLoading(final Activity host,WebView view, String url) {

        if (url.startsWith("sportsapp://www.deep-link.example")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse  (url));
            host.startActivity(intent);
            return true;
        }

        String api_host = Latte.getConfiguration(ConfigKeys.NATIVE_API_HOST);

        if (url.startsWith(api_host+"login")) {
            ARouter.getInstance().build(ARouterPath.NewLoginActivity_Path).navigation();
            return true;
        }


        // The match needs the literal "?ydn_back", so "page?ydn_back" finishes the host but
        // "page?a=1&ydn_back" does not.
        if (url.contains("?ydn_back")) {
            host.finish();
            return true;
        }

        if (url.startsWith(api_host+"user/online_service")){
            ARouter.getInstance().build(ARouterPath.SuggestActivity_Path).navigation();
            return true;
        }

        // 首页、体育页、用户页等根地址直接关闭当前页面
        if(url.equals("https://m.site-a.example/")|| url.equals("https://app.site-b.example/")|| url.equals("https://m.sport.site-b.example/")
                ||url.equals("https://m.site-a.example/sports")||url.equals("https://app.site-b.example/sports")
                ||url.equals("https://m.site-a.example/user")||url.equals("https://app.site-b.example/user")
                ||url.startsWith("https://m.site-a.example/?")||url.startsWith("https://app.site-b.example/?")){
            host.finish();
            return true;
        }


        // This runs before the next check, so "user/payment?order_number=5" contains
        // "order_number=" and opens the pay route, not the no-title route.
        if (url.contains("order_number=")||url.contains("user/charge") ) {
            ARouter.getInstance().build(ARouterPath.H54PayHtml_Path).withString("url_key", url).navigation();
            return true;
        }


        if  (url.contains("?zq")||url.contains("user/payment?order_number")) {
            ARouter.getInstance().build(ARouterPath.H5NoTitleHtml_Path).withString("url_key", url).navigation();
            return true;
        }


        // The URL is matched on its scheme prefix. If no app handles it, the exception is only
        // printed, and true is still returned so the view does not try to load it.
        if (url.startsWith("weixin")|| url.startsWith("alipay")||url.startsWith("ydncp")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse  (url));
            try {
                host.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }

        // This is the fallback for every URL that no rule above handles, and it loads with the
        // headers built by setHeader.
        view.loadUrl(url, HealderUtils.setHeader());
        return true;

    }

    public void clearCache() {
        // The parent is read before clearing. It is null when the view is not in any layout, and
        // removing the view lets the shared instance be added to another layout.
        ViewGroup parent = (ViewGroup) mWebView.getParent();

        mWebView.clearView();
        mWebView.clearCache(true);
        if(parent != null) {
            parent.removeView(mWebView);
        }

    }
}
