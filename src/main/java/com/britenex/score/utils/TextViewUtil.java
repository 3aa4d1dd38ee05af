/*
 * Helpers for putting text into TextViews. The three-argument setText turns the text into HTML
 * with inline images and replaces its link spans with MyURLSpan. The other methods build an HTML
 * notice for an issue, parse an int after dropping one leading zero, and set plain text with null
 * checks.
 */
package com.britenex.score.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.common.LogUtils;
import com.example.common.utils.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

public class TextViewUtil {
    public static ExpressionParser4Html expression = new  ExpressionParser4Html();
    /**
     * Null text leaves the view's current text as it is.
     */
    public static void setText(TextView tv, String text, Context context) {
        if (text==null){
            return;
        }
        // Newlines become <br> first because Html.fromHtml treats a plain line break as ordinary
        // whitespace.
        String finalText = expression.dealExpression(context, text.replaceAll("\n", "<br>"), 0);
        Html.ImageGetter getter = source -> {
            // Each img source is read as a drawable resource id, so a non-numeric source makes
            // parseInt throw. Every image is drawn as a 19dp square whatever its own size.
            int id = Integer.parseInt(source);
            Drawable drawable = context.getResources().getDrawable(id);
            drawable.setBounds(0, 0, ScreenUtils.dip2px(context, 19), ScreenUtils.dip2px(context, 19));
            return drawable;
        };
        Spanned text1 = Html.fromHtml(finalText, getter, null);
        LogUtils.d("AAA","text1:"+text1);
        tv.setText(text1);
        // The text is read back from the view so the spans are changed on what the view actually
        // holds. If that is not Spannable, the URLSpans stay as Html.fromHtml made them.
        CharSequence text2 = tv.getText();
        if (text2 instanceof Spannable) {
            int end = text2.length();
            Spannable spannable = (Spannable) text2;
            URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
            // The builder copies the existing spans, so each URLSpan is replaced by a MyURLSpan
            // over the same range.
            SpannableStringBuilder ssb = new SpannableStringBuilder(text2);
            for(URLSpan urlSpan : urlSpans) {
                MyURLSpan myURLSpan = new MyURLSpan(urlSpan.getURL(),context);
                // SPAN_EXCLUSIVE_INCLUSIVE lets the span grow with text inserted at its end but
                // not at its start.
                ssb.setSpan(myURLSpan, spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ssb.removeSpan(urlSpan);
            }
            tv.setText(ssb);
        }
    }

    /**
     * Returns a copy of the text with every URLSpan replaced by a click handler from
     * setLinkClickable.
     */
    private static CharSequence getClickableHtml(Context context,Spanned spannedString) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(spannedString);
        URLSpan[] spans = ssb.getSpans(0, spannedString.length(), URLSpan.class);
        for (URLSpan span : spans) {
            setLinkClickable(context,ssb, span);
        }
        return ssb;
    }

    /**
     * The ClickableSpan reuses the URL span's start, end and flags, so the linked text does not
     * change. On click it records an analytics event and opens the URL through the router path,
     * passing it under url_key.
     */
    private static void setLinkClickable(Context context,final SpannableStringBuilder ssb,final URLSpan urlSpan) {
        int start = ssb.getSpanStart(urlSpan);
        int end = ssb.getSpanEnd(urlSpan);
        int flags = ssb.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //点击事件
                MobclickAgent.onEvent(context,"直播间连接");
                ARouter.getInstance().build("/main/H5NoTitleHtml")
                        .withString("url_key", urlSpan.getURL())
                        .navigation();
            }
        };
        ssb.setSpan(clickableSpan, start, end, flags);
        ssb.removeSpan(urlSpan);
    }


    public static void setTextStr(TextView view , String content){
        view.setText(content);
    }

    /**
     * Returns HTML with the issue wrapped in a font color tag, for rendering through
     * Html.fromHtml.
     */
    public static String setIssueEndString(String issue) {
        return "第<font color='#e26b1b'>" + issue + "期</font>已截止,请注意投注期号!";
    }

    /**
     * Strips at most one leading zero and parses the rest, giving 0 for empty, null or unparsable
     * input. For example "07" gives 7, while "0" leaves an empty string, so parseInt fails and 0
     * is returned.
     */
    public static int formatStr(String str) {
        if (TextUtils.isEmpty(str)) return 0;
        int intVaule = 0;
        String intStr = str.startsWith("0") ? str.substring(1) : str;
        try {
            intVaule = Integer.parseInt(intStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intVaule;
    }

    /**
     * A null view is ignored, and null or empty content clears the view.
     */
    public static void setText(TextView view, String content) {
        if (view != null) {
            if (TextUtils.isEmpty(content)) {
                view.setText("");
            } else  {
                view.setText(content);
            }
        }
    }
}
