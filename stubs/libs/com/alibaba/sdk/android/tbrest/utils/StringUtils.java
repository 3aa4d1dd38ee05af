// Stand-in for tbrest's StringUtils (com.alibaba.sdk.android.tbrest.utils), written for this app.
package com.alibaba.sdk.android.tbrest.utils;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** True when the string has a character other than whitespace. */
    public static boolean isNotBlank(String str) {
        return str != null && str.trim().length() > 0;
    }
}
