package com.example.common.utils;

import com.example.common.http.Base64Helper;

/**
 * Base64 编码
 */
public class Base64Util {

    public static String encode(byte[] data) {
        return Base64Helper.encode(data);
    }
}
