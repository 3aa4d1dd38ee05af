/*
 * Holds one football match for display, with public fields filled by MatchInfoBean.transform and
 * refreshed in place by updateData. Display values come from the status code and the kickoff time.
 * getStateInfo turns the status into a label or a running minute, getStatusTime computes the
 * minute, and checkDateStatus moves long-running in-play matches to status 14. Kickoff is kept in
 * milliseconds in long_match_time, while startTime holds seconds; both are compared with the
 * current time less MatchDataHelper's offset, which is in seconds. Analysis entries are built
 * lazily in a list and a type-keyed map that share the same objects, and equality and hashing use
 * only id.
 */
package com.britenex.score.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.britenex.score.helper.FollowHelper;
import com.britenex.score.helper.MatchDataHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MatchBeanModel {
    public int id;//'赛事id',
    public String competition_name;//'赛事名称',
    public String competition_short_name;//'赛事简称',
    public String competition_color;//'赛事颜色',
    public String host_name;//'主队名称',
    public String host_short_name;//'主队简称',
    public String host_rank;//'主队排名',
    public String host_photo;//'主队头像',
    public String away_name;//'客队名称',
    public String away_short_name;//'客队简称',
    public String away_rank;//'客队排名',
    public String away_photo; //'客队头像',
    public int n;//比赛编号
    public int status;//比赛状态
    public int[] score;//'[主队/进球, 客队/进球]',
    public int[] red_card;//'[主队/红牌, 客队/红牌]',
    public int[] yellow_card;//'[主队/黄牌, 客队/黄牌]',
    public String note;//'注释',
    public int[] score_all;//'[主队/总分, 客队/总分]',
    public int[] score_point;//'[主队/总得分, 客队/总得分]',
    public int[] corner_kicks;//'[主队/角球, 客队/角球]',
    public String host_formation;//'主队阵型',
    public String guest_formation;//'客队阵型',
    public int[] half;//'[半场主队得分, 半场客队得分]',
    public String handicap;//'让球',
    public String channel;//'转播频道',
    public String weather;//'天气',
    public String stadium;//'体育场馆',
    public String local_time;//'比赛地区时间',
    public String referee;//'裁判',
    public boolean is_beidan;//'是否北单赛事',
    public boolean is_jingcai;//'是否竞足赛事',
    public boolean is_zucai;//'是否足彩赛事',
    public String sporttery_id;//'竞彩比赛id',
    public String sporttery_issue_name;//'竞彩期号',
    public String sporttery_number;//'竞彩编号',
    public String beidan_issue_name;//'北单期号',
    public int beidan_number;//'北单编号',
    public String zucai_issue_name;//'足彩期号',
    public int zucai_number;//'足彩编号',
    public String match_time;//'比赛时间',
    public int leisu_match_id;//'雷速比赛id',
    public int leisu_competition_id;//'雷速赛事id',
    public int info_count;//'资讯数量',
    public int experts_count;//'专家方案数量',
    /**
     * Start of the current half in epoch seconds. It is -1 until getStateInfo fills it, and it is
     * set to 0 at half-time so the second half recomputes it.
     */
    public int startTime = -1;//比赛开始时间戳
    /**
     * Kickoff in epoch milliseconds. A value of -1 or 0 means unknown, and then checkDateStatus
     * does nothing.
     */
    public long long_match_time = -1;//比赛开始LONG值
    /**
     * Last label computed by getStateInfo; it is kept as is for status codes that getStateInfo
     * does not handle.
     */
    public String mStateInfo;//比赛状态
    /**
     * JSON text of the tag data, written by MatchInfoBean.transform and parsed back by getInfoTag.
     */
    public String mTagString;

    public int hot_count;//热度数量
    public List<String> odds;//欧赔
    public List<String> oddsOu;//亚盘
    public int yiqiu_competition_id;//亿球ID

    public boolean isFollow() {
        // Follow state is not stored here; it is looked up by id on every call.
        return FollowHelper.getInstance().isFollow(id);
    }

    public int showBg = 0;//背景显示状态
    public long showBgStartTime = -1;//颜色显示开始时间

    /**
     * Per-category position of this match, keyed by category id and created on first use.
     */
    private Map<Integer, Integer> mIndexMap;

    public void updateIndex(int categoryId, int index) {
        if (mIndexMap == null)
            mIndexMap = new HashMap<>();
        // A repeated category id overwrites the earlier index.
        mIndexMap.put(categoryId, index);
    }

    /**
     * Needs a known kickoff (long_match_time above zero); without one the status is left as it is.
     */
    public void checkDateStatus() {
        if(long_match_time <= 0){
            return;
        }

        // Milliseconds elapsed since kickoff. The helper's offset is in seconds, hence the
        // multiplication by 1000L.
        long time = System.currentTimeMillis() - MatchDataHelper.getInstance().getTimeDiff() * 1000L - long_match_time;

        // Only in-play codes 2 to 7 are demoted, and only once more than three hours (10,800,000
        // ms) have passed. For example, a match still at status 4 three hours and one minute after
        // kickoff becomes 14, while status 1 and codes of 8 and above are left alone.
        if (status != 1 && status >= 2 && status < 8 && time > 3600 * 3 * 1000){
            status = 14;//待定
        }
    }

    public int getTypeIndex(int categoryId) {
        if (mIndexMap == null)
            mIndexMap = new HashMap<>();

        // Returns -1 for a category that was never passed to updateIndex.
        if (mIndexMap.containsKey(categoryId))
            return mIndexMap.get(categoryId);
        return -1;
    }

    private boolean isChange = false;
    private boolean isStatusChange = false;

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean changeGoal) {
        this.isChange = changeGoal;
    }

    public boolean isCurrentTab;

    public void setIsCurrentTab(boolean isCurrentTab) {
        this.isCurrentTab = isCurrentTab;
    }

    /**
     * Finished, or not to be played (status 8 and above).
     */
    public boolean isComplete() {
        return status >= 8;
    }

    public boolean isStatusChange() {
        return isStatusChange;
    }

    public void setStatusChange(boolean changeStatus) {
        this.isStatusChange = changeStatus;
    }

    /**
     * 更新聚合分析数据
     */
    public boolean updateAnalysisBeans(AnalysisBean bean) {
        if (bean == null)
            return false;
        // Builds the default entries first so the lookup below has a map to search.
        if (mAnalysisBeanMap == null)
            getAnalysisBeansInfo();

        // Only the five type codes created in getAnalysisBeansInfo can be found; any other type
        // returns false and is not added.
        AnalysisBean old = mAnalysisBeanMap.get(bean.type);
        // Copies only home and away into the existing object, so the shared list entry changes too
        // and holders of the list see the update; returning true tells the caller something
        // changed.
        if (old != null && !old.equals(bean)) {
            old.away = bean.away;
            old.home = bean.home;
            return true;
        }
        return false;
    }

    /**
     * Holds the same objects as analysisBeans, keyed by type, for lookup by updateAnalysisBeans.
     */
    private Map<Integer, AnalysisBean> mAnalysisBeanMap;

    /**
     * 获取聚合数据
     */
    public List<AnalysisBean> getAnalysisBeansInfo() {
        // Both collections are built together on the first call. Each entry starts with zero
        // values, and the list order 25, 24, 23, 21, -1001 is the order callers get.
        if (analysisBeans == null) {
            analysisBeans = new ArrayList<>();
            mAnalysisBeanMap = new HashMap<>();

            AnalysisBean bean = new AnalysisBean(0, 0, 25);
            analysisBeans.add(bean);
            // Map keys are the same codes passed as the third constructor argument, and
            // updateAnalysisBeans looks entries up by bean.type.
            mAnalysisBeanMap.put(25, bean);

            bean = new AnalysisBean(0, 0, 24);
            mAnalysisBeanMap.put(24, bean);
            analysisBeans.add(bean);

            bean = new AnalysisBean(0, 0, 23);
            mAnalysisBeanMap.put(23, bean);
            analysisBeans.add(bean);

            bean = new AnalysisBean(0, 0, 21);
            mAnalysisBeanMap.put(21, bean);
            analysisBeans.add(bean);

            bean = new AnalysisBean(0, 0, -1001);
            mAnalysisBeanMap.put(-1001, bean);
            analysisBeans.add(bean);
        }
        return analysisBeans;
    }

    private List<AnalysisBean> analysisBeans;


    //赛事时间
    public int getStatusTime() {
        // Current time in epoch seconds, corrected by the helper's offset.
        long time = System.currentTimeMillis() / 1000 - MatchDataHelper.getInstance().getTimeDiff();
        switch (status) {
            case 2://上半场
                // Minutes since startTime, counted from 1: 600 s elapsed gives 600/60 + 1 = 11.
                // This relies on startTime having been set, as getStateInfo does.
                return (int) ((time - startTime) / 60 + 1);
            case 4://下半场
                // The second half adds 45: 600 s after the second-half start gives 10 + 45 + 1 =
                // 56.
                return (int) ((time - startTime) / 60 + 45 + 1);
            default:
                // Any other status, half-time included, yields 0.
                return 0;
        }
    }

    //赛事状态
    public String getStateInfo() {
        // A status outside 0 to 14 leaves mStateInfo unchanged, so the previous label (or null) is
        // returned.
        switch (status) {
            case 0://异常
                mStateInfo = "异常";
                break;
            case 1://未开始
                mStateInfo = "";
                break;
            case 2://上半场
                // Without a known start, the first half is taken to begin at kickoff, converted
                // from milliseconds to seconds.
                if (startTime <= 0)
                    startTime = (int) (long_match_time / 1000);

                int time = (int) ((System.currentTimeMillis() / 1000 - MatchDataHelper.getInstance().getTimeDiff() - startTime) / 60 + 1);
                // Before the start time the plain half label is shown. Minutes 0 to 44 appear as,
                // e.g., 31' (1810 s elapsed gives 1810/60 + 1 = 31), and minute 45 or later
                // becomes 45+.
                if (time < 0)
                    mStateInfo = "上半场";
                else if (time < 45)
                    mStateInfo = time + "\'";
                else
                    mStateInfo = "45+";
                break;
            case 3://"中场";
                mStateInfo = "中场";
                // Resetting to 0 makes the second-half case below recompute its start.
                startTime = 0;
                break;
            case 4://下半场
                // The second-half start is estimated as kickoff plus one hour (3600 s).
                if (startTime <= 0)
                    startTime = (int) (long_match_time / 1000) + 60 * 60;
                // Counted from 46: 20 minutes after that start gives 20 + 45 + 1 = 66, shown as
                // 66'. Minute 90 and above shows 90+.
                time = (int) ((System.currentTimeMillis() / 1000 - MatchDataHelper.getInstance().getTimeDiff() - startTime) / 60 + 45 + 1);
                if (time < 0)
                    mStateInfo = "下半场";
                else if (time < 90)
                    mStateInfo = time + "\'";
                else
                    mStateInfo = "90+";
                break;
            case 5://"加时";
            case 6://加时
                mStateInfo = "加";
                break;
            case 7://点球决战
                mStateInfo = "点球决战";
                break;
            case 8://完
                mStateInfo = "完";
                break;
            case 9://推迟
                mStateInfo = "推迟";
                break;
            case 10://中断
                mStateInfo = "中断";
                break;
            case 11://腰斩
                mStateInfo = "腰斩";
                break;
            case 12://取消
                mStateInfo = "取消";
                break;
            case 13://待定
                mStateInfo = "待定";
                break;
            case 14://待定
                mStateInfo = "待定";
                break;
        }
        return mStateInfo;
    }

    public MatchInfoBean.TagsDTO getInfoTag() {
        // Parses the string stored by MatchInfoBean.transform back into tag objects on each call;
        // nothing is cached.
        return JSON.parseObject(mTagString, MatchInfoBean.TagsDTO.class);
    }

    public String getHostName() {
        // The short name wins when it is non-empty; otherwise the full name is returned as is.
        if (!TextUtils.isEmpty(host_short_name))
            return host_short_name;
        return host_name;
    }

    public String getGuestName() {
        if (!TextUtils.isEmpty(away_short_name))
            return away_short_name;
        return away_name;
    }

    public String getCompetitionName() {
        if (!TextUtils.isEmpty(competition_short_name))
            return competition_short_name;
        return competition_name;
    }

    /**
     * Refreshes this instance in place from a newer snapshot, so views holding this object see the
     * new values. id, startTime, mStateInfo, showBgStartTime, hot_count, odds, oddsOu,
     * yiqiu_competition_id, isCurrentTab, the change flags and the index map keep their current
     * values. Arrays are shared with bean by reference, not copied.
     */
    public void updateData(MatchBeanModel bean) {
        n = bean.n;
        status = bean.status;
        is_beidan = bean.is_beidan;
        is_jingcai = bean.is_jingcai;
        is_zucai = bean.is_zucai;
        beidan_number = bean.beidan_number;
        zucai_number = bean.zucai_number;

        leisu_match_id = bean.leisu_match_id;
        leisu_competition_id = bean.leisu_competition_id;
        info_count = bean.info_count;
        experts_count = bean.experts_count;

        long_match_time = bean.long_match_time;
        showBg = bean.showBg;

        competition_name = bean.competition_name;
        competition_short_name = bean.competition_short_name;
        competition_color = bean.competition_color;
        host_name = bean.host_name;
        host_short_name = bean.host_short_name;

        host_rank = bean.host_rank;
        host_photo = bean.host_photo;
        away_name = bean.away_name;
        away_short_name = bean.away_short_name;
        away_rank = bean.away_rank;
        away_photo = bean.away_photo;

        score = bean.score;
        red_card = bean.red_card;
        yellow_card = bean.yellow_card;
        note = bean.note;
        score_all = bean.score_all;
        score_point = bean.score_point;
        corner_kicks = bean.corner_kicks;
        host_formation = bean.host_formation;
        guest_formation = bean.guest_formation;
        half = bean.half;
        handicap = bean.handicap;
        channel = bean.channel;
        weather = bean.weather;
        stadium = bean.stadium;
        local_time = bean.local_time;
        referee = bean.referee;


        sporttery_id = bean.sporttery_id;
        sporttery_issue_name = bean.sporttery_issue_name;
        sporttery_number = bean.sporttery_number;
        beidan_issue_name = bean.beidan_issue_name;
        zucai_issue_name = bean.zucai_issue_name;
        match_time = bean.match_time;
        mTagString = bean.mTagString;
        // After this, both objects point at the same analysis entries. If bean's list is null,
        // getAnalysisBeansInfo rebuilds the defaults on its next call.
        analysisBeans = bean.analysisBeans;
        mAnalysisBeanMap = bean.mAnalysisBeanMap;
    }

    @Override
    public String toString() {
        return "MatchBeanModel{" +
                "id=" + id +
                ", competition_name='" + competition_name + '\'' +
                ", competition_short_name='" + competition_short_name + '\'' +
                ", competition_color='" + competition_color + '\'' +
                ", host_name='" + host_name + '\'' +
                ", host_short_name='" + host_short_name + '\'' +
                ", host_rank='" + host_rank + '\'' +
                ", host_photo='" + host_photo + '\'' +
                ", away_name='" + away_name + '\'' +
                ", away_short_name='" + away_short_name + '\'' +
                ", away_rank='" + away_rank + '\'' +
                ", away_photo='" + away_photo + '\'' +
                ", n=" + n +
                ", status=" + status +
                ", score='" + score + '\'' +
                ", red_card='" + red_card + '\'' +
                ", yellow_card='" + yellow_card + '\'' +
                ", note='" + note + '\'' +
                ", score_all='" + score_all + '\'' +
                ", score_point='" + score_point + '\'' +
                ", corner_kicks='" + corner_kicks + '\'' +
                ", host_formation='" + host_formation + '\'' +
                ", guest_formation='" + guest_formation + '\'' +
                ", half='" + half + '\'' +
                ", handicap='" + handicap + '\'' +
                ", channel='" + channel + '\'' +
                ", weather='" + weather + '\'' +
                ", stadium='" + stadium + '\'' +
                ", local_time='" + local_time + '\'' +
                ", referee='" + referee + '\'' +
                ", is_beidan=" + is_beidan +
                ", is_jingcai=" + is_jingcai +
                ", is_zucai=" + is_zucai +
                ", sporttery_id='" + sporttery_id + '\'' +
                ", sporttery_issue_name='" + sporttery_issue_name + '\'' +
                ", sporttery_number='" + sporttery_number + '\'' +
                ", beidan_issue_name='" + beidan_issue_name + '\'' +
                ", beidan_number=" + beidan_number +
                ", zucai_issue_name='" + zucai_issue_name + '\'' +
                ", zucai_number=" + zucai_number +
                ", match_time='" + match_time + '\'' +
                ", leisu_match_id=" + leisu_match_id +
                ", leisu_competition_id=" + leisu_competition_id +
                ", info_count=" + info_count +
                ", experts_count=" + experts_count +
                ", startTime=" + startTime +
                ", long_match_time=" + long_match_time +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MatchBeanModel that = (MatchBeanModel) o;
        // Only id is compared, so two snapshots of one match are equal whatever their scores or
        // status; hashCode agrees with this.
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
