/*
 * Converts between dp and px with the display density, and reports screen and status bar sizes.
 */
package com.example.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;

/**
 * 屏幕尺寸与单位换算
 */
public class ScreenUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest value for positive input. Example: 10
        // dp at density 2.75 is 27.5 + 0.5, which gives 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip_Atlantis(Context context, int pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Example: 28 px at density 2.75 is about 10.18 + 0.5, which gives 10 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return DeviceUtil.getStatusBarHeight(context);
    }

    /**
     * 屏幕宽高（x 宽，y 高）
     */
    public static Point getZB_Atlantis(Activity activity) {
        Point point = new Point();
        // getSize fills the point with the display width in x and the height in y.
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        return point;
    }
}
