/*
 * Shows a centered dialog that cannot be cancelled, with an animated image and one line of text;
 * only code can close it, through dismiss or one of the delayedDismiss methods. The text is read
 * from mInfoStr when onCreate builds the views on first show, so setMessage must be called before
 * then; later calls do not update a dialog that has already been created.
 */
package com.example.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britenex.common.R;

public class LoadingDialog extends Dialog {
    private String mInfoStr = "加载中";

    public LoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
    }

    public void setMessage(String info) {
        mInfoStr = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View v = LayoutInflater.from(getContext()).inflate(R.layout.loading_dialog, null);
        LinearLayout layout = v.findViewById(R.id.dialog_view);
        ImageView spaceshipImage = v.findViewById(R.id.img);
        //加载动画

        Animation hyperspaceJump = AnimationUtils.loadAnimation(getContext(), R.anim.loadingdialog_anim);
        spaceshipImage.startAnimation(hyperspaceJump);
        TextView tipTextView = v.findViewById(R.id.tipTextView);
        //提示文字
        tipTextView.setText(mInfoStr);
        //加载布局
        setContentView(layout);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show so the dialog has been created; it then centers the window, sizes
        // it to its content and clears the decor view's padding.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //设置Gravity
        lp.gravity = Gravity.CENTER;
        //设置宽高

        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    public void delayedDismiss() {
        Runnable runnable = () -> {
            try {
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        };

        // Posts dismiss 600 ms later on a Handler tied to the calling thread's Looper, so this
        // must be called from a thread that has one, such as the main thread; any exception from
        // dismiss is printed, not thrown.
        new Handler().postDelayed(runnable, 600);
    }

    public void delayedDismiss(long time) {
        Runnable runnable = () -> {
            try {
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        };

        // Same as the method above, but with the delay in milliseconds taken from time.
        new Handler().postDelayed(runnable, time);
    }
}
