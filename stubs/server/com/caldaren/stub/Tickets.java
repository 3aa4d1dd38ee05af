// Stand-in for the app's own backend (API and H5 host), written for the tests and the start command: see ApiServer.
package com.caldaren.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.caldaren.stub.ApiServer.o;

/**
 * Part of the stand-in for the app's backend (see ApiServer): ticketSpiltNative splits a football
 * lottery plan (FastQuery.ticketSplitQuery: passWays + matches with their chosen items) into
 * tickets of one pass each, at most 99 times per ticket, as BiaoTypeFragment reads them.
 */
final class Tickets {

    /** M串N pass types: the sizes of the single passes they are made of. */
    static final Map<String, int[]> PASSES = new HashMap<>();

    static {
        String table = "3串3:2 3串4:2,3 4串4:3 4串5:3,4 4串6:2 4串11:2,3,4 5串5:4 5串6:4,5 5串10:2 5串16:3,4,5 5串20:2,3 "
                + "5串26:2,3,4,5 6串6:5 6串7:5,6 6串15:2 6串20:3 6串22:4,5,6 6串35:2,3 6串42:3,4,5,6 6串50:2,3,4 6串57:2,3,4,5,6 "
                + "7串7:6 7串8:6,7 7串21:5 7串35:4 7串120:2,3,4,5,6,7 8串8:7 8串9:7,8 8串28:6 8串56:5 8串70:4 8串247:2,3,4,5,6,7,8";
        for (String e : table.split(" ")) {
            String[] kv = e.split(":");
            PASSES.put(kv[0], JSON.parseObject("[" + kv[1] + "]", int[].class));
        }
        PASSES.put("单关", new int[]{1});
        for (int k = 2; k <= 15; k++) PASSES.put(k + "串1", new int[]{k});
    }

    static String split(Gql.Field f) {
        return result(f).toJSONString();
    }

    static JSONObject result(Gql.Field f) {
        JSONObject plan;
        try {
            plan = JSON.parseObject(f.str("matches"));
        } catch (RuntimeException e) {
            plan = null;
        }
        if (plan == null || plan.getJSONArray("matches") == null || plan.getJSONArray("passWays") == null) return fail("方案数据错误");
        JSONArray matches = plan.getJSONArray("matches");
        int multiple = Math.max(1, f.num("multiple", 1));
        String issue = f.str("issueName");
        JSONArray tickets = new JSONArray();
        for (Object p : plan.getJSONArray("passWays")) {
            String pass = String.valueOf(p);
            int[] sizes = PASSES.get(pass);
            if (sizes == null) return fail("不支持的过关方式：" + pass);
            int m = pass.equals("单关") ? 1 : Integer.parseInt(pass.substring(0, pass.indexOf('串')));
            if (matches.size() < m) return fail("所选场次不足" + m + "场");
            for (List<Integer> group : combinations(matches.size(), m)) {
                for (int k : sizes) {
                    for (List<Integer> pick : combinations(m, k)) {
                        List<JSONObject> chosen = new ArrayList<>();
                        for (int i : pick) chosen.add(matches.getJSONObject(group.get(i)));
                        addTickets(tickets, chosen, k == 1 ? "单关" : k + "串1", multiple, issue, f.num("playType", 0));
                        if (tickets.size() > 1000) return fail("方案过大，请减少场次或过关方式");
                    }
                }
            }
        }
        return o("result", "success", "message", "", "tickets", tickets);
    }

    static JSONObject fail(String message) {
        return o("result", "fail", "message", message, "tickets", new JSONArray());
    }

    /** One ticket per choice of play type in each match (a mixed one gets the plan's play type), its multiple cut into parts of at most 99. */
    static void addTickets(JSONArray tickets, List<JSONObject> chosen, String pass, int multiple, String issue, int playType) {
        List<List<Integer>> choices = new ArrayList<>();
        choices.add(new ArrayList<>());
        for (JSONObject match : chosen) {
            List<List<Integer>> next = new ArrayList<>();
            for (List<Integer> c : choices) {
                for (int t = 0; t < match.getJSONArray("betTypes").size(); t++) {
                    List<Integer> n = new ArrayList<>(c);
                    n.add(t);
                    next.add(n);
                }
            }
            choices = next;
        }
        for (List<Integer> c : choices) {
            JSONArray codeMatches = new JSONArray();
            int bets = 1;
            double best = 1;
            Integer play = null;
            for (int i = 0; i < chosen.size(); i++) {
                JSONObject match = chosen.get(i).clone();
                JSONObject type = match.getJSONArray("betTypes").getJSONObject(c.get(i));
                JSONArray items = type.getJSONArray("betItems");
                double max = 0;
                for (int j = 0; j < items.size(); j++) {
                    JSONObject item = items.getJSONObject(j);
                    Double sp = item.getDouble("sp") != null ? item.getDouble("sp") : item.getDouble("");
                    max = Math.max(max, sp == null ? 1 : sp);
                }
                bets *= Math.max(1, items.size());
                best *= Math.max(1, max);
                play = play == null || play.equals(type.getInteger("playTypeId")) ? type.getInteger("playTypeId") : Integer.valueOf(playType);
                JSONArray one = new JSONArray();
                one.add(type);
                match.put("betTypes", one);
                codeMatches.add(match);
            }
            for (int left = multiple; left > 0; left -= 99) {
                int times = Math.min(99, left);
                JSONArray passes = new JSONArray();
                passes.add(pass);
                tickets.add(o("code", o("passWays", passes, "matches", codeMatches).toJSONString(), "lotId", 72, "playTypeId", play,
                        "ticketCount", 1, "betTimes", times, "betCount", bets, "betMoney", 2 * bets * times,
                        "maxPrize", String.format("%.2f", 2 * times * best), "issueName", issue));
            }
        }
    }

    /** All k-element index sets of 0..n-1, in order. */
    static List<List<Integer>> combinations(int n, int k) {
        List<List<Integer>> out = new ArrayList<>();
        combine(0, n, k, new ArrayList<>(), out);
        return out;
    }

    static void combine(int from, int n, int k, List<Integer> cur, List<List<Integer>> out) {
        if (cur.size() == k) {
            out.add(new ArrayList<>(cur));
            return;
        }
        for (int i = from; i < n; i++) {
            cur.add(i);
            combine(i + 1, n, k, cur, out);
            cur.remove(cur.size() - 1);
        }
    }
}
