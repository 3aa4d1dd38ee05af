/*
 * Callback that receives the raw response text of a successful request.
 */
package com.example.common.networking.callback;

/**
 * 请求成功回调
 */
public interface ISuccess {
    void onSuccess(String response);
}
