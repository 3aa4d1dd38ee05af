/*
 * Passes its attributes, the RLinearLayout styleable and its background_normal and shadow_color
 * indexes to one RBaseHelper built in the constructor; getHelper hands that same instance to
 * callers.
 */
package com.example.common.view.widget_helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.britenex.common.R;

/**
 * 可在布局里设置各状态背景、边框、圆角和阴影的 LinearLayout
 */
public class RLinearLayout extends LinearLayout {

    private final RBaseHelper<RLinearLayout> mHelper;

    public RLinearLayout(Context context) {
        // Delegates with null attributes, so the helper is still created for a view built in code.
        this(context, null);
    }

    public RLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new RBaseHelper<>(context, attrs, this, R.styleable.RLinearLayout,
                R.styleable.RLinearLayout_background_normal, R.styleable.RLinearLayout_shadow_color);
    }

    public RBaseHelper<RLinearLayout> getHelper() {
        return mHelper;
    }
}
