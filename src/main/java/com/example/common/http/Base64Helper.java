/*
 * Base64 text conversion; encode output has no line breaks, and decode(encode(x)) returns the same
 * bytes.
 */
package com.example.common.http;

import android.util.Base64;

/**
 * Base64 编解码（不换行）
 */
public class Base64Helper {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String str) {
        return Base64.decode(str, Base64.DEFAULT);
    }
}
