/*
 * Reuses the pay page's web view setup and overrides loadPage, which that class's onCreate calls
 * last. It clears the title and opens the path extra with the general HealderUtils.setHeader
 * headers.
 */
package com.caldaren.activity;

import android.content.Intent;

import com.britenex.webviewlib.utils.HealderUtils;
import com.example.common.LogUtils;

/**
 * 打开 H5 传来的地址(AndroidJs.access2Tv, ARouter /main/BrowserActivity, extra path), 与支付页同一个页面外壳.
 */
public class BrowserActivity extends H54PayHtml {

    @Override
    protected void loadPage(Intent intent) {
        setTitleInfo("");
        String path = intent.getStringExtra("path");
        LogUtils.d(TAG, "load:" + path);
        webView.loadUrl(path, HealderUtils.setHeader());
    }
}
