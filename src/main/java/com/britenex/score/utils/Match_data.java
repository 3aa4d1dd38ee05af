/*
 * Fetches a match-analysis JSON response for one match, caches it per match id in a process-wide
 * map, and renders the head-to-head record, recent form, last-match lines and a forecast as HTML
 * into caller-supplied TextViews. A getMatchData3 call either renders straight from the cache
 * through getMatchData2, or stores the views and callback on the instance and posts a query whose
 * reply handler caches, parses and renders. setMatchData turns the raw JSON into six string
 * fields, branching on lotId 73 versus all other ids because the two payloads use different keys
 * and score layouts. setMatchDataNew then copies those fields into the views and shows 暂无数据 for
 * empty ones, while hasData and noData are toggled so only one of them is visible. Views and
 * results live in instance fields, so a second request on the same instance replaces the targets
 * of any reply still pending.
 */
package com.britenex.score.utils;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.britenex.score.bean.Match_ItemData;
import com.example.common.LogUtils;
import com.example.common.http.HttpsAsync;
import com.example.common.http.query.QueryGql;
import com.example.common.interf.OnRequestResultListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Match_data {

    /**
     * Raw response bodies keyed by match id; static, so every instance shares it and entries stay
     * for the life of the process. Only responses whose matchs array is non-empty are stored, so
     * an empty reply is fetched again on the next call.
     */
    private static Map<String, String> matchData = new HashMap<String, String>();
    /**
     * Maps match id to the YiqiuMatchId string of the first match, written by setMatchData
     * whenever a body is parsed, for readers outside this class.
     */
    public static Map<String, String> matchDataGameId = new HashMap<String, String>();

    private Context context;

    public Match_data(Context context) {
        this.context = context;
    }

    /**
     * HTML fragments built by setMatchData and read by setMatchDataNew, so setMatchData must run
     * first; all six are reset to empty at the start of each parse.
     */
    private String forecastStr = "", against = "", predict = "", hostHistory = "", guestHistory = "", rencentHistory = "";
    private CallbackData callback;
    /**
     * hasData is the filled panel and noData the placeholder; every step that touches them makes
     * one visible and hides the other.
     */
    private View hasData, noData;

    /**
     * Target views captured on each request and read later by setMatchDataNew, including from the
     * network reply; textPredict is null until an overload that takes a predict view sets it.
     */
    private TextView TextAgainst, TextRecent, TextOdds, textHost, textGuest, textPredict;


    /**
     * Entry point when a predict view is shown: a cache hit renders synchronously via
     * getMatchData2, a miss posts a network query. hasData and noData are stored here because the
     * fetching path does not receive them, yet the reply handler toggles them.
     */
    public void getMatchData3(CallbackData callback, int lotId, String matchId, TextView TextPredict, TextView TextAgainst, TextView TextRecent, TextView TextOdds, TextView textHost, TextView textGuest, View hasData, View noData) {
        this.hasData = hasData;
        this.noData = noData;
        if (!TextUtils.isEmpty(matchData.get(matchId))) {
            getMatchData2(callback, matchId, lotId, TextPredict, TextAgainst, TextRecent, TextOdds, textHost, textGuest, hasData, noData);
        } else {
            getMatchData_Atlantis(callback, lotId, matchId, TextPredict, TextAgainst, TextRecent, TextOdds, textHost, textGuest);
        }
    }

    /**
     * Same as the overload above but without a predict view, so the five-field renderer is used on
     * a cache hit and textPredict is not set.
     */
    public void getMatchData3(CallbackData callback, int lotId, String matchId, TextView TextAgainst, TextView TextRecent, TextView TextOdds, TextView textHost, TextView textGuest, View hasData, View noData) {
        this.hasData = hasData;
        this.noData = noData;
        if (!TextUtils.isEmpty(matchData.get(matchId))) {
            getMatchData2(callback, matchId, lotId, TextAgainst, TextRecent, TextOdds, textHost, textGuest, hasData, noData);
        } else {
            getMatchData_Atlantis(callback, lotId, matchId, TextAgainst, TextRecent, TextOdds, textHost, textGuest);
        }
    }

    /**
     * Captures the callback and views before posting, since the response handler reads them from
     * the fields rather than from parameters. Unlike getMatchData2, it does not blank the views or
     * show the loading text first.
     */
    private void getMatchData_Atlantis(CallbackData callback, int lotId, String matchId, TextView TextPredict, TextView TextAgainst, TextView TextRecent, TextView TextOdds, TextView textHost, TextView textGuest) {
        this.callback = callback;
        this.textPredict = TextPredict;
        this.TextAgainst = TextAgainst;
        this.TextRecent = TextRecent;
        this.TextOdds = TextOdds;
        this.textHost = textHost;
        this.textGuest = textGuest;
        getMatchData(context, matchId, lotId);
    }

    /**
     * Predict-less twin of the method above; it leaves textPredict as it was.
     */
    private void getMatchData_Atlantis(CallbackData callback, int lotId, String matchId, TextView TextAgainst, TextView TextRecent, TextView TextOdds, TextView textHost, TextView textGuest) {
        this.callback = callback;
        this.TextAgainst = TextAgainst;
        this.TextRecent = TextRecent;
        this.TextOdds = TextOdds;
        this.textHost = textHost;
        this.textGuest = textGuest;
        getMatchData(context, matchId, lotId);
    }

    /**
     * Renders from the cache only: it blanks every view and shows the loading placeholder, and if
     * no cached body exists for matchId it leaves noData visible without starting a fetch.
     * TextPredict may be null; the other views must not be.
     */
    public void getMatchData2(CallbackData callback, String matchId, int lotId, TextView TextPredict, TextView TextAgainst, TextView TextRecent, TextView TextOdds, TextView textHost, TextView textGuest, View hasData, View noData) {
        this.callback = callback;
        this.textPredict = TextPredict;
        this.TextAgainst = TextAgainst;
        this.TextRecent = TextRecent;
        this.TextOdds = TextOdds;
        this.textHost = textHost;
        this.textGuest = textGuest;
        this.hasData = hasData;
        this.noData = noData;
        //加载进度提示
        if (TextPredict != null) {
            TextPredict.setText("");
        }
        this.TextAgainst.setText("");
        this.TextRecent.setText("");
        // TextOdds holds the loading message until setMatchDataNew overwrites it.
        this.TextOdds.setText("正在加载...");
        this.textHost.setText("");
        this.textGuest.setText("");
        this.hasData.setVisibility(View.INVISIBLE);
        this.noData.setVisibility(View.VISIBLE);


        // Checked again because this method is public and may be called without the cache check
        // done in getMatchData3.
        if (!TextUtils.isEmpty(matchData.get(matchId))) {
            setMatchData(lotId, matchId, matchData.get(matchId));
            // The callback receives null, and is invoked before the views are filled.
            this.callback.setData(null);
            hasData.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
            // Uses the six-field renderer whatever lotId is, whereas the network reply chooses it
            // by lotId 72.
            setMatchDataNew(forecastStr, predict, against, rencentHistory, hostHistory, guestHistory);
        } else {
            hasData.setVisibility(View.INVISIBLE);
            noData.setVisibility(View.VISIBLE);
        }


    }



    /**
     * Predict-less form of getMatchData2 with the same cache-only rule; it renders through the
     * five-field setMatchDataNew.
     */
    public void getMatchData2(CallbackData callback, String matchId, int lotId, TextView TextAgainst, TextView TextRecent, TextView TextOdds, TextView textHost, TextView textGuest, View hasData, View noData) {
        this.callback = callback;
        this.TextAgainst = TextAgainst;
        this.TextRecent = TextRecent;
        this.TextOdds = TextOdds;
        this.textHost = textHost;
        this.textGuest = textGuest;
        this.hasData = hasData;
        this.noData = noData;
        //加载进度提示
        this.TextAgainst.setText("");
        this.TextRecent.setText("");
        this.TextOdds.setText("正在加载...");
        this.textHost.setText("");
        this.textGuest.setText("");
        this.hasData.setVisibility(View.INVISIBLE);
        this.noData.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(matchData.get(matchId))) {
            setMatchData(lotId, matchId, matchData.get(matchId));
            this.callback.setData(null);
            hasData.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
            setMatchDataNew(forecastStr, against, rencentHistory, hostHistory, guestHistory);
        } else {
            hasData.setVisibility(View.INVISIBLE);
            noData.setVisibility(View.VISIBLE);
        }
    }

    //处理对阵历史的数组
    private String dealMeetingtHistoryArray(JSONArray array, int HostId, int GuestId, String hostName) {

        // Tallies the host's wins, draws and losses over at most the first ten Meeting entries,
        // counting only entries whose Id[2] and Id[3] are exactly these two teams in either order.
        // Score[0] belongs to the side at Id[2], so results are flipped when the guest is at
        // Id[2].
        int win = 0;
        int ping = 0;
        int loss = 0;
        String historyString = "";


        try {
            for (int i = 0; i < array.length(); i++) {
                // Caps the scan at ten entries; later ones are ignored even if they match.
                if (i == 10) {
                    break;
                }
                JSONArray Id = array.getJSONObject(i).getJSONArray("Id");
                JSONArray Score = array.getJSONObject(i).getJSONArray("Score");

                // An entry counts when the two teams are the elements at Id[2] and Id[3].
                if ((Id.optInt(2) == HostId && Id.optInt(3) == GuestId) || (Id.optInt(2) == GuestId && Id.optInt(3) == HostId)) {
                    if (Id.getInt(2) == HostId) {
                        if (Score.getInt(0) > Score.getInt(1)) {
                            win += 1;

                        } else if (Score.getInt(0) < Score.getInt(1)) {
                            loss += 1;

                        } else {
                            ping += 1;
                        }

                    } else {
                        if (Score.getInt(0) > Score.getInt(1)) {
                            loss += 1;
                        } else if (Score.getInt(0) < Score.getInt(1)) {
                            win += 1;
                        } else {
                            ping += 1;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A malformed entry ends the scan but keeps the counts gathered so far, so the summary
            // may cover fewer matches.
            e.printStackTrace();
        }

        // Zero counts are omitted, so the fragment can be empty. Example: 2-1 with the host at
        // Id[2], 0-0, and 1-3 with the guest at Id[2] give win 2, ping 1, loss 0, producing 近3场交战
        // <host> 2胜1平.
        String winPing = "";
        if (win > 0) {
            winPing = win + "胜";
        }

        if (ping > 0) {
            winPing += ping + "平";
        }


        if (loss > 0) {
            winPing += loss + "负";
        }

        // sum counts only matching entries, so it may be below ten, or zero when nothing matched.
        int sum = win + ping + loss;
        historyString = "近" + sum + "场交战 " + hostName + " <font color='#d3b96d'>" + winPing + "</font>";

        return historyString;
    }

    //处理对阵历史的数组
    private String dealHistoricalConfrontation(JSONArray array, int HostId, int GuestId, String hostName) {

        // Head-to-head tally with scores taken from AScore[0] and BScore[0] and no draw count. A
        // tie is credited to the team at Id[3]: a loss for the host when it sits at Id[2], a win
        // when it sits at Id[3].
        int win = 0;
        int loss = 0;
        String historyString = "";


        try {
            for (int i = 0; i < array.length(); i++) {
                if (i == 10) {
                    break;
                }
                JSONArray Id = array.getJSONObject(i).getJSONArray("Id");
                JSONArray AScore = array.getJSONObject(i).getJSONArray("AScore");
                JSONArray BScore = array.getJSONObject(i).getJSONArray("BScore");

                if ((Id.optInt(2) == HostId && Id.optInt(3) == GuestId) || (Id.optInt(2) == GuestId && Id.optInt(3) == HostId)) {
                    if (Id.getInt(2) == HostId) {
                        if (AScore.getInt(0) > BScore.getInt(0)) {
                            win += 1;
                        } else {
                            loss += 1;
                        }
                    } else {
                        // Here the host is at Id[3], so AScore is the guest's score; <= makes a
                        // tie a host win.
                        if (AScore.getInt(0) <= BScore.getInt(0)) {
                            win += 1;
                        } else {
                            loss += 1;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        String winPing = "";
        if (win > 0) {
            winPing = win + "胜";
        }
        if (loss > 0) {
            winPing += loss + "负";
        }

        // Example: the host at Id[2] winning 110-100 plus the host at Id[3] in a 95-95 entry gives
        // win 2, loss 0, shown as 近2场交战 <host> 2胜.
        int sum = win + loss;
        historyString = "近" + sum + "场交战 " + hostName + " <font color='#d3b96d'>" + winPing + "</font>";

        return historyString;


    }

    //处理主客两队近期战绩
    private String dealHosttHistoryArray(JSONArray array, int HostId, String hostName) {

        // Recent form of one team: among at most the first ten entries, any entry where the team
        // is at Id[2] or Id[3] counts, whoever the opponent is. The Score orientation is the same
        // as in the head-to-head tally, but no match count is shown.
        int win = 0;
        int ping = 0;
        int loss = 0;
        String historyString = "";


        try {
            for (int i = 0; i < array.length(); i++) {
                if (i == 10) {
                    break;
                }
                JSONArray Id = array.getJSONObject(i).getJSONArray("Id");
                JSONArray Score = array.getJSONObject(i).getJSONArray("Score");

                if (Id.optInt(2) == HostId || Id.optInt(3) == HostId) {
                    if (Id.getInt(2) == HostId) {
                        if (Score.getInt(0) > Score.getInt(1)) {
                            win += 1;

                        } else if (Score.getInt(0) < Score.getInt(1)) {
                            loss += 1;

                        } else {
                            ping += 1;
                        }

                    } else {
                        if (Score.getInt(0) > Score.getInt(1)) {
                            loss += 1;
                        } else if (Score.getInt(0) < Score.getInt(1)) {
                            win += 1;
                        } else {
                            ping += 1;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String winPing = "";
        if (win > 0) {
            winPing = win + "胜";
        }

        if (ping > 0) {
            winPing += ping + "平";
        }


        if (loss > 0) {
            winPing += loss + "负";
        }

        // Only the team name and the tally, e.g. 3胜1平1负, are returned.
        historyString = hostName + "  <font color='#d3b96d'>  " + winPing + "</font>";

        return historyString;
    }


    //处理主客两队近期战绩
    private String dealHostGuestHistory(JSONArray array, int HostId, String hostName) {
        // AScore/BScore form of the recent-form tally with no draws; as in
        // dealHistoricalConfrontation, a tie goes to the team at Id[3]. Example: the team at Id[2]
        // in a 98-98 entry adds a loss, and the team at Id[3] in a 98-98 entry adds a win.
        int win = 0;
        int loss = 0;
        String historyString = "";


        try {
            for (int i = 0; i < array.length(); i++) {
                if (i == 10) {
                    break;
                }
                JSONArray Id = array.getJSONObject(i).getJSONArray("Id");
                JSONArray AScore = array.getJSONObject(i).getJSONArray("AScore");
                JSONArray BScore = array.getJSONObject(i).getJSONArray("BScore");

                if (Id.optInt(2) == HostId || Id.optInt(3) == HostId) {
                    if (Id.getInt(2) == HostId) {
                        if (AScore.getInt(0) <= BScore.getInt(0)) {
                            loss++;
                        } else {
                            win++;
                        }
                    } else {
                        if (AScore.getInt(0) > BScore.getInt(0)) {
                            loss++;
                        } else {
                            win++;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String winLoss = "";
        if (win > 0) {
            winLoss = win + "胜";
        }
        if (loss > 0) {
            winLoss += loss + "负";
        }

        historyString = hostName + "  <font color='#d3b96d'>  " + winLoss + "</font>";

        return historyString;
    }

    //主客上一场比赛
    private String lastHostGuestMatchLq(JSONObject dic, int hostId, JSONObject name, String teamName) {
        // Formats one history entry: the team ids at Id[2] and Id[3] are looked up as string keys
        // in name, and Date is epoch milliseconds shown as MM-dd in the default time zone. The
        // line lists the Id[3] team with BScore first, then AScore and the Id[2] team, followed by
        // the result for hostId.
        String team = "";
        try {

            int numberHost = dic.getJSONArray("Id").getInt(2);
            int numberGuest = dic.getJSONArray("Id").getInt(3);
            String nameHost = name.getString("" + numberHost);
            String nameGuest = name.getString("" + numberGuest);


            int hostScore = dic.getJSONArray("AScore").getInt(0);
            int guestScore = dic.getJSONArray("BScore").getInt(0);

            long dateTime = dic.getLong("Date");
            Date date = new Date(dateTime);
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.CHINA);
            String dateString = sdf.format(date);

            // Ties count as a win only when hostId is at Id[3]. Example: Id[2]=5, Id[3]=8, AScore
            // 102, BScore 98 and hostId 5 give 98 : 102 with 胜.
            String wIn = (numberHost == hostId) ? (hostScore > guestScore ? "胜" : "负") : (hostScore <= guestScore ? "胜" : "负");
            team = dateString + " " + nameGuest + "  <font color='#d3b96d'>" + guestScore + " : " + hostScore + "</font>  " + nameHost + "  <font color='#d3b96d'>" + wIn + "</font>";


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any missing key or name leaves team empty, which the renderer shows as 暂无数据.
        return team;
    }

    //主客上一场比赛
    private String lastHostGuestMatch(JSONObject dic, int hostId) {
        // Reads only the first entry of the team's Historys array and resolves both ids through
        // Team[id].ShortName. Score[0] is the Id[2] side's goals and is printed first, next to
        // that team; a draw keeps the default 平.
        String team = "";
        try {
            JSONArray historys = dic.getJSONArray("Historys");
            JSONObject historysDic = historys.getJSONObject(0);

            JSONArray onHost_Score = historysDic.getJSONArray("Score");
            int numberHost = historysDic.getJSONArray("Id").getInt(2);
            int numberGuest = historysDic.getJSONArray("Id").getInt(3);
            String nameHost = dic.getJSONObject("Team").getJSONObject("" + numberHost).getString("ShortName");
            String nameGuest = dic.getJSONObject("Team").getJSONObject("" + numberGuest).getString("ShortName");


            long dateTime = historysDic.getLong("Date");
            Date date = new Date(dateTime);
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.CHINA);
            String dateString = sdf.format(date);

            String wIn = "平";
            if (numberHost == hostId) {
                if (onHost_Score.getInt(0) > onHost_Score.getInt(1)) {
                    wIn = "胜";
                } else if (onHost_Score.getInt(0) < onHost_Score.getInt(1)) {
                    wIn = "负";
                }
            } else {
                if (onHost_Score.getInt(0) > onHost_Score.getInt(1)) {
                    wIn = "负";
                } else if (onHost_Score.getInt(0) < onHost_Score.getInt(1)) {
                    wIn = "胜";
                }
            }

            // Example: with Id[2] equal to hostId and Score [2,1], the line reads <date> <Id[2]
            // name> 2 : 1 <Id[3] name> 胜.
            team = dateString + " " + nameHost + "  <font color='#d3b96d'>" + onHost_Score.get(0) + " : " + onHost_Score.get(1) + "</font>  " + nameGuest + "  <font color='#d3b96d'>" + wIn + "</font>";

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns empty on any failure, including an empty Historys array.
        return team;
    }


    /**
     * Parses a raw body into the six fields, starting from data.liveScore.matchs[0]. YiqiuMatchId
     * is recorded as soon as Sportsdt is found, so it survives failures in the analysis keys. Any
     * exception stops parsing and leaves the remaining fields empty.
     */
    private void setMatchData(int lotId, String matchId, String match) {
        // Cleared first so values from a previous match never carry over when a key is missing.
        forecastStr = "";
        against = "";
        predict = "";
        hostHistory = "";
        guestHistory = "";
        rencentHistory = "";

        try {

            JSONObject dic = new JSONObject(match);
            dic = dic.getJSONObject("data").getJSONObject("liveScore");
            JSONArray Data = dic.getJSONArray("matchs");
            JSONObject data = Data.getJSONObject(0);
            dic = data.getJSONObject("Sportsdt");
            matchDataGameId.put(matchId, Data.getJSONObject(0).getString("YiqiuMatchId"));
            //数据分析之主客队
            String hostname = Data.getJSONObject(0).getString("HostName");
            String guestname = Data.getJSONObject(0).getString("GuestName");

            // gameanalyse supplies Meeting in both branches, and TeamHistory and Team in the lotId
            // 73 branch.
            dic = dic.getJSONObject("gameanalyse");
            // lotId 73 payloads carry team ids under gameinfo, histories under TeamHistory, and
            // scores as AScore/BScore with no draws. All other lotIds use the Sportsdt ids, the
            // team stats Historys and a two-element Score.
            if (lotId == 73) {
                int hostid = data.getJSONObject("Sportsdt").getJSONObject("gameinfo").getJSONObject("HomeTeam").getInt("Id");
                int guestid = data.getJSONObject("Sportsdt").getJSONObject("gameinfo").getJSONObject("AwayTeam").getInt("Id");

                JSONArray host_history = dic.getJSONObject("TeamHistory").getJSONArray("Home");
                JSONArray guest_history = dic.getJSONObject("TeamHistory").getJSONArray("Away");

                //对阵历史
                JSONArray meeting;

                // Without Meeting, against stays empty and shows 暂无数据.
                if (dic.has("Meeting")) {
                    meeting = dic.getJSONArray("Meeting"); //一些场次没有交战历史
                    this.against = dealHistoricalConfrontation(meeting, hostid, guestid, hostname);  //对阵历史
                }


                JSONObject name = dic.getJSONObject("Team"); //用来取队名

                // This branch has no forecast, so the view that shows it falls back to 暂无数据.
                forecastStr = "";

                // Guest form is listed before host form here, the reverse of the other branch.
                rencentHistory = dealHostGuestHistory(guest_history, guestid, guestname) + " "+ dealHostGuestHistory(host_history, hostid, hostname)+ "  ";

                // getJSONObject(0) throws on an empty history, which aborts the parse and leaves
                // this and any later field empty.
                this.hostHistory = lastHostGuestMatchLq(host_history.getJSONObject(0), hostid, name, hostname);
                this.guestHistory = lastHostGuestMatchLq(guest_history.getJSONObject(0), guestid, name, guestname);


            }
            else {
                int hostid = data.getJSONObject("Sportsdt").getInt("SportsdtHostTeamId");
                int guestid = data.getJSONObject("Sportsdt").getInt("SportsdtGuestTeamId");

                JSONObject host_data = data.getJSONObject("Sportsdt").getJSONObject("host_teamstats");
                JSONArray host_history = host_data.getJSONArray("Historys");
                JSONObject guest_data = data.getJSONObject("Sportsdt").getJSONObject("guest_teamstats");
                JSONArray guest_history = guest_data.getJSONArray("Historys");

                //对阵历史
                JSONArray meeting;

                if (dic.has("Meeting")) {
                    meeting = dic.getJSONArray("Meeting"); //一些场次没有交战历史
                    this.against = dealMeetingtHistoryArray(meeting, hostid, guestid, hostname);  //对阵历史
                }


                // AveragePredict is itself a JSON string, so it is parsed a second time to reach
                // SixScoreResult.
                String json = Data.getJSONObject(0).getJSONObject("MatchHistoryStatistics").getJSONObject("Predict").getString("AveragePredict");
                JSONObject predict_ = new JSONObject(json);

                // predict holds the YiqiuMatchId, which setMatchDataNew turns into an expert
                // count, so it must be a decimal int.
                this.predict = Data.getJSONObject(0).getString("YiqiuMatchId");
                this.forecastStr = predict_.getString("SixScoreResult");
                this.rencentHistory = dealHosttHistoryArray(host_history, hostid, hostname) + "  " + dealHosttHistoryArray(guest_history, guestid, guestname);
                this.hostHistory = lastHostGuestMatch(host_data, hostid);
                this.guestHistory = lastHostGuestMatch(guest_data, guestid);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Posts the intelligence query for lotId and matchId and handles the reply in the listener.
     * The success flag is not consulted: an empty body, a body without data.liveScore.matchs, and
     * an empty matchs array all show noData.
     */
    private void getMatchData(Context mContext, String matchId, int lotId) {

        new HttpsAsync(mContext, QueryGql.matchIntelligence(lotId, matchId)).post(new OnRequestResultListener() {
            @Override
            public boolean resultData(boolean success, String data) {


                LogUtils.d("AAA", "getMatchData：" + matchId + "json:" + data);
                if (!"".equals(data)) {
                    try {
                        JSONObject dataFirst = new JSONObject(data);
                        dataFirst = dataFirst.getJSONObject("data").getJSONObject("liveScore");
                        JSONArray matchs = dataFirst.getJSONArray("matchs");
                        if (matchs.length() > 0) {
                            // Cached before parsing, so a body that passes this check is reused
                            // later even if setMatchData cannot read its analysis keys.
                            matchData.put(matchId, data);
                            setMatchData(lotId, matchId, data);
                            callback.setData(null);
                            hasData.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                            // Only lotId 72 gets the six-field renderer with the expert count;
                            // other ids skip the predict view.
                            if (lotId == 72) {
                                setMatchDataNew(forecastStr, predict, against, rencentHistory, hostHistory, guestHistory);
                            } else {
                                setMatchDataNew(forecastStr, against, rencentHistory, hostHistory, guestHistory);
                            }


                        } else {
                            hasData.setVisibility(View.INVISIBLE);
                            noData.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hasData.setVisibility(View.INVISIBLE);
                        noData.setVisibility(View.VISIBLE);
                    }


                } else {
                    hasData.setVisibility(View.INVISIBLE);
                    noData.setVisibility(View.VISIBLE);
                }

                return false;
            }
        });
    }

    /**
     * Six-field renderer. The expert count comes from strPredict, which must parse as an int: sum
     * is its last decimal digit plus 3, so 123457 gives 10个专家预测方案. Values land in views by
     * position: the forecast in TextAgainst, the head-to-head in TextRecent and recent form in
     * TextOdds.
     */
    private void setMatchDataNew(String strOdds, String strPredict, String strAgainst, String strRecent, String strHost, String strGuest) {

        // An empty forecast is left empty, so TextAgainst falls back to 暂无数据.
        strOdds = TextUtils.isEmpty(strOdds) ? strOdds : "<font color='#d3b96d'>" + strOdds + "</font>   可能性比较大";
        if (!TextUtils.isEmpty(strPredict)) {
            int predict = Integer.parseInt(strPredict);
            int sum = predict % 10 + 3;
            String predictNum = "<font color='#df4f69'>" + sum + "个专家预测方案</font>" + "<font color='#526efa'>  点击查看</font>";
            // textPredict is optional; without it, the count is computed and discarded.
            if (this.textPredict != null) {
                this.textPredict.setText(Html.fromHtml(predictNum));
            }
        } else {
            if (this.textPredict != null) {
                this.textPredict.setText("暂无预测");
            }
        }

        this.TextAgainst.setText(TextUtils.isEmpty(strOdds) ? "暂无数据" : Html.fromHtml(strOdds));
        this.TextRecent.setText(TextUtils.isEmpty(strAgainst) ? "暂无数据" : Html.fromHtml(strAgainst));
        this.TextOdds.setText(TextUtils.isEmpty(strRecent) ? "暂无数据" : Html.fromHtml(strRecent));
        this.textHost.setText(TextUtils.isEmpty(strHost) ? "暂无数据" : Html.fromHtml(strHost));
        this.textGuest.setText(TextUtils.isEmpty(strGuest) ? "暂无数据" : Html.fromHtml(strGuest));

        this.hasData.setVisibility(View.VISIBLE);
        this.noData.setVisibility(View.GONE);
    }

    /**
     * Same as above but without the predict view, so textPredict keeps whatever text it had.
     */
    private void setMatchDataNew(String strOdds, String strAgainst, String strRecent, String strHost, String strGuest) {

        strOdds = TextUtils.isEmpty(strOdds) ? strOdds : "<font color='#d3b96d'>" + strOdds + "</font>   可能性比较大";
        this.TextAgainst.setText(TextUtils.isEmpty(strOdds) ? "暂无数据" : Html.fromHtml(strOdds));
        this.TextRecent.setText(TextUtils.isEmpty(strAgainst) ? "暂无数据" : Html.fromHtml(strAgainst));
        this.TextOdds.setText(TextUtils.isEmpty(strRecent) ? "暂无数据" : Html.fromHtml(strRecent));
        this.textHost.setText(TextUtils.isEmpty(strHost) ? "暂无数据" : Html.fromHtml(strHost));
        this.textGuest.setText(TextUtils.isEmpty(strGuest) ? "暂无数据" : Html.fromHtml(strGuest));

        this.hasData.setVisibility(View.VISIBLE);
        this.noData.setVisibility(View.GONE);
    }

    /**
     * Notified after a successful parse and before the views are filled; this class always passes
     * null.
     */
    public interface CallbackData {
        void setData(Match_ItemData data);
    }

}
