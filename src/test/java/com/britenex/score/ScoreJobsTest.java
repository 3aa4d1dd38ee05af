/*
 * Drives the app end to end under Robolectric. Each test starts the API stub, launches the app,
 * clicks past the welcome screen if it shows, switches MainActivity to tab 1 and picks up the
 * ScoreFragment there. From that point it works the match lists through real clicks, pulls and
 * live updates. The helpers share the driver and fragment that startMatches sets, so they depend
 * on it having run first. page and list find the pager's child fragments by the tag
 * FragmentPagerAdapter gives them, and model reads a row's data from the adapter's private list
 * field by reflection. Waiting means polling a condition while the driver lets app time pass.
 */
package com.britenex.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.britenex.score.bean.MatchBeanModel;
import com.britenex.score.dialog.MatchSettingPopup;
import com.britenex.score.helper.FollowHelper;
import com.britenex.score.helper.MatchDataHelper;
import com.caldaren.AppDriver;
import com.caldaren.MainActivity;
import com.caldaren.WelcomeActivity;
import com.caldaren.login.LoginUtils;
import com.caldaren.stub.ApiServer;
import com.example.common.SpUtils;
import com.example.common.helper.UserProfileHelper;
import com.example.common.utils.CommonUtils;
import com.flyco.tablayout.CurtomSlidingTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The match centre's jobs, run from the app's start (MainActivity's matches tab) against the API
 * replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScoreJobsTest {

    /**
     * Assigned fresh in startMatches before each test; every helper reaches the app through it.
     */
    private AppDriver driver;
    /**
     * Holder of the ViewPager and child fragment manager that page, list and showPage search.
     */
    private ScoreFragment score;

    @Before
    public void startMatches() {
        ApiServer.startIfNeeded();
        driver = new AppDriver().launch();
        // The welcome screen may come up first; clicking the first view found under "agree" moves
        // the app on toward MainActivity.
        if (driver.top() instanceof WelcomeActivity) {
            driver.click(driver.find("agree", 0));
        }
        // The tab switch needs MainActivity on top, so wait up to 8 s for it before selecting tab
        // 1.
        waitFor(() -> driver.top() instanceof MainActivity, 8000);
        driver.tab(1);
        // The loop does not break, so if several ScoreFragments were present the last one found
        // would be kept.
        for (Fragment f : ((FragmentActivity) driver.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof ScoreFragment) {
                score = (ScoreFragment) f;
            }
        }
        // Waiting until page 0 holds rows means every test starts from a loaded list; the first
        // load gets 10 s, later waits 8 s.
        waitFor(() -> list(0).getAdapter().getItemCount() > 0, 10000);
    }

    /**
     * Checks the condition, then lets the driver run 200 ms between checks, and fails with "timed
     * out" once the wall clock passes the deadline of ms from the call.
     */
    private void waitFor(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            driver.settle(200);
        }
    }

    /**
     * Looks up the page by the FragmentPagerAdapter tag: "android:switcher:" plus the pager id, a
     * colon and the index, e.g. pager id 7 and index 2 give "android:switcher:7:2". A page the
     * adapter has not created yet has no fragment under that tag.
     */
    private MatchFragment page(int index) {
        ViewPager pager = score.getView().findViewById(R.id.home_view_pager);
        return (MatchFragment) score.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + index);
    }

    private RecyclerView list(int index) {
        return page(index).getView().findViewById(R.id.match_recycler_view);
    }

    /**
     * setCurrentItem without smooth scrolling makes the switch immediate; the 1.5 s settle gives
     * the page time to build and load its list.
     */
    private void showPage(int index) {
        ((ViewPager) score.getView().findViewById(R.id.home_view_pager)).setCurrentItem(index, false);
        driver.settle(1500);
    }

    /**
     * Scrolls first because RecyclerView keeps view holders only for laid-out positions, so
     * findViewHolderForAdapterPosition would return null for an off-screen row.
     */
    private View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        driver.settle(200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The match a row shows (the adapter's own list). */
    @SuppressWarnings("unchecked")
    private static MatchBeanModel model(RecyclerView list, int position) {
        // getDeclaredField sees only fields declared on the adapter's own class, not inherited
        // ones. A missing field or denied access turns into an AssertionError that fails the test.
        try {
            Field field = list.getAdapter().getClass().getDeclaredField("list");
            field.setAccessible(true);
            return ((List<MatchBeanModel>) field.get(list.getAdapter())).get(position);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Status of each row in adapter order, for the checks that every row on a page shares one kind
     * of status.
     */
    private static List<Integer> statuses(RecyclerView list) {
        List<Integer> result = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            result.add(model(list, i).status);
        }
        return result;
    }

    /**
     * Returns the first row whose status lies from 2 to 7, the range these tests take as in play,
     * e.g. statuses 1, 3, 8 give index 1; with none it fails the test.
     */
    private int firstLiveRow(RecyclerView list) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int status = model(list, i).status;
            if (status > 1 && status < 8) {
                return i;
            }
        }
        throw new AssertionError("no live match");
    }

    /** A finger pull down the list, as a user refreshes it. */
    private void pullToRefresh(int pageIndex) {
        driver.pull(page(pageIndex).getView().findViewById(R.id.refresh));
    }

    @Test
    public void listsByTabSubTabDateBarAndRefresh() {
        ViewPager pager = score.getView().findViewById(R.id.home_view_pager);
        // Four top tabs. The pager's fourth title, at index 3, must be 关注, which the follow test
        // opens as page 3.
        assertEquals(4, ((CurtomSlidingTabLayout) score.getView().findViewById(R.id.score_tabLayout)).getTabCount());
        assertEquals("关注", pager.getAdapter().getPageTitle(3));

        // 赛事: live matches first, with their minute and score; odds shown (is_show_odds)
        RecyclerView live = list(0);
        // Live matches sort first, so row 0 must be live. Its status text and home score must
        // equal what its model reports.
        View first = row(live, 0);
        MatchBeanModel firstModel = model(live, 0);
        assertTrue(firstModel.status > 1 && firstModel.status < 8);
        assertEquals(firstModel.getStateInfo(), text(first, R.id.match_status_tv));
        assertEquals(firstModel.score[0] + "", text(first, R.id.item_host_score_tv));
        // Odds need at least one digit, a point and exactly two decimals: 1.85 passes, 1.8 and 2
        // fail.
        assertTrue(text(first, R.id.match_odds_tv_one).matches("\\d+\\.\\d\\d"));

        // 赛程: not started only, shown as VS; the date bar can't go before today
        showPage(1);
        RecyclerView schedule = list(1);
        // Page 1 loads when first shown, so wait for rows before checking that every status is 1.
        waitFor(() -> schedule.getAdapter().getItemCount() > 0, 8000);
        for (int status : statuses(schedule)) {
            assertEquals(1, status);
        }
        View scheduleRow = row(schedule, 0);
        assertEquals(View.VISIBLE, scheduleRow.findViewById(R.id.math_vs_tv).getVisibility());
        assertEquals(View.GONE, scheduleRow.findViewById(R.id.item_host_score_tv).getVisibility());
        View dateBar = page(1).getView();
        assertTrue(text(dateBar, R.id.match_date_info_tv).endsWith("今天"));
        // On today the left arrow is refused with a toast rather than loading an earlier day.
        dateBar.findViewById(R.id.match_iv_zuo).performClick();
        assertEquals("已经到底了", ShadowToast.getTextOfLatestToast());
        // Today's first item id marks the old list. The wait after the right arrow ends only once
        // a different first row has arrived, so a list still showing today's rows does not pass.
        long todayFirst = schedule.getAdapter().getItemId(0);
        dateBar.findViewById(R.id.match_iv_you).performClick();
        waitFor(() -> schedule.getAdapter().getItemCount() > 0 && schedule.getAdapter().getItemId(0) != todayFirst, 8000);
        assertFalse(text(dateBar, R.id.match_date_info_tv).endsWith("今天"));

        // sub-tab 竞彩: only jingcai matches, each with its weekday number
        int all = schedule.getAdapter().getItemCount();
        dateBar.findViewById(R.id.tab_two_tv).performClick();
        driver.settle(300);
        assertTrue(schedule.getAdapter().getItemCount() < all);
        assertTrue(text(row(schedule, 0), R.id.match_competition_rank_tv).startsWith("周"));

        // 赛果: finished matches, on the day before (today's may all still belong to yesterday's 竞彩 issue)
        showPage(2);
        // Steps page 2 back one day before waiting for its rows.
        page(2).getView().findViewById(R.id.match_iv_zuo).performClick();
        waitFor(() -> list(2).getAdapter().getItemCount() > 0, 8000);
        assertEquals("完", text(row(list(2), 0), R.id.match_status_tv));
        for (int status : statuses(list(2))) {
            assertTrue(status >= 8);
        }

        // pull to refresh on 赛事 brings the lottery tool bar
        showPage(0);
        pullToRefresh(0);
        driver.settle(1500);
        // The pull must both show the tool bar and store true under the preference key
        // lottery_tool_layout.
        assertEquals(View.VISIBLE, page(0).getView().findViewById(R.id.lottery_tool_layout).getVisibility());
        assertTrue(SpUtils.getBoolean("lottery_tool_layout", false));
    }

    @Test
    public void followNeedsLoginAndFillsFollowTab() {
        RecyclerView live = list(0);
        int position = firstLiveRow(live);
        // The adapter's item id is the match id, which is the key FollowHelper.isFollow takes.
        int id = (int) live.getAdapter().getItemId(position);
        // Clicked while logged out, the click only raises a toast, and the match stays unfollowed.
        row(live, position).findViewById(R.id.ic_follow_iv).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(FollowHelper.getInstance().isFollow(id));

        // The login call gets an empty callback; waiting on UserProfileHelper.isLogin covers its
        // asynchronous reply.
        new LoginUtils(driver.top()).ydn_login("13800138000", "qh123456", data -> { });
        waitFor(UserProfileHelper::isLogin, 8000);
        // The row is looked up again because the list may have rebound its views since login.
        View followIv = row(live, position).findViewById(R.id.ic_follow_iv);
        followIv.performClick();
        driver.settle(1500);
        assertTrue(FollowHelper.getInstance().isFollow(id));
        assertTrue(row(live, position).findViewById(R.id.ic_follow_iv).isSelected());
        CurtomSlidingTabLayout tabs = score.getView().findViewById(R.id.score_tabLayout);
        // The badge on tab 3 shows the number of follows: "1" after this one, and hidden again
        // after the unfollow below.
        assertEquals(View.VISIBLE, tabs.getMsgView(3).getVisibility());
        assertEquals("1", tabs.getMsgView(3).getText().toString());

        // the 关注 tab lists it from the server; unfollowing there removes the row
        showPage(3);
        RecyclerView follow = list(3);
        // The follow tab loads from the server, so wait until exactly one row is there.
        waitFor(() -> follow.getAdapter().getItemCount() == 1, 8000);
        assertEquals(id, follow.getAdapter().getItemId(0));
        row(follow, 0).findViewById(R.id.ic_follow_iv).performClick();
        driver.settle(500);
        assertEquals(0, follow.getAdapter().getItemCount());
        assertFalse(FollowHelper.getInstance().isFollow(id));
        assertEquals(View.GONE, tabs.getMsgView(3).getVisibility());
    }

    @Test
    public void expandRowShowsStatsComparison() {
        RecyclerView live = list(0);
        int position = firstLiveRow(live);
        // match_show_status_tv opens the stats. Afterwards its text reads 收起 and the nested list
        // holds five rows.
        row(live, position).findViewById(R.id.match_show_status_tv).performClick();
        driver.settle(300);
        RecyclerView stats = row(live, position).findViewById(R.id.math_date_recycler_view);
        assertEquals(View.VISIBLE, stats.getVisibility());
        assertEquals("收起", text(row(live, position), R.id.match_show_status_tv));
        assertEquals(5, stats.getAdapter().getItemCount());
        // 控球率 from nm_match_detail_stats
        waitFor(() -> {
            RecyclerView.ViewHolder holder = ((RecyclerView) row(live, position).findViewById(R.id.math_date_recycler_view))
                    .findViewHolderForAdapterPosition(0);
            return holder != null && text(holder.itemView, R.id.type_name_tv).equals("控球率")
                    && !text(holder.itemView, R.id.host_info_tv).equals("0%");
        }, 8000);
        // The other toggle, match_zhankai_iv, closes the stats again.
        row(live, position).findViewById(R.id.match_zhankai_iv).performClick();
        driver.settle(300);
        assertEquals(View.GONE, row(live, position).findViewById(R.id.math_date_recycler_view).getVisibility());
    }

    @Test
    public void competitionFilterNarrowsList() {
        RecyclerView live = list(0);
        int before = live.getAdapter().getItemCount();
        // select_ll opens SelectionActivity, which must be on top after the settle.
        score.getView().findViewById(R.id.select_ll).performClick();
        driver.settle(1500);
        Activity selection = driver.top();
        assertTrue(selection instanceof SelectionActivity);

        // 全部 page: untick the first competition of the first letter group
        RecyclerView groups = (RecyclerView) driver.find("recycler_view", 0);
        RecyclerView items = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tab_item_recycler_view);
        View item = items.findViewHolderForAdapterPosition(0).itemView;
        String name = text(item, R.id.name_tv);
        int count = Integer.parseInt(text(item, R.id.count_tv));
        item.findViewById(R.id.item_ll).performClick();
        driver.settle(300);
        // The hidden total matches that count, e.g. a count of 3 gives 已隐藏3场比赛.
        assertEquals("已隐藏" + count + "场比赛", text(selection.getWindow().getDecorView(), R.id.select_count_tv));

        // Submitting finishes the screen. The live list then loses exactly count rows, and none of
        // the rows left belong to the unticked competition.
        selection.findViewById(R.id.select_submit_tv).performClick();
        driver.settle(1500);
        assertTrue(selection.isFinishing());
        assertEquals(before - count, live.getAdapter().getItemCount());
        for (int i = 0; i < live.getAdapter().getItemCount(); i++) {
            assertNotEquals(name, model(live, i).getCompetitionName());
        }

        // nothing ticked (全选, then 反选) is refused and leaves the submitted choice as it was
        score.getView().findViewById(R.id.select_ll).performClick();
        driver.settle(1500);
        selection = driver.top();
        // Select all and then invert leaves nothing ticked, so submit is refused with a toast.
        // Backing out keeps the earlier choice, and the reopened screen still reports count
        // hidden.
        selection.findViewById(R.id.tab_all_tv).performClick();
        selection.findViewById(R.id.tab_no_all_tv).performClick();
        selection.findViewById(R.id.select_submit_tv).performClick();
        assertEquals("至少选择一场比赛", ShadowToast.getTextOfLatestToast());
        driver.back();
        score.getView().findViewById(R.id.select_ll).performClick();
        driver.settle(1500);
        assertEquals("已隐藏" + count + "场比赛", text(driver.top().getWindow().getDecorView(), R.id.select_count_tv));
    }

    @Test
    public void alertSettingsAndGoalCardFromLiveUpdate() {
        // In the settings popup, the yellow-card switch stores true, and the two range choices
        // store 1 and then 0 under WARN_RANG_TYPE_KEY. Clicking bg_view closes the popup.
        score.getView().findViewById(R.id.score_setting).performClick();
        driver.settle(300);
        driver.click(driver.find("warn_yellow_pai_switch", 0));
        assertTrue(SpUtils.getBoolean(MatchSettingPopup.WARN_YELLOW_SWITCH_KEY, false));
        driver.click(driver.find("lottery_match_tv", 0));
        assertEquals(1, SpUtils.getInt(MatchSettingPopup.WARN_RANG_TYPE_KEY, 0));
        driver.click(driver.find("all_match_tv", 0));
        assertEquals(0, SpUtils.getInt(MatchSettingPopup.WARN_RANG_TYPE_KEY, 0));
        driver.click(driver.find("bg_view", 0));
        driver.settle(300);

        // a goal that the next live update reports (the list still holds one goal less)
        RecyclerView live = list(0);
        // The loop keeps overwriting, so the last live row with a home goal is the one picked.
        MatchBeanModel scorer = null;
        for (int i = 0; i < live.getAdapter().getItemCount(); i++) {
            MatchBeanModel m = model(live, i);
            if (m.status > 1 && m.status < 8 && m.score[0] > 0) {
                scorer = m;
            }
        }
        // With one home goal taken off the local model, the next live data, which still carries
        // the server's score, reads as a new goal.
        scorer.score[0]--;
        MatchDataHelper.getInstance().requestLiveData();
        LinearLayout cards = score.getView().findViewById(R.id.message_warn_ll);
        waitFor(() -> cards.getChildCount() > 0, 8000);
        assertEquals("进球", text(cards.getChildAt(0), R.id.match_type_tv));
        assertEquals(scorer.getHostName(), text(cards.getChildAt(0), R.id.match_host_name_tv));
        // The alert manager's private SoundPool is read by reflection and checked through
        // Robolectric's shadow for the goal sound.
        ShadowSoundPool soundPool = Shadow.extract(soundPoolOf(MessageWarnManage.getInstance(null)));
        assertTrue(soundPool.wasResourcePlayed(R.raw.goal));
        // the card goes after 8 s
        driver.settle(9500);
        assertEquals(0, cards.getChildCount());
    }

    @Test
    public void liveStatusChangeMovesMatchToLiveGroup() {
        RecyclerView live = list(0);
        int position = firstLiveRow(live);
        MatchBeanModel m = model(live, position);
        int status = m.status;
        // shown as finished: the refresh re-sorts it behind the matches to come
        m.status = 8;
        pullToRefresh(0);
        int moved = -1;
        // Item ids equal match ids, so scanning every row finds where the model now sits.
        for (int i = 0; i < live.getAdapter().getItemCount(); i++) {
            if (live.getAdapter().getItemId(i) == m.id) {
                moved = i;
            }
        }
        assertTrue(moved > position);
        // the live update restores its status and the list puts it back among the live ones
        MatchDataHelper.getInstance().requestLiveData();
        waitFor(() -> m.status == status, 8000);
        driver.settle(500);
        int back = -1;
        for (int i = 0; i < live.getAdapter().getItemCount(); i++) {
            if (live.getAdapter().getItemId(i) == m.id) {
                back = i;
            }
        }
        assertTrue(back < moved);
        // The row before it, if any, is below 8, and the row after it lies outside 2 to 7. That
        // puts the match last in the group of rows in play.
        assertTrue(back == 0 || model(live, back - 1).status < 8);
        int next = model(live, back + 1).status;
        assertTrue(next < 2 || next > 7);
    }

    @Test
    public void rowClickOpensMatchDetails() {
        RecyclerView live = list(0);
        MatchBeanModel m = model(live, 0);
        row(live, 0).performClick();
        // ARouter checks its interceptors on a worker thread before it starts the page
        waitFor(() -> driver.top().getClass().getName().equals("com.caldaren.activity.MatchDetailsHtml"), 8000);
        Activity details = driver.top();
        // The details page receives the match id as yiqiu_id, and a url_key that
        // CommonUtils.getSituationUrl builds from kickoff time and id.
        assertEquals(m.id, details.getIntent().getIntExtra("yiqiu_id", 0));
        assertEquals(CommonUtils.getSituationUrl(m.long_match_time, m.id), details.getIntent().getStringExtra("url_key"));
    }

    /**
     * Reads MessageWarnManage's private mSp field; a missing field or denied access becomes an
     * AssertionError.
     */
    private static Object soundPoolOf(MessageWarnManage manage) {
        try {
            Field field = MessageWarnManage.class.getDeclaredField("mSp");
            field.setAccessible(true);
            return field.get(manage);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

}
