/*
 * Wraps another click listener and forwards a click only when more than the set interval, in
 * milliseconds, has passed since the last forwarded click. Clicks that come sooner are dropped.
 * The last-click time is kept per wrapper instance, so one wrapper shared by several views
 * throttles all of them together.
 */
package com.example.common.interf;

import android.view.View;

import java.util.Calendar;

/**
 * 防抖动监听
 */
public class OnMultiClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starts at 0, so the first click passes for any interval smaller than the current epoch time.
     */
    private long mLastClickTime = 0;
    /**
     * 继承原始单击的接口
     */
    private View.OnClickListener onClick;
    private long mInterceptTime;

    /**
     * 设置需要被监听的click对象
     *
     * @param onClick click事件的对象
     */
    public OnMultiClickListener(View.OnClickListener onClick) {
        this(onClick, MIN_CLICK_DELAY_TIME);
    }

    /**
     * 设置需要被监听的click对象
     *
     * @param onClick   click事件的对象
     * @param interrupt 时间间隔多长有效，单位ms
     */
    public OnMultiClickListener(View.OnClickListener onClick, long interrupt) {
        this.onClick = onClick;
        this.mInterceptTime = interrupt;
    }

    @Override
    public void onClick(View view) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        //判断两次点击的时间间隔（默认1秒）
        if (currentTime - mLastClickTime > mInterceptTime) {
            // The time is recorded even when the wrapped listener is null.
            mLastClickTime = currentTime;
            if (onClick != null) {
                onClick.onClick(view);
            }
        }
    }
}
