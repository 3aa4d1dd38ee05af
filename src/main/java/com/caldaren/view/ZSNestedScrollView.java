/*
 * Nested scroll view that can stop intercepting touches and that stores two values set by callers:
 * a fling flag and a total dy.
 */
package com.caldaren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * 热门页外层滚动：吸顶后（mCanScroll 为 false）不再拦截触摸，交给里面的列表滚动。
 */
public class ZSNestedScrollView extends NestedScrollView {

    /**
     * Both this flag and totalDy are only stored and returned here; nothing in this class reads
     * them, so their meaning is set by callers.
     */
    private boolean recyclerViewStartFling;
    private int totalDy;
    private boolean mCanScroll = true;

    public ZSNestedScrollView(Context context) {
        super(context);
    }

    public ZSNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZSNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, super is skipped, so this view's own drag detection never sees the
        // events and children keep the gesture.
        return mCanScroll && super.onInterceptTouchEvent(ev);
    }

    public boolean isRecyclerViewStartFling() {
        return recyclerViewStartFling;
    }

    public void setRecyclerViewStartFling(boolean recyclerViewStartFling) {
        this.recyclerViewStartFling = recyclerViewStartFling;
    }

    public int getTotalDy() {
        return totalDy;
    }

    public void setTotalDy(int totalDy) {
        this.totalDy = totalDy;
    }

    public void setMCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    /**
     * 停止惯性滚动
     */
    public void abortFling() {
        smoothScrollBy(0, 0);
    }
}
