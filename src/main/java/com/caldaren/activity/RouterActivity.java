/*
 * Opens from a URI, taken from the intent data or, if that is missing, from the raw URI extra that
 * ARouter passes along. A URI with the qianhai scheme closes this screen and starts
 * WelcomeActivity. For any other scheme the type query parameter is read, and type 8 shares the
 * title and url parameters as plain text to one specific app package. Parsing and launching sit
 * inside a single try, so any exception there is printed and dropped.
 */
package com.caldaren.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.common.LogUtils;
import com.caldaren.WelcomeActivity;
import com.caldaren.base.BaseBusinessActivity;

/**
 * <pre>
 *     desc   : uri 跳转
 * </pre>
 */
public class RouterActivity extends BaseBusinessActivity {

    private static final String TAG = "RouterActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 解析Uri参数
        Uri uri = getIntent().getData();
        // ARouter (AndroidJs.startRouter) hands the uri over as an extra, not as the intent's data
        if (uri == null && getIntent().getStringExtra(ARouter.RAW_URI) != null) {
            uri = Uri.parse(getIntent().getStringExtra(ARouter.RAW_URI));
        }
        LogUtils.d(TAG + "test", String.valueOf(uri));
        if (uri != null) {

            try {
                if ("qianhai".equals(uri.getScheme())) {
                    finish();
                    startActivity(new Intent(RouterActivity.this, WelcomeActivity.class));
                } else {
                    LogUtils.d(TAG + "test", uri.toString());
                    String type = uri.getQueryParameter("type");
                    String lotId = uri.getQueryParameter("lotId");

                    if ("8".equals(type)) {
                        finish();
                        String title = uri.getQueryParameter("title");
                        String url = uri.getQueryParameter("url");
                        // setPackage limits ACTION_SEND to that one package; if it has no matching
                        // activity, startActivity throws and the catch below prints the error.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        String text = title + url;
                        intent.setPackage("com.tencent.mm");
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, text);    //extraText即文本内容
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("----->>>>>", "000000000");


    }
}
