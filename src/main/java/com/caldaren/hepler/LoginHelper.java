/*
 * Opens the login screen and can report the next login-state change to a caller. getInstance()
 * lazily creates one shared instance using double-checked locking on a volatile field. gotoLogin()
 * stores the context and replaces any pending state listener with a one-shot wrapper around the
 * caller's listener. It then calls old_login(), which launches NewLoginActivity in SMS mode
 * (type_key 1) or normal mode (type_key 0).
 */
package com.caldaren.hepler;

import android.content.Context;
import android.content.Intent;

import com.example.common.LogUtils;
import com.example.common.helper.InfoConfigHelper;
import com.example.common.helper.UserProfileHelper;
import com.example.common.interf.OnResultListener;
import com.caldaren.login.NewLoginActivity;

public class LoginHelper {

    public static final String TAG = LoginHelper.class.getSimpleName();

    private Context mContext;

    private UserProfileHelper.OnLoginStateChange onLoginStateChange;

    private long oldTime;

    public static boolean isLogin;

    public static boolean isLanding;

    public static boolean is_one_login;
    public static boolean is_one_login_click = false;

    public static boolean is_login_start_autoPage = false;
    public static boolean is_login_start_oldLoginPage = false;

    private static volatile LoginHelper mInstance;

    public static LoginHelper getInstance() {
        if (mInstance == null) {
            synchronized (LoginHelper.class) {
                if (mInstance == null) {
                    mInstance = new LoginHelper();
                }
            }
        }
        return mInstance;
    }

    public synchronized void gotoLogin(Context context) {
        gotoLogin(context, null);
    }

    public synchronized void gotoLogin(final Context context, final OnResultListener<Boolean> listener) {
        mContext = context;
        // Removing the previous wrapper first means only the latest caller is notified. A call
        // with a null listener still drops the old wrapper.
        if (onLoginStateChange != null) {
            UserProfileHelper.getInstance().removeOnLoginStateChangeListener(onLoginStateChange);
        }
        if (listener != null) {
            onLoginStateChange = new UserProfileHelper.OnLoginStateChange() {
                @Override
                public void onChange(boolean isLogin) {
                    LogUtils.d(TAG, "onChange:" + isLogin);
                    listener.onResult(isLogin);
                    // The wrapper unregisters itself after the first change, so a caller hears
                    // about one login-state change at most.
                    UserProfileHelper.getInstance().removeOnLoginStateChangeListener(this);
                }
            };
            UserProfileHelper.getInstance().addOnLoginStateChangeListener(onLoginStateChange);
        }
        old_login();
    }



    public synchronized void old_login() {
        // A call within 400 ms of the last launch is ignored. With oldTime 1000, a call at 1300
        // returns because 1000 > 900, while a call at 1500 proceeds because 1000 > 1100 is false.
        // mContext is read here, so gotoLogin() must have run first.
        if (oldTime > System.currentTimeMillis() - 400) {
            return;
        }

        oldTime = System.currentTimeMillis();

        if (InfoConfigHelper.getInstance().isUserSmsLogin()) {
            Intent smsLogin = new Intent(mContext, NewLoginActivity.class);
            smsLogin.putExtra("type_key", 1);
            mContext.startActivity(smsLogin);
        } else {
            Intent normalLogin = new Intent(mContext, NewLoginActivity.class);
            normalLogin.putExtra("type_key", 0);
            mContext.startActivity(normalLogin);
        }
    }
}
