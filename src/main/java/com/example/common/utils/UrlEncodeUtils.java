/*
 * Encodes and decodes strings in application/x-www-form-urlencoded form with UTF-8 via URLEncoder
 * and URLDecoder; any exception is printed and the result falls back to an empty string.
 */
package com.example.common.utils;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class UrlEncodeUtils {

    public static String enCodeStr_Atlantis(String str) {
        String result = "";
        try {
            result = URLEncoder.encode(str, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String deCodeStr(String str) {
        String result = "";
        try {
            result = URLDecoder.decode(str, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
