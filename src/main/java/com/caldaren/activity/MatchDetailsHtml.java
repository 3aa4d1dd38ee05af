/*
 * Shows an H5 match page in one static WebView that is built ahead of time by preWebView or
 * preloadView and is reused by each instance of this activity. onCreate points the view's
 * MutableContextWrapper at the current activity and moves the view into this layout. initUi then
 * sets up settings, clients, downloads, long-press saving and the AndroidCallBack bridge. It
 * either loads the intent url with the app headers or, when the preloaded live2 page reports
 * window.init, routes inside the page through window.router.push, and resultCallBack falls back to
 * a full load. Login changes, onResume after a pause and onNewIntent each reload or load a url.
 * File-chooser picks return through onActivityResult to the stored callback.
 */
package com.caldaren.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.britenex.webviewlib.GlideImgCacheManager;
import com.britenex.webviewlib.JsCacheManager;
import com.britenex.webviewlib.WebViewHelper;
import com.britenex.webviewlib.utils.HealderUtils;
import com.example.common.LogUtils;
import com.example.common.global.ConfigKeys;
import com.example.common.global.Latte;
import com.example.common.helper.UserProfileHelper;
import com.example.common.utils.BitmapUtils;
import com.example.common.utils.CommonUtils;
import com.example.common.utils.CookieUtils;
import com.example.common.utils.MPermissionUtils;
import com.example.common.utils.YDNEventUtils;
import com.caldaren.R;
import com.caldaren.base.BaseBusinessActivity;
import com.caldaren.bean.RouterJsBean;
import com.caldaren.config.ServerUrl;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * h5球赛页面
 */
public class MatchDetailsHtml extends BaseBusinessActivity {
    protected static String TAG = "MatchDetailsHtml";
    int nativeHeadColor = 0;
    LinearLayout layout_net_error;
    TextView text_return;
    /**
     * Read and reset only by onResume. While it is 0, one onResume skips its refresh.
     */
    int unResume = 1;
    String next = "";
    /**
     * Taken from the AUTO_REFRESH_KEY extra, default true. When false, onResume never refreshes.
     */
    private boolean isAutoRefresh = true;
    private String params = "";
    /**
     * Set by onShowFileChooser and cleared after onActivityResultAboveL delivers the result.
     * onActivityResult checks it before mUploadMessage.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Single-Uri callback set by openFileChooser. It is cleared once onActivityResult has
     * delivered the pick.
     */
    private ValueCallback mUploadMessage;
    /**
     * The intent's url_key. It marks the main page for cookie sync and HTTP error handling, and it
     * is the target of the fallback full loads. onNewIntent uses a local of the same name, so this
     * field keeps the first intent's value.
     */
    private String loadUrl = "";
    private String go_native_flag = "0";
    /**
     * Reset in initUi and on every page start. onPageFinished logs the time since then.
     */
    private long mStartTime;
    private UserProfileHelper.OnLoginStateChange mOnLoginStateChange;
    Boolean is_horizontal = false;
    private final static int FILE_CHOOSER_RESULT_CODE = 1;
    private boolean isSaveImg = false;
    /**
     * 0 at start, -1 after onPause, and 1 once onResume has handled a return or onNewIntent has
     * loaded a url. onResume refreshes only while it is -1.
     */
    private int activityState=0;
    /**
     * Static, so it outlives each activity instance and is shared by all of them. Its context
     * wrapper is rebased in onCreate.
     */
    private static WebView sWebView;
    /**
     * Boolean extra read by initUi. A missing extra counts as true.
     */
    public static final String AUTO_REFRESH_KEY="auto_refresh_key";

    RelativeLayout h5WebViewLayout;
    private String lastUrl = "";

    /**
     * Creates a new view on the application context wrapped in a MutableContextWrapper, so a later
     * activity can become its base context. Calling it again replaces the static instance and
     * drops the previous view.
     */
    public static void preWebView() {
        // 创建所需 WebView...
        sWebView = new WebView(new MutableContextWrapper(Latte.getApplicationContext()));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sWebView.setLayoutParams(params);
        sWebView.setHorizontalScrollBarEnabled(true);
        sWebView.setVerticalScrollBarEnabled(true);
        sWebView.setBackgroundColor(Color.TRANSPARENT);
        sWebView.getSettings().setJavaScriptEnabled(true);
        WebViewHelper.initJs(sWebView);
    }

    /**
     * Builds a fresh view and starts loading the game info page with yiqiuid=0, so onCreate finds
     * a page already loading. initUi routes inside the page only when the current url starts with
     * ServerUrl.SERVER_URL plus "live2".
     */
    public static void  preloadView(){
        preWebView();
        String url = Latte.getConfiguration(ConfigKeys.NATIVE_API_HOST) + "live2/game/info?yiqiuid=0";
        sWebView.loadUrl(url);
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before the findViewById calls, and the views must exist before
        // initUi uses them.
        super.onCreate(savedInstanceState);
        LogUtils.d(TAG, "开启页面");
        CommonUtils.setAndroidNativeLightStatusBar(this, true);
        setContentView(R.layout.activity_match_deatils_h5_no_title);
        layout_net_error = findViewById(com.britenex.webviewlib.R.id.layout_net_error);
        text_return = findViewById(com.britenex.webviewlib.R.id.net_error_return);
        h5WebViewLayout = findViewById(R.id.h5_webView_Layout);
        //如果预加载webView为空, 重新定义
        if( sWebView == null)
            preWebView();
        ((MutableContextWrapper)sWebView.getContext()).setBaseContext(this);
        // The cast above needs the context that preWebView created. A view can have only one
        // parent, so it is detached from any earlier layout before addView, which would otherwise
        // throw IllegalStateException.
        ViewGroup parent = (ViewGroup)sWebView.getParent();
        if(parent != null)
            parent.removeView(sWebView);
        h5WebViewLayout.addView(sWebView);
        initUi();
        //注册登录监听
        mOnLoginStateChange = new UserProfileHelper.OnLoginStateChange() {
            @Override
            public void onChange(boolean isLogin) {
                if (sWebView != null) {
                    LogUtils.d(TAG, "onChange:"+isLogin+"  "+sWebView.getUrl());
                    // An empty url means no page is loaded, so lastUrl (the page url while lastUrl
                    // is empty) is loaded with the app headers. Otherwise cookies are synced first
                    // so the reload carries the new login state.
                    String url = sWebView.getUrl();
                    if(TextUtils.isEmpty (url)){
                        String url1 = TextUtils.isEmpty(lastUrl) ? loadUrl : lastUrl;
                        CookieUtils.synCookies(MatchDetailsHtml.this, url1);
                        sWebView.loadUrl(url1, HealderUtils.setHeader());
                    }else{
                        CookieUtils.synCookies(MatchDetailsHtml.this, url);
                        sWebView.reload();
                    }
                }
            }
        };
        // Paired with removeOnLoginStateChangeListener in onDestroy.
        UserProfileHelper.getInstance().addOnLoginStateChangeListener(mOnLoginStateChange);

    }

    /**
     * With no intent extras, only the error layout is hidden. No settings, clients or bridge are
     * installed, and the view keeps whatever page it already had.
     */
    private void initUi() {
        layout_net_error.setVisibility(View.GONE);
        if (this.getIntent().getExtras() == null) {
            return;
        }
        loadUrl = getIntent().getExtras().getString("url_key");
        isAutoRefresh = getIntent().getExtras().getBoolean(AUTO_REFRESH_KEY,true);

        YDNEventUtils.ydn_request_webUrl(this,loadUrl);
        LogUtils.d(TAG,"128-"+loadUrl);

        sWebView.setVerticalScrollBarEnabled(false);//不显示滚动条
        sWebView.setVerticalScrollbarOverlay(false);
        WebSettings mWebSettings = sWebView.getSettings();
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setJavaScriptEnabled(true);//支持js
        mWebSettings = sWebView.getSettings();
        mWebSettings.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes.
        mWebSettings.setAppCacheMaxSize(1024 * 1024 * 8);// 设置缓冲大小，我们设定8M
        mWebSettings.setAppCachePath(this.getApplicationContext().getCacheDir().getAbsolutePath());
        mWebSettings.setBlockNetworkImage(false);
        mWebSettings.setDatabaseEnabled(true);
        sWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Scripts on file: urls get no access to other file or web origins.
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        mWebSettings.setMediaPlaybackRequiresUserGesture(false);
        mWebSettings.setSupportZoom(true);//是否可以缩放，默认true
        mWebSettings.setUseWideViewPort(true);//是否使用wide viewport
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setDisplayZoomControls(false);
        sWebView.setInitialScale(25);//为25%，最小缩放等级
        mWebSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // The suffix goes onto the current agent string. For example, a version code of 12 gives
        // "...;app_ydniu/12".
        String title = mWebSettings.getUserAgentString() + ";app_ydni" + "u/" + Latte.getConfiguration(ConfigKeys.VERSION_CODE);
        mWebSettings.setUserAgentString(title);

        sWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        sWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                super.onPermissionRequest(request);
                // Resources are granted only when the origin host matches the host of
                // ServerUrl.SERVER_URL or of NATIVE_API_HOST (see isAppHost). A null origin or any
                // other host is denied.
                Uri origin = request.getOrigin();
                if (origin != null && isAppHost(origin.getHost())) {
                    request.grant(request.getResources()); //本站页面自动授权
                } else {
                    request.deny();
                }
            }

            @SuppressLint("InlinedApi")
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                // Legacy single-file path, limited to images. The pick comes back in
                // onActivityResult under FILE_CHOOSER_RESULT_CODE.
                mUploadMessage = uploadFile;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_RESULT_CODE);
            }

            // For Android  >= 5.0
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // Accepts any MIME type. Returning true tells the WebView that the callback will
                // be answered later, from onActivityResultAboveL.
                mUploadCallbackAboveL = filePathCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILE_CHOOSER_RESULT_CODE);
                return true;
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LogUtils.e(TAG, "onConsoleMessage:" + consoleMessage.message() +
                        " -- From line " + consoleMessage.lineNumber());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        mStartTime = System.currentTimeMillis();
        sWebView.removeJavascriptInterface("AndroidCallBack");
        sWebView.setWebViewClient(new WebViewClient() {
            // Start of the latest intercept, used only for the elapsed-time logs.
            private long time = 0L;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mStartTime = System.currentTimeMillis();
                LogUtils.d(TAG, "onPageStarted:" + mStartTime);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e(TAG, "shouldOverrideUrlLoading:" + url);
                // WebViewHelper decides routing, and its return value decides whether the WebView
                // loads the url itself.
                return WebViewHelper.getInstance(MatchDetailsHtml.this)
                        .shouldOverrideUrlLoading(MatchDetailsHtml.this, view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // 先尝试图片缓存，再尝试 js 缓存
                GlideImgCacheManager exec = GlideImgCacheManager.getInstance();
                time = System.currentTimeMillis();
                // The first non-null response wins. If both caches return null, the request falls
                // through to the default handling.
                WebResourceResponse interceptResponse = exec.interceptRequest(view, url);
                if (interceptResponse != null) {
                    LogUtils.d(TAG, "shouldInterceptRequest:" + url + "-true-" + (System.currentTimeMillis() - time));
                    return interceptResponse;
                }
                interceptResponse = JsCacheManager.getInstance().interceptRequest(view, url);
                if (interceptResponse != null) {
                    LogUtils.d(TAG, "shouldInterceptRequest:" + url + "-true-" + (System.currentTimeMillis() - time));
                    return interceptResponse;
                }
                LogUtils.d(TAG, "shouldInterceptRequest:" + url + "--" + (System.currentTimeMillis() - time));
                //其他链接
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // This overload consults no cache. For a request equal to loadUrl it syncs cookies
                // for that url before the default handling.
                String url = request.getUrl().toString();
                if (url.equals(loadUrl)) {
                    CookieUtils.synCookies(MatchDetailsHtml.this, url);
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.d(TAG, "onPageFinished:" + (System.currentTimeMillis() - mStartTime));
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtils.d(TAG, "onReceivedError s:" + description + " s1:" + failingUrl);
                view.loadUrl("about:blank"); // 避免出现默认的错误界面
                // Swaps the web layout for the error layout. Only the error view's return button
                // leaves this state, by finishing the activity.
                h5WebViewLayout.setVisibility(View.GONE);
                layout_net_error.setVisibility(View.VISIBLE);

            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // For example, a 404 or 500 on the loadUrl request switches to the error view,
                // while a 302 is only logged.
                int statusCode = errorResponse.getStatusCode();
                LogUtils.d(TAG, "onReceivedHttpError:" + statusCode);
                // Statuses 400 through 600 count. Only a failure of the main page url switches to
                // the error view, and subresource errors are only logged.
                if (statusCode >= 400 && statusCode <= 600) {
                    // 403 表示 : 服务器已经理解请求，但是拒绝执行它
                    if (request.getUrl().toString().equals(loadUrl)) {
                        view.loadUrl("about:blank"); // 避免出现默认的错误界面
                        h5WebViewLayout.setVisibility(View.GONE);
                        layout_net_error.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                LogUtils.d(TAG, "onReceivedSslError:");
                // Every certificate error cancels the load, and no error view is shown for it.
                if (handler != null) {
                    handler.cancel();
                }
            }
        });
        //  h5 下载
        sWebView.setDownloadListener((String downloadUrl, String userAgent,
                                      String contentDisposition, String mimetype, long contentLength) ->
                downloadByBrowser(downloadUrl));

        // Non-empty only when the shared view already holds a page, for example one started by
        // preloadView.
        String url = sWebView.getUrl();
        // Removing before adding leaves one AndroidCallBack object bound to this instance, even
        // when the shared view still carries the bridge of an earlier activity.
        sWebView.removeJavascriptInterface("AndroidCallBack");
        sWebView.addJavascriptInterface(MatchDetailsHtml.this, "AndroidCallBack");
        if( !TextUtils.isEmpty(url) &&  url.startsWith( ServerUrl.SERVER_URL + "live2") ){
            sWebView.evaluateJavascript("(function() { return window.init; })();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    boolean init = false;
                    try {
                        // parseBoolean gives true only for the text "true" in any case. Any other
                        // reply, including null, takes the full-load branch.
                        init = Boolean.parseBoolean(value);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    if(init){
                        RouterJsBean routerBean  = new RouterJsBean();
                        // preloadView's url ".../live2/game/info?yiqiuid=0" contains "/game/info",
                        // so it gives path "/game". Any other live2 url gives "/game0".
                        if( url.contains("/game/info") )
                            routerBean.path = "/game";
                        else
                            routerBean.path = "/game0";
                        RouterJsBean.Query query = new RouterJsBean.Query();
                        // The int extra "yiqiu_id", default 0. For example, 123 is serialized by
                        // fastjson with path "/game" as the router.push argument.
                        query.yiqiuid = MatchDetailsHtml.this.getIntent().getIntExtra("yiqiu_id",0);
                        routerBean.query = query;

                        String queryJsonStr = JSON.toJSONString(routerBean);
                        // 跳转页面
                        String script = "window.router.push(" + queryJsonStr + ").then((result) => {\n  window.AndroidCallBack.resultCallBack('成功');  })"+
                                ".catch((err) => {\n  window.AndroidCallBack.resultCallBack('失败');  });";
                      // The promise calls resultCallBack with one literal on resolve and another
                      // on reject. Only the resolve literal avoids the fallback full load.
                      sWebView.evaluateJavascript(script, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) { }
                        });
                        LogUtils.d(TAG, "evaluateJavascript: "+script);
                    }else{
                        // The page is not ready for in-page routing, so the intent url is loaded
                        // from scratch with the app headers.
                        sWebView.loadUrl(loadUrl, HealderUtils.setHeader());
                    }
                    LogUtils.d(TAG, "onReceiveValue init:" + value);
                }
            });
        }else{
            sWebView.loadUrl(loadUrl, HealderUtils.setHeader());
        }

        // 长按事件监听
        sWebView.setOnLongClickListener( v -> {
            if (isSaveImg) return false;
            // Storage permission is requested with request code 1 before anything is saved. The
            // hit test runs only after the grant, and only IMAGE_TYPE hits, whose extra is the
            // image source, are passed to gitBitMapTask.
            MPermissionUtils.requestPermissionsResult(MatchDetailsHtml.this, 1,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            try {
                                    LogUtils.d(TAG, "触发长按---");
                                    WebView.HitTestResult htr = sWebView.getHitTestResult();
                                    if (htr.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                                        // progressDialog comes from the base activity.
                                        // gitBitMapTask's observer dismisses it on onNext or
                                        // onError.
                                        progressDialog.setMessage("正在保存图片.");
                                        progressDialog.show();
                                        LogUtils.d(TAG, "保存url:" + htr.getExtra());
                                        gitBitMapTask(htr.getExtra());
                                    } else {
                                        LogUtils.d(TAG, "htr:" + htr.getType() + "extra:" + htr.getExtra());
                                    }
                            } catch (Exception e) {
                                LogUtils.d(TAG, e.getMessage());
                            }
                        }

                        @Override
                        public void onPermissionDenied() {
                            MPermissionUtils.showTipsDialog(MatchDetailsHtml.this);
                        }
                    });
            // Returning false leaves the long press unconsumed, so the page still gets it.
            return false;
        });

        // finish(int) logs the given number and then finishes.
        text_return.setOnClickListener(v -> finish(543));
    }

    /**
     * 获取 h5 页面回调的结果
     * @param result  传入的消息
     */
    @JavascriptInterface
    public void resultCallBack(String result) {
        // 调用方的结果通知
        LogUtils.d(TAG, "resultCallBack: "+result);
        // Any value other than the resolve literal, null included, reloads loadUrl. Bridge calls
        // do not run on the UI thread, so the load is posted through runOnUiThread.
        if( !"成功".equals(result)){
            runOnUiThread(() -> sWebView.loadUrl(loadUrl, HealderUtils.setHeader()));
        }
    }

    private void gitBitMapTask(final String urlStr) {
        // saveType 0 selects JPEG quality 80 in saveBitmap.
        gitBitMapTask(urlStr, 0);
    }

    private static boolean isAppHost(String host) {
        // Null or empty hosts never match. The "" + prefix turns a missing NATIVE_API_HOST into
        // the text "null" instead of passing null to Uri.parse.
        if (TextUtils.isEmpty(host)) return false;
        return host.equalsIgnoreCase(Uri.parse(ServerUrl.SERVER_URL).getHost())
                || host.equalsIgnoreCase(Uri.parse("" + Latte.getConfiguration(ConfigKeys.NATIVE_API_HOST)).getHost());
    }

    private void gitBitMapTask(final String urlStr, int saveType) {
        LogUtils.d(TAG,"611 "+urlStr);
        // The body runs on a new thread and the observer runs on the main thread. Each successful
        // branch emits one onNext, and an exception goes to onError, so both paths dismiss the
        // dialog.
        Observable.create(e -> {
                    if (urlStr.contains(";base64,")) { //说明是base64图片 //1.保存图片
                        // For "data:image/png;base64,<payload>", element 1 of the split is the
                        // payload. saveType does not apply here, so data images always save at
                        // quality 80.
                        String base64 = urlStr.split(";base64,")[1];
                        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
                        Bitmap bitmap1 = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        saveBitmap(bitmap1);
                        e.onNext("");
                    } else {
                        // Its result is ignored. A failed download returns null and still emits
                        // onNext, so the dialog closes without a message.
                        getBitmap(urlStr, saveType);
                        e.onNext("");
                    }
                }
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(
                        new Observer<Object>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Object o) {
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onComplete() {

                            }
                        }
                );
    }

    public Bitmap getBitmap(String urlStr) {
        return getBitmap(urlStr, 0);
    }

    /**
     * Connects with a 5 s timeout and no read timeout. Only a 200 response is decoded, saved and
     * returned. Any other code or any exception gives null. The finally blocks close the stream
     * and disconnect even when decoding fails.
     */
    public Bitmap getBitmap(String urlStr, int saveType) {
        try {
            URL url = new URL(urlStr);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setConnectTimeout(5000);
                connection.setRequestMethod("GET");
                int code = connection.getResponseCode();
                if (code == 200) {
                    InputStream inputStream = connection.getInputStream();
                    try {
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        // decodeStream may return null, and saveBitmap then returns without
                        // writing anything.
                        saveBitmap(bitmap, saveType);
                        return bitmap;
                    } finally {
                        inputStream.close();
                    }
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "gitBitMapTask2 675" + e.getMessage());
        }
        return null;
    }

    /**
     * 通过系统浏览器下载, h5下载
     */
    private void downloadByBrowser(String url) {
        // Hands the url to whatever app handles a browsable VIEW intent. If no app can,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(intent);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // The callback is consumed once. After this guard it is always invoked, with null when the
        // pick is canceled, and then cleared.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            // After a successful pick, the next onResume returns early and sets unResume back
            // to 1.
            unResume = 0;
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // ClipData carries a multi-select. For example, three picked files give an array
                // of three Uris.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // When the intent also has a data string, it replaces the ClipData array with a
                // single Uri.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Nothing is pending, for example when a result arrives after the callback was already
            // answered.
            if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {
                // A canceled pick or a missing intent delivers null, which the WebView treats as
                // no file.
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        } else if (requestCode == 8080) {
            LogUtils.d(TAG, "8080");
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back finishes the activity at once and does not step back through the WebView history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish(685);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
     /*保存bitmap到本地*/

    private void saveBitmap(Bitmap bitmap) {
        saveBitmap(bitmap, 0);
    }

    /**
     * Writes the bitmap to the external storage root as the current time in milliseconds plus
     * ".jpg", for example 1234567890123.jpg. The quality is 80 for saveType 0 and 99 otherwise. It
     * then registers the file with MediaStore, using that millisecond text as the title, and
     * refreshes the gallery entry at the resolved path.
     */
    private void saveBitmap(Bitmap bm, int saveType) {
        if (bm == null) return;
        String insertImage = "" + System.currentTimeMillis();
        String file_name = insertImage + ".jpg";
        File file = new File(Environment.getExternalStorageDirectory(), file_name);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                if (saveType == 0 ) {
                    bm.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                } else {
                    bm.compress(Bitmap.CompressFormat.JPEG, 99, fos);
                }
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            LogUtils.d(TAG, "797 " + e.getMessage());
            // When writing fails, the method stops before the MediaStore insert.
            return;
        }
        try {
            insertImage = MediaStore.Images.Media.insertImage(getContentResolver(),
                    file.getAbsolutePath(), insertImage, null);
            Uri oldUri = Uri.parse(insertImage);
            file = new File(BitmapUtils.getRealPathFromURI(oldUri, this));
            //更新存放路径,刷新图库
            BitmapUtils.updatePhotoMedia(file, this);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the page as left, so the next onResume may refresh it.
        activityState = -1;
        LogUtils.d(TAG, "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips one refresh right after a successful file pick, so the page keeps the state it is
        // uploading from.
        if (unResume == 0) {
            unResume = 1;
            return;
        }
        if (activityState == -1 && sWebView != null) {
            LogUtils.d(TAG, "onResume:" + sWebView.getUrl() + "--" + lastUrl);
            // 海报页不刷新，且需开启自动刷新
            if (lastUrl != null && !lastUrl.contains("posters/view") && isAutoRefresh ) {
                String currentUrl = sWebView.getUrl();
                LogUtils.d(TAG, "url:" + currentUrl);
                // url 带 sx=0 时不刷新
                if (currentUrl != null && !currentUrl.contains("zqsx=0") && !currentUrl.contains("sx=0")) {
                    if (!TextUtils.isEmpty(lastUrl) && !lastUrl.equals(currentUrl)) {
                        sWebView.loadUrl(lastUrl, HealderUtils.setHeader());
                    } else {
                        sWebView.reload();
                    }
                }
            }
            // Set even when nothing was reloaded, so only a new onPause re-arms the refresh.
            activityState = 1;
        }
    }

    /*
     *  重新进入时加载新传入的 url
     * */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getExtras() != null) {
            // onNewIntent runs between onPause and onResume. Setting 1 here stops onResume from
            // reloading over the url loaded below.
            activityState = 1;
            String loadUrl = intent.getExtras().getString("url_key", "");
            // A missing url_key gives "" here, and the loadUrl field is left unchanged.
            sWebView.loadUrl(loadUrl, HealderUtils.setHeader());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "关闭页面725");
        // Detaches this activity's clients and listeners from the shared view and removes it from
        // the layout. The static instance itself is kept for the next activity.
        if( h5WebViewLayout != null){
            sWebView.setWebViewClient(null);
            sWebView.setOnLongClickListener(null);
            sWebView.setDownloadListener(null);
            sWebView.setWebChromeClient(null);
            h5WebViewLayout.removeView(sWebView);
        }
        UserProfileHelper.getInstance().removeOnLoginStateChangeListener(mOnLoginStateChange);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Logs the number it is given, then finishes as usual.
     */
    public void finish(int row) {
        LogUtils.d(TAG, "row:" + row);
        finish();
    }
}
