/*
 * Drives the mine tab's screens through AppDriver against ApiServer, which is started once per
 * class. Each test checks what the screen shows (texts, toasts, the top activity) and often what
 * ApiServer then reports for the account. Before every test, setUp clears the profile singleton
 * and FileProvider's static root cache, grants camera and storage permissions, marks privacy as
 * agreed and launches the app. Tests log in either as a fresh SMS user or with a fixed phone and
 * password, then reach a screen through openFromMine. Outside apps (camera, crop, picker,
 * installer) are answered by the test itself: it takes the intent the driver recorded, writes the
 * picture that app would write and delivers RESULT_OK.
 */
package com.caldaren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caldaren.AppDriver;
import com.caldaren.MainActivity;
import com.caldaren.WelcomeActivity;
import com.caldaren.dialog.AppUpdateProgressDialog;
import com.caldaren.login.LoginUtils;
import com.caldaren.login.NewLoginActivity;
import com.caldaren.stub.ApiServer;
import com.example.common.SpUtils;
import com.example.common.helper.UserProfileHelper;
import com.example.common.http.HttpsAsync;
import com.example.common.http.query.QueryGql;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * The mine tab's screens (profile, nickname, avatar, settings and update, cancel account, feedback)
 * against the API replacement, each opened as the mine tab opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    /**
     * Suffix counter for generated phone numbers; it is static so numbers stay distinct across
     * tests in one JVM, even within the same second.
     */
    private static int seq;
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * A fresh driver per test, made in setUp; every helper below acts on it.
     */
    private AppDriver d;

    @BeforeClass
    public static void startServer() {
        ApiServer.startIfNeeded();
    }

    @Before
    public void setUp() throws Exception {
        // Cleared before launch so the app does not start with a login left by an earlier test.
        UserProfileHelper.getInstance().cleanConfig();
        // FileProvider keeps its roots in a static map, which outlives one test's files here
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so reflection is the only way to reach it; once the map is cleared,
        // each test's FileProvider roots are resolved again against that test's own directories.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // the user allows what the screens ask for (camera, pictures)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The privacy flag is set before launch so that start-up can reach MainActivity, which the
        // assertion at the end of setUp requires.
        SpUtils.putBoolean(WelcomeActivity.PRIVACY_AGREED_KEY, true);
        d = new AppDriver().launch();
        // Gives the start sequence three seconds of app time before anything inspects the top
        // activity.
        d.settle(3000);
        // the profile helper is a singleton that outlives one test in this JVM
        UserProfileHelper.getInstance().cleanConfig();
        assertTrue(d.top() instanceof MainActivity);
    }

    /** Opens a screen from the mine tab: its header, or an entry of its second grid (0 反馈建议, 1 设置). */
    private void openFromMine(Class<? extends Activity> screen, int otherGridItem) {
        // Tab 4 is the mine tab, matching the numbering in LaunchApp's tab step.
        d.tab(4);
        d.settle(1500);
        // A negative grid index means the header view user2login is clicked instead of an entry of
        // the second grid.
        if (otherGridItem < 0) {
            d.click(d.find("user2login", 0));
        } else {
            d.clickItem("other_recycle_user", otherGridItem);
        }
        d.settle(1500);
        // Fails at once if the click opened some other screen, so later finds never search the
        // wrong activity.
        assertTrue(screen.isInstance(d.top()));
    }

    /** A new user, logged in by SMS code (the replacement names it YDN + id). */
    private String loginNewUser() {
        // The last four digits of the epoch seconds plus a four-digit counter: at a time ending in
        // 1234 with seq 5 this gives 13912340005, eleven digits; seq above 9999 would make the
        // number longer.
        String phone = String.format("139%04d%04d", System.currentTimeMillis() / 1000 % 10000, seq++);
        LoginUtils login = new LoginUtils(app);
        // Requests an SMS code for the phone; the empty callbacks ignore both answers, and success
        // is judged only by the isLogin check below.
        login.ydn_login_check_code(phone, "", "", "", 14, data -> { });
        d.settle(800);
        // Uses the code ApiServer recorded for this phone, so the login sends exactly what the
        // server issued.
        login.ydn_sms_login(phone, ApiServer.lastSmsCode(phone), "", "", "", data -> { });
        d.settle(800);
        assertTrue(UserProfileHelper.isLogin());
        return phone;
    }

    /** What the replacement answers for the logged-in user (MineFragment's query). */
    private JSONObject account() {
        // A one-slot array lets the lambda hand its result out; it stays null if the callback has
        // not run by the time settle returns.
        JSONObject[] answer = new JSONObject[1];
        new HttpsAsync(app, QueryGql.getAccountMsg()).post((ok, json) -> {
            // Only the data object is kept; callers read the named query results inside it.
            answer[0] = JSON.parseObject(json).getJSONObject("data");
            return false;
        });
        // The request runs inside the app's loop, so the answer arrives only while the driver lets
        // time pass.
        d.settle(800);
        return answer[0];
    }

    private String text(String id) {
        return ((TextView) d.find(id, 0)).getText().toString();
    }

    private void clickTitleRight() {
        d.click(d.find("title_right_tv", 0));
        d.settle(1000);
    }

    private static void writeJpeg(OutputStream out, int color) throws Exception {
        // A 64x64 bitmap of one colour gives a real JPEG the screens can decode; the stream is
        // closed here, so each caller passes a new one.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    /** The file behind one of the app's FileProvider uris (roots in res/xml/file_paths.xml). */
    private File fileOf(Uri uri) {
        String root = uri.getPathSegments().get(0);
        File dir = root.equals("cache") ? app.getCacheDir() : root.equals("files") ? app.getFilesDir()
                : Environment.getExternalStorageDirectory();
        return new File(dir, uri.getPath().substring(root.length() + 2));
    }

    /** The outside app (camera, crop, picker) that the screen asked for writes its picture and returns. */
    private Intent answerOutside(String action, int color) throws Exception {
        // Removes the newest request, so a later call answers whatever request the screen makes
        // next (capture first, then crop).
        Intent asked = d.external.remove(d.external.size() - 1);
        assertEquals(action, asked.getAction());
        // The picture is written where the request's EXTRA_OUTPUT points; a request without it
        // would give a null uri and fail in fileOf.
        Uri out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeJpeg(new FileOutputStream(fileOf(out)), color);
        // Delivers RESULT_OK with no data intent, so the screen has only the file written above to
        // go on.
        shadowOf(d.top()).receiveResult(asked, Activity.RESULT_OK, null);
        d.settle(1500);
        return asked;
    }

    @Test
    public void nicknameAndAvatar() throws Exception {
        loginNewUser();
        openFromMine(UserInfoActivity.class, -1);
        // A new user starts with ApiServer's YDN-prefixed nickname.
        assertTrue(text("user_info_nick_name_tv").startsWith("YDN"));

        // nickname: empty is refused by the replacement, the screen stays; a new one is saved
        d.click(d.find("user_info_nick_name_ll", 0));
        d.settle(500);
        assertTrue(d.top() instanceof EditNickNameActivity);
        // An empty nickname is sent to check the refusal path.
        d.type("edit_content_tv", "");
        clickTitleRight();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(d.top() instanceof EditNickNameActivity);
        // For example, at a time whose milliseconds end in 12345, the nickname is 球迷12345, so
        // repeated runs do not reuse a name.
        String nick = "球迷" + System.currentTimeMillis() % 100000;
        d.type("edit_content_tv", nick);
        clickTitleRight();
        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(d.top() instanceof UserInfoActivity);
        assertEquals(nick, text("user_info_nick_name_tv"));
        // Checks ApiServer's stored account rather than the screen alone; the query's Result field
        // is itself a JSON string, hence the second parse.
        assertEquals(nick, JSON.parseObject(account().getJSONObject("get_logined_virtual_account").getString("Result")).getString("nick_name"));
        // a changed nickname can't be changed again
        d.click(d.find("user_info_nick_name_ll", 0));
        d.settle(300);
        // Staying on UserInfoActivity after the click is what shows that the edit screen did not
        // open.
        assertTrue(d.top() instanceof UserInfoActivity);

        // avatar: camera -> the system crop -> sent as Base64 (a device with storage and a crop app)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // External storage is mounted and pointed at the parent of the public Pictures directory,
        // so fileOf's external branch and the app's storage paths resolve to the same place.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        IntentFilter crop = new IntentFilter("com.android.camera.action.CROP");
        crop.addCategory(Intent.CATEGORY_DEFAULT);
        crop.addDataType("image/*");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.android.camera", "CropImage"));
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("com.android.camera", "CropImage"), crop);
        d.click(d.find("user_info_header_logo_ll", 0));
        d.settle(300);
        // text_photo is the camera choice in the sheet that the header row opens.
        d.click(d.find("text_photo", 0));
        d.settle(300);
        // The capture request is answered first; the crop request the screen issues after it is
        // answered next, and the two colours keep the two files apart.
        answerOutside(MediaStore.ACTION_IMAGE_CAPTURE, Color.BLUE);
        answerOutside("com.android.camera.action.CROP", Color.GREEN);
        assertEquals("头像已上传,待审核", ShadowToast.getTextOfLatestToast());
        String face = JSON.parseObject(account().getJSONObject("GetLoginedUserInfo").getString("Result")).getString("FaceImageCode");
        // The face code is passed as the assertion message, so a failure shows the whole value.
        assertTrue(face, face.endsWith("_1"));
    }

    @Test
    public void checkUpdateAndDownload() {
        openFromMine(SettingActivity.class, 1);
        // ApiServer offers a newer version, so the version row already shows the update prompt.
        assertEquals("发现新版本，立即更新", text("version"));
        d.click(d.find("setting_update_text", 0));
        d.settle(1000);
        // The update dialog shows the version ApiServer offers.
        assertEquals("1.1.0", text("version_number"));
        d.click(d.find("dialog_text_download", 0));
        // After the download, the progress dialog is closed but its bar is left at 100.
        d.settle(3000);
        AppUpdateProgressDialog progress = (AppUpdateProgressDialog) ShadowDialog.getLatestDialog();
        assertFalse(progress.isShowing());
        assertEquals(100, ((ProgressBar) progress.findViewById(com.caldaren.R.id.number_progress)).getProgress());
        // The newest outside request is the installer intent for the downloaded package.
        Intent install = d.external.get(d.external.size() - 1);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file name joins the app name and the offered version; a non-empty file shows the
        // download was actually written.
        File apk = new File(app.getCacheDir(), "xupdate/qianhai-sports-1.1.0.apk");
        assertTrue(apk.length() > 0);
    }

    @Test
    public void quitClearsLogin() {
        // A fixed account that ApiServer accepts; the callback is ignored and the settle lets the
        // login finish.
        new LoginUtils(app).login("13800138000", "qh123456", "", "", 1, data -> { });
        d.settle(1000);
        openFromMine(SettingActivity.class, 1);
        assertEquals("退出登录", text("text_quit_login"));
        d.click(d.find("text_quit_login", 0));
        d.settle(800);
        assertFalse(UserProfileHelper.isLogin());
        assertTrue(d.top() instanceof MainActivity);
        assertEquals("立即登录", text("user2login"));
        // After logout, ApiServer answers the account query with its not-logged-in error, so it no
        // longer sees a logged-in user.
        assertEquals("请先登录", account().getJSONObject("GetLoginedUserInfo").getString("Error"));
    }

    @Test
    public void cancelAccount() {
        String phone = loginNewUser();
        openFromMine(SettingActivity.class, 1);
        d.click(d.find("logout", 0));
        d.settle(500);
        assertTrue(d.top() instanceof LogoutActivity);
        // The mobile field masks the first seven digits: 13912340005 is shown as *******0005.
        assertEquals("*******" + phone.substring(7), text("edit_mobile"));
        // A one-character password is entered first to reach the refusal branch.
        d.type("edit_pwd", "1");
        d.click(d.find("logout_commit", 0));
        // Checked without a settle, so the toast comes from the click itself.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        d.type("edit_pwd", "123456");
        d.click(d.find("logout_commit", 0));
        d.settle(1500);
        assertEquals("成功注销账号", ShadowToast.getTextOfLatestToast());
        assertTrue(d.top() instanceof NewLoginActivity);
        assertFalse(UserProfileHelper.isLogin());
        String[] error = new String[1];
        // A password login afterwards shows that the account is gone; the callback's data is taken
        // as the error text.
        new LoginUtils(app).ydn_login(phone, "123456", data -> error[0] = String.valueOf(data));
        d.settle(800);
        assertEquals("账号不存在", error[0]);
    }

    @Test
    public void feedbackWithImage() throws Exception {
        new LoginUtils(app).login("13800138000", "qh123456", "", "", 1, data -> { });
        d.settle(1000);
        openFromMine(SuggestActivity.class, 0);
        // fewer than 15 characters is refused before anything is sent
        d.type("content_edit", "比分页很好用");
        // The six-character text is below the limit, so the submit is refused on the screen.
        clickTitleRight();
        assertEquals("问题或建议至少15个字", ShadowToast.getTextOfLatestToast());
        assertTrue(d.top() instanceof SuggestActivity);

        // The add-picture button opens the picker library's grid screen, which in turn records an
        // outside request; the test answers it with a file uri, as a gallery would.
        d.click(d.find("add_img_2_talk", 0));
        d.settle(500);
        assertTrue(d.top() instanceof ImageGridActivity);
        Intent pick = d.external.remove(d.external.size() - 1);
        File picture = new File(app.getCacheDir(), "picked.jpg");
        writeJpeg(new FileOutputStream(picture), Color.RED);
        // The data intent carries the picked picture's uri back to the picker screen.
        shadowOf(d.top()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        d.settle(500);
        assertTrue(d.top() instanceof SuggestActivity);
        // The image list holds one child per picked picture.
        assertEquals(1, ((LinearLayout) d.find("layout_img_list", 0)).getChildCount());

        d.type("content_edit", "希望比分页能增加角球和黄牌的实时提醒功能");
        clickTitleRight();
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        // A successful submit closes the screen back to MainActivity.
        assertTrue(d.top() instanceof MainActivity);

        // text with quotation marks is sent whole
        openFromMine(SuggestActivity.class, 0);
        // The escaped quotes put literal quotation marks into the text.
        d.type("content_edit", "希望比分页能增加\"角球\"和\"黄牌\"的实时提醒功能");
        clickTitleRight();
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
    }
}
