/*
 * Holds one static, mutable list shared by all code in the process; it starts empty.
 */
package com.britenex.score;

import com.britenex.score.bean.MatchParent;

import java.util.ArrayList;
import java.util.List;

/**
 * 北京单场选号页的比赛分组（Match.getBJMatch 的结果），BjList 从这里读取所选比赛。
 */
public class Lottery_Bj {
    public static List<MatchParent> matchParents = new ArrayList<>();
}
