/*
 * Checks how the app's web pages are entered and behave: opened through ARouter paths, started
 * from outside with an intent, driven through their JavaScript interfaces, or produced by a push
 * message. The assertions read Robolectric's ShadowWebView for the last loaded URL, the extra
 * headers, the last evaluated script and the registered interfaces. setUp starts ApiServer, binds
 * ARouter and reads the API host that every URL is built from. The app is not launched first, so
 * each test begins with whatever activity its own navigation opens.
 */
package com.caldaren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.britenex.score.db.MessageModel;
import com.britenex.webviewlib.AndroidJs;
import com.caldaren.AppDriver;
import com.caldaren.MainActivity;
import com.caldaren.R;
import com.caldaren.WelcomeActivity;
import com.caldaren.hepler.CustomUMengMessageHandler;
import com.caldaren.login.NewLoginActivity;
import com.caldaren.stub.ApiServer;
import com.example.common.ARouterPath;
import com.example.common.SpUtils;
import com.example.common.global.ConfigKeys;
import com.example.common.global.Latte;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.Map;

/** The app's web pages, deep links and push messages, each entered the way the app enters it. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private AppDriver driver;
    private String host;

    @Before
    public void setUp() {
        ApiServer.startIfNeeded();
        // Bound here because the tests navigate through ARouter without launching the app first.
        AppDriver.bindARouter();
        driver = new AppDriver();
        // Every page URL in these tests is built on this configured host.
        host = Latte.getConfiguration(ConfigKeys.NATIVE_API_HOST);
    }

    /**
     * The pages use the library WebView; its getView() is taken to be the platform WebView
     * underneath, which is the class Robolectric shadows.
     */
    static ShadowWebView web(com.tencent.smtt.sdk.WebView webView) {
        return shadowOf((android.webkit.WebView) webView.getView());
    }

    private Activity route(String path, String key, String value) {
        // Navigates with one string extra and returns whatever activity is on top after 300 ms;
        // callers cast it to the screen they expect.
        ARouter.getInstance().build(path).withString(key, value).navigation();
        driver.settle(300);
        return driver.top();
    }

    /** Starts an activity from outside, as Android does for a link or a notification. */
    private Activity start(Intent intent) {
        // NEW_TASK is required when an activity is started from the application context rather
        // than from an activity.
        ApplicationProvider.getApplicationContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        driver.settle(300);
        return driver.top();
    }

    private H5NoTitleHtml openPage(String url) {
        // The page reads its address from the url_key extra.
        return (H5NoTitleHtml) route(ARouterPath.H5NoTitleHtml_Path, "url_key", url);
    }

    /**
     * Each page load is expected to carry these headers: os and appversion by value, Cookie and
     * status_bar_height only by presence.
     */
    private static void assertAppHeaders(Map<String, String> headers) {
        assertEquals("Android", headers.get("os"));
        assertEquals(Latte.getConfiguration(ConfigKeys.VERSION_JSON_STR), headers.get("appversion"));
        assertTrue(headers.containsKey("Cookie") && headers.containsKey("status_bar_height"));
    }

    @Test
    public void h5PageLoadsWithAppHeadersUserAgentAndBridge() {
        String url = host + "model/bigdata";
        H5NoTitleHtml page = openPage(url);
        ShadowWebView web = web(page.webView);
        assertEquals(url, web.getLastLoadedUrl());
        assertAppHeaders(web.getLastAdditionalHttpHeaders());
        // The user agent must end with the app marker followed by the configured version code.
        assertTrue(page.webView.getSettings().getUserAgentString()
                .endsWith(";app_ydniu/" + Latte.getConfiguration(ConfigKeys.VERSION_CODE)));
        assertTrue(web.getJavascriptInterface("Android") instanceof AndroidJs);
    }

    @Test
    public void jsJump2NativeLoadsUrlAndOpensLogin() throws Exception {
        H5NoTitleHtml page = openPage(host + "jczq/list");
        // jump2Native with 2 loads the given URL in the same page; with 4 and an empty URL it
        // opens the login screen.
        driver.js("Android", "jump2Native", 2, host + "jczq/list?page=2");
        driver.settle(200);
        assertEquals(host + "jczq/list?page=2", web(page.webView).getLastLoadedUrl());
        driver.js("Android", "jump2Native", 4, "");
        driver.settle(300);
        assertTrue(driver.top() instanceof NewLoginActivity);
    }

    @Test
    public void pageLinksAreRoutedByWebViewHelper() {
        H5NoTitleHtml page = openPage(host + "user/orders");
        ShadowWebView web = web(page.webView);
        android.webkit.WebView view = (android.webkit.WebView) page.webView.getView();
        // a plain link loads in place with the app headers
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, host + "news/1"));
        // shouldOverrideUrlLoading returned true above, so the helper loaded the link itself, with
        // the app headers.
        assertEquals(host + "news/1", web.getLastLoadedUrl());
        assertAppHeaders(web.getLastAdditionalHttpHeaders());
        // payment apps are handed to the system
        web.getWebViewClient().shouldOverrideUrlLoading(view, "weixin://wap/pay?prepayid=1");
        // A non-http scheme is handed out as an intent that carries the link as its data.
        driver.settle(100);
        // get(0) works because this is the first outside request in this test.
        assertEquals("weixin://wap/pay?prepayid=1", driver.external.get(0).getDataString());
        // a charge page opens the pay page with the pay headers
        String charge = host + "user/charge?money=10";
        // A charge URL opens a separate pay screen whose load sends a fixed Referer header.
        web.getWebViewClient().shouldOverrideUrlLoading(view, charge);
        driver.settle(300);
        H54PayHtml pay = (H54PayHtml) driver.top();
        assertEquals(charge, web(pay.webView).getLastLoadedUrl());
        assertEquals("https://pay.ipaynow.cn", web(pay.webView).getLastAdditionalHttpHeaders().get("Referer"));
        // the login page opens the login screen
        web.getWebViewClient().shouldOverrideUrlLoading(view, host + "login");
        // The login URL is not loaded in the page but opens the native login screen.
        driver.settle(300);
        assertTrue(driver.top() instanceof NewLoginActivity);
    }

    @Test
    public void access2TvOpensBrowserWithThePath() throws Exception {
        openPage(host + "live2/game/info?yiqiuid=7");
        driver.js("Android", "access2Tv", host + "live2/tv?yiqiuid=7");
        driver.settle(300);
        BrowserActivity browser = (BrowserActivity) driver.top();
        assertEquals(host + "live2/tv?yiqiuid=7", web(browser.webView).getLastLoadedUrl());
        assertAppHeaders(web(browser.webView).getLastAdditionalHttpHeaders());
    }

    @Test
    public void matchDetailsRoutesInsideThePreloadedPage() {
        // preloadView builds the shared WebView before navigation; the page then uses it as the
        // first child of its layout.
        MatchDetailsHtml.preloadView();
        String url = host + "live2/game/info?yiqiuid=42";
        ARouter.getInstance().build(ARouterPath.MatchDetailsHtml_Path).withInt("yiqiu_id", 42)
                .withString("url_key", url).navigation();
        driver.settle(300);
        MatchDetailsHtml page = (MatchDetailsHtml) driver.top();
        com.tencent.smtt.sdk.WebView shared = (com.tencent.smtt.sdk.WebView) page.h5WebViewLayout.getChildAt(0);
        ShadowWebView web = web(shared);
        // On opening, the page only evaluates this script; the URL is loaded later, after the
        // callback below.
        assertEquals("(function() { return window.init; })();", web.getLastEvaluatedJavascript());
        // The page registers itself as AndroidCallBack, so the script's answer reaches
        // resultCallBack.
        assertSame(page, web.getJavascriptInterface("AndroidCallBack"));
        // the page's router could not switch: the page is loaded in full
        page.resultCallBack("失败");
        assertEquals(url, web.getLastLoadedUrl());
        assertAppHeaders(web.getLastAdditionalHttpHeaders());
    }

    @Test
    public void screenH5PageShowsTitleAndLoadsWithHeaders() {
        String url = host + "model/predict";
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ScreenH5NoTitleHtml.class)
                .putExtra("url_key", url).putExtra("title_key", "预测");
        ScreenH5NoTitleHtml page = (ScreenH5NoTitleHtml) start(intent);
        // The title bar shows the title_key extra.
        assertEquals("预测", ((TextView) page.findViewById(com.britenex.common.R.id.title_name_tv)).getText().toString());
        ShadowWebView web = web(page.webView);
        assertEquals(url, web.getLastLoadedUrl());
        assertAppHeaders(web.getLastAdditionalHttpHeaders());
        assertTrue(page.webView.getSettings().getUserAgentString().contains(";app_ydniu/"));
        assertTrue(web.getJavascriptInterface("Android") instanceof AndroidJs);
    }

    @Test
    public void shareWebShowsSheetThatCopiesAndSharesTheLink() throws Exception {
        openPage(host + "user/share");
        // shareWeb takes a title, a description, an image URL and the link; the sheet's copy
        // button puts the link on the clipboard.
        driver.js("Android", "shareWeb", "千嗨体育", "好用的体育APP", host + "img/logo.png", host + "user/share?u=1");
        driver.settle(200);
        driver.click(driver.find("share_2_copy_link", 0));
        ClipboardManager cm = (ClipboardManager) ApplicationProvider.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(host + "user/share?u=1", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // Installing a package with this name makes the share target count as present, so the
        // second share takes the outside-app path.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).installPackage(weChat);
        driver.js("Android", "shareWeb", "千嗨体育", "好用的体育APP", host + "img/logo.png", host + "user/share?u=1");
        driver.settle(200);
        driver.click(driver.find("share_weixin", 0));
        driver.settle(200);
        // The recorded intent wraps the actual send intent in EXTRA_INTENT.
        Intent send = driver.external.get(driver.external.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(host + "user/share?u=1"));
    }

    @Test
    public void shareActivityOpensTheShareSheet() {
        // Built directly with Robolectric rather than through the driver.
        ShareActivity page = Robolectric.buildActivity(ShareActivity.class).setup().get();
        page.findViewById(R.id.share_url_tv).performClick();
        // The sheet is its own window, so it is looked up in the newest of all window root views.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        assertNotNull(windows.get(windows.size() - 1).findViewById(com.britenex.webviewlib.R.id.share_friends));
    }

    @Test
    public void deepLinkOpensTheAppAndRouterSharesToWeChat() throws Exception {
        // Either the welcome screen or the main screen is accepted as the deep link's result.
        Activity top = start(new Intent(Intent.ACTION_VIEW, Uri.parse("qianhai://open")));
        assertTrue(top instanceof WelcomeActivity || top instanceof MainActivity);

        openPage(host + "user/share");
        // Router type 8 sends the text to the target package; the text is the title followed by
        // the url, so T and U give TU.
        driver.js("Android", "startRouter", "{\"type\":\"8\",\"title\":\"T\",\"url\":\"U\"}");
        driver.settle(300);
        Intent send = driver.external.get(driver.external.size() - 1);
        assertEquals("com.tencent.mm", send.getPackage());
        assertEquals("TU", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Builds a notification push: after_open with url decides what a tap opens, is_save "1" keeps
     * the message, and type is matched against a message switch.
     */
    private static String push(String afterOpen, String url, String isSave, String type) throws Exception {
        return new JSONObject().put("display_type", "notification")
                .put("body", new JSONObject().put("title", "开赛提醒").put("text", "您关注的比赛即将开始")
                        .put("after_open", afterOpen).put("url", url))
                .put("extra", new JSONObject().put("is_save", isSave).put("type", type)).toString();
    }

    private static List<MessageModel> saved() {
        // Reads every saved message row; tests count rows or read the first one.
        return SQLite.select().from(MessageModel.class).queryList();
    }

    @Test
    public void pushTapSavesMessageAndOpensItsPage() throws Exception {
        String url = host + "live2/game/info?yiqiuid=9";
        // The whole push JSON is passed in the body extra, as a notification tap delivers it.
        start(new Intent(ApplicationProvider.getApplicationContext(), MfrMessageActivity.class)
                .putExtra("body", push("go_url", url, "1", "0")));
        assertEquals(url, web(((H5NoTitleHtml) driver.top()).webView).getLastLoadedUrl());
        assertEquals("开赛提醒", saved().get(0).title);
    }

    @Test
    public void pushIsSavedButNotShownWhenItsSwitchIsOff() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        UmengMessageHandler handler = PushAgent.getInstance(app).getMessageHandler();
        assertTrue(handler instanceof CustomUMengMessageHandler);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With this switch off, a type "1" message must be kept but not shown.
        SpUtils.putBoolean("ZHANLEI_MESSAGE_SWITCH", false);
        handler.handleMessage(app, new UMessage(new JSONObject(push("go_app", null, "1", "1"))));
        // The message is saved even though no notification is posted.
        assertEquals(1, saved().size());
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        // a message of another type is shown, and without is_save it is not kept
        handler.handleMessage(app, new UMessage(new JSONObject(push("go_app", null, "0", "0"))));
        assertEquals(1, saved().size());
        // The count is 1, not 2, because the first message never produced a notification.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }
}
