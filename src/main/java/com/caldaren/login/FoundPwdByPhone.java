/*
 * Resets the account password from a phone number. onCreate wires the phone, code and two password
 * fields to onClick, and prefills the phone when a user is signed in. The code button runs
 * requestCaptcha, which shows a CheckCodeDialog. The dialog's result reaches sendMobileCode, but
 * first the user is logged out and the profile cleared if someone is signed in. sendMobileCode
 * parses the captcha JSON into randstr and ticket, sends the SMS-code mutation and starts a
 * ResendTimer that locks the code button for 60 seconds. The commit button checks the fields and
 * sends the reset mutation, and closes the screen when the server reports no error.
 */
package com.caldaren.login;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.common.LogUtils;
import com.example.common.base.BaseActivity;
import com.example.common.http.RequestLock;
import com.example.common.http.mutation.MutationGql;
import com.example.common.interf.OnGetDataListener;
import com.example.common.callback.ResultCallback;
import com.example.common.helper.UserProfileHelper;
import com.example.common.utils.ToastyUtil;
import com.caldaren.R;
import com.caldaren.dialog.CheckCodeDialog;
import com.caldaren.config.AppStr;

import org.json.JSONException;
import org.json.JSONObject;

public class FoundPwdByPhone extends BaseActivity implements View.OnClickListener {
    private EditText phoneEdit,verifyCodeEdit,newPwdEdit,confirmPwdEdit;
    private TextView authButton;
    /**
     * Captcha values parsed from the dialog result in sendMobileCode and passed to the SMS-code
     * mutation; they are overwritten on each new captcha.
     */
    private String randstr;
    private String ticket;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_found_pwd);
        setTitleInfo("设置密码");
        phoneEdit = findViewById(R.id.find_pwd_phone);
        verifyCodeEdit = findViewById(R.id.find_pwd_verify);
        authButton = findViewById(R.id.findPwd_btn_auth);
        newPwdEdit = findViewById(R.id.find_pwd_pwd);
        confirmPwdEdit = findViewById(R.id.find_pwd_pwd_two);

        // 自动填入当前登录用户的手机号
        if (UserProfileHelper.isLogin()) {
            String mobile = UserProfileHelper.getInstance().getUserProfile().getMobile();
            phoneEdit.setText(mobile);
            // The cursor goes to the end of the prefilled number so the user can edit it from
            // there.
            phoneEdit.setSelection(mobile.length());
        }

        authButton.setOnClickListener(this);

        findViewById(R.id.find_pwd_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.findPwd_btn_auth:
                requestCaptcha();
                break;
            case R.id.find_pwd_commit:
                // Commit checks, in order: phone at least 5 characters, code non-empty, password
                // at least 5 characters. These three fail silently; only a password mismatch shows
                // a toast. For example, a 4-character phone returns with no message.
                if(phoneEdit.getText().toString().length()< 5){
                    return;
                }
                if (verifyCodeEdit.getText().toString().length()<= 0){
                    return;
                }
                String pwd = newPwdEdit.getText().toString();
                if(pwd.length() < 5){
                    return;
                }
                if(!pwd.equals(confirmPwdEdit.getText().toString())){
                    ToastyUtil.normalShortToast(FoundPwdByPhone.this,"两次密码不一致");
                    return;
                }
                // progressDialog is inherited from BaseActivity and is shown only when that field
                // is set.
                if(progressDialog != null){
                    progressDialog.show();
                }
                // The reset mutation gets two empty strings, the typed code and the new password.
                // The callback closes the dialog and then parses the server's answer.
                RequestLock.getInstance().request(FoundPwdByPhone.this, MutationGql.resetPasswordCheck("","",verifyCodeEdit.getText().toString(),pwd)).setCallback(new ResultCallback() {
                    @Override
                    public boolean onResult(boolean isCache, com.alibaba.fastjson.JSONObject result) {
                        progressDialog.dismiss();
                        try{
                            // Success means "Error" in data.resetPasswordCheck is empty or
                            // missing. In that case the screen closes. Any exception, such as a
                            // missing "data" object, is printed and reported with a retry message.
                            com.alibaba.fastjson.JSONObject data = result.getJSONObject("data").getJSONObject("resetPasswordCheck");
                            if(TextUtils.isEmpty(data.getString("Error"))){
                                Toast.makeText(FoundPwdByPhone.this, "设置成功!", Toast.LENGTH_SHORT).show();
                                finish();
                            }else{
                                ToastyUtil.normalShortToast(FoundPwdByPhone.this,data.getString("Error"));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            ToastyUtil.normalShortToast(FoundPwdByPhone.this, "设置失败，请重试");
                        }
                        return false;
                    }
                });
                break;
        }
    }

    /**
     * 发送手机验证码
     */
    private void sendMobileCode(Object object) {
        // The phone must be longer than 5 characters here, which is stricter than the commit
        // check. A 5-digit entry passes commit but gets the "enter phone number" toast here.
        if (phoneEdit.getText().toString().length() > 5) {
            try {
                JSONObject json = new JSONObject((String) object);
                // A "code" of 2 in the dialog result is treated as a failed captcha. Any other
                // value goes on to read randstr and ticket.
                int jsonRs = json.getInt("code");
                if (jsonRs == 2) {
                    ToastyUtil.normalShortToast(FoundPwdByPhone.this, "获取验证码失败，请重试");
                    return;
                }
                // A missing "randstr" or "ticket" key throws a JSONException, which the catch
                // below reports as a retry message.
                randstr = json.getString("randstr");
                ticket = json.getString("ticket");
                if (TextUtils.isEmpty(randstr) || TextUtils.isEmpty(ticket)) {
                    ToastyUtil.normalShortToast(FoundPwdByPhone.this, "获取验证码失败，请重试");
                    return;
                }
                String queryStr = MutationGql.resetPasswordSendMobileCode(ticket,randstr,phoneEdit.getText().toString());
                // Logs the full mutation text at debug level before it is sent.
                LogUtils.d("AAA","queryStr:"+queryStr);
                RequestLock.getInstance().request(FoundPwdByPhone.this,queryStr).setCallback(new ResultCallback() {
                    @Override
                    public boolean onResult(boolean isCache, com.alibaba.fastjson.JSONObject result) {
                        try{
                            // As on commit, an empty or missing "Error" means the code was sent;
                            // otherwise the server's Error text is shown.
                            com.alibaba.fastjson.JSONObject data = result.getJSONObject(AppStr.data).getJSONObject("resetPasswordSendMobileCode");
                            if(TextUtils.isEmpty(data.getString("Error"))){
                                Toast.makeText(FoundPwdByPhone.this, "发送成功!", Toast.LENGTH_SHORT).show();
                            }else{
                                ToastyUtil.normalShortToast(FoundPwdByPhone.this,data.getString("Error"));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            ToastyUtil.normalShortToast(FoundPwdByPhone.this, "获取验证码失败，请重试");
                        }
                        return false;
                    }
                });
                // The countdown starts as soon as the request is issued, not when the reply
                // arrives, so the button locks even if the server returns an Error.
                ResendTimer timer = new ResendTimer(60 * 1000, 1000);
                timer.start();
            } catch (JSONException e) {
                e.printStackTrace();
                ToastyUtil.normalShortToast(FoundPwdByPhone.this, "获取验证码失败，请重试");
            }
        } else {
            ToastyUtil.normalShortToast(FoundPwdByPhone.this, "请输入手机号码..");
        }
    }

    /**
     * 获取验证码
     */
    private void requestCaptcha() {
        // Only emptiness is checked before the captcha; the length rule is applied later in
        // sendMobileCode.
        if(TextUtils.isEmpty(phoneEdit.getText().toString())){
            ToastyUtil.normalShortToast(this, "请输入手机号码");
            Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.edit_shake);
            phoneEdit.startAnimation(shakeAnimation);
            return;
        }
        // The keyboard is hidden before the dialog opens so it does not cover the captcha.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0);
        }
        CheckCodeDialog captchaDialog = new CheckCodeDialog(this);
        // The dialog hands back its result as an Object that sendMobileCode casts to a JSON
        // string.
        captchaDialog.setOnGetDataListener(new OnGetDataListener() {
            @Override
            public void onGetData(Object data) {
                captchaDialog.dismiss();
                // When signed in, sendMobileCode runs only inside the logout callback, after
                // cleanConfig, so the code is requested without a logged-in session.
                if(UserProfileHelper.isLogin()){
                    new LoginUtils(FoundPwdByPhone.this).logout(new OnGetDataListener() {
                        @Override
                        public void onGetData(Object captchaResult) {
                            // 清除当前登录状态后再发送手机验证码
                            UserProfileHelper.getInstance().cleanConfig();
                            sendMobileCode(data);
                        }
                    });
                }else{
                    sendMobileCode(data);
                }
            }
        });
        captchaDialog.show();
    }

    /**
     * 验证码重新发送倒计时
     */
    private class ResendTimer extends CountDownTimer {
        private ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            authButton.setClickable(true);
            authButton.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            authButton.setClickable(false);
            // Integer division truncates, so 59,999 ms left shows as 59 seconds.
            String leftTimeStr = (millisUntilFinished / 1000) + "秒";
            authButton.setText(leftTimeStr);
        }
    }
}
