/*
 * Builds the GraphQL subscription request body, a JSON object whose query field subscribes to
 * nm_live_message; if put throws, the stack trace is printed and an empty object is returned.
 */
package com.example.common.http.subscription;

import org.json.JSONObject;

public class Subscription {
    /**
     * 创建GraphQl弹幕订阅查询语句
     *
     * @return 订阅对象JsonObject
     */
    public static JSONObject subscription() {
        JSONObject requestRaw = new JSONObject();
        try {
            requestRaw.put("query", "subscription{" +
                    "  nm_live_message" +
                    "}");
            return requestRaw;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }
}
