/*
 * Groups HttpsAsync tasks by request URL inside a lazily created singleton. addHttpAsync appends
 * to the list for that URL, creating the list on first use, so repeated entries for one URL
 * accumulate in insertion order.
 */
package com.example.common.http;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络请求队列的管理
 */

public class HttpsQueueManage {

    private static volatile HttpsQueueManage mInstance;
    private Context mContext;
    private Map<String,List<HttpsAsync>> mMap;

    private HttpsQueueManage(Context context){
        this.mContext=context;

        mMap=new HashMap<>();
    }

    /**
     * Only the context passed on the very first call is stored; context arguments on later calls
     * are ignored.
     */
    public static HttpsQueueManage getInstance(Context context){
        if(mInstance==null){
            synchronized (HttpsQueueManage.class){
                if(mInstance==null){
                    mInstance=new HttpsQueueManage(context);
                }
            }
        }

        return mInstance;
    }


    public void addHttpAsync(String requestUrl,HttpsAsync httpsAsync){

        List<HttpsAsync> asyncList= mMap.get(requestUrl);
        if(asyncList==null){
            asyncList=new ArrayList<>();
            mMap.put(requestUrl,asyncList);
        }

        asyncList.add(httpsAsync);
    }


}
