/*
 * Download progress dialog. Its views are looked up in onCreate, so setProgress does nothing until
 * the dialog has been shown.
 */
package com.caldaren.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldaren.R;

import java.util.Locale;

/**
 * 新版本下载进度对话框。
 */
public class AppUpdateProgressDialog extends Dialog {
    private ProgressBar mProgressBar;
    private TextView mProgressTv;
    private TextView mWeightTv;

    public AppUpdateProgressDialog(Context context) {
        super(context, R.style.Dialog);
        // Only touches outside the dialog are blocked; the back key still cancels it, because
        // setCancelable is left unchanged.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_progress_layout);
        mProgressBar = findViewById(R.id.number_progress);
        mProgressTv = findViewById(R.id.text_progress);
        mWeightTv = findViewById(R.id.package_weight);
    }

    /**
     * @param progress 百分比
     * @param current  已下载字节数
     * @param total    总字节数
     */
    public void setProgress(int progress, long current, long total) {
        if (mProgressBar == null) {
            return;
        }
        mProgressBar.setProgress(progress);
        mProgressTv.setText(progress + "%");
        // Bytes are divided by 1048576 to give megabytes, so 5242880 of 10485760 shows as
        // 5.00M/10.00M. Locale.CHINA keeps the decimal point as a period.
        mWeightTv.setText(String.format(Locale.CHINA, "%.2fM/%.2fM", current / 1048576f, total / 1048576f));
    }
}
