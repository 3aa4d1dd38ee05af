/*
 * Sets the password for a new mobile registration (type 0) or resets it (any other type), using
 * the phone and verification code passed in the intent. onCreate reads mType, mPhoneStr and
 * mCodeStr once, and commitInfo later uses them to choose and send the registration or reset
 * mutation through HttpsAsync. Each response callback dismisses the progress dialog, reads
 * data.<mutation name>, and treats an empty "Error" as success; otherwise it shows that error. A
 * parsing failure shows a generic failure toast. After registration the user is logged in and
 * offered a dialog; after a reset the main screen opens.
 */
package com.caldaren.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.common.bean.UserBean;
import com.example.common.helper.UserProfileHelper;
import com.example.common.http.HttpsAsync;
import com.example.common.http.mutation.MutationGql;
import com.example.common.interf.OnRequestResultListener;
import com.example.common.utils.CommonUtils;
import com.example.common.utils.FilesUtils;
import com.example.common.utils.ToastyUtil;
import com.caldaren.MainActivity;
import com.caldaren.R;
import com.caldaren.base.BaseBusinessActivity;
import com.caldaren.config.AppStr;
import com.caldaren.dialog.ReisgerWarnDialog;
import com.caldaren.hepler.MiGGHelper;
import com.caldaren.login.LoginUtils;
import com.caldaren.login.Register_SetName;

public class SettingPwdActivity extends BaseBusinessActivity {

    private AppCompatEditText mPwdEd, mPwdEd2;
    private View mCommitTv;
    private int mType;//设置密码0或者重置密码
    private String mPhoneStr;
    private String mCodeStr;
    /**
     * Extra keys callers must use to pass the mode, phone and verification code into this screen.
     */
    public static final String TYPE_KEY = "type_Key";
    public static final String PHONE_KEY = "phone_key";
    public static final String CODE_KEY = "code_key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pwd);
        CommonUtils.setAndroidNativeLightStatusBar(this, true);
        // A missing type extra defaults to 0, so the screen opens in set-password (registration)
        // mode.
        mType = getIntent().getIntExtra(TYPE_KEY, 0);
        if (mType == 0) {
            setTitleInfo("设置密码");
        } else {
            setTitleInfo("重置密码");
        }
        mPwdEd = findViewById(R.id.input_pwd_edit);
        mPwdEd2 = findViewById(R.id.input_pwd2_edit);
        mPwdEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                handlerTextChange();
            }
        });
        mPwdEd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                handlerTextChange();
            }
        });
        // Either value is null if its extra is absent; both are passed to the mutations unchanged.
        mPhoneStr = getIntent().getStringExtra(PHONE_KEY);
        mCodeStr = getIntent().getStringExtra(CODE_KEY);
        mCommitTv = findViewById(R.id.commit_tv);
        mCommitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitInfo();
            }
        });
    }

    /**
     * Highlights the commit button only when both fields have at least 6 characters. This is
     * purely visual, and commitInfo does not enforce the length.
     */
    private void handlerTextChange() {
        String pwd = mPwdEd.getText().toString();
        String pwd2 = mPwdEd2.getText().toString();
        if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(pwd2) && pwd.length() >= 6 && pwd2.length() >= 6) {
            mCommitTv.setBackgroundResource(R.drawable.linear_ff6ff38_ffa04b_r21_bg);
        } else {
            mCommitTv.setBackgroundResource(R.drawable.color_f2f3f5_r21_bg);
        }
    }

    /**
     * Requires both fields to be non-empty and equal before any request. For example, "123456" and
     * "123457" give the mismatch toast and send nothing.
     */
    private void commitInfo() {
        String pwd = mPwdEd.getText().toString();
        String pwd2 = mPwdEd2.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastyUtil.normalShortToast(this, "请输入密码");
            return;
        }
        if (TextUtils.isEmpty(pwd2)) {
            ToastyUtil.normalShortToast(this, "请再次输入密码");
            return;
        }

        if (!pwd.equals(pwd2)) {
            ToastyUtil.normalShortToast(this, "两次输入密码不一致");
            return;
        }
        // Shown here and dismissed first thing in each response callback, whatever the outcome.
        progressDialog.show();
        // The reset path sends only the new password and the code; mPhoneStr is used only for
        // registration.
        if (mType == 0) {
            //注册
            mobileRegist(mPhoneStr, mCodeStr, pwd, pwd2);
        } else {
            //重置
            restPwd(pwd, mCodeStr);
        }
    }

    private void mobileRegist(String mobile, String verificationCode, String password, String passwordConfirmation) {
        HttpsAsync httpsAsync = new HttpsAsync(this, MutationGql.mobileRegist(mobile, verificationCode, password, passwordConfirmation));
        httpsAsync.post(new OnRequestResultListener() {
            @Override
            public boolean resultData(boolean b, String s) {
                // Dismissed before parsing, so the dialog closes on success, on a server error and
                // on an exception alike.
                progressDialog.dismiss();
                try {
                    // A response without data.mobileRegist raises an exception here, which the
                    // catch turns into the generic registration-failure toast.
                    JSONObject jsonObject = JSON.parseObject(s).getJSONObject(AppStr.data).getJSONObject("mobileRegist");
                    // An absent or empty "Error" counts as success.
                    if (TextUtils.isEmpty(jsonObject.getString("Error"))) {
                        MiGGHelper.uploadData("APP_REGISTER", null);
                        String result = jsonObject.getString("Result");
                        // "Result" holds the user as a JSON string. It is parsed into a UserBean
                        // and stored as the current profile, and the profile name is then added to
                        // the local account list.
                        UserBean userBean = JSON.parseObject(result, UserBean.class);
                        UserProfileHelper.getInstance().updateUserProfile(userBean);
                        FilesUtils.saveOrDeleteUserName(SettingPwdActivity.this, UserProfileHelper.getInstance().getUserProfile().getName(), true);
                        //注册成功后自动登录
                        new LoginUtils(SettingPwdActivity.this)
                                .login(mobile, password, "", "", 1,
                                        message -> {
                                        });
                        // A login with the new credentials has already been started just above
                        // with an empty callback. This dialog then offers two ways to leave: the
                        // main screen or nickname setup.
                        ReisgerWarnDialog reisgerWarnDialog = new ReisgerWarnDialog(SettingPwdActivity.this);
                        reisgerWarnDialog.setGoToLogin(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This path starts another login with the same mobile and password
                                // before opening MainActivity.
                                new LoginUtils(SettingPwdActivity.this)
                                        .login(mobile, password, "", "", 1,
                                                message -> {
                                                });
                                reisgerWarnDialog.dismiss();
                                // finish only marks the activity to close, so the MainActivity
                                // start on the next lines still runs.
                                SettingPwdActivity.this.finish();
                                Intent intent = new Intent(SettingPwdActivity.this, MainActivity.class);
                                SettingPwdActivity.this.startActivity(intent);
                            }
                        });
                        reisgerWarnDialog.setGoToSettingNick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The nickname path opens Register_SetName and closes this screen
                                // and the dialog.
                                Intent intent = new Intent(SettingPwdActivity.this, Register_SetName.class);
                                SettingPwdActivity.this.startActivity(intent);
                                reisgerWarnDialog.dismiss();
                                SettingPwdActivity.this.finish();
                            }
                        });
                        reisgerWarnDialog.show();

                    } else {
                        ToastyUtil.normalShortToast(SettingPwdActivity.this, jsonObject.getString("Error"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastyUtil.normalShortToast(SettingPwdActivity.this, "注册失败，请重试");
                }
                return false;
            }
        });
    }

    private void restPwd(String pwd, String codeStr) {
        // The first two arguments are sent empty; only the verification code and the new password
        // are supplied.
        HttpsAsync httpsAsync = new HttpsAsync(this, MutationGql.resetPasswordCheck("", "", codeStr, pwd));
        httpsAsync.post(new OnRequestResultListener() {
            @Override
            public boolean resultData(boolean b, String s) {
                progressDialog.dismiss();
                try {
                    // A response without data.resetPasswordCheck throws here and ends in the
                    // generic reset-failure toast.
                    JSONObject jsonObject = JSON.parseObject(s).getJSONObject(AppStr.data).getJSONObject("resetPasswordCheck");
                    if (TextUtils.isEmpty(jsonObject.getString("Error"))) {
                        ToastyUtil.normalShortToast(SettingPwdActivity.this, "重置密码成功");
                        // On success the main screen opens and this screen closes; on an error the
                        // user stays here to retry.
                        Intent intent = new Intent(SettingPwdActivity.this, MainActivity.class);
                        SettingPwdActivity.this.startActivity(intent);
                        SettingPwdActivity.this.finish();
                    } else {
                        ToastyUtil.normalShortToast(SettingPwdActivity.this, jsonObject.getString("Error"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastyUtil.normalShortToast(SettingPwdActivity.this, "重置密码失败，请重试");
                }
                return false;
            }
        });
    }

}
