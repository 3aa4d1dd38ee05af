/*
 * Exposes two JavaScript-callable methods on a WebView and forwards each string the page passes to
 * one of two listeners, delivering it on the view's UI thread.
 */
package com.caldaren.login;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.example.common.interf.OnGetDataListener;

public class CheckCodeJsBridge {
    private OnGetDataListener dataListener;
    private OnGetDataListener sdkViewListener;
    private WebView webView;

    public CheckCodeJsBridge(WebView webView, OnGetDataListener dataListener, OnGetDataListener sdkViewListener) {
        this.webView = webView;
        this.dataListener = dataListener;
        this.sdkViewListener = sdkViewListener;
    }

    /**
     * WebView runs page-script calls on a background thread, so posting to the view moves the
     * listener call onto the UI thread.
     */
    @JavascriptInterface
    public void getData(final String data){
        webView.post(new Runnable() {
            @Override
            public void run() {
                dataListener.onGetData(data);
            }
        });
    }

    @JavascriptInterface
    public void getSdkView(final String info){
        webView.post(new Runnable() {
            @Override
            public void run() {
                sdkViewListener.onGetData(info);
            }
        });
    }
}
