/*
 * Runs the login flows end to end through the app's screens: register, password and SMS login, the
 * saved-phones popup, input errors, password reset, account switching and token login. requestCode
 * is the step shared by every flow that needs an SMS code. It fetches the captcha page the
 * dialog's WebView loaded, pulls a ticket and randstr out of it and hands them to the dialog's
 * JavaScript bridge; ApiServer.lastSmsCode then supplies the code to type. Each test takes a phone
 * from newPhone so its registrations differ from earlier ones, and setUp clears the helper's
 * profile and saved accounts.
 */
package com.caldaren.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.caldaren.AppDriver;
import com.caldaren.MainActivity;
import com.caldaren.activity.KtSwitchAccountsActivity;
import com.caldaren.dialog.CheckCodeDialog;
import com.caldaren.fragment.SettingPwdActivity;
import com.caldaren.hepler.LoginHelper;
import com.caldaren.stub.ApiServer;
import com.example.common.helper.UserProfileHelper;
import com.example.common.utils.FilesUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Login, register, reset, switch and auto-login, driven through the app's own screens against the
 * API replacement (SMS codes read from its outbox).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Counter added to each phone, so phones made within the same second differ.
     */
    private static int seq;
    private final Application app = ApplicationProvider.getApplicationContext();
    private AppDriver d;

    @BeforeClass
    public static void startServer() {
        ApiServer.startIfNeeded();
    }

    @Before
    public void setUp() {
        d = new AppDriver().launch();
        // The agreement is accepted on screen here rather than stored beforehand.
        d.click(d.find("agree", 0));
        d.settle(500);
        // the helper is a singleton that outlives one test in this JVM
        UserProfileHelper.getInstance().cleanConfig();
        // Saved accounts are cleared too, so switchToAnotherSavedAccount counts only its own two.
        UserProfileHelper.getInstance().getAccounts().clear();
    }

    private static String newPhone() {
        // Takes the clock's seconds modulo 100000, multiplies by 10000, adds the counter and pads
        // the result to nine digits after 13. At a second ending in 12345 with seq 7 this gives
        // 123450007, so the phone is 13123450007. The largest value, 999999999, still fits nine
        // digits.
        return String.format("13%09d", System.currentTimeMillis() / 1000 % 100000 * 10000 + seq++);
    }

    /** The logged-in user is this phone (the server shows it masked: 131****0001). */
    private static void assertUser(String phone) {
        assertTrue(UserProfileHelper.isLogin());
        String mobile = UserProfileHelper.getInstance().getUserProfile().getMobile();
        // Compares the first three digits and the last four, skipping the four digits after the
        // first three, which the server masks. For example, both 13123450007 and 131****0007 give
        // 1310007.
        assertEquals(phone.substring(0, 3) + phone.substring(7), mobile.substring(0, 3) + mobile.substring(7));
    }

    private void openLogin(String tab) {
        // The login screen is opened over whatever activity is on top, then tab picks the password
        // or SMS login mode.
        LoginHelper.getInstance().gotoLogin(d.top());
        d.settle(500);
        assertTrue(d.top() instanceof NewLoginActivity);
        d.click(d.find(tab, 0));
        d.settle(200);
    }

    /** Asks for a code: the captcha dialog's page hands its bridge a ticket, as the stand-in page does. */
    private void requestCode(String phone) throws Exception {
        d.type("input_phone_edit", phone);
        d.click(d.find("get_code_tv", 0));
        d.settle(300);
        // The captcha dialog's WebView is shadowed, so the URL it was told to load is read and
        // fetched directly over HTTP.
        String url = shadowOf((WebView) d.find("ckWebview", 0)).getLastLoadedUrl();
        String page;
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Captures two word-character values from the page's ticket and randstr text; if they are
        // not found, the page itself is the failure message.
        Matcher m = Pattern.compile("ticket:'(\\w+)',randstr:'(\\w+)'").matcher(page);
        assertTrue(page, m.find());
        // Calls the bridge's getData with a code 0 result carrying the captured values, which lets
        // the app go on to request the SMS.
        d.js(CheckCodeDialog.JS_NAME, "getData",
                "{\"code\":0,\"ticket\":\"" + m.group(1) + "\",\"randstr\":\"" + m.group(2) + "\"}");
        d.settle(1500);
    }

    private void agreeAndClick(String button) {
        ((CheckBox) d.find("agree_user_cb", 0)).setChecked(true);
        d.click(d.find(button, 0));
        d.settle(1500);
    }

    /** Password login -> 注册 -> RegisterActivity -> SettingPwdActivity -> ReisgerWarnDialog 立即登录. */
    private void register(String phone, String pwd) throws Exception {
        openLogin("accountPasswordLogin");
        d.click(d.find("register_btn", 0));
        d.settle(300);
        assertTrue(d.top() instanceof RegisterActivity);
        requestCode(phone);
        // The code is read from the server's outbox for this phone.
        d.type("input_code_edit", ApiServer.lastSmsCode(phone));
        agreeAndClick("next_btn");
        assertTrue(d.top() instanceof SettingPwdActivity);
        d.type("input_pwd_edit", pwd);
        d.type("input_pwd2_edit", pwd);
        // commit_tv submits the password, and join_tv is the 立即登录 button of the dialog that
        // follows, which logs the new user in.
        d.click(d.find("commit_tv", 0));
        d.settle(2000);
        d.click(d.find("join_tv", 0));
        d.settle(1500);
    }

    private void passwordLogin(String phone, String pwd) {
        d.type("input_phone_edit", phone);
        d.type("input_pwd_edit", pwd);
        agreeAndClick("login_btn");
    }

    /** ydn_logout, then the local profile goes, as the login screen does before a new login. */
    private void logout() {
        // The callback clears the local profile once the logout call answers.
        new LoginUtils(app).logout(o -> UserProfileHelper.getInstance().cleanConfig());
        d.settle(1000);
        assertFalse(UserProfileHelper.isLogin());
    }

    @Test
    public void registerNewPhone() throws Exception {
        String phone = newPhone();
        register(phone, "abc123");
        assertTrue(d.top() instanceof MainActivity);
        assertUser(phone);
    }

    @Test
    public void passwordLoginCallsBackAndWrongPasswordIsRefused() throws Exception {
        String phone = newPhone();
        register(phone, "abc123");
        logout();
        // A one-element array lets the lambda record what the login callback received.
        Boolean[] changed = new Boolean[1];
        LoginHelper.getInstance().gotoLogin(d.top(), isLogin -> changed[0] = isLogin);
        d.settle(500);
        d.click(d.find("accountPasswordLogin", 0));
        d.settle(200);
        passwordLogin(phone, "wrong9");
        // A wrong password is refused with a 密码错误 toast and no login.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserProfileHelper.isLogin());
        passwordLogin(phone, "abc123");
        assertUser(phone);
        // The callback received true, and the login screen closed.
        assertEquals(Boolean.TRUE, changed[0]);
        assertFalse(d.top() instanceof NewLoginActivity);
        // the callback was for this login only: a later login doesn't call it again
        logout();
        // Resetting to null makes any later call of the callback visible.
        changed[0] = null;
        new LoginUtils(app).login(phone, "abc123", "", "", 1, data -> { });
        d.settle(1000);
        assertUser(phone);
        assertNull(changed[0]);
    }

    @Test
    public void smsCodeLogin() throws Exception {
        String phone = newPhone();
        openLogin("msgVerificationLogin");
        requestCode(phone);
        // The SMS login screen confirms the request with 已发送.
        assertEquals("已发送", ShadowToast.getTextOfLatestToast());
        d.type("input_code_edit", ApiServer.lastSmsCode(phone));
        agreeAndClick("login_btn");
        assertUser(phone);
        assertFalse(d.top() instanceof NewLoginActivity);
    }

    @Test
    public void savedPhonesPopupFillsThePhone() {
        // Two saved phones; the field is prefilled with the one saved last.
        FilesUtils.saveOrDeleteUserName(app, "13000000001", true);
        FilesUtils.saveOrDeleteUserName(app, "13000000002", true);
        openLogin("msgVerificationLogin");
        assertEquals("13000000002", ((EditText) d.find("input_phone_edit", 0)).getText().toString());
        d.click(d.find("select_phone_iv", 0));
        d.settle(200);
        ListView list = (ListView) d.find("item_list_view", 0);
        assertEquals(2, list.getCount());
        // Clicking row 0 fills in the first saved phone.
        list.performItemClick(list.getChildAt(0), 0, 0);
        d.settle(200);
        assertEquals("13000000001", ((EditText) d.find("input_phone_edit", 0)).getText().toString());
    }

    @Test
    public void malformedPhoneAndWrongCodeAreRefused() throws Exception {
        openLogin("msgVerificationLogin");
        // Pressing login with an empty phone only toasts a prompt.
        d.click(d.find("login_btn", 0));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        d.type("input_phone_edit", "1380013");
        d.click(d.find("get_code_tv", 0));
        d.settle(300);
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        // A seven-digit number is refused before any captcha dialog opens, so only one window is
        // present.
        assertEquals(1, d.windows().size());

        String phone = newPhone();
        requestCode(phone);
        String code = ApiServer.lastSmsCode(phone);
        // Adds one to the real code and wraps at six digits: 123456 becomes 123457 and 999999
        // becomes 000000, so the typed code always differs from the sent one.
        String wrong = String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);
        d.type("input_code_edit", wrong);
        agreeAndClick("login_btn");
        assertFalse(UserProfileHelper.isLogin());
        assertTrue(d.top() instanceof NewLoginActivity);
        // Some error toast appears, and the code field is emptied for another try.
        assertNotEquals("", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) d.find("input_code_edit", 0)).getText().toString());
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() throws Exception {
        String phone = newPhone();
        register(phone, "abc123");
        logout();
        openLogin("accountPasswordLogin");
        d.click(d.find("forgot_pwd_tv", 0));
        d.settle(300);
        assertTrue(d.top() instanceof RegisterActivity);
        requestCode(phone);
        // The reset screen confirms the code with its own toast, 发送成功!.
        assertEquals("发送成功!", ShadowToast.getTextOfLatestToast());
        d.type("input_code_edit", ApiServer.lastSmsCode(phone));
        agreeAndClick("next_btn");
        d.type("input_pwd_edit", "new456");
        d.type("input_pwd2_edit", "new456");
        d.click(d.find("commit_tv", 0));
        d.settle(1500);
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(d.top() instanceof MainActivity);

        openLogin("accountPasswordLogin");
        // The old password no longer logs in.
        passwordLogin(phone, "abc123");
        assertFalse(UserProfileHelper.isLogin());
        passwordLogin(phone, "new456");
        assertUser(phone);
    }

    @Test
    public void switchToAnotherSavedAccount() throws Exception {
        String first = newPhone();
        String second = newPhone();
        register(first, "abc123");
        logout();
        register(second, "abc123");
        // Both registrations were kept as saved accounts.
        assertEquals(2, UserProfileHelper.getInstance().getAccounts().size());
        d.top().startActivity(new Intent(app, KtSwitchAccountsActivity.class));
        d.settle(500);
        // the current account shows 当前使用, the other one 使用
        d.click(d.find("user_status2_tv", 0));
        // 3000 ms covers the switch, which logs in with the chosen account and leaves the switch
        // screen.
        d.settle(3000);
        assertUser(first);
        assertFalse(d.top() instanceof KtSwitchAccountsActivity);
    }

    @Test
    public void autoLoginWithTheSavedTokenAndLogout() throws Exception {
        String phone = newPhone();
        register(phone, "abc123");
        // The token is kept before logout, which leaves the helper's token empty.
        String token = UserProfileHelper.getInstance().getToken();
        logout();
        assertEquals("", UserProfileHelper.getInstance().getToken());

        Object[] result = new Object[1];
        LoginUtils.ydn_long_login(app, token, message -> result[0] = message);
        d.settle(1500);
        // ydn_long_login reports an empty message on success and logs the token's user back in.
        assertEquals("", result[0]);
        assertUser(phone);

        logout();
        LoginUtils.ydn_long_login(app, "no-such-token", message -> result[0] = message);
        d.settle(1500);
        // An unknown token yields a non-empty message and no login.
        assertNotEquals("", result[0]);
        assertFalse(UserProfileHelper.isLogin());
    }
}
