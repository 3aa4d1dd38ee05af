/*
 * Callback for a request that completed but failed in business logic or parsing.
 */
package com.example.common.networking.callback;

/**
 * 请求成功但业务出错（或解析异常）回调
 */
public interface IError {
    void onError(int code, String msg);
}
