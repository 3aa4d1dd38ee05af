// Stand-in for UMeng push, written for this app: reads the message of a tapped vendor-channel
// notification from the activity's intent (extra "body": the message JSON, see UMessage) and hands
// it to onMessage. An intent without a readable message is ignored.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UmengNotifyClick {

    public static final String EXTRA_BODY = "body";

    public void onCreate(Activity activity, Intent intent) {
        handle(intent);
    }

    public void onNewIntent(Intent intent) {
        handle(intent);
    }

    private void handle(Intent intent) {
        String body = intent != null ? intent.getStringExtra(EXTRA_BODY) : null;
        if (body == null) {
            return;
        }
        UMessage message;
        try {
            message = new UMessage(new JSONObject(body));
        } catch (JSONException e) {
            return;
        }
        onMessage(message);
    }

    public abstract void onMessage(UMessage msg);
}
