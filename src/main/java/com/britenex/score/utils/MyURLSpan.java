/*
 * Clickable text span that answers every tap with a short fixed toast using the context given at
 * construction; the stored URL is not opened.
 */
package com.britenex.score.utils;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

public class MyURLSpan extends ClickableSpan {

    private String mUrl;
    private Context mContext;


    MyURLSpan(String url, Context context) {
        mContext = context;
        mUrl = url;
    }

    @Override
    public void onClick(View widget) {
        Toast.makeText(mContext,"跳转网页",Toast.LENGTH_SHORT).show();
    }
}
