/*
 * Keeps every loading dialog it opens, so a single stopLoading call closes all of them at once.
 */
package com.example.common.global;

import android.content.Context;

import com.example.common.dialog.LoadingDialog;

import java.util.ArrayList;

/**
 * 请求等待动画：showLoading 显示，请求结束后 RequestCallbacks 调用 stopLoading 关闭。
 */
public final class LatteLoader {

    private static final ArrayList<LoadingDialog> LOADERS = new ArrayList<>();

    public static void showLoading(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        LOADERS.add(dialog);
        dialog.show();
    }

    public static void stopLoading() {
        for (LoadingDialog dialog : LOADERS) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // Clearing drops all entries, whether they were showing or not; two showLoading calls
        // followed by one stopLoading leave no dialogs.
        LOADERS.clear();
    }
}
