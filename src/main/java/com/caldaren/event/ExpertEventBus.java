/*
 * Process-wide singleton, created lazily with a double-checked lock on a volatile field. Followed
 * experts live only in SpUtils as one comma-joined string, which each call reads back afresh. List
 * height changes are pushed to registered listeners.
 */
package com.caldaren.event;

import android.text.TextUtils;

import com.example.common.SpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 专家广场内的事件：关注的专家（本地保存）和各专家列表高度的变化。
 */
public class ExpertEventBus {

    private static final String FOLLOWED_KEY = "followed_experts_key";

    public interface Listener {
        void onDataChanged(int type, int total);
    }

    private static volatile ExpertEventBus mInstance;

    private final List<Listener> listeners = new ArrayList<>();

    public static ExpertEventBus getInstance() {
        if (mInstance == null) {
            synchronized (ExpertEventBus.class) {
                if (mInstance == null) {
                    mInstance = new ExpertEventBus();
                }
            }
        }
        return mInstance;
    }

    /**
     * An empty stored value yields an empty set rather than one empty entry. LinkedHashSet drops
     * duplicates and keeps the stored order.
     */
    private Set<String> getFollowed() {
        String value = SpUtils.getString(FOLLOWED_KEY, "");
        Set<String> set = new LinkedHashSet<>();
        if (!TextUtils.isEmpty(value)) {
            set.addAll(Arrays.asList(value.split(",")));
        }
        return set;
    }

    public boolean isFollowed(String safeCode) {
        return safeCode != null && getFollowed().contains(safeCode);
    }

    /**
     * 关注或取消关注一位专家
     */
    public void setFollowed(String safeCode, boolean followed) {
        Set<String> set = getFollowed();
        if (followed) {
            set.add(safeCode);
        } else {
            set.remove(safeCode);
        }
        // Rewrites the whole list: with "a,b" stored, following c saves "a,b,c", and then
        // unfollowing a saves "b,c".
        SpUtils.putString(FOLLOWED_KEY, TextUtils.join(",", set));
    }

    /**
     * 列表 type 的高度变了，通知监听者
     */
    public void updateListHeight(int type, int height) {
        // Iterates over a copy, so a listener may add or remove listeners inside its callback
        // without breaking the loop.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onDataChanged(type, height);
        }
    }

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
