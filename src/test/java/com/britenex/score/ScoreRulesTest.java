/*
 * Checks the data rules behind the match screens without driving the UI. It covers
 * MatchBeanModel's minute text and stale-status rule, MatchDataHelper's parsing of live JSON and
 * the alert events it posts, and SelectionHelper's editable copies. It also covers
 * CustomLinearLayout's capped first child and FollowHelper's per-day list and badge events. Models
 * come from match, which sets each score-style array it fills to two zeros. Tests that change
 * shared listeners, follows or preferences undo them in finally blocks.
 */
package com.britenex.score;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.britenex.score.bean.IncidentBean;
import com.britenex.score.bean.MatchBeanModel;
import com.britenex.score.helper.FollowHelper;
import com.britenex.score.helper.MatchDataHelper;
import com.britenex.score.helper.SelectionHelper;
import com.britenex.score.view.CustomLinearLayout;
import com.example.common.SpUtils;
import com.example.common.event.EventHelper;
import com.example.common.event.EventListener;
import com.example.common.utils.ScreenUtils;
import com.example.common.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Rules the match centre's jobs rest on: the running minute, stale live states, the live diff that
 * raises goal/card alerts, the competition filter data and the followed list per day.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreRulesTest {

    /**
     * Seven two-sided int arrays start at zero, and each name carries the id, e.g. id 5 gives 主队5
     * against 客队5.
     */
    private static MatchBeanModel match(int id, int status) {
        MatchBeanModel m = new MatchBeanModel();
        m.id = id;
        m.status = status;
        m.score = new int[2];
        m.red_card = new int[2];
        m.yellow_card = new int[2];
        m.half = new int[2];
        m.corner_kicks = new int[2];
        m.score_all = new int[2];
        m.score_point = new int[2];
        m.host_name = "主队" + id;
        m.away_name = "客队" + id;
        m.competition_name = "赛事" + id;
        return m;
    }

    @Test
    public void stateInfoShowsRunningMinute() {
        // now is in seconds: device seconds minus MatchDataHelper's time difference.
        long now = System.currentTimeMillis() / 1000 - MatchDataHelper.getInstance().getTimeDiff();
        MatchBeanModel m = match(1, 2);
        m.startTime = (int) (now - 600);
        // 600 s is ten full minutes, shown as the running eleventh minute, 11'.
        assertEquals("11'", m.getStateInfo());
        m.startTime = (int) (now - 50 * 60);
        // Fifty minutes is past 45 in the first half, shown as 45+.
        assertEquals("45+", m.getStateInfo());
        m.status = 3;
        assertEquals("中场", m.getStateInfo());
        // second half without a reported start: kicked off 70 minutes ago, 10 minutes into it
        m.status = 4;
        // long_match_time is in milliseconds, while startTime is in seconds. Seventy minutes back
        // gives 45 plus 10 plus 1, so 56'.
        m.long_match_time = (now - 70 * 60) * 1000L;
        assertEquals("56'", m.getStateInfo());
        // A reported second-half start fifty minutes back runs past 90, shown as 90+.
        m.startTime = (int) (now - 50 * 60);
        assertEquals("90+", m.getStateInfo());
        m.status = 8;
        assertEquals("完", m.getStateInfo());
    }

    @Test
    public void staleLiveStatusBecomesPending() {
        MatchBeanModel stale = match(2, 2);
        // Four hours past kickoff while still at status 2: checkDateStatus moves it to 14, shown
        // as 待定. One hour in keeps status 4, and a model with no kickoff set keeps its status.
        stale.long_match_time = System.currentTimeMillis() - 4 * 3600 * 1000L;
        stale.checkDateStatus();
        assertEquals(14, stale.status);
        assertEquals("待定", stale.getStateInfo());
        MatchBeanModel running = match(3, 4);
        running.long_match_time = System.currentTimeMillis() - 3600 * 1000L;
        running.checkDateStatus();
        assertEquals(4, running.status);
        MatchBeanModel unknownKickoff = match(4, 2);
        unknownKickoff.checkDateStatus();
        assertEquals(2, unknownKickoff.status);
    }

    /**
     * Builds one live packet stamped now. Its single entry's score array holds the id, status 2,
     * the home stats, the away stats and the start seconds. The asserts below read stat index 0 as
     * goals, 2 as red cards and 4 as corners.
     */
    private static JSONObject live(int id, String home, String away, int start) {
        return JSON.parseObject("{\"update_time\":\"" + TimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
                + "\",\"list\":[{\"id\":" + id + ",\"score\":[" + id + ",2," + home + "," + away + "," + start + "]}]}");
    }

    @Test
    public void liveDiffRaisesGoalAndCardAlertsInRange() {
        MatchDataHelper helper = MatchDataHelper.getInstance();
        // Clears the shown list and adds the match to the helper's full set. m is the stored
        // instance, and the diff writes into its fields.
        helper.updateShowMatchList(new ArrayList<>());
        MatchBeanModel m = helper.addTotalMatch(match(990001, 2));
        int start = (int) (System.currentTimeMillis() / 1000) - 600;
        List<Object[]> alerts = new ArrayList<>();
        EventListener listener = (key, args) -> alerts.add(args);
        EventHelper.getInstance().addListener("match_message_info", listener);
        try {
            // The first packet matches the all-zero model, so no id is reported changed.
            assertTrue(helper.handlerLiveJson(live(990001, "[0,0,0,0,0,0,0]", "[0,0,0,0,0,0,0]", start)).isEmpty());
            // home goal, away red card, home yellow card (yellow alerts are off unless switched on)
            List<Integer> changed = helper.handlerLiveJson(live(990001, "[1,1,0,1,2,1,0]", "[0,0,1,0,0,0,0]", start));
            assertEquals(Collections.singletonList(990001), changed);
            assertArrayEquals(new int[]{1, 0}, m.score);
            assertArrayEquals(new int[]{0, 1}, m.red_card);
            assertArrayEquals(new int[]{2, 0}, m.corner_kicks);
            // Two alerts come in order: the goal as type 1 on side 1, then the red card as type 4
            // on side 2. The card event also carries the match itself.
            assertEquals(2, alerts.size());
            IncidentBean goal = (IncidentBean) alerts.get(0)[0];
            assertEquals(Arrays.asList(1, 1), Arrays.asList(goal.type, goal.position));
            IncidentBean red = (IncidentBean) alerts.get(1)[0];
            assertEquals(Arrays.asList(4, 2), Arrays.asList(red.type, red.position));
            assertEquals(m, alerts.get(1)[1]);
            assertEquals(2, m.showBg);

            // range "followed matches" only: this one is not followed
            SpUtils.putInt("WARN_RANG_TYPE_KEY", 2);
            alerts.clear();
            // The second home goal still updates the score, but no alert is posted for an
            // unfollowed match.
            helper.handlerLiveJson(live(990001, "[2,1,0,1,2,2,0]", "[0,0,1,0,0,0,0]", start));
            assertEquals(2, m.score[0]);
            assertTrue(alerts.isEmpty());
        } finally {
            EventHelper.getInstance().removeListener("match_message_info", listener);
            // Puts the range back to 0, the all-matches choice the popup writes, so later tests
            // start from it.
            SpUtils.putInt("WARN_RANG_TYPE_KEY", 0);
        }
    }

    @Test
    public void filterKeepsChoicesAndEditsACopyUntilSubmit() {
        MatchBeanModel a1 = match(990011, 1);
        a1.yiqiu_competition_id = 99901;
        a1.is_jingcai = true;
        MatchBeanModel a2 = match(990012, 1);
        a2.yiqiu_competition_id = 99901;
        MatchBeanModel b = match(990013, 1);
        b.yiqiu_competition_id = 99902;
        List<MatchBeanModel> day = Arrays.asList(a1, a2, b);
        SelectionHelper helper = SelectionHelper.getInstance();
        helper.updateSelectionTabDate(day, 1);

        SelectionHelper.SelectData temp = helper.getSelectTemp(1);
        assertEquals(2, temp.mAllSelectionTabList.size());
        assertEquals(2, temp.mAllSelectionTabList.get(0).count);
        assertEquals(1, temp.mJinZuSelectionTabList.size());
        assertEquals(1, temp.mJinZuSelectionTabList.get(0).count);
        // Unticking in the temp copy leaves the stored info ticked. syncTemDate then commits the
        // copy, and a fresh update keeps the first competition off and the second on.
        temp.mAllSelectionTabList.get(0).isSelect = false;
        assertTrue(helper.mMatchScheduleInfo.mAllSelectionTabList.get(0).isSelect);

        helper.mMatchScheduleInfo.syncTemDate(temp);
        helper.updateSelectionTabDate(day, 1);
        assertFalse(helper.getSelectTemp(1).mAllSelectionTabList.get(0).isSelect);
        assertTrue(helper.getSelectTemp(1).mAllSelectionTabList.get(1).isSelect);
    }

    /** A row that caps its first child to the width the others leave keeps that width. */
    @Test
    public void customRowSettlesWithCappedFirstChild() {
        Context context = RuntimeEnvironment.getApplication();
        CustomLinearLayout row = new CustomLinearLayout(context);
        // The children want 400, 80 and 40 px in a 300 px row. The first is capped to 300 minus
        // 80, 40 and two 2 dp gaps, e.g. 176 when a gap is 2 px.
        for (int want : new int[]{400, 80, 40}) {
            row.addView(new View(context) {
                @Override
                protected void onMeasure(int widthSpec, int heightSpec) {
                    setMeasuredDimension(resolveSize(want, widthSpec), 10);
                }
            }, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 10));
        }
        int[] widths = new int[3];
        // Three forced passes. The second and third must give the same width and leave no layout
        // pending, so the row settles instead of asking for layout again.
        for (int i = 0; i < widths.length; i++) {
            row.forceLayout();
            row.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            row.layout(0, 0, 300, 10);
            widths[i] = row.getChildAt(0).getWidth();
        }
        int gap = ScreenUtils.dip2px(context, 2);
        assertEquals(300 - 80 - 40 - 2 * gap, widths[1]);
        assertEquals(widths[1], widths[2]);
        assertFalse(row.getChildAt(0).isLayoutRequested());
    }

    @Test
    public void followedListPerDayAndBadgeRecount() {
        List<Object[]> badge = new ArrayList<>();
        EventListener listener = (key, args) -> badge.add(args);
        EventHelper.getInstance().addListener("SELECT_BTN_SHOW_EVENT_KEY", listener);
        MatchBeanModel today = match(990021, 1);
        // Kickoff now for one match and 24 hours later for the other, so the two fall on different
        // calendar days.
        today.long_match_time = System.currentTimeMillis();
        MatchBeanModel tomorrow = match(990022, 1);
        tomorrow.long_match_time = System.currentTimeMillis() + 24 * 3600 * 1000L;
        try {
            FollowHelper.getInstance().addFollowList(Arrays.asList(today, tomorrow));
            assertTrue(today.isFollow());
            // getFollowList for today's calendar holds only the match whose kickoff is today.
            assertTrue(FollowHelper.getInstance().getFollowList(Calendar.getInstance()).contains(today));
            assertFalse(FollowHelper.getInstance().getFollowList(Calendar.getInstance()).contains(tomorrow));
            FollowHelper.getInstance().remoteFollowList(today);
            assertFalse(today.isFollow());
            // The add and the removal post one badge event each; the second carries the count
            // left, 1.
            assertEquals(2, badge.size());
            assertEquals(1, badge.get(1)[0]);
        } finally {
            // Removing tomorrow's match as well leaves no follow from this test behind.
            FollowHelper.getInstance().remoteFollowList(tomorrow);
            EventHelper.getInstance().removeListener("SELECT_BTN_SHOW_EVENT_KEY", listener);
        }
    }
}
