/*
 * Hosts a full-screen web page whose start URL, title, auto-refresh flag and localStorage entries
 * come from the launching intent, and shows the title bar only in portrait with a non-empty title.
 * initWebView configures the WebView and its clients, injects a JavaScript bridge and starts the
 * load; errors on the start page swap the web container for an error layout. File-input requests
 * from the page park a callback in a field that onActivityResult answers with request code 1.
 * Long-pressed images are decoded or downloaded on an RxJava io thread, then saved to the gallery.
 * onPause, onResume, onNewIntent and the login-state listener share resumeState, chooserFinished
 * and lastLoadedUrl to decide when the page is reloaded.
 */
package com.caldaren.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britenex.webviewlib.AndroidJs;
import com.britenex.webviewlib.DefaultMethod;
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
import com.caldaren.utils.ChannelUtils;
import com.caldaren.utils.DialogUtils;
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
import io.reactivex.ObservableEmitter;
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
import java.util.Collections;

public class ScreenH5NoTitleHtml extends BaseBusinessActivity {
    protected static String logTag = "ScreenH5NoTitleHtml";

    int initialState = 0;
    /**
     * Set to 0 only after a successful pick in the multi-file chooser path. The next onResume sees
     * 0, resets it to 1 and returns early, so returning from the chooser does not reload the page.
     */
    int chooserFinished = 1;//chooser是否执行完毕
    WebView webView;
    /**
     * 网络错误时的提示布局
     */
    LinearLayout errorLayout;
    /**
     * 网络错误时的显示区域
     */
    TextView returnButton;
    /**
     * 网络错误时的容器控制隐藏和显示
     */
    RelativeLayout webContainer;
    String emptyUrl = "";
    /**
     * Callback from onShowFileChooser. handleChooserResult answers it exactly once and then clears
     * it, so a later chooser request can store a new one.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Single-Uri callback from the older openFileChooser path, answered and cleared in
     * onActivityResult.
     */
    private ValueCallback uploadMessage;
    /**
     * Read from "auto_refresh_key" with a default of true. When false, onResume never reloads the
     * page.
     */
    private boolean autoRefresh = true;
    private String title = "";
    private String cachedUrl = "";
    private String url = "";
    private String versionCode = "0";
    Boolean flag = false;
    private UserProfileHelper.OnLoginStateChange connectivityListener;
    /**
     * While true, long-press does nothing and the event goes on to default handling. Nothing shown
     * here sets it, so it keeps its initial false.
     */
    private boolean longClickDisabled = false;
    /**
     * Reset in onPageStarted and read in onPageFinished, so the logged duration covers the latest
     * navigation rather than the first load.
     */
    private long pageStartTime;
    /**
     * 0 at creation, -1 after onPause, 1 once onResume has handled the pause or onNewIntent has
     * loaded a new URL. Only -1 lets onResume refresh the page.
     */
    private int resumeState = 0;
    /**
     * Key/value strings written into the page's localStorage on every page start. The bundle is
     * carried across activity recreation by the save/restore pair.
     */
    private Bundle localStorageBundle;
    /**
     * Empty unless onRestoreInstanceState fills it with the URL the WebView showed when state was
     * saved. It is the preferred target for the login listener and for onResume.
     */
    private String lastLoadedUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d(logTag, "开启页面");
        CommonUtils.setAndroidNativeLightStatusBar(this, true);

        setContentView(R.layout.activity_screen_h5_no_title);
        webView = findViewById(R.id.h5_webView);
        errorLayout = findViewById(com.britenex.webviewlib.R.id.layout_net_error);
        returnButton = findViewById(com.britenex.webviewlib.R.id.net_error_return);
        // Read before initWebView starts the first load, so the first onPageStarted already has
        // these entries to inject.
        localStorageBundle = getIntent().getBundleExtra("localStorage_key");
        webContainer = findViewById(R.id.h5_webView_Layout);
        initWebView();

        // On each login-state change, cookies are synced before the request so the reload carries
        // the new session. If the WebView has no URL yet, it loads lastLoadedUrl, or the intent
        // URL when that is empty, with the custom headers. Otherwise it syncs cookies for the
        // current URL and reloads.
        connectivityListener = new UserProfileHelper.OnLoginStateChange() {
            @Override
            public void onChange(boolean isConnected) {
                if (webView != null) {
                    LogUtils.d(logTag, "onChange:" + isConnected + "  " + webView.getUrl());
                    String currentUrl = webView.getUrl();
                    if (TextUtils.isEmpty(currentUrl)) {
                        String savedUrl = TextUtils.isEmpty(lastLoadedUrl) ? url : lastLoadedUrl;
                        CookieUtils.synCookies(ScreenH5NoTitleHtml.this, savedUrl);
                        webView.loadUrl(savedUrl, HealderUtils.setHeader());
                        return;
                    }
                    CookieUtils.synCookies(ScreenH5NoTitleHtml.this, currentUrl);
                    webView.reload();
                }
            }
        };
        // Registered on the helper singleton and removed in onDestroy. Without the removal, the
        // singleton would keep this destroyed activity and its WebView reachable.
        UserProfileHelper.getInstance().addOnLoginStateChangeListener(connectivityListener);

    }

    @SuppressWarnings({"deprecation"})
    private void initWebView() {
        // Hidden before the extras check, so even an intent without extras leaves the error layout
        // out of view.
        errorLayout.setVisibility(View.GONE);

        // Without extras the method stops here. The WebView then gets no settings and no clients,
        // and nothing is loaded.
        if (getIntent().getExtras() == null) { return; }
        url = getIntent().getExtras().getString("url_key");
        title = getIntent().getExtras().getString("title_key", "");


        // Same title rule as onConfigurationChanged: landscape always hides the title, and
        // portrait shows it only when the title is non-empty.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setTitleLayoutVisibility(View.GONE);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (!TextUtils.isEmpty(title)) {
                setTitleLayoutVisibility(View.VISIBLE);
                setTitleInfo(title);
            } else {
                setTitleLayoutVisibility(View.GONE);
            }
        }
        autoRefresh = getIntent().getExtras().getBoolean("auto_refresh_key", true);
        YDNEventUtils.ydn_request_webUrl(this, url);

        LogUtils.d(logTag, "128-" + url);

        // 取消滚动条
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(true);
        WebSettings settings1 = webView.getSettings();
        settings1.setDomStorageEnabled(true);
        // The app cache limit is 8 * 1024 * 1024 = 8388608 bytes, stored under the app's cache
        // directory.
        settings1.setAppCacheMaxSize(8 * 1024 * 1024);
        settings1.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        settings1.setBlockNetworkImage(false);
        settings1.setDatabaseEnabled(true);

        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // File URLs may not read other file URLs or cross-origin content.
        settings1.setAllowFileAccessFromFileURLs(false);
        settings1.setAllowUniversalAccessFromFileURLs(false);
        settings1.setMediaPlaybackRequiresUserGesture(false);
        settings1.setSupportZoom(true);
        settings1.setUseWideViewPort(true);
        settings1.setBuiltInZoomControls(true);
        settings1.setDisplayZoomControls(false);
        // The page starts at 25 percent zoom. Pinch zoom stays enabled while the on-screen zoom
        // buttons are hidden.
        webView.setInitialScale(25);

        // Mixed-content mode exists only from API 21, hence the version guard.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            settings1.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Any earlier object under the name "Android" is removed first, so the page sees only this
        // bridge. DefaultMethod supplies the calls it exposes.
        webView.removeJavascriptInterface("Android");
        AndroidJs jsCall = new AndroidJs(webView);
        webView.addJavascriptInterface(jsCall, "Android");
        jsCall.addMethod(new DefaultMethod(this, webView));
        String ua = settings.getUserAgentString();
        // Appends ";" + channel + ";app_ydniu/" + version code to the stock agent. For example,
        // stock "UA", channel "c1" and version 5 become "UA;c1;app_ydniu/5".
        String ua2 = ua + ";" + ChannelUtils.getChannel_Atlantis(this, getString(R.string.default_channel)) + ";app_ydniu/" + Latte.getConfiguration(ConfigKeys.VERSION_CODE);
        settings.setUserAgentString(ua2);
        // 硬件加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        webView.setWebChromeClient(new WebChromeClient() {
            // The platform callback is passed on to DialogUtils.askPermission, which is handed the
            // request so the user can decide.
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                super.onPermissionRequest(request);
                DialogUtils.askPermission(ScreenH5NoTitleHtml.this, request);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                ScreenH5NoTitleHtml.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> value, FileChooserParams fileChooserParams) {
                uploadMessageAboveL = value;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                ScreenH5NoTitleHtml.this.startActivityForResult(Intent.createChooser(i, "File Browser"), 1);
                return true;
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                String result = "onConsoleMessage:" + cm.message() + " -- From line " + cm.lineNumber();
                LogUtils.e(logTag, result);
                return super.onConsoleMessage(cm);
            }
        });
        pageStartTime = System.currentTimeMillis();

        webView.setWebViewClient(new WebViewClient() {
            // Timestamp of the latest intercepted request. It is shared by all requests and feeds
            // only the timing logs.
            private long requestStartTime = 0;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (localStorageBundle != null) {
                    for (String key : localStorageBundle.keySet()) {
                        CommonUtils.setWebLocalStorage(view, key, localStorageBundle.getString(key));
                    }
                }
                webContainer.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                pageStartTime = System.currentTimeMillis();
                LogUtils.d(logTag, "onPageStarted:" + pageStartTime);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e(logTag, "shouldOverrideUrlLoading:" + url);
                return WebViewHelper.getInstance(ScreenH5NoTitleHtml.this).shouldOverrideUrlLoading(ScreenH5NoTitleHtml.this, view, url);
            }


            //低版本
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                GlideImgCacheManager one = GlideImgCacheManager.getInstance();
                requestStartTime = System.currentTimeMillis();
                WebResourceResponse resourceResponse = one.interceptRequest(view, url);
                if (resourceResponse != null) {
                    LogUtils.d(logTag, "shouldInterceptRequest:" + url + "-true-" + (System.currentTimeMillis() - requestStartTime));
                    return resourceResponse;
                }
                JsCacheManager two = JsCacheManager.getInstance();
                WebResourceResponse resourceResponse2 = two.interceptRequest(view, url);
                if (resourceResponse2 != null) {
                    LogUtils.d(logTag, "shouldInterceptRequest:" + url + "-true-" + (System.currentTimeMillis() - requestStartTime));
                    return resourceResponse2;
                } else {
                    LogUtils.d(logTag, "shouldInterceptRequest:" + url + "--" + (System.currentTimeMillis() - requestStartTime));
                }
                return super.shouldInterceptRequest(view, url);
            }

            //高版本
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (url.equals(ScreenH5NoTitleHtml.this.url)) {
                    CookieUtils.synCookies(ScreenH5NoTitleHtml.this, url);
                }
                WebResourceResponse response = super.shouldInterceptRequest(view, request);
                if (response != null) {
                    response.setResponseHeaders(Collections.singletonMap("Access-Control-Allow-Origin", "*"));
                }
                return response;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.d(logTag, "onPageFinished:" + (System.currentTimeMillis() - pageStartTime));
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtils.d(logTag, "onReceivedError s:" + description + " s1:" + failingUrl);
                view.loadUrl("about:blank");
                webContainer.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

                super.onReceivedHttpError(view, request, errorResponse);
                int statusCode = errorResponse.getStatusCode();
                LogUtils.d(logTag, "onReceivedHttpError:" + statusCode);
                if (400 <= statusCode && statusCode <= 600) {
                    if (request.getUrl().toString().equals(url) == true) {
                        view.loadUrl("about:blank");
                        webContainer.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                LogUtils.d(logTag, "onReceivedSslError:");
                handler.cancel();
            }
        });
        // Every download is sent to an external browser.
        webView.setDownloadListener(this::onDownloadStart);
        webView.loadUrl(url, HealderUtils.setHeader());
        // 长按
        webView.setOnLongClickListener(this::onImageLongClick);
        returnButton.setOnClickListener(this::onReturnClick);
    }

    // 下载监听
    private void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        openInBrowser(url);
    }

    // 长按保存图片
    private boolean onImageLongClick(View v) {
        if (longClickDisabled) {
            return false;
        }
        MPermissionUtils.requestPermissionsResult(this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                try {
                    LogUtils.d(logTag, "触发长按---");
                    WebView.HitTestResult htr = webView.getHitTestResult();
                    if (htr.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                        // progressDialog comes from the base activity and is dismissed by the Rx
                        // observer in saveImageFromUrl.
                        progressDialog.setMessage("正在保存图片.");
                        progressDialog.show();
                        LogUtils.d(logTag, "保存url:" + htr.getExtra());
                        saveImage(htr.getExtra());
                    } else {
                        LogUtils.d(logTag, "htr:" + htr.getType() + "extra:" + htr.getExtra());
                    }
                } catch (Exception e) {
                    LogUtils.d(logTag, e.getMessage());
                }
            }

            @Override
            public void onPermissionDenied() {
                MPermissionUtils.showTipsDialog(ScreenH5NoTitleHtml.this);
            }
        });

        return false;
    }

    // 点击返回按钮
    private void onReturnClick(View v) {
        // The code is only logged by finishWithCode.
        finishWithCode(543);
    }

    // 保存图片
    private void saveImage(final String str) {
        // Percent 0 means the downloaded image is stored at JPEG quality 80.
        saveImageFromUrl(str, 0);
    }

    private void saveImageFromUrl(final String str, final int percent) {
        LogUtils.d(logTag, "611 " + str);
        // The work runs on an io thread and results are delivered on the main thread. onNext is
        // emitted even when the download fails, because downloadBitmap then returns null rather
        // than throwing, so the dialog closes either way. A thrown exception reaches onError,
        // which also dismisses it.
        Observable.create(emitter -> decodeAndSave(str, percent, emitter))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Object>() {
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
                });
    }

    private void decodeAndSave(String str, int percent, ObservableEmitter<Object> e) throws Exception {
        // A data URI such as "data:image/png;base64,<payload>" is split on ";base64,", and only
        // "<payload>" is Base64-decoded into a bitmap.
        if (str.contains(";base64,")) { // 图片字串类型
            String imgBase64 = str.split(";base64,")[1];
            byte[] bytes = Base64.decode(imgBase64, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            saveBitmap(bitmap);
            e.onNext("");
        } else { // 图片链接
            downloadBitmap(str, percent);
            e.onNext("");
        }
    }

    /**
     * Makes a GET request with a 5 * 1000 = 5000 ms connect timeout. Only status 200 is decoded
     * and saved. Any other status, or any exception, returns null. The nested finally blocks close
     * the stream before disconnecting.
     */
    public Bitmap downloadBitmap(String imageURL, final int percent) {
        try {
            URL url = new URL(imageURL);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            try {
                conn.setConnectTimeout(5 * 1000);
                conn.setRequestMethod("GET");
                if (conn.getResponseCode() == 200) {
                    InputStream is = conn.getInputStream();
                    try {
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        saveBitmapToCache(bitmap, percent);
                        return bitmap;
                    } finally {
                        is.close();
                    }
                }
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            LogUtils.d(logTag, "gitBitMapTask2 675" + e.getMessage());
        }
        return null;
    }

    /**
     * CATEGORY_BROWSABLE limits the chooser to apps that can open web links.
     */
    private void openInBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    private void handleChooserResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 1 with a pending multi-file callback is handled here. A cancelled pick
        // passes null.
        if (requestCode == 1 && uploadMessageAboveL != null) {
            Uri[] result = null;

            if (resultCode == Activity.RESULT_OK) {
                chooserFinished = 0;

                if (intent != null) {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    // ClipData holds multi-select results, one Uri per item.
                    if (clipData != null) {
                        result = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            Uri uri = item.getUri();
                            result[i] = uri;
                        }
                    }

                    // A single data string replaces any ClipData result. For example, three clip
                    // items plus a data string yield a one-element array.
                    if (dataString != null) {
                        result = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }

            uploadMessageAboveL.onReceiveValue(result);
            uploadMessageAboveL = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {//文件选择
            // Returns early when no callback is pending, such as a duplicate result.
            if (uploadMessage == null && uploadMessageAboveL == null) return;

            if (uploadMessageAboveL != null) {
                handleChooserResult(requestCode, resultCode, data);
            } else {
                // A cancel or missing data answers null, which tells the page that no file was
                // chosen.
                Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }

        } else if (requestCode == 8080) {
            LogUtils.d(logTag, "8080");
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back closes the activity directly instead of stepping back through the web history. The
        // code 685 is only logged.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 捕获返回键
            finishWithCode(685);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void saveBitmap(Bitmap bitmap) {
        saveBitmapToCache(bitmap, 0);
    }

    /**
     * A null bitmap is ignored. Otherwise the image is written to "<current millis>.jpg" in the
     * cache directory. Percent 0 gives quality (int)(100 * 0.8) = 80, and any other value gives
     * (int)(100 * 0.99) = 99.
     */
    private void saveBitmapToCache(Bitmap bitmap, int percent) {
        if (bitmap == null) {
            return;
        }
        String fileName = System.currentTimeMillis() + "";
        File file = new File(this.getCacheDir(), fileName + ".jpg");
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                if (percent == 0) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, (int) (100 * 0.8), out);// 设置质量
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, (int) (100 * 0.99), out);// 设置质量
                }
                out.flush();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            LogUtils.d(logTag, "797 " + e.getMessage());
            // A write failure returns before the gallery insert, so no gallery entry is made.
            return;
        }
        try {
            // insertImage copies the file into the media store with the millis string as its
            // title. The resolved real path is then passed to updatePhotoMedia.
            String uri = MediaStore.Images.Media.insertImage(this.getContentResolver(), file.getAbsolutePath(), fileName, null);
            File fo = new File(BitmapUtils.getRealPathFromURI(Uri.parse(uri), this));
            BitmapUtils.updatePhotoMedia(fo, this);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d(logTag, "onPause");
        // Marks that the next onResume follows a pause and may refresh the page.
        resumeState = -1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from a successful chooser pick skips the refresh, and resumeState stays -1.
        if (chooserFinished == 0) {
            chooserFinished = 1;
            return;
        }
        if (resumeState == -1) {
            if (webView != null) {
                LogUtils.d(logTag, "onResume:" + webView.getUrl() + "--" + lastLoadedUrl);
                // No refresh when lastLoadedUrl contains "posters/view" or autoRefresh is off. An
                // empty lastLoadedUrl still passes this check.
                if (lastLoadedUrl != null && !lastLoadedUrl.contains("posters/view") && autoRefresh) {
                    String currentUrl = webView.getUrl();
                    LogUtils.d(logTag, "url:" + currentUrl);
                    if (currentUrl != null) {
                        // Any current URL containing "sx=0" is left alone, which also covers
                        // "zqsx=0".
                        if (!currentUrl.contains("zqsx=0") && !currentUrl.contains("sx=0")) {
                            // A restored URL that differs from the current page is loaded instead
                            // of the current page. When lastLoadedUrl is empty or equal to the
                            // current URL, the current page is reloaded.
                            if (!TextUtils.isEmpty(lastLoadedUrl) && !lastLoadedUrl.equals(currentUrl)) {
                                webView.loadUrl(lastLoadedUrl, HealderUtils.setHeader());
                            } else {
                                webView.reload();
                            }
                        }
                    }
                }
                // Set even when no refresh happened, so only a new pause re-enables this path.
                resumeState = 1;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getExtras() != null) {
            // onNewIntent runs before the matching onResume. Setting 1 here stops that onResume
            // from reloading over the newly requested URL. A missing "url_key" loads "", and the
            // title is not updated.
            resumeState = 1;
            String url = intent.getExtras().getString("url_key", "");
            webView.loadUrl(url, HealderUtils.setHeader());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d(logTag, "关闭页面725");
        // The WebView is destroyed and the listener is removed here, the counterpart of its
        // registration in onCreate.
        webView.destroy();
        UserProfileHelper.getInstance().removeOnLoginStateChangeListener(connectivityListener);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * The row value only appears in the log. The call always finishes the activity.
     */
    public void finishWithCode(int row) {
        LogUtils.d(logTag, "row:" + row);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView's current URL, not the start URL, so after recreation lastLoadedUrl
        // points to where the user actually was.
        outState.putString("url_key", webView.getUrl());
        outState.putString("title_key", title);
        outState.putBundle("localStorage_key",localStorageBundle );
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, which has already loaded the intent URL. The restored URL is
        // therefore not loaded here and only feeds the login listener and onResume after a later
        // pause.
        lastLoadedUrl = savedInstanceState.getString("url_key");
        title = savedInstanceState.getString("title_key");
        localStorageBundle =savedInstanceState.getBundle("localStorage_key");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setTitleLayoutVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (TextUtils.isEmpty(title)) {
                setTitleLayoutVisibility(View.GONE);
            } else {
                setTitleLayoutVisibility(View.VISIBLE);
                setTitleInfo(title);
            }
        }

    }
}
