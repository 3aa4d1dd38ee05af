/*
 * Serves WebView image requests from Glide's disk cache through one lazily created shared
 * instance, built with double-checked locking on the volatile field. A request passes only if its
 * URL extension is a listed image type. It then blocks on a cache-only Glide lookup. A hit is
 * streamed back as the response, and a miss queues a background download so a later request can be
 * answered.
 */
package com.britenex.webviewlib;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.example.common.LogUtils;
import com.example.common.global.Latte;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.MimeTypeMap;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashSet;

/**
 * H5 图片缓存: 页面里的图片请求由 Glide 的磁盘缓存应答; 未缓存的图片交给 Glide 在后台下载进缓存, 本次返回 null 由 WebView 自己加载.
 */
public class GlideImgCacheManager {

    private static final String TAG = "GlideImgCacheManager";
    private static volatile GlideImgCacheManager mInstance;
    /**
     * Extensions are compared in lower case, so JPG also matches.
     */
    HashSet<String> CACHE_IMG_TYPE = new HashSet<String>() {
        {
            add("png");
            add("jpg");
            add("jpeg");
            add("gif");
            add("webp");
            add("bmp");
        }
    };

    public static GlideImgCacheManager getInstance() {
        if (mInstance == null) {
            synchronized (GlideImgCacheManager.class) {
                if (mInstance == null) {
                    mInstance = new GlideImgCacheManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 运行在 WebView 的资源线程上(shouldInterceptRequest), 可以阻塞读取缓存.
     */
    public WebResourceResponse interceptRequest(WebView webView, String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (TextUtils.isEmpty(extension) || !CACHE_IMG_TYPE.contains(extension.toLowerCase())) {
            return null;
        }
        Context context = Latte.getApplicationContext();
        try {
            // With onlyRetrieveFromCache the load fails instead of fetching, so get() throws on a
            // miss and control moves to the catch block. The blocking get() is why this has to run
            // off the main thread.
            File file = Glide.with(context).asFile().load(url).onlyRetrieveFromCache(true).submit().get();
            if (file != null && file.exists()) {
                String type = extension.toLowerCase();
                // jpg is sent as the MIME subtype jpeg, and other extensions are used as they are,
                // so png gives image/png.
                return new WebResourceResponse("image/" + ("jpg".equals(type) ? "jpeg" : type), "utf-8",
                        new FileInputStream(file));
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "not cached: " + url);
            // Starts the download without waiting for it; this request still returns null.
            Glide.with(context).downloadOnly().load(url).submit();
        }
        return null;
    }
}
