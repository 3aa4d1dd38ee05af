/*
 * Offers two buttons that share fixed sample text and links: one through the webview library's
 * AndroidJs bridge, one through its share popup anchored to the tapped view.
 */
package com.caldaren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.britenex.webviewlib.AndroidJs;
import com.britenex.webviewlib.PopupWindowHelper;
import com.caldaren.R;
import com.caldaren.base.BaseBusinessActivity;
import com.umeng.socialize.UMShareAPI;

public class ShareActivity extends BaseBusinessActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        findViewById(R.id.share_image_tv).setOnClickListener(this::onClick);
        findViewById(R.id.share_url_tv).setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.share_image_tv) {
            new AndroidJs(null).shareTextToWechat("标题", "https://www.baidu.com");
        } else if (id == R.id.share_url_tv) {
            PopupWindowHelper.sharePopWindow(ShareActivity.this, v, "网页标题", "网页介绍", "https://www.baidu.com/link?url=kVgfrpV1_L24MV4pzg53DNWE0BiA_wQdvjDAgsq2tyrbSGG1Xyh5a5f5VNhL9OpHW2QKk2_keR8i5tlfNghc_OvonR7KV2inQd9HPKaUcHrxQYBZlcFHtTcvAJks42ODgmC419ReWbIUpTJCA2GB6K&wd=&eqid=ef5c774c006b2b210000000565f14e72", "https://www.baidu.com");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the activity result on to UMShareAPI, which the Umeng SDK uses to deliver results
        // for shares started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
