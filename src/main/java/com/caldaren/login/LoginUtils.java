/*
 * Sends login, verification-code and logout requests through HttpsAsync with bodies built by
 * MatchGql, then parses each JSON reply in a callback. Each login or code reply is read from
 * data.<operation>, and an empty Error string counts as success. On a login success, the returned
 * UserBean and any non-empty AppToken go into the shared UserProfileHelper singleton and the
 * account is saved. Callers learn the outcome only through OnGetDataListener: an empty string for
 * success, otherwise the server's Error text or a numbered local failure message. Some paths also
 * write SpUtils flags and reset static LoginHelper flags.
 */
package com.caldaren.login;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.common.SpUtils;
import com.example.common.bean.UserBean;
import com.example.common.helper.UserProfileHelper;
import com.example.common.http.HttpsAsync;
import com.example.common.http.MatchGql;
import com.example.common.interf.OnGetDataListener;
import com.example.common.interf.OnRequestResultListener;
import com.example.common.utils.DeviceUtil;
import com.caldaren.hepler.LoginHelper;
import com.umeng.analytics.MobclickAgent;

/**
 * 登录工具类
 * 1 手机验证码登录 ydn_sms_login
 * 2 普通登录 ydn_login
 */

public class LoginUtils {
    private static final String TAG = "LoginUtils";
    /**
     * Context handed to every request and analytics event made by the instance methods; the static
     * auto-login takes its own context instead.
     */
    Context mContext;

    public LoginUtils(Context context) {
        mContext = context;
    }

    /**
     * @param account
     * @param password
     * @param accessToken
     * @param type 1 正常账号登录 2 友盟一键登录
     * @param listener
     */
    public void login(String account, String password, String accessToken, String OpenId, final int type, final OnGetDataListener listener) {
        // Type 1 uses account and password and type 2 uses the token and openId. Any other value
        // sends nothing, so the listener is never called.
        if (type == 1) {
            ydn_login(account, password, listener);
        } else if (type == 2) {
            ydn_um_one_login(accessToken, OpenId, listener);
        }
    }
    //友盟一键登录
    public void ydn_um_one_login(String token , String openId, final OnGetDataListener listener){
        new HttpsAsync(mContext, MatchGql.ydn_um_one_login(token , openId))
                .post(new OnRequestResultListener() {
                    @Override
                    public boolean resultData(boolean success, String result) {
                        try {

                            if (!TextUtils.isEmpty(result)) {
                                JSONObject ret = JSON.parseObject(result);
                                // If the reply lacks data or the ydn_umeng_login node, this throws
                                // and the catch reports failure 2 to the listener.
                                JSONObject data = ret.getJSONObject("data").getJSONObject("ydn_umeng_login");

                                // A missing Error field also fails this test, so the listener
                                // would then receive null rather than an empty string.
                                if ("".equals(data.getString("Error"))) {
                                    UserProfileHelper instance = UserProfileHelper.getInstance();
                                    // The profile is stored before AppToken is read. A reply
                                    // without AppToken throws at length(), and the catch reports
                                    // failure 2 while the new profile stays stored.
                                    UserBean userBean = JSON.parseObject(data.getString("Result"), UserBean.class);
                                    instance.updateUserProfile(userBean);
                                    String appToken = data.getString("AppToken");
                                    if (appToken.length() > 0) {
                                        UserProfileHelper.getInstance().setToken(appToken);
                                    }
                                    UserProfileHelper.getInstance().saveAccount();
                                    listener.onGetData("");
                                } else {
                                    listener.onGetData(data.getString("Error"));
                                }
                                // The one-tap click flag is cleared for both success and server
                                // error. It is not cleared on an empty reply or an exception.
                                LoginHelper.is_one_login_click = false;
                            } else {
                                listener.onGetData("连接失败!1");
                                // isLanding is reset only on the empty-reply path, not after
                                // success, a server error or an exception.
                                LoginHelper.isLanding = false;
                                MobclickAgent.onEvent(mContext, "uVerificationLogin", "返回为空");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onGetData("连接失败!2");
                        }

                        return false;
                    }
                });
    }
    /**
     * 手机登录
     */
    public void ydn_sms_login(final String mobile, String code, String identity, String timestamp, String sign, final OnGetDataListener listener) {
        // Mobile, code, identity, timestamp and sign are sent exactly as given; none of them is
        // built or checked here.
        new HttpsAsync(mContext, MatchGql.ydn_sms_login(mobile, code, identity, timestamp, sign))
                .post(new OnRequestResultListener() {
                    @Override
                    public boolean resultData(boolean success, String result) {
                        try {
                            if (!TextUtils.isEmpty(result)) {
                                JSONObject ret = JSON.parseObject(result);
                                JSONObject data = ret.getJSONObject("data").getJSONObject("ydn_sms_login");
                                // Here AppToken is read before the profile is touched. A missing
                                // token therefore throws before any profile or preference change.
                                if ("".equals(data.getString("Error"))) {
                                    String token = data.getString("AppToken");
                                    if (token.length() > 0) {
                                        UserProfileHelper.getInstance().setToken(token);
                                    }
                                    final UserProfileHelper instance = UserProfileHelper.getInstance();
                                    UserBean userBean = JSON.parseObject(data.getString("Result"), UserBean.class);
                                    instance.updateUserProfile(userBean);
                                    // Setting the token again after updateUserProfile ensures the
                                    // reply's AppToken is what remains, whatever the profile
                                    // update does to the stored token.
                                    if (token.length() > 0) {
                                        UserProfileHelper.getInstance().setToken(token);
                                    }
                                    // loginMode "1" is written for this path, while ydn_login
                                    // writes "0".
                                    SpUtils.putString("loginMode", "1");
                                    UserProfileHelper.getInstance().saveAccount();
                                    listener.onGetData("");
                                } else {
                                    listener.onGetData(data.getString("Error"));
                                }
                            } else {
                                // The empty-reply path and the exception path both report failure
                                // 3, so the message alone does not tell the two causes apart.
                                listener.onGetData("连接失败!3");
                                LoginHelper.isLanding = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onGetData("连接失败!3");
                        }
                        return false;
                    }
                });
    }

    /**
     * 手机登录 验证码
     *
     * @param mobile
     * @param areaCode
     * @param listener
     */
    public void ydn_login_check_code(String mobile, String areaCode, String apiName, String imgCode, int result, final OnGetDataListener listener) {
        // Inside the callback below, the name result refers to the response string, which shadows
        // the int parameter sent with this request.
        new HttpsAsync(mContext, MatchGql.getMobileCode(mobile, areaCode, apiName, "" , result))
                .post(new OnRequestResultListener() {
                    @Override
                    public boolean resultData(boolean success, String result) {
                        try {

                            if (!TextUtils.isEmpty(result)) {
                                JSONObject ret = JSON.parseObject(result);
                                JSONObject data = ret.getJSONObject("data").getJSONObject("getMobileCode");

                                // Success carries no payload. The listener only learns that the
                                // code request was accepted, and no profile or token is stored.
                                if ("".equals(data.getString("Error"))) {
                                    listener.onGetData("");
                                } else {
                                    listener.onGetData(data.getString("Error"));
                                }
                            } else {
                                // An empty reply logs an analytics event and resets isLanding,
                                // while an exception reports failure 5 without either.
                                listener.onGetData("连接失败!4");
                                MobclickAgent.onEvent(mContext, "msgVerificationLogin", "返回为空");
                                LoginHelper.isLanding = false;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onGetData("连接失败!5");
                        }

                        return false;
                    }
                });
    }

    /**
     * 普通登录
     *
     * @param account
     * @param password
     * @param listener
     */
    public void ydn_login(final String account, String password, final OnGetDataListener listener) {
        new HttpsAsync(mContext, MatchGql.ydn_login(account, password))
                .post(new OnRequestResultListener() {
                    @Override
                    public boolean resultData(boolean success, String result) {
                        try {
                            if (!TextUtils.isEmpty(result)) {
                                JSONObject ret = JSON.parseObject(result);
                                JSONObject data = ret.getJSONObject("data").getJSONObject("ydn_login");
                                if ("".equals(data.getString("Error"))) {
                                    // Token handling comes first, so a missing AppToken throws
                                    // here, before autoLogin, the profile or loginMode are
                                    // written.
                                    String token = data.getString("AppToken");
                                    if (token.length() > 0) {
                                        UserProfileHelper.getInstance().setToken(token);
                                    }
                                    // autoLogin becomes "1" on success and "0" on a server error.
                                    // Empty replies and exceptions leave its previous value
                                    // unchanged.
                                    SpUtils.putString("autoLogin", "1");

                                    final UserProfileHelper instance = UserProfileHelper.getInstance();
                                    UserBean userBean = JSON.parseObject(data.getString("Result"), UserBean.class);
                                    instance.updateUserProfile(userBean);
                                    SpUtils.putString("loginMode", "0");
                                    UserProfileHelper.getInstance().saveAccount();
                                    listener.onGetData("");
                                } else {
                                    SpUtils.putString("autoLogin", "0");
                                    listener.onGetData(data.getString("Error"));
                                }
                            } else {
                                // Empty reply gives failure 6 and also logs an analytics event,
                                // while an exception gives failure 7.
                                listener.onGetData("连接失败!6");
                                LoginHelper.isLanding = false;
                                MobclickAgent.onEvent(mContext, "accountPasswordLogin", "返回为空");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onGetData("连接失败!7");
                        }

                        return false;
                    }
                });
    }

    /**
     * 自动登录
     *
     * @param context
     * @param token
     * @param listener
     */
    public static void ydn_long_login(final Context context, String token, final OnGetDataListener listener) {

        // An empty or null token returns at once, so the listener is never called and no request
        // is made.
        if (TextUtils.isEmpty(token)) return;
        long mTime = System.currentTimeMillis();
        String uniqueIdentifier = DeviceUtil.getUniqueId(context);
        // The millisecond clock is sent as decimal text; for example, 1234567890123 becomes
        // "1234567890123", alongside the device's unique id.
        String timestamp = "" + mTime;
        new HttpsAsync(context, MatchGql.ydn_long_login(token, uniqueIdentifier, timestamp))
                .post(new OnRequestResultListener() {
                    @Override
                    public boolean resultData(boolean success, String result) {
                        try {
                            if (!TextUtils.isEmpty(result)) {
                                JSONObject ret = JSON.parseObject(result);
                                // Reply node is ydn_auto_login, a name that differs from this
                                // method's name.
                                JSONObject data = ret.getJSONObject("data").getJSONObject("ydn_auto_login");
                                if ("".equals(data.getString("Error"))) {
                                    final UserProfileHelper instance = UserProfileHelper.getInstance();
                                    UserBean userBean = JSON.parseObject(data.getString("Result"), UserBean.class);
                                    instance.updateUserProfile(userBean);
                                    String appToken = data.getString("AppToken");
                                    // Here the profile is updated before the token check. A
                                    // missing AppToken throws after the profile is stored, and the
                                    // catch reports failure 8.
                                    if (appToken.length() > 0) {
                                        UserProfileHelper.getInstance().setToken(appToken);
                                    }
                                    UserProfileHelper.getInstance().saveAccount();
                                    listener.onGetData("");
                                } else {
                                    listener.onGetData(data.getString("Error"));
                                }
                            } else {
                                // Empty reply gives failure 9 and an exception gives failure 8. No
                                // LoginHelper flag is reset here, unlike in the instance login
                                // methods.
                                listener.onGetData("连接失败!9");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onGetData("连接失败!8");
                        }
                        return false;
                    }
                });
    }

    /**
     * 登出
     *
     * @param listener
     */
    public void logout(final OnGetDataListener listener) {
        // updateLocal(false) and setUseLocal(false) are set on this request only. None of the
        // login requests set them.
        new HttpsAsync(mContext, MatchGql.ydn_logout())
                .updateLocal(false)
                .setUseLocal(false)
                .post(new OnRequestResultListener() {
                    @Override
                    public boolean resultData(boolean b, String s) {
                        // Login info is cleared whatever the success flag or response. The raw
                        // response is then forwarded, and only here is the listener allowed to be
                        // null.
                        UserProfileHelper.getInstance().cleanLoginInfo();
                        if (listener != null){
                            listener.onGetData(s);
                        }
                        return false;
                    }
                });
    }

}
