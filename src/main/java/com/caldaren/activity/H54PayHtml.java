/*
 * Web page screen. onCreate sets the title and web view, installs a client that keeps http and
 * https pages inside and hands other schemes to the system, then calls the overridable loadPage
 * hook. The default hook loads the url_key extra with payment headers, and subclasses replace only
 * that step.
 */
package com.caldaren.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.britenex.webviewlib.WebViewHelper;
import com.britenex.webviewlib.utils.HealderUtils;
import com.caldaren.R;
import com.caldaren.base.BaseBusinessActivity;
import com.example.common.LogUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 充值/支付的 H5 页面(ARouter /main/H54PayHtml, extra url_key): 只显示服务端的支付页,
 * 页面里跳转的 weixin:/alipay: 等非 http 地址交给系统打开.
 */
public class H54PayHtml extends BaseBusinessActivity {

    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place when the base class's
        // setup runs.
        isFullScreen = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_4_pay);
        setTitleInfo(getString(R.string.pay_title));
        webView = findViewById(R.id.web_view);
        WebViewHelper.initSettings(this, webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view load http and https itself. Other schemes,
                // such as weixin:, go to an ACTION_VIEW intent. If no app handles one, it is only
                // logged, and returning true still stops the web view from trying to load it.
                if (url.startsWith("http")) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    LogUtils.e(TAG, "no app for " + url);
                }
                return true;
            }
        });
        loadPage(getIntent());
    }

    protected void loadPage(Intent intent) {
        String url = intent.getStringExtra("url_key");
        LogUtils.d(TAG, "load:" + url);
        webView.loadUrl(url, HealderUtils.setHeader_for_pay(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }
}
