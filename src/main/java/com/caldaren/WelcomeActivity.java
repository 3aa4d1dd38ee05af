/*
 * Launch screen that either waits two seconds or shows a consent dialog, then opens MainActivity
 * exactly once. The saved privacy_agreed flag picks the path in onCreate. The skip button, the
 * delayed runnable and the agree button all lead into goMain, whose mGone flag lets only the first
 * caller act.
 */
package com.caldaren;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.caldaren.base.BaseBusinessActivity;
import com.example.common.SpUtils;

/**
 * 启动页：首次打开先征得用户对用户协议与隐私政策的同意，之后进入主页（可跳过等待）。
 */
public class WelcomeActivity extends BaseBusinessActivity {
    public static final String PRIVACY_AGREED_KEY = "privacy_agreed";
    private static final long WELCOME_DELAYED = 2000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one field so onDestroy can remove the exact runnable that was posted; a fresh method
     * reference would not match it.
     */
    private final Runnable mGoMain = this::goMain;
    private boolean mGone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        findViewById(R.id.welcome_skip).setOnClickListener(v -> goMain());
        if (SpUtils.getBoolean(PRIVACY_AGREED_KEY, false)) {
            mHandler.postDelayed(mGoMain, WELCOME_DELAYED);
        } else {
            showAgreement();
        }
    }

    private void showAgreement() {
        Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(R.layout.show_agreement_layout);
        // The dialog cannot be cancelled, so the user must press agree or disagree. Disagreeing
        // closes the screen without saving the flag, so the dialog comes back on the next launch.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.agree).setOnClickListener(v -> {
            SpUtils.putBoolean(PRIVACY_AGREED_KEY, true);
            dialog.dismiss();
            goMain();
        });
        dialog.findViewById(R.id.un_agree).setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        dialog.show();
    }

    private void goMain() {
        if (mGone) {
            return;
        }
        mGone = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mGoMain);
        super.onDestroy();
    }
}
