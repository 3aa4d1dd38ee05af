/*
 * Builds a JSON request body whose query field holds a GraphQL call to ticketSpiltNative with the
 * given arguments.
 */
package com.example.common.http.query;

import org.json.JSONObject;

/**
 * 出票相关 GraphQL 请求体（形式同 QueryGql）
 */
public class FastQuery {

    /**
     * 拆票：按期号、金额、票数、倍数、玩法和所选比赛（JSON）拆成各张票，结果在 data.ticketSpiltNative
     */
    public static String ticketSplitQuery(String issueName, int money, int ticketCount, int multiple, int playType, String matchesJson) {
        try {
            JSONObject jsonObject = new JSONObject();
            // JSONObject.quote wraps issueName and the matches JSON in quotes and escapes them, so
            // both go in as GraphQL string literals. The numbers are inserted bare, and arguments
            // are separated by spaces.
            jsonObject.put("query", "{\n  ticketSpiltNative(issueName:" + JSONObject.quote(issueName)
                    + " money:" + money + " ticketCount:" + ticketCount + " multiple:" + multiple
                    + " playType:" + playType + " matches:" + JSONObject.quote(matchesJson) + ")}");
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the caller gets an empty string instead of a body.
            return "";
        }
    }
}
