/*
 * Single-method callback with one boolean argument and no return value.
 */
package com.example.common.interf;

/**
 * 隐藏/显示监听器
 */
public interface OnHideListener {
    void onHide(boolean isHide);
}
