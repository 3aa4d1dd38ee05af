/*
 * Holds a lottery kind's sort id, lottery id and name, and sorts lists of these by sort id.
 */
package com.britenex.score.bean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LotteryKinds {
    private int SortId;
    private int LotteryId;
    private String LotName;

    public int getSortId() {
        return SortId;
    }

    public void setSortId(int sortId) {
        SortId = sortId;
    }

    public int getLotteryId() {
        return LotteryId;
    }

    public void setLotteryId(int lotteryId) {
        LotteryId = lotteryId;
    }

    public String getLotName() {
        return LotName;
    }

    public void setLotName(String lotName) {
        LotName = lotName;
    }

    /**
     * Sorts the list in place so the highest SortId comes first. For example SortIds 3, 7, 5
     * become 7, 5, 3. Entries with equal SortIds keep their order, because Collections.sort is
     * stable. Every element must be a LotteryKinds, since compare casts both arguments.
     */
    public static void sortList(List<LotteryKinds> list) {

        Collections.sort(list, new Comparator() {
            public int compare(Object o1, Object o2) {

                LotteryKinds p1 = (LotteryKinds) o1;

                LotteryKinds p2 = (LotteryKinds) o2;

                return compareSortIds(p1,p2);
            }

            /** 按排序号降序排列 */
            public int compareSortIds(LotteryKinds p1, LotteryKinds p2) {
                if (p1.getSortId() > p2 .getSortId()) {
                    return -1;
                } else if (p1.getSortId() < p2 .getSortId()) {
                    return 1;
                } else {
                    return 0;
                }
            }

        });

    }

}
