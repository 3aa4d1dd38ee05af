package com.britenex.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.britenex.score.bean.Match;
import com.britenex.score.bean.MatchParent;
import com.britenex.score.bean.Optimization;
import com.britenex.score.fragment.ChildOptimizeFragment;
import com.caldaren.AppDriver;
import com.caldaren.WelcomeActivity;
import com.caldaren.stub.ApiServer;
import com.example.common.SpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The football lottery tools, driven from the app's start through the match list's tool bar against
 * the API replacement: picks and bet count, the analysis block, the quick filter, the betting list
 * (pass types, multiple, bonus range, copy, poster) and the bonus optimisation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1800dp")
public class LotteryJobsTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.startIfNeeded();
    }

    /** Start, 赛事 tab, tool bar "计算器" (shown once a pull-to-refresh has revealed it). */
    private static AppDriver openCalculator() {
        SpUtils.putBoolean(WelcomeActivity.PRIVACY_AGREED_KEY, true);
        SpUtils.putBoolean("lottery_tool_layout", true);
        AppDriver d = new AppDriver().launch();
        d.settle(3000);
        d.tab(1);
        d.settle(1500);
        d.click(d.find("lottery_football_tv", 0));
        d.settle(3000);
        assertTrue(d.top() instanceof Lottery_FootBall);
        return d;
    }

    private static String text(AppDriver d, String id) {
        return ((TextView) d.find(id, 0)).getText().toString();
    }

    private static List<Match> picked() {
        List<Match> list = new ArrayList<>();
        for (MatchParent group : Lottery_FootBall.expandableList) {
            for (Match m : group.getChildItems()) {
                if (m.getSelectItem().size() > 0) list.add(m);
            }
        }
        return list;
    }

    private static double sp(Match m, int pick) {
        return Double.parseDouble(m.getSelectItem().get(pick).get("sp").toString());
    }

    private static String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The match of the n-th row of the first day. */
    private static Match row(int n) {
        return Lottery_FootBall.expandableList.get(0).getChildobj(n);
    }

    /** Binds the rows again, as a refresh of the list does. */
    private static void rebind(AppDriver d) {
        ((BaseExpandableListAdapter) ((ExpandableListView) d.find("list_match", 0)).getExpandableListAdapter()).notifyDataSetChanged();
        d.settle(200);
    }

    @Test
    public void picksOddsMorePlaysAndClear() {
        AppDriver d = openCalculator();
        d.click(d.find("jyht_spf_s", 0));
        d.click(d.find("jyht_spf_p", 1));
        d.click(d.find("jyht_rqspf_f", 2));
        d.settle(200);
        assertEquals("3", text(d, "matchCount"));
        assertEquals("2", text(d, "txt_CountMoney"));
        d.click(d.find("jyht_spf_f", 0));
        d.settle(200);
        assertEquals("4", text(d, "txt_CountMoney"));

        // more plays: 1:0 and 1 goal on the second match, then 2 × 3 × 1 bets
        d.click(d.find("jczq_select_layout", 1));
        d.settle(300);
        d.click(d.find("ll_hhtz_bf_01", 0));
        d.click(d.find("ll_hhtz_zjq_1", 0));
        d.click(d.find("dialog_jczq_hhtz_btn_confirm", 0));
        d.settle(300);
        assertEquals("12", text(d, "txt_CountMoney"));
        assertEquals(4, Lottery_FootBall.play_maxCount);

        d.click(d.find("match_clear_team", 0));
        d.settle(200);
        // the bar with count and money hides, both read 0, and no row shows picks
        View bar = d.top().findViewById(R.id.match_layout_next);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("0", ((TextView) bar.findViewById(R.id.matchCount)).getText().toString());
        assertEquals("0", ((TextView) bar.findViewById(R.id.txt_CountMoney)).getText().toString());
        assertTrue(picked().isEmpty());
        assertEquals("", ((TextView) d.find("jczq_select_txt", 1)).getText().toString());
    }

    @Test
    public void analysisBlockAndQuickFilter() {
        AppDriver d = openCalculator();
        d.click(d.find("layout_match_msg", 0));
        d.settle(2000);
        assertTrue(text(d, "match_history_fight").contains("可能性比较大"));
        assertTrue(text(d, "red_history_fight").contains("个专家预测方案"));

        d.click(d.find("title_right_tv", 0));
        d.settle(300);
        d.click(d.findText(RuntimeEnvironment.getApplication().getString(R.string.five_League)));
        d.click(d.find("match_text_commit", 0));
        d.settle(300);
        int shown = 0;
        for (MatchParent group : Lottery_FootBall.expandableList) {
            for (Match m : group.getChildItems()) {
                assertTrue(m.GameName, "西甲,德甲,英超,意甲,法甲".contains(m.GameName));
                shown++;
            }
        }
        assertTrue(shown > 0);
    }

    @Test
    public void bettingListThenOptimisation() throws Exception {
        AppDriver d = openCalculator();
        d.click(d.find("jyht_spf_s", 0));
        d.click(d.find("jyht_spf_s", 1));
        d.click(d.find("jyht_spf_s", 2));
        d.settle(200);
        List<Match> picks = picked();
        double a = sp(picks.get(0), 0), b = sp(picks.get(1), 0), c = sp(picks.get(2), 0);
        d.click(d.find("txt_mainConfirm", 0));
        d.settle(1000);
        assertTrue(d.top() instanceof FootBallList);
        assertEquals("3串1", text(d, "text_spn_playWay"));
        assertEquals("1", text(d, "list_number_Txt_InvestNum"));
        assertEquals("2", text(d, "Txt_CountMoney"));
        String one = String.format("%.2f", a * b * c * 2);
        assertEquals(one + "-" + one, text(d, "text_expectBonus"));

        // add 2串1: 1 + 3 bets; the maximum adds every pair
        d.click(d.find("text_spn_playWay", 0));
        d.settle(300);
        d.click(d.findText("2串1"));
        d.settle(300);
        assertEquals("4", text(d, "list_number_Txt_InvestNum"));
        String max = String.format("%.2f", (a * b * c + a * b + a * c + b * c) * 2);
        assertTrue(text(d, "text_expectBonus").endsWith("-" + max));
        d.back();
        d.settle(200);

        // multiple 10 from the preset row
        d.click(d.find("text_scheme_multiple", 0));
        d.settle(300);
        d.click(d.findText("10倍"));
        d.settle(300);
        assertEquals("80", text(d, "Txt_CountMoney"));
        assertEquals("10倍", text(d, "text_scheme_multiple"));
        d.click(d.find("match_translucence1", 0));
        d.settle(200);

        d.click(d.find("list_txt_Confirm", 0));
        assertTrue(clip().startsWith("竞彩足球胜平负玩法\n"));
        assertTrue(clip().endsWith("组合玩法"));

        // bonus optimisation of the 4 single bets for 80
        d.click(d.find("list_text_opz", 0));
        d.settle(1500);
        assertTrue(d.top() instanceof OptimizeActivity);
        RecyclerView rows = (RecyclerView) d.find("optimize_recycler_view", 0);
        assertEquals(4, rows.getAdapter().getItemCount());
        ChildOptimizeFragment page = (ChildOptimizeFragment) ((androidx.fragment.app.FragmentActivity) d.top())
                .getSupportFragmentManager().getFragments().get(0);
        List<Optimization> data = rows(page);
        assertEquals(40, multiples(data));
        // average: each unit went to the lowest return, so no row is more than one unit above the lowest
        double lowest = Double.MAX_VALUE;
        for (Optimization o : data) lowest = Math.min(lowest, o.getTotal_prize() * o.getMulitpe());
        for (Optimization o : data) assertTrue((o.getMulitpe() - 1) * o.getTotal_prize() <= lowest);

        // hot: more units on the lowest payout, cold: on the highest (rows are sorted by payout)
        int avgLow = data.get(0).getMulitpe(), avgHigh = data.get(data.size() - 1).getMulitpe();
        d.click(d.find("optimiza_text_hot", 0));
        d.settle(200);
        assertEquals(40, multiples(data));
        assertTrue(data.get(0).getMulitpe() > avgLow);
        d.click(d.find("optimiza_text_cold", 0));
        d.settle(200);
        assertEquals(40, multiples(data));
        assertTrue(data.get(data.size() - 1).getMulitpe() > avgHigh);

        // editable multiple of one row; the stake follows
        int first = data.get(0).getMulitpe();
        d.click(d.find("opt_multi_add", 0));
        d.settle(200);
        assertEquals(first + 1, data.get(0).getMulitpe());
        assertEquals("82", text(d, "optimiza_edit_money"));

        d.click(d.find("copy_programme_tv", 0));
        assertTrue(clip().contains("牛宝"));

        // the poster page gets the scheme through its local storage
        d.top().onBackPressed();
        d.settle(500);
        assertTrue(d.top() instanceof FootBallList);
        d.click(d.find("list_txt_haibao", 0));
        d.settle(1000);
        Intent poster = d.top().getIntent();
        assertTrue(poster.getStringExtra("url_key").endsWith("eshop/posters/view?tid=39"));
        Bundle storage = poster.getBundleExtra("localStorage_key");
        JSONObject jctj = JSON.parseObject(storage.getString("xh-jctj"));
        assertEquals(80, jctj.getIntValue("money"));
        assertEquals(3, jctj.getJSONArray("matches").size());
    }

    @Test
    public void oddsOfAMatchAreItsOwn() {
        AppDriver d = openCalculator();
        Match m = row(1);
        String odds = m.BetSps, own = m.getSpfSP();
        // odds without the half/full play: the match keeps its own prices, not those of the row above
        JSONObject lacking = JSON.parseObject(odds);
        lacking.remove("7204");
        m.BetSps = lacking.toJSONString();
        rebind(d);
        assertEquals(own, m.getSpfSP());
        // odds given as strings: the dialog shows this match's half/full prices
        m.BetSps = odds.replaceAll("(?<=[\\[,])([0-9.]+)", "\"$1\"");
        d.click(d.find("jczq_select_layout", 1));
        d.settle(300);
        double ss = JSON.parseObject(odds).getJSONArray("7204").getDoubleValue(0);
        assertEquals(new DecimalFormat("#.00").format(ss), text(d, "hhtz_bqc_ss"));
    }

    @Test
    public void matchWithoutLetScore() {
        AppDriver d = openCalculator();
        Match m = row(1);
        // refreshed without a handicap: the row's handicap label empties
        m.LetScore = "0";
        rebind(d);
        assertEquals("", ((TextView) d.find("jczq_mianlose_ball", 1)).getText().toString());
        // with an empty let score the more-options dialog opens, showing no handicap
        m.LetScore = "";
        d.click(d.find("jczq_select_layout", 1));
        d.settle(300);
        assertEquals("", text(d, "hhtz_spf_rq"));
    }

    @Test
    public void removingEveryPickEndsTheBanker() {
        AppDriver d = openCalculator();
        d.click(d.find("jyht_spf_s", 0));
        d.click(d.find("jyht_spf_s", 1));
        d.click(d.find("jyht_spf_s", 2));
        // the more-options dialog, confirmed unchanged, binds the rows again
        d.click(d.find("jczq_select_layout", 0));
        d.settle(300);
        d.click(d.find("dialog_jczq_hhtz_btn_confirm", 0));
        d.settle(300);
        d.click(d.find("txt_mainConfirm", 0));
        d.settle(1000);
        d.click(d.find("match_bile", 0));
        Match banker = FootBallList.mList.get(0);
        assertTrue(banker.isBile());
        d.back();
        d.settle(500);
        // taking the banker's only pick off on the match list ends it as a banker
        d.click(d.find("jyht_spf_s", 0));
        assertFalse(banker.isBile());
    }

    @Test
    public void stoppedScorePlayInDialog() {
        AppDriver d = openCalculator();
        row(1).GgStopPlayIds = "7202";
        d.click(d.find("jczq_select_layout", 1));
        d.settle(300);
        assertEquals("停售", text(d, "hhtz_bf_01"));
        assertFalse(d.find("ll_hhtz_bf_01", 0).isEnabled());
    }

    @SuppressWarnings("unchecked")
    private static List<Optimization> rows(ChildOptimizeFragment page) throws Exception {
        Field f = ChildOptimizeFragment.class.getDeclaredField("data");
        f.setAccessible(true);
        return (List<Optimization>) f.get(page);
    }

    private static int multiples(List<Optimization> data) {
        int n = 0;
        for (Optimization o : data) n += o.getMulitpe();
        return n;
    }
}
