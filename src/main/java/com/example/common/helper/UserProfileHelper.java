/*
 * Holds the signed-in user's state for the process: the auth token, the profile and up to
 * MAX_ACCOUNT_COUNT remembered accounts, each backed by its own preference key and loaded lazily
 * on first read. updateUserProfile records a new profile, tells login-state listeners when it is
 * the first profile and login-info listeners otherwise, tags the device with user_ plus the id,
 * and stores the profile as JSON. saveAccount copies the current profile and token into the
 * remembered accounts. cleanConfig wipes the stored profile and token and, when a profile was in
 * memory, clears cookies and reports logout. isLogin treats any loaded or stored profile as signed
 * in.
 */
package com.example.common.helper;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.example.common.LogUtils;
import com.example.common.SpUtils;
import com.example.common.bean.UserBean;
import com.example.common.bean.UserTokenBean;
import com.example.common.global.Latte;
import com.example.common.utils.CollationUtils;
import com.example.common.utils.CookieUtils;

import java.util.ArrayList;
import java.util.List;

public class UserProfileHelper {


    public static final String TAG = UserProfileHelper.class.getSimpleName();

    public static final String APP_TOKEN_KEY = "AppToken";
    public static final String UPDATE_LOGIN_TIME = "update_login_time_key";
    public static final String DATA_KEY = "user_info_key";
    public static final String ACCOUNTS_KEY = "user_accounts_key";
    public static final int MAX_ACCOUNT_COUNT = 3;
    private static volatile UserProfileHelper mInstance;
    private Context mContext;
    private String token;
    private UserBean mUserProfile;
    private List<UserTokenBean> mAccounts;

    private List<OnLoginStateChange> mLoginStateListener;
    private List<OnLoginInfoChange> mLoginInfoListener;


    public static UserProfileHelper getInstance() {
        if (mInstance == null) {
            synchronized (UserProfileHelper.class) {
                if (mInstance == null) {
                    mInstance = new UserProfileHelper();
                }
            }
        }
        return mInstance;
    }


    /**
     * 登录状态发生改变监听器接口
     */
    public interface OnLoginStateChange {
        void onChange(boolean isLogin);
    }

    /**
     * 登录信息发生改变监听器接口
     */
    public interface OnLoginInfoChange {
        void onChange(boolean isLogin, UserBean userInfo);
    }

    /**
     * 置加入监听器方法
     *
     * @param listener 监听器示例
     */
    public void addOnLoginStateChangeListener(OnLoginStateChange listener) {

        if (mLoginStateListener == null) {
            mLoginStateListener = new ArrayList<>();
        }

        if (!mLoginStateListener.contains(listener)) {
            mLoginStateListener.add(listener);
        }

    }

    /**
     * 置移除监听器方法
     *
     * @param listener 监听器示例
     */
    public void removeOnLoginStateChangeListener(OnLoginStateChange listener) {

        if (listener != null) {
            mLoginStateListener.remove(listener);
        }

    }

    /**
     * 置加入监听器方法
     *
     * @param listener 监听器示例
     */
    public void addOnLoginInfoChangeListener(OnLoginInfoChange listener) {

        if (mLoginInfoListener == null) {
            mLoginInfoListener = new ArrayList<>();
        }

        if (!mLoginInfoListener.contains(listener)) {
            mLoginInfoListener.add(listener);
        }

    }

    /**
     * 置移除监听器方法
     *
     * @param listener 监听器示例
     */
    public void removeOnLoginInfoChangeListener(OnLoginInfoChange listener) {

        if (listener != null) {
            mLoginInfoListener.remove(listener);
        }

    }


    private UserProfileHelper() {
        mContext = Latte.getApplicationContext();
    }

    public String getToken() {
        // Storage is read only while the field is null; cleanLoginInfo sets it to "", so later
        // calls return "" without reading storage again.
        if (token == null) {
            token = SpUtils.getString(APP_TOKEN_KEY, "");
        }
        return token;
    }

    public void setToken(String token) {
        LogUtils.d(TAG, "setToken:" + token + "--" + LogUtils.getStackTraceSampleInfo());
        SpUtils.putString(APP_TOKEN_KEY, token);
        this.token = token;
    }


    /**
     * 登录过的账号（最多 MAX_ACCOUNT_COUNT 个）及其 token，供切换账号；始终返回同一个列表
     */
    public List<UserTokenBean> getAccounts() {
        if (mAccounts == null) {
            // When nothing is stored, the default "[]" gives an empty list; the parsed list is
            // copied into an ArrayList so callers and removeAccount can modify it, and later calls
            // return this same instance.
            mAccounts = new ArrayList<>(JSON.parseArray(SpUtils.getString(ACCOUNTS_KEY, "[]"), UserTokenBean.class));
        }
        return mAccounts;
    }

    public void removeAccount(UserTokenBean bean) {
        getAccounts().remove(bean);
        // mAccounts is non-null here because getAccounts on the previous line created it.
        SpUtils.putString(ACCOUNTS_KEY, JSON.toJSONString(mAccounts));
    }

    /**
     * 登录成功后调用：当前用户与 token 存入（或更新）账号列表；列表已满时不再加入新账号
     */
    public void saveAccount() {
        // Uses the token field, not getToken, so the token must already have been set or read in
        // this process; with no profile there is nothing to save.
        if (mUserProfile == null || TextUtils.isEmpty(token)) {
            return;
        }
        UserTokenBean account = null;
        // Accounts are matched by user id; if several match, the last one is updated.
        for (UserTokenBean item : getAccounts()) {
            if (item.getId() == mUserProfile.getId()) {
                account = item;
            }
        }
        if (account == null) {
            // With three accounts stored, a fourth user is not remembered, while an already listed
            // user is still refreshed below.
            if (mAccounts.size() >= MAX_ACCOUNT_COUNT) {
                return;
            }
            account = new UserTokenBean();
            mAccounts.add(account);
        }
        account.setId(mUserProfile.getId());
        account.setName(mUserProfile.getName());
        account.setNickName(mUserProfile.getNickName());
        account.setCode(mUserProfile.getCode());
        account.setFaceImageCode(mUserProfile.getFaceImageCode());
        account.setToken(token);
        SpUtils.putString(ACCOUNTS_KEY, JSON.toJSONString(mAccounts));
    }

    /**
     * 从本地缓存初始化用户数据
     */
    public void initData() {
        String DataStr = SpUtils.getString(DATA_KEY);

        if (!TextUtils.isEmpty(DataStr)) {
            mUserProfile = JSON.parseObject(DataStr, UserBean.class);
        }
    }


    public UserBean getUserProfile() {
        if (mUserProfile == null) {
            initData();
        }
        return mUserProfile;
    }

    /**
     * 更新用户信息
     */
    public synchronized void updateUserProfile(UserBean bean) {

        // The login time is stamped on every call, even when bean is null and nothing else
        // changes.
        SpUtils.putLong(UPDATE_LOGIN_TIME, System.currentTimeMillis());
        if (bean != null) {

            // A null current profile marks this call as a login, so state listeners hear true;
            // otherwise it is an update, and info listeners get the new bean.
            if (mUserProfile == null) {
                mUserProfile = bean;
                if (!CollationUtils.isEmpty(mLoginStateListener)) {
                    // Listeners are told from a copy, so one may remove itself when told.
                    for (OnLoginStateChange loginStateListener : new ArrayList<>(mLoginStateListener)) {
                        loginStateListener.onChange(true);
                    }
                }
            } else {
                mUserProfile = bean;
                if (!CollationUtils.isEmpty(mLoginInfoListener)) {
                    for (OnLoginInfoChange loginInfoListener : mLoginInfoListener) {
                        loginInfoListener.onChange(true, mUserProfile);
                    }
                }
            }

            // Runs on every update; addTag skips the call when the mirror already holds user_ plus
            // this id.
            UMengTagHelper.getInstance().addTag(UMengTagHelper.USER_PREFIX + mUserProfile.getId());

            String DataStr = JSON.toJSONString(mUserProfile);
            LogUtils.d(TAG, "updateUserProfile:" + DataStr);
            SpUtils.putString(DATA_KEY, DataStr);
        } else {
            LogUtils.d(TAG, "auto_login" + "null");
        }
    }

    /**
     * Clears the in-memory profile and the stored token but leaves DATA_KEY, so a later
     * getUserProfile or isLogin reloads the profile from it.
     */
    public synchronized void cleanLoginInfo() {
        mUserProfile = null;
        SpUtils.remoteString(APP_TOKEN_KEY);
        token = "";
    }


    /**
     * 清除用户信息
     */
    public synchronized void cleanConfig() {
        SpUtils.remoteString(DATA_KEY);
        SpUtils.remoteString(APP_TOKEN_KEY);
        // Storage is cleared in every case, but cookie clearing and the logout notice need a
        // profile in memory; a profile that was only stored and never loaded produces no notice.
        if (mUserProfile != null) {
            CookieUtils.clearCookie(mContext);

            cleanLoginInfo();//会将userprofile 赋值为空
            if (!CollationUtils.isEmpty(mLoginStateListener)) {
                for (OnLoginStateChange loginStateListener : new ArrayList<>(mLoginStateListener)) {
                    loginStateListener.onChange(false);
                }
            }
        }
    }

    //会员是否登录
    public static boolean isLogin() {

        UserProfileHelper userProfileHelper = UserProfileHelper.getInstance();
        // getUserProfile loads from storage when needed, so a stored profile counts as logged in
        // even when the token is empty.
        UserBean userProfile = userProfileHelper.getUserProfile();
        if (userProfile != null) {
            return true;
        }
        return false;
    }
}
