/*
 * Generic function-style callback that maps an input of type T to a result of type R.
 */
package com.example.common.interf;

/**
 * 业务逻辑处理器
 */
public interface OnHandlerCallback<T, R> {
    R onResult(T t);
}
