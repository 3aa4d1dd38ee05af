// Stand-in for XUpdate (com.xuexiang.xupdate), written for this app: holds the IUpdateHttpService the
// Application sets at start, and downloads a file through it
// (XUpdate.newBuild(ctx).build().download(url, listener)) into the app's cache dir "xupdate".
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

public class XUpdate {

    private static final XUpdate INSTANCE = new XUpdate();
    private IUpdateHttpService updateHttpService;

    public static XUpdate get() {
        return INSTANCE;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService service) {
        updateHttpService = service;
        return this;
    }

    public void init(Application application) {
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    public static class UpdateManager {
        private final Context context;

        UpdateManager(Context context) {
            this.context = context;
        }

        public void download(String downloadUrl, final OnFileDownloadListener listener) {
            IUpdateHttpService service = INSTANCE.updateHttpService;
            if (service == null) {
                listener.onError(new IllegalStateException("XUpdate.get().setIUpdateHttpService(...) was not called"));
                return;
            }
            String name = Uri.parse(downloadUrl).getLastPathSegment();
            if (name == null || name.isEmpty()) {
                name = "update.apk";
            }
            String dir = new File(context.getCacheDir(), "xupdate").getAbsolutePath();
            service.download(downloadUrl, dir, name, new IUpdateHttpService.DownloadCallback() {
                @Override
                public void onStart() {
                    listener.onStart();
                }

                @Override
                public void onProgress(float progress, long total) {
                    listener.onProgress(progress, total);
                }

                @Override
                public void onSuccess(File file) {
                    listener.onCompleted(file);
                }

                @Override
                public void onError(Throwable throwable) {
                    listener.onError(throwable);
                }
            });
        }

        public static class Builder {
            private final Context context;

            Builder(Context context) {
                this.context = context;
            }

            public UpdateManager build() {
                return new UpdateManager(context);
            }
        }
    }
}
