/*
 * Filters incoming push notifications by user settings before the UmengMessageHandler base class
 * displays them, and can also store them as MessageModel records. A message whose extras carry
 * is_save "1" is saved as unread before any switch is checked, so it is stored even when its
 * display is then suppressed. PUSH_MESSAGE_SWITCH stops display of every message that has extras,
 * and types "0", "1" and "2" are each further gated by their own switch. Every switch defaults to
 * true. Messages without extras, or with a missing or other type, reach the base class unfiltered.
 */
package com.caldaren.hepler;

import android.app.Notification;
import android.content.Context;

import com.britenex.score.db.MessageModel;
import com.example.common.LogUtils;
import com.example.common.SpUtils;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class CustomUMengMessageHandler extends UmengMessageHandler {


    public static final String TAG = CustomUMengMessageHandler.class.getSimpleName();

    @Override
    public void dealWithNotificationMessage(Context context, UMessage uMessage) {
        if (uMessage.extra != null && uMessage.extra.size() > 0) {
            String is_save = uMessage.extra.get("is_save");
            String type = uMessage.extra.get("type");

            if (is_save != null && is_save.equals("1")) {
                MessageModel messageModel = new MessageModel();
                messageModel.content = uMessage.text;
                messageModel.title = uMessage.title;
                messageModel.time = uMessage.getMsgTime();
                messageModel.type = type;
                messageModel.url = uMessage.url;
                messageModel.isRead = false;
                messageModel.save();

                LogUtils.d(TAG, "message:" + messageModel);
            }
            if (!SpUtils.getBoolean("PUSH_MESSAGE_SWITCH", true)) {
                return;
            }

            // A null type is mapped to the empty string so the string switch does not throw. The
            // empty string matches no case and falls through to display.
            switch (type != null ? type : "") {
                case "0":
                    if (!SpUtils.getBoolean("FOLLOW_MESSAGE_SWITCH", true)) {
                        return;
                    }
                    break;
                case "1":
                    if (!SpUtils.getBoolean("ZHANLEI_MESSAGE_SWITCH", true)) {
                        return;
                    }
                    break;
                case "2":
                    if (!SpUtils.getBoolean("SUBSCRIBE_MESSAGE_SWITCH", true)) {
                        return;
                    }
                    break;
            }

        }

        super.dealWithNotificationMessage(context, uMessage);
    }

    @Override
    public void dealWithCustomMessage(Context context, UMessage uMessage) {
        LogUtils.d(TAG,"dealWithCustomMessage："+uMessage.custom);
    }

    @Override
    public Notification getNotification(Context context, UMessage uMessage) {
        LogUtils.d(TAG,"getNotification："+uMessage.getBigBody());

        switch (uMessage.builder_id) {
            case 0:

                break;
            default:
                break;
        }
        return super.getNotification(context, uMessage);
    }
}
