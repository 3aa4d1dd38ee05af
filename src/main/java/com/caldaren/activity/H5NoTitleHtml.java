/*
 * Shows a web page in a full-screen WebView with no native title bar, loading the URL from the
 * intent extra "url_key" with the headers from HealderUtils. onCreate finds the views and calls
 * initUi, which sets up the WebView settings, the JS bridge, the chrome and page clients,
 * downloads and a long-press path that saves images to the gallery. It then registers a
 * login-state listener that syncs cookies and reloads. Load failures swap the web layout for an
 * error layout whose return link closes the screen. The fields unResume and activityState are
 * shared by the file-chooser result, onPause and onResume, and together they decide whether coming
 * back to this screen reloads the page.
 */
package com.caldaren.activity;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class H5NoTitleHtml extends BaseBusinessActivity {

    protected static String TAG = "H5NoTitleHtml";

    WebView webView;
    LinearLayout layout_net_error;
    TextView text_return;
    RelativeLayout h5WebViewLayout;

    int nativeHeadColor = 0;
    /**
     * Set to 0 when a file chooser returns RESULT_OK, so that the next onResume skips its refresh
     * once and sets it back to 1.
     */
    int unResume = 1;
    String next = "";
    /**
     * Read from the AUTO_REFRESH_KEY extra and defaults to true; when it is false, onResume never
     * reloads the page.
     */
    private boolean isAutoRefresh = true;
    private String params = "";
    public static final String AUTO_REFRESH_KEY = "auto_refresh_key";
    private String loadUrl = "";
    private String go_native_flag = "0";
    Boolean is_horizontal = false;

    private boolean isSaveImg = false;
    /**
     * Set to -1 by onPause and to 1 by onResume or onNewIntent; onResume reloads only when it
     * finds -1, so a refresh happens at most once per pause.
     */
    private int activityState = 0;
    /**
     * Used by the login listener when the WebView has no URL, and by onResume to choose between
     * loading this URL and reloading. It starts empty, and an empty value makes both places fall
     * back to other behaviour.
     */
    private String lastUrl = "";

    /**
     * Intent extra key for a Bundle of string pairs that are written into the page's localStorage
     * each time a page starts loading.
     */
    public static final String localStorage_key = "localStorage_key";
    private Bundle mLocalStorageBundle;

    /**
     * Kept in a field so that onDestroy can unregister the same instance it registered.
     */
    private UserProfileHelper.OnLoginStateChange mOnLoginStateChange;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d(TAG,"开启页面");
        CommonUtils.setAndroidNativeLightStatusBar(this,true);
        setContentView(R.layout.activity_h5_no_title);
        webView = findViewById(R.id.h5_webView);
        layout_net_error = findViewById(com.britenex.webviewlib.R.id.layout_net_error);
        text_return = findViewById(com.britenex.webviewlib.R.id.net_error_return);
        // May be null when the caller passes no bundle; onPageStarted checks for that before
        // iterating.
        mLocalStorageBundle = getIntent().getBundleExtra(localStorage_key);
        h5WebViewLayout = findViewById(R.id.h5_webView_Layout);
        // Needs the views found above. When the intent has no extras it returns early, so no URL
        // is loaded and the WebView keeps its default settings.
        initUi();
        // On a login change, cookies for the URL are synced before the page is reloaded, so the
        // next request carries the new session. If the WebView has no URL yet, it uses lastUrl, or
        // loadUrl when lastUrl is empty, and loads that with the headers.
        mOnLoginStateChange = new UserProfileHelper.OnLoginStateChange() {
            @Override
            public void onChange(boolean isLogin) {
                if(webView != null){
                    LogUtils.d(TAG,"onChange:"+isLogin+"  "+webView.getUrl());
                    String url = webView.getUrl();
                    if(TextUtils.isEmpty(url)){
                        url = TextUtils.isEmpty(lastUrl) ? loadUrl : lastUrl;
                        CookieUtils.synCookies(H5NoTitleHtml.this, url);
                        webView.loadUrl(url,  HealderUtils.setHeader());
                    }else {
                        CookieUtils.synCookies(H5NoTitleHtml.this, url);
                        webView.reload();
                    }
                }
            }
        };
        // Removed again in onDestroy; without that, the helper would keep calling into a destroyed
        // activity.
        UserProfileHelper.getInstance().addOnLoginStateChangeListener(mOnLoginStateChange);
    }

    private void initUi() {
        layout_net_error.setVisibility(View.GONE);
        if (getIntent().getExtras() == null) {
            return;
        }

        loadUrl = getIntent().getExtras().getString("url_key");
        // A missing key yields true, so auto-refresh on resume is on unless the caller turns it
        // off.
        isAutoRefresh = getIntent().getExtras().getBoolean(AUTO_REFRESH_KEY, true);
        YDNEventUtils.ydn_request_webUrl(this,loadUrl);
        LogUtils.d(TAG, "128-" + loadUrl);
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);

        WebSettings webViewSetting = webView.getSettings();
        webViewSetting.setCacheMode(WebSettings.LOAD_DEFAULT);//默认缓存策略
        webViewSetting.setJavaScriptEnabled(true);
        /*************缓存*************/
        WebSettings ws = webView.getSettings();
        ws.setDomStorageEnabled(true);
        // Limits the app cache to 1024 * 1024 * 8 = 8,388,608 bytes, stored under the app's cache
        // directory set just below.
        ws.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        ws.setAppCachePath(appCachePath);
        ws.setBlockNetworkImage(false);
        ws.setDatabaseEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH); // 提高渲染的优先级
        // Pages loaded from file URLs cannot read other files or other origins.
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowUniversalAccessFromFileURLs(false);
        ws.setMediaPlaybackRequiresUserGesture(false);
        ws.setSupportZoom(true);
        // 设置是否支持viewport属性，这个属性可以正常显示网页，否则只能显示很小的网页，推荐设置为true
        ws.setUseWideViewPort(true);
        ws.setBuiltInZoomControls(true);
        ws.setDisplayZoomControls(false);
        // Works with the wide viewport set above: pages open at 25 percent scale, and the user can
        // zoom with gestures because the zoom buttons are hidden.
        webView.setInitialScale(25);//默认缩小到四分之一打开h5页面
        //webView容器为https，链接为http时：http 图片等内容照常加载，http 脚本被拦截
        ws.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Registers the JS bridge, with DefaultMethod bound to this activity and this WebView, so
        // page scripts can call native methods.
        WebViewHelper.initJs(webView).addMethod(new DefaultMethod(this, webView));
        // Appends ";app_ydniu/" plus the configured version code to the default user agent; if the
        // version code is 120, the agent ends in ";app_ydniu/120", which lets pages detect the
        // app.
        String ua = webViewSetting.getUserAgentString() + ";app_ydniu/"+Latte.getConfiguration(ConfigKeys.VERSION_CODE);
        webViewSetting.setUserAgentString(ua);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                super.onPermissionRequest(request);
                DialogUtils.askPermission(H5NoTitleHtml.this, request);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                mUploadMessage = uploadFile;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILE_CHOOSER_RESULT_CODE);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(Intent.createChooser(intent, "File Browser"), FILE_CHOOSER_RESULT_CODE);
                return true;
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LogUtils.e(TAG,"onConsoleMessage:"+consoleMessage.message() + " -- From line "+ consoleMessage.lineNumber());
                return super.onConsoleMessage(consoleMessage);
            }
        });

        // Reset again on every onPageStarted; onPageFinished logs the time elapsed since the
        // latest start.
        mStartTime = System.currentTimeMillis();
        webView.setWebViewClient(new WebViewClient() {
            // Start time of the most recent intercept call, used only to log how long each lookup
            // took.
            private long time = 0;

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                if (mLocalStorageBundle != null) {
                    for (String key : mLocalStorageBundle.keySet()) {
                        CommonUtils.setWebLocalStorage(webView, key, mLocalStorageBundle.getString(key));
                    }
                }
                mStartTime = System.currentTimeMillis();
                LogUtils.d(TAG,"onPageStarted:"+mStartTime);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                LogUtils.e(TAG,"shouldOverrideUrlLoading:"+s);
                return WebViewHelper.getInstance(H5NoTitleHtml.this).shouldOverrideUrlLoading(H5NoTitleHtml.this, webView, s);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                GlideImgCacheManager glideCacheManager = GlideImgCacheManager.getInstance();
                time = System.currentTimeMillis();
                WebResourceResponse response = glideCacheManager.interceptRequest(webView, s);
                if (response != null){
                    LogUtils.d(TAG, "shouldInterceptRequest:" + s + "-true-"+(System.currentTimeMillis() - time));
                    return response;
                }
                JsCacheManager cacheManager = JsCacheManager.getInstance();
                WebResourceResponse cacheResponse = cacheManager.interceptRequest(webView, s);
                if (cacheResponse != null) {
                    LogUtils.d(TAG, "shouldInterceptRequest:" + s + "-true-"+(System.currentTimeMillis() - time));
                    return cacheResponse;
                }
                LogUtils.d(TAG, "shouldInterceptRequest:" + s + "--"+(System.currentTimeMillis() - time));
                return super.shouldInterceptRequest(webView, s);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if(url.equals(loadUrl)){
                    CookieUtils.synCookies(H5NoTitleHtml.this, url);
                }
                return super.shouldInterceptRequest(webView, request);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                LogUtils.d(TAG,"onPageFinished:"+(System.currentTimeMillis() - mStartTime));
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String s, String s1) {
                super.onReceivedError(webView, errorCode, s, s1);
                LogUtils.d(TAG,"onReceivedError s:"+s+" s1:"+s1);
                webView.loadUrl("about:blank");
                h5WebViewLayout.setVisibility(View.GONE);
                layout_net_error.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                int errorCode = webResourceResponse.getStatusCode();
                LogUtils.d(TAG,"onReceivedHttpError:"+errorCode);
                // Status codes from 400 to 600 inclusive count as errors, but only for the loadUrl
                // request itself. A 404 on loadUrl shows the error layout, while a 404 on an image
                // in the page is only logged.
                if (errorCode >= 400 && errorCode <= 600) {
                    //针对错误的响应码进行处理
                    String url = webResourceRequest.getUrl().toString();
                    if(url.equals(loadUrl)){
                        webView.loadUrl("about:blank");
                        h5WebViewLayout.setVisibility(View.GONE);
                        layout_net_error.setVisibility(View.VISIBLE);
                    }
                }
            }


            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
                super.onReceivedSslError(webView, handler, sslError);
                LogUtils.d(TAG,"onReceivedSslError:");
                // Cancelling stops the load on any SSL error, so pages with certificate problems
                // are never shown.
                handler.cancel();
            }
        });
        // Only the URL is used: it is opened in an external browser with ACTION_VIEW, and the MIME
        // type, user agent and length are ignored.
        webView.setDownloadListener((s, s1, s2, s3, l) -> {
            downloadByBrowser(s);
        });
        webView.loadUrl(loadUrl, HealderUtils.setHeader());

        // Does nothing while isSaveImg is true. The listener returns false, so the WebView's own
        // long-press handling still runs while the permission request finishes asynchronously.
        webView.setOnLongClickListener(v -> {
            if(isSaveImg) return false;
            MPermissionUtils.requestPermissionsResult(this, 1,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                    new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            try {
                                LogUtils.d(TAG,"触发长按---");
                                //当前事件点击的是不是图片
                                WebView.HitTestResult htr = webView.getHitTestResult();
                                // Only image hits are saved; getExtra holds the image's URL or
                                // data URI.
                                if ((htr.getType() == WebView.HitTestResult.IMAGE_TYPE)) {
                                    //如果是图片
                                    progressDialog.setMessage("正在保存图片.");//当你长按图片时弹出.
                                    progressDialog.show();
                                    LogUtils.d(TAG,"保存url:" + htr.getExtra());
                                    gitBitMapTask(htr.getExtra());
                                } else {
                                    LogUtils.d(TAG,"htr:" + htr.getType() + "extra:" + htr.getExtra());
                                }
                            } catch (Exception ex) {
                                LogUtils.d(TAG,ex.getMessage());
                            }
                        }
                        @Override
                        public void onPermissionDenied() {
                            MPermissionUtils.showTipsDialog(H5NoTitleHtml.this);
                        }
                    });
            return false;
        });

        // The number is only logged by finish(int) before the activity closes.
        text_return.setOnClickListener(v -> finish(543));
    }

    /**
     * A flag of 0 later selects JPEG quality 80 when saving.
     */
    private void gitBitMapTask(final String url) {
        gitBitMapTask(url,0);
    }
    private void gitBitMapTask(final String url,int flag) {
        LogUtils.d(TAG,"611 "+url);
        // The download and decoding run on a new thread through subscribeOn, and the progress
        // dialog is dismissed on the main thread. The emitter emits once and never completes, so
        // onNext or, if an exception is thrown, onError ends the dialog.
        Observable.create(emitter -> {
            // For a data URI, the text after the first ";base64," and before any second one is
            // decoded. This branch always saves at quality 80, whatever the flag.
            if (url.contains(";base64,")) {
                String s = url.split(";base64,")[1];
                byte[] bytes = Base64.decode(s, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                saveBitmap(bitmap);
                emitter.onNext("");
            } else {
                getBitmap(url,flag);
                emitter.onNext("");
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Observer<Object>() {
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

    public Bitmap getBitmap(String path) {
        return getBitmap(path,0);
    }
    /**
     * Sends a GET with a 5-second connect timeout and decodes and saves only on status 200. Any
     * other status or any exception returns null. The finally blocks close the stream and
     * disconnect in every case, and an image that cannot be decoded saves nothing because
     * saveBitmap ignores null.
     */
    public Bitmap getBitmap(String path,int flag){
        try {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            try {
                conn.setConnectTimeout(5000);
                conn.setRequestMethod("GET");
                if (conn.getResponseCode() == 200) {
                    InputStream inputStream = conn.getInputStream();
                    try {
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        saveBitmap(bitmap,flag);
                        return bitmap;
                    } finally {
                        inputStream.close();
                    }
                }
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            LogUtils.d(TAG,"gitBitMapTask2 675"+e.getMessage());
        }
        return null;
    }

    /**
     * Hands the URL to any app that can browse it, so the download happens outside this WebView.
     */
    private void downloadByBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Runs only for the chooser request with a pending newer callback. If both ClipData and a data
     * string are present, the single data-string Uri replaces the ClipData list; picking two files
     * that also set a data string delivers one Uri. A cancel delivers null, which tells the page
     * no file was chosen.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            // Only a successful pick suppresses the refresh on the next onResume, because
            // returning from a chooser also runs onPause.
            unResume = 0;
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        mUploadCallbackAboveL.onReceiveValue(results);
        // Cleared after delivery so that a later result cannot reach a callback that was already
        // answered.
        mUploadCallbackAboveL = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // When both callbacks are set, the newer one is served and the older one stays set.
            // The older path delivers null on cancel or when there is no data.
            if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mUploadMessage != null) {
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        } else if(requestCode == 8080) {
            LogUtils.d(TAG,"8080");
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish(685);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void saveBitmap(Bitmap bitmap) {
        saveBitmap(bitmap,0);
    }

    /**
     * The file is named after the current time in milliseconds, for example 1234567890123.jpg, in
     * the external storage root. A flag of 0 gives JPEG quality 80 and any other value gives 99.
     * An IOException is logged and skips the gallery step.
     */
    private void saveBitmap(Bitmap bitmap,int falg) {
        if (bitmap == null) {
            return;
        }
        String fileName = System.currentTimeMillis() + "";
        File p = new File(Environment.getExternalStorageDirectory(), fileName + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(p);
            try {
                if(falg == 0){
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                }else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 99, fos);
                }
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e1) {
            LogUtils.d(TAG,"797 "+e1.getMessage());
            return;
        }
        try {
            // Adds the saved file to the media store, resolves the stored image's real path from
            // the returned URI and asks BitmapUtils to refresh the media entry for that file.
            String url = MediaStore.Images.Media.insertImage(getContentResolver(), p.getAbsolutePath(), fileName, null);
            String realPathFromURI = BitmapUtils.getRealPathFromURI(Uri.parse(url), this);
            p = new File(realPathFromURI);
            BitmapUtils.updatePhotoMedia(p, H5NoTitleHtml.this);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d(TAG,"onPause");
        // Marks that the screen left the foreground, which lets the next onResume consider a
        // refresh.
        activityState = -1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Consumes the one-time skip set after a successful file pick, so uploading does not
        // reload the page and lose the form.
        if(unResume == 0){
            unResume = 1;
            return;
        }

        if(activityState == -1){
            if(webView != null){
                LogUtils.d(TAG,"onResume:"+webView.getUrl()+"--"+lastUrl);

                // Reloads only when auto-refresh is on, lastUrl is not a posters/view page and the
                // current URL has no "zqsx=0" or "sx=0" marker; a current URL ending "?sx=0" is
                // left as it is.
                if(lastUrl != null && !lastUrl.contains("posters/view") && isAutoRefresh){
                    String url = webView.getUrl();
                    LogUtils.d(TAG,"url:"+url);
                    if(url != null && !url.contains("zqsx=0") && !url.contains("sx=0")){
                        // A non-empty lastUrl that differs from the current URL is loaded with the
                        // headers; otherwise the current page is reloaded.
                        if(!TextUtils.isEmpty(lastUrl) && !lastUrl.equals(url)){
                            webView.loadUrl(lastUrl,HealderUtils.setHeader());
                        }else {
                            webView.reload();
                        }
                    }
                }
            }
            // Set whenever a paused state was handled, whether or not a reload happened, so the
            // next refresh waits for another onPause.
            activityState = 1;
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent.getExtras() != null){
            activityState = 1;
            String loadUrl = intent.getExtras().getString("url_key","");
            webView.loadUrl(loadUrl, HealderUtils.setHeader());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG,"关闭页面725");
        // The WebView is destroyed first, and the login listener is then unregistered with the
        // instance kept in onCreate.
        webView.destroy();
        UserProfileHelper.getInstance().removeOnLoginStateChangeListener(mOnLoginStateChange);
    }


    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * One request code serves both chooser callbacks; onActivityResult tells them apart by which
     * callback is set.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 1;

    private long mStartTime;


    @Override
    public void finish() {
        super.finish();
    }

    /**
     * The row number is only logged before the normal finish.
     */
    public void finish(int row) {
        LogUtils.d(TAG,"row:"+row);
        finish();
    }
}
