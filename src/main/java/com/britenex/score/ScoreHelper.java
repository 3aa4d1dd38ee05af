/*
 * Passes the application context to MatchDataHelper so it can preload match data.
 */
package com.britenex.score;

import com.britenex.score.helper.MatchDataHelper;
import com.example.common.global.AppGlobals;

public class ScoreHelper {


    public static void preLoad() {
        //预填充赛事数据
        MatchDataHelper.getInstance().preLoad(AppGlobals.getApplication());
    }

}
