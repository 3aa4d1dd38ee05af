/*
 * Builds GraphQL request bodies as strings: each builder writes the query text, escapes string
 * arguments with str and wraps the result with body. Read queries start with a bare brace and
 * changes start with mutation. Ints and booleans go in unquoted, and arguments are separated by
 * spaces.
 */
package com.example.common.http;

import org.json.JSONObject;

/**
 * 赛事/专家/登录(ydn_*)的 GraphQL 请求体，形式同 QueryGql / MutationGql：{"query":"..."}，
 * 根字段即 HttpConnectionUtils.addRequestApi 取出的方法名。
 */
public class MatchGql {

    /** 包成请求体 {"query": query}。 */
    public static String body(String query) {
        // JSONObject handles the JSON escaping of the query, including its newline; on failure an
        // empty string is returned.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("query", query);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** GraphQL 字符串字面量。 */
    public static String str(String s) {
        // Backslashes are escaped before quotes, otherwise the backslash added for each quote
        // would be doubled. a"b becomes "a\"b", and null becomes an empty literal.
        return "\"" + (s == null ? "" : s.replace("\\", "\\\\").replace("\"", "\\\"")) + "\"";
    }

    /**
     * 首页 AI 预测（sports_game_predict_list）
     */
    public static String getAi() {
        return body("{\n  sports_game_predict_list}");
    }

    /**
     * 专家首页热门
     */
    public static String get_experts_home_hot() {
        return body("{\n  get_experts_home_hot}");
    }

    /**
     * 专家首页推荐
     *
     * @param lotteryId 彩种 0 全部 72 竞足 45 篮彩 -1 其他
     * @param sort      排序（人气...）
     */
    public static String get_experts_home_prediction(int lotteryId, String sort) {
        // For 72 and "hot", the query reads get_experts_home_prediction(lottery_id:72 sort:"hot")
        // inside braces.
        return body("{\n  get_experts_home_prediction(lottery_id:" + lotteryId + " sort:" + str(sort) + ")}");
    }

    /**
     * 账号密码登录
     */
    public static String ydn_login(String account, String password) {
        return body("mutation{\n  ydn_login(account:" + str(account) + " password:" + str(password) + ")}");
    }

    /**
     * 手机验证码登录
     */
    public static String ydn_sms_login(String mobile, String code, String identity, String timestamp, String sign) {
        return body("mutation{\n  ydn_sms_login(mobile:" + str(mobile) + " code:" + str(code) + " identity:" + str(identity)
                + " timestamp:" + str(timestamp) + " sign:" + str(sign) + ")}");
    }

    /**
     * 获取手机验证码
     */
    public static String getMobileCode(String mobile, String areaCode, String apiName, String imgCode, int type) {
        return body("mutation{\n  getMobileCode(mobile:" + str(mobile) + " area_code:" + str(areaCode) + " api_name:" + str(apiName)
                + " img_code:" + str(imgCode) + " type:" + type + ")}");
    }

    /**
     * 友盟一键登录
     */
    public static String ydn_um_one_login(String token, String openId) {
        // The root field, ydn_umeng_login, differs from the method name, as does ydn_auto_login
        // below.
        return body("mutation{\n  ydn_umeng_login(token:" + str(token) + " open_id:" + str(openId) + ")}");
    }

    /**
     * 自动登录（长token）
     */
    public static String ydn_long_login(String token, String macCode, String t) {
        return body("mutation{\n  ydn_auto_login(token:" + str(token) + " mac_code:" + str(macCode) + " t:" + str(t) + ")}");
    }

    /**
     * 退出登录
     */
    public static String ydn_logout() {
        return body("mutation{\n  ydn_logout}");
    }
}
