package com.example.common.callback;

import com.alibaba.fastjson.JSONObject;

/**
 * 请求结果回调（主线程）
 */
public interface ResultCallback {
    /**
     * @param success 网络数据为 true，本地缓存为 false；经 execute/enqueue/setCallback 时失败也回调，为 (false, null)
     * @return 是否处理成功（全部回调处理成功才保存缓存）
     */
    boolean onResult(boolean success, JSONObject json);
}
