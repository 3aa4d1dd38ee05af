/*
 * Adapts the XUpdate IUpdateHttpService interface to okhttputils. download fetches a URL into
 * path/fileName and forwards start, progress, error and success to the update callback. The GET,
 * POST and cancel methods have empty bodies and never invoke their callbacks.
 */
package com.example.common.http;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * OKHttp 更新版本的用法
 */

public class OKHttpUpdateHttpService implements IUpdateHttpService {


    @Override
    public void asyncGet(String url, Map<String, Object> params, final Callback callBack) {
    }


    @Override
    public void asyncPost(String url, Map<String, Object> params, final Callback callBack) {
    }

    @Override
    public void download(String url, String path, String fileName, final DownloadCallback callback) {
        // FileCallBack saves the body under the given directory and file name. Each of its hooks
        // maps one to one onto a DownloadCallback method.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(path, fileName) {
            @Override
            public void inProgress(float progress, long total, int id) {
                callback.onProgress(progress, total);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError(e);
            }

            @Override
            public void onResponse(File response, int id) {
                callback.onSuccess(response);
            }

            @Override
            public void onBefore(Request request, int id) {
                // The base class hook runs before the update callback hears onStart.
                super.onBefore(request, id);
                callback.onStart();
            }
        });
    }

    @Override
    public void cancelDownload(String url) {

    }


}
