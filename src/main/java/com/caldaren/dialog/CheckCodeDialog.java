/*
 * Captcha dialog that loads the verification page from the configured API host in a web view and
 * registers a CheckCodeJsBridge under JS_NAME. The bridge's first callback forwards the result to
 * the listener. The second resizes the web view to the size the page reports.
 */
package com.caldaren.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.common.global.ConfigKeys;
import com.example.common.global.Latte;
import com.example.common.interf.OnGetDataListener;
import com.example.common.utils.ScreenUtils;
import com.caldaren.R;
import com.caldaren.login.CheckCodeJsBridge;

/**
 * 图形验证码弹窗：网页验证通过后经 CheckCodeJsBridge.getData 回传 JSON {code, randstr, ticket}
 * （code 2 为用户关闭）。验证页由接口域名下的 R.string.TENCENT_CAPTCHA 路径提供。
 */
public class CheckCodeDialog extends Dialog {

    /**
     * Name under which the page's script reaches the bridge object.
     */
    public static final String JS_NAME = "jsBridge";
    private OnGetDataListener onGetDataListener;
    private WebView webView;

    public CheckCodeDialog(Context context) {
        super(context, R.style.Dialog);
    }

    public void setOnGetDataListener(OnGetDataListener onGetDataListener) {
        this.onGetDataListener = onGetDataListener;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_code_dialog_layout);
        webView = findViewById(R.id.ckWebview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new CheckCodeJsBridge(webView, data -> {
            // The listener is read when the result arrives, so it may be set after show but must
            // be set before the user finishes the check.
            if (onGetDataListener != null) {
                onGetDataListener.onGetData(data);
            }
        }, info -> {
            //验证视图尺寸 {"sdkView":{"width":..,"height":..}}，单位 dp
            JSONObject sdkView = JSON.parseObject((String) info).getJSONObject("sdkView");
            // Reusing the current layout params keeps their other fields, and setLayoutParams
            // makes the new width and height take effect.
            ViewGroup.LayoutParams params = webView.getLayoutParams();
            params.width = ScreenUtils.dip2px(getContext(), sdkView.getIntValue("width"));
            params.height = ScreenUtils.dip2px(getContext(), sdkView.getIntValue("height"));
            webView.setLayoutParams(params);
        }), JS_NAME);
        // JavaScript and the bridge are set up before loadUrl, so the first page load already sees
        // jsBridge.
        String host = Latte.getConfiguration(ConfigKeys.NATIVE_API_HOST);
        webView.loadUrl(host + getContext().getString(R.string.TENCENT_CAPTCHA));
    }

}
