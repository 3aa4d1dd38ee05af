/*
 * Generic callback that passes one T onward and returns nothing.
 */
package com.example.common.interf;

/**
 * 更新某个设置，或传递消息到下一步
 */
public interface OnUpdateListener<T> {
    void onUpdate(T t);
}
