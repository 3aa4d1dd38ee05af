/*
 * Reads background colours, border colours and widths, corner radii and shadow settings from a
 * styleable array. It uses index offsets from two base indexes passed in by the view. From these
 * it builds a state-list background of rounded rectangles and sets the view's elevation as a
 * shadow. States use index 0 for normal, 1 pressed, 2 selected and 3 disabled. A state whose
 * colour is transparent or whose width is 0 falls back to the normal value. The shadow setters
 * re-apply the shadow straight away.
 */
package com.example.common.view.widget_helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

/**
 * RTextView / RLinearLayout 的背景（各状态颜色、边框、圆角）与阴影。
 * 属性下标按各 styleable 数组取（RTextView 与 RLinearLayout 的数组顺序相同）。
 */
public class RBaseHelper<T extends View> {

    protected final T mView;
    /**
     * Ordered normal, pressed, selected, disabled; mBorderColors and mBorderWidths use the same
     * order.
     */
    private final int[] mBgColors = new int[4];
    private final int[] mBorderColors = new int[4];
    private final int[] mBorderWidths = new int[4];
    /**
     * Two floats per corner, in the top-left, top-right, bottom-right, bottom-left order that
     * GradientDrawable.setCornerRadii expects.
     */
    private final float[] mRadii = new float[8];
    private int mShadowColor;
    private float mShadowRadius;

    /**
     * @param first 属性数组中 background_normal 的下标（其后依次为 pressed/selected/unable、border_color_*、
     *              border_dash_gap/width、border_width_*、corner_radius(_bl/_br/_tl/_tr)）
     * @param shadow 属性数组中 shadow_color 的下标（其后 dx、dy、radius）
     */
    public RBaseHelper(Context context, AttributeSet attrs, T view, int[] styleable, int first, int shadow) {
        mView = view;
        TypedArray a = context.obtainStyledAttributes(attrs, styleable);
        for (int i = 0; i < 4; i++) {
            mBgColors[i] = a.getColor(first + i, Color.TRANSPARENT);
            // Border colours are read at offsets 4 to 7. Offsets 8 and 9 are skipped, and widths
            // start at offset 10.
            mBorderColors[i] = a.getColor(first + 4 + i, Color.TRANSPARENT);
            mBorderWidths[i] = a.getDimensionPixelSize(first + 10 + i, 0);
        }
        float radius = a.getDimension(first + 14, 0);
        // Each corner defaults to the general radius. Example: radius 8 with tl set to 0 gives
        // {0,0,8,8,8,8,8,8}.
        float bl = a.getDimension(first + 15, radius), br = a.getDimension(first + 16, radius);
        float tl = a.getDimension(first + 17, radius), tr = a.getDimension(first + 18, radius);
        float[] corners = {tl, tl, tr, tr, br, br, bl, bl};
        System.arraycopy(corners, 0, mRadii, 0, 8);
        mShadowColor = a.getColor(shadow, Color.TRANSPARENT);
        // Only the colour at shadow and the radius at shadow+3 are read; offsets +1 and +2 are
        // not.
        mShadowRadius = a.getDimension(shadow + 3, 0);
        // The view's own background is replaced only when one of the four background colours, the
        // first border colour or the corner radius is set. Border widths alone do not trigger it.
        boolean hasBackground = a.hasValue(first) || a.hasValue(first + 1) || a.hasValue(first + 2)
                || a.hasValue(first + 3) || a.hasValue(first + 4) || a.hasValue(first + 14);
        a.recycle();
        if (hasBackground) {
            applyBackground();
        }
        // The shadow is applied only for a non-transparent colour; applyShadow also requires a
        // positive radius.
        if (mShadowColor != Color.TRANSPARENT) {
            applyShadow();
        }
    }

    private GradientDrawable shape(int state) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(mRadii);
        // Transparent is treated as unset, so a state given an explicitly transparent colour shows
        // the normal colour.
        drawable.setColor(mBgColors[state] != Color.TRANSPARENT ? mBgColors[state] : mBgColors[0]);
        int width = mBorderWidths[state] != 0 ? mBorderWidths[state] : mBorderWidths[0];
        int color = mBorderColors[state] != Color.TRANSPARENT ? mBorderColors[state] : mBorderColors[0];
        // With no positive width, no stroke is drawn at all.
        if (width > 0) {
            drawable.setStroke(width, color);
        }
        return drawable;
    }

    private void applyBackground() {
        StateListDrawable states = new StateListDrawable();
        // StateListDrawable uses the first matching entry, so order matters. Disabled wins over
        // pressed, pressed wins over selected, and the empty set must come last as the catch-all.
        states.addState(new int[]{-android.R.attr.state_enabled}, shape(3));
        states.addState(new int[]{android.R.attr.state_pressed}, shape(1));
        states.addState(new int[]{android.R.attr.state_selected}, shape(2));
        states.addState(new int[]{}, shape(0));
        mView.setBackground(states);
    }

    private void applyShadow() {
        // Lets the setters remove the shadow by passing a transparent colour or a radius of 0 or
        // less.
        if (mShadowColor == Color.TRANSPARENT || mShadowRadius <= 0) {
            mView.setElevation(0);
            return;
        }
        // The elevation equals the shadow radius in pixels.
        mView.setElevation(mShadowRadius);
        // Shadow colours can only be set on API 28 and above; earlier versions keep the system
        // shadow colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mView.setOutlineAmbientShadowColor(mShadowColor);
            mView.setOutlineSpotShadowColor(mShadowColor);
        }
    }

    /**
     * Returns this so calls can be chained; the shadow is updated at once.
     */
    public RBaseHelper<T> setShadowColor(int color) {
        mShadowColor = color;
        applyShadow();
        return this;
    }

    public RBaseHelper<T> setShadowRadius(float radius) {
        mShadowRadius = radius;
        applyShadow();
        return this;
    }
}
