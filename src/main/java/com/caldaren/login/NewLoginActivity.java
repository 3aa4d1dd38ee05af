/*
 * Hosts the login screen, with two modes: a phone number plus SMS code, or a password login hosted
 * in a fragment. Typing in the phone and code fields updates the clear icon, the code-button
 * highlight and the login-button state. Requesting a code first shows a check dialog; its JSON
 * result supplies ticket and randstr, which are kept in fields and are needed again by login().
 * Repeated login taps are limited through the shared loginTime counter. Two countdown timers, one
 * for resend and one for login, are cancelled in onDestroy.
 */
package com.caldaren.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.britenex.webviewlib.PrimitiveWebViewActivity;
import com.example.common.dialog.LoadingDialog;
import com.example.common.helper.InfoConfigHelper;
import com.example.common.helper.UserProfileHelper;
import com.example.common.interf.OnGetDataListener;
import com.example.common.utils.CommonUtils;
import com.example.common.utils.FilesUtils;
import com.example.common.utils.ToastyUtil;
import com.example.common.utils.YDNEventUtils;
import com.caldaren.R;
import com.caldaren.base.BaseBusinessActivity;
import com.caldaren.dialog.CheckCodeDialog;
import com.caldaren.fragment.PwdLoginFragment;
import com.caldaren.utils.PopUtils;
import com.caldaren.view.NoLineColorSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class NewLoginActivity extends BaseBusinessActivity {

    /**
     * Intent extra that picks the starting mode: 0 opens the password login, and any other value
     * (or none, default 1) opens SMS login.
     */
    public static final String TYPE_KEY = "type_key";
    EditText editMobile;
    EditText editAuth;
    TextView tvGetAuth;
    CountDownTimer timer; //验证码计数器
    CountDownTimer timeLogin;
    TextView tvLogin; //登录键
    TextView agreement; //用户协议
    public LoadingDialog progressDialog;
    private CheckBox xieYi;//同意协议
    /**
     * Set only by getCode after a successful check dialog, and required by login(), which refuses
     * to send until both are non-empty.
     */
    String ticket, randstr;
    /**
     * Throttle counter: each accepted login tap adds requestControlTime, so a tap only goes
     * through when the counter was 0 just before it; it is drained by the timeLogin ticks and
     * reset when the code text changes.
     */
    int loginTime = 0;
    final int requestControlTime = 5;
    /**
     * Once loginTime passes this value, further taps return silently with no toast.
     */
    final int upperLimit = 30;
    private View mClearIv;
    private View layoutAccount;
    private List<String> listUser = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        CommonUtils.setAndroidNativeLightStatusBar(this, true);
        progressDialog = new LoadingDialog(this);
        // initView must run before getLocalUser, because getLocalUser uses layoutAccount and
        // editMobile, which are only looked up in initView.
        initView();
        getLocalUser();
        if (!UserProfileHelper.isLogin()) {
            // Only started when no user is logged in; both listener callbacks are empty, so this
            // screen does nothing with the result.
            UMengOneLogin.getInstance().gotoLogin(this, new UMengOneLogin.OnLoginListener() {
                @Override
                public void onLoginSuccess() {
                }

                @Override
                public void onLoginFailed() {
                }
            });
        }
        findViewById(R.id.title_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YDNEventUtils.ydn_login_action(NewLoginActivity.this,"backClick");
                finish();
            }
        });

    }

    /**
     * 上次登陆的账号
     */
    private void getLocalUser() {
        // Only saved names of exactly 11 digits are kept; the last one kept is prefilled, e.g.
        // saved ["abc", "13800000000"] gives listUser ["13800000000"].
        List<String> listAll = FilesUtils.getUserList(this);
        for (String name : listAll) {
            if (Pattern.matches("^[0-9]{11}$", name)) {
                listUser.add(name);
            }
        }
        String name = "";
        if (listUser.size() > 0) {
            name = listUser.get(listUser.size() - 1);
        }

        // The account picker is shown only when there are at least two numbers to choose from;
        // with one number it is only prefilled.
        if (listUser.size() > 1) {
            layoutAccount.setVisibility(View.VISIBLE);
        } else {
            layoutAccount.setVisibility(View.GONE);
        }

        if (name.length() == 0) {
            return;
        }
        editMobile.setText(name);
        // Places the cursor at the end of the prefilled number.
        editMobile.setSelection(editMobile.getText().length());


    }


    private void initView() {
        editMobile = findViewById(R.id.input_phone_edit);
        editAuth = findViewById(R.id.input_code_edit);
        tvGetAuth = findViewById(R.id.get_code_tv);

        agreement = findViewById(R.id.user_useryeyi_tv);
        xieYi = findViewById(R.id.agree_user_cb);


        // Requests a code only when the network is available and the number has exactly 11
        // characters; the button's selected look is cleared first.
        tvGetAuth.setOnClickListener(v -> {
            if (!CommonUtils.isNetworkAvailable(this)) {
                ToastyUtil.normalShortToast(this, "无法检测到网络,请检查网络连接!");
            } else {
                if (editMobile.getText().length() == 11) {
                    tvGetAuth.setSelected(false);
                    getAuth();
                } else {
                    ToastyUtil.normalShortToast(this, "请输入正确手机号码");
                }
            }
        });
        tvLogin = findViewById(R.id.login_btn);
        tvLogin.setOnClickListener(v -> {
            login();
        });

        initAgreement();


        mClearIv = findViewById(R.id.input_clear_iv);
        mClearIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editMobile.setText("");
            }
        });
        mClearIv.setVisibility(View.GONE);

        editMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before the edit, so a full 11-digit number that is about to change loses
                // the highlighted code button; afterTextChanged sets it again if the result still
                // has 11 characters.
                if (editMobile.getText().length() == 11) {
                    tvGetAuth.setSelected(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Longer input is cut to 11 characters; the setText call makes this watcher fire
                // again, and that pass sees length 11 and sets the highlight.
                if (editMobile.getText().length() > 11) {
                    ToastyUtil.normalShortToast(NewLoginActivity.this, "手机号格式不对");
                    editMobile.setText(editMobile.getText().toString().substring(0, 11));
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
        editAuth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the code resets loginTime, so editing the code lets the user try
                // again at once, even after the 15 s login timer has started.
                handlerTextChange();
                loginTime = 0;
            }
        });

        layoutAccount = findViewById(R.id.select_phone_iv);
        layoutAccount.setOnClickListener(v -> {
            // The popup lists the filtered saved numbers; choosing one fills the field and moves
            // the cursor to its end.
            PopUtils.setUserListWindow_Atlantis(this, listUser, editMobile.getWidth(), editMobile, name -> {
                editMobile.setText(name);
                editMobile.setSelection(name.length());
            });
        });

        //验证码登录 / 账号密码登录（type_key 0 先显示密码登录）
        findViewById(R.id.msgVerificationLogin).setOnClickListener(v -> showLoginType(true));
        findViewById(R.id.accountPasswordLogin).setOnClickListener(v -> showLoginType(false));
        // Runs last, once all views are bound, so the starting mode takes effect on the first
        // frame.
        showLoginType(getIntent().getIntExtra(TYPE_KEY, 1) != 0);
    }

    private void showLoginType(boolean sms) {
        findViewById(R.id.msgVerificationLogin).setSelected(sms);
        findViewById(R.id.accountPasswordLogin).setSelected(!sms);
        findViewById(R.id.main_login_layout).setVisibility(sms ? View.VISIBLE : View.GONE);
        findViewById(R.id.content_fl).setVisibility(sms ? View.GONE : View.VISIBLE);
        // The password fragment is added only once, looked up by its tag, so switching modes back
        // and forth never stacks copies.
        if (!sms && getSupportFragmentManager().findFragmentByTag(PwdLoginFragment.TAG) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_fl, new PwdLoginFragment(), PwdLoginFragment.TAG).commit();
        }
    }


    /**
     * 用户协议
     */
    private void initAgreement() {
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append("已阅读并同意《用户协议》和《隐私政策》");

        final NoLineColorSpan agreementClick = new NoLineColorSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(NewLoginActivity.this, PrimitiveWebViewActivity.class);
                intent.putExtra("url_key", "https://m.sports.example/zhengce/detail/11709178044");
                intent.putExtra("title_key", getResources().getString(R.string.user_protocol));
                startActivity(intent);

            }
        };
        final NoLineColorSpan agreementClick1 = new NoLineColorSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(NewLoginActivity.this, PrimitiveWebViewActivity.class);
                intent.putExtra("url_key", "https://m.sports.example/zhengce/detail/11706594931");
                intent.putExtra("title_key", getResources().getString(R.string.privacy_protocol));
                startActivity(intent);
            }
        };
        // Character offsets in the text above: 6 to 12 covers the first bracketed title
        // (characters 6 to 11) and 13 to 19 covers the second (characters 13 to 18); editing the
        // text means updating these numbers.
        style.setSpan(agreementClick, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(agreementClick1, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreement.setText(style);

        // The link spans and the colour spans share the same ranges; the colour spans are added
        // after the first setText, so the second setText is needed to show them.
        ForegroundColorSpan privacyStr = new ForegroundColorSpan(getResources().getColor(R.color.main_color));
        ForegroundColorSpan openmemberStr = new ForegroundColorSpan(getResources().getColor(R.color.main_color));
        style.setSpan(privacyStr, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(openmemberStr, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the clickable spans receive no taps; the transparent
        // highlight removes the tap flash.
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
        agreement.setHighlightColor(Color.TRANSPARENT);
        agreement.setText(style);
    }

    private void handlerTextChange() {
        String strAuth = editAuth.getText().toString();
        String strPhone = editMobile.getText().toString();
        // The login button only looks active for an 11-character phone and a 6-character code;
        // login() still checks each condition itself.
        if (!TextUtils.isEmpty(strAuth) && !TextUtils.isEmpty(strPhone) && strPhone.length() == 11 && strAuth.length() == 6) {
            tvLogin.setSelected(true);
        } else {
            tvLogin.setSelected(false);
        }
    }


    private void getAuth() {
        if (TextUtils.isEmpty(editMobile.getText().toString())) {
            ToastyUtil.normalShortToast(this, "请输入手机号码");
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.edit_shake);
            editMobile.startAnimation(shake);
        } else {
            //关闭键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Hides the keyboard before the check dialog opens, so the dialog is not covered.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(
                        editMobile.getWindowToken(), 0);
            }
            CheckCodeDialog checkCodeDialog = new CheckCodeDialog(this);
            checkCodeDialog.setOnGetDataListener(new OnGetDataListener() {
                @Override
                public void onGetData(Object data) {
                    checkCodeDialog.dismiss();
                    // If a session already exists, it is logged out and its saved profile cleared
                    // before the code is requested, so the new login starts clean.
                    if (UserProfileHelper.isLogin()) {
                        new LoginUtils(NewLoginActivity.this).logout(new OnGetDataListener() {
                            @Override
                            public void onGetData(Object loout) {
                                UserProfileHelper.getInstance().cleanConfig();
                                getCode(data);
                            }
                        });
                    } else {
                        getCode(data);
                    }
                }
            });
            checkCodeDialog.show();
        }
    }

    private void getCode(Object data) {
        String phone = editMobile.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastyUtil.normalShortToast(this, "请输入手机号码");
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject((String) data);
            // A result code of 2 ends the flow silently, with no toast and no request.
            if (jsonObject.getInt("code") == 2) {
                return;
            }
            randstr = jsonObject.getString("randstr");
            ticket = jsonObject.getString("ticket");
            if (TextUtils.isEmpty(randstr) || TextUtils.isEmpty(ticket)) {
                ToastyUtil.normalShortToast(this, "获取验证码失败，请重试");
                return;
            }
            progressDialog.show();
            // A null or empty message from the request means success; any text is shown as the
            // error and no countdown starts.
            new LoginUtils(this).ydn_login_check_code(ticket, randstr, phone, "", 14, message -> {
                progressDialog.dismiss();
                if (message != null && !TextUtils.isEmpty(message.toString())) {
                    ToastyUtil.normalShortToast(NewLoginActivity.this, message.toString());
                } else {
                    // Cancels any earlier countdown first, so two timers never write to the button
                    // at once.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    // Runs 60 s with 1 s ticks: the button stays disabled and counts down as
                    // "N秒后重试", then onFinish enables it again.
                    timer = new CountDownTimer(60000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            tvGetAuth.setEnabled(false);
                            tvGetAuth.setSelected(false);
                            String msg = (millisUntilFinished / 1000) + "秒后重试";
                            tvGetAuth.setText(msg);
                        }

                        @Override
                        public void onFinish() {
                            tvGetAuth.setEnabled(true);
                            tvGetAuth.setSelected(true);
                            tvGetAuth.setText("获取验证码");
                        }
                    };
                    timer.start();
                    ToastyUtil.normalShortToast(NewLoginActivity.this, "已发送");
                }
            });
        } catch (JSONException e) {
            ToastyUtil.normalShortToast(this, "json解析失败!");
        }
    }


    private void login() {
        YDNEventUtils.ydn_login_action(this,"codeLoginButton");
        String phone = editMobile.getText().toString();
        String auth = editAuth.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastyUtil.normalShortToast(this, "请输入手机号码");
            return;
        }
        // Blocks login until a code has been requested in this activity, because the ticket pair
        // comes only from getCode.
        if (TextUtils.isEmpty(ticket) || TextUtils.isEmpty(randstr)) {
            ToastyUtil.normalShortToast(this, "请先获取验证码");
            return;
        }
        if (TextUtils.isEmpty(auth)) {
            ToastyUtil.normalShortToast(this, "请输入验证码");
            return;
        }
        if (!xieYi.isChecked()) {
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.edit_shake);
            xieYi.startAnimation(shake);
            agreement.startAnimation(shake);
            ToastyUtil.normalShortToast(this, "您还没有同意用户协议");
            return;
        }
        if (editAuth.getText().length() != 6) {
            ToastyUtil.normalShortToast(this, "验证码格式不对");
            return;
        }
        // Example: the first tap moves the counter from 0 to 5 and is sent; later taps give 10, 15
        // … 35 with a toast each, and from 35 on (above 30) taps are ignored silently.
        if (loginTime > upperLimit) {
            return;
        }
        loginTime += requestControlTime;
        // Equal to requestControlTime only when the counter was 0 before this tap; any other
        // result means a recent tap is still counted.
        if (loginTime != requestControlTime) {
            ToastyUtil.normalShortToast(this, "请勿频繁点击，稍后重试");
            return;
        }
        progressDialog.show();
        new LoginUtils(this).ydn_sms_login(ticket, randstr, phone, auth, "", new OnGetDataListener() {
            @Override
            public void onGetData(Object message) {
                if (timeLogin != null) {
                    timeLogin.cancel();
                    timeLogin = null;
                }
                // Starts after every response, success or not: ticks lower loginTime by one per
                // second, and after 15 s it is set to 0.
                timeLogin = new CountDownTimer(15000, 1000) {


                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (loginTime > 0) {
                            loginTime--;
                        }

                    }

                    @Override
                    public void onFinish() {


                        if (loginTime > 0)
                            loginTime = 0;
                    }

                };

                timeLogin.start();

                progressDialog.dismiss();
                if (message != null && !TextUtils.isEmpty(message.toString())) {
                    // Messages containing the error marker have that prefix removed before
                    // showing; the code field is cleared, and through its watcher this also resets
                    // loginTime.
                    if (message.toString().contains("错误")) {
                        ToastyUtil.normalShortToast(NewLoginActivity.this, message.toString().replaceAll("错误:", ""));
                        editAuth.setText("");
                    } else {
                        ToastyUtil.normalShortToast(NewLoginActivity.this, message.toString());
                    }
                } else {
                    // On success the config is reloaded and the phone saved to the local user
                    // list, so getLocalUser offers it next time; finishing 200 ms later lets the
                    // work started here begin first.
                    InfoConfigHelper.loadInfoConfig(NewLoginActivity.this);
                    FilesUtils.saveOrDeleteUserName(NewLoginActivity.this, phone, true);
                    editAuth.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 200);
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both timers stops ticks from touching views or fields after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timeLogin != null) {
            timeLogin.cancel();
            timeLogin = null;
        }
    }


}
