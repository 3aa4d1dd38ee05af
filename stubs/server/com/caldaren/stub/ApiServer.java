// Stand-in for the app's own backend (API and H5 host), written for the tests and the start command: see ApiServer.
package com.caldaren.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the app's own backend (GraphQL API and H5 host), written for the tests and the
 * start command; the real one can't be had here. A plain JDK HTTP server on 127.0.0.1:18931, the
 * address that src/main/assets/config.properties names. It answers
 * POST /graphql/android/query|mutation/&lt;field&gt; and /graphql/eshop (body {"query":"..."}) with
 * {"data":{"&lt;field&gt;":...}} in the shapes the app's callers parse, computed from
 * stubs/api-data.json (dates relative to the start day) and from what earlier requests stored
 * (users, SMS codes, sessions, follows, feedback; in memory for one run). GET serves a plain page
 * for each H5 path the app opens, a captcha stand-in page (/captcha.html) that hands the app's
 * JS bridge a ticket, placeholder images (/img/...) and the update package (/download/...).
 * The SMS stand-in prints each code to the log ("SMS code for PHONE: CODE"); tests read it with
 * {@link #lastSmsCode(String)} (GET /sms-outbox?phone=PHONE when the server runs elsewhere).
 * <p>
 * Alone: {@code java -cp <classes>:<fastjson jar> com.caldaren.stub.ApiServer [port] [data file]}.
 * Tests and the start command: {@link #startIfNeeded()}.
 */
public final class ApiServer {

    public static final int PORT = 18931;
    static final String COOKIE = "QHSESSION";
    private static ApiServer running;

    final long start = System.currentTimeMillis();
    final JSONObject data;
    final Sports sports;
    final Accounts accounts;
    final byte[] updatePackage;
    HttpServer http;

    ApiServer(JSONObject data) throws IOException {
        this.data = data;
        this.sports = new Sports(data, start);
        this.accounts = new Accounts(data.getJSONArray("users"), start);
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(zip)) {
            z.putNextEntry(new ZipEntry("README.txt"));
            z.write(("Placeholder update package " + data.getJSONObject("version").getString("num")
                    + ", served by the stand-in backend (stubs/server).\n").getBytes(StandardCharsets.UTF_8));
        }
        updatePackage = zip.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port, args.length > 1 ? new File(args[1]) : null);
    }

    /** Starts the server in this process on 127.0.0.1:18931 unless something already answers there. */
    public static synchronized void startIfNeeded() {
        if (running != null || answers(PORT)) return;
        Thread t = new Thread(() -> {
            try {
                running = start(PORT, null);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }, "api-stub-start");
        t.setDaemon(true); // the server's threads inherit it, so they don't keep a test JVM alive
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (running == null && !answers(PORT)) throw new IllegalStateException("API stand-in did not start on " + PORT);
    }

    /** The accounts of the server running in this process (null if none), as restoreAccounts takes them. */
    public static String savedAccounts() {
        ApiServer s = running;
        if (s == null) return null;
        synchronized (s) {
            return s.accounts.saved().toJSONString();
        }
    }

    /** Gives the server running in this process the accounts a former run saved (the start command's -Dkeep=true). */
    public static void restoreAccounts(String saved) {
        ApiServer s = running;
        if (s == null) return;
        synchronized (s) {
            s.accounts.restore(JSON.parseObject(saved));
        }
    }

    /** The last SMS code the stand-in sent to this phone (null if none), for tests. */
    public static String lastSmsCode(String phone) {
        ApiServer s = running;
        if (s != null) {
            synchronized (s) {
                String[] c = s.accounts.codes.get(phone);
                return c == null ? null : c[0];
            }
        }
        try { // a server started by another class loader or process: ask it
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/sms-outbox?phone=" + phone).openConnection();
            if (c.getResponseCode() != 200) return null;
            try (InputStream in = c.getInputStream()) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            return null;
        }
    }

    static boolean answers(int port) {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("127.0.0.1", port), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    static ApiServer start(int port, File dataFile) throws IOException {
        File f = dataFile != null ? dataFile : findData();
        ApiServer server = new ApiServer(JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::handle);
        server.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stub");
            t.setDaemon(Thread.currentThread().isDaemon());
            return t;
        }));
        server.http.start();
        System.out.println("ApiServer (stand-in backend) on http://127.0.0.1:" + port + "/ with " + f.getPath());
        return server;
    }

    static File findData() {
        String p = System.getProperty("caldaren.api.data");
        if (p != null) return new File(p);
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/api-data.json");
            if (f.isFile()) return f;
        }
        throw new IllegalStateException("stubs/api-data.json not found from " + new File("").getAbsolutePath());
    }

    /** An ordered JSON object from key, value pairs. */
    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    // ---- HTTP ------------------------------------------------------------------------------

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String base = "http://" + (ex.getRequestHeaders().getFirst("Host") != null ? ex.getRequestHeaders().getFirst("Host")
                    : "127.0.0.1:" + http.getAddress().getPort()) + "/";
            if (path.startsWith("/graphql")) {
                byte[] body = readAll(ex.getRequestBody());
                String json;
                synchronized (this) {
                    Accounts.Session s = accounts.session(cookie(ex));
                    ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + s.id + "; Path=/; Max-Age=2592000");
                    json = graphql(new String(body, StandardCharsets.UTF_8), s, token(ex), base);
                }
                send(ex, 200, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/captcha.html")) {
                send(ex, 200, "text/html;charset=utf-8", captchaPage().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path));
            } else if (path.startsWith("/download/") && path.endsWith(".apk")) {
                send(ex, 200, "application/vnd.android.package-archive", updatePackage);
            } else if (path.equals("/sms-outbox")) {
                String code;
                synchronized (this) {
                    String[] c = accounts.codes.get(q.get("phone"));
                    code = c == null ? null : c[0];
                }
                send(ex, code == null ? 404 : 200, "text/plain;charset=utf-8", (code == null ? "" : code).getBytes(StandardCharsets.UTF_8));
            } else if (H5.matcher(path).matches()) {
                String page;
                synchronized (this) {
                    page = h5Page(path, q, accounts.sessions.get(cookie(ex)));
                }
                send(ex, 200, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain;charset=utf-8", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static final java.util.regex.Pattern H5 = java.util.regex.Pattern.compile("/(live2|jczq|model|user|eshop|independent|cps_expert)(/.*)?");

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int i = part.indexOf('=');
            try {
                q.put(URLDecoder.decode(i < 0 ? part : part.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(part.substring(i + 1), "UTF-8"));
            } catch (Exception ignored) {
                // an unreadable parameter is left out
            }
        }
        return q;
    }

    static String cookie(HttpExchange ex) {
        List<String> all = ex.getRequestHeaders().get("Cookie");
        if (all == null) return null;
        for (String header : all) {
            for (String c : header.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(COOKIE)) return kv[1];
            }
        }
        return null;
    }

    static String token(HttpExchange ex) {
        for (String h : new String[]{"token", "AppToken", "Authorization"}) {
            String v = ex.getRequestHeaders().getFirst(h);
            if (v != null && !v.isEmpty()) return v.replaceFirst("^Bearer\\s+", "");
        }
        return null;
    }

    // ---- GraphQL ---------------------------------------------------------------------------

    String graphql(String body, Accounts.Session s, String token, String base) {
        String text = body;
        String trimmed = body.trim();
        if (trimmed.startsWith("{\"") || trimmed.startsWith("{ \"")) {
            try {
                JSONObject j = JSON.parseObject(trimmed);
                if (j.containsKey("query")) text = j.getString("query");
            } catch (RuntimeException ignored) {
                // not JSON after all: the body is the GraphQL text itself
            }
        }
        if (s.user == null && token != null && accounts.tokens.containsKey(token)) s.user = accounts.tokens.get(token);
        List<Gql.Field> fields;
        try {
            fields = Gql.parse(text);
        } catch (Gql.SyntaxError e) {
            return error(e.getMessage());
        }
        long now = System.currentTimeMillis();
        JSONObject out = new JSONObject(true);
        List<String> unknown = new ArrayList<>();
        for (Gql.Field f : fields) {
            Object v = accounts.answer(f, s, now);
            if (v == null) v = field(f, s, now, base);
            if (v == UNKNOWN) unknown.add("Cannot query field \"" + f.name + "\" on this server.");
            else out.put(f.alias, v);
        }
        if (!unknown.isEmpty()) return error(unknown.toArray(new String[0]));
        return JSON.toJSONString(o("data", out), SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
    }

    static String error(String... messages) {
        JSONArray errors = new JSONArray();
        for (String m : messages) errors.add(o("message", m));
        return JSON.toJSONString(o("errors", errors, "data", null), SerializerFeature.WriteMapNullValue);
    }

    static final Object UNKNOWN = new Object();

    Object field(Gql.Field f, Accounts.Session s, long now, String base) {
        Sports sp = sports;
        switch (f.name) {
            case "info_config":
                return data.getJSONObject("config");
            case "update_app_version":
                return version(f.str("Version_Code"), base);
            case "article_banner": {
                JSONArray list = new JSONArray();
                JSONArray banners = data.getJSONArray("banners");
                String app = f.str("app_code"), type = f.str("type_code");
                for (int i = 0; i < banners.size(); i++) {
                    JSONObject b = banners.getJSONObject(i);
                    if (app != null && !app.equals(b.getString("app")) || type != null && !type.isEmpty() && !type.equals(b.getString("tc"))) continue;
                    // a tool's icon is square, in the tool's own colour; a banner's is wide
                    String img = b.containsKey("color") ? base + "img/tool/" + b.getString("color") + ".png" : base + "img/banner/" + (i + 1) + ".png";
                    list.add(o("uuid", "banner-" + (i + 1), "created_at", Sports.time(start), "updated_at", Sports.time(start), "type_id", 1,
                            "type_code", b.getString("tc"), "type_name", b.getString("tc"), "app_code", b.getString("app"),
                            "title", b.getString("title"), "short_title", b.getString("title"), "keywords", b.getString("kw"),
                            "contents", b.getString("ct"), "article_source", "千嗨", "read_count", 0, "auther_id", 0, "auther_name", "千嗨",
                            "is_image", "1", "banner_image_url", img, "background_image_url", img, "is_hot", "0", "is_show", "1", "tag", "",
                            "article_options", "", "article_target_url", base + b.getString("url"), "article_target_type", "1",
                            "effective_begin_date", Sports.time(start - 86_400_000L), "effective_end_date", Sports.time(start + 30 * 86_400_000L),
                            "version", "1"));
                }
                return list;
            }
            case "ydn_marquee_list": {
                JSONArray list = new JSONArray();
                for (Object id : data.getJSONArray("marquee")) {
                    Sports.Match m = sp.byId.get(((Number) id).intValue());
                    int status = Sports.status(m, now);
                    int[] g = Sports.count(m, 'g', Sports.minute(m, now));
                    String vs = m.comp.shortName + " " + m.home.shortName + (status == 1 || status == 9 ? " VS " : " " + g[0] + ":" + g[1] + " ") + m.away.shortName;
                    String content = status == 1 ? vs + " " + Sports.fmt(m.time, "MM-dd HH:mm") + "开赛，情报" + Sports.infoCount(m) + "条"
                            : status == 8 ? vs + " 完场" : status == 9 ? vs + " 比赛推迟" : vs + " 进行中";
                    list.add(o("content", content, "url", base + "live2/game/info?yiqiuid=" + m.id, "state", Sports.stateText(status),
                            "match_time", Sports.fmt(m.time, "yyyy-MM-dd HH:mm")));
                }
                return list;
            }
            case "sports_game_predict_list": {
                Map<Sports.Expert, Sports.Pred> next = new LinkedHashMap<>();
                for (Sports.Pred p : sp.open(now)) {
                    Sports.Pred had = next.get(p.expert);
                    if (had == null || p.match.time < had.match.time) next.put(p.expert, p);
                }
                JSONArray list = new JSONArray();
                for (Sports.Pred p : next.values()) list.add(sp.prediction(p, now, base));
                list.sort(Comparator.comparingInt((Object j) -> -((JSONObject) j).getIntValue("current_win_count"))
                        .thenComparingInt(j -> -((JSONObject) j).getIntValue("current_hit_rate")));
                return o("inner_prediction_data", o("max10", new JSONArray(list.subList(0, Math.min(10, list.size())))));
            }
            case "get_experts_home_hot": {
                Map<Sports.Match, JSONArray> byMatch = new LinkedHashMap<>();
                List<Sports.Pred> open = sp.open(now);
                open.sort(Comparator.comparingLong(p -> p.match.time));
                for (Sports.Pred p : open) byMatch.computeIfAbsent(p.match, k -> new JSONArray()).add(sp.prediction(p, now, base));
                JSONArray list = new JSONArray();
                for (Map.Entry<Sports.Match, JSONArray> e : byMatch.entrySet()) {
                    if (list.size() == 5) break;
                    Sports.Match m = e.getKey();
                    list.add(o("id", m.id, "match_time", Sports.time(m.time), "is_jingcai", m.jc ? 1 : 0, "is_beidan", m.bd ? 1 : 0,
                            "sporttery_number", m.jcNumber, "sporttery_issue_name", m.jc ? m.issue.toString() : null,
                            "yiqiu_competition_name", m.comp.name, "yiqiu_competition_short_name", m.comp.shortName,
                            "yiqiu_competition_id", m.comp.id, "yiqiu_host_team_short_name", m.home.shortName,
                            "yiqiu_host_team_logo", base + "img/team/" + m.home.id + ".png", "yiqiu_guest_team_short_name", m.away.shortName,
                            "yiqiu_guest_team_logo", base + "img/team/" + m.away.id + ".png", "experts", e.getValue()));
                }
                return list;
            }
            case "get_experts_home_prediction": {
                int lot = f.num("lottery_id", 0), comp = f.num("competition_id", 0);
                String sort = f.str("sort") == null ? "" : f.str("sort");
                List<JSONObject> list = new ArrayList<>();
                for (Sports.Pred p : sp.open(now)) {
                    if (lot == 72 && !p.match.jc || lot == 45 && !p.match.bd || lot < 0 && (p.match.jc || p.match.bd)) continue;
                    if (comp > 0 && p.match.comp.id != comp) continue;
                    list.add(sp.prediction(p, now, base));
                }
                String key = sort.equals("人气") ? "hot_count" : sort.equals("盈利") ? "top_20_win_rate" : sort.equals("连红") ? "current_win_count"
                        : sort.equals("命中") ? "current_hit_rate" : "created_at";
                list.sort((x, y) -> key.equals("created_at") ? y.getString(key).compareTo(x.getString(key))
                        : Integer.compare(y.getIntValue(key), x.getIntValue(key)));
                return new JSONArray(new ArrayList<>(list));
            }
            case "get_page_index_data":
                return o("is_bzf", false, "is_login", s.user != null);
            case "qh_experts": {
                String name = f.str("name") != null ? f.str("name") : Accounts.positional(f, 0);
                if (name == null || name.trim().isEmpty()) return o("error", "请输入专家昵称", "experts", new JSONArray());
                JSONArray list = new JSONArray();
                for (Sports.Expert e : sp.experts) {
                    if (!e.nick.contains(name.trim())) continue;
                    JSONObject j = sp.expertBase(e, base);
                    j.put("page", base + "jczq/expert-" + e.safe + "-top10?from=paihang");
                    list.add(j);
                }
                return o("error", "", "experts", list);
            }
            case "get_model_index_data": {
                int upcoming = 0, jc = 0, abroad = 0;
                for (Sports.Match m : sp.matches) {
                    if (Sports.status(m, now) != 1) continue;
                    upcoming++;
                    if (m.jc) jc++;
                    if (!"中国".equals(m.comp.area)) abroad++;
                }
                return o("error", "", "big_data_list", o("total_count", upcoming), "game_predict_list", o("total_count", sp.open(now).size()),
                        "nnjq_data_list", o("total_count", jc), "hwyc_predict_list", o("total_count", abroad));
            }
            case "get_soccer_game_info": {
                Sports.Match m = sp.byId.get(f.num("yiqiu_id", 0));
                return m == null ? null : sp.gameInfo(m, now, base);
            }
            case "get_zq_lots_current_list": {
                JSONArray list = new JSONArray();
                for (Object o : data.getJSONArray("lots")) {
                    JSONObject lot = (JSONObject) o;
                    int id = lot.getIntValue("lot"), count = 0;
                    String issue = null;
                    for (Sports.Match m : onSale(id == 72 ? 72 : id == 45 ? 45 : 1, now)) {
                        count++;
                        if (issue == null) issue = id == 72 ? m.issue.toString() : id == 45 ? m.bdIssue : m.zcIssue;
                    }
                    if (count == 0) continue;
                    list.add(o("lot_id", id, "logo", base + "img/lot/" + id + ".png", "name", lot.getString("name"),
                            "issue_name", issue, "match_count", count, "url", base + lot.getString("url")));
                }
                return list;
            }
            case "nm_competition_list": {
                JSONArray list = new JSONArray();
                int sort = 0;
                for (Sports.Comp c : sp.comps.values()) {
                    list.add(o("id", c.id, "leisu_competition_id", 800 + c.id, "yiqiu_competition_mode", "联赛", "yiqiu_competition_round", "",
                            "yiqiu_competition_season", String.valueOf(LocalDate.now().getYear()), "yiqiu_id", c.id, "yiqiu_name", c.name,
                            "yiqiu_short_name", c.shortName, "yiqiu_en_name", "", "yiqiu_logo", base + "img/comp/" + c.id + ".png",
                            "area_id", c.id, "area_name", c.area, "first_letter", c.letter, "level", 1, "rank_memo", "", "sort_id", ++sort,
                            "hot_order", c.hot == 1 ? sort : 0, "start_date", "", "end_date", "", "status", 1, "is_league", 1, "is_hot", c.hot));
                }
                return list;
            }
            case "nm_match_list": {
                LocalDate day = Sports.parseDate(f.str("match_date")), issue = Sports.parseDate(f.str("issue_date"));
                List<Sports.Result> all = sp.results(now);
                JSONArray list = new JSONArray();
                for (Sports.Match m : sp.matches) {
                    if (day != null && !Sports.date(m.time).equals(day) || issue != null && !((m.jc || m.bd || m.zc) && m.issue.equals(issue))) continue;
                    if (f.args.containsKey("match_date") && day == null || f.args.containsKey("issue_date") && issue == null) continue;
                    list.add(sp.matchInfo(m, now, all, base));
                }
                return list;
            }
            case "nm_match_set_attention": {
                Sports.Match m = sp.byId.get(f.num("yiqiu_match_id", 0));
                if (m == null) return o("Error", "比赛不存在", "Result", false);
                Map<Integer, Long> follows = accounts.followsOf(s);
                if (f.num("is_attention", 1) == 1) follows.put(m.id, now);
                else follows.remove(m.id);
                return o("Error", "", "Result", follows.containsKey(m.id));
            }
            case "nm_match_attention_list": {
                LocalDate day = Sports.parseDate(f.str("match_date"));
                List<Sports.Result> all = sp.results(now);
                JSONArray list = new JSONArray();
                for (Sports.Match m : sp.matches) {
                    if (!accounts.followsOf(s).containsKey(m.id) || day != null && !Sports.date(m.time).equals(day)) continue;
                    list.add(sp.matchInfo(m, now, all, base));
                }
                return o("Error", "", "Result", list);
            }
            case "nm_match_live":
                return sp.live(now);
            case "nm_match_detail_stats": {
                Sports.Match m = sp.byId.get(f.num("leisu_match_id", 0) - 3_000_000);
                return m == null ? new JSONArray() : Sports.stats(m, now);
            }
            case "lottery_get_matchs": {
                int lot = f.num("lotId", 72);
                if (lot != 72 && lot != 45) return o("Error", "暂不支持该彩种", "Result", new JSONArray());
                JSONArray list = new JSONArray();
                for (Sports.Match m : onSale(lot, now)) list.add(sp.lotteryMatch(m, lot, now));
                return o("Error", "", "Result", list);
            }
            case "liveScore":
                return liveScore(f, now, base);
            case "ticketSpiltNative":
                return Tickets.split(f);
            default:
                return UNKNOWN;
        }
    }

    /** Matches still on sale for a lottery (72 football, 45 beidan, else the 14-match pool). */
    List<Sports.Match> onSale(int lot, long now) {
        List<Sports.Match> r = new ArrayList<>();
        for (Sports.Match m : sports.matches) {
            boolean in = lot == 72 ? m.jc : lot == 45 ? m.bd : m.zc;
            if (in && Sports.status(m, now) == 1 && m.time - 10 * 60_000L > now) r.add(m);
        }
        return r;
    }

    Object version(String current, String base) {
        JSONObject v = data.getJSONObject("version");
        boolean older;
        if (current != null && current.contains(".")) {
            older = compareVersions(current.trim(), v.getString("num")) < 0;
        } else {
            int code;
            try {
                code = current == null ? 0 : Integer.parseInt(current.trim());
            } catch (NumberFormatException e) {
                code = 0;
            }
            older = code < v.getIntValue("code");
        }
        if (!older) return null;
        return o("App_Code", v.getString("app_code"), "App_Name", v.getString("name"), "Version_Type", v.getString("type"),
                "Version_Content", v.getString("content"), "Package_Url", base + "download/qianhai-sports-" + v.getString("num") + ".apk",
                "Version_Num", v.getString("num"), "Update_Way", v.getIntValue("update_way"), "Download_Way", v.getIntValue("download_way"),
                "Package_Weight", String.format("%.1fKB", updatePackage.length / 1024.0));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0, q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    JSONObject liveScore(Gql.Field f, long now, String base) {
        List<String> ids = new ArrayList<>();
        if (f.args.get("matchIds") instanceof List) for (Object id : (List<?>) f.args.get("matchIds")) ids.add(String.valueOf(id));
        int lot = f.num("lotId", 0);
        String state = f.str("matchState");
        LocalDate day = Sports.parseDate(f.str("matchDay"));
        List<Sports.Match> found = new ArrayList<>();
        for (Sports.Match m : sports.matches) {
            int status = Sports.status(m, now);
            if (!ids.isEmpty() && !ids.contains(String.valueOf(m.id))) continue;
            if (lot == 72 && !m.jc || lot == 45 && !m.bd) continue;
            if (state != null && !state.isEmpty() && !state.equals(Sports.stateText(status))) continue;
            if (day != null && !Sports.date(m.time).equals(day)) continue;
            found.add(m);
        }
        if (String.valueOf(f.args.get("order")).contains("desc")) found.sort((x, y) -> Long.compare(y.time, x.time));
        int offset = Math.max(0, f.num("offset", 0)), limit = f.num("limit", found.size());
        List<Sports.Result> all = sports.results(now);
        JSONArray list = new JSONArray();
        for (int i = offset; i < found.size() && list.size() < limit; i++) list.add(sports.liveScoreMatch(found.get(i), now, all, base));
        return o("count", found.size(), "matchs", list);
    }

    // ---- pages -----------------------------------------------------------------------------

    static final String[][] TITLES = {{"/live2/game/info", "比赛详情"}, {"/live2/game/experts", "专家方案"}, {"/jczq/list", "专家排行"},
            {"/jczq/expert-", "专家主页"}, {"/jczq/scheme-", "方案详情"}, {"/model/bigdata", "数据研究"}, {"/model/predict", "赛事预测"},
            {"/model/jie_qiu", "牛牛解球"}, {"/model/hwyc", "海外预测"}, {"/model/crosstalk", "2串1"}, {"/user/orders", "我的订单"},
            {"/user/attention", "我的关注"}, {"/user/share", "分享好友"}, {"/user/vip", "会员中心"}, {"/cps_expert", "专家入驻"},
            {"/eshop", "购彩"}, {"/independent/page/home_index", "首页"}, {"/independent/page/model", "模型"},
            {"/independent/page/plan", "方案"}, {"/independent/page/tool", "工具"}, {"/independent/page/my", "我的"}};

    String h5Page(String path, Map<String, String> q, Accounts.Session s) {
        String title = "千嗨体育";
        for (String[] t : TITLES) if (path.startsWith(t[0])) title = t[1];
        StringBuilder body = new StringBuilder("<h1>" + esc(title) + "</h1><p class=\"path\">" + esc(path) + "</p>");
        for (Map.Entry<String, String> e : q.entrySet()) body.append("<p>").append(esc(e.getKey())).append(" = ").append(esc(e.getValue())).append("</p>");
        String id = q.get("yiqiuid");
        Sports.Match m = id == null ? null : sports.byId.get(parseInt(id));
        if (m != null) {
            long now = System.currentTimeMillis();
            int[] g = Sports.count(m, 'g', Sports.minute(m, now));
            body.append("<h2>").append(esc(m.comp.shortName + " " + m.home.shortName + " " + g[0] + ":" + g[1] + " " + m.away.shortName))
                    .append("</h2><p>").append(esc(Sports.time(m.time) + " " + Sports.stateText(Sports.status(m, now)))).append("</p>");
        }
        for (Sports.Expert e : sports.experts) {
            if (path.contains("-" + e.safe + "-")) body.append("<h2>").append(esc(e.nick)).append("</h2><p>").append(esc(e.desc)).append("</p>");
        }
        if (path.startsWith("/user")) {
            Accounts.User u = s == null || s.user == null ? null : accounts.users.get(s.user);
            body.append("<p>").append(u == null ? "未登录" : "当前用户：" + esc(u.nick)).append("</p>");
        }
        String script = path.startsWith("/live2") ? "<script>window.init=true;window.router={push:function(r){return new Promise(function(ok){"
                + "location.href='/live2/game/info?yiqiuid='+r.query.yiqiuid;ok();});}};</script>" : "";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body>" + body + script + "</body></html>";
    }

    static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Stand-in for the captcha service: "verify" hands the JS bridge {code:0,ticket,randstr}, "close" {code:2}. */
    String captchaPage() {
        String ticket = "tk" + accounts.randomHex(12), randstr = "rs" + accounts.randomHex(4);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>安全验证</title></head>"
                + "<body style=\"margin:0;font-family:sans-serif;text-align:center\"><h3>安全验证</h3><p>点击按钮完成验证</p>"
                + "<button id=\"verify\" style=\"font-size:18px;padding:10px 24px\">完成验证</button> "
                + "<button id=\"close\" style=\"font-size:18px;padding:10px 24px\">关闭</button><script>"
                + "function bridge(){return window.jsBridge||window.CheckCodeJsBridge||window.Android;}"
                + "function send(o){var b=bridge();if(b)b.getData(JSON.stringify(o));}"
                + "document.getElementById('verify').onclick=function(){send({code:0,ticket:'" + ticket + "',randstr:'" + randstr + "'});};"
                + "document.getElementById('close').onclick=function(){send({code:2,ticket:'',randstr:''});};"
                + "var b=bridge();if(b&&b.getSdkView)b.getSdkView(JSON.stringify({sdkView:{width:300,height:220}}));"
                + "</script></body></html>";
    }

    /** A plain solid PNG (colour from the path, a tool's named in it); banners are wide, the rest square. */
    static byte[] png(String path) throws IOException {
        int w = path.startsWith("/img/banner/") ? 640 : 96, h = path.startsWith("/img/banner/") ? 240 : 96;
        int rgb = path.startsWith("/img/tool/") ? Integer.parseInt(path.substring(10, path.length() - 4), 16) : path.hashCode() & 0x7f7f7f | 0x303030;
        byte[] row = new byte[1 + w * 3];
        for (int x = 0; x < w; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) raw.write(row);
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
