/*
 * Returns text in which numbers, decimals and trailing percent signs included, carry a given
 * color.
 */
package com.caldaren.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文字中的数字（含小数、百分号）用指定颜色显示。
 */
public class HighlightTextUtils {

    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?%?");

    public static CharSequence highlight(String text, int color) {
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = NUMBER.matcher(text);
        while (matcher.find()) {
            // Each match needs its own span object, since setting one instance again would move
            // it. In "won 66.7% of 12" both "66.7%" and "12" are colored.
            spannable.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
