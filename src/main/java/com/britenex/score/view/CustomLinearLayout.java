package com.britenex.score.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.common.utils.ScreenUtils;

/**
 * 将子view由于weight属性导致被“伸展”的宽度变回wrap_content时的宽度
 * 在重新布局时调用updateLayout方法
 */
public class CustomLinearLayout extends LinearLayout {
    private int totalWidth;
    private int widthSize;
    private int otherWidth;

    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top,
                            int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after super so it uses the widths from the latest measure pass. Setting layout
        // params requests another layout, so they are set only when the width changes.
        updateLayout();
    }

    /**
     * Needs at least one child, because getChildAt(0) is dereferenced. When the children overflow,
     * the first child gets what the others leave. For example, a 300px inner width with children
     * of 200, 80 and 40 overflows at 320. At a density of 2, the others take 84+44=128, so the
     * first child gets 172.
     */
    public void updateLayout() {
        View v = getChildAt(0);
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (totalWidth > widthSize) {
            if (lp.width != widthSize - otherWidth) {
                lp.width = widthSize - otherWidth;
                v.setLayoutParams(lp);
            }
        } else if (lp.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            v.setLayoutParams(lp);
        }
        this.invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Available width inside the padding.
        widthSize = this.getMeasuredWidth() - this.getPaddingLeft() - this.getPaddingRight();
        totalWidth = 0;
        otherWidth = 0;
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            // The first child counts with its wrap width, also while updateLayout caps it;
            // measureChild below then gives it the width it is laid out with.
            if (i == 0) {
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
                totalWidth += child.getMeasuredWidth();
            }
            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int width = child.getMeasuredWidth();
            // The first child and zero-width children are left out, and each other child adds a
            // 2dp gap.
            if (i > 0 && width > 0) {
                otherWidth += width + ScreenUtils.dip2px(getContext(), 2);
            }
            if (i > 0) {
                totalWidth += width;
            }
        }
    }

}
