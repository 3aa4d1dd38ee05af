/*
 * Returns the MD5 of the app's signing certificate, or an empty string on failure.
 */
package com.example.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

/**
 * 应用签名
 */
public class SignUtils {

    /**
     * @return 应用签名证书的 MD5，取不到为空串
     */
    @SuppressWarnings("deprecation")
    public static String getSign(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures != null && signatures.length > 0) {
                // Only the first signature is used. It is hashed from its hex character string.
                return MD5Utils.md5(signatures[0].toCharsString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
