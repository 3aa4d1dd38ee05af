/*
 * Generic single-method callback that receives one T and returns nothing.
 */
package com.example.common.interf;

/**
 * 处理事件接口
 */
public interface OnActionListener<T> {
    void onAction(T t);
}
