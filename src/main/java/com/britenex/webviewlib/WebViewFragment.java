/*
 * Owns a WebView from its own layout rather than the shared one. onViewCreated reads the
 * arguments, applies the helper's settings and JS bridge, installs a client and loads the URL with
 * extra headers. onPause and onResume together decide whether to reload, and onDestroyView
 * destroys the view.
 */
package com.britenex.webviewlib;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.britenex.webviewlib.utils.HealderUtils;
import com.example.common.LogUtils;
import com.example.common.base.BaseFragment;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 嵌在页面里的 H5: 参数 url_key(地址), isRefresh(回到前台时重新加载), isShowLoading(加载时显示 loading)
 */
public class WebViewFragment extends BaseFragment {

    public static final String URL_KEY = "url_key";
    public static final String SHOW_LOADING_KEY = "isShowLoading";
    private WebView mWebView;
    private String mUrl;
    private boolean isRefresh;
    private boolean isShowLoading;
    private boolean isPaused;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments act as an empty bundle, so the URL is null and both flags are false.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mUrl = args.getString(URL_KEY);
        // The refresh flag is read under H5Commond.USER_AUTO_REFRESH, not under a key declared in
        // this class.
        isRefresh = args.getBoolean(H5Commond.USER_AUTO_REFRESH, false);
        isShowLoading = args.getBoolean(SHOW_LOADING_KEY, false);
        mWebView = view.findViewById(R.id.web_view);
        WebViewHelper.initSettings(requireContext(), mWebView);
        WebViewHelper.initJs(mWebView).addMethod(new DefaultMethod(requireActivity(), mWebView));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Each navigation goes to the shared helper, and its answer decides whether the
                // WebView loads the URL itself.
                return WebViewHelper.getInstance(requireActivity()).shouldOverrideUrlLoading(requireActivity(), webView, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // getView() is null once the view is gone, so a late callback never touches the
                // loading UI.
                if (isShowLoading && getView() != null) {
                    onLoading();
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (isShowLoading && getView() != null) {
                    onLoadComplete();
                }
            }
        });
        LogUtils.d(TAG, "WebViewFragment load:" + mUrl);
        mWebView.loadUrl(mUrl, HealderUtils.setHeader());
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isPaused tells a return from the background apart from the first resume: the first
        // onResume sees false and does not reload, so the page loads only once at start.
        if (isPaused && isRefresh && mWebView != null) {
            mWebView.reload();
        }
        isPaused = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This WebView belongs to the fragment's view and is destroyed with it, unlike the
        // activity's shared instance.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }
}
