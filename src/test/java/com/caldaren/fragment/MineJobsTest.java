/*
 * Drives the mine tab of MainActivity and the message screens through an AppDriver against
 * ApiServer. Each test launches the app logged out and logs in through LoginUtils when it needs a
 * user, then reads texts, selection states and list counts by view id. Push messages are fed
 * straight into the push agent's message handler, which stores them as MessageModel rows. unread
 * and the type query read that table through DBFlow's SQLite builder, so each test checks both the
 * screens and the stored data.
 */
package com.caldaren.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.test.core.app.ApplicationProvider;

import com.britenex.score.db.MessageModel;
import com.britenex.score.db.MessageModel_Table;
import com.caldaren.AppDriver;
import com.caldaren.MainActivity;
import com.caldaren.WelcomeActivity;
import com.caldaren.activity.H5NoTitleHtml;
import com.caldaren.activity.MessageSettingsActivity;
import com.caldaren.activity.MyMessageActivity;
import com.caldaren.activity.UserInfoActivity;
import com.caldaren.login.LoginUtils;
import com.caldaren.login.NewLoginActivity;
import com.caldaren.stub.ApiServer;
import com.example.common.SpUtils;
import com.example.common.bean.VipLevelBean;
import com.example.common.helper.UserProfileHelper;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Mine tab of MainActivity (profile header, VIP card, grid, service WeChat id) and the message
 * centre over the messages the push handler saved, against the API replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * Pager index of the mine tab, passed to d.tab.
     */
    private static final int MINE_TAB = 4;
    private final Application app = ApplicationProvider.getApplicationContext();
    private AppDriver d;

    @BeforeClass
    public static void startServer() {
        ApiServer.startIfNeeded();
    }

    @Before
    public void setUp() {
        UserProfileHelper.getInstance().cleanConfig();
        SpUtils.putBoolean(WelcomeActivity.PRIVACY_AGREED_KEY, true);
        d = new AppDriver().launch();
        d.settle(3000);
        // the profile helper is a singleton that outlives one test in this JVM
        UserProfileHelper.getInstance().cleanConfig();
        assertTrue(d.top() instanceof MainActivity);
    }

    private void login() {
        // 1500 ms lets the login request finish before isLogin is checked; the callback is empty
        // because only the helper's state matters.
        new LoginUtils(app).login("13800138000", "qh123456", "", "", 1, data -> { });
        d.settle(1500);
        assertTrue(UserProfileHelper.isLogin());
    }

    private void openMineTab() {
        d.tab(MINE_TAB);
        d.settle(1500);
    }

    /** The back key: the web page screen closes on its key-up, the others on back pressed. */
    private void back() {
        Activity top = d.top();
        // onKeyUp returns true when the activity handled the key, as the web page screen does.
        // onBackPressed runs only when it returns false, so a screen is never closed twice.
        if (!top.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))) {
            top.onBackPressed();
        }
        d.settle(800);
    }

    private String text(String id) {
        return ((TextView) d.find(id, 0)).getText().toString();
    }

    /** The unread badge of the grid's "我的消息" item (null when hidden). */
    private String messageBadge() {
        RecyclerView grid = (RecyclerView) d.find("recycle_user", 0);
        // Grid position 2 is the messages item. The badge text is returned only while the badge is
        // visible, so a hidden badge with stale text still reads as null.
        TextView badge = grid.findViewHolderForAdapterPosition(2).itemView.findViewById(com.caldaren.R.id.message_number_tv);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
    }

    /** A push message of this type, as the push service hands it to the app's handler. */
    private void push(String type, String title, long time) throws Exception {
        // body carries the title, a text built from it and a page URL, and extra carries is_save
        // and the message type. Each URL ends with the message time, so a test can tell which
        // message opened which page.
        JSONObject json = new JSONObject()
                .put("msg_time", time)
                .put("body", new JSONObject().put("title", title).put("text", title + "：详情")
                        .put("url", "http://127.0.0.1:18931/news/" + time))
                .put("extra", new JSONObject().put("is_save", "1").put("type", type));
        // The assertions after each push do not settle, so the handler's saving and notifying must
        // happen within this call.
        PushAgent.getInstance(app).getMessageHandler().handleMessage(app, new UMessage(json));
    }

    private long unread() {
        // Counts the MessageModel rows whose isRead is false, read straight from the database.
        return SQLite.select().from(MessageModel.class).where(MessageModel_Table.isRead.eq(false)).queryList().size();
    }

    @Test
    public void profileVipCardGridAndService() {
        openMineTab();
        // logged out: the header leads to login
        assertEquals("立即登录", text("user2login"));
        // Logged out, the VIP card also offers 去开通.
        assertEquals("去开通", text("vip_statue_tv"));
        d.click(d.find("user2login", 0));
        d.settle(500);
        assertTrue(d.top() instanceof NewLoginActivity);
        back();

        // logged in: the replacement's nickname; nobody has paid, so the card offers to open VIP
        login();
        // Leaving the tab and coming back lets the mine tab show the new login state.
        d.tab(0);
        d.settle(300);
        openMineTab();
        assertEquals("千嗨球迷", text("user2login"));
        assertEquals("去开通", text("vip_statue_tv"));
        // Only the renew state is selected, as vipCardStateByEndTime checks, so the open state
        // must be unselected.
        assertFalse(d.find("vip_statue_tv", 0).isSelected());
        assertFalse(UserProfileHelper.getInstance().getUserProfile().getVipLevelDTO().isVip());
        // Four items in the main grid and two in the second grid.
        assertEquals(4, ((RecyclerView) d.find("recycle_user", 0)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) d.find("other_recycle_user", 0)).getAdapter().getItemCount());

        // the VIP card opens the VIP page
        d.click(d.find("vip_statue_tv", 0));
        d.settle(500);
        assertTrue(d.top() instanceof H5NoTitleHtml);
        assertTrue(d.top().getIntent().getStringExtra("url_key").endsWith("user/vip"));
        back();
        assertTrue(d.top() instanceof MainActivity);

        // the header opens the profile
        d.click(d.find("user2login", 0));
        d.settle(500);
        assertTrue(d.top() instanceof UserInfoActivity);
        back();
        assertTrue(d.top() instanceof MainActivity);

        // the service WeChat id is copied
        String weixin = text("weixin_name_tv");
        d.click(d.find("weixin_name_tv", 0));
        // The clipboard must hold exactly the text shown, and a 复制成功 toast must appear.
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(weixin, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    /** Card state by the latest VIP end time: open (none/past), renew (3 days or less), view. */
    @Test
    public void vipCardStateByEndTime() throws Exception {
        login();
        openMineTab();
        MineFragment mine = null;
        // Looks for MineFragment among MainActivity's fragments; if several match, the last one is
        // kept.
        for (androidx.fragment.app.Fragment f : ((MainActivity) d.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = (MineFragment) f;
            }
        }
        // updateViewInfo is private, so it is called by reflection to redraw the card from the
        // profile just changed, without another server request.
        Method update = MineFragment.class.getDeclaredMethod("updateViewInfo");
        update.setAccessible(true);
        // The end time is written as a yyyy-MM-dd HH:mm:ss string.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // One day is 86,400,000 ms.
        long day = 24 * 3600_000L;
        // Each case lists an offset from now, the expected text and the expected selection. One
        // day past gives 去开通 unselected. Two days ahead is within the three-day window, so it
        // gives 去续费 selected. Ten days ahead gives 去查看 unselected.
        Object[][] cases = {{-day, "去开通", false}, {2 * day, "去续费", true}, {10 * day, "去查看", false}};
        for (Object[] c : cases) {
            // test code only: a user whose VIP ends at now + offset
            VipLevelBean vip = new VipLevelBean();
            // For the second case the end time is 172,800,000 ms after now.
            vip.zq_hdyc_end_time = format.format(new Date(System.currentTimeMillis() + (long) c[0]));
            UserProfileHelper.getInstance().getUserProfile().setVipLevelDTO(vip);
            update.invoke(mine);
            assertEquals(c[1], text("vip_statue_tv"));
            assertEquals(c[2], d.find("vip_statue_tv", 0).isSelected());
        }
    }

    @Test
    public void messagesSavedByPushHandler() throws Exception {
        login();
        // The pushes are one second apart, oldest first: one type 0 and two type 1. All three are
        // saved unread, so the badge shows 3.
        long now = System.currentTimeMillis();
        push("0", "关注的比赛开赛了", now - 3000);
        push("1", "战雷：昨日命中", now - 2000);
        push("1", "战雷：今日推荐", now - 1000);
        openMineTab();
        assertEquals("3", messageBadge());

        d.clickItem("recycle_user", 2);
        d.settle(1000);
        assertTrue(d.top() instanceof MyMessageActivity);
        // the follow tab is open (its message counts as read); the zhanlei tab has unread ones
        assertEquals(View.VISIBLE, d.find("message_zhenlei_tag", 0).getVisibility());
        d.click(d.find("zhanlei_tv", 0));
        d.settle(1000);
        ViewPager pager = (ViewPager) d.find("message_view_pager", 0);
        assertEquals(1, pager.getCurrentItem());
        // getItem(1) is the second page's fragment, and its list is read from that fragment's
        // view.
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(com.caldaren.R.id.recycler_view);
        // Both type 1 messages are listed.
        assertEquals(2, list.getAdapter().getItemCount());
        // newest first
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.caldaren.R.id.message_title_tv);
        assertEquals("战雷：今日推荐", first.getText().toString());

        // delete the newest; open the other one's page
        d.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.caldaren.R.id.delete_iv));
        d.settle(500);
        // Deleting removes the row from the list and from the database, leaving one type 1 row.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, SQLite.select().from(MessageModel.class).where(MessageModel_Table.type.eq("1")).queryList().size());
        d.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.caldaren.R.id.message_cotent_tv));
        d.settle(500);
        assertTrue(d.top() instanceof H5NoTitleHtml);
        // The remaining message is the one pushed at now - 2000, so its URL ends with that time.
        assertEquals("http://127.0.0.1:18931/news/" + (now - 2000), d.top().getIntent().getStringExtra("url_key"));
        back();
        assertTrue(d.top() instanceof MyMessageActivity);

        // mark all read; the mine tab's badge goes
        d.click(d.find("read_iv", 0));
        // read_iv must mark every stored message read and show the 已全部标记已读 toast.
        d.settle(1000);
        assertEquals("已全部标记已读", ShadowToast.getTextOfLatestToast());
        assertEquals(0, unread());
        back();
        assertTrue(d.top() instanceof MainActivity);
        // Back on the mine tab, the badge is hidden, so messageBadge returns null.
        assertEquals(null, messageBadge());
    }

    /** The switches of MessageSettingsActivity decide which push messages the handler shows. */
    @Test
    public void pushSwitches() throws Exception {
        login();
        openMineTab();
        d.clickItem("recycle_user", 2);
        d.settle(1000);
        d.click(d.find("setting_iv", 0));
        d.settle(500);
        assertTrue(d.top() instanceof MessageSettingsActivity);
        // The follow switch starts on, and one click turns it off.
        assertTrue(d.find("follow_message_switch", 0).isSelected());
        d.click(d.find("follow_message_switch", 0));
        assertFalse(d.find("follow_message_switch", 0).isSelected());

        // The Robolectric shadow of the notification manager counts the notifications posted.
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        push("0", "关注的比赛开赛了", System.currentTimeMillis());
        // With the follow switch off, the type 0 push posts nothing but is still saved unread.
        assertEquals(0, shadowOf(notifications).size());
        assertEquals(1, unread());
        push("1", "战雷：今日推荐", System.currentTimeMillis() + 1);
        // A type 1 push still posts one notification.
        assertEquals(1, shadowOf(notifications).size());

        // Turning push_message_switch off stops the next type 1 notification, so the count stays
        // 1, while all three messages are saved unread.
        d.click(d.find("push_message_switch", 0));
        push("1", "战雷：明日推荐", System.currentTimeMillis() + 2);
        assertEquals(1, shadowOf(notifications).size());
        assertEquals(3, unread());
    }
}
