/*
 * Runs the password login screen: it prefills the phone and password from locally saved accounts,
 * lets the user pick another saved account from a popup, and submits a login once the inputs and
 * the agreement checkbox pass. getLocalUser runs once while the view is built and fills listUser,
 * which the account popup reads later. Both text watchers call handlerTextChange, which only
 * restyles the login button; checkLogin does the real checks. After a successful login the phone
 * and password are saved through SpUtils and the user list, and the host activity finishes after a
 * short delay.
 */
package com.caldaren.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.britenex.webviewlib.PrimitiveWebViewActivity;
import com.example.common.SpUtils;
import com.example.common.base.BaseFragment;
import com.example.common.helper.InfoConfigHelper;
import com.example.common.utils.FilesUtils;
import com.example.common.utils.UrlEncodeUtils;
import com.example.common.utils.YDNEventUtils;
import com.caldaren.R;
import com.example.common.dialog.LoadingDialog;
import com.caldaren.login.LoginUtils;
import com.caldaren.login.RegisterActivity;
import com.caldaren.utils.PopUtils;

import java.util.ArrayList;
import java.util.List;

public class PwdLoginFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "PwdLoginFragment";
    //软键盘管理
    private InputMethodManager mInputMethodManager;
    private AppCompatEditText mEditPhoneTv;
    private AppCompatEditText mEditPwdTv;
    private View agreementTv;
    private CheckBox mAgreeCheckBox;
    private View mClearIv;
    private View mLoginBtn;
    /**
     * Replaced by getLocalUser; the account popup reads this field when tapped, so it sees the
     * loaded list rather than this initial empty one.
     */
    private List<String> listUser = new ArrayList<>();
    private View layoutAccount;
    /**
     * Kept in a field so the asynchronous login callback can dismiss it; a new dialog replaces it
     * on each login attempt.
     */
    private LoadingDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pwd_login, container, false);
        mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mEditPhoneTv = view.findViewById(R.id.input_phone_edit);
        mEditPwdTv = view.findViewById(R.id.input_pwd_edit);
        mAgreeCheckBox = view.findViewById(R.id.agree_user_cb);
        layoutAccount = view.findViewById(R.id.select_phone_iv);
        view.findViewById(R.id.forgot_pwd_tv).setOnClickListener(this);
        layoutAccount.setOnClickListener(v -> {//更多
            // The popup is anchored to the phone field and matches its width. A picked phone is
            // copied into the field with the cursor at its end. For a non-empty phone, the
            // password saved under the encoded phone key is decoded into the password field. An
            // empty pick leaves the password field as it was.
            PopUtils.setUserListWindow_Atlantis(getContext(), listUser, mEditPhoneTv.getWidth(),
                    mEditPhoneTv, phone -> {
                        mEditPhoneTv.setText(phone);
                        mEditPhoneTv.setSelection(phone.length());
                        String pwd = "";
                        if (phone.length() > 0) {
                            pwd = UrlEncodeUtils.deCodeStr(SpUtils.getString(UrlEncodeUtils.enCodeStr_Atlantis(phone)));
                            mEditPwdTv.setText(pwd);
                        }
                    });
        });

        //登录
        mLoginBtn = view.findViewById(R.id.login_btn);
        mLoginBtn.setOnClickListener(this);
        view.findViewById(R.id.register_btn).setOnClickListener(this);
        agreementTv = view.findViewById(R.id.user_useryeyi_tv);
        mClearIv = view.findViewById(R.id.input_clear_iv);
        mClearIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mEditPhoneTv.setText("");
            }
        });
        // Starts hidden; the phone watcher below shows it as soon as the field has text, including
        // text set by getLocalUser.
        mClearIv.setVisibility(View.GONE);
        mEditPhoneTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mEditPhoneTv.getText().length() == 0) {
                    mClearIv.setVisibility(View.GONE);
                } else {
                    mClearIv.setVisibility(View.VISIBLE);
                }
                // Runs after every phone edit so the button style follows both fields.
                handlerTextChange();
            }
        });
        mEditPwdTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                handlerTextChange();
            }
        });

        // Opens the user agreement page in PrimitiveWebViewActivity, passing the address and the
        // localized title through the "url_key" and "title_key" extras.
        agreementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://m.sports-app.example/zhengce/detail/11709178044";
                Intent intent = new Intent(getContext(), PrimitiveWebViewActivity.class);
                intent.putExtra("url_key", url);
                intent.putExtra("title_key", getResources().getString(R.string.user_protocol));
                startActivity(intent);
            }
        });

        // Called after both watchers are attached, so setting the saved phone and password fires
        // them: the clear icon appears and the login button restyles.
        getLocalUser();

        return view;
    }

    /**
     * Highlights the login button only when both fields are non-empty and the password has at
     * least 6 characters. For example, "abc12" (5 characters) keeps the grey style. Only the
     * background changes; the button stays clickable either way.
     */
    private void handlerTextChange() {
        String pwd = mEditPwdTv.getText().toString();
        String phone = mEditPhoneTv.getText().toString();
        if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(phone) && pwd.length() >= 6) {
            mLoginBtn.setBackgroundResource(R.drawable.linear_ff6ff38_ffa04b_r21_bg);
        } else {
            mLoginBtn.setBackgroundResource(R.drawable.color_f2f3f5_r21_bg);
        }
    }

    //获取本地存储用户
    private void getLocalUser() {
        // The last entry of the stored list becomes the prefilled account.
        listUser = FilesUtils.getUserList(getContext());
        String phone = "";
        String pwd = "";
        if (listUser.size() > 0) {
            phone = listUser.get(listUser.size() - 1);
        }
        // The account selector appears only with two or more saved accounts, since a single one is
        // already prefilled.
        if (listUser.size() > 1) {
            layoutAccount.setVisibility(View.VISIBLE);
        } else {
            layoutAccount.setVisibility(View.GONE);
        }
        // With an empty list the phone stays "", so the fields are left blank and no password
        // lookup is made.
        if (phone.length() == 0) {
            return;
        }
        //查询用户账号密码 更新
        pwd = UrlEncodeUtils.deCodeStr(SpUtils.getString(UrlEncodeUtils.enCodeStr_Atlantis(phone)));
        mEditPhoneTv.setText(phone);
        mEditPhoneTv.setSelection(mEditPhoneTv.getText().length());
        mEditPwdTv.setText(pwd);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // RegisterActivity receives the mode in "type_key": 1 for the forgot-password button, 0
        // for the register button.
        switch (v.getId()) {
            case R.id.forgot_pwd_tv:
                intent = new Intent(getActivity(), RegisterActivity.class);
                intent.putExtra("type_key", 1);
                startActivity(intent);
                break;
            case R.id.register_btn:
                intent = new Intent(getContext(), RegisterActivity.class);
                intent.putExtra("type_key", 0);
                startActivity(intent);
                break;
            case R.id.login_btn:
                // The event is logged before validation, so taps that fail the checks are counted
                // too.
                YDNEventUtils.ydn_login_action(v.getContext(), "pwdLoginButton");
                checkLogin(v);
                break;
        }
    }

    /**
     * Checks run in order: phone, then password, then agreement. The first failure shakes the
     * matching view, shows a toast and returns without any network call. Password length is not
     * checked here.
     */
    private void checkLogin(View v) {
        String phone = mEditPhoneTv.getText().toString();
        if ("".equals(phone)) {
            //执行动画
            Animation shakeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.edit_shake);
            mEditPhoneTv.startAnimation(shakeAnimation);
            Toast.makeText(getContext(), "用户名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        String pwd = mEditPwdTv.getText().toString();
        if ("".equals(pwd)) {
            //执行动画
            Animation shakeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.edit_shake);
            mEditPwdTv.startAnimation(shakeAnimation);
            Toast.makeText(getContext(), "密码不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        if (!mAgreeCheckBox.isChecked()) {
            //执行动画
            Animation shakeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.edit_shake);
            mAgreeCheckBox.startAnimation(shakeAnimation);
            // The same Animation instance is started on both the checkbox and the agreement text.
            agreementTv.startAnimation(shakeAnimation);
            Toast.makeText(getContext(), "您还没有同意用户协议", Toast.LENGTH_SHORT).show();
            return;
        }
        mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
        dialog = new LoadingDialog(getContext());
        dialog.setMessage("正在登陆，请稍后...");
        // Touching outside closes the dialog, but the login callback still runs and dismisses it
        // again if it is still set.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The two empty strings and the 1 are passed to LoginUtils.login as they stand. A non-null
        // message with non-empty text is treated as an error: the dialog closes and the message is
        // shown.
        new LoginUtils(getContext()).login(phone, pwd, "", "",
                1, message -> {
                    InfoConfigHelper.getInstance();
                    if (message != null && !TextUtils.isEmpty(message.toString())) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        Toast.makeText(getContext(), message.toString(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // On success, dismissing and finishing wait 200 ms, while the saving below
                    // runs at once. The getActivity check covers a fragment that has been detached
                    // by then.
                    mEditPhoneTv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    }, 200L);
                    //保存用户名密码
                    SpUtils.putString(UrlEncodeUtils.enCodeStr_Atlantis(phone), UrlEncodeUtils.enCodeStr_Atlantis(pwd));
                    // Beside the encoded phone-to-password entry written above, the phone is also
                    // kept unencoded under "UserName", and it is then added to the local account
                    // list read by getLocalUser.
                    SpUtils.putString("UserName", phone);
                    //存储本地用户名列表
                    FilesUtils.saveOrDeleteUserName(getContext(), phone, true);
                });
    }
}
