package com.caldaren.http;

import static com.example.common.http.MatchGql.body;
import static com.example.common.http.MatchGql.str;

/**
 * 专家广场、专家搜索、算盘页的 GraphQL 请求体，形式同 QueryGql / MutationGql：{"query":"..."}。
 */
public class RequestBuilder {

    /**
     * 专家推荐列表
     *
     * @param lotteryId     彩种 0 全部 72 竞足 45 单场
     * @param resultType    排序（正确、连红、命中）
     * @param competitionId 赛事 id，0 为全部
     * @param isHot         热门
     * @param isFollow      只要关注的专家
     */
    public static String buildPredictionUrl(int lotteryId, String resultType, int competitionId, boolean isHot, boolean isFollow) {
        return body("{\n  get_experts_home_prediction(lottery_id:" + lotteryId + " sort:" + str(resultType)
                + " competition_id:" + competitionId + " is_hot:" + isHot + " is_follow:" + isFollow + ")}");
    }

    /**
     * 关注的专家的推荐，竞足与单场分两次请求
     */
    public static String buildFollowedPredictionUrl(boolean isHot, boolean isJingcai) {
        return buildPredictionUrl(isJingcai ? 72 : 45, "", 0, isHot, true);
    }

    /**
     * 页面配置（is_bzf 不中返）
     */
    public static String buildPageIndexUrl() {
        return body("{\n  get_page_index_data}");
    }

    /**
     * 按昵称搜索专家
     */
    public static String expertSearchUrl(String name) {
        return body("{\n  qh_experts(name:" + str(name) + ")}");
    }

    /**
     * 当前在售的足彩期次
     */
    public static String lotsCurrentList() {
        return body("{\n  get_zq_lots_current_list}");
    }
}
