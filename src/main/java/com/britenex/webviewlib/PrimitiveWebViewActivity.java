/*
 * Full-screen activity that loads one URL, passed as an intent extra, into a WebView under an
 * optional title bar. onCreate enters full-screen, inflates the layout, runs initTitle to find the
 * shared title views, then shows or hides the bar by whether a title extra exists before
 * configuring the WebView and loading the page.
 */
package com.britenex.webviewlib;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.common.LogUtils;
import com.example.common.utils.CommonUtils;

public class PrimitiveWebViewActivity extends AppCompatActivity {

    /**
     * Intent extra keys for the page address and the optional title text.
     */
    public static final String URL_KEY = "url_key";
    public static final String TITLE_KEY = "title_key";
    private WebView mWebView;
    private String mUrl;
    private TextView mTitleTv;
    private View mAppTitleLayout;
    private ImageView mBackIv;
    private TextView mTitleRightTv;
    private ImageView mTitleRightIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView; initTitle must follow the inflation because its lookups
        // search the inflated layout.
        CommonUtils.setFullScreen(this);
        setContentView(R.layout.activity_primitive_web_view);
        //初始化Title
        initTitle();
        mWebView = findViewById(R.id.web_view);

        mUrl = getIntent().getStringExtra(URL_KEY);
        String title = getIntent().getStringExtra(TITLE_KEY);
        // A missing or empty title hides the whole bar; otherwise the status bar switches to the
        // light variant and the title shows at the default size 18.
        if (TextUtils.isEmpty(title)){
            setTitleLayoutVisibility(View.GONE);
        }else {
            CommonUtils.setAndroidNativeLightStatusBar(this,true);
            setTitleInfo(title);
            setTitleLayoutVisibility(View.VISIBLE);
        }
        WebSettings webSettings = mWebView.getSettings();
        //WebSettings.LOAD_NO_CACHE 不使用缓存，始终从网络获取
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        // 设置渲染优先级为高
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //关闭文件权限
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        mWebView.loadUrl(mUrl);

    }
    protected void initTitle() {
        // The title views use the common module's ids; the back button is null-checked here and
        // mTitleTv later in setTitleInfo.
        mAppTitleLayout = findViewById(com.britenex.common.R.id.app_title_layout);
        LogUtils.d(getClass().getSimpleName(),"appTitleLayout:" + mAppTitleLayout);
        if (mAppTitleLayout != null) {
            mBackIv = ((ImageView) findViewById(com.britenex.common.R.id.title_back_iv));
            if (mBackIv != null){
                mBackIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
            }
            mTitleRightIcon = ((ImageView) findViewById(com.britenex.common.R.id.title_right_iv));
            mTitleRightTv = ((TextView) findViewById(com.britenex.common.R.id.title_right_tv));
            mTitleTv = ((TextView) findViewById(com.britenex.common.R.id.title_name_tv));
        }
    }
    /**
     * Relies on initTitle having assigned mAppTitleLayout.
     */
    public void setTitleLayoutVisibility(int visibility){
        mAppTitleLayout.setVisibility(visibility);
    }
    public void setTitleInfo(String titleName){
        setTitleInfo(titleName,18);
    }
    /**
     * Returns early when no title view was found; an empty name hides the text, otherwise
     * setTextSize applies textSize in scaled pixels.
     */
    public void setTitleInfo(String titleName,float textSize){
        if (mTitleTv == null){
            return;
        }
        if (TextUtils.isEmpty(titleName)){
            mTitleTv.setVisibility(View.GONE);
        }else{
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(titleName);
            mTitleTv.setTextSize(textSize);
        }
    }
}
