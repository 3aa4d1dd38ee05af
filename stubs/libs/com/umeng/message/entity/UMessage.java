// Stand-in for UMeng push, written for this app: a push message, read from its JSON form
// {"display_type":"notification"|"custom","msg_time":ms,"body":{"title","text","after_open",
// "url","activity","custom","big_body","builder_id"},"extra":{key:value}}.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {

    public static final String DISPLAY_TYPE_NOTIFICATION = "notification";

    public String display_type;
    public String title;
    public String text;
    public String after_open;
    public String url;
    public String activity;
    public String custom;
    public int builder_id;
    public Map<String, String> extra;

    private final JSONObject raw;
    private final String bigBody;
    private final long msgTime;

    public UMessage(JSONObject json) throws JSONException {
        raw = json;
        display_type = json.optString("display_type", DISPLAY_TYPE_NOTIFICATION);
        msgTime = json.optLong("msg_time", System.currentTimeMillis());
        JSONObject body = json.getJSONObject("body");
        title = body.optString("title", null);
        text = body.optString("text", null);
        after_open = body.optString("after_open", "");
        url = body.optString("url", null);
        activity = body.optString("activity", null);
        custom = body.optString("custom", null);
        bigBody = body.optString("big_body", null);
        builder_id = body.optInt("builder_id", 0);
        JSONObject extras = json.optJSONObject("extra");
        if (extras != null) {
            extra = new HashMap<>();
            for (Iterator<String> it = extras.keys(); it.hasNext(); ) {
                String key = it.next();
                extra.put(key, extras.getString(key));
            }
        }
    }

    public JSONObject getRaw() {
        return raw;
    }

    /** When the message was sent (ms); when it was received if the message names no time. */
    public long getMsgTime() {
        return msgTime;
    }

    public String getBigBody() {
        return bigBody;
    }
}
