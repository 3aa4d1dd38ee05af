/*
 * Drives MainActivity's home, tools and expert-square tabs through an AppDriver against ApiServer,
 * and checks list and banner counts and which screen each click brings to the top. Each test
 * starts from a freshly launched MainActivity with a cleared profile and the privacy agreement
 * already stored. Helpers find views by id string through d.find. openedUrl both checks that an
 * H5NoTitleHtml screen is on top and closes it, so a test can go on clicking items of the same
 * tab. Two tests host a fragment directly in a plain FragmentActivity instead of reaching it
 * through a tab.
 */
package com.caldaren.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caldaren.AppDriver;
import com.caldaren.MainActivity;
import com.caldaren.R;
import com.caldaren.WelcomeActivity;
import com.caldaren.activity.ExpertSearchActivity;
import com.caldaren.config.ServerUrl;
import com.caldaren.activity.H5NoTitleHtml;
import com.caldaren.activity.IntelligenceActivity;
import com.caldaren.adapter.MainExpertAdapter;
import com.caldaren.dialog.ExpertDialog;
import com.caldaren.http.RequestBuilder;
import com.caldaren.login.LoginUtils;
import com.caldaren.login.NewLoginActivity;
import com.caldaren.stub.ApiServer;
import com.caldaren.viewmodel.HomeExpertViewModel;
import com.britenex.webviewlib.WebViewActivity;
import com.alibaba.fastjson.JSON;
import com.example.common.SpUtils;
import com.example.common.helper.UserProfileHelper;
import com.example.common.http.HttpConnectionUtils;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Home, expert square and tools tabs of MainActivity, and the screens they open, against the API
 * replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * The Robolectric application context, used to start activities outside the driver and as the
     * context for logins and direct HTTP calls.
     */
    private final Application app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
    private AppDriver d;

    @BeforeClass
    public static void startServer() {
        // Runs once before any test of the class, so every launch below finds the server
        // answering.
        ApiServer.startIfNeeded();
    }

    @Before
    public void setUp() {
        // Clearing the profile first makes each launch start logged out, and storing the privacy
        // flag as agreed lets the launch reach MainActivity, which the assertion below requires.
        UserProfileHelper.getInstance().cleanConfig();
        SpUtils.putBoolean(WelcomeActivity.PRIVACY_AGREED_KEY, true);
        d = new AppDriver().launch();
        // Three seconds of settling gives the home sections time to load before tests count their
        // items.
        d.settle(3000);
        assertTrue(d.top() instanceof MainActivity);
    }

    private int count(String recyclerId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) d.find(recyclerId, 0)).getAdapter();
        // A list with no adapter yet counts as 0 rather than throwing, so a section that has not
        // loaded fails a greater-than-zero check instead of erroring.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private int bannerCount(String bannerId) {
        return ((Banner<?, ?>) d.find(bannerId, 0)).getRealCount();
    }

    private int currentTab() {
        // Indices used in these tests: all_match_ll lands on 1, the tools links land on 2, and
        // d.tab(3) opens the expert square.
        return ((ViewPager) d.find("main_view_pager", 0)).getCurrentItem();
    }

    /** Clicks the page a banner shows. */
    private void clickBanner(String bannerId) {
        Banner<?, ?> banner = (Banner<?, ?>) d.find(bannerId, 0);
        // The ViewPager2's first child is its inner RecyclerView, and the holder at the current
        // item position is the page on screen, so clicking its item view fires the banner's click
        // for that page.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(banner.getViewPager2().getCurrentItem()).itemView.performClick();
        d.settle(500);
    }

    /** Finishes the screen of that class on top, going back to the one that opened it. */
    private void closeTop(Class<?> screen) {
        // Does nothing when another screen is on top, so calling it after a click that opened
        // nothing leaves the stack as it is.
        if (screen.isInstance(d.top())) {
            d.top().finish();
            d.settle(300);
        }
    }

    private String openedUrl() {
        d.settle(300);
        // The top activity's toString is the failure message, which shows which screen opened
        // instead.
        assertTrue(String.valueOf(d.top()), d.top() instanceof H5NoTitleHtml);
        // The URL is read before finishing, because once closeTop runs the top activity is the
        // screen that opened the page.
        String url = d.top().getIntent().getStringExtra("url_key");
        closeTop(H5NoTitleHtml.class);
        return url;
    }

    @Test
    public void homeSectionsFillAndTheirClicksLeadOn() {
        assertTrue(bannerCount("home_banner") > 0);
        assertTrue(bannerCount("new_message_banner") > 0);
        // The expert strip must hold exactly five rows; the other sections only need to be
        // non-empty.
        assertEquals(5, count("main_expert_recycler_view"));
        assertTrue(count("main_expert_match_recycler_view") > 0);
        assertTrue(count("re_match_recycler_view") > 0);
        // the grid shows the 千嗨工具 banners (with their keyword badge) instead of its built-in five
        assertTrue(count("item_grid_content") > 0);
        // Only the first laid-out cell of the grid is checked for a visible badge.
        assertEquals(View.VISIBLE, ((RecyclerView) d.find("item_grid_content", 0)).getChildAt(0)
                .findViewById(R.id.new_tab_iv).getVisibility());

        // The home banner opens a WebViewActivity rather than H5NoTitleHtml, so it is checked and
        // closed here instead of through openedUrl.
        clickBanner("home_banner");
        assertTrue(d.top() instanceof WebViewActivity);
        assertTrue(d.top().getIntent().getStringExtra("url_key").startsWith(ServerUrl.SERVER_URL));
        closeTop(WebViewActivity.class);
        clickBanner("new_message_banner");
        assertTrue(openedUrl().contains("live2/game/info?yiqiuid="));

        // follow / unfollow a match of the strip
        View follow = ((RecyclerView) d.find("re_match_recycler_view", 0)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.ic_follow_iv);
        // The state is read before the click and the view is looked up again afterwards in case
        // the row was rebound. Because the test only asserts that the state flipped, it holds
        // whichever way the server started it.
        boolean followed = follow.isSelected();
        d.click(follow);
        d.settle(500);
        follow = ((RecyclerView) d.find("re_match_recycler_view", 0)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.ic_follow_iv);
        assertEquals(!followed, follow.isSelected());

        d.clickItem("item_grid_content", 0);
        assertTrue(openedUrl().startsWith(ServerUrl.SERVER_URL));
        d.clickItem("main_expert_recycler_view", 0);
        assertTrue(openedUrl().contains("jczq/expert-"));
        d.clickItem("re_match_recycler_view", 0);
        assertTrue(openedUrl().contains("yiqiuid="));

        // all_tools_ll must switch the pager to tab 2; the test then returns to tab 0 so the next
        // link is clicked from the home tab.
        d.click(d.find("all_tools_ll", 0));
        d.settle(300);
        assertEquals(2, currentTab());
        d.tab(0);
        d.settle(300);
        d.click(d.find("all_match_ll", 0));
        d.settle(300);
        assertEquals(1, currentTab());
    }

    @Test
    public void pullToRefreshRequestsTheSectionsAgain() {
        RecyclerView experts = (RecyclerView) d.find("main_expert_recycler_view", 0);
        ((MainExpertAdapter) experts.getAdapter()).refresh(new ArrayList<>(), 0);
        assertEquals(0, experts.getAdapter().getItemCount());
        // d.pull starts the refresh layout's refresh, and 2500 ms lets the section requests
        // finish.
        d.pull(d.find("smartRefreshLayout", 0));
        d.settle(2500);
        assertEquals(5, experts.getAdapter().getItemCount());
    }

    @Test
    public void toolsListCountsAndLoggedOutToolOpensLogin() {
        d.tab(2);
        d.settle(1500);
        RecyclerView tools = (RecyclerView) d.find("tools_recycler_view", 0);
        // The tools tab must list exactly six tools, and the first must show a positive count.
        assertEquals(6, tools.getAdapter().getItemCount());
        TextView firstCount = tools.getChildAt(0).findViewById(R.id.tools_count_tv);
        assertTrue(Integer.parseInt(firstCount.getText().toString()) > 0);

        // setUp cleared the profile, so tapping a tool while logged out must bring
        // NewLoginActivity to the top.
        d.clickItem("tools_recycler_view", 0);
        d.settle(500);
        assertTrue(String.valueOf(d.top()), d.top() instanceof NewLoginActivity);
    }

    @Test
    public void intelligenceShowsMatchesWithTheirInfo() {
        // FLAG_ACTIVITY_NEW_TASK is required because the application context, not an activity,
        // starts the screen.
        app.startActivity(new Intent(app, IntelligenceActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        d.settle(2500);
        assertTrue(d.top() instanceof IntelligenceActivity);
        assertTrue(count("info_header_recycler_view") > 0);
        assertTrue(count("jc_recycler_view") > 0);
    }

    /** The list of the page the square's 热门 pager shows (an ExpertChichFragment). */
    private RecyclerView expertList() {
        // Index 1 selects the second view_pager found, the square's inner pager; index 0 is the
        // outer pager that is switched to the 专家 page further down.
        ViewPager pages = (ViewPager) d.find("view_pager", 1);
        Fragment page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
        return page.getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void expertSquareHotAndExpertPagesFill() {
        d.tab(3);
        d.settle(3000);
        assertTrue(bannerCount("home_banner") > 0);
        assertTrue(count("remen_expert_recycler_view") > 0);
        assertTrue(count("remen_tools_recycler_view") > 0);
        // the 精选 page (type 1) is the one shown first: predictions and the end row
        RecyclerView list = expertList();
        // Asks the server directly through RequestBuilder.buildPredictionUrl, so the expected
        // count follows its current data rather than a fixed number. For example, if the query
        // returns 7 predictions, the list must hold 8 rows: 7 plus the end row. A prediction shown
        // twice would make the count larger.
        String open = HttpConnectionUtils.httpUrlConnection_Gql(RequestBuilder.buildPredictionUrl(0, "正确", 0, false, false), app);
        // each open prediction once, though the page requests them up to three times at once
        assertEquals(JSON.parseObject(open).getJSONObject("data").getJSONArray("get_experts_home_prediction").size() + 1,
                list.getAdapter().getItemCount());
        // The first row is a prediction, which opens a scheme page.
        d.click(list.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(openedUrl().contains("jczq/scheme-"));

        // 热门工具 "all tools" switches MainActivity to the tools tab
        d.click(d.find("remeng_tools_ll", 0));
        d.settle(300);
        assertEquals(2, currentTab());
        d.tab(3);
        d.settle(300);

        // 专家 page: hot matches banner and the sorted list
        ((ViewPager) d.find("view_pager", 0)).setCurrentItem(1, false); // nothing draws here to run a smooth scroll
        // 2500 ms lets the 专家 page load its banner and list after the instant switch.
        d.settle(2500);
        assertTrue(bannerCount("expert_banner") > 0);
        assertTrue(count("info_recycler_view") > 0);
    }

    @Test
    public void followedListNeedsLoginThenShowsOnlyFollowedExperts() {
        d.tab(3);
        d.settle(2500);
        ((ViewPager) d.find("view_pager", 1)).setCurrentItem(0, false);
        // On page 0 of the inner pager, a logged-out user gets a login prompt in place of the
        // list.
        d.settle(1000);
        // The first ClickableSpan within the prompt's first four characters is invoked directly,
        // as a tap on that link text would invoke it.
        TextView prompt = (TextView) d.findText("请先登录后再查看");
        ((Spanned) prompt.getText()).getSpans(0, 4, ClickableSpan.class)[0].onClick(prompt);
        d.settle(500);
        assertTrue(String.valueOf(d.top()), d.top() instanceof NewLoginActivity);
        closeTop(NewLoginActivity.class);

        // Logs in through LoginUtils rather than the screens; the empty callback leaves the test
        // to wait with settle and then check the login state.
        new LoginUtils(app).login("13800138000", "qh123456", "", "", 1, data -> { });
        d.settle(2500);
        assertTrue(UserProfileHelper.isLogin());
        // logged in with no followed expert: the list is empty and offers the follow dialog
        d.click(d.findText("去关注专家"));
        d.settle(1500);
        // getLatestDialog returns the dialog shown most recently, so the follow dialog must be the
        // last one opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExpertDialog);
        RecyclerView experts = dialog.findViewById(R.id.expert_dialog_recycler_view);
        View first = experts.findViewHolderForAdapterPosition(0).itemView;
        // The first expert's nickname is kept so the followed list can be checked against it after
        // following only that expert.
        String nick = ((TextView) first.findViewById(R.id.expert_follow_name_tv)).getText().toString();
        d.click(first.findViewById(R.id.expert_follow_tv));
        d.click(dialog.findViewById(R.id.expert_dialog_close_tv));
        d.settle(2500);

        RecyclerView list = expertList();
        // More than one row means at least one expert plus the end row. Every row except the last
        // must carry the followed nickname, which shows the list is filtered to followed experts.
        assertTrue(list.getAdapter().getItemCount() > 1);
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            TextView name = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ai_expert_name_tv);
            assertEquals(nick, name.getText().toString());
        }
    }

    @Test
    public void expertSearchFindsByNameAndKeepsHistory() {
        d.tab(3);
        d.settle(2000);
        d.click(d.find("search_ll", 0));
        d.settle(500);
        assertTrue(d.top() instanceof ExpertSearchActivity);
        // Typing a single character is enough for the search to return results after settling.
        d.type("search_edit_tv", "球");
        d.settle(1500);
        assertTrue(count("search_recycler_view") > 0);
        d.clickItem("search_recycler_view", 0);
        assertTrue(openedUrl().contains("jczq/expert-"));
        // The history is read straight from SpUtils under HISTORY_DATA_KEY, and the test only
        // checks that the term appears in it.
        assertTrue(SpUtils.getString("HISTORY_DATA_KEY", "").contains("球"));
    }

    /** Hosts a fragment the app keeps no tab for, in a plain activity. */
    private FragmentActivity host(Fragment fragment) {
        // setup() takes the activity through create, start and resume, and commitNow attaches the
        // fragment synchronously.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Forty rounds each advance the paused main looper by 50 ms and sleep 50 ms of real time,
        // about two seconds of each. This gives both posted main-thread work and network replies
        // time to land.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            SystemClock.sleep(50);
        }
        return host;
    }

    @Test
    public void calculatorListsTheIssuesOnSaleAndOpensOne() {
        FragmentActivity host = host(new CalculatorFragment());
        RecyclerView list = host.findViewById(R.id.calculator_recycler_view);
        assertTrue(list.getAdapter().getItemCount() > 0);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click is checked through the shadow's next started intent rather than d.top, because
        // this host was built outside the driver.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(H5NoTitleHtml.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("url_key").contains("eshop/"));
    }

    @Test
    public void modelPagesFollowTheSharedPageValue() {
        FragmentActivity host = host(new ModelFragment());
        ViewPager pages = host.findViewById(R.id.view_pager);
        // The model fragment must hold five pages.
        assertEquals(5, pages.getAdapter().getCount());
        // The view model is scoped to the host activity, so the value reaches the fragment only if
        // the fragment reads that same activity-scoped instance.
        new ViewModelProvider(host).get(HomeExpertViewModel.class).setSecondValue(3);
        // This is checked right after the set with no settling, so the page change has to happen
        // synchronously on the main thread.
        assertEquals(3, pages.getCurrentItem());
        Fragment page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(3);
        // The fourth page's fragment carries its page URL in the url_key argument.
        assertTrue(page.getArguments().getString("url_key").endsWith("independent/page/tool?internal_page=1"));
    }
}
