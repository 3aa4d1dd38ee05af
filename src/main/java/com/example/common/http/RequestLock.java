/*
 * Keeps in-flight HttpsAsync requests in a map by key and offers one process-wide ReentrantLock,
 * so requests that opt in run one at a time. It also caches results with a timestamp: the text is
 * stored by HttpResultCacheHelper, while save times are kept only in an in-memory map. After a
 * process restart, getCacheTime returns 0 for a key the helper still holds, so isCacheReusable
 * reports false until the key is saved again. The factory methods create HttpsAsync objects; post
 * also turns off cache reads and writes.
 */
package com.example.common.http;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 请求登记、串行锁与结果缓存，以及 HttpsAsync 的创建入口（request / newRequest / post）。
 * 缓存规则：按键保存最后一次结果及保存时间；保存不到一天（且不晚于当前时间）的缓存可以代替网络请求
 * （isCacheReusable），是否真的跳过网络由 HttpsAsync 的 cacheTimeMillis / refreshOncePerDay 决定。
 */
public class RequestLock {

    /** 缓存可代替网络请求的最长时间 */
    public static final long MAX_REUSE_MILLIS = 24 * 3600 * 1000L;

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final RequestLock INSTANCE = new RequestLock();

    /**
     * A second register with the same key replaces the earlier request.
     */
    private final Map<String, HttpsAsync> mRequests = new HashMap<>();
    private final Map<String, Long> mCacheTimes = new HashMap<>();
    /**
     * This lock is separate from the object monitor used by the synchronized methods, so holding
     * one does not block the other.
     */
    private final ReentrantLock mLock = new ReentrantLock();

    private RequestLock() {
    }

    public static RequestLock getInstance() {
        return INSTANCE;
    }

    public HttpsAsync request(Context context, String body) {
        return new HttpsAsync(context, body);
    }

    public HttpsAsync request(Fragment fragment, String body) {
        return new HttpsAsync(fragment, body);
    }

    /**
     * 新的请求（默认不用缓存）
     */
    public HttpsAsync newRequest(Context context, String body) {
        // Built exactly like request(Context, String), so HttpsAsync's own defaults apply.
        return new HttpsAsync(context, body);
    }

    /**
     * 提交类请求：不用也不存缓存
     */
    public HttpsAsync post(Context context, String body) {
        return new HttpsAsync(context, body).setUseCache(false).setStoreOnSuccess(false);
    }

    public synchronized void register(String key, HttpsAsync httpsAsync) {
        mRequests.put(key, httpsAsync);
    }

    public synchronized void unregister(String key) {
        mRequests.remove(key);
    }

    /**
     * @param enabled 为 true 时与其他加锁的请求依次执行
     */
    public void lock(boolean enabled) {
        if (enabled) {
            // Blocks until other holders release the lock. Because the lock is reentrant, each
            // lock(true) on a thread needs its own unlock on that same thread.
            mLock.lock();
        }
    }

    public void unlock() {
        // The check makes unlock do nothing after lock(false) or when called from another thread.
        // Each call releases only one hold.
        if (mLock.isHeldByCurrentThread()) {
            mLock.unlock();
        }
    }

    public void saveCache(String key, JSONObject json) {
        // A null object becomes a null string, which the overload below ignores.
        saveCache(key, json == null ? null : json.toJSONString());
    }

    public synchronized void saveCache(String key, String data) {
        // Null or empty data stores nothing, so the previous cached text and its time stay in
        // place.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        HttpResultCacheHelper.getInstance().add(key, data);
        // The time is recorded only after the helper has stored the data.
        mCacheTimes.put(key, System.currentTimeMillis());
    }

    /**
     * @return 缓存保存的时间，没有缓存为 0
     */
    public synchronized long getCacheTime(String key) {
        Long time = mCacheTimes.get(key);
        // Returns 0 when the key has not been saved since the process started.
        return time == null ? 0 : time;
    }

    /**
     * @return 缓存的原文，没有为空串
     */
    public synchronized String getCacheString(String key) {
        return HttpResultCacheHelper.getInstance().get(key);
    }

    public JSONObject getCache(String key) {
        String data = getCacheString(key);
        // Parse errors from fastjson are not caught here and reach the caller.
        return TextUtils.isEmpty(data) ? null : JSON.parseObject(data);
    }

    public synchronized boolean isCacheReusable(String key) {
        // Example: a result saved 2 hours ago gives an age of 7,200,000, which is below
        // 86,400,000, so it is reusable. A time of 0 gives an age equal to the current epoch
        // millis, far past the limit. A clock set backwards gives a negative age, which is
        // rejected.
        long age = System.currentTimeMillis() - getCacheTime(key);
        return HttpResultCacheHelper.getInstance().isContainsKey(key) && age >= 0 && age < MAX_REUSE_MILLIS;
    }
}
