/*
 * Draws three dots whose sizes pulse one after another. One ValueAnimator, repeating forever,
 * writes its 0-to-1 progress into mFraction and redraws; onDraw turns that into each dot's radius.
 * show makes the view visible and creates the animator on first use, starting it if needed. hide
 * and detaching from the window cancel it. Colour and minimum size come from styled attributes,
 * with white and 0 as defaults.
 */
package com.example.common.view.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.britenex.common.R;

/**
 * 加载动画：三个依次缩放的圆点（颜色 indicatorColor）。show() 显示并开始动画，hide() 隐藏。
 */
public class AVLoadingIndicatorView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    /**
     * Animation progress from 0 to 1, updated on each animator frame.
     */
    private float mFraction;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AVLoadingIndicatorView, defStyleAttr,
                R.style.AVLoadingIndicatorView);
        // White when the attribute is not set in the layout or the default style.
        mPaint.setColor(a.getColor(R.styleable.AVLoadingIndicatorView_indicatorColor, Color.WHITE));
        setMinimumWidth(a.getDimensionPixelSize(R.styleable.AVLoadingIndicatorView_minWidth, 0));
        setMinimumHeight(a.getDimensionPixelSize(R.styleable.AVLoadingIndicatorView_minHeight, 0));
        // Returning the TypedArray to its pool is required after reading.
        a.recycle();
    }

    public void show() {
        setVisibility(VISIBLE);
        // Created once and reused across later show/hide cycles.
        if (mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0f, 1f);
            mAnimator.setDuration(750);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.addUpdateListener(animation -> {
                mFraction = (float) animation.getAnimatedValue();
                invalidate();
            });
        }
        // Stops a second show call from restarting a running animation at 0.
        if (!mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    public void hide() {
        if (mAnimator != null) {
            // Cancel stops frame updates. mFraction keeps its last value, and the next start
            // begins again from 0.
            mAnimator.cancel();
        }
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the update listener from invalidating a view that is no longer attached.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The inner width is split into six slots, and each dot is centred on a pair of them.
        // Example: w 120 and h 40 give min(20, 20) * 0.8, a radius of 16.
        float radius = Math.min(w / 6f, h / 2f) * 0.8f;
        float cy = getPaddingTop() + h / 2f;
        for (int i = 0; i < 3; i++) {
            // Each dot is a third of a cycle behind the previous one.
            float phase = (mFraction + i / 3f) % 1f;
            // A triangle wave: phase 0 gives scale 1, 0.5 gives 0.4, and 1 gives 1 again. Example:
            // at mFraction 0.25, dot 0 has phase 0.25 and scale 0.4 + 0.6 * 0.5 = 0.7.
            float scale = 0.4f + 0.6f * Math.abs(1f - 2f * phase);
            // Centres fall at w/6, w/2 and 5w/6 from the left padding.
            float cx = getPaddingLeft() + w / 6f * (2 * i + 1);
            canvas.drawCircle(cx, cy, radius * scale, mPaint);
        }
    }
}
