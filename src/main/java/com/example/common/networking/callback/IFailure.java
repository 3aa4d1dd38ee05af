package com.example.common.networking.callback;

/**
 * 请求失败回调接口
 */
public interface IFailure {
    /**
     * 请求失败
     *
     */
    void onFailure();
}
