/*
 * Sends one request built from requestKey on an RxJava io thread and delivers the result on the
 * main thread. Chained setters configure local caching, locking, retries and a loading dialog. Two
 * independent paths start the request. subscribe, reached through addCallback and execute, parses
 * JSON, may first deliver a cached JSONObject, retries failures, and can save the cache once every
 * callback accepts the result. post hands raw text to one listener and keeps a string cache. Both
 * send through syncPost, which builds the URL from NATIVE_API_HOST when none was set. The object
 * registers with the shared RequestLock under requestKey when built, and unregisters when its
 * stream ends or its lifecycle owner is destroyed.
 */
package com.example.common.http;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.common.LogUtils;
import com.example.common.callback.ErrorCallback;
import com.example.common.callback.Mapper;
import com.example.common.callback.ResultCallback;
import com.example.common.dialog.LoadingDialog;
import com.example.common.global.ConfigKeys;
import com.example.common.global.Latte;
import com.example.common.http.interceptor.ResponseInterceptor;
import com.example.common.interf.OnHandlerCallback;
import com.example.common.interf.OnRequestResultListener;
import com.example.common.utils.CollationUtils;
import com.example.common.utils.KeyUtils;
import com.example.common.utils.SignUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HttpsAsync implements LifecycleObserver {

    public static final String TAG = "HttpsAsync";
    /**
     * Passed with the URL to the request in syncPost, appended to the default URL, joined into the
     * cache key, and used as the name this object is registered under in RequestLock.
     */
    private String requestKey;
    private Context context;
    private String url;
    private boolean lockEnabled = false;
    /**
     * Turns on reading the cache at the start of both paths; in subscribe it also allows saving
     * after success even when storeOnSuccess is false.
     */
    private boolean useCache = false;
    private RequestLock requestLock;
    /**
     * Read only by the subscribe path: when set, a cache saved earlier on the same calendar day
     * ends the request without a network call.
     */
    private boolean refreshOncePerDay = false;
    /**
     * Does not force a request: in both paths it lets a recent cache end the request, just as
     * RequestLock's reusable flag does.
     */
    private boolean forceRefresh = false;
    private boolean retryEnabled = true;
    private boolean storeOnSuccess = true;
    private String sign;
    /**
     * Shared by post and subscribe, so onDestroy disposes whichever stream was started last.
     */
    private Disposable disposable;
    /**
     * Retries left for the subscribe path; it counts down and is never reset, which gives at most
     * four attempts in total.
     */
    private int retryCount = 3;
    /**
     * Zero or less turns off the time-based skip in both paths; otherwise a cache younger than
     * this many milliseconds can end the request.
     */
    private long cacheTimeMillis;
    private Mapper<JSONObject, JSONObject> resultMapper;

    /**
     * Chooses between the two default URL prefixes in syncPost.
     */
    private boolean graphqlMode = false;
    private boolean subscribed = false;
    private List<ResultCallback> successCallbacks;

    /**
     * Gets one entry per subscribe call, null for addCallback, so it stays as long as
     * successCallbacks; notifyErrorCallbacks skips the null entries.
     */
    private List<ErrorCallback> errorCallbacks;

    private List<ResultCallback> callbacks;
    private List<ResponseInterceptor> interceptors;
    private OnHandlerCallback<String, String> ioResultListener;
    private boolean showLoading = false;
    private LoadingDialog loadingDialog;

    public HttpsAsync(Context context, String requestKey) {
        this(context, requestKey, context);
    }

    /**
     * 在 Fragment 中请求：Fragment 销毁时结束请求。
     */
    public HttpsAsync(Fragment fragment, String requestKey) {
        this(fragment.getContext(), requestKey, fragment);
    }

    /** lifecycleOwner is the activity or fragment whose destroy ends the request. */
    private HttpsAsync(Context context, String requestKey, Object lifecycleOwner) {
        this.requestKey = requestKey;
        this.context = context;
        this.requestLock = RequestLock.getInstance();
        // Every instance registers here, by requestKey, and stays registered until onDestroy or
        // the end of a stream unregisters it.
        this.requestLock.register(requestKey, this);
        this.successCallbacks = new ArrayList<>();
        this.errorCallbacks = new ArrayList<>();
        this.callbacks = new ArrayList<>();
        registerLifecycle(lifecycleOwner);
    }

    public HttpsAsync setLockEnabled(boolean lockEnabled) {
        this.lockEnabled = lockEnabled;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public HttpsAsync setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return this.url;
    }

    public String getRequestKey() {
        return this.requestKey;
    }

    private void registerLifecycle(Object context) {
        // Observers are only added on the main thread; an object built on another thread never
        // gets onDestroy, and its request then ends only when its stream finishes.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (context instanceof AppCompatActivity)
                ((AppCompatActivity) context).getLifecycle().addObserver(this);
            else if (context instanceof LifecycleOwner)
                ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
    }

    /** Every error callback is told with an empty message. */
    private void notifyErrorCallbacks() {
        if (!CollationUtils.isEmpty(errorCallbacks)) {
            for (ErrorCallback eCallback : errorCallbacks) {
                if (eCallback != null) {
                    eCallback.onError("");
                }
            }
        }
    }

    /**
     * Runs when the owner is destroyed: it stops the running stream, so no further callback runs,
     * and then drops the lock registration.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        if (requestLock != null) {
            requestLock.unregister(requestKey);
        }
    }

    public HttpsAsync setUseCache(boolean useCache) {
        this.useCache = useCache;
        return this;
    }

    public HttpsAsync setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
        return this;
    }

    public HttpsAsync setStoreOnSuccess(boolean storeOnSuccess) {
        this.storeOnSuccess = storeOnSuccess;
        return this;
    }

    public HttpsAsync setRefreshOncePerDay(boolean refreshOncePerDay) {
        this.refreshOncePerDay = refreshOncePerDay;
        return this;
    }

    public HttpsAsync setCacheTimeMillis(long cacheTimeMillis) {
        this.cacheTimeMillis = cacheTimeMillis;
        return this;
    }

    public HttpsAsync setResultMapper(Mapper<JSONObject, JSONObject> resultMapper) {
        this.resultMapper = resultMapper;
        return this;
    }

    /**
     * Synchronous request for the subscribe path: returns the parsed JSON, or null when the
     * request throws, parsing fails or an interceptor takes the response.
     */
    public JSONObject requestNetwork() {
        JSONObject jsonObject;
        LogUtils.d(TAG, "lockBefore:" + requestKey);
        // Released in the finally block, so a failure between lock and unlock still frees it;
        // syncPost takes the same lock again with the same flag.
        requestLock.lock(lockEnabled);
        LogUtils.d(TAG, "lockOther:" + requestKey);
        try {
            //请求网络数据
            if (TextUtils.isEmpty(sign)) {
                // Computed once per object; later calls keep the first sign.
                sign = SignUtils.getSign(context);
            }
            String result = syncPost(); //请求地址与参数（requestKey 即 GraphQL 请求体）
            LogUtils.d(TAG, "result:" + result);
            //响应已被拦截器处理时
            if (!interceptResponse(result)) {
                // Returning null makes fetchAndDispatch treat an intercepted response like a
                // failed one, so it is retried while retries remain.
                return null;
            }
            jsonObject = JSON.parseObject(result);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(TAG, "error:" + e.getMessage());
            return null;
        } finally {
            requestLock.unlock();
            LogUtils.d(TAG, "unlock:" + requestKey);
        }
        return jsonObject;
    }

    /**
     * Joins the request with no error callback, so this callback hears nothing when the request
     * fails.
     */
    public synchronized void addCallback(ResultCallback callback) {
        subscribe(callback, null);
    }

    /**
     * Like addCallback, but a failed request also reaches the callback, as onResult(false, null).
     */
    public void execute(ResultCallback callback) {
        // A callback can tell the cases apart: cached data arrives as (false, data) with data not
        // null, while a failure arrives as (false, null).
        subscribe(callback, msg -> callback.onResult(false, null));
    }

    /**
     * enqueue and setCallback both behave exactly like execute.
     */
    public void enqueue(ResultCallback callback) {
        execute(callback);
    }

    public void setCallback(ResultCallback callback) {
        execute(callback);
    }

    public HttpsAsync url(String url) {
        return setUrl(url);
    }

    /**
     * Shows a loading dialog (Activity contexts only) from subscribing until the first result.
     */
    public HttpsAsync showLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return this;
    }

    public HttpsAsync setShowLoading(boolean showLoading) {
        return showLoading(showLoading);
    }

    private void showLoadingDialog() {
        // Shown only when showLoading is set, the context is an Activity and the call runs on the
        // main thread; otherwise loadingDialog stays null and hiding does nothing.
        if (showLoading && context instanceof Activity && Looper.getMainLooper() == Looper.myLooper()) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
        }
    }

    private void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 先用本地缓存（useCache）。
     */
    public HttpsAsync setUseLocal(boolean useLocal) {
        return setUseCache(useLocal);
    }

    /**
     * 本地缓存在这段时间（毫秒）内不再请求网络。
     */
    public HttpsAsync setUpdateTime(long updateTime) {
        return setCacheTimeMillis(updateTime);
    }

    /**
     * 成功结果是否存为本地缓存（默认 true）。
     */
    public HttpsAsync updateLocal(boolean updateLocal) {
        return setStoreOnSuccess(updateLocal);
    }

    /**
     * 在子线程把响应原文转换后再交给 post 的 listener（失败时原文为空串）。
     */
    public HttpsAsync setIoResultListener(OnHandlerCallback<String, String> ioResultListener) {
        this.ioResultListener = ioResultListener;
        return this;
    }

    /**
     * 同步请求（在子线程调用）：POST 到 NATIVE_API_HOST + graphql/android/query|mutation/方法名（或 url），
     * 返回响应原文，失败为空串。
     */
    public String syncPost() {
        // Held for the whole request and released in finally, even if the connection throws.
        requestLock.lock(lockEnabled);
        try {
            if (TextUtils.isEmpty(url)) {
                Object host = Latte.getConfiguration(ConfigKeys.NATIVE_API_HOST);
                String url = host + (graphqlMode ? "graphql/zq/android/" : "graphql/android/");
                // The result is stored in the field, so later calls reuse this URL instead of
                // building it again.
                this.url = HttpConnectionUtils.addRequestApi(url, requestKey);//默认请求以request为表示的url
            }
            // Reads the field, since the local url above exists only inside the if block.
            return HttpConnectionUtils.httpUrlConnection_Gql(url, requestKey, context);
        } finally {
            requestLock.unlock();
        }
    }

    /**
     * 异步请求，结果在主线程交给 listener.resultData(success, 响应原文或 setIoResultListener 的结果)。
     * useCache 时先给本地缓存（success 为 true），缓存在 cacheTimeMillis 内且可复用时不再请求网络，
     * 网络结果与缓存相同时不再回调。listener 返回 true 且 storeOnSuccess 时保存成功的结果。
     */
    public void post(OnRequestResultListener listener) {
        // Independent of subscribe: it has no retries, no timeout, no loading dialog and no
        // callback lists, and only listener receives results.
        String cacheKey = buildCacheKey();
        disposable = Observable
                .<Result>create(emitter -> {
                    // When the cache is unused or empty, local is the empty string, so an empty
                    // network result equals it; nothing is then emitted and listener is never
                    // called.
                    String local = useCache ? requestLock.getCacheString(cacheKey) : "";
                    if (!TextUtils.isEmpty(local)) {
                        emitter.onNext(new Result(local, false, null));
                        // Cache age in milliseconds, measured from the time RequestLock recorded
                        // for this key.
                        long diff = System.currentTimeMillis() - requestLock.getCacheTime(cacheKey);
                        // Example: with cacheTimeMillis 60000 and a cache saved 30000 ms ago, the
                        // stream ends here with only the cached text; at 90000 ms the network is
                        // asked as well.
                        if ((requestLock.isCacheReusable(cacheKey) || forceRefresh) && cacheTimeMillis > 0 && diff < cacheTimeMillis) {
                            emitter.onComplete();
                            return;
                        }
                    }
                    String response = syncPost();
                    // ioResultListener runs on the io thread and may replace the raw text; success
                    // below still looks at the raw response, so an empty response counts as a
                    // failure whatever the listener returns.
                    String result = ioResultListener != null ? ioResultListener.onResult(response) : response;
                    // A network result equal to the cached text is dropped, so the listener is not
                    // told twice about the same data.
                    if (!local.equals(result)) {
                        Result networkResult = new Result(result, true, null);
                        networkResult.success = !TextUtils.isEmpty(response);
                        emitter.onNext(networkResult);
                    }
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> requestLock.unregister(requestKey))
                .subscribe(result -> {
                    boolean handled = listener.resultData(result.success, result.body);
                    // Only network results that succeeded and that the listener accepted by
                    // returning true are saved; cached or failed text is never written back.
                    if (result.fromNetwork && result.success && handled && storeOnSuccess) {
                        requestLock.saveCache(cacheKey, result.body);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * The configured host is joined with requestKey before encoding, so the key depends on both.
     */
    private String buildCacheKey() {
        String key = KeyUtils.encode(Latte.getConfiguration(ConfigKeys.NATIVE_API_HOST) + requestKey);
        return key;
    }


    /**
     * Only the first call starts the request; later calls on the same object only add their
     * callbacks, which see just the results delivered after they were added.
     */
    public synchronized void subscribe(ResultCallback callback, ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        successCallbacks.add(callback);
        errorCallbacks.add(errorCallback);
        if (subscribed) {
            return;
        }
        subscribed = true;
        showLoadingDialog();
        LogUtils.d(TAG, requestKey + "onCreate End: HttpsAsync" + (System.currentTimeMillis() - startTime));
        // The chain errors if two minutes pass without the next result reaching the main thread,
        // and onError then tells every error callback.
        Observable
                .<Result>create(
                        emitter -> {
                            fetchAndDispatch(startTime, emitter);
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(2, TimeUnit.MINUTES)  //2分钟超时时间
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtils.d(TAG, "onSubscribe");
                        // Kept so onDestroy can stop this stream.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Result networkResult) {
                        // The dialog closes on the first result, which may be cached data, even
                        // when a network request still follows.
                        hideLoadingDialog();
                        boolean isHttps = networkResult.fromNetwork;
                        JSONObject jsonObject = networkResult.data;
                        String response = networkResult.body;
                        LogUtils.d(TAG, "isHttps:" + isHttps + "--" + response);
                        LogUtils.d(TAG, url + "onCreate End: HttpsAsync" + (System.currentTimeMillis() - startTime));
                        // Cached data goes to callbacks when that list has entries, and otherwise
                        // to successCallbacks, always with false as the first argument.
                        if (!isHttps) {//本地缓存数据
                            if (!CollationUtils.isEmpty(callbacks)) {
                                for (ResultCallback cb : callbacks) {
                                    if (cb != null) {
                                        cb.onResult(false, //非网络数据
                                                jsonObject);//获取本地缓存成功
                                    }
                                }
                                LogUtils.d(TAG, "postTime:" + (System.currentTimeMillis() - startTime));
                            } else {
                                LogUtils.d(TAG, "postTime:" + (System.currentTimeMillis() - startTime));
                                if (!CollationUtils.isEmpty(successCallbacks)) {
                                    for (ResultCallback cb : successCallbacks) {
                                        if (cb != null) {
                                            cb.onResult(false, //非网络数据
                                                    jsonObject);//获取本地缓存成功
                                        }
                                    }
                                }
                            }
                            // Returning here leaves the stream open, so the same callbacks may be
                            // called again with (true, data), or the error callbacks may run, once
                            // the network answers with different data.
                            return;
                        }
                        if (jsonObject != null) {//成功
                            if (!CollationUtils.isEmpty(successCallbacks)) {
                                try {
                                    LogUtils.d(TAG, "postTime:" + (System.currentTimeMillis() - startTime));
                                    // Counts the callbacks that returned true; null entries count
                                    // toward the list size but never here, so a single null entry
                                    // prevents the save.
                                    int retCode = 0;
                                    for (ResultCallback cb : successCallbacks) {
                                        if (cb != null) {
                                            boolean handled = cb.onResult(
                                                    true,
                                                    jsonObject);
                                            if (handled) {
                                                retCode++;
                                            }
                                        }
                                    }
                                    if (retCode == successCallbacks.size() && (useCache || storeOnSuccess)) {
                                        // response is the cache key carried in body, not the
                                        // response text, so this stores jsonObject under the same
                                        // key fetchAndDispatch reads.
                                        requestLock.saveCache(response, jsonObject);//全部回调处理成功时保存缓存
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A throwing callback stops the loop; the remaining callbacks
                                    // are skipped and every error callback is told instead.
                                    notifyErrorCallbacks();
                                }
                            } else {
                                notifyErrorCallbacks();
                            }

                        } else {//失败
                            // A null result, after all retries and the mapper, reaches the error
                            // callbacks even when cached data was delivered earlier.
                            notifyErrorCallbacks();
                            LogUtils.d(TAG, "onNext :" + requestKey + " 请求错误：" + jsonObject);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingDialog();
                        LogUtils.e("getResult", "onError");
                        // Exceptions thrown by fetchAndDispatch and the timeout both end up here.
                        notifyErrorCallbacks();
                        if (requestLock != null) {
                            requestLock.unregister(requestKey);
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingDialog();
                        if (requestLock != null) {
                            requestLock.unregister(requestKey);
                        }
                    }
                });
    }

    /**
     * Runs on the io thread and decides what to emit: first the cached data, when useCache finds
     * some, then the network result, unless the cache is fresh enough or the network result equals
     * it.
     */
    private void fetchAndDispatch(long startTime, ObservableEmitter<Result> emitter) throws Exception {
        String cacheKey = buildCacheKey();
        // body holds the cache key so onNext can save under it; the same Result object is reused
        // for the network emission below.
        Result localResult = new Result(cacheKey, false, null);
        if (useCache) {
            LogUtils.d(TAG, requestKey + "onCreate End: HttpsAsync" + (System.currentTimeMillis() - startTime));
            long time = requestLock.getCacheTime(cacheKey);//从缓存中获取时间
            long diff = System.currentTimeMillis() - time;//计算时间，当前时间与上次时间的差值
            LogUtils.d(TAG, requestKey + "->diff:" + diff);
            // Read and emitted before the age test, so cached data, when present, is always
            // delivered first.
            localResult.data = requestLock.getCache(cacheKey);
            if (localResult.data != null) {

                localResult.fromNetwork = false;
                emitter.onNext(localResult);
                LogUtils.d(TAG, requestKey + "onCreate End: HttpsAsync" + (System.currentTimeMillis() - startTime));
                // Either the lock's reusable flag or forceRefresh lets a recent cache end the
                // request; with neither, the network is always asked after the cached data.
                if (requestLock.isCacheReusable(cacheKey) || forceRefresh) {
                    // Example: with cacheTimeMillis 60000, a cache 30000 ms old completes here; a
                    // value of 0 never does, since the first test fails.
                    if (cacheTimeMillis > 0 && diff < cacheTimeMillis) {
                        emitter.onComplete();
                        return;
                    }
                    int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                    Calendar today2 = Calendar.getInstance();
                    today2.setTime(new Date(time));
                    // Compares the year and day of year of the cache time with today's, so with
                    // refreshOncePerDay a cache saved today skips the request.
                    if (refreshOncePerDay && today2.get(Calendar.DAY_OF_YEAR) == today
                            && today2.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
                        emitter.onComplete();
                        return;
                    }
                }
            }
        }
        localResult.fromNetwork = true;
        JSONObject jsonObject = requestNetwork();//请求网络
        while (retryCount > 0 && retryEnabled && jsonObject == null) {//最多重试3次
            // Waits longer each time: 2000 ms with 3 retries left, then 4000, then 6000, so three
            // retries add 12 seconds of sleep to a failing request.
            SystemClock.sleep((4 - retryCount) * 2000);
            retryCount--;
            LogUtils.d(TAG, "retryCount:" + retryCount);
            jsonObject = requestNetwork();
        }
        if (resultMapper != null) {
            try {
                // Applied even when jsonObject is null; if the mapper throws, the unmapped value
                // is kept.
                jsonObject = resultMapper.apply(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // With no cached data, the network result is emitted even when it is null, and onNext
        // turns that into error callbacks.
        if (localResult.data == null) {//本地为空
            localResult.data = jsonObject;
            emitter.onNext(localResult);
            emitter.onComplete();
        } else if (!localResult.data.equals(jsonObject)) {//本地有数据
            localResult.data = jsonObject;
            emitter.onNext(localResult);
            emitter.onComplete();
        } else {
            // Same data: nothing is emitted, so onNext never runs its save for this result.
            LogUtils.d(TAG, "same result:" + requestKey);
            emitter.onComplete();
        }
    }

    /**
     * Interceptors are appended in order, and interceptResponse checks them in that order.
     */
    public HttpsAsync addInterceptors(List<ResponseInterceptor> interceptors) {
        if (this.interceptors == null) {
            this.interceptors = new ArrayList<>();
        }
        this.interceptors.addAll(interceptors);
        return this;
    }

    private boolean interceptResponse(String result) {

        if (!CollationUtils.isEmpty(interceptors)) {

            for (ResponseInterceptor interceptor : interceptors) {
                // The first interceptor that claims the result handles it and ends the check;
                // later interceptors never see it.
                if (interceptor.shouldIntercept(result)) { //如果是失败不走后续逻辑
                    interceptor.intercept(this, result);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * For subscribe, body carries the cache key, not the response text; for post, it carries the
     * text handed to the listener. fromNetwork tells onNext which callbacks to use.
     */
    public class Result {
        private String body;
        private boolean fromNetwork;
        private JSONObject data;
        /**
         * Defaults to true and only post sets it from the response, so the subscribe path relies
         * on data being null to mark a failure.
         */
        private boolean success = true;

        public Result(String body, boolean fromNetwork, JSONObject data) {
            this.body = body;
            this.fromNetwork = fromNetwork;
            this.data = data;
        }
    }
}
