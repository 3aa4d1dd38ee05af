/*
 * A RecyclerView whose interception of drags is set from outside by three flags and by the drag's
 * vertical direction; non-move events record the touch point and keep the normal RecyclerView
 * check.
 */
package com.caldaren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 *
 *    自定义recyclerview    按滑动方向控制是否拦截移动事件
 * 当needScroll 为 false时  不拦截移动事件
 * 向下滑动时返回needUpScroll，向上滑动时返回needDownScroll
 */
public class CustomRecyclerView extends RecyclerView {

    private boolean needScroll;
    private boolean needUpScroll;
    private boolean needDownScroll;
    private float downX;
    private float downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Any non-move action refreshes the anchor, so a move is measured from the last such
        // event: down at y=100 then move to y=130 gives +30 and returns needUpScroll.
        if (event.getAction() != MotionEvent.ACTION_MOVE) {
            downX = x;
            downY = y;
            return super.onInterceptTouchEvent(event);
        }
        if (needScroll) {
            if (y - downY > 0) {
                return needUpScroll;
            } else {
                // A move with no vertical change (difference 0) lands here too.
                return needDownScroll;
            }
        } else {
            return false;
        }
    }

    public void setNeedScroll(boolean needScroll){
        this.needScroll = needScroll;
    }

    public void setNeedUpScroll(boolean needUpScroll){
        this.needUpScroll = needUpScroll;
    }

    public void setNeedDownScroll(boolean needDownScroll){
        this.needDownScroll = needDownScroll;
    }

    protected CustomRecyclerView() {
        super(null);
    }

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
