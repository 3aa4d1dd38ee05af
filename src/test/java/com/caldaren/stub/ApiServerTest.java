/*
 * Drives ApiServer through the app's own request builders and HttpConnectionUtils, then reads each
 * answer with the app's beans to check its shape and values. Most checks go through data(), which
 * posts a GraphQL body and unwraps the "data" object. The ticket split posts to the eshop URL
 * instead, and the unknown-field case reads the raw answer because it has no "data". Login calls
 * that report through listeners go through viaLoginUtils, which pumps the Robolectric main looper
 * until the listener fires. Follows, accounts and SMS codes are kept by the server between calls,
 * so the steps inside those tests must run in the order written.
 */
package com.caldaren.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.britenex.score.HttpStr;
import com.britenex.score.bean.Match;
import com.britenex.score.bean.MatchBeanModel;
import com.britenex.score.bean.MatchInfoBean;
import com.britenex.score.bean.TicketNativeBean;
import com.caldaren.bean.BannerInfo;
import com.caldaren.bean.CalculatorBean;
import com.caldaren.bean.CheckVersion;
import com.caldaren.bean.ExpertsHomeHotBean;
import com.caldaren.bean.ExpertsHomePredictionBean;
import com.caldaren.bean.GameInfoBean;
import com.caldaren.bean.LianHongBean;
import com.caldaren.http.RequestBuilder;
import com.caldaren.login.LoginUtils;
import com.example.common.bean.UserBean;
import com.example.common.global.ConfigKeys;
import com.example.common.global.Latte;
import com.example.common.http.HttpConnectionUtils;
import com.example.common.http.MatchGql;
import com.example.common.http.mutation.MutationGql;
import com.example.common.http.query.FastQuery;
import com.example.common.http.query.QueryGql;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The API stand-in answers the app's own request code (HttpConnectionUtils / HttpsAsync with the
 * bodies of QueryGql, MutationGql, MatchGql, HttpStr, RequestBuilder, FastQuery) in the shapes the
 * app's beans and callers read, and its error answers reach the callers.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServerTest {

    /**
     * Robolectric's application, passed to every request so HttpConnectionUtils has a Context to
     * work with.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Runs once before any test in the class, so every request finds the server listening;
     * HttpsAsyncTest calls the same method.
     */
    @BeforeClass
    public static void server() {
        ApiServer.startIfNeeded();
    }

    /**
     * Posts the body to the default GraphQL address and returns the parsed "data" object. The raw
     * answer is the assertion message, so when "data" is missing the failure shows the server's
     * "errors" text.
     */
    private JSONObject data(String body) {
        String answer = HttpConnectionUtils.httpUrlConnection_Gql(body, ctx);
        JSONObject data = JSON.parseObject(answer).getJSONObject("data");
        assertNotNull(answer, data);
        return data;
    }

    /**
     * Gives a ten-character yyyy-MM-dd string, which is why match_time is cut to substring(0, 10)
     * before it is compared.
     */
    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    @Test
    public void configVersionAndUpdatePackage() {
        // The info_config answer must carry the SMS-login switch as true and a weixin entry under
        // me_help_note.
        JSONObject config = data(QueryGql.infoConfig()).getJSONObject("info_config");
        assertTrue(config.getBoolean("is_use_sms_login"));
        assertNotNull(config.getJSONObject("me_help_note").getString("weixin"));

        // Asking with version "1" must offer 1.1.0. Asking again with "1.1.0" must give no
        // update_app_version at all, so the app is offered an update only when the version it
        // sends is older.
        CheckVersion newer = JSON.parseObject(data(QueryGql.infoCheckVersion("1")).getString("update_app_version"), CheckVersion.class);
        assertEquals("1.1.0", newer.getVersion_Num());
        // The package URL is fetched as text and must begin with "PK", the ZIP signature that an
        // APK file starts with.
        assertTrue(HttpConnectionUtils.requestGet(ctx, newer.getPackage_Url()).startsWith("PK"));
        assertNull(data(QueryGql.infoCheckVersion("1.1.0")).get("update_app_version"));
    }

    @Test
    public void homeBannersMarqueeAiAndTools() {
        // Each of the four app codes must give at least one banner, and every banner must echo
        // that app code and point under the configured native host.
        for (String app : Arrays.asList("千嗨体育", "千嗨工具", "千嗨热门工具", "千嗨新版首页")) {
            List<BannerInfo> banners = JSON.parseArray(data(QueryGql.getArticle_banner(app, "")).getJSONArray("article_banner").toJSONString(), BannerInfo.class);
            assertFalse(app, banners.isEmpty());
            for (BannerInfo b : banners) {
                assertEquals(app, b.app_code);
                assertTrue(b.article_target_url.startsWith((String) Latte.getConfiguration(ConfigKeys.NATIVE_API_HOST)));
            }
        }
        JSONArray marquee = data(QueryGql.ydnMarqueeList()).getJSONArray("ydn_marquee_list");
        // The marquee needs at least one entry whose content is not empty.
        assertTrue(marquee.size() > 0 && marquee.getJSONObject(0).getString("content").length() > 0);

        // The AI list is nested as sports_game_predict_list → inner_prediction_data → max10, and
        // its first entry must parse into LianHongBean with two current hits and an expert
        // nickname.
        JSONArray max10 = data(MatchGql.getAi()).getJSONObject("sports_game_predict_list").getJSONObject("inner_prediction_data").getJSONArray("max10");
        LianHongBean first = JSON.parseArray(max10.toJSONString(), LianHongBean.class).get(0);
        assertEquals(2, first.getCurrentHit().size());
        assertNotNull(first.getExpert().getNickName());

        // An empty "error" string means success here; each of the four model lists must report a
        // total_count above zero.
        JSONObject counts = data(QueryGql.get_model_index_data()).getJSONObject("get_model_index_data");
        assertEquals("", counts.getString("error"));
        for (String list : Arrays.asList("big_data_list", "game_predict_list", "nnjq_data_list", "hwyc_predict_list")) {
            assertTrue(list, counts.getJSONObject(list).getIntValue("total_count") > 0);
        }
    }

    @Test
    public void expertsHotPredictionsSortLotteryAndSearch() {
        // Only the first hot block is checked, and its experts list must not be empty.
        List<ExpertsHomeHotBean> hot = JSON.parseArray(data(MatchGql.get_experts_home_hot()).getJSONArray("get_experts_home_hot").toJSONString(), ExpertsHomeHotBean.class);
        assertFalse(hot.get(0).experts.isEmpty());

        // Sorting lottery 72 by "人气" must give hot_count in non-increasing order from one entry to
        // the next; at least two entries are needed for the loop to compare anything.
        List<ExpertsHomePredictionBean> byViews = JSON.parseArray(data(MatchGql.get_experts_home_prediction(72, "人气"))
                .getJSONArray("get_experts_home_prediction").toJSONString(), ExpertsHomePredictionBean.class);
        assertTrue(byViews.size() > 1);
        for (int i = 1; i < byViews.size(); i++) {
            assertTrue(byViews.get(i - 1).hot_count >= byViews.get(i).hot_count);
            assertTrue(byViews.get(i).isJinCai());
        }
        // Lottery 45 built through RequestBuilder must give only entries that report isBeidan, the
        // way 72 gave isJinCai entries above.
        List<ExpertsHomePredictionBean> single = JSON.parseArray(data(RequestBuilder.buildPredictionUrl(45, "命中", 0, false, false))
                .getJSONArray("get_experts_home_prediction").toJSONString(), ExpertsHomePredictionBean.class);
        for (ExpertsHomePredictionBean b : single) {
            assertTrue(b.isBeidan());
        }
        // The page-index answer must have is_bzf false.
        assertFalse(data(RequestBuilder.buildPageIndexUrl()).getJSONObject("get_page_index_data").getBooleanValue("is_bzf"));

        // A partial name must match: "老王" finds "球探老王". A name with no match gives an empty
        // experts array rather than an error.
        JSONObject found = data(RequestBuilder.expertSearchUrl("老王")).getJSONObject("qh_experts");
        assertEquals("", found.getString("error"));
        assertEquals("球探老王", found.getJSONArray("experts").getJSONObject(0).getString("nick_name"));
        assertTrue(data(RequestBuilder.expertSearchUrl("没有这个人")).getJSONObject("qh_experts").getJSONArray("experts").isEmpty());
    }

    @Test
    public void matchesLiveStatsAndFollows() {
        assertFalse(data(HttpStr.nm_competition_list()).getJSONArray("nm_competition_list").isEmpty());

        // Every match listed for today must have a match_time that starts with today's date once
        // transformed.
        List<MatchInfoBean> todays = JSON.parseArray(data(HttpStr.nm_match_list(today())).getJSONArray("nm_match_list").toJSONString(), MatchInfoBean.class);
        assertFalse(todays.isEmpty());
        for (MatchInfoBean bean : todays) {
            assertEquals(today(), bean.transform().match_time.substring(0, 10));
        }
        MatchInfoBean running = null;
        // An empty date lists matches across days; a transformed status of 2 to 4 counts as under
        // way, and the last such match is kept for the stats request.
        for (MatchInfoBean bean : JSON.parseArray(data(HttpStr.nm_match_list("")).getJSONArray("nm_match_list").toJSONString(), MatchInfoBean.class)) {
            MatchBeanModel model = bean.transform();
            if (model.status >= 2 && model.status <= 4) running = bean;
        }
        assertNotNull("a match is under way", running);
        // The issue list for today must not be empty.
        assertFalse(data(HttpStr.nm_match_list_issue(today())).getJSONArray("nm_match_list").isEmpty());

        // Live data needs an update_time. In the first entry's score array, element 2 must hold
        // seven values and element 1 must be at least 2.
        JSONObject liveData = data(HttpStr.nm_match_live()).getJSONObject("nm_match_live");
        assertNotNull(liveData.getString("update_time"));
        JSONArray score = liveData.getJSONArray("list").getJSONObject(0).getJSONArray("score");
        assertEquals(7, score.getJSONArray(2).size());
        assertTrue(score.getIntValue(1) >= 2);

        // The detail stats are requested by the running match's leisu_match_id and must have
        // exactly five rows.
        JSONArray stats = data(QueryGql.nm_match_detail_stats(running.leisu_match_id)).getJSONArray("nm_match_detail_stats");
        assertEquals(5, stats.size());

        // The last of today's matches is followed, must then appear in today's attention list, is
        // unfollowed, and must then be gone; the second check holds only because the unfollow runs
        // first.
        int id = todays.get(todays.size() - 1).id;
        assertTrue(data(HttpStr.nm_match_set_attention(true, id)).getJSONObject("nm_match_set_attention").getBooleanValue("Result"));
        assertTrue(followed(id));
        data(HttpStr.nm_match_set_attention(false, id));
        assertFalse(followed(id));
    }

    /**
     * Reads today's attention list from its "Result" array and reports whether a match with this
     * id is in it.
     */
    private boolean followed(int id) {
        JSONArray result = data(HttpStr.nm_match_attention_list(today())).getJSONObject("nm_match_attention_list").getJSONArray("Result");
        for (MatchInfoBean bean : JSON.parseArray(result.toJSONString(), MatchInfoBean.class)) {
            if (bean.id == id) return true;
        }
        return false;
    }

    @Test
    public void lotteryIntelligenceLotsAndTicketSplit() {
        // The argument text picks lottery 72 at issue 0, and the list must contain football
        // matches at index 0.
        JSONArray result = data(QueryGql.getMatchData("lotId:72,issueId:0")).getJSONObject("lottery_get_matchs").getJSONArray("Result");
        List<Match> matches = JSON.parseArray(result.toJSONString(), Match.class);
        assertFalse(Match.getFootBallMatch(matches, 0).isEmpty());
        // BetSps is a JSON string keyed by play type; the test pins the lengths of its 7202 and
        // 7204 arrays. For lottery 45 the text must contain key 4501.
        JSONObject sps = JSON.parseObject(matches.get(0).getBetSps());
        assertEquals(31, sps.getJSONArray("7202").size());
        assertEquals(9, sps.getJSONArray("7204").size());
        assertTrue(data(QueryGql.getMatchData("lotId:45,issueId:0")).getJSONObject("lottery_get_matchs").getJSONArray("Result")
                .getJSONObject(0).getString("BetSps").contains("4501"));

        // The intelligence for the first match must have host history under Sportsdt.
        // AveragePredict is a JSON string, so it is parsed again to reach SixScoreResult.
        JSONObject intel = data(QueryGql.matchIntelligence(72, String.valueOf(matches.get(0).getId()))).getJSONObject("liveScore")
                .getJSONArray("matchs").getJSONObject(0);
        assertTrue(intel.getJSONObject("Sportsdt").getJSONObject("host_teamstats").getJSONArray("Historys").size() > 0);
        assertNotNull(JSON.parseObject(intel.getJSONObject("MatchHistoryStatistics").getJSONObject("Predict").getString("AveragePredict"))
                .getString("SixScoreResult"));

        // The game info for the first match id must name the same host team that the match list
        // gives.
        GameInfoBean info = JSON.parseObject(data(HttpStr.get_soccer_game_info((int) matches.get(0).getId()))
                .getJSONObject("get_soccer_game_info").toJSONString(), GameInfoBean.class);
        assertEquals(matches.get(0).getHostName(), info.host_team.short_name);

        // The first current lot must contain at least one match.
        List<CalculatorBean> lots = JSON.parseArray(data(RequestBuilder.lotsCurrentList()).getJSONArray("get_zq_lots_current_list").toJSONString(), CalculatorBean.class);
        assertTrue(lots.get(0).match_count > 0);

        // Builds a 2串1 plan from the first three matches, each picking item "3" of play type 7206
        // at sp 2.0. Three matches give three pairs of two.
        JSONObject plan = new JSONObject();
        plan.put("passWays", Collections.singletonList("2串1"));
        JSONArray picked = new JSONArray();
        for (Match m : matches.subList(0, 3)) {
            JSONObject item = new JSONObject();
            item.put("item", "3");
            item.put("sp", 2.0);
            JSONObject type = new JSONObject();
            type.put("playTypeId", 7206);
            type.put("betItems", Collections.singletonList(item));
            JSONObject match = new JSONObject();
            match.put("MatchNumber", m.getMatchNumber());
            match.put("IssueName", m.getIssueName());
            match.put("betTypes", Collections.singletonList(type));
            picked.add(match);
        }
        plan.put("matches", picked);
        // Money is 2 × 3 × 150 = 900: 2 per bet, three pairs, 150 times.
        String body = FastQuery.ticketSplitQuery(matches.get(0).getIssueName(), 2 * 3 * 150, 3, 150, 7206, plan.toJSONString());
        // The split goes to NATIVE_API_HOST + "graphql/eshop" through the two-argument overload.
        // ticketSpiltNative comes back as a JSON string, so it is parsed a second time.
        String answer = HttpConnectionUtils.httpUrlConnection_Gql(Latte.getConfiguration(ConfigKeys.NATIVE_API_HOST) + "graphql/eshop", body, ctx);
        JSONObject split = JSON.parseObject(JSON.parseObject(answer).getJSONObject("data").getString("ticketSpiltNative"));
        assertEquals("success", split.getString("result"));
        List<TicketNativeBean> tickets = JSON.parseArray(split.getJSONArray("tickets").toJSONString(), TicketNativeBean.class);
        assertEquals(6, tickets.size()); // 3 pairs, 150 times cut into 99 + 51
        // The first ticket carries 99 times, so 99 × 2 = 198. Its prize is 2.0 × 2.0 × 198 =
        // 792.00.
        assertEquals(Integer.valueOf(99 * 2), tickets.get(0).betMoney);
        assertEquals("792.00", tickets.get(0).maxPrize);
    }

    @Test
    public void accountRegisterEditLogoutLoginResetCancel() {
        // A random eight-digit tail after "139" gives an eleven-digit number, for example
        // 0.12345678 × 1e8 → "13912345678", so each run registers a fresh phone.
        String phone = "139" + String.format("%08d", (int) (Math.random() * 1e8));
        assertEquals("", data(MatchGql.getMobileCode("tk1", "rs1", phone, "", 5)).getJSONObject("getMobileCode").getString("Error"));
        // The code is read back from ApiServer, because the SMS is only recorded there.
        String code = ApiServer.lastSmsCode(phone);
        JSONObject reg = data(MutationGql.mobileRegist(phone, code, "abc12345", "abc12345")).getJSONObject("mobileRegist");
        assertEquals("", reg.getString("Error"));
        assertEquals(phone, JSON.parseObject(reg.getString("Result")).getString("Name"));
        // Once registered, a new code request for the same phone must fail with "该手机号已注册".
        assertEquals("该手机号已注册", data(MatchGql.getMobileCode("tk1", "rs1", phone, "", 5)).getJSONObject("getMobileCode").getString("Error"));

        String nick = "球迷" + phone.substring(7);
        assertEquals("", data(MutationGql.edit_user_nick_name(phone, nick)).getJSONObject("edit_user_nick_name").getString("Error"));
        assertEquals("", data(MutationGql.editImgFace("iVBORw0KGgo=")).getJSONObject("editImgFace").getString("Error"));
        // One getAccountMsg answer holds both GetLoginedUserInfo and get_logined_virtual_account.
        // The nickname edit must show in both, and the face upload must leave a face code.
        JSONObject me = data(QueryGql.getAccountMsg());
        UserBean user = JSON.parseObject(me.getJSONObject("GetLoginedUserInfo").getString("Result"), UserBean.class);
        assertEquals(nick, user.getNickName());
        assertFalse(user.getFaceImageCode().isEmpty());
        assertEquals(nick, JSON.parseObject(me.getJSONObject("get_logined_virtual_account").getString("Result")).getString("nick_name"));
        assertEquals("", data(MutationGql.user_suggest_info("比分页希望增加角球提醒功能谢谢", Collections.emptyList()))
                .getJSONObject("user_suggest_info").getString("Error"));

        // The AppToken from a password login is kept so it can sign the session back in after the
        // logout.
        String token = data(MatchGql.ydn_login(phone, "abc12345")).getJSONObject("ydn_login").getString("AppToken");
        data(MatchGql.ydn_logout());
        // After logout the user query must answer "请先登录", and after ydn_long_login with the saved
        // token it must answer with no error.
        assertEquals("请先登录", data(QueryGql.GetLoginedUserInfo()).getJSONObject("GetLoginedUserInfo").getString("Error"));
        assertEquals("", data(MatchGql.ydn_long_login(token, "device", "1")).getJSONObject("ydn_auto_login").getString("Error"));
        assertEquals("", data(QueryGql.GetLoginedUserInfo()).getJSONObject("GetLoginedUserInfo").getString("Error"));

        data(MatchGql.ydn_logout());
        // Purpose 14 requests a login code rather than a registration one (5 above), and the
        // newest code for the phone is the one used.
        data(MatchGql.getMobileCode("tk2", "rs2", phone, "", 14));
        JSONObject sms = data(MatchGql.ydn_sms_login("tk2", "rs2", phone, ApiServer.lastSmsCode(phone), "")).getJSONObject("ydn_sms_login");
        assertEquals("", sms.getString("Error"));

        // The reset code is read the same way. After the reset the old password must give "密码错误"
        // and the new one must work.
        assertEquals("", data(MutationGql.resetPasswordSendMobileCode("t", "r", phone)).getJSONObject("resetPasswordSendMobileCode").getString("Error"));
        assertEquals("", data(MutationGql.resetPasswordCheck("", "", ApiServer.lastSmsCode(phone), "new12345"))
                .getJSONObject("resetPasswordCheck").getString("Error"));
        assertEquals("密码错误", data(MatchGql.ydn_login(phone, "abc12345")).getJSONObject("ydn_login").getString("Error"));
        assertEquals("", data(MatchGql.ydn_login(phone, "new12345")).getJSONObject("ydn_login").getString("Error"));
        // One-tap login with made-up tokens must come back with some error.
        assertFalse(data(MatchGql.ydn_um_one_login("t", "o")).getJSONObject("ydn_umeng_login").getString("Error").isEmpty());

        // The logout mutation, given the password, posts to info_update_user. After it, login must
        // answer "账号不存在", so the account is removed, not only signed out.
        assertEquals("", data(MutationGql.logout("new12345")).getJSONObject("info_update_user").getString("error"));
        assertEquals("账号不存在", data(MatchGql.ydn_login(phone, "new12345")).getJSONObject("ydn_login").getString("Error"));
    }

    @Test
    public void badLoginWrongCodeAndUnknownFieldReachTheCallers() {
        // A known number with a wrong password must hand "密码错误" to the LoginUtils listener.
        assertEquals("密码错误", viaLoginUtils(l -> new LoginUtils(ctx).ydn_login("13800138000", "wrong-password", l)));

        String phone = "137" + String.format("%08d", (int) (Math.random() * 1e8));
        // A successful code request hands an empty string to the listener.
        assertEquals("", viaLoginUtils(l -> new LoginUtils(ctx).ydn_login_check_code("tk", "rs", phone, "", 14, l)));
        String code = ApiServer.lastSmsCode(phone);
        // Keeps the first five characters and moves the sixth digit up by one, wrapping 9 to 0:
        // "123459" becomes "123450". This relies on the code having a digit at index 5.
        String wrong = code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
        assertEquals("验证码错误", viaLoginUtils(l -> new LoginUtils(ctx).ydn_sms_login("tk", "rs", phone, wrong, "", l)));

        // Sent raw because data() would fail on a null "data". The answer must carry an "errors"
        // entry whose message names the unknown field.
        JSONObject unknown = JSON.parseObject(HttpConnectionUtils.httpUrlConnection_Gql("{\"query\":\"{ no_such_field }\"}", ctx));
        assertNull(unknown.getJSONObject("data"));
        assertTrue(unknown.getJSONArray("errors").getJSONObject(0).getString("message").contains("no_such_field"));
    }

    /**
     * Wraps one LoginUtils call so viaLoginUtils can hand it the listener to report to.
     */
    interface Call {
        void run(com.example.common.interf.OnGetDataListener listener);
    }

    /** Runs a LoginUtils request and returns what it hands its listener (the message it would toast). */
    private static String viaLoginUtils(Call call) {
        // Polls up to 500 rounds. Each round runs the main looper's pending tasks, so callbacks
        // posted there can fire, then sleeps 20 ms, about ten seconds plus the idle time. If
        // nothing arrives, String.valueOf gives the text "null".
        AtomicReference<Object> got = new AtomicReference<>();
        call.run(got::set);
        for (int i = 0; i < 500 && got.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return String.valueOf(got.get());
    }
}
