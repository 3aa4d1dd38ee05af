/*
 * Single-method callback that receives a failure message as text.
 */
package com.example.common.callback;

/**
 * 请求失败回调
 */
public interface ErrorCallback {
    void onError(String msg);
}
