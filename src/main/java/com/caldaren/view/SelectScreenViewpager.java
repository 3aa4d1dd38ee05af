/*
 * A ViewPager that ignores every touch whose y coordinate lies above a settable boundary, leaving
 * such touches to other views, and handles the rest as usual.
 */
package com.caldaren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.example.common.LogUtils;

/**
 * 触碰中自定义viewpager
 */
public class SelectScreenViewpager extends ViewPager {

    public static final String TAG = "SelectScreenViewpager";
    /**
     * At the default 0 no touch inside the view is cut off; at 200, a touch at y=150 is ignored.
     */
    private int canScrollY = 0;

    public SelectScreenViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScrollY(int canScrollY) {
        this.canScrollY = canScrollY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        LogUtils.d(TAG, "onTouchEvent:" + ev.toString());
        if (ev.getY() < canScrollY) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getY() < canScrollY) {
            return false;
        }
        boolean status = false;
        // An exception from the base check is printed and reported as no interception.
        try {
            status = super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }
}
