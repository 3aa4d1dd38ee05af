/*
 * Keeps a disk cache of script and stylesheet files for the WebView under the app cache directory.
 * interceptRequest serves a cached file when one exists; otherwise it starts a background
 * download, so later requests can hit the cache. addJsCache stores a stream the caller already
 * has. Both derive the file name from an MD5 of the full URL plus its extension, and a lazily
 * created singleton holds the cache path.
 */
package com.britenex.webviewlib;

import android.text.TextUtils;

import com.example.common.LogUtils;
import com.example.common.global.Latte;
import com.example.common.http.HttpConnectionUtils;
import com.example.common.utils.FilesUtils;
import com.example.common.utils.MD5Utils;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.MimeTypeMap;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashSet;

public class JsCacheManager {

  private String mSavePath;
  private String TAG = "JsCacheManager";
  /**
   * Extensions that qualify for caching, compared in lower case.
   */
  HashSet<String> CACHE_IMG_TYPE = new HashSet<String>() {
    {
      add("js");
      add("css");
    }
  };
  /**
   * volatile makes the double-checked locking in getInstance publish a fully built instance.
   */
  private static volatile JsCacheManager mInstance;

  private JsCacheManager() {
    mSavePath = Latte.getApplicationContext().getCacheDir().getAbsolutePath() + "/JsCache";
  }

  public static JsCacheManager getInstance() {
    if (mInstance == null) {
      synchronized (JsCacheManager.class) {
        if (mInstance == null) {
          mInstance = new JsCacheManager();
        }
      }
    }
    return mInstance;
  }

  /**
   * Returns a response backed by the cached file, or null to let the WebView fetch the URL itself.
   * Example: a URL ending in app.JS yields extension JS, passes the lower-case check, and is
   * looked up as the MD5 of the URL followed by .JS. It is served as application/javascript
   * because the type test ignores case.
   */
  public WebResourceResponse interceptRequest(WebView webView, String url) {
    String extension = MimeTypeMap.getFileExtensionFromUrl(url);
    if (!TextUtils.isEmpty(extension) && CACHE_IMG_TYPE.contains(extension.toLowerCase())) {
      String fileName = MD5Utils.md5(url) + "." + extension;
      // 判断是否有缓存过这个文件
      File file = new File(mSavePath);
      // listFiles returns null when the directory is absent, which counts as a miss. A file
      // matches when its name contains the expected name.
      File[] files = file.listFiles();
      try {
        if (files != null && files.length > 0) {
          for (File tempFile : files) {
            if (tempFile.getName().contains(fileName)) {
              if (extension.equalsIgnoreCase("css")) {
                return new WebResourceResponse("text/css", "utf-8",
                    new FileInputStream(tempFile));
              } else if (extension.equalsIgnoreCase("js")) {
                return new WebResourceResponse("application/javascript", "utf-8",
                    new FileInputStream(tempFile));
              }
            }
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      // On a miss, the file is downloaded on the io scheduler into the cache directory.
      // retry(5000) resubscribes up to 5000 times after errors, and onError logs only after that.
      Observable
          .<String>create(emitter -> {
            File savePath = new File(mSavePath);
            String savePathResult = new File(savePath, fileName).getPath();
            HttpConnectionUtils.downloadFile(url, savePathResult);
          })
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .retry(5000)
          .subscribe(new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {
              LogUtils.d(TAG, "onSubscribe");
            }

            @Override
            public void onError(Throwable e) {
              LogUtils.e("getResult", "onError");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(String s) {

            }
          });

    }
    // null is also returned for extensions that are not cached, and on a miss whose download has
    // just been started.
    return null;
  }

  /**
   * Stores the given stream under the same name interceptRequest looks for, unless a file with
   * that exact name already exists; other extensions are ignored.
   */
  public void addJsCache(String url, InputStream inputStream) {
    String extension = MimeTypeMap.getFileExtensionFromUrl(url);
    if (!TextUtils.isEmpty(extension) && CACHE_IMG_TYPE.contains(extension.toLowerCase())) {
      String fileName = MD5Utils.md5(url) + "." + extension;
      File file = new File(mSavePath, fileName);
      if (file.exists()) {
        LogUtils.d(TAG, "已经存在" + url);
        return;
      }
      FilesUtils.saveFile(file, inputStream);
    }
  }
}
