/*
 * A process-wide cache of strings by key, created lazily with double-checked locking on the
 * volatile instance. Every accessor is synchronized on that one instance, so add, get, remote and
 * isContainsKey all work on a single consistent map.
 */
package com.example.common.http;

import java.util.HashMap;

/**
 * 网络请求缓存
 */

public class HttpResultCacheHelper {

    private static volatile HttpResultCacheHelper mInstance;
    private HashMap<String,String> mHashMap=new HashMap<>();

    private HttpResultCacheHelper(){

    }

    public static HttpResultCacheHelper getInstance(){
        if (mInstance==null){
            synchronized (HttpResultCacheHelper.class){
                if (mInstance==null){
                    mInstance=new HttpResultCacheHelper();
                }
            }
        }

        return mInstance;
    }

    public synchronized void add(String key,String cache){
        mHashMap.put(key, cache);

    }

    /**
     * Returns "" both for an absent key and for a stored empty string, so isContainsKey is needed
     * to tell them apart.
     */
    public synchronized String get(String key){
        if (mHashMap.containsKey(key)){
            return mHashMap.get(key);
        }

        return "";
    }

    public synchronized void remote(String key){
        mHashMap.remove(key);
    }

    public synchronized boolean isContainsKey(String key){
        return mHashMap.containsKey(key);
    }
}
