/*
 * Generic callback that delivers one result value of type T.
 */
package com.example.common.interf;

/**
 * 通用回调，一般是查询最终结果
 */
public interface OnResultListener<T> {
    void onResult(T result);
}
