package com.britenex.score;

import com.example.common.base.BaseActivity;

/**
 * 胜负彩（14 场）选号页：MatchAdapter 的宿主。detailLoadState 为 0 时各行加载比赛分析数据；
 * 选项变化后 MatchAdapter 回调 onSelectionChanged。
 */
public class Lottery_14C extends BaseActivity {
    public static int detailLoadState = 0;

    public void onSelectionChanged() {
    }
}
