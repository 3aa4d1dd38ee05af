/*
 * outcomes lists every home and away score from 0 to 7 paired with a half-time result, skipping
 * pairs where the half-time leader never scored. For each outcome it sums the sp of the options
 * isHit accepts. The three public methods only fold that list, into the largest sum, the smallest
 * positive sum, or whether every sum is positive. Each option map needs "index" and "sp" entries
 * whose text parses as int and double.
 */
package com.britenex.score.utils;

import com.britenex.score.LotStr;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 竞彩足球单场奖金预测。选项 index：0-2 胜平负，3-5 让球胜平负，6-14 半全场，15-22 总进球，
 * 23-53 比分（顺序同 LotStr.JCZQ_bf）。逐个可能赛果（全场比分 0..7 × 半场胜平负）求该场命中选项
 * 的 sp 之和：最大值、命中时的最小值，以及是否每个赛果都有命中（全包）。
 */
public class ForecastBonus {
    /**
     * Scores above 7 are not listed, and the total-goals hit caps at 7, which is the last 总进球
     * option, index 22.
     */
    private static final int MAX_GOALS = 7;

    /** 本场命中时的最高 sp（同一赛果下各玩法命中的 sp 相加） */
    public static Double getJqMaxSp_Atlantis(List<Map<String, Object>> items, String letScore) {
        // Starts at 0, so an empty selection, or one that never hits, returns 0.
        double max = 0;
        for (double[] hit : outcomes(items, letScore)) {
            max = Math.max(max, hit[0]);
        }
        return max;
    }

    /** 本场命中时的最低 sp */
    public static Double getJqMinxSp(List<Map<String, Object>> items, String letScore) {
        double min = 0;
        for (double[] hit : outcomes(items, letScore)) {
            // Outcomes with no hit are ignored. 0 doubles as "none found yet", so when nothing
            // ever hits the result is 0.
            if (hit[0] > 0 && (min == 0 || hit[0] < min)) {
                min = hit[0];
            }
        }
        return min;
    }

    /** 所选选项是否覆盖所有赛果（本场必中） */
    public static boolean isPlaySelectAll_Atlantis(List<Map<String, Object>> items) {
        if (items == null || items.isEmpty()) {
            return false;
        }
        // 这里不知让球数：含让球选项时须在每个让球数（-3..3）下都覆盖全部赛果
        for (int let = -3; let <= 3; let++) {
            for (double[] hit : outcomes(items, String.valueOf(let))) {
                if (hit[0] <= 0) {
                    return false;
                }
            }
            // Without a 让球 pick the let value changes nothing, so one pass with let -3 is enough.
            if (!hasLetPick(items)) {
                break;
            }
        }
        return true;
    }

    private static boolean hasLetPick(List<Map<String, Object>> items) {
        for (Map<String, Object> item : items) {
            int index = Integer.parseInt(item.get("index").toString());
            if (index >= 3 && index <= 5) {
                return true;
            }
        }
        return false;
    }

    /** 每个可能赛果下命中选项的 sp 之和 */
    private static ArrayList<double[]> outcomes(List<Map<String, Object>> items, String letScore) {
        ArrayList<double[]> list = new ArrayList<>();
        double let = 0;
        try {
            // "+1" gives 1.0 and " -1 " gives -1.0; any failure, including a null letScore, leaves
            // let at 0.
            let = Double.parseDouble(letScore.replace("+", "").trim());
        } catch (Exception e) {
            let = 0;
        }
        for (int h = 0; h <= MAX_GOALS; h++) {
            for (int a = 0; a <= MAX_GOALS; a++) {
                // 半场 0 胜 1 平 2 负：半场领先方全场至少进一球
                for (int half = 0; half < 3; half++) {
                    // Each full-time score yields up to three outcomes; 0:0 gives only the
                    // half-time 平.
                    if ((half == 0 && h == 0) || (half == 2 && a == 0)) {
                        continue;
                    }
                    // The sp values of several hits in one outcome add up. If 胜 at 1.8 and 1:0 at
                    // 6.5 are both picked, outcome 1:0 sums to 8.3.
                    double sum = 0;
                    for (Map<String, Object> item : items) {
                        int index = Integer.parseInt(item.get("index").toString());
                        if (isHit(index, h, a, half, let)) {
                            sum += Double.parseDouble(item.get("sp").toString());
                        }
                    }
                    list.add(new double[]{sum});
                }
            }
        }
        return list;
    }

    /**
     * 0 is a home win, 1 a draw and 2 an away win, the same order as the options within each play.
     */
    private static int result(double host, double guest) {
        return host > guest ? 0 : (host == guest ? 1 : 2);
    }

    private static boolean isHit(int index, int h, int a, int half, double let) {
        int full = result(h, a);
        if (index < 3) {
            return index == full;
        } else if (index < 6) {
            // let is added to the home score, so with let -1 a 2:1 win counts as a 让球 draw, index
            // 4.
            return index - 3 == result(h + let, a);
        } else if (index < 15) {
            // The 半全场 index is half*3+full, so a half-time draw followed by a home win is 6+1*3+0,
            // index 9.
            return index - 6 == half * 3 + full;
        } else if (index < 23) {
            // For example, 3:2 is 5 goals, index 20, and any total over 7 goals is index 22.
            return index - 15 == Math.min(h + a, 7);
        } else {
            return index - 23 == scoreIndex(h, a);
        }
    }

    /** 全场比分在 LotStr.JCZQ_bf 中的位置（胜其他 12，平其他 17，负其他 30） */
    private static int scoreIndex(int h, int a) {
        String[] bf = LotStr.JCZQ_bf;
        // The score text is built as "h:a" with no padding, so LotStr.JCZQ_bf entries must use
        // that form to match.
        String score = h + ":" + a;
        for (int i = 0; i < bf.length; i++) {
            if (bf[i].equals(score)) {
                return i;
            }
        }
        return h > a ? 12 : (h == a ? 17 : 30);
    }
}
