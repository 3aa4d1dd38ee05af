/*
 * Shows a centered alert with an icon, content text and up to two buttons, four fifths as wide as
 * ScreenUtils.getScreenWidth reports. Every setter only stores a value in a field, and initView
 * copies those fields onto the views once, during onCreate on first show. All configuration must
 * therefore happen before show, because later changes do not reach the screen. A button without
 * its own listener simply dismisses the dialog.
 */
package com.example.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britenex.common.R;
import com.example.common.utils.ScreenUtils;

public class WarnDialog extends Dialog {

    private TextView mConnect;
    private View.OnClickListener mRightOnClickListener;
    private View.OnClickListener mLeftOnClickListener;
    /**
     * Both flags default to false, so each button stays GONE unless its setter enables it.
     */
    private boolean isVisibilityLeftTv;
    private boolean isVisibilityRightTv;
    private TextView mLeftTv;
    private TextView mRightTv;
    private String mLeftText;
    private String mRightText;
    private String mContextText;
    private ImageView mIv;
    /**
     * Defaults used when no setter is called: centered content text and the platform alert icon.
     */
    private int contentGravity = Gravity.CENTER;
    private int mIconId = android.R.drawable.ic_dialog_alert;

    public WarnDialog(Context context) {
        super(context, R.style.loading_dialog);
    }

    public void setLeftText(String leftText) {
        mLeftText = leftText;
    }

    public void setRightText(String rightText) {
        mRightText = rightText;
    }

    public boolean isVisibilityLeftTv() {
        return isVisibilityLeftTv;
    }

    public void setVisibilityLeftTv(boolean visibilityLeftTv) {
        isVisibilityLeftTv = visibilityLeftTv;
    }

    public void setVisibilityRightTv(boolean visibilityRightTv) {
        isVisibilityRightTv = visibilityRightTv;
    }

    public boolean isVisibilityRightTv() {
        return isVisibilityRightTv;
    }

    public void setContextText(String contextText) {
        mContextText = contextText;
    }

    public void setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
    }

    public void setWarnIcon(int iconId) {
        mIconId = iconId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full width and wrapped height within the window, whose own size is set in show.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.warn_dialog_layout, null, false), layoutParams);
        initView();
    }

    private void initView() {
        mLeftTv = findViewById(R.id.warn_left_tv);
        mRightTv = findViewById(R.id.warn_right_tv);

        mIv = findViewById(R.id.warn_iv);
        mIv.setImageResource(mIconId);
        mLeftTv.setText(mLeftText);
        mLeftTv.setVisibility(isVisibilityLeftTv ? View.VISIBLE : View.GONE);
        mRightTv.setText(mRightText);
        mRightTv.setVisibility(isVisibilityRightTv ? View.VISIBLE : View.GONE);
        mConnect = findViewById(R.id.warn_connect_tv);
        mConnect.setText(mContextText);
        mConnect.setGravity(contentGravity);

        // A listener given by setLeftOnClickListener replaces the default dismiss, so it must
        // dismiss the dialog itself if the dialog should close; the right button below follows the
        // same rule.
        if(mLeftOnClickListener != null) {
            mLeftTv.setOnClickListener(mLeftOnClickListener);
        } else {
            mLeftTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WarnDialog.this.dismiss();
                }
            });
        }
        if(mRightOnClickListener != null) {
            mRightTv.setOnClickListener(mRightOnClickListener);
        } else {
            mRightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WarnDialog.this.dismiss();
                }
            });
        }
    }

    /**
     * Only takes effect if called before onCreate runs, because initView reads the field there.
     */
    public void setRightOnClickListener(View.OnClickListener onClickListener) {
        mRightOnClickListener = onClickListener;
    }

    public void setLeftOnClickListener(View.OnClickListener onClickListener) {
        mLeftOnClickListener = onClickListener;
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show so onCreate has already run; the width multiplies before dividing
        // in int arithmetic, so a 1080-pixel screen gives 1080*4/5 = 864, while dividing 4/5 first
        // would give 0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //设置Gravity
        lp.gravity = Gravity.CENTER;
        //设置宽高
        lp.width = ScreenUtils.getScreenWidth(getContext()) *4 /5;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }
}
