/*
 * Exposes native actions to web pages as a JavaScript bridge bound to one WebView: each
 * @JavascriptInterface method receives a call from page script and turns it into navigation,
 * screen changes, sharing, image saving or routing. Most methods look up the foreground activity
 * through AppGlobals at call time rather than holding one, and return quietly when none exists.
 * Work that touches the WebView or UI is posted to the main thread, since bridge calls arrive on a
 * separate thread. Numeric commands go through jump2Native(int, String), which tries the IMethod
 * handlers registered with addMethod in the order they were added.
 */
package com.britenex.webviewlib;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.britenex.webviewlib.utils.HealderUtils;
import com.example.common.LogUtils;
import com.example.common.base.BaseActivity;
import com.example.common.global.AppGlobals;
import com.example.common.global.Latte;
import com.example.common.utils.BitmapUtils;
import com.example.common.utils.CommonUtils;
import com.example.common.utils.MPermissionUtils;
import com.example.common.utils.ScreenUtils;
import com.example.common.utils.ToastyUtil;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidJs {
    public static final String TAG = "AndroidJs";

    private WebView mWebView;
    private Context mContext;
    /**
     * Handlers consulted by the numeric jump2Native in insertion order; the list is read inside a
     * runnable posted to the main thread.
     */
    private List<IMethod> mMethods = new ArrayList<>();

    public AndroidJs(WebView webView) {
        this.mWebView = webView;
        // The application context is used only for the toast in jump2Native; activity work fetches
        // the current activity on each call instead.
        this.mContext = AppGlobals.getApplication();
    }

    public void addMethod(IMethod method) {
        mMethods.add(method);
    }

    /**
     * Dispatches on the main thread. Each handler whose match accepts the code gets handle(data),
     * and the first true result ends the search. A handler that matches but returns false lets
     * later ones try. If none succeeds, including when no handler is registered, a short toast
     * asks the user to update the app.
     */
    @JavascriptInterface
    public void jump2Native(final int method, final String data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                boolean success = false;
                for (IMethod iMethod : mMethods) {
                    if (iMethod.match(method)) {
                        if (iMethod.handle(data)) {
                            success = true;
                            break;
                        }
                    }
                }
                if (!success) {
                    ToastyUtil.normalShortToast(mContext, "未找到对应功能,请更新新版本");
                }
            }
        });
    }

    /**
     * Switches the status bar style through CommonUtils on the current activity's UI thread; with
     * no current activity the call does nothing.
     */
    @JavascriptInterface
    public void setAndroidNativeLightStatusBar(final boolean flag) {
        LogUtils.d(TAG, "setAndroidNativeLightStatusBar:" + flag + "-" + this + "we:" + mWebView);
        Activity currentActivity = AppGlobals.getCurrentActivity();
        if (currentActivity != null) {
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.setAndroidNativeLightStatusBar(currentActivity, flag);
                }
            });
        }
    }


    /**
     * Acts like a back press: steps back in the WebView history if it can, otherwise finishes the
     * current activity. The history check and the action run together on the UI thread, where the
     * WebView must be touched.
     */
    @JavascriptInterface
    public void onBack() {
        final Activity currentActivity = AppGlobals.getCurrentActivity();
        if (currentActivity != null) {
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.d(TAG, "onBack");
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        if (currentActivity != null) {
                            currentActivity.finish();
                        }
                    }
                }
            });
        }
    }

    /**
     * Finishes the current activity straight from the calling thread without posting, and does
     * nothing if there is none.
     */
    @JavascriptInterface
    public void onFinish() {
        LogUtils.d(TAG, "onFinish");
        final Activity currentActivity = AppGlobals.getCurrentActivity();
        if (currentActivity != null) {
            currentActivity.finish();
        }
    }

    /**
     * With isNew true, opens a fresh WebViewActivity that receives the address in the url_key
     * extra; this branch needs a current activity. With isNew false, loads the address into this
     * bridge's WebView on the main thread with the headers from HealderUtils.setHeader(), with or
     * without an activity.
     */
    @JavascriptInterface
    public void loadUrl(boolean isNew, String url) {
        LogUtils.d(TAG, "loadUrl isNew:" + isNew + "url:" + url);
        if (isNew) {
            Activity currentActivity = AppGlobals.getCurrentActivity();
            if (currentActivity != null) {
                Intent intent = new Intent(currentActivity, WebViewActivity.class);
                intent.putExtra("url_key", url);
                currentActivity.startActivity(intent);
            }
        } else {
            new Handler(Looper.getMainLooper()).post(() -> mWebView.loadUrl(url, HealderUtils.setHeader()));
        }
    }

    /**
     * Requests landscape or portrait only when it differs from the current configuration, so
     * repeated calls do not trigger another rotation.
     */
    @JavascriptInterface
    public void setRequestedOrientation(final boolean landscape) {
        LogUtils.d(TAG, "setRequestedOrientation:" + landscape);
        final Activity mActivity = AppGlobals.getCurrentActivity();
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int ori = mActivity.getResources().getConfiguration().orientation;  //获取屏幕方向
                    // a and b encode the current and requested orientation as 1 for landscape and
                    // 0 otherwise. Example: a portrait screen (a = 0) with landscape true (b = 1)
                    // differs, so c becomes 0 and landscape is requested; on a screen already in
                    // landscape both are 1 and nothing changes.
                    int a = 0;
                    if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                        a = 1;
                    }
                    int b = landscape == true ? 1 : 0;
                    if (a != b) {
                        // 0: landscape, 1: portrait
                        int c = landscape == true ? 0 : 1;
                        mActivity.setRequestedOrientation(c);
                    }
                }
            });
        }
    }


    /**
     * String overload: loads the given address in this WebView with the shared headers. It prefers
     * the current activity's UI thread and falls back to posting on the main looper, so the load
     * runs on the main thread even with no foreground activity.
     */
    @JavascriptInterface
    public void jump2Native(String uri) {
        LogUtils.d(TAG, "jump2Native:" + uri);
        Activity currentActivity = AppGlobals.getCurrentActivity();
        if (currentActivity != null) {
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl(uri, HealderUtils.setHeader());
                }
            });
        } else {

            new Handler(Looper.getMainLooper()).post(() -> mWebView.loadUrl(uri, HealderUtils.setHeader()));
        }
    }

    @JavascriptInterface
    public void changeToolBarColor(String url) {
        LogUtils.d(TAG, "changeToolBarColor:" + url);
        // Only the exact string 0 selects false; any other value, including null, selects true.
        if ("0".equals(url)) {
            setAndroidNativeLightStatusBar(false);
        } else {
            setAndroidNativeLightStatusBar(true);
        }
    }

    /**
     * The url argument is ignored; the call behaves exactly like onBack.
     */
    @JavascriptInterface
    public void webGoBack(String url) {
        LogUtils.d(TAG, "webGoBack");
        onBack();
    }

    /**
     * Routes to /main/BrowserActivity through ARouter with the address in the path extra, on the
     * current activity's UI thread.
     */
    @JavascriptInterface
    public void access2Tv(final String url) {
        LogUtils.d(TAG, "access2Tv:" + url);
        final Activity currentActivity = AppGlobals.getCurrentActivity();
        if (currentActivity != null) {
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ARouter.getInstance().build("/main/BrowserActivity")
                            .withString("path", url).navigation();
                }
            });
        }
    }

    /**
     * Saves an image, given as a JPEG base64 data URL or as a plain address, to the album. The
     * current activity is cast to BaseActivity and AppCompatActivity without checks, so it must be
     * both. Storage write permission is requested with request code 1. On grant, a progress dialog
     * is shown and gitBitMapTask runs with type 5; on denial, a tips dialog is shown.
     */
    @JavascriptInterface
    public void save2Album(final String url) {
        LogUtils.d(TAG, "save2Album:" + url);
        final Activity currentActivity = AppGlobals.getCurrentActivity();
        final BaseActivity mActivity = (BaseActivity) currentActivity;
        MPermissionUtils.requestPermissionsResult((AppCompatActivity) currentActivity, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                , new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {

                        try {
                            mActivity.progressDialog.setMessage("正在保存图片.");
                            mActivity.progressDialog.show();
                            gitBitMapTask(mActivity, url, 5);
                        } catch (Exception e) {
                            LogUtils.d(TAG, "save2Album error:" + e);
                            if (mActivity.progressDialog != null) {
                                mActivity.progressDialog.dismiss();
                            }
                            ToastyUtil.normalShortToast(mActivity, "保存失败");
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(mActivity);

                    }
                });
    }

    /**
     * Produces the image on a new thread and reports back on the main thread. The emitted item
     * closes the progress dialog and shows a success toast; an error closes the dialog without a
     * message.
     */
    private void gitBitMapTask(final BaseActivity mActivity, final String url, final int type) {
        LogUtils.d(TAG, "611 " + url);
        Observable observable = Observable.create(emitter -> {
            // For a data URL, the payload is the text after the comma, decoded from base64 and
            // saved through BitmapUtils.saveBitmap. Any other string is passed with type to
            // BitmapUtils.getBitmap.
            if (url.startsWith("data:image/jpeg;base64")) {
                String[] split = url.split(",");
                byte bt[] = Base64.decode(split[1], Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bt, 0, bt.length);
                BitmapUtils.saveBitmap(mActivity, bitmap, 0);
                emitter.onNext("");
            } else {
                BitmapUtils.getBitmap(mActivity, url, type);
                emitter.onNext("");
            }
        });

        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Object o) {
                        mActivity.progressDialog.dismiss();
                        // Type 0 gets the screenshot message; every other type, including the 5
                        // passed by save2Album, gets the saved message.
                        if (type == 0) {
                            ToastyUtil.normalShortToast(mActivity, "截屏成功，请在相册中查看！");
                        } else {
                            ToastyUtil.normalShortToast(mActivity, "保存成功，请在相册中查看！");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mActivity.progressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * recordId is ignored; this always asks for landscape.
     */
    @JavascriptInterface
    public void changeOrientation(String recordId) {
        LogUtils.d(TAG, "changeOrientation");
        setRequestedOrientation(true);
    }

    /**
     * Starts an activity of this app named by clsName, copying every top-level key of json into a
     * string extra.
     */
    @JavascriptInterface
    public void gotoActivity(String clsName, String json) {
        LogUtils.d(TAG, "gotoActivity:" + clsName + " json:" + json);
        Context context;
        Intent intent = new Intent();
        // Empty or null json means no extras. Malformed json is only logged: the extras already
        // copied stay, and the launch continues.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                Iterator it = jsonObject.keys();
                String key;
                while (it.hasNext()) {
                    key = it.next().toString();
                    intent.putExtra(key, jsonObject.getString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // With no foreground activity, the application context starts the activity, which requires
        // FLAG_ACTIVITY_NEW_TASK.
        if ((context = AppGlobals.getCurrentActivity()) == null) {
            context = Latte.getApplicationContext();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        try {
            // A page opens only the screens that other apps may open too (exported ones).
            if (!context.getPackageManager().getActivityInfo(new ComponentName(context, clsName), 0).exported) {
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown class name also ends the call without starting anything.
            return;
        }
        // ComponentName and setClassName both pair clsName with the context's own package, so only
        // this app's activities can be named.
        intent.setClassName(context, clsName);
        context.startActivity(intent);
    }

    /**
     * Reloads the page currently shown, reading its address and loading it on the main thread with
     * the shared headers; nothing happens if the WebView is null.
     */
    @JavascriptInterface
    public void onRefreshPage() {
        LogUtils.d(TAG, "onRefreshPage");
        if (mWebView != null) {
            new Handler(Looper.getMainLooper()).post(() -> mWebView.loadUrl(mWebView.getUrl(), HealderUtils.setHeader()));
        }
    }

    /**
     * Opens the system chooser for plain text sharing, with pkgName passed as the chooser title.
     * Runs from the calling thread and needs a current activity.
     */
    @JavascriptInterface
    public void shareTextToWechat(String pkgName, String text) {
        LogUtils.d(TAG, "shareToWechat:" + text);
        Activity context = AppGlobals.getCurrentActivity();
        if (context != null) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
            context.startActivity(Intent.createChooser(sendIntent, pkgName));
        }
    }

    @JavascriptInterface
    public void shareImageToWechat(String pkgName, String url) {
        LogUtils.d(TAG, "shareImageToWechat:" + url);
        Activity context = AppGlobals.getCurrentActivity();
        if (context != null) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("image/*");
            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
            context.startActivity(Intent.createChooser(sendIntent, pkgName));
        }
    }

    /**
     * Shows the share popup anchored to this WebView, with title t, description, image address and
     * link, on the UI thread.
     */
    @JavascriptInterface
    public void shareWeb(final String t, final String desc, final String imageUrl, final String url) {
        LogUtils.d(TAG, "shareImageToWechat:" + desc);
        final Activity mActivity = AppGlobals.getCurrentActivity();
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PopupWindowHelper.sharePopWindow(mActivity, mWebView, t, desc, imageUrl, url);
                }
            });
        }
    }

    /**
     * The base64 string is decoded into a bitmap on the calling thread before posting, so only the
     * popup is shown on the UI thread.
     */
    @JavascriptInterface
    public void shareBase64Img(String encodeString) {
        LogUtils.d(TAG, "shareBase64Img:" + encodeString);
        final Activity mActivity = AppGlobals.getCurrentActivity();
        if (mActivity != null) {
            final Bitmap bitmap = BitmapUtils.decodeBase64ToBitmap(encodeString);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PopupWindowHelper.shareBase64PopWindow(mActivity, mWebView, bitmap);
                }
            });
        }
    }

    /**
     * Turns a flat JSON object into the query of a fixed scheme URI and routes it to
     * /main/RouterActivity. Example: {"a":"x y","n":2} becomes the prefix followed by a=x%20y and
     * n=2, joined by an ampersand. Values pass through String.valueOf and Uri.encode, so a null
     * value reads as null. Keys are appended unencoded, and their order follows the map's
     * iteration.
     */
    @JavascriptInterface
    public void startRouter(String str) {
        LogUtils.d(TAG, "startRouter:" + str);
        StringBuilder sb = new StringBuilder();
        sb.append("ydncp://com.caldaren?");
        final com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(str);
        for (Iterator<Map.Entry<String, Object>> it = jsonObject.entrySet().iterator(); it.hasNext(); ) {
            final Map.Entry<String, Object> entry = it.next();
            final String key = entry.getKey();
            final Object value = entry.getValue();
            sb.append(key);
            sb.append("=");
            sb.append(Uri.encode(String.valueOf(value)));
            // An ampersand separates pairs but never follows the last one.
            if (it.hasNext()) {
                sb.append("&");
            }
        }
        ARouter.getInstance().build("/main/RouterActivity")
                .setUri(Uri.parse(sb.toString())).navigation();
    }

    /**
     * Returns the status bar height for the page. When ScreenUtils reports -1, a 30 dp fallback is
     * converted to pixels. Either pixel value is then passed through px2dip_Atlantis before it is
     * returned.
     */
    @JavascriptInterface
    public int getStatusBarHeight() {
        final Application context = Latte.getApplicationContext();
        int result = ScreenUtils.getStatusBarHeight(context);
        if (result == -1) {
            result = ScreenUtils.dip2px(context, 30);
        }
        result = ScreenUtils.px2dip_Atlantis(context, result);
        return result;
    }
}
