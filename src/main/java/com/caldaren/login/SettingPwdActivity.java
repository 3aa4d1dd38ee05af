/*
 * Lets the user choose a password after phone verification, either to finish registration or to
 * reset a password. The "type_Key" extra picks the mode; the phone and verification code arrive as
 * extras too. The commit view changes its background as both fields are typed. submit checks that
 * both fields are filled in and the same, then calls registerAccount or resetPassword. Each path
 * shows a toast on failure and moves on to the main screen or the next registration step on
 * success.
 */
package com.caldaren.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.alibaba.fastjson.JSONObject;
import com.example.common.base.BaseActivity;
import com.example.common.http.RequestLock;
import com.example.common.http.mutation.MutationGql;
import com.example.common.callback.ResultCallback;
import com.example.common.utils.ToastyUtil;
import com.caldaren.MainActivity;
import com.caldaren.R;
import com.caldaren.dialog.ReisgerWarnDialog;

public class SettingPwdActivity extends BaseActivity {

    private View commitView;
    private AppCompatEditText pwdEdit, confirmPwdEdit;
    private String phone, verifyCode;
    /**
     * 0 means register, any other value means reset; this picks the screen title and the request
     * sent from submit.
     */
    private int resetType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pwd);
        resetType = getIntent().getIntExtra("type_Key", 0);
        if (resetType == 0) {
            setTitleInfo("设置密码");
        } else {
            setTitleInfo("重置密码");
        }

        pwdEdit = findViewById(R.id.input_pwd_edit);
        confirmPwdEdit = findViewById(R.id.input_pwd2_edit);
        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCommitBackground();
            }
        });
        confirmPwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCommitBackground();
            }
        });
        // Both may be null if the extras are missing; they are passed on to the requests
        // unchanged.
        phone = getIntent().getStringExtra("phone_key");
        verifyCode = getIntent().getStringExtra("code_key");
        commitView = findViewById(R.id.commit_tv);
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Uses the active background only when both fields have at least 6 characters. For example
     * "12345" and "123456" still show the inactive one. This is only a look: commitView stays
     * clickable whatever its background.
     */
    private void updateCommitBackground() {
        String pwd = pwdEdit.getText().toString();
        String pwd2 = confirmPwdEdit.getText().toString();
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwd2) ||
                pwd.length() < 6 || pwd2.length() < 6) {
            commitView.setBackgroundResource(R.drawable.color_f2f3f5_r21_bg);
        } else {
            commitView.setBackgroundResource(R.drawable.linear_ff6ff38_ffa04b_r21_bg);
        }
    }

    /**
     * Checks only that both fields are filled in and the same; length is not checked here.
     */
    private void submit() {
        String pwd = pwdEdit.getText().toString();
        String pwd2 = confirmPwdEdit.getText().toString();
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
        // Shown here and dismissed at the start of whichever request callback runs.
        progressDialog.show();
        if (resetType == 0) {
            registerAccount(phone, verifyCode, pwd, pwd2);
        } else {
            resetPassword(pwd, verifyCode);
        }
    }

    private void registerAccount(String phone, String vcode, String pwd, String pwd2) {

        // The request carries the phone, verification code and both password fields, in that
        // order.
        RequestLock.getInstance().request(this, MutationGql.mobileRegist(phone, vcode, pwd, pwd2)).execute(new ResultCallback() {
            @Override
            public boolean onResult(boolean bool, JSONObject response) {
                progressDialog.dismiss();
                try {
                    // A null or malformed response throws into the catch below, which shows a
                    // failure message.
                    JSONObject context = response.getJSONObject("data").getJSONObject("mobileRegist");
                    String error = context.getString("Error");
                    if (TextUtils.isEmpty(error)) {
                        LoginUtils loginService = new LoginUtils(SettingPwdActivity.this);
                        // A login is started as soon as registration succeeds, and its result is
                        // ignored. The dialog below lets the user choose what to do next.
                        loginService.login(phone, pwd, "", "", 1, o -> {

                        });

                        final ReisgerWarnDialog successDialog = new ReisgerWarnDialog(SettingPwdActivity.this);
                        // "Go to login" starts the same login again, then closes this screen and
                        // opens MainActivity.
                        successDialog.setGoToLogin(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LoginUtils loginService = new LoginUtils(SettingPwdActivity.this);
                                loginService.login(phone, pwd, "", "", 1, o -> {

                                });
                                successDialog.dismiss();
                                finish();
                                Intent i = new Intent(SettingPwdActivity.this, MainActivity.class);
                                startActivity(i);
                            }
                        });
                        // The other choice opens Register_SetName and closes this screen without
                        // starting another login.
                        successDialog.setGoToSettingNick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(SettingPwdActivity.this, Register_SetName.class);
                                startActivity(i);
                                successDialog.dismiss();
                                finish();
                            }
                        });
                        successDialog.show();
                    } else {
                        ToastyUtil.normalShortToast(SettingPwdActivity.this, error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastyUtil.normalShortToast(SettingPwdActivity.this, "注册失败，请重试");
                }


                return false;
            }
        });

    }

    private void resetPassword(String pwd, String code) {

        // Only the code and the new password are sent; the phone field is not used on this path.
        RequestLock.getInstance().request(this, MutationGql.resetPasswordCheck("", "", code, pwd)).execute(new ResultCallback() {
            @Override
            public boolean onResult(boolean bool, JSONObject response) {
                progressDialog.dismiss();

                // On a null response the loading dialog is dismissed and a failure message is shown.
                if (response != null) {
                    try {
                        JSONObject context = response.getJSONObject("data").getJSONObject("resetPasswordCheck");
                        String error = context.getString("Error");
                        // A success toast is followed by MainActivity; this activity is finished
                        // after startActivity so the new screen is already on its way.
                        if (TextUtils.isEmpty(error)) {
                            ToastyUtil.normalShortToast(SettingPwdActivity.this, "重置密码成功");

                            Intent i = new Intent(
                                    SettingPwdActivity.this,
                                    MainActivity.class);
                            startActivity(i);
                            finish();
                        } else {
                            ToastyUtil.normalShortToast(SettingPwdActivity.this, error);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastyUtil.normalShortToast(SettingPwdActivity.this, "重置密码失败，请重试");
                    }

                } else {
                    ToastyUtil.normalShortToast(SettingPwdActivity.this, "重置密码失败，请重试");
                }
                return false;
            }
        });
    }

}
