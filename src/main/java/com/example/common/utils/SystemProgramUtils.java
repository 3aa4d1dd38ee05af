/*
 * Opens the system image picker; the result returns to the activity's onActivityResult with code
 * 2.
 */
package com.example.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * 调用系统程序
 */
public class SystemProgramUtils {

    /** 相册选图的 requestCode */
    public static final int REQUEST_CODE_ZHAOPIAN = 2;

    /**
     * 打开相册选择图片，结果在 onActivityResult(2, ...)
     */
    public static void zhaopian(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The picked image's Uri comes back in the result Intent's data.
        activity.startActivityForResult(intent, REQUEST_CODE_ZHAOPIAN);
    }
}
