/*
 * Callback pair run when a request starts and when it ends.
 */
package com.example.common.networking.callback;

/**
 * 请求开始 / 结束回调
 */
public interface IRequest {
    void onRequestStart();

    void onRequestEnd();
}
