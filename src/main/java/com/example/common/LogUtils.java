/*
 * Thin wrappers over android.util.Log, plus a helper that names a few frames up the call stack.
 */
package com.example.common;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * @return 调用者所在的几层调用栈（类.方法:行），用于定位是谁调用的
     */
    public static String getStackTraceSampleInfo() {
        StackTraceElement[] elements = new Throwable().getStackTrace();
        StringBuilder builder = new StringBuilder();
        // Frame 0 is this method and 1 its direct caller, so up to four frames, indexes 2 to 5,
        // are joined as class.method:line with spaces.
        for (int i = 2; i < elements.length && i < 6; i++) {
            StackTraceElement e = elements[i];
            builder.append(e.getClassName()).append('.').append(e.getMethodName())
                    .append(':').append(e.getLineNumber()).append(' ');
        }
        return builder.toString().trim();
    }
}
