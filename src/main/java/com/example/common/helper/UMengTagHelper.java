/*
 * Keeps a local mirror, mTagList, of the push tags set for this device on the PushAgent tag
 * manager, and routes every add and delete through it. initTag replaces the mirror with the tags
 * the server reports. The add and delete methods filter their input against the mirror first and
 * change the mirror only in the server callback, when it reports success. Until initTag's callback
 * has run the mirror is empty, so adds are not filtered and deleteTagList sends no tags.
 */
package com.example.common.helper;

import android.text.TextUtils;

import com.example.common.LogUtils;
import com.example.common.global.Latte;
import com.example.common.utils.CollationUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushTagCallback;
import com.umeng.message.common.inter.ITagManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UMengTagHelper {

    public static final String TAG = UMengTagHelper.class.getSimpleName();
    public static final String USER_PREFIX = "user_";
    public static final String FOLLOW_MATCH_PREFIX = "match_follow_";
    private static volatile UMengTagHelper mInstance;
    private PushAgent mPushAgent;
    private List<String> mTagList;

    private UMengTagHelper() {
        mTagList = new ArrayList<>();
        // Latte must already hold the application context when getInstance is first called,
        // because the push agent is bound to it here.
        mPushAgent = PushAgent.getInstance(Latte.getApplicationContext());
    }

    public static UMengTagHelper getInstance() {
        if (mInstance == null) {
            synchronized (UMengTagHelper.class) {
                if (mInstance == null) {
                    mInstance = new UMengTagHelper();
                }
            }
        }
        return mInstance;
    }

    public void initTag(UPushTagCallback<List<String>> callback) {
        mPushAgent.getTagManager().getTags(new UPushTagCallback<List<String>>() {
            @Override
            public void onMessage(boolean success, List<String> tagResult) {
                LogUtils.d(TAG, "onMessage:" + success + " " + CollationUtils.toString(tagResult));
                mTagList.clear();
                // The reported list replaces the mirror wholesale, even when success is false.
                mTagList.addAll(tagResult);
                if (callback != null) {
                    callback.onMessage(success, tagResult);
                }
            }
        });
    }


    public void addTagList(final List<String> tag) {
        if (CollationUtils.isEmpty(tag)) {
            return;
        }
        // The caller's list is trimmed in place, so it must be modifiable and afterwards holds
        // only the tags that were sent. Example: with mirror [user_7], input [user_7,
        // match_follow_3] becomes [match_follow_3], and on success the mirror becomes [user_7,
        // match_follow_3].
        Iterator<String> it = tag.iterator();
        while (it.hasNext()) {
            String key = it.next();
            if (mTagList.contains(key)) {
                it.remove();
            }
        }
        mPushAgent.getTagManager().addTags(new UPushTagCallback<ITagManager.Result>() {
            @Override
            public void onMessage(boolean b, ITagManager.Result result) {
                if (b) {
                    mTagList.addAll(tag);
                }
            }
        }, tag.toArray(new String[]{}));
    }

    public void deleteTagList(final List<String> tag) {
        if (CollationUtils.isEmpty(tag)) {
            return;
        }
        // Only tags that are currently set need to be deleted
        Iterator<String> it = tag.iterator();
        while (it.hasNext()) {
            String key = it.next();
            if (!mTagList.contains(key)) {
                it.remove();
            }
        }
        mPushAgent.getTagManager().deleteTags(new UPushTagCallback<ITagManager.Result>() {
            @Override
            public void onMessage(boolean b, ITagManager.Result result) {
                if (b) {
                    // Listed tags leave the mirror only after the server confirms; on failure the
                    // mirror still holds them.
                    mTagList.removeAll(tag);
                }
            }
        }, tag.toArray(new String[]{}));
    }

    public void addTag(final String tag) {

        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (mTagList.contains(tag)) {
            return;
        }
        mPushAgent.getTagManager().addTags(new UPushTagCallback<ITagManager.Result>() {
            @Override
            public void onMessage(boolean b, ITagManager.Result result) {
                if (b) {
                    mTagList.add(tag);
                }
            }
        }, tag);

    }


    /**
     * Unlike addTag, this sends the tag whether or not the mirror holds it.
     */
    public void deleteTag(final String tag) {

        if (TextUtils.isEmpty(tag)) {
            return;
        }
        mPushAgent.getTagManager().deleteTags(new UPushTagCallback<ITagManager.Result>() {
            @Override
            public void onMessage(boolean b, ITagManager.Result result) {
                if (b) {
                    mTagList.remove(tag);
                }
            }
        }, tag);
    }
}
