/*
 * Rotates an arrow ImageView to 180° or back to 0° over 200 ms, through one shared instance.
 */
package com.example.common.utils;

import android.widget.ImageView;

/**
 * 箭头旋转动画
 */
public class AnimUtil {

    private static final AnimUtil INSTANCE = new AnimUtil();

    public static AnimUtil getInstance() {
        return INSTANCE;
    }

    /**
     * @param state 0 展开（转到 180°），1 收起（回到初始 0°）
     */
    public void rotate(ImageView view, int state) {
        // The rotation is absolute, so calling with the same state twice does nothing. Any state
        // other than 0 turns the arrow back to 0°.
        view.animate().rotation(state == 0 ? 180f : 0f).setDuration(200).start();
    }
}
