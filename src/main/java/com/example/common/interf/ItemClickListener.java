/*
 * Generic callback taking an int position and a value of type T.
 */
package com.example.common.interf;

/**
 * 通用点击事件回调
 */
public interface ItemClickListener<T> {
    void onItemClick(int position, T b);
}
