/*
 * Counts football bets (注数) from the chosen matches. Each count method first resets the shared
 * state, then walks every Match in every MatchParent, recording per-match selection counts in list
 * and the number of chosen matches in the static SelectTeam, and finally multiplies or combines
 * those counts. The mixed-play method also derives a series cap from option indices and stores it
 * in Lottery_FootBall.play_maxCount. For five or more matches it sums products over combinations
 * built by cmn_Atlantis. Because SelectTeam is static, all instances and the constructor share and
 * reset one counter.
 */
package com.britenex.score.utils;

import com.britenex.score.Lottery_FootBall;
import com.britenex.score.bean.Match;
import com.britenex.score.bean.MatchParent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 * 足球投注拆票类
 */
public class DismountTicket_Zq {
    public static int SelectTeam=0;//选择的队伍数
    private int InvestNum;//投注的注数
    private List<int[]> mix_list=new ArrayList<>();//拆分的组合数据
    /**
     * In the mixed method this holds one entry per chosen match only; in the win/tie/lose path it
     * holds one per match, zeros included, which is why readers skip entries below 1.
     */
    private List<Integer> list=new ArrayList<>();//选择场次，每场选择的数量
    /**
     * Series cap of 4, 6 or 8, which bounds the combination size in the mixed method.
     */
    private int maxCount;//最大数选的串法数

    public DismountTicket_Zq() {
        SelectTeam=0;
    }

    /**
     * 足彩能拆分的玩法
     * 任选玩法
     */
    public int mixGetInvestNum1_Atlantis(List<MatchParent> list) {
        // Clear everything first; mix_list stays empty when fewer than five matches are chosen.
        InvestNum = 0;
        SelectTeam = 0;
        this.list.clear();
        mix_list.clear();
        // These flags are declared outside the match loop, so once any match sets one it stays set
        // for every later match and for the final maxCount.
        boolean isMaxZ4=false;
        boolean isMaxZ6=false;
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getChildCount(); j++) {
                Match match = list.get(i).getChildobj(j);
                //根据所选选项的 index 范围决定最大串法数
                for (int k = 0; k < match.getSelectItem().size(); k++) {
                    // Each selection is a Map whose "index" entry is unboxed to int; a missing
                    // entry throws NullPointerException.
                    int sp=(Integer) ((Map) match.getSelectItem().get(k)).get("index");
                    // break stops scanning this match's options at the first index in the 4-cap
                    // ranges, because that flag already outranks the others.
                    if ((sp>5&&sp<=14)||sp>22){//让球
                        isMaxZ4=true;
                        break;
                    }else if (sp>=15&&sp<=22){//单双
                        isMaxZ6=true;
                    }else {//总进球
                        maxCount=8;
                    }
                }

                int selectNum = match.getSelectItem().size();
                if (selectNum >= 1) {
                    SelectTeam++;
                    this.list.add(selectNum);
                }

                //串法
                if (isMaxZ4){
                    maxCount=4;
                }else if (isMaxZ6){
                    maxCount=6;
                }else {
                    maxCount=8;
                }
            }
        }

        if (SelectTeam >= 2) {//至少选中两场能拆分
            Lottery_FootBall.play_maxCount=maxCount;
            InvestNum = 0;
            // With two to four matches the whole set is one combination, so the count is the
            // product of per-match counts; picks 2, 3 and 1 give 6.
            if (SelectTeam <= 4) {
                InvestNum = 1;
                for (int i = 0; i < this.list.size(); i++) {
                    if (this.list.get(i) >= 1) {
                        InvestNum *= this.list.get(i);
                    }
                }
            } else {
                int[] numbers = new int[this.list.size()];
                for (int j = 0; j < this.list.size(); j++) {
                    numbers[j] = this.list.get(j);
                }
                // With five or more matches, only combinations of exactly min(match count, cap)
                // matches are formed, and each one's product is added. With cap 4 and counts
                // {1,1,1,1,2}, the C(5,4)=5 subsets give products 1,2,2,2,2, for 9 bets.
                if (maxCount==8){
                    if (numbers.length<=8){
                        mix_list = cmn_Atlantis(numbers, numbers.length);
                    }else {
                        mix_list = cmn_Atlantis(numbers, 8);
                    }
                }else if (maxCount==6){
                    if (numbers.length<6){
                        mix_list = cmn_Atlantis(numbers, numbers.length);
                    }else {
                        mix_list = cmn_Atlantis(numbers, maxCount);
                    }
                }else {
                    mix_list = cmn_Atlantis(numbers, 4);
                }
                for (int i = 0; i < mix_list.size(); i++) {
                    int bets = 1;
                    for (int j = 0; j < mix_list.get(i).length; j++) {
                        bets *= mix_list.get(i)[j];
                    }
                    InvestNum += bets;
                }
            }
        } else {
            // A single chosen match counts only when MatchUtils.isDg_FootBall_Atlantis accepts the
            // list; the count is then that match's selection count, otherwise 0 is returned.
            if (SelectTeam == 1 && MatchUtils.isDg_FootBall_Atlantis(list)) {
                InvestNum = this.list.get(0);
            }
        }
        return InvestNum;
    }

    /**
     * 计算组合方式：从 tickets 中取 m 个元素的所有组合
     *
     * @param tickets 每场选择的数量
     * @param m       每个组合包含的场数
     * @return 所有组合
     */
    private static ArrayList<int[]> cmn_Atlantis(int[] tickets, int m) {
        // Recursive n-choose-m: take the m-combinations of the first n-1 entries, then add each
        // (m-1)-combination of them with the last entry appended. For {2,3,1} and m=2, {2,3} plus
        // {2},{3} give {2,3},{2,1},{3,1}. Entries in each array keep their input order.
        ArrayList<int[]> list = new ArrayList<>();
        if (m == 1) {
            for (int i = 0; i < tickets.length; i++) {
                list.add(new int[]{tickets[i]});
            }
        } else if (tickets.length == m) {
            // When the sizes are equal the input array itself is added, not a copy, so a later
            // change to either array shows in both.
            list.add(tickets);
        } else {
            int[] arr = new int[tickets.length - 1];
            for (int i = 0; i < arr.length; i++) {
                arr[i] = tickets[i];
            }
            list = cmn_Atlantis(arr, m);
            ArrayList<int[]> t = cmn_Atlantis(arr, m - 1);
            for (int i = 0; i < t.size(); i++) {
                int[] z = new int[m];
                for (int j = 0; j < m - 1; j++) {
                    z[j] = t.get(i)[j];
                }
                z[m - 1] = tickets[tickets.length - 1];
                list.add(z);
            }
        }
        return list;
    }


    /**
     * 计算组合方式：从 tickets 中取 m 个元素的所有组合
     *
     * @param tickets 每场选择的数量
     * @param m       每个组合包含的场数
     * @return 所有组合
     */
    public static ArrayList<Integer[]> cmn_Atlantis(Integer[] tickets, int m) {
        // Same recursion as the int[] overload, but over boxed values, and it is public.
        ArrayList<Integer[]> list = new ArrayList<>();
        if (m == 1) {
            for (int i = 0; i < tickets.length; i++) {
                list.add(new Integer[]{tickets[i]});
            }
        } else if (tickets.length == m) {
            list.add(tickets);
        } else {
            Integer[] arr = new Integer[tickets.length - 1];
            for (int i = 0; i < arr.length; i++) {
                arr[i] = tickets[i];
            }
            list = cmn_Atlantis(arr, m);
            ArrayList<Integer[]> t = cmn_Atlantis(arr, m - 1);
            for (int i = 0; i < t.size(); i++) {
                Integer[] z = new Integer[m];
                for (int j = 0; j < m - 1; j++) {
                    z[j] = t.get(i)[j];
                }
                z[m - 1] = tickets[tickets.length - 1];
                list.add(z);
            }
        }
        return list;
    }

    /**
     * 足彩的单场
     * 获取选择的队伍数量
     */
    private void GetSPFSelectTeam_Atlantis(List<MatchParent> list) {
        // Counts win, tie and lose picks per match (0 to 3) and appends every match's count, even
        // 0, to list. It does not clear list, so the caller clears it first.
        SelectTeam = 0;
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getChildCount(); j++) {
                Match match = list.get(i).getChildobj(j);
                int selectNum = 0;
                if (match.isWinSelected())
                    selectNum++;
                if (match.isTieSelected())
                    selectNum++;
                if (match.isLoseSelected())
                    selectNum++;
                this.list.add(selectNum);
                if (selectNum >= 1)
                    SelectTeam++;
            }
        }
    }


    /**
     * 获取实际投注注数（注数）
     * 北单胜平负玩法
     */
    public int bdSpfGetInvestNum1_Atlantis(List<MatchParent> list) {
        SelectTeam = 0;
        InvestNum = 0;
        this.list.clear();
        GetSPFSelectTeam_Atlantis(list);
        // Multiplies the nonzero per-match counts: picks 2, 1 and 3 across three matches give 6.
        // Matches with no pick are skipped, and no picks at all yields 0.
        if (SelectTeam >= 1) {
            InvestNum = 1;
            for (int i = 0; i < this.list.size(); i++) {
                if (this.list.get(i) >= 1) {
                    InvestNum *= this.list.get(i);
                }
            }
        }
        return InvestNum;
    }

}
