/*
 * Signs a user in with a phone number and SMS code. onCreateView reads "finish_key", builds the
 * views and prefills the last 11-digit number from saved history; when saved accounts exist and
 * the flag is false, a SwitchAccountsFragment is added. Get-code runs requestSmsCode, then the
 * CheckCodeDialog, then handleCaptchaResult, which stores randstr/ticket and calls
 * ydn_login_check_code; onSmsCodeSent then starts a 60-second resend countdown. Login validates
 * the input, needs the stored captcha values and the agreement box, throttles with requestCount
 * and calls ydn_sms_login. onLoginResult starts rateLimitTimer to drain the counter and, when the
 * result is empty, saves the phone and finishes the activity.
 */
package com.caldaren.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.britenex.webviewlib.PrimitiveWebViewActivity;
import com.example.common.base.BaseFragment;
import com.example.common.interf.OnGetDataListener;
import com.example.common.interf.OnMultiClickListener;
import com.example.common.helper.InfoConfigHelper;
import com.example.common.helper.UserProfileHelper;
import com.example.common.utils.YDNEventUtils;
import com.example.common.utils.CookieUtils;
import com.example.common.utils.CollationUtils;
import com.example.common.utils.CommonUtils;
import com.example.common.utils.FilesUtils;
import com.example.common.utils.ToastyUtil;
import com.caldaren.R;
import com.caldaren.dialog.CheckCodeDialog;
import com.example.common.dialog.LoadingDialog;
import com.caldaren.fragment.SwitchAccountsFragment;
import com.caldaren.utils.PopUtils;
import com.umeng.analytics.MobclickAgent;
import com.caldaren.view.ClickableProtocolSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginByCodeFragment extends BaseFragment {
    EditText phoneEdit;
    EditText codeEdit;
    TextView getCodeButton;
    TextView loginButton;

    private CheckBox agreeCheckBox;
    TextView agreementText;
    private View selectPhoneIcon;
    private ImageView clearPhoneIcon;
    /**
     * Set by handleCaptchaResult. onLoginClick refuses to log in while either is empty, so a code
     * must be requested in this fragment instance before logging in.
     */
    String randstr;
    String ticket;

    // 避免用户频繁点击登录
    int requestCount = 0;
    final  int requestStep = 5;//单次点击约计算值
    final  int requestLimit = 30;//最大限制

    /**
     * resendTimer drives the get-code countdown; rateLimitTimer drains requestCount after each
     * login reply.
     */
    CountDownTimer resendTimer;
    CountDownTimer rateLimitTimer;
    /**
     * Holds only the saved entries that are exactly 11 digits; it feeds both the prefill and the
     * dropdown list.
     */
    private List<String> phoneHistory = new ArrayList<>();
    private boolean finishAfterLogin = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_code_login_layout, container, false);
        // getArguments() must return a bundle here; a fragment created without arguments throws at
        // this line.
        finishAfterLogin = getArguments().getBoolean("finish_key", false);
        initViews(view);
        // fillLastPhone must run after initViews because it uses selectPhoneIcon and phoneEdit,
        // which initViews assigns.
        fillLastPhone();
        return view;
    }

    /**
     * Keeps the saved names matching ^[0-9]{11}$ and prefills the last one kept. The dropdown icon
     * shows only when two or more remain. For example, a history of one non-numeric name and one
     * 11-digit number keeps one entry: the icon is hidden and that number is filled in.
     */
    private void fillLastPhone() {
        List<String> history = FilesUtils.getUserList(getActivity());
        phoneHistory.clear();
        for (String phone : history) {
            if (Pattern.matches("^[0-9]{11}$", phone)) {
                phoneHistory.add(phone);
            }
        }
        String phone = phoneHistory.size() > 0 ? phoneHistory.get(phoneHistory.size() - 1) : "";
        if (phoneHistory.size() > 1) {
            selectPhoneIcon.setVisibility(View.VISIBLE);
        } else {
            selectPhoneIcon.setVisibility(View.GONE);
        }
        if (phone.length() == 0) {
            return;
        }
        phoneEdit.setText(phone);
        phoneEdit.setSelection(phoneEdit.getText().length());
    }

    private void initViews(View view) {
        phoneEdit = view.findViewById(R.id.input_phone_edit);
        codeEdit = view.findViewById(R.id.input_code_edit);
        getCodeButton = view.findViewById(R.id.get_code_tv);
        agreementText = view.findViewById(R.id.user_useryeyi_tv);
        agreeCheckBox = view.findViewById(R.id.agree_user_cb);
        getCodeButton.setOnClickListener(this::onGetCodeClick);
        loginButton = view.findViewById(R.id.login_btn);
        // The click is routed through OnMultiClickListener before reaching onLoginClick.
        loginButton.setOnClickListener(new OnMultiClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoginClick();
            }
        }));

        setAgreementText();
        clearPhoneIcon = view.findViewById(R.id.input_clear_iv);
        clearPhoneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneEdit.setText("");
            }
        });
        // The clear icon starts hidden; the phone watcher shows it whenever the field has text.
        clearPhoneIcon.setVisibility(View.GONE);

        // The get-code button's selected state marks a complete 11-digit number. It is cleared
        // before an edit to an 11-digit number and set again when the result is 11 digits.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (phoneEdit.getText().length() == 11) {
                    getCodeButton.setSelected(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Pasting 12 digits shows the toast and keeps the first 11. That setText re-enters
                // this watcher with 11 digits, which selects the get-code button.
                if (phoneEdit.getText().length() > 11) {
                    ToastyUtil.normalShortToast(getActivity(), "手机号格式不对");
                    phoneEdit.setText(phoneEdit.getText().toString().substring(0, 11));
                }
                if (phoneEdit.getText().length() == 11) {
                    getCodeButton.setSelected(true);
                }
                if(phoneEdit.getText().length() > 0){
                    clearPhoneIcon.setVisibility(View.VISIBLE);
                }else{
                    clearPhoneIcon.setVisibility(View.GONE);
                }
                updateLoginButton();
            }
        });
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButton();

                // Editing the code resets the throttle, so a user who corrects a wrong code can
                // submit at once.
                requestCount = 0;

            }
        });
        selectPhoneIcon = view.findViewById(R.id.select_phone_iv);
        selectPhoneIcon.setOnClickListener(this::onSelectPhoneClick);

        // Saved accounts are offered in a child fragment only when the screen is not in
        // finish-after-login mode.
        if (!(CollationUtils.isEmpty(UserProfileHelper.getInstance().getAccounts())) && !finishAfterLogin) {
            FragmentTransaction trans = getChildFragmentManager().beginTransaction();
            Bundle args = new Bundle();
            args.putBoolean("SHOW_TITLE_KEY", false);
            SwitchAccountsFragment fragment = new SwitchAccountsFragment();
            fragment.setArguments(args);
            trans.add(R.id.switch_accounts_container_view, fragment).addToBackStack("hhh").setReorderingAllowed(true).commit();
        }
    }

    /**
     * Checks the network first, then requires exactly 11 characters before asking for a captcha.
     */
    private void onGetCodeClick(View view) {
        if (!CommonUtils.isNetworkAvailable(getActivity())) {
            ToastyUtil.normalShortToast(getContext(), "无法检测到网络,请检查网络连接!");
            return;
        }
        if (phoneEdit.getText().length() == 11) {
            getCodeButton.setSelected(false);
            requestSmsCode();
        } else {
            ToastyUtil.normalShortToast(getActivity(), "请输入正确手机号码");
        }
    }

    private void onSelectPhoneClick(View view) {
        // Shows the filtered history as a popup as wide as the phone field; the chosen number goes
        // to setPhone.
        PopUtils.setUserListWindow_Atlantis(this.getActivity(),phoneHistory, phoneEdit.getWidth(), phoneEdit, phone -> setPhone(phone));
    }

    private void setPhone(String phone) {
        phoneEdit.setText(phone);
        phoneEdit.setSelection(phone.length());
    }

    /**
     * The span offsets are character indexes into the sentence: 6 to 12 covers the first bracketed
     * title, brackets included, and 13 to 19 covers the second, skipping the joining character at
     * 12. Changing the text means updating all four setSpan ranges.
     */
    private void setAgreementText() {
        SpannableStringBuilder textSpanner = new SpannableStringBuilder();
        textSpanner.append("已阅读并同意《用户协议》和《隐私政策》");

        ClickableProtocolSpan span2 = new ClickableProtocolSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), PrimitiveWebViewActivity.class);
                intent.putExtra("url_key", "https://m.sports.example/zhengce/detail/11709178044");
                intent.putExtra("title_key", getResources().getString(R.string.user_protocol));
                startActivity(intent);
            }
        };
        ClickableProtocolSpan  span3 = new ClickableProtocolSpan () {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), PrimitiveWebViewActivity.class);
                intent.putExtra("url_key","https://m.sports.example/zhengce/detail/11706594931");
                intent.putExtra("title_key", getResources().getString(R.string.privacy_protocol));
                startActivity(intent);
            }
        };
        textSpanner.setSpan(span2, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpanner.setSpan(span3, 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreementText.setText(textSpanner);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.main_color));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.main_color));
        textSpanner.setSpan(foregroundColorSpan, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpanner.setSpan(foregroundColorSpan2, 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod makes the clickable spans react to taps. The transparent highlight
        // hides the press color.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setHighlightColor(Color.TRANSPARENT);
        // Sets the text again so the view shows the builder with both the click spans and the
        // color spans.
        agreementText.setText(textSpanner);
    }

    /**
     * Highlights the login button only for an 11-character phone and a 6-character code; this
     * changes only its look, and onLoginClick does its own checks.
     */
    private void updateLoginButton() {
        String code = codeEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(phone) && phone.length() == 11 && code.length() == 6) {
            loginButton.setSelected(true);
        } else {
            loginButton.setSelected(false);
        }
    }

    /**
     * 获取验证码
     */
    private void requestSmsCode() {
        if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
            ToastyUtil.normalShortToast(getActivity(), "请输入手机号码");
            Animation shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.edit_shake);
            phoneEdit.startAnimation(shakeAnimation);
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0);
        }
        createCheckCodeDialog().show();
    }

    /**
     * 创建验证码弹窗
     */
    private CheckCodeDialog createCheckCodeDialog() {
        // As on the password screen, a signed-in user is logged out and the profile cleared before
        // the captcha result is handled, so the code is requested for a signed-out session.
        CheckCodeDialog captchaDialog = new CheckCodeDialog(getActivity());
        captchaDialog.setOnGetDataListener(new OnGetDataListener() {
            @Override
            public void onGetData(Object data) {
                captchaDialog.dismiss();
                if(UserProfileHelper.isLogin()){
                    new LoginUtils(getContext()).logout(new OnGetDataListener() {
                        @Override
                        public void onGetData(Object captchaResult) {
                            // 清除当前登录状态后再发送手机验证码
                            UserProfileHelper.getInstance().cleanConfig();
                            handleCaptchaResult(data);
                        }
                    });
                }else{
                    handleCaptchaResult(data);
                }
            }
        });
        return captchaDialog;
    }

    /**
     * 处理验证码弹窗返回结果
     */
    private void handleCaptchaResult(Object data) {
        // The phone is read again when the captcha finishes, so edits made while the dialog was
        // open are used.
        String mobile = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastyUtil.normalShortToast(getActivity(), "请输入手机号码");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject((String) data);
            int jsonRs = jsonObject.getInt("code");
            // A "code" of 2 returns without a toast. Missing randstr or ticket keys throw and land
            // in the JSON-parse toast below.
            if (jsonRs == 2) {
                return;
            }
            randstr = jsonObject.getString("randstr");
            ticket = jsonObject.getString("ticket");
            if (TextUtils.isEmpty(randstr) || TextUtils.isEmpty(ticket)) {
                ToastyUtil.normalShortToast(getActivity(), "获取验证码失败，请重试");
                return;
            }
            LoadingDialog dialog = new LoadingDialog(getActivity());
            dialog.show();
            LoginUtils captchaVerifier = new LoginUtils(getActivity());
            // The loading dialog is passed on so that onSmsCodeSent can dismiss it when the reply
            // arrives.
            captchaVerifier.ydn_login_check_code(ticket, randstr, mobile, "",
                    14, (result) -> onSmsCodeSent(dialog, result));
        } catch (JSONException e) {
            ToastyUtil.normalShortToast(getActivity(), "json解析失败!");
        }
    }

    /**
     * 发送手机验证码获取结果
     */
    private void onSmsCodeSent(LoadingDialog dialog, Object result) {
        // Non-empty result text is an error message and is shown as it is. A null or empty result
        // means the code was sent.
        dialog.dismiss();
        if (result != null && !TextUtils.isEmpty(result.toString())) {
            ToastyUtil.normalShortToast(getActivity(), result.toString());
        } else {
            // Any running countdown is cancelled first, so only one timer ever drives the button.
            if (resendTimer != null) {
                resendTimer.cancel();
                resendTimer = null;
            }
            resendTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick disables and deselects the button; 45,000 ms left shows as 45
                    // seconds plus the retry suffix.
                    getCodeButton.setEnabled(false);
                    getCodeButton.setSelected(false);
                    String leftTimeStr = (millisUntilFinished / 1000) + "秒后重试";
                    getCodeButton.setText(leftTimeStr);
                }

                @Override
                public void onFinish() {
                    getCodeButton.setEnabled(true);
                    getCodeButton.setSelected(true);
                    getCodeButton.setText("获取验证码");
                }
            };
            resendTimer.start();
            ToastyUtil.normalShortToast(getActivity(), "已发送");
        }
    }

    /**
     * 验证码登录
     */
    private void onLoginClick() {
        // The analytics event is logged before any check, so every tap is counted, including
        // rejected ones.
        YDNEventUtils.ydn_login_action(getActivity(), "codeLoginButton");
        String phone = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastyUtil.normalShortToast(getActivity(), "请输入手机号码");
            return;
        }
        // Order matters for the messages: the missing-captcha check comes before the empty-code
        // check, so a user who typed a code without requesting one is told to request it first.
        if (TextUtils.isEmpty(ticket) || TextUtils.isEmpty(randstr)) {
            ToastyUtil.normalShortToast(getActivity(), "请先获取验证码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastyUtil.normalShortToast(getActivity(), "请输入验证码");
            return;
        }
        if (!this.agreeCheckBox.isChecked()) {
            Animation shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.edit_shake);
            agreeCheckBox.startAnimation(shakeAnimation);
            agreementText.startAnimation(shakeAnimation);
            ToastyUtil.normalShortToast(getActivity(),"您还没有同意用户协议");
            return;
        }
        if(codeEdit.getText().length()  != 6) {
            ToastyUtil.normalShortToast(getActivity(), "验证码格式不对");
            return ;
        }
        // 限制登录频次
        if (requestCount > requestLimit) {
            return;
        }
        requestCount += requestStep;
        if(requestCount != requestStep ){
            ToastyUtil.normalShortToast(getActivity(),"请勿频繁点击，稍后重试");
            return;
        }

        LoadingDialog dialog = new LoadingDialog(getActivity());
        dialog.show();
        LoginUtils captchaVerifier = new LoginUtils(getActivity());
        captchaVerifier.ydn_sms_login(ticket, randstr, phone, code,"",
                (result) -> onLoginResult(dialog, phone, result));
    }

    /**
     * 验证码登录获取结果
     */
    private void onLoginResult(LoadingDialog dialog, String phone, Object result) {
        // Each reply restarts a 15-second drain that takes one per tick and zeroes the count at
        // the end. After one send (count 5), about five ticks bring it back to 0 and the next tap
        // can send again.
        if (rateLimitTimer != null) {
            rateLimitTimer.cancel();
            rateLimitTimer = null;
        }
        rateLimitTimer = new CountDownTimer(15 * 1000, 1 * 1000) {
            @Override
            public void onTick(long l) {
                if (requestCount > 0) {
                    requestCount--;
                }
            }

            @Override
            public void onFinish() {
                if (requestCount > 0) {
                    requestCount = 0;
                }
            }
        };
        rateLimitTimer.start();
        dialog.dismiss();
        // An empty result is success. The info config is reloaded, the phone is saved to the
        // history list, and after 200 ms the host activity is finished in either branch, provided
        // the fragment is still attached.
        if (result == null || TextUtils.isEmpty(result.toString())) {
            InfoConfigHelper.loadInfoConfig(getActivity());
            FilesUtils.saveOrDeleteUserName(getActivity(), phone, true);
            codeEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        if (finishAfterLogin) {
                            getActivity().finish();
                        } else{
                            getActivity().finish();
                        }
                    }
                }
            }, 200);
        } else {
            // This server message is reported to analytics, and the current cookie is then
            // cleared.
            if(result.toString().contains("请先获取验证码")){
                MobclickAgent.onEvent(getActivity(), "CookicError");
                ToastyUtil.normalShortToast(getActivity(),"验证码验证失败，请重试！");
                CookieUtils.clearCookie(getActivity());
            }else if(result.toString().contains("错误")){
                ToastyUtil.normalShortToast(getActivity(), result.toString().replaceAll("错误:",""));
                codeEdit.setText("");
            } else{
                ToastyUtil.normalShortToast(getActivity(), result.toString());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // resendTimer updates getCodeButton, so it is stopped when the view goes away.
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // rateLimitTimer drains requestCount, which outlives the view, so it is released only here.
        if (rateLimitTimer != null) {
            rateLimitTimer.cancel();
            rateLimitTimer = null;
        }
    }
}
