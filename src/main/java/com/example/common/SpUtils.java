/*
 * Reads and writes one private SharedPreferences file, common_sp, through static helpers. Every
 * overload without a Context opens the file through Latte's application context, so Latte must be
 * configured before those are used.
 */
package com.example.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.common.global.Latte;

/**
 * SharedPreferences（Latte 的 Application）
 */
public class SpUtils {

    private static final String SP_NAME = "common_sp";

    private static SharedPreferences sp() {
        return sp(Latte.getApplicationContext());
    }

    /**
     * Accepts any Context; the returned preferences are the same named file for the whole app.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, returning no
        // success flag.
        sp().edit().putString(key, value).apply();
    }

    /**
     * 删除一项
     */
    public static void remoteString(String key) {
        sp().edit().remove(key).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        // Reading a key stored with a different type throws ClassCastException, so each key must
        // keep one type.
        return sp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static long getLong(String key) {
        return sp().getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }
}
