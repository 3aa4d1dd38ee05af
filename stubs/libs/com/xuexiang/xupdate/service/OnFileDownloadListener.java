// Stand-in for XUpdate, written for this app: progress of XUpdate's download(url, listener).
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {

    void onStart();

    /** progress: fraction done (0..1) of total bytes. */
    void onProgress(float progress, long total);

    /** The file is complete; the return value is not used by this stand-in. */
    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
