/*
 * ViewPager whose swipe paging can be switched off; while off it neither intercepts nor handles
 * touches, so its children still receive them.
 */
package com.caldaren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可开关左右滑动的 ViewPager。
 */
public class ScrollStateViewPager extends ViewPager {
    private boolean mScrollState = true;

    public ScrollStateViewPager(Context context) {
        super(context);
    }

    public ScrollStateViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollState(boolean scrollState) {
        mScrollState = scrollState;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The short-circuit means super never sees the event while disabled, so no drag starts;
        // setCurrentItem still changes pages.
        return mScrollState && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mScrollState && super.onInterceptTouchEvent(ev);
    }
}
