/*
 * Sets up the signature editing screen. It styles the title bar's right text as a save button
 * wired to save and keeps a character counter in step with the editor. The counter is first set
 * from whatever text the editor holds when the screen opens. A TextWatcher then rewrites it after
 * each edit.
 */
package com.caldaren.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.common.helper.UserProfileHelper;
import com.example.common.utils.CommonUtils;
import com.caldaren.R;
import com.caldaren.base.BaseBusinessActivity;
import com.example.common.utils.ScreenUtils;

/**
 * 编辑签名
 */

public class EditSignNameActivity extends BaseBusinessActivity {
    private EditText mContentTv;
    private TextView mCountTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_sign_info);
        CommonUtils.setAndroidNativeLightStatusBar(this, true);
        setTitleInfo("修改签名");
        setRightTvText("保存");
        TextView rightTv = getTitleRightTv();
        // Here the size is set on the view directly, after the text, rather than being passed to
        // setRightTvText.
        rightTv.setTextSize(12);
        rightTv.setTextColor(Color.WHITE);
        rightTv.setBackgroundResource(R.drawable.color_c2778ff_r12_bg);
        int hPadding = ScreenUtils.dip2px(this, 20);
        int vPadding = ScreenUtils.dip2px(this, 3);
        rightTv.setPadding(hPadding, vPadding, hPadding, vPadding);
        setTitleRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        String userName = UserProfileHelper.getInstance().getUserProfile().getName();
        mContentTv = findViewById(R.id.edit_content_tv);
        mCountTv = findViewById(R.id.edit_current_count_tv);
        Editable editable = mContentTv.getText();
        // Covers both a null and an empty Editable, so the counter shows "0" instead of failing.
        // Preset text "abc" shows 3.
        if (!TextUtils.isEmpty(editable)) {
            mCountTv.setText(editable.length() + "");
        } else {
            mCountTv.setText("0");
        }
        mContentTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the whole new content, not just the changed part, so the counter shows the
                // total. Typing one letter into "ab" shows 3. length counts UTF-16 units, so an
                // emoji usually adds 2.
                int length = s.length();
                mCountTv.setText(length + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void save() {

    }
}
