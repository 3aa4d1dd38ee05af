/*
 * Handles taps on push notifications that arrive through the vendor channel. UmengNotifyClick
 * parses the launching intent, which is passed in from onCreate or onNewIntent, and calls
 * onMessage with the decoded UMessage. onMessage finishes this screen and stores the message as an
 * unread MessageModel when its extras ask for that. It then opens the screen named by the
 * message's after_open field.
 */
package com.caldaren.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.britenex.score.db.MessageModel;
import com.example.common.LogUtils;
import com.caldaren.R;
import com.caldaren.WelcomeActivity;
import com.umeng.message.UmengNotifyClick;
import com.umeng.message.entity.UMessage;

/**
 * <pre>
 *     desc   : 厂商通道推送通知点击
 * </pre>
 */
public class MfrMessageActivity extends Activity {

    private static final String TAG = "MfrMessageActivity";

    private final UmengNotifyClick mNotificationClick = new UmengNotifyClick() {
        @Override
        public void onMessage(final UMessage msg) {
            String body = msg.getRaw().toString();
            LogUtils.d(TAG, "body: " + body);
            // finish() only schedules the close, so the startActivity calls below still run from
            // this activity.
            finish();
            if (!TextUtils.isEmpty(body)) {
                if (msg.extra != null && msg.extra.size() > 0) {
                    String is_save = msg.extra.get("is_save");
                    String type = msg.extra.get("type");
                    // The message is stored only when the is_save extra equals "1"; a missing
                    // extra or any other value skips saving. type may be null and is stored as it
                    // is.
                    if (is_save != null) {
                        if (is_save.equals("1")) {
                            MessageModel messageModel = new MessageModel();
                            messageModel.content = msg.text;
                            messageModel.title = msg.title;
                            messageModel.time = msg.getMsgTime();
                            messageModel.type = type;
                            messageModel.url = msg.url;
                            // It is stored as unread, so the mark-all-read query in
                            // MyMessageActivity selects it.
                            messageModel.isRead = false;
                            messageModel.save();
                        }
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Values of after_open other than the three below open nothing.
                        // go_activity treats msg.activity as a class name inside this app's own
                        // package.
                        switch (msg.after_open) {
                            case "go_app":
                                startActivity(new Intent(MfrMessageActivity.this, WelcomeActivity.class));
                                break;
                            case "go_activity":
                                Intent intent = new Intent();
                                intent.setClassName(getPackageName(), msg.activity);
                                startActivity(intent);
                                break;
                            case "go_url":
                                Intent intent2 = new Intent(MfrMessageActivity.this, H5NoTitleHtml.class);
                                intent2.putExtra("url_key", msg.url);
                                startActivity(intent2);
                                break;
                        }
                    }
                });
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipush);
        // The intent that started this activity carries the notification payload; later intents
        // arrive through onNewIntent.
        mNotificationClick.onCreate(this, getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mNotificationClick.onNewIntent(intent);
    }
}
