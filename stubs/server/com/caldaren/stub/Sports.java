// Stand-in for the app's own backend (API and H5 host), written for the tests and the start command: see ApiServer.
package com.caldaren.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.caldaren.stub.ApiServer.o;

/**
 * Part of the stand-in for the app's backend (see ApiServer): the football data of
 * stubs/api-data.json turned into real dates at start, and everything computed from it at the
 * moment of a request: match status and score from the clock and the match's events, odds and
 * lottery SP values from its expected goals (Poisson), histories, expert records from their
 * settled predictions.
 */
final class Sports {

    static final ZoneId ZONE = ZoneId.systemDefault();
    static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    static final String[] BF = {"1:0", "2:0", "2:1", "3:0", "3:1", "3:2", "4:0", "4:1", "4:2", "5:0", "5:1", "5:2", "胜其他",
            "0:0", "1:1", "2:2", "3:3", "平其他", "0:1", "0:2", "1:2", "0:3", "1:3", "2:3", "0:4", "1:4", "2:4", "0:5", "1:5", "2:5", "负其他"};

    static final class Comp {
        int id, hot;
        String name, shortName, color, area, letter;
    }

    static final class Team {
        int id, rank;
        String name, shortName, stadium;
    }

    static final class Match {
        int id, st, hot;
        Comp comp;
        Team home, away;
        long time;
        double lh, la;
        boolean jc, bd, zc, dg;
        String[] ev = new String[0];
        JSONObject intel;
        LocalDate issue;
        String jcNumber, bdIssue, zcIssue;
        int bdNumber, zcNumber;
        double[][] grid;

        int let() {
            long d = Math.round(lh - la);
            return d != 0 ? (int) -d : (lh >= la ? -1 : 1);
        }
    }

    /** A finished game of a team: a past result of the data file or a match that has ended. */
    static final class Result {
        int id, comp, home, away, hs, as;
        long time;
    }

    static final class Expert {
        int id;
        String safe, nick, desc;
        JSONArray tags;
    }

    static final class Pred {
        int id, hot;
        Expert expert;
        Match match;
        String play, pick;
        long created;
    }

    final Map<Integer, Comp> comps = new LinkedHashMap<>();
    final Map<Integer, Team> teams = new LinkedHashMap<>();
    final List<Match> matches = new ArrayList<>();
    final Map<Integer, Match> byId = new HashMap<>();
    final List<Result> history = new ArrayList<>();
    final List<Expert> experts = new ArrayList<>();
    final List<Pred> preds = new ArrayList<>();
    final JSONArray weather;

    Sports(JSONObject data, long start) {
        for (Object o : data.getJSONArray("competitions")) {
            JSONArray a = (JSONArray) o;
            Comp c = new Comp();
            c.id = a.getIntValue(0);
            c.name = a.getString(1);
            c.shortName = a.getString(2);
            c.color = a.getString(3);
            c.area = a.getString(4);
            c.letter = a.getString(5);
            c.hot = a.getIntValue(6);
            comps.put(c.id, c);
        }
        for (Object o : data.getJSONArray("teams")) {
            JSONArray a = (JSONArray) o;
            Team t = new Team();
            t.id = a.getIntValue(0);
            t.name = a.getString(1);
            t.shortName = a.getString(2);
            t.rank = a.getIntValue(3);
            t.stadium = a.getString(4);
            teams.put(t.id, t);
        }
        weather = data.getJSONArray("weather");
        for (Object o : data.getJSONArray("matches")) {
            JSONObject j = (JSONObject) o;
            Match m = new Match();
            m.id = j.getIntValue("id");
            m.comp = comps.get(j.getInteger("c"));
            m.home = teams.get(j.getInteger("h"));
            m.away = teams.get(j.getInteger("a"));
            m.time = at(j.getString("at"), start);
            m.lh = j.getDoubleValue("lh");
            m.la = j.getDoubleValue("la");
            m.jc = j.getIntValue("jc") == 1;
            m.bd = j.getIntValue("bd") == 1;
            m.zc = j.getIntValue("zc") == 1;
            m.dg = j.getIntValue("dg") == 1;
            m.st = j.getIntValue("st");
            if (j.containsKey("ev")) m.ev = j.getString("ev").trim().split("\\s+");
            m.intel = j.getJSONObject("in");
            m.grid = grid(m.lh, m.la, 10);
            m.issue = date(m.time - 11 * 3600_000L);
            matches.add(m);
            byId.put(m.id, m);
        }
        matches.sort(Comparator.comparingLong(m -> m.time));
        Map<String, Integer> seq = new HashMap<>();
        for (Match m : matches) {
            if (m.jc) {
                int n = seq.merge("jc" + m.issue, 1, Integer::sum);
                m.jcNumber = WEEK[m.issue.getDayOfWeek().getValue() - 1] + String.format("%03d", n);
            }
            if (m.bd) {
                m.bdIssue = m.issue.format(DateTimeFormatter.ofPattern("yyMMdd"));
                m.bdNumber = seq.merge("bd" + m.issue, 1, Integer::sum);
            }
            if (m.zc) {
                m.zcIssue = String.format("%02d%03d", m.issue.getYear() % 100, m.issue.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR));
                m.zcNumber = seq.merge("zc" + m.zcIssue, 1, Integer::sum);
            }
        }
        LocalDate today = date(start);
        for (Object o : data.getJSONArray("history")) {
            JSONArray a = (JSONArray) o;
            Result r = new Result();
            r.home = a.getIntValue(0);
            r.away = a.getIntValue(1);
            r.time = today.plusDays(a.getIntValue(2)).atTime(20, 0).atZone(ZONE).toInstant().toEpochMilli();
            r.hs = a.getIntValue(3);
            r.as = a.getIntValue(4);
            r.comp = a.getIntValue(5);
            r.id = 9000 + history.size();
            history.add(r);
        }
        for (Object o : data.getJSONArray("experts")) {
            JSONArray a = (JSONArray) o;
            Expert e = new Expert();
            e.id = a.getIntValue(0);
            e.safe = a.getString(1);
            e.nick = a.getString(2);
            e.desc = a.getString(3);
            e.tags = a.getJSONArray(4);
            experts.add(e);
        }
        for (Object o : data.getJSONArray("predictions")) {
            JSONArray a = (JSONArray) o;
            Pred p = new Pred();
            p.id = preds.size() + 1;
            p.expert = experts.get(a.getIntValue(0) - 1);
            p.match = byId.get(a.getInteger(1));
            p.play = a.getString(2);
            p.pick = a.getString(3);
            p.created = p.match.time - a.getIntValue(4) * 3600_000L;
            if (p.created > start - 600_000L) p.created = start - 600_000L - a.getIntValue(4) * 300_000L;
            p.hot = a.getIntValue(5);
            p.match.hot += p.hot;
            preds.add(p);
        }
    }

    /** "d-3 20:00": 3 days before the start date at 20:00; "m+90": 90 minutes after the start. */
    static long at(String s, long start) {
        if (s.startsWith("m")) {
            return (start / 60_000L + Long.parseLong(s.substring(1).replace("+", ""))) * 60_000L;
        }
        String[] parts = s.substring(1).split(" ");
        String[] hm = parts[1].split(":");
        return date(start).plusDays(Long.parseLong(parts[0].replace("+", "")))
                .atTime(Integer.parseInt(hm[0]), Integer.parseInt(hm[1])).atZone(ZONE).toInstant().toEpochMilli();
    }

    static LocalDate date(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZONE).toLocalDate();
    }

    static String fmt(long ms, String pattern) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZONE).format(DateTimeFormatter.ofPattern(pattern));
    }

    static String time(long ms) {
        return fmt(ms, "yyyy-MM-dd HH:mm:ss");
    }

    /** Dates as the app writes them: 2024-05-03 or 2024-5-3; null when absent or unreadable. */
    static LocalDate parseDate(String s) {
        if (s == null) return null;
        try {
            return LocalDate.parse(s.trim(), DateTimeFormatter.ofPattern("y-M-d"));
        } catch (Exception e) {
            return null;
        }
    }

    // ---- match state at a moment -------------------------------------------------------------

    static int status(Match m, long now) {
        if (m.st > 0) return m.st;
        long e = Math.floorDiv(now - m.time, 60_000L);
        if (e < 0) return 1;
        if (e < 45) return 2;
        if (e < 60) return 3;
        if (e < 110) return 4;
        return 8;
    }

    /** Game minute reached: events up to it have happened. */
    static int minute(Match m, long now) {
        long e = Math.floorDiv(now - m.time, 60_000L);
        switch (status(m, now)) {
            case 2: return (int) e + 1;
            case 3: return 45;
            case 4: return (int) Math.min(90, e - 15);
            case 8: return 999;
            default: return 0;
        }
    }

    static int[] count(Match m, char kind, int upTo) {
        int[] r = new int[2];
        for (String ev : m.ev) {
            if (ev.charAt(0) == kind && Integer.parseInt(ev.substring(2)) <= upTo) r[ev.charAt(1) == 'h' ? 0 : 1]++;
        }
        return r;
    }

    static String stateText(int status) {
        return status == 1 ? "未" : status == 8 ? "完" : status == 9 ? "推迟" : "中";
    }

    // ---- Poisson model ---------------------------------------------------------------------

    static double[][] grid(double lh, double la, int n) {
        double[] ph = pois(lh, n), pa = pois(la, n);
        double[][] g = new double[n + 1][n + 1];
        for (int i = 0; i <= n; i++) for (int j = 0; j <= n; j++) g[i][j] = ph[i] * pa[j];
        return g;
    }

    static double[] pois(double l, int n) {
        double[] p = new double[n + 1];
        p[0] = Math.exp(-l);
        for (int i = 1; i <= n; i++) p[i] = p[i - 1] * l / i;
        return p;
    }

    /** Probabilities of home win, draw, away win after adding let goals to the home side. */
    static double[] hda(double[][] g, int let) {
        double[] r = new double[3];
        for (int i = 0; i < g.length; i++) {
            for (int j = 0; j < g.length; j++) r[i + let > j ? 0 : i + let == j ? 1 : 2] += g[i][j];
        }
        return r;
    }

    static double sp(double p, double ret) {
        return Math.min(999, Math.max(1.01, Math.round(ret / Math.max(p, 1e-6) * 100) / 100.0));
    }

    static JSONArray sps(double[] p, double ret) {
        JSONArray a = new JSONArray();
        for (double x : p) a.add(sp(x, ret));
        return a;
    }

    /** The five football plays: 7206 胜平负, 7201 让球胜平负, 7202 比分, 7203 总进球, 7204 半全场. */
    static JSONObject jcSps(Match m) {
        double[][] g = m.grid;
        double[] bf = new double[BF.length];
        double[] zjq = new double[8];
        for (int i = 0; i < g.length; i++) {
            for (int j = 0; j < g.length; j++) {
                String key = i + ":" + j;
                int k = -1;
                for (int x = 0; x < BF.length; x++) if (BF[x].equals(key)) k = x;
                if (k < 0) k = i > j ? 12 : i == j ? 17 : 30;
                bf[k] += g[i][j];
                zjq[Math.min(7, i + j)] += g[i][j];
            }
        }
        double[][] half = grid(m.lh / 2, m.la / 2, 7);
        double[] bqc = new double[9];
        for (int a = 0; a < half.length; a++) for (int b = 0; b < half.length; b++)
            for (int c = 0; c < half.length; c++) for (int d = 0; d < half.length; d++) {
                int ht = Integer.compare(b, a) + 1, ft = Integer.compare(b + d, a + c) + 1; // 0 home, 1 draw, 2 away
                bqc[ht * 3 + ft] += half[a][b] * half[c][d];
            }
        return o("7206", sps(hda(g, 0), 0.89), "7201", sps(hda(g, m.let()), 0.89), "7202", sps(bf, 0.89),
                "7203", sps(zjq, 0.89), "7204", sps(bqc, 0.89));
    }

    static JSONArray euOdds(Match m) {
        JSONArray a = new JSONArray();
        for (double p : hda(m.grid, 0)) a.add(String.format("%.2f", sp(p, 0.93)));
        return a;
    }

    static double asiaLine(Match m) {
        return Math.round((m.lh - m.la) * 2) / 2.0;
    }

    static String line(double l) {
        return l == Math.rint(l) ? String.valueOf((long) l) : String.valueOf(l);
    }

    /** [home water, handicap, away water]: the handicap is what the home side gives. */
    static JSONArray asiaOdds(Match m) {
        double l = asiaLine(m), win = 0, push = 0, lose = 0;
        for (int i = 0; i < m.grid.length; i++) {
            for (int j = 0; j < m.grid.length; j++) {
                double d = i - j - l;
                if (Math.abs(d) < 1e-9) push += m.grid[i][j];
                else if (d > 0) win += m.grid[i][j];
                else lose += m.grid[i][j];
            }
        }
        return JSONArray.parseArray(JSON.toJSONString(new String[]{water(win, push), line(l), water(lose, push)}));
    }

    static String water(double p, double push) {
        return String.format("%.2f", Math.max(0.5, Math.min(1.5, (0.96 - push) / Math.max(p, 0.01) - 1)));
    }

    static String topScores(Match m) {
        List<int[]> all = new ArrayList<>();
        for (int i = 0; i < 6; i++) for (int j = 0; j < 6; j++) all.add(new int[]{i, j});
        all.sort((x, y) -> Double.compare(m.grid[y[0]][y[1]], m.grid[x[0]][x[1]]));
        return all.get(0)[0] + ":" + all.get(0)[1] + "、" + all.get(1)[0] + ":" + all.get(1)[1] + "、" + all.get(2)[0] + ":" + all.get(2)[1];
    }

    // ---- results and histories ------------------------------------------------------------

    List<Result> results(long now) {
        List<Result> all = new ArrayList<>(history);
        for (Match m : matches) {
            if (status(m, now) != 8) continue;
            int[] g = count(m, 'g', 999);
            Result r = new Result();
            r.id = m.id;
            r.comp = m.comp.id;
            r.home = m.home.id;
            r.away = m.away.id;
            r.hs = g[0];
            r.as = g[1];
            r.time = m.time;
            all.add(r);
        }
        all.sort((x, y) -> Long.compare(y.time, x.time));
        return all;
    }

    static List<Result> of(List<Result> all, int team, int other) {
        List<Result> r = new ArrayList<>();
        for (Result x : all) {
            if ((x.home == team || x.away == team) && (other == 0 || x.home == other || x.away == other)) r.add(x);
        }
        return r;
    }

    /** Recent form of a team for the match list's tags: results (3/1/0), goals, over 2.5 (1/0). */
    static JSONObject tags(List<Result> all, int team) {
        JSONArray hdaList = new JSONArray(), goals = new JSONArray(), bs = new JSONArray();
        for (Result r : of(all, team, 0)) {
            if (hdaList.size() == 5) break;
            int mine = r.home == team ? r.hs : r.as, theirs = r.home == team ? r.as : r.hs;
            hdaList.add(mine > theirs ? 3 : mine == theirs ? 1 : 0);
            goals.add(mine);
            bs.add(r.hs + r.as > 2 ? 1 : 0);
        }
        return o("bs", bs, "goals", goals, "hda", hdaList);
    }

    /** Result of a team's last finished match: 3 win, 1 draw, 0 loss, -1 none. */
    static int lastForm(List<Result> all, int team) {
        List<Result> mine = of(all, team, 0);
        if (mine.isEmpty()) return -1;
        Result r = mine.get(0);
        int own = r.home == team ? r.hs : r.as, other = r.home == team ? r.as : r.hs;
        return own > other ? 3 : own == other ? 1 : 0;
    }

    JSONObject historyJson(Result r) {
        return o("Id", JSONArray.parseArray("[" + r.id + "," + r.comp + "," + r.home + "," + r.away + "]"),
                "Score", JSONArray.parseArray("[" + r.hs + "," + r.as + "]"),
                "AScore", JSONArray.parseArray("[" + r.hs + "]"), "BScore", JSONArray.parseArray("[" + r.as + "]"),
                "Date", r.time, "Competition", comps.get(r.comp).shortName);
    }

    JSONObject teamStats(List<Result> all, int team) {
        JSONArray list = new JSONArray();
        JSONObject names = new JSONObject(true);
        for (Result r : of(all, team, 0)) {
            if (list.size() == 10) break;
            list.add(historyJson(r));
            for (int id : new int[]{r.home, r.away}) {
                names.put(String.valueOf(id), o("Name", teams.get(id).name, "ShortName", teams.get(id).shortName));
            }
        }
        return o("Historys", list, "Team", names);
    }

    // ---- answers ---------------------------------------------------------------------------

    /** One item of nm_match_list / nm_match_attention_list, as MatchInfoBean reads it. */
    JSONObject matchInfo(Match m, long now, List<Result> all, String base) {
        int status = status(m, now), minute = minute(m, now);
        int[] score = count(m, 'g', minute), half = count(m, 'g', Math.min(minute, 45));
        JSONObject odds = o("eu", euOdds(m), "asia", asiaOdds(m));
        return o("id", m.id, "hot_count", m.hot, "competition_name", m.comp.name, "competition_short_name", m.comp.shortName,
                "competition_color", m.comp.color, "host_name", m.home.name, "host_short_name", m.home.shortName,
                "host_rank", String.valueOf(m.home.rank), "host_photo", base + "img/team/" + m.home.id + ".png",
                "away_name", m.away.name, "away_short_name", m.away.shortName, "away_rank", String.valueOf(m.away.rank),
                "away_photo", base + "img/team/" + m.away.id + ".png", "n", 0, "status", status,
                "score", pair(score), "red_card", pair(count(m, 'r', minute)), "yellow_card", pair(count(m, 'y', minute)),
                "corner_kicks", pair(count(m, 'c', minute)), "half", pair(status >= 2 && status <= 8 ? half : new int[2]),
                "score_all", pair(score), "score_point", pair(new int[2]), "note", status == 9 ? "比赛推迟" : "",
                "host_formation", "4-3-3", "guest_formation", "4-2-3-1", "handicap", line(asiaLine(m)), "channel", "",
                "weather", weather.getString(m.id % weather.size()), "stadium", m.home.stadium, "local_time", time(m.time),
                "referee", "", "is_beidan", m.bd ? 1 : 0, "is_jingcai", m.jc ? 1 : 0, "is_zucai", m.zc ? 1 : 0,
                "sporttery_id", m.jc ? String.valueOf(m.id) : null, "sporttery_issue_name", m.jc ? m.issue.toString() : null,
                "sporttery_number", m.jcNumber, "beidan_issue_name", m.bdIssue, "beidan_number", m.bd ? m.bdNumber : null,
                "zucai_issue_name", m.zcIssue, "zucai_number", m.zc ? m.zcNumber : null, "match_time", time(m.time),
                "leisu_match_id", 3_000_000 + m.id, "leisu_competition_id", 800 + m.comp.id, "yiqiu_competition_id", m.comp.id,
                "info_count", infoCount(m), "experts_count", predsOf(m).size(),
                "odds", o("3000181", odds, "4000003", odds),
                "tags", o("home", tags(all, m.home.id), "away", tags(all, m.away.id)));
    }

    static JSONArray pair(int[] p) {
        return JSONArray.parseArray("[" + p[0] + "," + p[1] + "]");
    }

    static int infoCount(Match m) {
        int n = 0;
        if (m.intel != null) for (String k : m.intel.keySet()) n += m.intel.getJSONArray(k).size();
        return n;
    }

    List<Pred> predsOf(Match m) {
        List<Pred> r = new ArrayList<>();
        for (Pred p : preds) if (p.match == m) r.add(p);
        return r;
    }

    /** nm_match_live: the matches under way, and those ended in the last three hours. */
    JSONObject live(long now) {
        JSONArray list = new JSONArray();
        for (Match m : matches) {
            int status = status(m, now);
            if (status < 2 || status > 8 || (status == 8 && now - m.time > (110 + 180) * 60_000L)) continue;
            int minute = minute(m, now);
            JSONArray home = new JSONArray(), away = new JSONArray();
            for (int[] p : new int[][]{count(m, 'g', minute), count(m, 'g', Math.min(45, minute)), count(m, 'r', minute),
                    count(m, 'y', minute), count(m, 'c', minute), count(m, 'g', minute), new int[2]}) {
                home.add(p[0]);
                away.add(p[1]);
            }
            long startTime = (status == 4 ? m.time + 60 * 60_000L : m.time) / 1000;
            list.add(o("id", m.id, "score", JSONArray.parseArray(JSON.toJSONString(new Object[]{m.id, status, home, away, startTime}))));
        }
        return o("update_time", time(now), "list", list);
    }

    /** nm_match_detail_stats: 21 shots on target, 22 off target, 23 attacks, 24 dangerous, 25 possession. */
    static JSONArray stats(Match m, long now) {
        JSONArray a = new JSONArray();
        int status = status(m, now);
        if (status < 2 || status > 8) return a;
        double gm = Math.min(90, minute(m, now)) / 90.0, share = m.lh / (m.lh + m.la);
        int[] goals = count(m, 'g', minute(m, now));
        int possession = (int) Math.round(100 * (0.5 + (share - 0.5) * 0.6));
        int[][] rows = {{21, Math.max(goals[0], (int) Math.round(gm * m.lh * 3)), Math.max(goals[1], (int) Math.round(gm * m.la * 3))},
                {22, (int) Math.round(gm * m.lh * 4), (int) Math.round(gm * m.la * 4)},
                {23, (int) Math.round(gm * 200 * share), (int) Math.round(gm * 200 * (1 - share))},
                {24, (int) Math.round(gm * 90 * share), (int) Math.round(gm * 90 * (1 - share))},
                {25, possession, 100 - possession}};
        for (int[] r : rows) a.add(o("type", r[0], "home", r[1], "away", r[2]));
        return a;
    }

    JSONObject jcInfo(Match m) {
        double[] p = hda(m.grid, 0);
        String desc = p[0] > p[2] + 0.1 ? m.home.shortName + "主场占优" : p[2] > p[0] + 0.1 ? m.away.shortName + "实力占优" : "双方势均力敌";
        JSONObject in = m.intel == null ? new JSONObject() : m.intel;
        return o("HostGood", arr(in, "hg"), "HostBad", arr(in, "hb"), "GuestGood", arr(in, "gg"), "GuestBad", arr(in, "gb"),
                "PredictionDesc", JSONArray.parseArray(JSON.toJSONString(new String[]{desc})),
                "Prediction", o("rang", String.valueOf(m.let()), "PW", pct(p[0]), "PD", pct(p[1]), "PL", pct(p[2]), "PredictionDesc", desc));
    }

    static JSONArray arr(JSONObject o, String k) {
        JSONArray a = o.getJSONArray(k);
        return a == null ? new JSONArray() : a;
    }

    static String pct(double p) {
        return Math.round(p * 100) + "%";
    }

    JSONObject team(Team t, String base) {
        return o("sportsdt_id", 7000 + t.id, "yiqiu_id", t.id, "name", t.name, "short_name", t.shortName,
                "logo", base + "img/team/" + t.id + ".png", "rank", String.valueOf(t.rank));
    }

    /** get_soccer_game_info, as GameInfoBean reads it. */
    JSONObject gameInfo(Match m, long now, String base) {
        int status = status(m, now), minute = minute(m, now);
        int[] score = count(m, 'g', minute);
        return o("id", m.id, "sportsdt_game_id", 3_000_000 + m.id, "is_jingcai", m.jc ? 1 : 0, "is_beidan", m.bd ? 1 : 0,
                "sporttery_number", m.jcNumber, "sporttery_issue_name", m.jc ? m.issue.toString() : null,
                "sporttery_match_id", m.id, "match_time", time(m.time), "status", status, "is_zucai", m.zc ? 1 : 0,
                "zucai_issue_name", m.zcIssue, "zucai_number", m.zc ? m.zcNumber : null, "beidan_issue_name", m.bdIssue,
                "beidan_number", m.bd ? m.bdNumber : null, "host_team", team(m.home, base), "away_team", team(m.away, base),
                "competition", o("yiqiu_id", m.comp.id, "name", m.comp.name, "short_name", m.comp.shortName,
                        "logo", base + "img/comp/" + m.comp.id + ".png"),
                "sports_info", jcInfo(m), "weather", weather.getString(m.id % weather.size()),
                "corner_kicks", count(m, 'c', minute)[0] + ":" + count(m, 'c', minute)[1], "red_card", pair(count(m, 'r', minute)),
                "yellow_card", pair(count(m, 'y', minute)), "score", pair(score), "host_rank", String.valueOf(m.home.rank),
                "away_rank", String.valueOf(m.away.rank), "isah", m.jc ? 1 : 0, "n", 0, "score_all", pair(score),
                "half", status >= 3 && status <= 8 ? count(m, 'g', 45)[0] + ":" + count(m, 'g', 45)[1] : "",
                "handicap", line(asiaLine(m)));
    }

    /** One match of lottery_get_matchs (lotId 72 football, 45 beidan), as britenex Match reads it. */
    JSONObject lotteryMatch(Match m, int lotId, long now) {
        boolean bj = lotId == 45;
        JSONObject bet = jcSps(m);
        int let = m.let();
        JSONObject sps = bj ? o("4501", sps(hda(m.grid, let), 0.65)) : bet;
        int status = status(m, now);
        int[] score = count(m, 'g', minute(m, now)), half = count(m, 'g', Math.min(45, minute(m, now)));
        int[] red = count(m, 'r', minute(m, now)), yellow = count(m, 'y', minute(m, now));
        List<Result> all = results(now);
        int hostForm = lastForm(all, m.home.id), guestForm = lastForm(all, m.away.id);
        JSONObject filter = o("hot", m.hot > 0, "zls", hostForm == 3, "zlp", hostForm == 1, "zlf", hostForm == 0,
                "kls", guestForm == 3, "klp", guestForm == 1, "klf", guestForm == 0);
        return o("Id", m.id, "MatchsFilter", filter, "YiqiuMatchId", m.id, "IssueName", bj ? m.bdIssue : m.issue.toString(),
                "MatchNumber", bj ? String.valueOf(m.bdNumber) : m.jcNumber.substring(m.jcNumber.length() - 3), "GameColor", m.comp.color, "GameName", m.comp.shortName,
                "InfoId", infoCount(m), "HostId", m.home.id, "HostName", m.home.shortName, "HostRank", String.valueOf(m.home.rank),
                "HostRed", red[0], "HostYellow", yellow[0], "GuestId", m.away.id,
                "GuestName", m.away.shortName, "GuestRank", String.valueOf(m.away.rank), "GuestRed", red[1], "GuestYellow", yellow[1],
                "MatchTime", time(m.time), "BetSps", sps.toJSONString(), "LetScore", String.valueOf(let),
                "StopSellTime", time(m.time - 10 * 60_000L), "GgStopPlayIds", "", "DgStopPlayIds", m.dg ? "7201" : "7206,7201",
                "AvgOdds", String.join(",", euOdds(m).toJavaList(String.class)),
                "QcBf", status >= 2 && status <= 8 ? score[0] + ":" + score[1] : "",
                "BcBf", status >= 3 && status <= 8 ? half[0] + ":" + half[1] : "", "MatchState", stateText(status),
                "Commends", "", "PreTotalScore", Math.round((m.lh + m.la) * 10) / 10.0, "LotteryId", lotId,
                "BdMatchDay", bj ? m.issue.toString() : null);
    }

    /** One match of liveScore: lottery fields, team logos, histories and the score prediction. */
    JSONObject liveScoreMatch(Match m, long now, List<Result> all, String base) {
        JSONObject j = lotteryMatch(m, 72, now);
        List<Result> meeting = of(all, m.home.id, m.away.id);
        JSONArray meet = new JSONArray();
        for (Result r : meeting) meet.add(historyJson(r));
        JSONObject hostStats = teamStats(all, m.home.id), guestStats = teamStats(all, m.away.id);
        JSONObject names = new JSONObject(true);
        names.putAll(hostStats.getJSONObject("Team"));
        names.putAll(guestStats.getJSONObject("Team"));
        j.put("SportsInfoCount", infoCount(m));
        j.put("JcInfo", jcInfo(m).toJSONString());
        j.put("HostTeam", o("Logo", base + "img/team/" + m.home.id + ".png", "LogoFullPath", base + "img/team/" + m.home.id + ".png"));
        j.put("GuestTeam", o("Logo", base + "img/team/" + m.away.id + ".png", "LogoFullPath", base + "img/team/" + m.away.id + ".png"));
        j.put("Odds", o("OddsInfo", o("3000181", o("eu", euOdds(m), "asia", asiaOdds(m))).toJSONString()));
        j.put("Sportsdt", o("SportsdtMatchId", 3_000_000 + m.id, "SportsdtCompetitionId", 800 + m.comp.id,
                "SportsdtHostTeamId", m.home.id, "SportsdtGuestTeamId", m.away.id, "N", 0,
                "gameinfo", o("HomeTeam", o("Id", m.home.id, "Name", m.home.name), "AwayTeam", o("Id", m.away.id, "Name", m.away.name)),
                "host_teamstats", hostStats, "guest_teamstats", guestStats,
                "gameanalyse", o("Meeting", meet, "Team", names,
                        "TeamHistory", o("Home", hostStats.getJSONArray("Historys"), "Away", guestStats.getJSONArray("Historys")))));
        j.put("MatchHistoryStatistics", o("Predict", o("AveragePredict", o("SixScoreResult", topScores(m)).toJSONString())));
        return j;
    }

    // ---- experts ---------------------------------------------------------------------------

    static boolean settled(Pred p, long now) {
        return status(p.match, now) == 8;
    }

    static boolean hit(Pred p) {
        int[] g = count(p.match, 'g', 999);
        int let = "7201".equals(p.play) ? p.match.let() : 0;
        int c = Integer.compare(g[0] + let, g[1]);
        return p.pick.equals(c > 0 ? "3" : c == 0 ? "1" : "0");
    }

    /** An expert's record from the settled predictions, newest first. */
    JSONObject record(Expert e, long now) {
        List<Pred> done = new ArrayList<>();
        int pending = 0;
        for (Pred p : preds) {
            if (p.expert != e) continue;
            if (settled(p, now)) done.add(p);
            else if (status(p.match, now) == 1) pending++;
        }
        done.sort((x, y) -> Long.compare(y.match.time, x.match.time));
        int streak = 0, best = 0, run = 0, hits10 = 0, hits20 = 0, hitsAll = 0;
        boolean leading = true;
        StringBuilder r10 = new StringBuilder(), r20 = new StringBuilder();
        for (int i = 0; i < done.size(); i++) {
            boolean h = hit(done.get(i));
            if (h) {
                hitsAll++;
                if (i < 10) hits10++;
                if (i < 20) hits20++;
                run++;
                best = Math.max(best, run);
                if (leading) streak++;
            } else {
                run = 0;
                leading = false;
            }
            if (i < 10) r10.append(h ? "红" : "黑");
            if (i < 20) r20.append(h ? "红" : "黑");
        }
        int n10 = Math.min(10, done.size()), n20 = Math.min(20, done.size());
        return o("current_hit", JSONArray.parseArray("[" + n10 + "," + hits10 + "]"),
                "current_hit_rate", n10 == 0 ? 0 : hits10 * 100 / n10, "current_win_count", streak, "max_win_count", best,
                "win_rate", done.isEmpty() ? 0 : hitsAll * 100 / done.size(), "top_10_win_rate", n10 == 0 ? 0 : hits10 * 100 / n10,
                "top_10_win_count", hits10, "top_10_result", r10.toString(), "top_20_win_rate", n20 == 0 ? 0 : hits20 * 100 / n20,
                "top_20_win_count", hits20, "top_20_result", r20.toString(), "top_n_win_rate", n20 == 0 ? 0 : hits20 * 100 / n20,
                "top_n_win_count", hits20, "top_n_result", r20.toString(), "tj_num", pending);
    }

    static String playName(String play) {
        return "7201".equals(play) ? "让球胜平负" : "胜平负";
    }

    /** The prediction's view text (PredictionViewBean); the pick itself stays out until settled. */
    String viewText(Pred p) {
        Match m = p.match;
        JSONArray eu = euOdds(m);
        return o("match_time", time(m.time), "title", m.comp.shortName + "：" + m.home.shortName + "VS" + m.away.shortName + " " + playName(p.play) + "推荐",
                "yiqiu_competition_short_name", m.comp.shortName, "yiqiu_host_team_id", m.home.id,
                "yiqiu_host_team_short_name", m.home.shortName, "yiqiu_guest_team_id", m.away.id,
                "yiqiu_guest_team_short_name", m.away.shortName, "sporttery_number", m.jcNumber, "half", "", "score", null,
                "best_hda_odds", o("first_odds", eu, "last_odds", eu)).toJSONString();
    }

    JSONObject expertBase(Expert e, String base) {
        return o("user_id", e.id, "nick_name", e.nick, "safe_code", e.safe, "face_image", base + "img/expert/" + e.id + ".png",
                "user_desc", e.desc, "tag", e.tags);
    }

    /** One prediction as LianHongBean / ExpertsHomePredictionBean read it (both key sets). */
    JSONObject prediction(Pred p, long now, String base) {
        Match m = p.match;
        boolean done = settled(p, now);
        JSONObject j = o("id", p.id, "user_id", p.expert.id, "issue_id", m.id, "issue_name", m.jc ? m.issue.toString() : m.bdIssue,
                "issue_value", m.jcNumber, "prediction_value", done ? p.pick : "", "prediction_result", done ? (hit(p) ? 1 : 0) : null,
                "prediction_result_text", done ? (hit(p) ? "红" : "黑") : null, "lottery_id", m.jc ? 72 : 45,
                "created_at", time(p.created), "type1", playName(p.play), "type2", m.comp.shortName, "type3", "",
                "prediction_value_text", viewText(p), "hot_count", p.hot, "yiqiu_id", m.id, "match_time", time(m.time),
                "is_jingcai", m.jc ? 1 : 0, "is_beidan", m.bd ? 1 : 0, "sporttery_number", m.jcNumber,
                "sporttery_issue_name", m.jc ? m.issue.toString() : null, "beidan_issue_name", m.bdIssue,
                "beidan_number", m.bd ? m.bdNumber : null, "yiqiu_competition_short_name", m.comp.shortName,
                "yiqiu_competition_logo", base + "img/comp/" + m.comp.id + ".png",
                "expert_safe_code", p.expert.safe, "expert_face_image", base + "img/expert/" + p.expert.id + ".png",
                "expert_nick_name", p.expert.nick, "expert_tag", p.expert.tags, "expert", expertBase(p.expert, base));
        j.putAll(record(p.expert, now));
        return j;
    }

    /** Predictions on matches not started yet. */
    List<Pred> open(long now) {
        List<Pred> r = new ArrayList<>();
        for (Pred p : preds) if (status(p.match, now) == 1) r.add(p);
        return r;
    }
}
