/*
 * Static helpers for window flags, status bar text colour, WebView localStorage, view selection,
 * the clipboard, connectivity, installed-package checks, a match page URL and calendar labels. The
 * date helpers share isToday, which compares the year and day-of-year with the current time.
 */
package com.example.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.common.global.ConfigKeys;
import com.example.common.global.Latte;
import com.tencent.smtt.sdk.WebView;

import java.util.Calendar;

/**
 * 通用工具
 */
public class CommonUtils {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, starting with Sunday.
     */
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 全屏（隐藏状态栏）
     */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 状态栏文字颜色
     *
     * @param dark true 深色文字（浅色状态栏）
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        // Read-modify-write, so only the light-status-bar bit changes and the other visibility
        // flags are kept.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * 写入 H5 的 localStorage
     */
    public static void setWebLocalStorage(WebView webView, String key, String value) {
        // Both values sit inside single quotes in the script. escapeJs stops quotes, backslashes
        // and newlines from ending the string early.
        String script = "window.localStorage.setItem('" + escapeJs(key) + "','" + escapeJs(value) + "');";
        webView.evaluateJavascript(script, null);
    }

    private static String escapeJs(String s) {
        // Backslashes must be doubled first; otherwise the backslashes added for quotes would be
        // doubled again. Example: it's becomes it\'s. Null becomes an empty string.
        return s == null ? "" : s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n");
    }

    /**
     * 选中第 index 个，其余取消选中
     */
    public static void selectTagView(int index, View... views) {
        // Null entries are skipped. An index outside the array deselects every view.
        for (int i = 0; i < views.length; i++) {
            if (views[i] != null) {
                views[i].setSelected(i == index);
            }
        }
    }

    /**
     * 复制到剪贴板
     */
    public static void copyText(String text) {
        // Uses the application context from Latte, so no Context argument is needed.
        ClipboardManager cm = (ClipboardManager) Latte.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * 比赛详情（赛况）页地址
     *
     * @param time 比赛时间（毫秒）
     * @param id   比赛 id（yiqiuid）
     */
    public static String getSituationUrl(long time, int id) {
        // Plain concatenation: host + "live2/game/info?yiqiuid=123&time=456" for id 123 and time
        // 456.
        return Latte.getConfiguration(ConfigKeys.NATIVE_API_HOST) + "live2/game/info?yiqiuid=" + id + "&time=" + time;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // Null when there is no active network, which is reported as unavailable.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 补零到两位：5 -> "05"
     */
    public static String tranIntToStringData(int value) {
        // Values 0 to 9 get a leading zero; 10 and above are returned unchanged.
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public static boolean isToday(Calendar calendar) {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * @param dayOfWeek Calendar.DAY_OF_WEEK（1 = 周日）
     */
    public static String getWeek(int dayOfWeek) {
        // Adding 7 before the modulo maps 1 to 7 onto 0 to 6: 1 gives Sunday, 7 gives Saturday.
        return WEEKS[(dayOfWeek - 1 + 7) % 7];
    }

    /**
     * 昨天 / 今天 / 明天，其他日期为空
     */
    public static String getTimeInfo(Calendar calendar) {
        // Works on a clone so the caller's calendar is never changed.
        Calendar day = (Calendar) calendar.clone();
        for (int offset = -1; offset <= 1; offset++) {
            day.setTimeInMillis(calendar.getTimeInMillis());
            // Shifts the date by -offset and tests whether it lands on today. Example: a date from
            // yesterday, at offset -1, moves forward one day to today, so it is labelled
            // yesterday.
            day.add(Calendar.DAY_OF_YEAR, -offset);
            if (isToday(day)) {
                return offset == -1 ? "昨天" : offset == 0 ? "今天" : "明天";
            }
        }
        return "";
    }

    /**
     * 弹框宽度为屏幕宽度的 ratio 倍
     */
    public static void setDialogWidth(Context context, double ratio, Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Example: ratio 0.8 on a 1080 px wide screen gives 864 px; the cast truncates any
            // fraction.
            lp.width = (int) (ScreenUtils.getScreenWidth(context) * ratio);
            window.setAttributes(lp);
        }
    }
}
