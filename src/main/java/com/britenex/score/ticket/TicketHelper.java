/*
 * split clears the previous result and divides FootBallList.mList into banker (isBile) and other
 * matches. For each pass way it takes the combinations that DismountTicket_Zq.cmn_Atlantis returns
 * over the positions of the others, sized to the pass way's match count minus the bankers. The
 * bankers are put first in each combination. Each match set becomes a Ticket, with its bet count
 * and top payout coming from ParlayCalculate, fed with per-match option counts and ForecastBonus
 * max sp. Tickets stay in the instance until the next split.
 */
package com.britenex.score.ticket;

import com.britenex.score.FootBallList;
import com.britenex.score.bean.Match;
import com.britenex.score.bean.PassType;
import com.britenex.score.utils.DismountTicket_Zq;
import com.britenex.score.utils.ForecastBonus;
import com.britenex.score.utils.ParlayCalculate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 拆票：把投注单（FootBallList.mList 的比赛、所选过关方式）拆成单张票。每种过关方式的每个场次组合
 * 一张票（胆场次在每张票里），注数与最高奖金用 ParlayCalculate 计算。
 */
public class TicketHelper {
    private final List<Ticket> tickets = new ArrayList<>();

    public void split(List<String> passWays, int multiple) {
        // Each call starts over, dropping earlier tickets.
        tickets.clear();
        List<Match> bankers = new ArrayList<>();
        List<Match> others = new ArrayList<>();
        for (Match match : FootBallList.mList) {
            (match.isBile() ? bankers : others).add(match);
        }
        // Combinations are built over indexes into others and mapped back to matches afterwards.
        Integer[] positions = new Integer[others.size()];
        for (int i = 0; i < positions.length; i++) {
            positions[i] = i;
        }
        for (String passWay : passWays) {
            // For example, a 4-match pass way with one banker needs 3 other matches. A need below
            // zero, meaning more bankers than the pass way holds, or above the number of others is
            // skipped with no ticket.
            int size = passSize(passWay) - bankers.size();
            if (size < 0 || size > others.size()) {
                continue;
            }
            List<Integer[]> combos = new ArrayList<>();
            // When the bankers alone fill the pass way, one empty combination yields a single
            // ticket made of just the bankers.
            if (size == 0) {
                combos.add(new Integer[0]);
            } else {
                combos = DismountTicket_Zq.cmn_Atlantis(positions, size);
            }
            for (Integer[] combo : combos) {
                List<Match> matches = new ArrayList<>(bankers);
                for (Integer position : combo) {
                    matches.add(others.get(position));
                }
                // The index is the running count across all pass ways, so numbering goes on from 1
                // without restarting per pass way.
                tickets.add(newTicket(tickets.size() + 1, passWay, matches));
            }
        }
    }

    /** 过关方式所需场数：单关 1，N串1 为 N，M串N 为 M */
    private static int passSize(String passWay) {
        // The simple parser is asked first, then the M串N one. When neither returns a value, 0 is
        // used: with no bankers that yields one ticket with no matches, and with any banker the
        // pass way is skipped.
        List<String> one = Collections.singletonList(passWay);
        List<Integer> simple = ParlayCalculate.getMixCombination(one);
        if (!simple.isEmpty()) {
            return simple.get(0);
        }
        List<PassType> more = ParlayCalculate.getMixCombination_passMore(one);
        return more.isEmpty() ? 0 : more.get(0).getNumber();
    }

    private static Ticket newTicket(int index, String passWay, List<Match> matches) {
        ArrayList<Integer> counts = new ArrayList<>();
        List<Double> maxSp = new ArrayList<>();
        Map<Integer, List<BetItem>> betItems = new LinkedHashMap<>();
        for (Match match : matches) {
            // counts and maxSp are filled in match order, bankers first, so position i in both
            // lists refers to the same match.
            counts.add(match.getSelectItem().size());
            // The let score is passed as text, so -1 becomes "-1", and ForecastBonus parses it
            // back.
            maxSp.add(ForecastBonus.getJqMaxSp_Atlantis(match.getSelectItem(), match.getLetScore() + ""));
            List<BetItem> items = new ArrayList<>();
            // Options are flattened play code by play code, in order of each code's first
            // appearance, not in the match's own order.
            for (List<BetItem> list : parseSelectItem(match.getSelectItem()).values()) {
                items.addAll(list);
            }
            // The match Id is narrowed to int by a cast to form the key.
            betItems.put((int) match.Id, items);
        }
        List<String> ways = Collections.singletonList(passWay);
        ParlayCalculate calculate = new ParlayCalculate();
        // Each ticket carries a single pass way, so bet count and top payout are for that way
        // alone.
        int betCount = calculate.GetMixCombinationZhu_Atlantis(ways, counts, new ArrayList<>());
        double maxOdds = calculate.GetDTExpectTotalBound_Atlantis(new ArrayList<>(), maxSp, ways);
        return new Ticket(index, ways, betCount, matches, betItems, maxOdds);
    }

    public List<Ticket> getTickets() {
        return tickets;
    }

    public int getTicketCount() {
        return tickets.size();
    }

    /**
     * 按玩法拆分一场的选项：index 0-2 为 7206（胜平负），3-5 为 7201（让球），6-14 为 7204（半全场），
     * 15-22 为 7203（总进球），其余 7202（比分）。
     */
    public static Map<String, List<BetItem>> parseSelectItem(List<Map<String, Object>> selectItem) {
        Map<String, List<BetItem>> map = new LinkedHashMap<>();
        for (Map<String, Object> item : selectItem) {
            // index is read through toString, so it may be stored as a number or as text. A
            // missing key throws NullPointerException, and non-numeric text throws
            // NumberFormatException.
            int index = Integer.parseInt(item.get("index").toString());
            // For example, index 4 maps to 7201, 10 to 7204, 20 to 7203 and 30 to 7202.
            String code = index < 3 ? "7206" : index < 6 ? "7201" : index < 15 ? "7204" : index < 23 ? "7203" : "7202";
            List<BetItem> list = map.get(code);
            if (list == null) {
                list = new ArrayList<>();
                map.put(code, list);
            }
            list.add(new BetItem(item.get("title").toString(), Double.parseDouble(item.get("sp").toString())));
        }
        return map;
    }
}
