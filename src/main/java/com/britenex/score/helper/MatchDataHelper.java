/*
 * Holds a process-wide store of match data that the request methods fill from the server and that
 * live updates change in place. requestMatchList, requestIssueMatchList, requestFollowMatchList
 * and addTotalMatch all merge server records into mTotalMatchMap, which keeps one MatchBeanModel
 * per match id, so the per-date lists, follow lists and callers' lists share the same objects.
 * handlerLiveJson, fed by requestLiveData, rewrites status, score, card and stats fields on those
 * shared objects, collects incidents and raises alert events. It also keeps MatchInfoModel timing
 * rows for some statuses, which preLoad restores from the database. Request results are cached for
 * sixty seconds per request key, and concurrent callers for the same key are queued and answered
 * together.
 */
package com.britenex.score.helper;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.britenex.score.HttpStr;
import com.britenex.score.bean.AnalysisBean;
import com.britenex.score.bean.IncidentBean;
import com.britenex.score.bean.MatchBeanModel;
import com.britenex.score.bean.MatchInfoBean;
import com.britenex.score.bean.SelectionTabBean;
import com.britenex.score.db.CompetitionBeanModel;
import com.britenex.score.db.MatchInfoModel;
import com.example.common.LogUtils;
import com.example.common.SpUtils;
import com.example.common.event.EventHelper;
import com.example.common.global.Latte;
import com.example.common.http.HttpsAsync;
import com.example.common.interf.OnHandlerCallback;
import com.example.common.interf.OnRequestResultListener;
import com.example.common.interf.OnResultListener;
import com.example.common.utils.CollationUtils;
import com.example.common.utils.CommonUtils;
import com.example.common.utils.TimeUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchDataHelper {

    private static final String TAG = MatchDataHelper.class.getSimpleName();
    /**
     * Matches the caller currently shows, set by updateShowMatchList. With alert type 0, a null or
     * empty list lets every match qualify for alerts; otherwise only its members do.
     */
    private List<MatchBeanModel> mAllShowMatchList;
    /**
     * Competition list parsed by requestCompetitionList. It stays null until that request
     * succeeds, and getCompetitionList hides this by returning an empty list.
     */
    private List<CompetitionBeanModel> mCompetitionBeanModels;
    /**
     * Match id to timing row, filled from the database by preLoad and kept in step with it by
     * handlerLiveJson. Collections.synchronizedMap makes single get, put and remove calls atomic,
     * and both the preLoad database callback and handlerLiveJson write to it.
     */
    private Map<Integer,MatchInfoModel> mMatchInfoModelMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * Seconds by which the local clock is ahead of the server's last update_time, set on every
     * non-null live payload. It is negative when the server time is later.
     */
    private int mTimeDiff = 0;
    /**
     * Millisecond timestamp of the previous live payload. The initial -1 makes the first payload's
     * gap far larger than one minute, so no alerts fire for it.
     */
    private long updateTime = -1L;

    public int getTimeDiff() {
        return mTimeDiff;
    }

    /**
     * Size of the list filled by the undated requestMatchList call; zero until that request
     * returns.
     */
    public int getAllMatchSize() {
        return mAllMatchList.size();
    }

    /**
     * Applies one live payload to the shared match objects and returns the ids of matches whose
     * shown data changed, in payload order. A null payload still refreshes the date status but
     * returns an empty list.
     */
    public List<Integer> handlerLiveJson(JSONObject data) {
        List<Integer> updateList = new ArrayList<>();
        // Iterating a Collections.synchronizedList needs a manual lock on the list, or a
        // concurrent change can break the loop. Only matches with status 2 through 7 get
        // checkDateStatus.
        synchronized (mAllMatchList) {
            for (MatchBeanModel matchBeanModel : mAllMatchList) {
                if (matchBeanModel.status > 1 && matchBeanModel.status < 8) {
                    matchBeanModel.checkDateStatus();
                }
            }
        }
        if (data != null) {
            // update_time is parsed into a millisecond timestamp, the unit used by the one-minute
            // comparison and by System.currentTimeMillis below.
            long update_time = TimeUtils.getDateOfTimeStamp(data.getString("update_time"));
            // alerts are only raised when the previous update is at most one minute old
            boolean isShowDifference = update_time-updateTime <= 60*1000L;
            updateTime = update_time;
            // Example: a local time of 1,010,000 ms against update_time 1,000,000 gives 10,000 /
            // 1000 = 10 seconds.
            mTimeDiff = (int) ((System.currentTimeMillis() - update_time)/1000);
            JSONArray matchArray = data.getJSONArray("list");
            LogUtils.d(TAG,"mTimeDiff:"+mTimeDiff);
            for (int i = 0; i < matchArray.size(); i++) {
                JSONObject matchJson = matchArray.getJSONObject(i);
                // An entry whose id has no model in mTotalMatchMap is skipped, so live data only
                // updates matches already loaded by a list request.
                int matchId = matchJson.getInteger("id");
                MatchBeanModel totalMatchBeanModel = mTotalMatchMap.get(matchId);
                boolean isChange = false;
                // The stored status must be 1 through 13 for the entry to be applied. Outside that
                // range the match is not updated, not returned and its change flag is left as it
                // was.
                if (totalMatchBeanModel != null && totalMatchBeanModel.status > 0 && totalMatchBeanModel.status < 14) {
                    // Layout read here: index 1 is the status, 2 the home array, 3 the away array
                    // and 4 the start time. Each side array holds score, half, red cards, yellow
                    // cards, corners, score_all and score_point at indexes 0 to 6.
                    JSONArray scoreArray = matchJson.getJSONArray("score");
                    // Incidents are collected for this entry only; they feed the alert block below
                    // and are then discarded.
                    List<IncidentBean> incidents = new ArrayList<>();
                    if (scoreArray != null) {
                        int status = scoreArray.getIntValue(1);
                        JSONArray home = scoreArray.getJSONArray(2);
                        JSONArray away = scoreArray.getJSONArray(3);
                        int startTime = scoreArray.getInteger(4);
                        // A status change sets both the local change flag and the model's
                        // status-change flag before status is overwritten.
                        if (totalMatchBeanModel.status != status) {
                            isChange = true;
                            totalMatchBeanModel.setStatusChange(true);
                            LogUtils.e(TAG, "status isChange:true");
                            totalMatchBeanModel.status = status;
                        }
                        int homeScore = home.getIntValue(0);
                        int awayScore = away.getIntValue(0);
                        // Scores are compared before being overwritten so that a rise can become a
                        // type 1 incident, with position 1 for home and 2 for away. Example:
                        // stored 1-0 and new 2-1 add two incidents, one per side; a drop to 0-0
                        // marks the change but adds none.
                        if (totalMatchBeanModel.score[0] != homeScore || totalMatchBeanModel.score[1] != awayScore) {
                            isChange = true;
                            LogUtils.e(TAG, "score isChange:true");
                            if (totalMatchBeanModel.score[0] < homeScore) {
                                IncidentBean incidentBean = new IncidentBean();
                                incidentBean.type = 1;
                                incidentBean.position = 1;
                                incidents.add(incidentBean);
                            }
                            if (totalMatchBeanModel.score[1] < awayScore) {
                                IncidentBean incidentBean = new IncidentBean();
                                incidentBean.type = 1;
                                incidentBean.position = 2;
                                incidents.add(incidentBean);
                            }
                            totalMatchBeanModel.score[0] = homeScore;
                            totalMatchBeanModel.score[1] = awayScore;
                        }
                        // updateIntArray both compares and writes, so fields that raise no
                        // incident need only this one call.
                        if (updateIntArray(totalMatchBeanModel.half, home.getIntValue(1), away.getIntValue(1))) {
                            LogUtils.e(TAG, "half isChange:true");
                            isChange = true;
                        }

                        // Red cards follow the score pattern with incident type 4. Yellow cards
                        // below use type 3.
                        if (totalMatchBeanModel.red_card[0] != home.getIntValue(2) || totalMatchBeanModel.red_card[1] != away.getIntValue(2)) {
                            isChange = true;
                            LogUtils.e(TAG, "red_card isChange:true");
                            if (totalMatchBeanModel.red_card[0] < home.getIntValue(2)) {
                                IncidentBean incidentBean = new IncidentBean();
                                incidentBean.type = 4;
                                incidentBean.position = 1;
                                incidents.add(incidentBean);
                            }
                            if (totalMatchBeanModel.red_card[1] < away.getIntValue(2)) {
                                IncidentBean incidentBean = new IncidentBean();
                                incidentBean.type = 4;
                                incidentBean.position = 2;
                                incidents.add(incidentBean);
                            }
                            totalMatchBeanModel.red_card[0] = home.getIntValue(2);
                            totalMatchBeanModel.red_card[1] = away.getIntValue(2);
                        }
                        if (totalMatchBeanModel.yellow_card[0] != home.getIntValue(3) || totalMatchBeanModel.yellow_card[1] != away.getIntValue(3)) {
                            isChange = true;
                            LogUtils.e(TAG, "yellow_card isChange:true");
                            if (totalMatchBeanModel.yellow_card[0] < home.getIntValue(3)) {
                                IncidentBean incidentBean = new IncidentBean();
                                incidentBean.type = 3;
                                incidentBean.position = 1;
                                incidents.add(incidentBean);
                            }
                            if (totalMatchBeanModel.yellow_card[1] < away.getIntValue(3)) {
                                IncidentBean incidentBean = new IncidentBean();
                                incidentBean.type = 3;
                                incidentBean.position = 2;
                                incidents.add(incidentBean);
                            }
                            totalMatchBeanModel.yellow_card[0] = home.getIntValue(3);
                            totalMatchBeanModel.yellow_card[1] = away.getIntValue(3);

                        }

                        if (updateIntArray(totalMatchBeanModel.corner_kicks, home.getIntValue(4), away.getIntValue(4))) {
                            LogUtils.e(TAG, "corner_kicks isChange:true");
                            isChange = true;
                        }
                        if (updateIntArray(totalMatchBeanModel.score_all, home.getIntValue(5), away.getIntValue(5))) {
                            LogUtils.e(TAG, "score_all isChange:true");
                            isChange = true;
                        }
                        if (updateIntArray(totalMatchBeanModel.score_point, home.getIntValue(6), away.getIntValue(6))) {
                            LogUtils.e(TAG, totalMatchBeanModel.id + "score_point isChange:true");
                            isChange = true;
                        }
                        // startTime is copied on every applied entry, changed or not, and does not
                        // by itself mark the match as changed.
                        totalMatchBeanModel.startTime = startTime;
                        MatchInfoModel matchInfoModel = mMatchInfoModelMap.get(matchId);
                        // For status 2 or 4 the timing row is created or refreshed and written
                        // with update(). For any other status an existing row is deleted from both
                        // the database and the map, so the row is dropped once the status moves
                        // away from those two values.
                        if (totalMatchBeanModel.status == 2 || totalMatchBeanModel.status == 4) {
                            if (matchInfoModel != null) {
                                matchInfoModel.startTime = totalMatchBeanModel.startTime;
                                matchInfoModel.status = totalMatchBeanModel.status;
                            } else {
                                // A new row takes long_match_time from the match, which preLoad
                                // later compares with the current time to discard rows older than
                                // twelve hours.
                                matchInfoModel = new MatchInfoModel();
                                matchInfoModel.id = matchId;
                                matchInfoModel.status = totalMatchBeanModel.status;
                                matchInfoModel.startTime = totalMatchBeanModel.startTime;
                                matchInfoModel.long_match_time = totalMatchBeanModel.long_match_time;
                                mMatchInfoModelMap.put(matchId,matchInfoModel);
                            }
                            matchInfoModel.update();
                        } else {
                            if (matchInfoModel != null) {
                                matchInfoModel.delete();
                                mMatchInfoModelMap.remove(matchId);
                            }
                        }
                    }

                    // Stats are read even when the score array is absent.
                    JSONArray statsArray = matchJson.getJSONArray("stats");
                    if(statsArray != null && statsArray.size()>0){
                        // Types 22 and 21 are summed per side into a synthetic bean of type -1001,
                        // which is stored after the loop. Type 21 is also stored on its own, as
                        // are 23, 24 and 25, and other types are ignored. Example: type 22 with
                        // home 3 and away 1, plus type 21 with home 2 and away 0, store a -1001
                        // bean of 5 and 1.
                        List<AnalysisBean> jsonAnalysisBeans = JSON.parseArray(statsArray.toJSONString(), AnalysisBean.class);
                        AnalysisBean analysisBean = new AnalysisBean();
                        analysisBean.type = -1001;
                        analysisBean.home = 0;
                        analysisBean.away = 0;
                        for (AnalysisBean jsonAnalysisBean : jsonAnalysisBeans) {
                            switch (jsonAnalysisBean.type){
                                case 22://角球数
                                    analysisBean.home += jsonAnalysisBean.home;
                                    analysisBean.away += jsonAnalysisBean.away;
                                    break;
                                case 21://伤停
                                    totalMatchBeanModel.updateAnalysisBeans(jsonAnalysisBean);
                                    analysisBean.home += jsonAnalysisBean.home;
                                    analysisBean.away += jsonAnalysisBean.away;
                                    break;
                                case 23://开球
                                case 25://点球大战
                                case 24://加时
                                    totalMatchBeanModel.updateAnalysisBeans(jsonAnalysisBean);
                                    break;
                            }
                        }
                        totalMatchBeanModel.updateAnalysisBeans(analysisBean);
                    }
                    // Alert type 0 limits alerts to the shown list, or to every match when that
                    // list is null or empty; 1 limits them to is_jingcai matches; 2 limits them to
                    // followed matches. Any other value, a status outside 2 through 7 or a stale
                    // payload raises no alert.
                    int alertType = SpUtils.getInt("WARN_RANG_TYPE_KEY", 0);
                    if (isShowDifference && (totalMatchBeanModel.status < 8 && totalMatchBeanModel.status > 1) && ((alertType == 0 && (CollationUtils.isEmpty(mAllShowMatchList) || mAllShowMatchList.contains(totalMatchBeanModel))) || (alertType == 1 && totalMatchBeanModel.is_jingcai) || (alertType == 2 && totalMatchBeanModel.isFollow()))) {
                        for (IncidentBean incidentBean : incidents) {
                            int type = incidentBean.type;
                            // Each incident type has its own switch with its own default: goals
                            // and red cards are on, yellow cards are off. Because && binds tighter
                            // than ||, the first clause reads as type 1 together with the goal
                            // switch.
                            if (type == 1 && SpUtils.getBoolean("WARN_JINQIU_SWITCH_KEY", true) || (type == 3 && SpUtils.getBoolean("WARN_YELLOW_SWITCH_KEY", false)) || (type == 4 && SpUtils.getBoolean("WARN_REB_SWITCH_KEY", true))) {
                                if (incidentBean.position != 0) {
                                    // The highlighted side and its start time are kept on the
                                    // model, and the match counts as changed even if no other
                                    // field moved, so its id is returned.
                                    totalMatchBeanModel.showBg = incidentBean.position;
                                    totalMatchBeanModel.showBgStartTime = System.currentTimeMillis();
                                    LogUtils.d(TAG, "--incidents-" + incidentBean.position);
                                    isChange = true;
                                }
                                LogUtils.d(TAG, matchId + "info1:" + incidentBean);
                                // The event carries the incident and the shared model to handlers
                                // registered under match_message_info.
                                EventHelper.getInstance().handler("match_message_info", incidentBean, totalMatchBeanModel);
                            }
                        }
                    }

                    if (isChange) {
                        updateList.add(totalMatchBeanModel.id);
                    }
                    // setChange is called on every applied entry, so the model's change flag
                    // reflects only this payload.
                    totalMatchBeanModel.setChange(isChange);
                }

            }
        }
        return updateList;
    }

    /**
     * Writes both sides and returns true only when at least one side differs. Example: src {1,0}
     * with 1 and 1 becomes {1,1} and returns true, while {1,1} with 1 and 1 is left alone and
     * returns false. src needs at least two elements.
     */
    private boolean updateIntArray(int[] src, int homeVag, int awayVag) {
        if (src[0] == homeVag && src[1] == awayVag) {
            return false;
        }
        src[0] = homeVag;
        src[1] = awayVag;
        return true;
    }


    private List<MatchBeanModel> mMatchBeanModels = new ArrayList<>();
    //所有比赛映射用指定比赛ID存取
    private Map<Integer, MatchBeanModel> mTotalMatchMap = new HashMap<>();

    /**
     * volatile, so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile MatchDataHelper instance;

    //精确到日所有比赛list
    private List<MatchBeanModel> mAllMatchList = Collections.synchronizedList(new ArrayList<>());
    //日期ID所对应的比赛list
    private Map<String, List<MatchBeanModel>> mDateMatchMap = new HashMap<>();
    private Map<String, List<MatchBeanModel>> mIssueMatchMap = new HashMap<>();
    /**
     * Followed matches per date string, written by requestFollowMatchList's io callback and read
     * as its 60-second cache.
     */
    private Map<String, List<MatchBeanModel>> mDateFollowMatchMap = new HashMap<>();
    /**
     * Competitions by id, filled when getCompetitionMap is called.
     */
    private Map<Integer, CompetitionBeanModel> mCompetitionBeanModelsMap = new HashMap<>();
    private Map<Integer, SelectionTabBean> mSelectionTabBeanModelsMap = new HashMap<>();
    /**
     * Request key to pageIndex to the listeners waiting on that request. A non-empty inner map
     * means a request is in flight, and the result callback empties it so the next call can start
     * a new request.
     */
    private Map<String, Map<Integer, List<OnResultListener<List<MatchBeanModel>>>>> mResultMap = new HashMap<>();
    /**
     * Request key to the time in milliseconds of its last successful response. A failure leaves it
     * unchanged, so that key is fetched again on the next call.
     */
    private Map<String, Long> mUpdateTime = new HashMap<>();
    private Map<Integer, IncidentBean> mIncidentBeanMap = new HashMap<>();

    /**
     * Double-checked locking: the unlocked check serves the common case, and the second check
     * inside the lock stops two threads from both constructing an instance.
     */
    public static MatchDataHelper getInstance() {
        if (instance == null) {
            synchronized (MatchDataHelper.class) {
                if (instance == null) {
                    instance = new MatchDataHelper();
                }
            }
        }
        return instance;
    }

    private MatchDataHelper() {

    }

    /**
     * Starts the competition request and the undated match list request, then loads saved timing
     * rows asynchronously. Rows whose long_match_time is more than 12 hours (43,200,000 ms) old
     * are deleted; the rest go into mMatchInfoModelMap for handlerLiveJson to update.
     */
    public void preLoad(Context context) {
        requestCompetitionList(context);
        requestMatchList(context, "",0, null);
        SQLite.select().from(MatchInfoModel.class).async().queryListResultCallback(new QueryTransaction.QueryResultListCallback<MatchInfoModel>() {
            @Override
            public void onListQueryResult(QueryTransaction transaction, List<MatchInfoModel> tResult) {
                for (MatchInfoModel matchInfoModel : tResult) {
                    if(System.currentTimeMillis() - matchInfoModel.long_match_time > 12*3600*1000L){
                        matchInfoModel.delete();
                    }else{
                        mMatchInfoModelMap.put(matchInfoModel.id,matchInfoModel);
                    }
                }

            }
        }).execute();
    }

    /**
     * Stores the caller's list by reference, so changes the caller later makes to it are seen by
     * the alert filter in handlerLiveJson.
     */
    public void updateShowMatchList(List<MatchBeanModel> mAllShowMatchList) {
        this.mAllShowMatchList = mAllShowMatchList;
    }

    public void requestMatchList(Context context, Calendar calendar, int pageIndex, OnResultListener<List<MatchBeanModel>> onResultListener) {
        // Calendar.MONTH is zero-based, so the +1 turns January's 0 into 1. The resulting day
        // string goes to the String overload.
        String date = calendar.get(Calendar.YEAR) + "-" + CommonUtils.tranIntToStringData(calendar.get(Calendar.MONTH) + 1) + "-" + CommonUtils.tranIntToStringData(calendar.get(Calendar.DAY_OF_MONTH));
        requestMatchList(context, date, pageIndex, onResultListener);
    }

    /**
     * 请求对应日期的比赛
     *
     * @param context          活跃context
     * @param time             预加载时间
     * @param pageIndex        tabid 区分视图显示
     * @param onResultListener 结果监听
     */
    public synchronized void requestMatchList(Context context, String time, int pageIndex, OnResultListener<List<MatchBeanModel>> onResultListener) {
        // An empty time requests the undated list kept in mAllMatchList; any other value is a date
        // key into mDateMatchMap. The request key also keys mResultMap and mUpdateTime.
        final String dataComplete = HttpStr.nm_match_list(time);
        Map<Integer, List<OnResultListener<List<MatchBeanModel>>>> resultLin = mResultMap.get(dataComplete);
        // With no recorded success this is -1, which makes the gap far larger than the 60-second
        // window, so a request is made.
        long updateTime = mUpdateTime.get(dataComplete) != null ? mUpdateTime.get(dataComplete) : -1L;
        long timeDiff = System.currentTimeMillis() - updateTime;

        // Within 60 seconds of the last success the cached list is returned at once. For a date
        // with no stored list, this hands null to the listener.
        if (timeDiff < 1000 * 60) {
            List<MatchBeanModel> allMatchList = mAllMatchList;
            if (!TextUtils.isEmpty(time)) {
                allMatchList = mDateMatchMap.get(time);
            }
            if (onResultListener != null) {
                onResultListener.onResult(allMatchList);
            }
            LogUtils.d(TAG, "diff:" + timeDiff);
            return;
        }
        // A non-empty listener map means a request for this key is already running. The listener
        // is queued under its pageIndex and answered when that request completes, so no second
        // request is sent.
        if (!CollationUtils.isEmpty(resultLin)) {
            List<OnResultListener<List<MatchBeanModel>>> lin = resultLin.get(pageIndex);
            if (!CollationUtils.isEmpty(lin)) {
                lin.add(onResultListener);
            } else {
                List<OnResultListener<List<MatchBeanModel>>> requsetList = new ArrayList<>();
                requsetList.add(onResultListener);
                resultLin.put(pageIndex, requsetList);
            }
            LogUtils.d(TAG, "add requestMatchList:" + onResultListener);
            return;
        }
        LogUtils.d(TAG, "requestMatchList:" + onResultListener);
        // First caller for this key: its listener is registered before the request is sent.
        resultLin = new HashMap<>();
        mResultMap.put(dataComplete, resultLin);
        List<OnResultListener<List<MatchBeanModel>>> requsetList = new ArrayList<>();
        requsetList.add(onResultListener);
        resultLin.put(pageIndex, requsetList);
        new HttpsAsync(context, dataComplete)
                .setIoResultListener(new OnHandlerCallback<String, String>() {
                    @Override
                    public String onResult(String data) {
                        // Runs in the io-result callback. It replaces the list contents in place,
                        // so listeners, which receive these same list objects, see the new
                        // matches.
                        JSONObject jsonObject = JSON.parseObject(data);
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        JSONArray matchList = jsonData.getJSONArray("nm_match_list");
                        if (matchList != null) {
                            List<MatchInfoBean> matchInfoBeans = JSON.parseArray(matchList.toJSONString(), MatchInfoBean.class);
                            List<MatchBeanModel> dateAllMatchList = mAllMatchList;
                            if (TextUtils.isEmpty(time)) {
                                dateAllMatchList = mAllMatchList;
                            } else {
                                // A date seen before reuses its list object; the put is harmless
                                // when that object is already the mapped one.
                                dateAllMatchList = mDateMatchMap.get(time);
                                if (dateAllMatchList == null) {
                                    dateAllMatchList = new ArrayList<>();
                                }
                                mDateMatchMap.put(time, dateAllMatchList);
                            }
                            // Clearing before addMatchList drops matches absent from this
                            // response, while the models themselves stay in mTotalMatchMap.
                            dateAllMatchList.clear();
                            addMatchList(dateAllMatchList, matchInfoBeans, time);
                            // Issue matches for the same date are fetched synchronously here and
                            // appended only if not already present. Both lists take their models
                            // from mTotalMatchMap, so a match found in both is the same object.
                            List<MatchBeanModel> matchBeanModelList = requestIssueMatchList(context, time);
                            for (MatchBeanModel matchBeanModel : matchBeanModelList) {
                                if(!dateAllMatchList.contains(matchBeanModel)){
                                    dateAllMatchList.add(matchBeanModel);
                                }
                            }
                            LogUtils.d(TAG, "io_resultData:" + mAllMatchList.size() + "--" + dateAllMatchList.size());
                            // Returns the match count as a string, or null when the array is
                            // missing or empty.
                            if (matchInfoBeans.size() > 0) {
                                return matchInfoBeans.size() + "";
                            }
                        }
                        return null;
                    }
                })
                .post(new OnRequestResultListener() {
                    @Override
                    public boolean resultData(boolean success, String string) {
                        if (success) {
                            // Only a success refreshes the cache time.
                            mUpdateTime.put(dataComplete, System.currentTimeMillis());
                        }
                        Map<Integer, List<OnResultListener<List<MatchBeanModel>>>> resultLin = mResultMap.get(dataComplete);
                        if (!CollationUtils.isEmpty(resultLin)) {
                            // Every queued listener, under every pageIndex, receives the same
                            // list; pageIndex only groups them.
                            for (int index : resultLin.keySet()) {
                                List<OnResultListener<List<MatchBeanModel>>> lin = resultLin.get(index);
                                List<MatchBeanModel> resultData = mAllMatchList;
                                if (!TextUtils.isEmpty(time)) {
                                    resultData = mDateMatchMap.get(time);
                                }
                                for (OnResultListener<List<MatchBeanModel>> onResultListener : lin) {
                                    LogUtils.d(TAG, "resultData:" + onResultListener + pageIndex);
                                    if (onResultListener != null) {
                                        onResultListener.onResult(resultData);
                                    }
                                }
                            }
                            // Clearing instead of removing keeps the map entry, but the emptiness
                            // check above then lets the next call start a fresh request.
                            resultLin.clear();
                        }
                        return !TextUtils.isEmpty(string);
                    }
                });
    }

    /**
     * Filters a list for a tab. Page 0 keeps every match and counts those with info_count above 0
     * and status 1 through 7; page 1 keeps status 1 only; page 2 keeps status 8 and above; any
     * other page keeps all. Example: statuses 1, 3 and 9, each with info_count 1, give page 0 all
     * three and a count of 2, page 1 one match and page 2 one match.
     */
    private List<MatchBeanModel> inflterData(List<MatchBeanModel> matchLin, int pageIndex) {
        List<MatchBeanModel> matchBeanModels = new ArrayList<>();
        int fistCount = 0;
        if (!CollationUtils.isEmpty(matchLin)) {
            for (int i = 0; i < matchLin.size(); i++) {
                MatchBeanModel matchBeanModel = matchLin.get(i);
                if (pageIndex == 0 && matchBeanModel.info_count > 0 && matchBeanModel.status < 8 && matchBeanModel.status != 0) {
                    fistCount++;
                } else {
                    if (pageIndex == 1 && matchBeanModel.status != 1) {
                        continue;
                    }
                    if (pageIndex == 2 && matchBeanModel.status < 8) {
                        continue;
                    }
                }
                matchBeanModels.add(matchBeanModel);

            }
        }
        if (pageIndex == 0) {
            // The page 0 count is published through the Latte configurator under qingbaoCount.
            Latte.getConfigurator().with("qingbaoCount", fistCount);
        }
        return matchBeanModels;
    }

    /**
     * Followed-match list for one day. The cache is used only within 60 seconds of a success and
     * only when a list is stored for that date.
     */
    public void requestFollowMatchList(Context context, Calendar calendar, OnResultListener<List<MatchBeanModel>> onResultListener) {
        String time = calendar.get(Calendar.YEAR) + "-" + CommonUtils.tranIntToStringData(calendar.get(Calendar.MONTH) + 1) + "-" + CommonUtils.tranIntToStringData(calendar.get(Calendar.DAY_OF_MONTH));
        final String dataComplete = HttpStr.nm_match_attention_list(time);
        long updateTime = mUpdateTime.get(dataComplete) != null ? mUpdateTime.get(dataComplete) : -1L;
        long timeDiff = System.currentTimeMillis() - updateTime;
        if (timeDiff < 1000 * 60 && mDateFollowMatchMap.containsKey(time)) {
            onResultListener.onResult(mDateFollowMatchMap.get(time));
        } else {
            // The io callback merges each record through addTotalMatch and stores the list only
            // when it is non-empty. A parse failure or a missing Result array leaves the
            // previously stored list in place.
            new HttpsAsync(context, dataComplete).setIoResultListener(new OnHandlerCallback<String, String>() {
                @Override
                public String onResult(String data) {
                    List<MatchBeanModel> list = new ArrayList<>();
                    try {
                        JSONObject jsonObject = JSON.parseObject(data);
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        JSONObject matchList = jsonData.getJSONObject("nm_match_attention_list");
                        JSONArray result = matchList.getJSONArray("Result");
                        if (result != null) {
                            List<MatchInfoBean> matchInfoBeans = JSON.parseArray(result.toJSONString(), MatchInfoBean.class);
                            for (MatchInfoBean matchInfoBean : matchInfoBeans) {
                                MatchBeanModel matchBeanModel = matchInfoBean.transform();
                                matchBeanModel = addTotalMatch(matchBeanModel);
                                list.add(matchBeanModel);
                            }
                            if (list.isEmpty()) {
                                return "false";
                            }
                            mDateFollowMatchMap.put(time, list);
                        }else {
                            return "false";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "false";
                    }
                    return "true";
                }
            })
                    .post(new OnRequestResultListener() {
                        @Override
                        public boolean resultData(boolean success, String string) {
                            if (success) {
                                mUpdateTime.put(dataComplete, System.currentTimeMillis());
                            }
                            // Whatever the outcome, the listener gets the stored list for the
                            // date, which may come from an earlier request or be null. A non-empty
                            // list is registered with FollowHelper first.
                            List<MatchBeanModel> matchBeanModels = mDateFollowMatchMap.get(time);
                            if (!CollationUtils.isEmpty(matchBeanModels)) {
                                FollowHelper.getInstance().addFollowList(matchBeanModels);
                                if (onResultListener != null) {
                                    onResultListener.onResult(matchBeanModels);
                                }
                                return true;
                            }
                            if (onResultListener != null) {
                                onResultListener.onResult(matchBeanModels);
                            }
                            return false;
                        }
                    });
        }

    }

    /**
     * Fetches issue matches for a date with a blocking syncPost; requestMatchList calls it from
     * its io-result callback. An empty response or any parse exception returns a new empty list,
     * and models are merged into mTotalMatchMap the same way as in addMatchList.
     */
    public List<MatchBeanModel> requestIssueMatchList(Context context, String time) {
        if (TextUtils.isEmpty(time)) {
            Calendar calendar = Calendar.getInstance();
            // An empty time means today's date, built from the current Calendar in the same way as
            // the Calendar overloads.
            time = calendar.get(Calendar.YEAR) + "-" + CommonUtils.tranIntToStringData(calendar.get(Calendar.MONTH) + 1) + "-" + CommonUtils.tranIntToStringData(calendar.get(Calendar.DAY_OF_MONTH));
        }
        String dataComplete = HttpStr.nm_match_list_issue(time);
        String result = new HttpsAsync(context, dataComplete).syncPost();
        if (TextUtils.isEmpty(result)) {
            return new ArrayList<>();
        }
        List<MatchBeanModel> thisIssueMatchBeanModels = new ArrayList<>();

        try {
            JSONObject jsonObject = JSON.parseObject(result);
            JSONObject jsonData = jsonObject.getJSONObject("data");
            JSONArray matchList = jsonData.getJSONArray("nm_match_list");
            if (matchList != null) {

                List<MatchInfoBean> matchInfoBeans = JSON.parseArray(matchList.toJSONString(), MatchInfoBean.class);

                for (MatchInfoBean matchInfoBean : matchInfoBeans) {
                    MatchBeanModel matchBeanModel = mTotalMatchMap.get(matchInfoBean.id);
                    MatchBeanModel matchBeanModel1 = matchInfoBean.transform();
                    if (matchBeanModel != null) {
                        matchBeanModel.updateData(matchBeanModel1);
                    } else {
                        matchBeanModel = matchBeanModel1;
                        mTotalMatchMap.put(matchInfoBean.id, matchBeanModel);
                    }
                    thisIssueMatchBeanModels.add(matchBeanModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
        return thisIssueMatchBeanModels;
    }

    /**
     * Returns the canonical model for the id: either the existing one after updateData merges the
     * new data into it, or the argument itself, now registered. Callers should keep the returned
     * object rather than their argument.
     */
    public synchronized MatchBeanModel addTotalMatch(MatchBeanModel matchBeanModel) {
        MatchBeanModel tempMatchBeanModel = mTotalMatchMap.get(matchBeanModel.id);
        if (tempMatchBeanModel != null) {
            tempMatchBeanModel.updateData(matchBeanModel);
        } else {
            tempMatchBeanModel = matchBeanModel;
            mTotalMatchMap.put(matchBeanModel.id, matchBeanModel);
        }
        return tempMatchBeanModel;
    }

    //添加比赛数据
    private synchronized void addMatchList(List<MatchBeanModel> list, List<MatchInfoBean> matchInfoBeans, String time) {
        // Merges each record into mTotalMatchMap the same way as addTotalMatch and appends the
        // canonical model to list.
        for (MatchInfoBean matchInfoBean : matchInfoBeans) {
            MatchBeanModel matchBeanModel = mTotalMatchMap.get(matchInfoBean.id);
            MatchBeanModel matchBeanModel1 = matchInfoBean.transform();
            if (matchBeanModel != null) {
                matchBeanModel.updateData(matchBeanModel1);
            } else {
                matchBeanModel = matchBeanModel1;
                mTotalMatchMap.put(matchInfoBean.id, matchBeanModel);
            }
            list.add(matchBeanModel);
        }
    }

    /**
     * 获取所有赛事
     */
    private void requestCompetitionList(Context context) {
        String dataComplete = HttpStr.nm_competition_list();
        // On success the data.nm_competition_list array replaces mCompetitionBeanModels, and an
        // empty array still replaces it. A missing object or array at any level returns false and
        // leaves the previous list.
        new HttpsAsync(context, dataComplete).setUseLocal(true)
                .post(new OnRequestResultListener() {
                    @Override
                    public boolean resultData(boolean success, String string) {
                        if (!success || TextUtils.isEmpty(string)) {
                            return false;
                        }
                        JSONObject jsonObject = JSON.parseObject(string);
                        JSONObject jsonData = jsonObject == null ? null : jsonObject.getJSONObject("data");
                        JSONArray compeition_list = jsonData == null ? null : jsonData.getJSONArray("nm_competition_list");
                        if (compeition_list == null) {
                            return false;
                        }
                        mCompetitionBeanModels = JSON.parseArray(compeition_list.toJSONString(), CompetitionBeanModel.class);
                        if (CollationUtils.isEmpty(mCompetitionBeanModels)) {
                            LogUtils.d(TAG, "nm_competition_list:" + mCompetitionBeanModels.size());
                            return false;
                        }
                        return true;
                    }
                });
    }

    public List<CompetitionBeanModel> getCompetitionList() {
        // Never returns null. Before the competition request succeeds, each call gets a new empty
        // list; afterwards it gets the shared parsed list.
        return mCompetitionBeanModels == null ? new ArrayList<>() : mCompetitionBeanModels;
    }

    public Map<Integer, CompetitionBeanModel> getCompetitionMap() {
        // Copies the competitions into the shared id map, replacing entries with the same id, and
        // returns that map itself rather than a copy.
        List<CompetitionBeanModel> competitionList = getCompetitionList();
        if (!CollationUtils.isEmpty(mCompetitionBeanModelsMap) || mCompetitionBeanModelsMap.size() != competitionList.size()) {
            for (CompetitionBeanModel competitionBeanModel : competitionList) {
                mCompetitionBeanModelsMap.put(competitionBeanModel.id, competitionBeanModel);
            }
        }
        return mCompetitionBeanModelsMap;
    }

    /**
     * 获取指定赛事数量
     */
    public int getCompetitionIdMatchListCount(int competitionId, List<MatchBeanModel> matchBeanModels) {
        // Counts matches whose yiqiu_competition_id equals competitionId. The two methods below
        // add the is_jingcai or is_beidan test.
        int count = 0;
        for (int i = 0; i < matchBeanModels.size(); i++) {
            if (competitionId == matchBeanModels.get(i).yiqiu_competition_id) {
                count++;
            }
        }
        return count;
    }

    public int getCompetitionIdMatchJinZuListCount(int competitionId, List<MatchBeanModel> matchBeanModels) {
        int count = 0;
        for (int i = 0; i < matchBeanModels.size(); i++) {
            MatchBeanModel matchBeanModel = matchBeanModels.get(i);
            if (competitionId == matchBeanModel.yiqiu_competition_id && matchBeanModel.is_jingcai) {
                count++;
            }
        }
        return count;
    }

    public int getCompetitionIdMatchBeiDanListCount(int competitionId, List<MatchBeanModel> matchBeanModels) {
        int count = 0;
        for (int i = 0; i < matchBeanModels.size(); i++) {
            MatchBeanModel matchBeanModel = matchBeanModels.get(i);
            if (competitionId == matchBeanModel.yiqiu_competition_id && matchBeanModel.is_beidan) {
                count++;
            }
        }
        return count;
    }

    /**
     * Fetches the live payload with the application context, so no caller context is needed.
     * Parsing and handlerLiveJson run in the io-result callback, which returns the changed ids as
     * a JSON array. The result callback parses its string argument as such an array and ignores
     * parse failures.
     */
    public void requestLiveData() {
        String dataComplete = HttpStr.nm_match_live();
        new HttpsAsync(Latte.getApplicationContext(), dataComplete)
                .setIoResultListener(new OnHandlerCallback<String, String>() {
                    @Override
                    public String onResult(String data) {
                        // An empty response still returns an empty array, so the result callback
                        // gets valid JSON.
                        if (!TextUtils.isEmpty(data)) {
                            JSONObject jsonObject = JSON.parseObject(data);
                            JSONObject data1 = jsonObject.getJSONObject("data");
                            JSONObject match_live = data1.getJSONObject("nm_match_live");
                            List<Integer> ids = MatchDataHelper.getInstance().handlerLiveJson(match_live);
                            return JSON.toJSONString(ids);
                        } else {
                            List<Integer> ids = new ArrayList<>();
                            return JSON.toJSONString(ids);
                        }
                    }
                })
                .post(new OnRequestResultListener() {
                    @Override
                    public boolean resultData(boolean success, String string) {
                        try {
                            List<Integer> ids = JSON.parseArray(string, Integer.class);
                            // The "match_live_date" event is sent only when at least one match
                            // changed, with the list of changed ids as its payload.
                            if(!CollationUtils.isEmpty(ids)){
                                EventHelper.getInstance().handler("match_live_date",new ArrayList<>(ids));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                });
    }

    /**
     * 根据雷速ID获取Obj
     */
    public MatchBeanModel getMatchBeanModelByLeSuId(int leisuId, List<MatchBeanModel> list) {
        // Linear scan that returns the first match whose leisu_match_id equals the given id, or
        // null when none does; list must not be null.
        for (int i = 0; i < list.size(); i++) {
            MatchBeanModel matchBeanModel = list.get(i);
            if (leisuId == matchBeanModel.leisu_match_id) {
                return matchBeanModel;
            }
        }
        return null;
    }

    public void initFeatureMatchListCount(List<SelectionTabBean> dataList, List<MatchBeanModel> path) {
        for (int i = 0; i < path.size(); i++) {
            MatchBeanModel mMatchBeanModel = path.get(i);
            MatchInfoBean.TagsDTO infoTag = mMatchBeanModel.getInfoTag();
            for (SelectionTabBean selectionTabBean : dataList) {
                switch (selectionTabBean.name) {
                    case "连胜2场":
                        break;
                    case "连胜3场":
                        break;
                    case "连胜4场":
                        break;

                }
            }

        }
    }


}
