/*
 * Drives one phone-verification screen used both for registration and for password recovery,
 * chosen by the integer extra under TYPE_KEY. Tapping the get-code view checks the network and an
 * 11-character number, then shows CheckCodeDialog. Its JSON result supplies ticket and randstr,
 * which getCode stores and sends through LoginUtils when the type is 0, or through the
 * reset-password mutation for any other type. Sending can start a 60-second countdown that
 * disables the get-code view. The next button moves on only once ticket and randstr are set, a
 * code is typed and the agreement box is checked, then hands phone, code and type to
 * SettingPwdActivity.
 */
package com.caldaren.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.britenex.webviewlib.PrimitiveWebViewActivity;
import com.example.common.LogUtils;
import com.example.common.http.HttpsAsync;
import com.example.common.http.mutation.MutationGql;
import com.example.common.interf.OnGetDataListener;
import com.example.common.interf.OnRequestResultListener;
import com.example.common.utils.CommonUtils;
import com.example.common.utils.ToastyUtil;
import com.caldaren.R;
import com.caldaren.base.BaseBusinessActivity;
import com.caldaren.config.AppStr;
import com.caldaren.dialog.CheckCodeDialog;
import com.caldaren.fragment.SettingPwdActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseBusinessActivity {
    public static final String TYPE_KEY = "type_key";
    TextView agreement;
    /**
     * Together with ticket, filled from the check-code dialog's JSON in getCode. The next button
     * refuses to proceed while either is empty, so a code must have been requested first in this
     * activity instance.
     */
    String randstr;
    String ticket;
    TextView tvGetAuth, tvLogin;
    EditText editMobile, editAuth;
    CountDownTimer timer;
    private View mClearIv;
    /**
     * 0 means registration. Any other value is treated as password recovery, both for the title in
     * onCreate and for the branch in getCode, and is forwarded to SettingPwdActivity.
     */
    private int mType;
    private CheckBox xieYi;
    int loginTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        CommonUtils.setAndroidNativeLightStatusBar(this, true);
        // Defaults to 0 (registration) when the extra is absent.
        mType = getIntent().getIntExtra(TYPE_KEY, 0);
        if (mType == 0) {
            setTitleInfo("注册");
        } else {
            setTitleInfo("找回密码");
        }


        initView();

    }

    private void initView() {
        editMobile = findViewById(R.id.input_phone_edit);
        editAuth = findViewById(R.id.input_code_edit);
        tvGetAuth = findViewById(R.id.get_code_tv);
        agreement = findViewById(R.id.user_useryeyi_tv);
        xieYi = findViewById(R.id.agree_user_cb);
        mClearIv = findViewById(R.id.input_clear_iv);
        //清除按钮
        mClearIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editMobile.setText("");
            }
        });
        // Hidden at start; afterTextChanged on the phone field shows it once the field holds any
        // text.
        mClearIv.setVisibility(View.GONE);
        tvLogin = findViewById(R.id.next_btn);

        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobile = editMobile.getText().toString();
                // Only the length is checked, not the characters, e.g. a 10-character entry stops
                // here with a toast.
                if (mobile.length() != 11) {
                    ToastyUtil.normalShortToast(RegisterActivity.this, "请正确输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(ticket) || TextUtils.isEmpty(randstr)) {
                    ToastyUtil.normalShortToast(RegisterActivity.this, "请先获取验证码");
                    return;
                }
                String authCode = editAuth.getText().toString();
                if (TextUtils.isEmpty(authCode)) {
                    ToastyUtil.normalShortToast(RegisterActivity.this, "请输入验证码");
                    return;
                }
                // The shake plays on both the checkbox and the agreement text, so the user sees
                // which control blocks the step.
                if (!xieYi.isChecked()) {
                    Animation shakeAnimation = AnimationUtils.loadAnimation(RegisterActivity.this, R.anim.edit_shake);
                    xieYi.startAnimation(shakeAnimation);
                    agreement.startAnimation(shakeAnimation);
                    Toast.makeText(RegisterActivity.this, "您还没有同意用户协议", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The receiving activity reads these by their exact key strings; the type goes
                // under "type_Key".
                Intent intent = new Intent(RegisterActivity.this, SettingPwdActivity.class);
                intent.putExtra("code_key", authCode);
                intent.putExtra("phone_key", mobile);
                intent.putExtra("type_Key", mType);
                startActivity(intent);
            }
        });
        tvGetAuth.setOnClickListener(view -> {
            if (!CommonUtils.isNetworkAvailable(RegisterActivity.this)) {
                ToastyUtil.normalShortToast(RegisterActivity.this, "无法检测到网络,请检查网络连接!");
                return;
            }
            // The selected state is cleared before requesting; the phone watcher sets it again
            // only after a later edit that leaves the length at 11.
            if (editMobile.getText().length() == 11) {
                tvGetAuth.setSelected(false);
                getAuth();

            } else {
                ToastyUtil.normalShortToast(RegisterActivity.this, "请正确输入手机号码");
            }
        });
        // Opens the user agreement page in a web view, using the protocol string resource as its
        // title.
        agreement.setOnClickListener(view -> {
            Intent intent = new Intent(RegisterActivity.this, PrimitiveWebViewActivity.class);
            intent.putExtra("url_key", "https://m.sports.example/zhengce/detail/11709178044");
            intent.putExtra("title_key", getResources().getString(R.string.user_protocol));
            startActivity(intent);
        });

        //监听反生改变状态
        editMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before each edit: if the number was exactly 11 characters, the get-code
                // view is deselected because the edit may change that length. afterTextChanged
                // reselects it if the result is still 11.
                if (editMobile.getText().length() == 11) {
                    tvGetAuth.setSelected(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // More than 11 characters only triggers a warning; the text itself is not trimmed.
                if (editMobile.getText().length() > 11) {
                    ToastyUtil.normalShortToast(RegisterActivity.this, "手机号格式不对");
                }
                if (editMobile.getText().length() == 11) {
                    tvGetAuth.setSelected(true);

                }
                if (editMobile.getText().length() > 0) {
                    mClearIv.setVisibility(View.VISIBLE);
                } else {
                    mClearIv.setVisibility(View.GONE);
                }
                handlerTextChange();

            }
        });

        //监听反生改变状态

        editAuth.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                handlerTextChange();
                loginTime = 0;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    /**
     * Recomputes the next button's background from both fields. The highlighted drawable is used
     * only when the phone has exactly 11 characters and the code exactly 6, e.g. lengths 11 and 5
     * keep the grey one. This changes looks only; the click handler runs its own checks and
     * accepts a code of any non-empty length.
     */
    private void handlerTextChange() {
        String authCode = editAuth.getText().toString();
        String mobile = editMobile.getText().toString();
        boolean isEnabled = false;
        if (!TextUtils.isEmpty(authCode) && !TextUtils.isEmpty(mobile)) {
            if (mobile.length() == 11 && authCode.length() == 6) {
                isEnabled = true;
            }
        }
        if (isEnabled) {
            tvLogin.setBackgroundResource(R.drawable.linear_ff6ff38_ffa04b_r21_bg);
        } else {
            tvLogin.setBackgroundResource(R.drawable.color_f2f3f5_r21_bg);
        }
    }

    private void getAuth() {
        if (TextUtils.isEmpty(editMobile.getText().toString())) {
            ToastyUtil.normalShortToast(this, "请输入手机号码");
            Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.edit_shake);
            editMobile.startAnimation(shakeAnimation);
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 强制隐藏键盘
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(editMobile.getWindowToken(), 0);
        }
        // The dialog returns its result through OnGetDataListener; the listener dismisses it and
        // passes the raw data to getCode, which expects a JSON string.
        CheckCodeDialog checkCodeDialog = new CheckCodeDialog(this);
        checkCodeDialog.setOnGetDataListener(new OnGetDataListener() {
            @Override
            public void onGetData(Object data) {
                checkCodeDialog.dismiss();
                getCode(data);
            }
        });
        checkCodeDialog.show();

    }


    /**
     * Expects data as a JSON string with an int code. Code 2 returns silently and leaves any
     * earlier ticket and randstr unchanged. Otherwise ticket and randstr are stored before the
     * request, so the next button accepts them even if the send later fails.
     */
    private void getCode(Object data) {
        String mobileStr = editMobile.getText().toString();
        if (TextUtils.isEmpty(mobileStr)) {
            ToastyUtil.normalShortToast(this, "请输入手机号码");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject((String) data);
            int code = jsonObject.getInt("code");
            if (code == 2) {
                return;
            }
            randstr = jsonObject.getString("randstr");
            ticket = jsonObject.getString("ticket");
            // Shown here and dismissed by whichever callback answers: the LoginUtils lambda or the
            // listener in requestSetPwd.
            progressDialog.show();
            if (mType == 0) {
                // In this callback a non-empty result is treated as an error message and toasted;
                // a null or empty result counts as sent and starts the countdown.
                new LoginUtils(RegisterActivity.this).ydn_login_check_code(ticket, randstr, mobileStr, "", 5, result -> {
                    progressDialog.dismiss();
                    if (result != null && !TextUtils.isEmpty(result.toString())) {
                        Toast.makeText(this, result.toString(), Toast.LENGTH_SHORT).show();
                    } else {
                        startTimer();
                        ToastyUtil.normalShortToast(RegisterActivity.this, "已发送");
                    }
                });
            } else { //如果是找回密码
                requestSetPwd(ticket,randstr,mobileStr);

            }

        } catch (JSONException e) {
            // Shown when the string is not JSON or lacks code, randstr or ticket; no request is
            // sent in that case.
            ToastyUtil.normalShortToast(RegisterActivity.this, "json解析失败!");
        }
    }
    /**
     * 1.找回密码
     */
    private void requestSetPwd(String Ticket,String Randstr,String Mobile){
        // Builds the mutation string from ticket, randstr and phone and posts it. The response is
        // read at data.resetPasswordSendMobileCode, where an empty Error field means success.
        String queryStr = MutationGql.resetPasswordSendMobileCode(Ticket, Randstr, Mobile);
        LogUtils.d("AAA", "queryStr:" + queryStr);
        new HttpsAsync(this, queryStr).post(new OnRequestResultListener() {
            @Override
            public boolean resultData(boolean isSuccess, String result) {
                progressDialog.dismiss();
                try {
                    com.alibaba.fastjson.JSONObject resetMobileCode =
                            JSON.parseObject(result).getJSONObject(AppStr.data).getJSONObject("resetPasswordSendMobileCode");
                    // The countdown starts once the response parses down to this object, whether
                    // or not Error is set. A null result or missing data is caught below and shows
                    // a failure toast.
                    startTimer();
                    if (TextUtils.isEmpty(resetMobileCode.getString("Error"))) {
                        Toast.makeText(RegisterActivity.this, "发送成功!", Toast.LENGTH_SHORT).show();
                    } else {
                        ToastyUtil.normalShortToast(RegisterActivity.this, resetMobileCode.getString("Error"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastyUtil.normalShortToast(RegisterActivity.this, "发送失败!");
                }
                return false;
            }
        });

    }

    /**
     * Cancels any running countdown first, so repeated sends never leave two timers writing the
     * label. Over 60 seconds with 1-second ticks, the label shows the remaining whole seconds,
     * e.g. 59500 ms left gives "59秒". The view stays disabled until onFinish restores the text and
     * re-enables it.
     */
    private void startTimer() {

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new CountDownTimer(60000, 1000) {

            @Override
            public void onFinish() {
                tvGetAuth.setEnabled(true);
                tvGetAuth.setText("获取验证码");

            }

            @Override
            public void onTick(long millisUntilFinished) {
                tvGetAuth.setEnabled(false);
                String str = (millisUntilFinished / 1000) + "秒";
                tvGetAuth.setText(str);
            }

        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks from touching the views after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

}
