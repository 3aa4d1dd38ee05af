/*
 * Builds an RBaseHelper for background, border and shadow, as the other widgets do, then reads the
 * text_color_* attributes itself and, when a normal colour is given, turns the four of them into a
 * ColorStateList.
 */
package com.example.common.view.widget_helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.britenex.common.R;

/**
 * 可在布局里设置各状态背景、边框、圆角、阴影和文字颜色的 TextView
 */
public class RTextView extends AppCompatTextView {

    private final RBaseHelper<RTextView> mHelper;

    public RTextView(Context context) {
        this(context, null);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new RBaseHelper<>(context, attrs, this, R.styleable.RTextView,
                R.styleable.RTextView_background_normal, R.styleable.RTextView_shadow_color);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RTextView);
        // Without text_color_normal the TextView keeps its own text colours; when it is present,
        // any of the other three states that is missing falls back to the normal colour.
        if (a.hasValue(R.styleable.RTextView_text_color_normal)) {
            int normal = a.getColor(R.styleable.RTextView_text_color_normal, getCurrentTextColor());
            int pressed = a.getColor(R.styleable.RTextView_text_color_pressed, normal);
            int selected = a.getColor(R.styleable.RTextView_text_color_selected, normal);
            int unable = a.getColor(R.styleable.RTextView_text_color_unable, normal);
            // ColorStateList takes the first row that matches, so disabled wins over pressed and
            // pressed wins over selected, and the empty last row matches every other state.
            setTextColor(new ColorStateList(new int[][]{{-android.R.attr.state_enabled},
                    {android.R.attr.state_pressed}, {android.R.attr.state_selected}, {}},
                    new int[]{unable, pressed, selected, normal}));
        }
        a.recycle();
    }

    public RBaseHelper<RTextView> getHelper() {
        return mHelper;
    }
}
