/*
 * Three SelectData objects are kept, one per list type, plus an edit copy per type in mTempMap.
 * update groups a list's matches by competition into new tab lists, carrying each competition's
 * isSelect over from the previous lists by id. copy builds new lists from each bean's createNew
 * and points the hot list at the copied 全部 beans. syncTemDate then copies an edited copy back over
 * the live lists.
 */
package com.britenex.score.helper;

import android.text.TextUtils;

import com.britenex.score.bean.MatchBeanModel;
import com.britenex.score.bean.SelectionTabBean;
import com.britenex.score.db.CompetitionBeanModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Competition filter data of the match lists (赛事筛选), one SelectData per list: 赛事 (type 0), 赛程
 * (1) and 赛果 (2). MatchFragment rebuilds it from the day's matches before it opens
 * SelectionActivity; the activity and its pages edit a copy (getSelectTemp), which submit writes
 * back with syncTemDate.
 */
public class SelectionHelper {

    private static volatile SelectionHelper instance;

    /**
     * These public lists are replaced wholesale by update and syncTemDate, so anyone holding an
     * old list reference keeps seeing the old beans.
     */
    public SelectData mAllSelectDataInfo = new SelectData();
    public SelectData mMatchScheduleInfo = new SelectData();
    public SelectData mMatchScheduleResultInfo = new SelectData();

    /**
     * Edit copies by type. Since the map is private, only getSelectTemp creates an entry and only
     * updateSelectionTabDate replaces one.
     */
    private final Map<Integer, SelectData> mTempMap = new HashMap<>();

    public static SelectionHelper getInstance() {
        if (instance == null) {
            synchronized (SelectionHelper.class) {
                if (instance == null) {
                    instance = new SelectionHelper();
                }
            }
        }
        return instance;
    }

    private SelectionHelper() {
    }

    /**
     * Any type other than 1 or 2, including negative values, falls back to the 赛事 data.
     */
    private SelectData getSelectData(int type) {
        switch (type) {
            case 1:
                return mMatchScheduleInfo;
            case 2:
                return mMatchScheduleResultInfo;
            default:
                return mAllSelectDataInfo;
        }
    }

    /**
     * Regroups the list's competitions (a competition keeps the choice made before) and starts a
     * new edit copy for this type.
     */
    public void updateSelectionTabDate(List<MatchBeanModel> list, int type) {
        SelectData selectData = getSelectData(type);
        // Regrouping runs before copying so the new edit copy starts from the regrouped lists; any
        // earlier edit copy for this type is dropped.
        selectData.update(list);
        mTempMap.put(type, selectData.copy());
    }

    /**
     * The edit copy shared by SelectionActivity and its pages until submit.
     */
    public SelectData getSelectTemp(int type) {
        // With no edit copy yet, one is made from the current data and kept for later calls.
        SelectData temp = mTempMap.get(type);
        if (temp == null) {
            temp = getSelectData(type).copy();
            mTempMap.put(type, temp);
        }
        return temp;
    }

    public static class SelectData {
        /** 全部 */
        public List<SelectionTabBean> mAllSelectionTabList = new ArrayList<>();
        /** 一级: competitions of level 1 */
        public List<SelectionTabBean> mOneSelectionTabList = new ArrayList<>();
        /** 竞足: competitions with jingcai matches, counting those */
        public List<SelectionTabBean> mJinZuSelectionTabList = new ArrayList<>();
        /** 单场: competitions with beidan matches, counting those */
        public List<SelectionTabBean> mBeiDanSelectionTabList = new ArrayList<>();
        public List<SelectionTabBean> mSpecialSelectionTabList = new ArrayList<>();
        /** 热门赛事: the hot competitions of the 全部 list (the same beans), by hot order */
        public List<SelectionTabBean> mRemen = new ArrayList<>();

        /**
         * Takes over the choices made in the edit copy.
         */
        public void syncTemDate(SelectData temp) {
            // A second copy of temp is taken instead of its lists, so this data and temp end up
            // holding separate list objects.
            SelectData copy = temp.copy();
            mAllSelectionTabList = copy.mAllSelectionTabList;
            mOneSelectionTabList = copy.mOneSelectionTabList;
            mJinZuSelectionTabList = copy.mJinZuSelectionTabList;
            mBeiDanSelectionTabList = copy.mBeiDanSelectionTabList;
            mSpecialSelectionTabList = copy.mSpecialSelectionTabList;
            mRemen = copy.mRemen;
        }

        SelectData copy() {
            SelectData data = new SelectData();
            data.mAllSelectionTabList = copyList(mAllSelectionTabList);
            data.mOneSelectionTabList = copyList(mOneSelectionTabList);
            data.mJinZuSelectionTabList = copyList(mJinZuSelectionTabList);
            data.mBeiDanSelectionTabList = copyList(mBeiDanSelectionTabList);
            data.mSpecialSelectionTabList = copyList(mSpecialSelectionTabList);
            for (SelectionTabBean remen : mRemen) {
                // Hot entries are looked up by id in the copied 全部 list, so the copy's hot beans
                // are the same objects as its 全部 beans.
                data.mRemen.add(find(data.mAllSelectionTabList, remen.competitionId));
            }
            return data;
        }

        void update(List<MatchBeanModel> matchList) {
            MatchDataHelper helper = MatchDataHelper.getInstance();
            Map<Integer, CompetitionBeanModel> competitionMap = helper.getCompetitionMap();
            // The LinkedHashMap keeps the first match of each competition in list order, so tabs
            // follow the order in which competitions first appear.
            Map<Integer, MatchBeanModel> competitions = new LinkedHashMap<>();
            for (MatchBeanModel match : matchList) {
                if (!competitions.containsKey(match.yiqiu_competition_id)) {
                    competitions.put(match.yiqiu_competition_id, match);
                }
            }
            List<SelectionTabBean> all = new ArrayList<>();
            List<SelectionTabBean> one = new ArrayList<>();
            List<SelectionTabBean> jinZu = new ArrayList<>();
            List<SelectionTabBean> beiDan = new ArrayList<>();
            List<SelectionTabBean> remen = new ArrayList<>();
            List<CompetitionBeanModel> hotCompetitions = new ArrayList<>();
            for (Map.Entry<Integer, MatchBeanModel> entry : competitions.entrySet()) {
                int id = entry.getKey();
                String name = entry.getValue().getCompetitionName();
                CompetitionBeanModel competition = competitionMap.get(id);
                // The group letter is the first letter of first_letter, upper-cased, or else the
                // first character of the name, or else "". For example, first_letter "yc" gives
                // "Y". Locale.ENGLISH keeps locale case rules, such as Turkish dotted I, out of
                // the letter.
                String group = competition != null && !TextUtils.isEmpty(competition.first_letter)
                        ? competition.first_letter.substring(0, 1).toUpperCase(Locale.ENGLISH)
                        : TextUtils.isEmpty(name) ? "" : name.substring(0, 1);
                // The 全部 count covers all of the competition's matches in the list, and the 一级
                // bean reuses that count.
                SelectionTabBean bean = createBean(mAllSelectionTabList, 0, id, name, group,
                        helper.getCompetitionIdMatchListCount(id, matchList));
                all.add(bean);
                // A competition missing from competitionMap never appears in 一级 and is never hot.
                if (competition != null && competition.level == 1) {
                    one.add(createBean(mOneSelectionTabList, 1, id, name, group, bean.count));
                }
                int jinZuCount = helper.getCompetitionIdMatchJinZuListCount(id, matchList);
                // Only competitions with at least one jingcai match get a 竞足 tab, and the same
                // rule applies to beidan matches for 单场.
                if (jinZuCount > 0) {
                    jinZu.add(createBean(mJinZuSelectionTabList, 2, id, name, group, jinZuCount));
                }
                int beiDanCount = helper.getCompetitionIdMatchBeiDanListCount(id, matchList);
                if (beiDanCount > 0) {
                    beiDan.add(createBean(mBeiDanSelectionTabList, 3, id, name, group, beiDanCount));
                }
                if (competition != null && competition.is_hot == 1) {
                    // The hot flag is set only on the 全部 bean.
                    bean.isRemen = true;
                    hotCompetitions.add(competition);
                }
            }
            // Sorts by ascending hot_order, and the sort is stable. Hot orders 5, 2, 5 come out as
            // 2 first, then the two 5s in first-appearance order.
            Collections.sort(hotCompetitions, (o1, o2) -> Integer.compare(o1.hot_order, o2.hot_order));
            for (CompetitionBeanModel competition : hotCompetitions) {
                // The beans are found in the new 全部 list, so mRemen holds the same objects as its
                // hot entries.
                remen.add(find(all, competition.id));
            }
            // update does not touch mSpecialSelectionTabList, so it keeps what it held before.
            mAllSelectionTabList = all;
            mOneSelectionTabList = one;
            mJinZuSelectionTabList = jinZu;
            mBeiDanSelectionTabList = beiDan;
            mRemen = remen;
        }

        /**
         * The type value 0 to 3 marks the list a bean belongs to, in the order 全部, 一级, 竞足, 单场.
         */
        private static SelectionTabBean createBean(List<SelectionTabBean> oldList, int type, int id, String name, String group, int count) {
            SelectionTabBean bean = new SelectionTabBean();
            bean.type = type;
            bean.competitionId = id;
            bean.name = name;
            bean.groupName = group;
            bean.count = count;
            SelectionTabBean old = find(oldList, id);
            // A competition absent from oldList starts selected; otherwise it keeps its previous
            // choice.
            bean.isSelect = old == null || old.isSelect;
            return bean;
        }

        /**
         * Builds a new list, in the same order, from each bean's createNew result.
         */
        private static List<SelectionTabBean> copyList(List<SelectionTabBean> list) {
            List<SelectionTabBean> copy = new ArrayList<>();
            for (SelectionTabBean bean : list) {
                copy.add(bean.createNew());
            }
            return copy;
        }

        /**
         * Linear search by competition id: the first match is returned, or null when there is
         * none.
         */
        private static SelectionTabBean find(List<SelectionTabBean> list, int competitionId) {
            for (SelectionTabBean bean : list) {
                if (bean.competitionId == competitionId) {
                    return bean;
                }
            }
            return null;
        }
    }
}
