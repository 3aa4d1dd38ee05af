// Stand-in for UMeng push (com.umeng.message), written for this app: an outside push service that is
// not rebuilt. Nothing is registered with a server; the app's message handler can be set and handed
// a UMessage (getMessageHandler().handleMessage(ctx, msg)); tags are kept in memory for the process.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushTagCallback;
import com.umeng.message.common.inter.ITagManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PushAgent {

    private static PushAgent instance;

    private final Set<String> tags = new LinkedHashSet<>();
    private final ITagManager tagManager = new ITagManager() {
        @Override
        public void getTags(UPushTagCallback<List<String>> callback) {
            List<String> copy;
            synchronized (tags) {
                copy = new ArrayList<>(tags);
            }
            callback.onMessage(true, copy);
        }

        @Override
        public void addTags(UPushTagCallback<Result> callback, String... added) {
            synchronized (tags) {
                tags.addAll(Arrays.asList(added));
            }
            callback.onMessage(true, new Result("ok", Integer.MAX_VALUE));
        }

        @Override
        public void deleteTags(UPushTagCallback<Result> callback, String... deleted) {
            synchronized (tags) {
                tags.removeAll(Arrays.asList(deleted));
            }
            callback.onMessage(true, new Result("ok", Integer.MAX_VALUE));
        }
    };
    private UmengMessageHandler messageHandler = new UmengMessageHandler();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public ITagManager getTagManager() {
        return tagManager;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }
}
