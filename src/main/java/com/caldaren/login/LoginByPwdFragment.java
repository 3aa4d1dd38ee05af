/*
 * Runs a phone-and-password login screen and closes the host activity once the login succeeds.
 * onCreateView builds the views first, then fills the phone field from saved 11-digit numbers.
 * Edits to either field re-check whether the login button looks ready. A tap on the login button
 * goes through a fixed set of checks and a tap throttle, logs out any current session, then sends
 * the request through LoginUtils. onLoginResult closes the loading dialog, starts a timer that
 * slowly lowers the tap counter again, and either saves the phone and finishes the activity or
 * shows the server's message.
 */
package com.caldaren.login;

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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.britenex.webviewlib.PrimitiveWebViewActivity;
import com.example.common.base.BaseFragment;
import com.example.common.interf.OnGetDataListener;
import com.example.common.interf.OnMultiClickListener;
import com.example.common.helper.InfoConfigHelper;
import com.example.common.helper.UserProfileHelper;
import com.example.common.utils.YDNEventUtils;
import com.example.common.utils.CollationUtils;
import com.example.common.utils.FilesUtils;
import com.example.common.utils.ToastyUtil;
import com.caldaren.R;
import com.example.common.dialog.LoadingDialog;
import com.caldaren.fragment.SwitchAccountsFragment;
import com.caldaren.utils.PopUtils;
import com.caldaren.view.ClickableProtocolSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class LoginByPwdFragment extends BaseFragment implements View.OnClickListener {

    EditText phoneEdit;//输入手机
    EditText pwdEdit;//输入密码
    /**
     * loginTimer is rebuilt on every login result; it counts clickCount back down, so taps are
     * allowed again some seconds after a reply.
     */
    CountDownTimer countdownTimer, loginTimer;
    TextView agreementTv;
    private CheckBox agreeCheckBox;
    TextView loginBtn;
    private ImageView clearIv;
    /**
     * Tap throttle for login(). Each accepted tap adds clickStep, and a tap goes ahead only when
     * the sum is exactly clickStep, so only a tap made from 0 gets through. Once the count is
     * above clickLimit it stops rising. It falls back to 0 through loginTimer ticks, loginTimer
     * finishing, or any edit of the password field.
     */
    int clickCount = 0;
    final int clickStep = 5;
    final int clickLimit = 30;
    /**
     * Saved numbers that passed the 11-digit check in loadSavedPhones; the last entry is prefilled
     * and the whole list feeds the picker popup.
     */
    private List<String> phoneHistory = new ArrayList<>();
    private View selectPhoneView;
    /**
     * Read from the "finish_key" argument; when true, the saved-accounts panel is not added in
     * initViews.
     */
    private boolean finishOnSuccess = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pwd_login, container, false);
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments Bundle.
        finishOnSuccess = getArguments().getBoolean("finish_key", false);
        // initViews has to run first: it assigns selectPhoneView and phoneEdit and adds the text
        // watchers that loadSavedPhones depends on.
        initViews(view);
        loadSavedPhones();
        return view;
    }

    private void loadSavedPhones() {
        List<String> list = FilesUtils.getUserList(getActivity());
        for (String phone : list) {
            // Keeps only entries that are exactly 11 digits; for example "1380013800" (10 digits)
            // is dropped.
            if (Pattern.matches("^[0-9]{11}$", phone)) {
                phoneHistory.add(phone);
            }
        }

        String lastPhone = "";
        if (phoneHistory.size() > 0) {
            // The last saved entry is the one prefilled.
            lastPhone = phoneHistory.get(phoneHistory.size() - 1);
        }
        // The picker icon appears only when there is more than one number to choose from; with one
        // number there is nothing to pick.
        if (phoneHistory.size() > 1) {
            selectPhoneView.setVisibility(View.VISIBLE);
        } else {
            selectPhoneView.setVisibility(View.GONE);
        }

        if (lastPhone.length() == 0) return;
        // setText fires the phone watcher, which shows the clear icon and refreshes the login
        // button state.
        phoneEdit.setText(lastPhone);
        phoneEdit.setSelection(phoneEdit.getText().length());
    }

    private void initViews(View view) {
        phoneEdit = view.findViewById(R.id.input_phone_edit);
        pwdEdit = view.findViewById(R.id.input_code_edit);
        agreementTv = view.findViewById(R.id.user_useryeyi_tv);
        agreeCheckBox = view.findViewById(R.id.agree_user_cb);
        view.findViewById(R.id.forgot_pwd_tv).setOnClickListener(this);
        view.findViewById(R.id.register_btn).setOnClickListener(this);
        loginBtn = view.findViewById(R.id.login_btn);
        // The login button uses its own wrapped listener rather than this fragment's onClick.
        loginBtn.setOnClickListener(new OnMultiClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        }));
        setupAgreement();

        clearIv = view.findViewById(R.id.input_clear_iv);
        clearIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneEdit.setText("");
            }
        });
        clearIv.setVisibility(View.GONE);

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input longer than 11 characters is cut back to 11. Calling setText inside
                // afterTextChanged runs this watcher again, but that second pass sees length 11
                // and does not truncate.
                if (phoneEdit.getText().length() > 11) {
                    ToastyUtil.normalShortToast(getActivity(), "手机号格式不对");
                    phoneEdit.setText(phoneEdit.getText().toString().substring(0, 11));
                }
                if (phoneEdit.getText().length() > 0) {
                    clearIv.setVisibility(View.VISIBLE);
                } else {
                    clearIv.setVisibility(View.GONE);
                }
                // Runs on every phone edit, including the truncating one, so the button state
                // always reflects the final text.
                updateLoginState();
            }
        });

        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginState();
                // Any password edit clears the tap throttle, so the user can retry at once after
                // correcting the password.
                clickCount = 0;
            }
        });
        selectPhoneView = view.findViewById(R.id.select_phone_iv);
        selectPhoneView.setOnClickListener(v -> showPhonePicker(v));

        // The saved-accounts panel is added only when stored accounts exist and the screen is not
        // in finish-on-success mode.
        if (CollationUtils.isEmpty(UserProfileHelper.getInstance().getAccounts()) || finishOnSuccess) {
            return;
        }
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        Bundle bundle = new Bundle();
        bundle.putBoolean("SHOW_TITLE_KEY", false);

        SwitchAccountsFragment fragment = new SwitchAccountsFragment();
        fragment.setArguments(bundle);
        // The panel is added to the child back stack, so a back press can remove it and leave only
        // the form.
        transaction.add(R.id.switch_accounts_container_view, fragment)
                .addToBackStack("hhh")
                .setReorderingAllowed(true)
                .commit();
    }

    private void showPhonePicker(View v) {
        // The popup is sized to the phone field's width; choosing an entry fills the field through
        // setPhoneText.
        PopUtils.setUserListWindow_Atlantis(getActivity(), phoneHistory, phoneEdit.getWidth(), phoneEdit, phone -> {
            setPhoneText(phone);
        });
    }

    private void setPhoneText(String phone) {
        phoneEdit.setText(phone);
        phoneEdit.setSelection(phone.length());
    }

    private void setupAgreement() {
        SpannableStringBuilder spannableStr = new SpannableStringBuilder();
        spannableStr.append("已阅读并同意《用户协议》和《隐私政策》");
        ClickableProtocolSpan onUserArgeementClick = new ClickableProtocolSpan() {//点击弹出用户协议
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), PrimitiveWebViewActivity.class);
                intent.putExtra("url_key", "https://m.sports.example/zhengce/detail/11709178044");
                intent.putExtra("title_key", LoginByPwdFragment.this.getResources().getString(R.string.user_protocol));
                startActivity(intent);
            }
        };
        ClickableProtocolSpan onPrivacyAgentClick = new ClickableProtocolSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), PrimitiveWebViewActivity.class);
                intent.putExtra("url_key", "https://m.sports.example/zhengce/detail/11706594931");
                intent.putExtra("title_key", LoginByPwdFragment.this.getResources().getString(R.string.privacy_protocol));
                startActivity(intent);
            }
        };
        // Ranges [6,12) and [13,19) cover the two bracketed titles in the text, brackets included.
        // The indices have to change if the sentence changes.
        spannableStr.setSpan(onUserArgeementClick, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(onPrivacyAgentClick, 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementTv.setText(spannableStr);

        // The same two ranges get the main color, so the clickable parts stand out.
        ForegroundColorSpan fColorSpanRed = new ForegroundColorSpan(getResources().getColor(R.color.main_color));
        ForegroundColorSpan fColorSpanRed2 = new ForegroundColorSpan(getResources().getColor(R.color.main_color));
        spannableStr.setSpan(fColorSpanRed, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(fColorSpanRed2, 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementTv.setMovementMethod(LinkMovementMethod.getInstance());//如果不设置这一句 点击事件将不会奏效
        agreementTv.setHighlightColor(Color.TRANSPARENT);
        // Sets the text again so the color spans added after the first setText are displayed.
        agreementTv.setText(spannableStr);
    }

    private void updateLoginState() {
        String flag = pwdEdit.getText().toString();
        String s = phoneEdit.getText().toString();
        CharSequence p = s.subSequence(0, s.length());
        // The button is marked selected only when the password is non-empty and the phone is
        // exactly 11 characters. For example, 10 digits plus any password leaves it unselected.
        if (!TextUtils.isEmpty(flag) && !TextUtils.isEmpty(p)) {
            if (p.length() == 11 && !flag.isEmpty()) {
                loginBtn.setSelected(true);
            } else {
                loginBtn.setSelected(false);
            }
        } else {
            loginBtn.setSelected(false);
        }
    }

    private void login() {
        // The tap is logged before any check, so rejected taps are counted as well.
        YDNEventUtils.ydn_login_action(getContext(), "codeLoginButton");
        int res = R.anim.edit_shake;
        final String phone = phoneEdit.getText().toString();
        final String code = pwdEdit.getText().toString();
        // The checks run in order and stop at the first failure: phone, password, agreement box,
        // then the tap throttle.
        if (TextUtils.isEmpty(phone)) {
            ToastyUtil.normalShortToast(getContext(), "请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastyUtil.normalShortToast(getContext(), "请输入密码");
            return;
        }
        if (!agreeCheckBox.isChecked()) {
            // One shake animation is used on both the checkbox and the agreement text.
            Animation shakeAnim = AnimationUtils.loadAnimation(getContext(), res);
            agreeCheckBox.startAnimation(shakeAnim);
            agreementTv.startAnimation(shakeAnim);
            ToastyUtil.normalShortToast(getContext(), "您还没有同意用户协议");
            return;
        }

        if (clickCount > clickLimit) {
            ToastyUtil.normalShortToast(getContext(), "请勿频繁点击，稍后重试");
            return;
        }
        // Trace: a first tap takes clickCount from 0 to 5, which equals clickStep, so it
        // continues. A second tap before the count drains makes it 10 and is rejected; taps keep
        // adding 5 until the count passes clickLimit at 35.
        clickCount += clickStep;
        if (clickCount != clickStep) {
            ToastyUtil.normalShortToast(getContext(), "请勿频繁点击，稍后重试");
            return;
        }
        // An existing session is logged out and its stored config cleared before the new login is
        // sent.
        if (UserProfileHelper.isLogin()) {
            LoginUtils manager = new LoginUtils(getContext());
            manager.logout(new OnGetDataListener() {
                @Override
                public void onGetData(Object o) {
                    UserProfileHelper.getInstance().cleanConfig();
                    requestLogin(phone, code, finishOnSuccess);
                }
            });
        } else {
            requestLogin(phone, code, finishOnSuccess);
        }
    }

    private void requestLogin(String phone, String code, boolean finish) {
        // The dialog stays up until onLoginResult dismisses it.
        LoadingDialog dialog = new LoadingDialog(getContext());
        dialog.show();
        LoginUtils manager = new LoginUtils(getContext());
        manager.ydn_login(phone, code, o -> {
            onLoginResult(dialog, phone, finish, o);
        });
    }

    private void onLoginResult(LoadingDialog dialog, String phone, boolean finish, Object o) {
        // Any running timer is cancelled first, so only one timer lowers clickCount at a time.
        if (loginTimer != null) {
            loginTimer.cancel();
            loginTimer = null;
        }
        // Lasts 15 seconds and ticks once a second, taking 1 off clickCount per tick. If the count
        // is still above 0 when the timer ends, onFinish sets it to 0. For example, a count of 5
        // reaches 0 after about 5 ticks.
        loginTimer = new CountDownTimer(15 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (clickCount > 0) {
                    clickCount--;
                }
            }

            @Override
            public void onFinish() {
                if (clickCount > 0) {
                    clickCount = 0;
                }
            }
        };

        loginTimer.start();

        dialog.dismiss();
        // A null or empty result means success. The phone is then saved to the history list and
        // config is loaded.
        if (null == o || TextUtils.isEmpty(o.toString())) {
            InfoConfigHelper.loadInfoConfig(getContext());
            FilesUtils.saveOrDeleteUserName(getContext(), phone, true);
            // The activity is finished after 200 ms; the getActivity() check covers the case where
            // the fragment has already been detached by then.
            pwdEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        if (finish) {
                            getActivity().finish();
                        } else {
                            getActivity().finish();
                        }
                    }
                }
            }, 200);
        } else {
            // A message containing the error marker is shown with that prefix stripped. Clearing
            // the password also fires the password watcher, which resets clickCount to 0.
            if (o.toString().contains("错误")) {
                ToastyUtil.normalShortToast(getContext(), o.toString().replaceAll("错误:", ""));
                pwdEdit.setText("");
            } else {
                ToastyUtil.normalShortToast(getContext(), o.toString());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only countdownTimer is released here; loginTimer is released in onDestroy.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // loginTimer drains clickCount, which outlives the view, so it is released only here.
        if (loginTimer != null) {
            loginTimer.cancel();
            loginTimer = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Opens RegisterActivity with type_key 1 (forgot password) or 0 (register). The login
        // button uses its own listener instead of this one.
        if (v.getId() == R.id.forgot_pwd_tv) {
            Intent intent = new Intent(getActivity(), RegisterActivity.class);
            intent.putExtra("type_key", 1);
            startActivity(intent);
        } else if (v.getId() == R.id.register_btn) {
            Intent intent = new Intent(getActivity(), RegisterActivity.class);
            intent.putExtra("type_key", 0);
            startActivity(intent);
        }
    }
}
