/*
 * Callback receiving one untyped Object, which callers must cast themselves.
 */
package com.example.common.interf;

/**
 * 数据回调
 */
public interface OnGetDataListener {
    void onGetData(Object data);
}
