/*
 * Lets the user change their nickname. onCreate styles the title bar's right text as a save
 * button, fills the editor with the stored profile name and wires the button to save. save sends a
 * mutation built from the stored name and the typed text through HttpsAsync, then reads
 * data.editNickName.Error from the reply. An empty Error counts as success: the profile held by
 * UserProfileHelper is updated and the screen closes. Otherwise a toast shows the reason or a
 * generic failure.
 */
package com.caldaren.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.common.bean.UserBean;
import com.example.common.helper.UserProfileHelper;
import com.example.common.http.HttpsAsync;
import com.example.common.http.mutation.MutationGql;
import com.example.common.interf.OnRequestResultListener;
import com.example.common.utils.CommonUtils;
import com.example.common.utils.ToastyUtil;
import com.caldaren.R;
import com.caldaren.base.BaseBusinessActivity;
import com.example.common.utils.ScreenUtils;

/**
 * 编辑昵称
 */

public class EditNickNameActivity extends BaseBusinessActivity {
    private EditText mContentTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_info);
        CommonUtils.setAndroidNativeLightStatusBar(this, true);
        setTitleInfo("修改昵称");
        setRightTvText("保存", 12);
        TextView rightTv = getTitleRightTv();
        rightTv.setTextColor(Color.WHITE);
        rightTv.setBackgroundResource(R.drawable.color_c2778ff_r12_bg);
        // Converts 20dp and 3dp to pixels for the screen's density, so the pill-shaped button
        // keeps the same size on all devices.
        int hPadding = ScreenUtils.dip2px(this, 20);
        int vPadding = ScreenUtils.dip2px(this, 3);
        rightTv.setPadding(hPadding, vPadding, hPadding, vPadding);
        setTitleRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // This is the same getName value that save later passes as the first mutation argument.
        String userName = UserProfileHelper.getInstance().getUserProfile().getName();
        mContentTv = findViewById(R.id.edit_content_tv);
        mContentTv.setText(userName);
    }

    private void save() {
        // Read at tap time and made final so the callback can use it after the request returns.
        // Nothing is trimmed or checked, so an empty or whitespace-only name is sent as it is.
        final String nickName = mContentTv.getText().toString();
        UserBean userBean = UserProfileHelper.getInstance().getUserProfile();
        // The mutation pairs the current stored name with the new one, so the profile must already
        // be loaded when save runs.
        HttpsAsync httpsAsync = new HttpsAsync(this, MutationGql.editNickName(userBean.getName(), nickName));
        httpsAsync.post(new OnRequestResultListener() {
            @Override
            public boolean resultData(boolean isSuccess, String data) {
                try {
                    // The reply is parsed whatever isSuccess says. A null reply or a missing
                    // "data" or "editNickName" object throws, and the catch shows a failure toast;
                    // the screen stays open.
                    JSONObject result = JSON.parseObject(data);
                    JSONObject resultData = result.getJSONObject("data");
                    JSONObject resultMap = resultData.getJSONObject("editNickName");
                    String error = resultMap.getString("Error");
                    // TextUtils.isEmpty is true for both null and "", so a reply with no Error key
                    // at all is also treated as success.
                    if (TextUtils.isEmpty(error)) {
                        ToastyUtil.normalShortToast(getApplicationContext(), "昵称修改成功");
                        // The shared profile is updated before finish so that screens reading
                        // UserProfileHelper afterwards see the new nickname without reloading it.
                        UserProfileHelper.getInstance().getUserProfile().setNickName(nickName);
                        finish();
                    } else {
                        ToastyUtil.normalShortToast(getApplicationContext(), resultMap.getString("Error"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastyUtil.normalShortToast(getApplicationContext(), "昵称修改失败");
                }
                return false;
            }
        });
    }
}
