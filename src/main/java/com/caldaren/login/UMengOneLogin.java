package com.caldaren.login;

import android.app.Activity;

/**
 * Stand-in for the one-click (carrier number) sign-in service, which can't be had here: it never
 * signs anyone in and always reports failure, so the login screen stays on phone + SMS code.
 * A real one would hand its token to LoginUtils.ydn_um_one_login.
 */
public class UMengOneLogin {

    private static UMengOneLogin mInstance;

    public static synchronized UMengOneLogin getInstance() {
        if (mInstance == null) {
            mInstance = new UMengOneLogin();
        }
        return mInstance;
    }

    public void gotoLogin(Activity activity, OnLoginListener listener) {
        listener.onLoginFailed();
    }

    public interface OnLoginListener {
        void onLoginSuccess();

        void onLoginFailed();
    }
}
