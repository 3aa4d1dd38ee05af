/*
 * Shows a URL from the intent in the WebView shared through WebViewHelper. onCreate clears the
 * helper's cache, appends an app tag to the user agent, attaches a JS bridge, adds the view to the
 * container and sets the title bar from the intent's title. initWebView then installs the clients
 * and loads the page. The back key walks back through history until the page is the main H5 index,
 * where two presses within 2 seconds end the process. onDestroy detaches the shared view and its
 * clients without destroying it.
 */
package com.britenex.webviewlib;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.common.LogUtils;
import com.example.common.base.BaseActivity;
import com.example.common.global.ConfigKeys;
import com.example.common.global.Latte;
import com.example.common.helper.InfoConfigHelper;
import com.example.common.utils.CommonUtils;
import com.example.common.utils.CookieUtils;
import com.tencent.smtt.export.external.interfaces.ClientCertRequest;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Map;

public class WebViewActivity extends BaseActivity{

    public static final String URL_KEY = "url_key";
    public static final String TITLE_KEY = "title_key";
    private FrameLayout mWebViewContainer;
    private WebView mWebView;
    private String mUrl;
    private String mMainUrl;
    private long firstTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isFullScreen = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // The helper's cache is cleared both here and after onDestroy, bracketing each visit.
        WebViewHelper.getInstance(this).clearCache();
        mWebViewContainer = findViewById(R.id.web_view_container);
        // The WebView comes from the helper, not from this layout, so the same instance can
        // outlive this activity.
        mWebView = WebViewHelper.getInstance(this).getWebView();
        WebSettings settings = WebViewHelper.getInstance(this).getWebSettings();
        //设置UserAgent，拼接参数为 - app版本号
        settings.setUserAgentString(settings.getUserAgentString() + ";app_yiqiu/" +Latte.getConfiguration(ConfigKeys.VERSION_CODE));
        //添加JS交互对象
        WebViewHelper.getInstance(this).addJsMethod(new DefaultMethod(this,mWebView));

        mWebViewContainer.addView(mWebView);

        mUrl = getIntent().getStringExtra(URL_KEY);
        String title = getIntent().getStringExtra(TITLE_KEY);
        if (TextUtils.isEmpty(title)){
            setTitleLayoutVisibility(View.GONE);
        }else {
            CommonUtils.setAndroidNativeLightStatusBar(this,true);
            setTitleInfo(title);
            setTitleLayoutVisibility(View.VISIBLE);
        }
        // The config's h5_url is the prefix onKeyDown uses to recognise the main index page.
        JSONObject jsonObject = InfoConfigHelper.getInstance().waitLoadComplete(this);
        if (jsonObject != null){
            mMainUrl = jsonObject.getString("h5_url");
        }
        initWebView();

    }

    private void initWebView() {
        // Most overrides here only log and defer to the default behaviour. The ones that change it
        // set visibility (onPageStarted, onReceivedError), hand off external schemes (string
        // shouldOverrideUrlLoading) and cancel on certificate errors (onReceivedSslError).
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
                super.onReceivedClientCertRequest(webView, clientCertRequest);
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String s, String s1) {
                super.onReceivedHttpAuthRequest(webView, httpAuthHandler, s, s1);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {

                LogUtils.d(TAG,"shouldInterceptRequest:" + s);

                return super.shouldInterceptRequest(webView, s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                CookieUtils.getCookie(WebViewActivity.this);
                LogUtils.d(TAG,"onPageStarted");
                // Visibility is restored each time a page starts, which undoes the GONE set by
                // onReceivedError for an earlier load.
                mWebView.setVisibility(View.VISIBLE);
                onLoading();
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                // Hiding the view keeps the engine's error page out of sight until the next page
                // starts.
                mWebView.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                CookieUtils.getCookie(WebViewActivity.this);
                LogUtils.d(TAG,"onPageFinished");
                onLoadComplete();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                LogUtils.d(TAG,"shouldOverrideUrlLoading:" + s);
                //微信、支付宝等外部协议交给系统打开
                if (s.startsWith("weixin") || s.startsWith("alipay") || s.startsWith("ydncp")){
                    Intent intent=new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url=Uri.parse(s);
                    intent.setData(content_url);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    if(mWebView.canGoBack())
                        mWebView.goBack();// 返回前一个页面
                    return true;
                }else {
                    return super.shouldOverrideUrlLoading(webView, s);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {

                Map<String, String> stringStringMap = webResourceRequest.getRequestHeaders();
                if (stringStringMap != null){
                    for (String key:stringStringMap.keySet()) {
                        LogUtils.d(TAG,"shouldOverrideUrlLoading:" +key+ " ->" + stringStringMap.get(key));
                    }
                }
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // Calling cancel after the default handling stops the load of a page whose
                // certificate check failed.
                sslErrorHandler.cancel();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {

                Map<String, String> stringStringMap = webResourceRequest.getRequestHeaders();
                // The default response is returned unchanged; headers are logged only when both
                // the request headers and a response exist.
                WebResourceResponse response = super.shouldInterceptRequest(webView, webResourceRequest);
                if (stringStringMap != null && response != null){
                    for (String key:stringStringMap.keySet()) {
                        LogUtils.d(TAG,"shouldInterceptRequest:" +key+ " ->" + stringStringMap.get(key));
                    }
                    Map<String, String> responseHeaders = response.getResponseHeaders();
                    if (responseHeaders != null){
                        for (String key:responseHeaders.keySet()) {
                            LogUtils.d(TAG,"shouldInterceptResponse:" +key+ " ->" + responseHeaders.get(key));
                        }
                    }
                }
                return response;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Every console message from the page is logged at error level along with its
                // source line.
                LogUtils.e(TAG,"onConsoleMessage" +consoleMessage.message()
                        + " -- From line "+consoleMessage.lineNumber());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        // Loading starts only after both clients are set, so the first page's callbacks reach
        // them.
        mWebView.loadUrl(mUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed with true here, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()){
                // A page whose URL does not start with mMainUrl plus index goes back one step. On
                // the index page, back counts toward exit, the same as when there is no history.
                if (!mWebView.getUrl().startsWith(mMainUrl + "index")){
                    mWebView.goBack();
                }else {
                    // Two presses within 2000 ms end the whole process. Presses at t = 0 and t =
                    // 1500 ms exit, while a second press at 2500 ms only shows the toast again and
                    // restarts the window. Because firstTime starts at 0, the first press always
                    // shows the toast.
                    if (System.currentTimeMillis() - firstTime < 2000){
                        System.exit(0);
                    }else {
                        Toast.makeText(getApplicationContext(),"再按一次返回键退出",Toast.LENGTH_SHORT).show();
                        firstTime = System.currentTimeMillis();
                    }
                }
            }else {
                if (System.currentTimeMillis() - firstTime < 2000){
                    System.exit(0);
                }else {
                    Toast.makeText(getApplicationContext(),"再按一次返回键退出",Toast.LENGTH_SHORT).show();
                    firstTime = System.currentTimeMillis();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy(){
        try {
            if (mWebView != null) {
                // 共享的 WebView 由 WebViewHelper 持有, 下次打开还要用: 不销毁也不清空它的子 View
                mWebView.stopLoading();
                mWebView.setWebViewClient(null);
                mWebView.setWebChromeClient(null);
                // A view can have only one parent, so removing it here lets the next activity add
                // the shared instance to its own container.
                mWebViewContainer.removeView(mWebView);
                CookieSyncManager.getInstance().stopSync();
                mWebView = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // super.onDestroy runs even if detaching throws, because the finally block always
            // executes.
            super.onDestroy();
        }

        WebViewHelper.getInstance(this).clearCache();
    }
}
