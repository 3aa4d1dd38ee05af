/*
 * Turns any key string into its MD5 digest using MD5Utils.
 */
package com.example.common.utils;

/**
 * 缓存键：把任意长的字符串变成固定长度的键
 */
public class KeyUtils {

    public static String encode(String key) {
        return MD5Utils.md5(key);
    }
}
