/*
 * Fallback command handler for the JavaScript bridge: match accepts every code, and handle acts on
 * it. match stores the code in a field that handle then switches on, so the two must be called in
 * that order for the same command, as AndroidJs does. Unknown codes make handle return false.
 */
package com.britenex.webviewlib;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.common.base.BaseActivity;
import com.tencent.smtt.sdk.WebView;

public class DefaultMethod implements IMethod {
    public static final String TAG = "DefaultMethod";

    private Activity mActivity;
    private WebView mWebView;
    /**
     * Last code given to match; handle reads it.
     */
    private int method;

    public DefaultMethod(Activity activity, WebView webView) {
        this.mActivity = activity;
        this.mWebView = webView;
    }

    /**
     * Without an activity, only the page-load case does anything; title, login and close skip
     * their work but still report success.
     */
    public DefaultMethod(WebView webView) {
        this.mWebView = webView;
    }


    @Override
    public boolean match(int method) {
        this.method = method;
        return true;
    }

    @Override
    public boolean handle(String data) {
        switch (method) {
            case WebViewHelper.LOAD_NEW_URL: // load page
                mWebView.loadUrl(data);
                break;
            case WebViewHelper.SET_TITLE_METHOD: // set title
                if (mActivity != null) {
                    if (mActivity instanceof BaseActivity) {
                        ((BaseActivity) mActivity).setTitleInfo(data);
                    }
                }
                break;
            case WebViewHelper.GOTO_LOGIN: // open login
                if (mActivity != null) {
                    ARouter.getInstance().build("/main/NewLoginActivity").navigation();
                }
                break;
            case 5: // close page
                if (mActivity != null) {
                    // Closing happens only when data is shorter than 100 characters; longer data
                    // leaves the page open, yet the call still returns true.
                    if (data.length() < 100) {
                        mActivity.finish();
                    }
                }
                break;
            default:
                return false;
        }
        return true;
    }
}
