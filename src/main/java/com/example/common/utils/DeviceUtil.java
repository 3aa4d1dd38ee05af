/*
 * Gives the system status bar height and a device id. The id is ANDROID_ID, or else a random UUID
 * saved once in SpUtils and reused afterwards.
 */
package com.example.common.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.example.common.SpUtils;

import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceUtil {

    private static final String UNIQUE_ID_KEY = "device_unique_id";

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimen "status_bar_height" by name. It returns 0 when the resource
        // is not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 设备唯一标识：ANDROID_ID，取不到时用首次生成并保存的 UUID
     */
    public static String getUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            // Only reached when ANDROID_ID is empty. If ANDROID_ID is present on a later call, it
            // is returned instead of the saved UUID.
            id = SpUtils.getString(UNIQUE_ID_KEY);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                // Saved so that later calls on this install return the same UUID.
                SpUtils.putString(UNIQUE_ID_KEY, id);
            }
        }
        return id;
    }
}
