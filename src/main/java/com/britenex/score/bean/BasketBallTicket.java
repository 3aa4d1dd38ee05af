/*
 * Counts the bets in a basketball selection and prices them. GetMoney1_Atlantis first runs
 * GetSelectTeam_Atlantis, which walks every child Match of the given groups and records how many
 * of its win and lose sides are picked. It then multiplies those counts when two or more matches
 * are picked, or allows a single pick only when its play is not stopped, and returns the count
 * times 2. The pick counts are instance state refilled on each call, while SelectTeam is static.
 * isSelectDgPlays_Atlantis separately checks one match's picks against its stop list.
 */
package com.britenex.score.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BasketBallTicket {
    private List<int[]> mixBetList = new ArrayList<>();
    private List<MatchParent> dataList = null;
    /**
     * Per-match pick counts, refilled on every GetSelectTeam_Atlantis call.
     */
    private List<Integer> list = new ArrayList<>();
    /**
     * Static, so the picked-match count from the latest call on any instance is seen by every
     * instance.
     */
    public static int SelectTeam = 0;
    private int InvestNum = 0;
    private int cs;

    public int GetMoney1_Atlantis( List<MatchParent> dataList,int  currentPlayEnglishName)
    {
        this.InvestNum = 0;
        this.dataList = dataList;
        GetSelectTeam_Atlantis();
        // Example: picks of 2, 0 and 1 give SelectTeam 2 and InvestNum 2 × 1 = 2, so 4 is
        // returned; unpicked matches are skipped so they don't zero the product. With one picked
        // match the result is 2 or 0, and with none it is 0.
        if (SelectTeam >= 2)
        {
            InvestNum = 1;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) >= 1) {
                        InvestNum *= list.get(i);
                    }
                }
        }
        else if (SelectTeam == 1)
        {
            if (getDgPlayType_Atlantis(currentPlayEnglishName)) {
                InvestNum = 1;
            }
        }
        return InvestNum * 2;
    }
    /**
     * With no stop list the match passes; otherwise each selected item's "index" decides which
     * code is looked for (below 2, 2–3, 4–5, above 5), and any hit returns false.
     */
    public static boolean isSelectDgPlays_Atlantis(Match match) {
        String dgStopPlayIds = match.getDgStopPlayIds();
        if (TextUtils.isEmpty(dgStopPlayIds)) {
            return true;
        }
        List<Map<String, Object>> selectItem = match.getSelectItem();
        for (Map<String, Object> map : selectItem) {
            int state = (int) map.get("index");
            if (state < 2) {
                if (dgStopPlayIds.contains("7301")) {
                    return false;
                }
            } else if (1 < state && state < 4) {
                if (dgStopPlayIds.contains("7302")) {
                    return false;
                }
            } else if (3 < state && state < 6) {
                if (dgStopPlayIds.contains("7304")) {
                    return false;
                }
            } else if (state > 5) {
                if (dgStopPlayIds.contains("7303")) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Builds every M-element subset of src: the subsets of src without its last element, plus its
     * (M-1)-subsets with that element appended. Example: {1,2,3} with M 2 gives {1,2}, then {1,3}
     * and {2,3}.
     */
    private ArrayList<int[]> combinations(int[] src, int M) {
        ArrayList<int[]> result = new ArrayList<>();
        if (M == 1) {
            for (int i = 0; i < src.length; i++) {
                result.add(new int[]{src[i]});
            }
        } else if (src.length == M) {
            result.add(src);
        } else {
            int[] temp = new int[src.length - 1];
            for (int i = 0; i < temp.length; i++) {
                temp[i] = src[i];
            }

            result = combinations(temp, M);
            ArrayList<int[]> t2 = combinations(temp, M - 1);

            for (int i = 0; i < t2.size(); i++) {
                int[] res = new int[M];
                for (int n = 0; n < M - 1; n++) {
                    res[n] = t2.get(i)[n];
                }
                res[M - 1] = src[src.length - 1];
                result.add(res);
            }

        }
        return result;
    }

    private void GetSelectTeam_Atlantis()
    {
        int length = dataList.size();
        SelectTeam = 0;
        list.clear();
        for (int i = 0; i < length; i++)
        {
            int count = dataList.get(i).getChildCount();
            for (int j = 0; j < count; j++)
            {
                Match match =  dataList.get(i).getChildobj(j);
                int selectNum_j = 0;
                if (match.isWinSelected()) {
                    selectNum_j++;
                }
                if (match.isLoseSelected()) {
                    selectNum_j++;
                }
                list.add(selectNum_j);
                if (selectNum_j >= 1)
                {
                    SelectTeam++;
                }
            }
        }
    }
    /**
     * The play code is matched as a substring of the stop list; a null stop list stops nothing.
     */
    private boolean getDgPlayType_Atlantis(int playEnglishName) {
        int length = dataList.size();
        for (int i = 0; i < length; i++)
        {
            int count = dataList.get(i).getChildCount();
            for (int j = 0; j < count; j++)
            {
                Match match =  dataList.get(i).getChildobj(j);
                if (match.isWinSelected()) {
                    if (match.getDgStopPlayIds() != null && match.getDgStopPlayIds().contains("" + playEnglishName)) {
                        return false;
                    }
                }
                if (match.isLoseSelected()) {
                    if (match.getDgStopPlayIds() != null && match.getDgStopPlayIds().contains("" + playEnglishName)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
