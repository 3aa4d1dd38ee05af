/*
 * Static helpers behind match-list and filter screens: they check whether selected plays are
 * blocked by a match's stop-id list, clear selections, narrow match lists in place, count how many
 * matches each filter row would keep, and turn bet values into display text or play codes.
 * Counting and filtering come in pairs that must agree on order. getFilterSize feeds the counts
 * that getFootBallOtherFilter places by position. getByOdds builds the odds rows whose positions
 * getFilterDataByOdds maps back to SP bands. The filters remove entries from the caller's own
 * list, so a caller that needs the full list must keep its own. SP values are read from each
 * match's BetSps JSON text, keyed by play id strings.
 */
package com.britenex.score.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.britenex.score.R;
import com.britenex.score.bean.BasketBallTicket;
import com.britenex.score.bean.Match;
import com.britenex.score.bean.MatchFilter;
import com.britenex.score.bean.MatchParent;
import com.britenex.score.bean.Match_filter;
import com.example.common.LogUtils;
import com.example.common.utils.FormatterUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so every call works solely on the lists and context
 * passed in.
 */
public class MatchUtils {
    /**
     * 判断当前竞彩选择是否支持-大公试投
     */
    public static boolean isDg_FootBall_Atlantis(List<MatchParent> datas) {
        // isDgPlay is never changed below, and any blocked play returns false at once. Reaching
        // the end, including with an empty list, therefore gives true.
        boolean isDgPlay = true;
        for (int i = 0; i < datas.size(); i++) {
            MatchParent jcLq_parent = datas.get(i);
            for (int j = 0; j < jcLq_parent.getChildItems().size(); j++) {
                // Only matches with at least one selected option are checked, and keyTz is built
                // from all of that match's selections together.
                if (jcLq_parent.getChildItems().get(j).getSelectItem().size() > 0) {
                    // 当前投注玩法及投注sp
                    String keyTz = PlayTypeUtils.getJcZqSelectType_Atlantis(jcLq_parent.getChildItems().get(j).getSelectItem());
                    // 不支持大公投玩法
                    String dgStopPalys = jcLq_parent.getChildItems().get(j).getDgStopPlayIds();
                    // 判断不支持大公玩法内是否包含当前玩法
                    if (dgStopPalys != null && !"".equals(dgStopPalys) && !"[]".equals(dgStopPalys)) {
                        // "[7301,7302]" becomes "7301,7302" and splits into two ids. A null or
                        // empty string or "[]" skips the check.
                        dgStopPalys = dgStopPalys.replace("[", "").replace("]", "");
                        String[] dgStopPalysList = dgStopPalys.split(",");
                        if (dgStopPalysList.length > 0) {
                            for (String playId : dgStopPalysList) {
                                // The test is substring containment, so a stop id matches wherever
                                // it appears inside keyTz.
                                if (keyTz.contains(playId)) {
                                    // 不支持大公玩法
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
        }
        return isDgPlay;
    }

    /**
     * 判断当前投注比赛是否支持大公玩法
     */
    public static boolean isDgPlays(List<MatchParent> datas) {
        // As above, the flag stays true and any blocked play returns false directly, so an empty
        // list gives true.
        boolean isDgPlay = true;
        for (MatchParent jcLq_parent : datas) {
            // Every match is visited here, selected or not, but the flag test and the index loop
            // only act on options that are actually selected.
            for (Match jc_league : jcLq_parent.getChildItems()) {
                // 不支持大公投玩法
                String dgStopPalys = jc_league.getDgStopPlayIds();

                // 单选 胜 负
                if ((jc_league.isWinSelected() || jc_league.isLoseSelected())
                        && dgStopPalys.contains("7301")) {
                    return false;
                }

                    // Each selected option's "index" picks the stop id to look for: 0-1 map to
                    // 7301, 2-3 to 7302, 4-5 to 7304, and 6 or more to 7303. For example, index 3
                    // fails index < 2, passes index < 4, and returns false when dgStopPalys
                    // contains 7302. A negative index falls into the first band.
                    for (Map<String, Object> map : jc_league.getSelectItem()) {
                        int index = (int) map.get("index");
                        if (index < 2) {
                            if (dgStopPalys.contains("7301")) {
                                return false;
                            }
                        } else if (index < 4) {
                            if (dgStopPalys.contains("7302")) {
                                return false;
                            }
                        } else if (index < 6) {
                            if (dgStopPalys.contains("7304")) {
                                return false;
                            }
                        } else if (index > 5) {
                            // Reached only for index 6 and above, since every lower value took an
                            // earlier branch.
                            if (dgStopPalys.contains("7303")) {
                                return false;
                            }
                        }
                    }
            }
        }
        return isDgPlay;
    }

    /**
     * 清理篮球页面数据
     **/
    public static void clearData(List<MatchParent> mParents){
        BasketBallTicket mJcBasketBallTicket = new BasketBallTicket();

        // Resets every match in every group: the three plain and three let result flags, the
        // selection text back to its prompt, and the list of selected options.
        for (MatchParent matchParent : mParents) {
            for (Match match : matchParent.getChildItems()) {
                match.setIsWinSelected(false);
                match.setIsLoseSelected(false);
                match.setIsTieSelected(false);
                match.setIsLetWinSelected(false);
                match.setIsLetTieSelected(false);
                match.setIsLetLoseSelected(false);
                match.setSelectShow("请选择投注选项");
                match.getSelectItem().clear();
            }
        }
    }

    /**
     * Narrows mFilterDatas in place to the matches that fit the named filter. filterName is
     * compared with localized resource strings, so it must be the exact text the filter row
     * carries. The tests run in order and the first hit wins. The all-match test uses contains, so
     * any name containing that text leaves the list unchanged. Any other text is treated as a
     * league name.
     */
    public static void getFootBallFilterData(Context context, List<Match> mFilterDatas,String filterName){
        // One try wraps every pass. In the low-SP pass, a match whose SP data fails to parse is
        // kept and the remaining matches are still checked.
        try {
            if (filterName.equals(context.getString(R.string.five_League))) {
                // Loops run from the end, so removing index i never shifts an entry that has not
                // yet been visited.
                for (int i = mFilterDatas.size() - 1; i >= 0; i--) {
                    // Membership is substring containment in the comma-joined text rather than
                    // list equality, so any GameName found inside that text is kept.
                    if (!("西甲,德甲,英超,意甲,法甲".contains(mFilterDatas.get(i).GameName))) {
                        mFilterDatas.remove(i);
                    }
                }

            } else if (filterName.equals(context.getString(R.string.less_sp))) {
                // Reads the array under key 7206 and looks only at positions 0 and 2.
                for (int i = mFilterDatas.size() - 1; i >= 0; i--) {
                    try {
                        Match match = mFilterDatas.get(i);
                        // getBetSps() must hold JSON object text; when it cannot be read, the
                        // inner catch leaves the match in the list.
                        JSONObject jsonObject = new JSONObject(match.getBetSps());
                        JSONArray jsonArray = jsonObject.getJSONArray("7206");
                        double spHwin = jsonArray.getDouble(0);
                        double spLose = jsonArray.getDouble(2);
                        // A match is kept when either SP is below 1.68. For example, 1.55 and 4.20
                        // keeps it, while 1.90 and 3.40 removes it.
                        if (spHwin < 1.68 || spLose < 1.68) {

                        } else {
                            mFilterDatas.remove(i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else if (filterName.equals(context.getString(R.string.host_win2))) {
                for (int i = mFilterDatas.size() - 1; i >= 0; i--) {
                    // This pass and the five after it each keep only matches whose MatchFilter
                    // flag is true: zls, zlp and zlf for the host rows, kls, klp and klf for the
                    // guest rows.
                    MatchFilter matchsFilter = mFilterDatas.get(i).getMatchsFilter();
                    if (!matchsFilter.isZls()) {
                        mFilterDatas.remove(i);
                    }
                }
            } else if (filterName.equals(context.getString(R.string.host_tie2))) {
                for (int i = mFilterDatas.size() - 1; i >= 0; i--) {
                    MatchFilter matchsFilter = mFilterDatas.get(i).getMatchsFilter();
                    if (!matchsFilter.isZlp()) {
                        mFilterDatas.remove(i);
                    }
                }
            } else if (filterName.equals(context.getString(R.string.host_lose2))) {
                for (int i = mFilterDatas.size() - 1; i >= 0; i--) {
                    MatchFilter matchsFilter = mFilterDatas.get(i).getMatchsFilter();
                    if (!matchsFilter.isZlf()) {
                        mFilterDatas.remove(i);
                    }
                }
            } else if (filterName.equals(context.getString(R.string.guest_win2))) {
                for (int i = mFilterDatas.size() - 1; i >= 0; i--) {
                    MatchFilter matchsFilter = mFilterDatas.get(i).getMatchsFilter();
                    if (!matchsFilter.isKls()) {
                        mFilterDatas.remove(i);
                    }
                }
            } else if (filterName.equals(context.getString(R.string.guest_tie2))) {
                for (int i = mFilterDatas.size() - 1; i >= 0; i--) {
                    MatchFilter matchsFilter = mFilterDatas.get(i).getMatchsFilter();
                    if (!matchsFilter.isKlp()) {
                        mFilterDatas.remove(i);
                    }
                }
            } else if (filterName.equals(context.getString(R.string.guest_lose2))) {
                for (int i = mFilterDatas.size() - 1; i >= 0; i--) {
                    MatchFilter matchsFilter = mFilterDatas.get(i).getMatchsFilter();
                    if (!matchsFilter.isKlf()) {
                        mFilterDatas.remove(i);
                    }
                }
            } else if (filterName.contains(context.getString(R.string.all_match))) {

            } else {
                // Fallback: filterName is taken as a league name, and only matches whose GameName
                // equals it exactly survive.
                for (int i = mFilterDatas.size() - 1; i >= 0; i--) {
                    if (!mFilterDatas.get(i).GameName.equals(filterName)) {
                        mFilterDatas.remove(i);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Removes each match whose league has a row in mFilters with the selector off; leagues with no
     * row, or with a selected row, stay. The break is needed because after a removal index i no
     * longer points at this match, and a second row with the same name would remove a different
     * entry.
     */
    public static void getFilterData( List<Match> mFilterDatas, List<Match_filter> mFilters){
        for (int i = mFilterDatas.size() - 1; i >= 0; i--) {
            String matchName =mFilterDatas.get(i).GameName;
            for (Match_filter match_filter:mFilters
            ) {
                if(matchName.equals(match_filter.getGameName())){
                    if(match_filter.isSelector()==false){
                        mFilterDatas.remove(i);
                        break;
                    }
                }
            }
        }
    }



    /**
     * Same in-place narrowing. The literal names 让球 and 非让球 split matches on let score, the host
     * and guest rows use the MatchFilter flags, the three SP rows test key 4501, and any other
     * text is matched exactly against getGameName(). No try covers the let-score passes, so a
     * score that Double.parseDouble rejects throws out to the caller.
     */
    public static void getBdFilterData( List<Match> mFilterDatas, String filterName, Context mContext){
        if ("让球".equals(filterName)) {
            for (int i = mFilterDatas.size() - 1; i >= 0; i--) {
                // Kept when the let score is non-empty and non-zero, such as "-1" or "0.5". The
                // 非让球 pass below keeps exactly the matches this one removes.
                if (mFilterDatas.get(i).getLetScore().length() > 0 &&
                        Double.parseDouble(mFilterDatas.get(i).getLetScore()) != 0) {

                } else {
                    mFilterDatas.remove(i);
                }
            }
        } else if ("非让球".equals(filterName)) {
            for (int i = mFilterDatas.size() - 1; i >= 0; i--) {
                if (mFilterDatas.get(i).getLetScore().length() > 0 &&
                        Double.parseDouble(mFilterDatas.get(i).getLetScore()) != 0) {
                    mFilterDatas.remove(i);
                }
            }
        } else if (mContext.getString(R.string.host_win2).equals(filterName)) {
            for (int i = mFilterDatas.size() - 1; i >= 0; i--) {
                MatchFilter matchsFilter = mFilterDatas.get(i).getMatchsFilter();
                if (!matchsFilter.isZls()) {
                    mFilterDatas.remove(i);
                }
            }
        } else if (mContext.getString(R.string.host_tie2).equals(filterName)) {
            for (int i = mFilterDatas.size() - 1; i >= 0; i--) {
                MatchFilter matchsFilter = mFilterDatas.get(i).getMatchsFilter();
                if (!matchsFilter.isZlp()) {
                    mFilterDatas.remove(i);
                }
            }
        } else if (mContext.getString(R.string.host_lose2).equals(filterName)) {
            for (int i = mFilterDatas.size() - 1; i >= 0; i--) {
                MatchFilter matchsFilter = mFilterDatas.get(i).getMatchsFilter();
                if (!matchsFilter.isZlf()) {
                    mFilterDatas.remove(i);
                }
            }
        } else if (mContext.getString(R.string.guest_lose2).equals(filterName)) {
            for (int i = mFilterDatas.size() - 1; i >= 0; i--) {
                MatchFilter matchsFilter = mFilterDatas.get(i).getMatchsFilter();
                if (!matchsFilter.isKlf()) {
                    mFilterDatas.remove(i);
                }
            }
        } else if (mContext.getString(R.string.guest_tie2).equals(filterName)) {
            for (int i = mFilterDatas.size() - 1; i >= 0; i--) {
                MatchFilter matchsFilter = mFilterDatas.get(i).getMatchsFilter();
                if (!matchsFilter.isKlp()) {
                    mFilterDatas.remove(i);
                }
            }
        } else if (mContext.getString(R.string.guest_win2).equals(filterName)) {
            for (int i = mFilterDatas.size() - 1; i >= 0; i--) {
                MatchFilter matchsFilter = mFilterDatas.get(i).getMatchsFilter();
                if (!matchsFilter.isKls()) {
                    mFilterDatas.remove(i);
                }
            }
        } else if (mContext.getString(R.string.less_sp_bj1).equals(filterName)) {
            // Kept when position 0 or 2 of the 4501 array is below 1.5. A match whose SP cannot be
            // read stays in the list.
            for (int i = mFilterDatas.size() - 1; i >= 0; i--) {
                try {
                    Match match = mFilterDatas.get(i);
                    JSONObject jsonObject = new JSONObject(match.getBetSps());
                    JSONArray jsonArray = jsonObject.getJSONArray("4501");
                    double spHwin = jsonArray.getDouble(0);
                    double spLose = jsonArray.getDouble(2);
                    if (spHwin < 1.5 || spLose < 1.5) {

                    } else {
                        mFilterDatas.remove(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (mContext.getString(R.string.less_sp_bj2).equals(filterName)) {
            for (int i = mFilterDatas.size() - 1; i >= 0; i--) {
                try {
                    Match match = mFilterDatas.get(i);
                    JSONObject jsonObject = new JSONObject(match.getBetSps());
                    JSONArray jsonArray = jsonObject.getJSONArray("4501");
                    // Kept when either SP lies strictly between 1.5 and 2, so a value of exactly
                    // 1.5 or exactly 2 does not qualify. For example, 1.80 and 3.10 is kept, while
                    // 1.50 and 2.00 is removed.
                    if ((jsonArray.getDouble(0) > 1.5 && jsonArray.getDouble(0) < 2) ||
                            (jsonArray.getDouble(2) > 1.5 && jsonArray.getDouble(2) < 2)) {

                    } else {
                        mFilterDatas.remove(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (mContext.getString(R.string.less_sp_bj3).equals(filterName)) {
            for (int i = mFilterDatas.size() - 1; i >= 0; i--) {
                try {
                    Match match = mFilterDatas.get(i);
                    JSONObject jsonObject = new JSONObject(match.getBetSps());
                    JSONArray jsonArray = jsonObject.getJSONArray("4501");
                    // Kept only when both SPs exceed 2. For example, 2.10 and 3.00 stays, 2.10 and
                    // 1.80 is removed, and a value of exactly 2 fails.
                    if ((jsonArray.getDouble(0) > 2) &&
                            (jsonArray.getDouble(2) > 2)) {

                    } else {
                        mFilterDatas.remove(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // League fallback, compared with equals, so the league text must match exactly.
            for (int i = mFilterDatas.size() - 1; i >= 0; i--) {
                String leaguecode = mFilterDatas.get(i).getGameName();
                if (!leaguecode.equals(filterName)) {
                    mFilterDatas.remove(i);
                }
            }
        }
    }

    /**
     * Clears only the three plain result flags. Let flags, selection text and selected options are
     * left as they are, unlike clearData.
     */
    public static void clearMatch(List<Match> datas) {
        for (Match date : datas) {
            date.setIsWinSelected(false);
            date.setIsLoseSelected(false);
            date.setIsTieSelected(false);
        }
    }

    /**
     * Returns the largest "sp" value. Each value is turned to text and parsed, so numbers and
     * numeric strings both work. The first element seeds v, so the starting 1 survives only for an
     * empty list. For example, 2.1, 3.5 and 1.8 give 3.5.
     */
    public static double getMaxSP(List<Map<String, Object>> sps) {
        double v = 1;
        for (int i = 0; i < sps.size(); i++) {
            if (i == 0) {
                v = Double.parseDouble(sps.get(i).get("sp").toString());
            }
            if (Double.parseDouble(sps.get(i).get("sp").toString()) > v) {
                v = Double.parseDouble(sps.get(i).get("sp").toString());
            }
        }
        return v;
    }

    /**
     * Mirror of getMaxSP: any value not greater than v replaces it, so ties change nothing, and
     * 2.1, 3.5 and 1.8 give 1.8. An empty list returns 1.
     */
    public static double getMinSP(List<Map<String, Object>> sps) {
        double v = 1;
        for (int i = 0; i < sps.size(); i++) {
            if (i == 0) {
                v = Double.parseDouble(sps.get(i).get("sp").toString());
            }
            if (Double.parseDouble(sps.get(i).get("sp").toString()) > v) {

            } else {
                v = Double.parseDouble(sps.get(i).get("sp").toString());
            }
        }
        return v;
    }

    /**
     * Counts matches whose first or second 7301 SP falls in the half-open band [min, max). A match
     * with 1.30 and 2.60 counts in both the [0.01, 1.5) band and the band from 2 upward, so band
     * totals can exceed the list size. Matches whose SP text cannot be read are skipped.
     */
    public static int getMatchNum(List<Match> masters, double min, double max) {
        int i = 0;
        for (Match match : masters) {
            try {
                JSONObject js = null;
                js = new JSONObject(match.BetSps);
                String sps = js.getString("7301");
                // The value is read as text and its brackets stripped, so "[1.45,2.60]" splits
                // into "1.45" and "2.60".
                sps = sps.replace("[", "").replaceAll("]", "");
                String[] spStrings = sps.split(",");

                float spWin = Float.parseFloat(spStrings[0]);
                float spLose = Float.parseFloat(spStrings[1]);

                if ((spWin < max && spWin >= min) ||
                        (spLose < max && spLose >= min)) {
                    i++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return i;
    }

    /**
     * Same band test as getMatchNum, but each match outside the band is removed from masters
     * itself, and that same list is returned. After a removal i steps back, so the entry that
     * moved into slot i is not skipped. A match whose SP cannot be parsed is kept.
     */
    public static List<Match> getMatchByOdds(List<Match> masters, double min, double max) {
        for (int i = 0; i < masters.size(); i++) {
            Match match = masters.get(i);
            try {
                JSONObject js = null;
                js = new JSONObject(match.BetSps);
                String sps = js.getString("7301");
                sps = sps.replace("[", "").replaceAll("]", "");
                String[] spStrings = sps.split(",");

                float spWin = Float.parseFloat(spStrings[0]);
                float spLose = Float.parseFloat(spStrings[1]);
                if ((spWin < max && spWin >= min) ||
                        (spLose >= min && spLose < max)) {
                } else {
                    masters.remove(match);
                    i--;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return masters;
    }

    /**
     * Builds the four odds rows in the order of R.array.basketball_filter_odds, which needs at
     * least four entries. The first row holds the total and starts selected; the next three hold
     * getMatchNum counts for [0.01, 1.5), [1.5, 2) and 2 upward. getFilterDataByOdds relies on
     * this row order to map a selected position back to its band. A null or empty list gives an
     * empty result, though the resource array is still read first.
     */
    public static List<Match_filter> getByOdds(Context mContext, List<Match> masters) {
        String[] odds = mContext.getResources().getStringArray(R.array.basketball_filter_odds);

        List<Match_filter> match_filters = new ArrayList<>();
        if (masters != null && masters.size() > 0) {
            Match_filter match_filter = new Match_filter();
            match_filter.setGameName(odds[0]);
            match_filter.setGameCount(masters.size());
            match_filter.setSelector(true);
            match_filters.add(match_filter);

            match_filter = new Match_filter();
            match_filter.setGameName(odds[1]);
            match_filter.setGameCount(getMatchNum(masters, 0.01, 1.5));
            match_filters.add(match_filter);

            match_filter = new Match_filter();
            match_filter.setGameName(odds[2]);
            match_filter.setGameCount(getMatchNum(masters, 1.5, 2));
            match_filters.add(match_filter);

            match_filter = new Match_filter();
            match_filter.setGameName(odds[3]);
            // Integer.MAX_VALUE as the upper bound leaves the top band open for any realistic SP.
            match_filter.setGameCount(getMatchNum(masters, 2, Integer.MAX_VALUE));
            match_filters.add(match_filter);
        }
        return match_filters;
    }

    /**
     * Turns a flag into 1 or 0 for the running totals below.
     */
    private static int setCountAdd(boolean b) {
        int count = 0;
        if (b) {
            count = 1;
        }
        return count;
    }

    /**
     * Counts how many matches each football quick filter would keep, returned in a fixed order:
     * five leagues, low SP, then zls, zlp, zlf, kls, klp, klf. getFootBallOtherFilter reads these
     * by position 0 to 7, so the order must not change.
     */
    public static List<Integer> getFilterSize(List<Match> mFilterDatas) {
        List<Integer> data = new ArrayList<>();
        int z5l = 0;
        int q = 0;
        int zls = 0;
        int zlp = 0;
        int zlf = 0;
        int kls = 0;
        int klp = 0;
        int klf = 0;
        try {
            for (Match match : mFilterDatas) {
                // An SP parse failure only skips the low-SP count; the league and flag counts for
                // that match still run.
                try {
                    JSONObject jsonObject = new JSONObject(match.getBetSps());
                    JSONArray jsonArray = jsonObject.getJSONArray("7206");
                    double spHwin = jsonArray.getDouble(0);
                    double spLose = jsonArray.getDouble(2);

                    if (spHwin < 1.68 || spLose < 1.68) {
                        q += 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // League names are matched with equals here. An exception here or in the flag
                // reads below is not caught by the inner try, so it ends the whole loop through
                // the outer one.
                if (match.getGameName().equals("英超")
                        || match.getGameName().equals("意甲")
                        || match.getGameName().equals("西甲")
                        || match.getGameName().equals("德甲")
                        || match.getGameName().equals("法甲")) {
                    z5l += 1;
                }
                MatchFilter matchsFilter = match.getMatchsFilter();
                zls += setCountAdd(matchsFilter.isZls());
                zlp += setCountAdd(matchsFilter.isZlp());
                zlf += setCountAdd(matchsFilter.isZlf());
                kls += setCountAdd(matchsFilter.isKls());
                klp += setCountAdd(matchsFilter.isKlp());
                klf += setCountAdd(matchsFilter.isKlf());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // counts gathered so far are reported even after a parse failure
        data.add(z5l);
        data.add(q);
        data.add(zls);
        data.add(zlp);
        data.add(zlf);

        data.add(kls);
        data.add(klp);
        data.add(klf);
        return data;
    }

    /**
     * Counting counterpart for the lists narrowed by getBdFilterData, returned as pf, q, the three
     * SP bands, then the three host and three guest flags. Callers that read by position depend on
     * this order.
     */
    public static List<Integer> getBDFilterSize(List<Match> mWinMatch) {
        List<Integer> data = new ArrayList<>();
        int q = 0;
        int zls = 0;
        int zlp = 0;
        int zlf = 0;
        int kls = 0;
        int klp = 0;
        int klf = 0;
        int spDX = 0;//小
        int spZ = 0;//中
        int spD = 0;//大
        int pf = 0;//平分
        try {
            for (Match match : mWinMatch) {
                try {
                    JSONObject jsonObject = new JSONObject(match.getBetSps());
                    JSONArray jsonArray = jsonObject.getJSONArray("4501");
                    // The branches are exclusive. A match counts as 小 if either SP is under 1.5,
                    // otherwise as 中 if either is in [1.5, 2), otherwise as 大. The three counts
                    // therefore sum to the matches with readable SP data.
                    if ((jsonArray.getDouble(0) < 1.5) ||
                            (jsonArray.getDouble(2) < 1.5)) {
                        spDX += 1;//小
                    } else if ((jsonArray.getDouble(0) >= 1.5 && jsonArray.getDouble(0) < 2) ||
                            (jsonArray.getDouble(2) >= 1.5 && jsonArray.getDouble(2) < 2)) {
                        spZ += 1;//中
                    } else {
                        spD += 1;//大
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Any non-zero let score counts toward q. Zero and empty scores count
                // toward pf.
                if (match.getLetScore().length() > 0 &&
                        Double.parseDouble(match.getLetScore()) != 0) {
                    q += 1;
                } else {
                    pf += 1;
                }

                // Reached only if the let score parsed; a score that Double.parseDouble rejects
                // ends the loop through the outer try before these flags are counted. Since each
                // processed match adds to exactly one of q and pf, their sum equals the matches
                // processed.
                MatchFilter matchsFilter = match.getMatchsFilter();
                zls += setCountAdd(matchsFilter.isZls());
                zlp += setCountAdd(matchsFilter.isZlp());
                zlf += setCountAdd(matchsFilter.isZlf());
                kls += setCountAdd(matchsFilter.isKls());
                klp += setCountAdd(matchsFilter.isKlp());
                klf += setCountAdd(matchsFilter.isKlf());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // counts gathered so far are reported even after a parse failure
        data.add(pf);
        data.add(q);
        data.add(spDX);
        data.add(spZ);
        data.add(spD);

        data.add(zls);
        data.add(zlp);
        data.add(zlf);

        data.add(kls);
        data.add(klp);
        data.add(klf);
        return data;
    }

    /**
     * Builds the whole football filter menu. Type-1 rows carry only a heading and no count, and
     * they separate the groups: the all-match row with the list size, the five-league and low-SP
     * rows, the host rows, the guest rows, and finally one row per league from getFilterMatch.
     * Each count comes from getFilterSize by position, so indexes 0 to 7 here must follow that
     * method's order.
     */
    public static List<Match_filter> getFootBallOtherFilter(Context context, List<Match> datas) {
        List<Match_filter> match_filters = new ArrayList<>();
        Match_filter match_filter = null;

        List<Integer> integers = MatchUtils.getFilterSize(datas);
        match_filter = new Match_filter();
        match_filter.setType(1);
        match_filter.setGameName(context.getString(R.string.short_cut));
        match_filters.add(match_filter);

        match_filter = new Match_filter();
        match_filter.setGameName(context.getString(R.string.all_match));
        match_filter.setGameCount(datas.size());
        match_filters.add(match_filter);

        match_filter = new Match_filter();
        match_filter.setGameName(context.getString(R.string.five_League));
        match_filter.setGameCount(integers.get(0));
        match_filters.add(match_filter);

        match_filter = new Match_filter();
        match_filter.setGameName(context.getString(R.string.less_sp));
        match_filter.setGameCount(integers.get(1));
        match_filters.add(match_filter);

        match_filter = new Match_filter();
        match_filter.setType(1);
        match_filter.setGameName(context.getString(R.string.host_result_with2));
        match_filters.add(match_filter);

        match_filter = new Match_filter();
        match_filter.setGameName(context.getString(R.string.host_win2));
        match_filter.setGameCount(integers.get(2));
        match_filters.add(match_filter);

        match_filter = new Match_filter();
        match_filter.setGameName(context.getString(R.string.host_tie2));
        match_filter.setGameCount(integers.get(3));
        match_filters.add(match_filter);

        match_filter = new Match_filter();
        match_filter.setGameName(context.getString(R.string.host_lose2));
        match_filter.setGameCount(integers.get(4));
        match_filters.add(match_filter);

        match_filter = new Match_filter();
        match_filter.setType(1);
        match_filter.setGameName(context.getString(R.string.guest_result_with2));
        match_filters.add(match_filter);

        match_filter = new Match_filter();
        match_filter.setGameName(context.getString(R.string.guest_win2));
        match_filter.setGameCount(integers.get(5));
        match_filters.add(match_filter);

        match_filter = new Match_filter();
        match_filter.setGameName(context.getString(R.string.guest_tie2));
        match_filter.setGameCount(integers.get(6));
        match_filters.add(match_filter);

        match_filter = new Match_filter();
        match_filter.setGameName(context.getString(R.string.guest_lose2));
        match_filter.setGameCount(integers.get(7));
        match_filters.add(match_filter);

        match_filter = new Match_filter();
        match_filter.setType(1);
        match_filter.setGameName(context.getString(R.string.match_filter2));
        match_filters.add(match_filter);

        // League rows start unselected because false is passed.
        match_filters.addAll(MatchUtils.getFilterMatch(datas, false));
        return match_filters;
    }

    /**
     * Groups matches by GameName in order of first appearance, giving one Match_filter per league
     * with its count and the given selector. For names A, B, A the result is A with 2 and B with
     * 1. Each match scans the rows built so far, so the work grows with leagues times matches.
     */
    public static List<Match_filter> getFilterMatch(List<Match> masters, boolean b) {
        List<Match_filter> matchFilters = new ArrayList<>();
        for (Match match : masters) {
            String gameName = match.GameName;
            Match_filter match_filter = new Match_filter();
            match_filter.setGameName(gameName);
            match_filter.setSelector(b);
            match_filter.setGameCount(1);

            if (matchFilters.size() == 0) {
                matchFilters.add(match_filter);
            } else if (matchFilters.size() > 0) {
                boolean isHad = false;
                for (Match_filter data : matchFilters) {
                    if (data.getGameName().equals(gameName)) {
                        int gameCount = data.getGameCount();
                        gameCount++;
                        data.setGameCount(gameCount);
                        isHad = true;
                    }
                }
                if (!isHad) {
                    matchFilters.add(match_filter);
                }
            }
        }
        return matchFilters;
    }

    /**
     * Applies the odds band chosen among the rows built by getByOdds. A null or empty filter list
     * returns the data as given, while null or empty data returns null. Only the last selected row
     * counts; with none selected, or the first row selected, position 0 leaves the list alone.
     * Positions 1 to 3 call getMatchByOdds, which removes from fragmentsDatas itself.
     */
    public static List<Match> getFilterDataByOdds(List<Match> fragmentsDatas, List<Match_filter> mFilters) {
        if (mFilters == null || mFilters.size() == 0)
            return fragmentsDatas;

        if (fragmentsDatas == null || fragmentsDatas.size() == 0)
            return null;

        int selectedIndex = 0;
        for (int j = 0; j < mFilters.size(); j++) {
            if (mFilters.get(j).isSelector())
                selectedIndex = j;
        }
        // Positions above 3 match no case and also return the list unchanged.
        switch (selectedIndex) {
            case 0:
                break;
            case 1:// 0 - 1.5
                fragmentsDatas = getMatchByOdds(fragmentsDatas, 0.01, 1.5);
                break;
            case 2:// 1.5 - 2
                fragmentsDatas = getMatchByOdds(fragmentsDatas, 1.5, 2);
                break;
            case 3:// 2UP
                fragmentsDatas = getMatchByOdds(fragmentsDatas, 2, Integer.MAX_VALUE);
                break;
        }
        return fragmentsDatas;
    }

    /**
     * True as soon as any row has its selector on; an empty list gives false.
     */
    public static boolean isSelectedByName(List<Match_filter> mFilters) {
        for (Match_filter match_filter : mFilters) {
            if (match_filter.isSelector())
                return true;
        }
        return false;
    }

    /**
     * 获取达人推荐用户等级文本颜色资源Id
     */
    public static int getFamousTagTextColor(String inputStr) {
        int colorRes;
        switch (inputStr) {
            case "TV大咖":
            case "媒体名纪":
                colorRes = R.color.color_E9CEA6;
                break;
            case "彩票分析师":
                colorRes = R.color.color_b6cfb6;
                break;
            default:
                colorRes = R.color.color_E9CEA6;
                break;
        }
        return colorRes;
    }

    /**
     * Turns numeric handicap text into its label. It climbs from zero through the positive steps
     * to 2, then runs the negative side down to -2. Exact steps use ==, and values between two
     * steps take the in-between label: "0.25" gives 平/半 and "-0.75" gives 受半/一. Anything above 2,
     * such as "2.5" or "3", gives 二球半, and anything below -2 gives 受二球半. Double.parseDouble throws
     * on text that is not a number.
     */
    public static String getHandicapStr(String Str) {
        double val = Double.parseDouble(Str);
        String str = "";
        if (val == 0) {
            str = "平手";
        } else if ((val > 0) && ((val < 0.5))) {
            str = "平/半";
        } else if (val == 0.5) {
            str = "半球";
        } else if ((val > 0.5) && (val < 1.0)) {
            str = "半/一";
        } else if (val == 1) {
            str = "一球";
        } else if ((val > 1) && (val < 1.5)) {
            str = "一/半";
        } else if (val == 1.5) {
            str = "球半";
        } else if ((val > 1.5) && (val < 2)) {
            str = "球半/两球";
        } else if (val == 2) {
            str = "两球";
        } else if ((val < 0) && (val > -0.5)) {
            str = "受平/半";
        } else if (val == -0.5) {
            str = "受半球";
        } else if ((val < -0.5) && (val > -1.0)) {
            str = "受半/一";
        } else if (val == -1) {
            str = "受一球";
        } else if ((val < -1) && (val > -1.5)) {
            str = "受一/半";
        } else if (val == -1.5) {
            str = "受球半";
        } else if ((val < -1.5) && (val > -2)) {
            str = "受球半/两球";
        } else if (val == -2) {
            str = "受两球";
        } else if (val < -2) {
            str = "受二球半";
        } else if (val > 2) {
            str = "二球半";
        } else {
            // Reached only by NaN, since every other double meets one of the tests above; "NaN"
            // parses and comes back as the text NaN.
            str = "" + val;
        }
        return str;
    }

    /**
     * Formats one play's SP entry from BetSps JSON text using fastjson. For 7201 it shows 让
     * followed by elements 0 and 1 as stored. For any other typeId it shows element 0 and element
     * 1 formatted by FormatterUtils.formatDouble. A null BetSp, a missing key or any parse failure
     * gives the empty string.
     */
    public static String getResultStr(String BetSp, String typeId) {
        String s = "";
        if (BetSp == null) {
            return s;
        }
        try {
            com.alibaba.fastjson.JSONObject js = JSON.parseObject(BetSp);
            if ("7201".equals(typeId)) {
                s = "让" + js.getJSONArray(typeId).getString(0) + " " + js.getJSONArray(typeId).getString(1);
            } else {
                s = js.getJSONArray(typeId).getString(0) + " " + FormatterUtils.formatDouble(js.getJSONArray(typeId).getDouble(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Maps a selected option label to its play code string. Labels such as 胜, score lines like
     * 2:1, goal counts like 3球, pairs like 胜平 and let labels like 让胜 all share one switch, and the
     * spellings 其他 and 其它 give the same code. An unknown label is logged at debug level under the
     * tag Lottery_FootBall and returns "ERROR", so callers must check for that text. A null label
     * throws NullPointerException from the String switch.
     */
    public static String getResultFootBatchPlayType(String type) {
        String ret = "ERROR";
        switch (type) {
            case "平":
                ret = "72061";
                break;
            case "0:0":
                ret = "720213";
                break;
            case "1:1":
                ret = "720214";
                break;
            case "2:2":
                ret = "720215";
                break;
            case "3:3":
                ret = "720216";
                break;
            case "平其他":
            case "平其它":
                ret = "720217";
                break;
            case "负":
                ret = "72062";
                break;
            case "0:1":
                ret = "720218";
                break;
            case "1:2":
                ret = "720220";
                break;
            case "2:3":
                ret = "720223";
                break;
            case "胜":
                ret = "72060";
                break;
            case "1:0":
                ret = "72020";
                break;
            case "2:1":
                ret = "72022";
                break;
            case "2:0":
                ret = "72021";
                break;
            case "3:1":
                ret = "72024";
                break;
            case "3:2":
                ret = "72025";
                break;
            case "3:0":
                ret = "72023";
                break;
            case "4:1":
                ret = "72027";
                break;
            case "4:2":
                ret = "72028";
                break;
            case "4:0":
                ret = "72026";
                break;
            case "5:1":
                ret = "720210";
                break;
            case "5:2":
                ret = "720211";
                break;
            case "5:0":
                ret = "72029";
                break;
            case "胜其他":
            case "胜其它":
                ret = "720212";
                break;
            case "0:2":
                ret = "720219";
                break;
            case "1:3":
                ret = "720222";
                break;
            case "0:3":
                ret = "720221";
                break;
            case "2:4":
                ret = "720226";
                break;
            case "0:4":
                ret = "720224";
                break;
            case "1:4":
                ret = "720225";
                break;
            case "0:5":
                ret = "720227";
                break;
            case "1:5":
                ret = "720228";
                break;
            case "2:5":
                ret = "720229";
                break;
            case "负其他":
            case "负其它":
                ret = "720230";
                break;
            case "7+球":
                ret = "72037";
                break;
            case "6球":
                ret = "72036";
                break;
            case "5球":
                ret = "72035";
                break;
            case "4球":
                ret = "72034";
                break;
            case "3球":
                ret = "72033";
                break;
            case "2球":
                ret = "72032";
                break;
            case "1球":
                ret = "72031";
                break;
            case "0球":
                ret = "72030";
                break;
            case "平平":
                ret = "72044";
                break;
            case "平胜":
                ret = "72043";
                break;
            case "平负":
                ret = "72045";
                break;
            case "胜平":
                ret = "72041";
                break;
            case "胜胜":
                ret = "72040";
                break;
            case "胜负":
                ret = "72042";
                break;
            case "负平":
                ret = "72047";
                break;
            case "负胜":
                ret = "72046";
                break;
            case "负负":
                ret = "72048";
                break;
            case "让平":
                ret = "72011";
                break;
            case "让胜":
                ret = "72010";
                break;
            case "让负":
                ret = "72012";
                break;
            default:
                LogUtils.d("Lottery_FootBall", "type:" + type);
                break;
        }
        return ret;
    }
}
