/*
 * Deletes the signed-in user's account after they confirm with their password. onCreate shows the
 * masked mobile number and wires the submit button to onClick, which checks the input length,
 * shows a progress dialog and posts the logout mutation with the entered password. The reply's
 * error field decides the outcome: empty means success, so the app opens login, clears cookies and
 * the stored profile, and closes; otherwise the server message is shown.
 */
package com.caldaren.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.common.helper.UserProfileHelper;
import com.example.common.http.HttpsAsync;
import com.example.common.http.mutation.MutationGql;
import com.example.common.http.query.QueryGql;
import com.example.common.interf.OnRequestResultListener;
import com.example.common.utils.CommonUtils;
import com.example.common.utils.CookieUtils;
import com.caldaren.R;
import com.caldaren.base.BaseBusinessActivity;
import com.caldaren.config.AppStr;
import com.caldaren.hepler.LoginHelper;

import java.util.Locale;

//账号注销
public class LogoutActivity extends BaseBusinessActivity {

    EditText editCode;

    TextView textCode;

    TextView userMobile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout);
        CommonUtils.setAndroidNativeLightStatusBar(this, true);
        setTitleInfo("账号注销");
        editCode = findViewById(R.id.edit_pwd);
        userMobile = findViewById(R.id.edit_mobile);
        String mobile = UserProfileHelper.getInstance().getUserProfile().getMobile();
        if (!TextUtils.isEmpty(mobile)) {
            // Only characters from index 7 onward are shown after seven asterisks: for an 11-digit
            // number, the screen shows seven asterisks followed by its last four digits.
            userMobile.setText(String.format(Locale.ENGLISH, "*******%s", mobile.substring(7)));
        }
        findViewById(R.id.logout_commit).setOnClickListener(this::onClick);
    }

    public void onClick(View view) {
        // Only the submit button is handled here; other view ids fall through the switch with no
        // effect.
        switch (view.getId()) {
            case R.id.logout_commit:
                // Input of zero or one character is rejected locally and no request is sent.
                if (editCode.getText().length() < 2) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                } else {
                    progressDialog.show();
                    progressDialog.setMessage("登录中...");

                    new HttpsAsync(this, MutationGql.logout(editCode.getText().toString()))
                            .post(new OnRequestResultListener() {
                                @Override
                                public boolean resultData(boolean isOk, final String result) {
                                    // The dialog is dismissed before the result is examined, so it
                                    // closes whether the reply parses, fails or is null.
                                    progressDialog.dismiss();
                                    if (result != null) {
                                        try {
                                            JSONObject jsonObject = JSON.parseObject(result);
                                            // The reply is read as data.info_update_user.error; if
                                            // either object is missing, the call throws and the
                                            // catch below shows the generic failure toast.
                                            String msg = jsonObject.getJSONObject(AppStr.data).getJSONObject("info_update_user").getString("error");
                                            if (TextUtils.isEmpty(msg)) {
                                                Toast.makeText(LogoutActivity.this, "成功注销账号", Toast.LENGTH_SHORT).show();
                                                // On success, the login screen is opened and then
                                                // cookies and the saved user profile are cleared
                                                // before this activity finishes.
                                                LoginHelper.getInstance().gotoLogin(LogoutActivity.this);
                                                CookieUtils.clearCookie(LogoutActivity.this);
                                                UserProfileHelper.getInstance().cleanConfig();
                                                finish();
                                            } else {
                                                Toast.makeText(LogoutActivity.this, msg, Toast.LENGTH_SHORT).show();
                                            }

                                        } catch (Exception e) {
                                            // A parse failure is printed, and the user sees a
                                            // generic failure message.
                                            e.printStackTrace();
                                            Toast.makeText(LogoutActivity.this, "注销失败，请稍后重试", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        // With a null reply, a session query is posted instead,
                                        // and its listener ignores whatever comes back.
                                        new HttpsAsync(LogoutActivity.this, QueryGql.getSession()).
                                                post(new OnRequestResultListener() {
                                                    @Override
                                                    public boolean resultData(boolean isOk, String result) {
                                                        return false;
                                                    }
                                                });
                                    }
                                    return false;
                                }
                            });
                }
                break;
        }
    }
}
