/*
 * Checks the lottery calculations on matches built in memory. Bet counting and the parlay cap go
 * through DismountTicket_Zq; parlay bet counts and bonus bounds go through ParlayCalculate and
 * ForecastBonus. The optimisation page, the 北京单场 list, the ticket split and the 14-match rows are
 * then started under Robolectric. Those screens take their matches from static fields
 * (FootBallList.mList, Lottery_Bj.matchParents), so each test assigns the field before building
 * the activity or fragment. Results are read from TextViews and adapters, and the optimisation
 * rows are read from the fragment's private data list by reflection.
 */
package com.britenex.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.britenex.score.adapter.MatchAdapter;
import com.britenex.score.bean.Match;
import com.britenex.score.bean.MatchParent;
import com.britenex.score.bean.Optimization;
import com.britenex.score.fragment.BiaoTypeFragment;
import com.britenex.score.fragment.ChildOptimizeFragment;
import com.britenex.score.utils.DismountTicket_Zq;
import com.britenex.score.utils.ForecastBonus;
import com.britenex.score.utils.ParlayCalculate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rules the lottery jobs rest on: bet count, parlay bets with bankers and M串N, the bonus range,
 * the optimisation strategies, and the other-version screens of this part.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1800dp")
public class LotteryRulesTest {

    /**
     * Takes the picks as flat triples of index, title and odds string, so picks.length must be a
     * multiple of three. For example (0, "胜", "2.0", 1, "平", "3.0") gives two select-item maps and
     * the show text "胜,平". With no picks, both the item list and the show text are empty.
     */
    private static Match match(int id, String letScore, String dgStop, Object... picks) {
        Match m = new Match();
        m.Id = id;
        m.HostName = "主" + id;
        m.GuestName = "客" + id;
        m.IssueName = "2024-05-12";
        m.MatchNumber = "00" + id;
        m.LetScore = letScore;
        m.DgStopPlayIds = dgStop;
        List<Map<String, Object>> items = new ArrayList<>();
        StringBuilder show = new StringBuilder();
        for (int i = 0; i < picks.length; i += 3) {
            Map<String, Object> item = new HashMap<>();
            item.put("index", picks[i]);
            item.put("title", picks[i + 1]);
            item.put("sp", picks[i + 2]);
            items.add(item);
            show.append(i == 0 ? "" : ",").append(picks[i + 1]);
        }
        m.setSelectItem(items);
        m.setSelectShow(show.toString());
        return m;
    }

    /**
     * Puts every match under one MatchParent. The returned list is immutable, so the 北京单场 case
     * copies it into a new ArrayList before storing it.
     */
    private static List<MatchParent> group(Match... matches) {
        MatchParent parent = new MatchParent();
        for (Match m : matches) parent.addChild(m);
        return Collections.singletonList(parent);
    }

    /**
     * Each value is the pick count of one match, in match order; ints() with no values means no
     * bankers.
     */
    private static ArrayList<Integer> ints(Integer... v) {
        return new ArrayList<>(Arrays.asList(v));
    }

    @Test
    public void betCountAndParlayCap() {
        // mixGetInvestNum1_Atlantis returns the bet count and also sets
        // DismountTicket_Zq.SelectTeam and Lottery_FootBall.play_maxCount, so each assertion on
        // those statics must follow the call it checks. In the first case, picks 2, 1 and 3 give 2
        // × 1 × 3 = 6 bets.
        DismountTicket_Zq dt = new DismountTicket_Zq();
        // up to 4 matches: product of the picks; SPF/RQSPF only caps the parlay at 8
        assertEquals(6, dt.mixGetInvestNum1_Atlantis(group(match(1, "-1", "", 0, "胜", "2.0", 2, "负", "3.0"),
                match(2, "1", "", 4, "让平", "3.1"), match(3, "1", "", 0, "胜", "1.5", 1, "平", "3.0", 5, "让负", "2.0"))));
        assertEquals(3, DismountTicket_Zq.SelectTeam);
        assertEquals(8, Lottery_FootBall.play_maxCount);
        // a total-goals pick caps at 6, a score or half/full pick at 4
        dt.mixGetInvestNum1_Atlantis(group(match(1, "0", "", 16, "1球", "4.0"), match(2, "0", "", 0, "胜", "2.0")));
        // The cap follows the most restrictive play picked: a single 1球 pick lowers it from 8 to
        // 6, even though the other match has only 胜.
        assertEquals(6, Lottery_FootBall.play_maxCount);
        // five matches under a cap of 4: the sum over the C(5,4) four-match sets
        assertEquals(5 + 4, dt.mixGetInvestNum1_Atlantis(group(match(1, "0", "", 23, "1:0", "8.0", 24, "2:0", "9.0"),
                match(2, "0", "", 0, "胜", "2.0"), match(3, "0", "", 0, "胜", "2.0"), match(4, "0", "", 0, "胜", "2.0"),
                match(5, "0", "", 0, "胜", "2.0"))));
        // The nine bets above come from the C(5,4) sets. The set without match 1 gives 1 bet, and
        // each of the four sets holding match 1 gives 2 from its two score picks, so 1 + 8 = 9.
        // The score picks also set this cap of 4.
        assertEquals(4, Lottery_FootBall.play_maxCount);
        // a single match counts only where its picked play is open for single bets
        assertEquals(0, dt.mixGetInvestNum1_Atlantis(group(match(1, "0", "7206,7201", 0, "胜", "2.0"))));
        // With only 7201 in DgStopPlayIds, the two picks count as 2 single bets; with 7206 also
        // listed, the count is 0.
        assertEquals(2, dt.mixGetInvestNum1_Atlantis(group(match(1, "0", "7201", 0, "胜", "2.0", 1, "平", "3.0"))));
    }

    @Test
    public void parlayBetsWithBankersAndMultiPassTypes() {
        ParlayCalculate calc = new ParlayCalculate();
        // 单关 counts each pick as one bet: 2 + 1 + 3 = 6.
        assertEquals(6, calc.GetMixCombinationZhu_Atlantis(Arrays.asList("单关"), ints(2, 1, 3), ints()));
        // 2串1 multiplies the picks of every pair of matches: 2×1 + 2×3 + 1×3 = 11.
        assertEquals(2 + 6 + 3, calc.GetMixCombinationZhu_Atlantis(Arrays.asList("2串1"), ints(2, 1, 3), ints()));
        // Several pass types add up: the 11 from 2串1 plus 2×1×3 = 6 from 3串1.
        assertEquals(11 + 6, calc.GetMixCombinationZhu_Atlantis(Arrays.asList("2串1", "3串1"), ints(2, 1, 3), ints()));
        // a banker (2 picks) is in every bet
        assertEquals((2 + 3) * 2, calc.GetMixCombinationZhu_Atlantis(Arrays.asList("2串1"), ints(2, 3), ints(2)));
        // With the banker's 2 picks in every bet, 2串1 above pairs the banker with each other
        // match, (2 + 3) × 2 = 10. Here 3串1 needs both others as well, 2 × 3 × 2 = 12.
        assertEquals(2 * 3 * 2, calc.GetMixCombinationZhu_Atlantis(Arrays.asList("3串1"), ints(2, 3), ints(2)));
        // M串N sums its sub-parlays: 3串4 = 3串1 + three 2串1, 4串11 = 1 + 4 + 6
        assertEquals(2 + (2 + 2 + 1), calc.GetMixCombinationZhu_Atlantis(Arrays.asList("3串4"), ints(2, 1, 1), ints()));
        // With one pick per match, every sub-parlay is a single bet, so the count equals the
        // number of combinations.
        assertEquals(11, calc.GetMixCombinationZhu_Atlantis(Arrays.asList("4串11"), ints(1, 1, 1, 1), ints()));
    }

    @Test
    public void bonusRangeFromPickedOdds() {
        // The second argument of the ForecastBonus calls is the match's let score, given as a
        // string.
        List<Map<String, Object>> winDraw = match(1, "0", "", 0, "胜", "2.0", 1, "平", "3.0").getSelectItem();
        // one outcome only: the best and the worst pick
        assertEquals(3.0, ForecastBonus.getJqMaxSp_Atlantis(winDraw, "0"), 1e-9);
        assertEquals(2.0, ForecastBonus.getJqMinxSp(winDraw, "0"), 1e-9);
        // 胜 and 让胜(-1) both win on 2:0, only 胜 on 1:0
        List<Map<String, Object>> winLetWin = match(2, "-1", "", 0, "胜", "2.0", 3, "让胜", "1.5").getSelectItem();
        // With let score -1, a 2:0 win pays 2.0 + 1.5 = 3.5. The minimum of 2.0 is a 1:0 win,
        // where the handicapped pick loses.
        assertEquals(3.5, ForecastBonus.getJqMaxSp_Atlantis(winLetWin, "-1"), 1e-9);
        assertEquals(2.0, ForecastBonus.getJqMinxSp(winLetWin, "-1"), 1e-9);
        // with +1, 0:0 wins 让胜 alone
        assertEquals(1.5, ForecastBonus.getJqMinxSp(winLetWin, "+1"), 1e-9);
        // 1:0 wins the score and the 1-goal pick together
        List<Map<String, Object>> scoreGoals = match(3, "0", "", 23, "1:0", "10.0", 16, "1球", "4.0").getSelectItem();
        // Both picks win on 1:0, so the maximum is 10.0 + 4.0 = 14.0. The minimum of 4.0 is
        // another one-goal result, which only the 1球 pick wins.
        assertEquals(14.0, ForecastBonus.getJqMaxSp_Atlantis(scoreGoals, "0"), 1e-9);
        assertEquals(4.0, ForecastBonus.getJqMinxSp(scoreGoals, "0"), 1e-9);
        // The result is false for 胜 and 平 alone and becomes true once 负 completes the three
        // outcomes of that play.
        assertFalse(ForecastBonus.isPlaySelectAll_Atlantis(winDraw));
        assertTrue(ForecastBonus.isPlaySelectAll_Atlantis(match(4, "0", "", 0, "胜", "2.0", 1, "平", "3.0", 2, "负", "4.0").getSelectItem()));

        ParlayCalculate calc = new ParlayCalculate();
        List<Double> none = new ArrayList<>();
        // With no bankers, one 2串1 over the maxima 3.0 and 3.5 pays 10.5; over two minima of 2.0
        // it pays 4.0.
        assertEquals(3.0 * 3.5, calc.GetDTExpectTotalBound_Atlantis(none, Arrays.asList(3.0, 3.5), Arrays.asList("2串1")), 1e-9);
        assertEquals(2.0 * 2.0, calc.GetDTExpectMinBound_Atlantis(none, Arrays.asList(2.0, 2.0), Arrays.asList("2串1")), 1e-9);
        // 2串1 + 3串1 over three matches: every pair plus the triple at most, the cheapest pair at least
        assertEquals(2 * 3 + 2 * 4 + 3 * 4 + 2 * 3 * 4, calc.GetDTExpectTotalBound_Atlantis(none, Arrays.asList(2.0, 3.0, 4.0),
                Arrays.asList("2串1", "3串1")), 1e-9);
        // The maximum above is 6 + 8 + 12 + 24 = 50. The minimum is the single pair 2.0 × 3.0 = 6,
        // not a sum.
        assertEquals(6.0, calc.GetDTExpectMinBound_Atlantis(none, Arrays.asList(2.0, 3.0, 4.0), Arrays.asList("2串1", "3串1")), 1e-9);
        // a banker multiplies both bounds
        assertEquals(1.5 * 3.0 * 3.5, calc.GetDTExpectTotalBound_Atlantis(Arrays.asList(1.5), Arrays.asList(3.0, 3.5),
                Arrays.asList("3串1")), 1e-9);
    }

    @SuppressWarnings("unchecked")
    private static List<Optimization> rows(Fragment page) throws Exception {
        // Field.get returns the list object the field holds at that moment. The tests read it once
        // and check it after later clicks, so they rely on the fragment changing that same list. A
        // fragment of another class makes Field.get throw.
        Field f = ChildOptimizeFragment.class.getDeclaredField("data");
        f.setAccessible(true);
        return (List<Optimization>) f.get(page);
    }

    private static void settle() {
        // Runs the tasks queued on the main looper, so work posted during setup has finished
        // before the fragments are read.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void optimisationStrategies() throws Exception {
        // two matches, two picks each: single bets pay 6, 12, 12 and 24 per 2
        FootBallList.mList = new ArrayList<>(Arrays.asList(match(1, "0", "", 0, "胜", "2.0", 2, "负", "4.0"),
                match(2, "0", "", 0, "胜", "1.5", 1, "平", "3.0")));
        // FootBallList.mList is assigned before the activity is built, because the rows below come
        // from those two matches.
        Intent intent = new Intent().putExtra("money", 40).putExtra("number", 4)
                .putStringArrayListExtra("plays", new ArrayList<>(Arrays.asList("2串1"))).putExtra("Lottery", 72);
        OptimizeActivity activity = Robolectric.buildActivity(OptimizeActivity.class, intent.setClass(
                org.robolectric.RuntimeEnvironment.getApplication(), OptimizeActivity.class)).setup().get();
        settle();
        Fragment invest = activity.getSupportFragmentManager().getFragments().get(0);
        // Two picks on each of two matches give 2 × 2 = 4 rows under 2串1. They pay 2.0×1.5×2 = 6,
        // 2.0×3.0×2 = 12, 4.0×1.5×2 = 12 and 4.0×3.0×2 = 24.
        List<Optimization> data = rows(invest);
        assertEquals(4, data.size());
        View v = invest.getView();

        // average (the default): 20 units for 40, each unit to the lowest return
        assertEquals(20, units(data));
        double lowest = Double.MAX_VALUE;
        for (Optimization o : data) lowest = Math.min(lowest, o.getTotal_prize() * o.getMulitpe());
        // A row's multiple minus one, times its payout, never exceeds the lowest return, meaning
        // every unit went to a row that was lowest when the unit was added.
        for (Optimization o : data) assertTrue((o.getMulitpe() - 1) * o.getTotal_prize() <= lowest);
        // hot puts the rest on the lowest payout, cold on the highest
        int avgLow = multiple(data, 6.0), avgHigh = multiple(data, 24.0);
        v.findViewById(R.id.optimiza_text_hot).performClick();
        assertEquals(20, units(data));
        assertTrue(multiple(data, 6.0) > avgLow);
        v.findViewById(R.id.optimiza_text_cold).performClick();
        assertEquals(20, units(data));
        assertTrue(multiple(data, 24.0) > avgHigh);
        // a cleared multiple field, then +: the row counts up from its own multiple
        RecyclerView list = v.findViewById(R.id.optimize_recycler_view);
        // The RecyclerView creates view holders only during layout. Without measure and layout,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        int first = data.get(0).getMulitpe();
        ((EditText) row.findViewById(R.id.opz_multi)).setText("");
        row.findViewById(R.id.opt_multi_add).performClick();
        assertEquals(first + 1, data.get(0).getMulitpe());

        // return optimisation: each row gets the multiple whose return is nearest 60
        Fragment returns = activity.getSupportFragmentManager().getFragments().get(1);
        ((EditText) returns.getView().findViewById(R.id.optimiza_edit_money)).setText("60");
        returns.getView().findViewById(R.id.optimiza_text_commit).performClick();
        for (Optimization o : rows(returns)) {
            // 60 / 6 = 10 and 60 / 12 = 5 exactly, and two rows pay 12. For 24, 60 / 24 = 2.5 is a
            // tie between 2 (48) and 3 (72), and the expected value takes 3.
            int expected = o.getTotal_prize() == 6.0 ? 10 : o.getTotal_prize() == 12.0 ? 5 : 3;
            assertEquals(expected, o.getMulitpe());
        }

        // equal returns compare as equal, as sorting up to 999 rows needs
        Optimization a = new Optimization(), b = new Optimization();
        a.setTotal_prize(6.0);
        a.setMulitpe(2);
        b.setTotal_prize(12.0);
        b.setMulitpe(1);
        // a returns 6 × 2 = 12 and b returns 12 × 1 = 12, so compare must give 0 in both orders. A
        // nonzero answer in either order would break the symmetry a Comparator has to keep.
        assertEquals(0, a.compare(a, b));
        assertEquals(0, a.compare(b, a));
    }

    /**
     * Sum of multiples over all rows. Each strategy must keep it at stake / 2, so 40 gives 20.
     */
    private static int units(List<Optimization> data) {
        int n = 0;
        for (Optimization o : data) n += o.getMulitpe();
        return n;
    }

    /**
     * With two rows paying 12, this returns the first one; the tests ask only for 6 and 24, each
     * of which is paid by a single row.
     */
    private static int multiple(List<Optimization> data, double prize) {
        for (Optimization o : data) if (o.getTotal_prize() == prize) return o.getMulitpe();
        throw new AssertionError("no row paying " + prize);
    }

    @Test
    public void otherVersionScreens() {
        // 北京单场 list: three flagged matches, 3串1, bonus ×0.65
        Match[] bd = new Match[3];
        for (int i = 0; i < 3; i++) {
            bd[i] = match(i + 1, "0", "");
            // One odds key with three prices. Taking 2.0 for each win pick, one 3串1 bet at 2 pays
            // 2.0³ × 2 × 0.65 = 10.40, which is both ends of the range checked below.
            bd[i].BetSps = "{\"4501\":[2.0,3.0,4.0]}";
            bd[i].StopSellTime = "2024-05-12 20:00:00";
            bd[i].setBdMatchDay("2024-05-12");
            bd[i].setIsWinSelected(true);
        }
        Lottery_Bj.matchParents = new ArrayList<>(group(bd));
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BjList.class)
                .putExtra("playWay", 0).putExtra("playName", "胜平负").putExtra("GamesNumber", "3").putExtra("maxNumber", 15);
        BjList bj = Robolectric.buildActivity(BjList.class, intent).setup().get();
        assertEquals("2", ((TextView) bj.findViewById(R.id.Txt_CountMoney)).getText().toString());
        assertEquals("￥10.40-10.40", ((TextView) bj.findViewById(R.id.text_expectBonus)).getText().toString());
        // clearing the only pick of a match takes it off the list: 2串1 of the other two
        android.widget.ListView list = bj.findViewById(R.id.listNumber_list);
        // getView with a null view builds and binds row 0 outside the ListView's own layout, which
        // is enough to click its win cell.
        list.getAdapter().getView(0, null, list).findViewById(R.id.bj_item_layout_win).performClick();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("2串1", ((TextView) bj.findViewById(R.id.text_spn_playWay)).getText().toString());

        // ticket split of the betting list: one ticket per pass type and match set
        FootBallList.mList = new ArrayList<>(Arrays.asList(match(1, "0", "", 0, "胜", "2.0", 1, "平", "3.0"),
                match(2, "0", "", 0, "胜", "1.5"), match(3, "0", "", 23, "1:0", "8.0")));
        BiaoTypeFragment split = new BiaoTypeFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putStringArrayList("pass_data_key", new ArrayList<>(Arrays.asList("2串1", "3串1")));
        args.putInt("multiple_data_key", 2);
        split.setArguments(args);
        // A bare FragmentActivity hosts the fragment. commitNow runs the transaction at once, so
        // getView is not null on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, split).commitNow();
        RecyclerView tickets = split.getView().findViewById(R.id.biao_recycler_view);
        assertEquals(3 + 1, tickets.getAdapter().getItemCount());
        // The view holder is created and bound by hand, so row 0 is filled without a layout pass.
        RecyclerView.ViewHolder first = tickets.getAdapter().createViewHolder(tickets, 0);
        tickets.getAdapter().bindViewHolder(first, 0);
        // 8 is 2 bets × multiple 2 × 2 per bet. Match 1 has two picks, so any ticket that holds it
        // has 2 bets.
        assertEquals("8", ((TextView) first.itemView.findViewById(R.id.biao_money_tv)).getText().toString());

        // 14-match rows: picked matches and the product of their ticked outcomes
        Lottery_14C pool = Robolectric.buildActivity(Lottery_14C.class).setup().get();
        TextView count = new TextView(pool), total = new TextView(pool);
        Match[] rows = {match(1, "0", ""), match(2, "0", ""), match(3, "0", "")};
        rows[0].setIsWinSelected(true);
        rows[0].setIsTieSelected(true);
        rows[1].setIsLoseSelected(true);
        // The adapter writes into the two TextViews passed to it: 2 picked matches, and a product
        // of 2 × 1 = 2 ticked outcomes. Row 3 has nothing ticked and stays out of both numbers.
        new MatchAdapter(pool, count, total, 14, 1).setMatches(Arrays.asList(rows));
        assertEquals("2", count.getText().toString());
        assertEquals("2", total.getText().toString());
    }
}
