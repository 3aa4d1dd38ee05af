/*
 * Keeps one process-wide registry that maps an event name to its listeners, so code can subscribe
 * with addListener, unsubscribe with removeListener and broadcast with handler. Dispatch is
 * synchronous: handler calls each listener registered under the name in the order it was added,
 * passing the name and arguments through unchanged.
 */
package com.example.common.event;

import androidx.lifecycle.LifecycleObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件监听帮助类。
 */
public class EventHelper implements LifecycleObserver {

    public static final String TAG = EventHelper.class.getSimpleName();

    private static volatile EventHelper mInstance;

    private Map<String, List<EventListener>> listeners;

    public static EventHelper getInstance() {
        if (mInstance == null) {
            synchronized (EventHelper.class) {
                if (mInstance == null) {
                    mInstance = new EventHelper();
                }
            }
        }
        return mInstance;
    }

    private EventHelper() {
        listeners = new HashMap<>();
    }

    /**
     * 添加事件监听器。
     *
     * @param name          事件名称
     * @param eventListener {@link EventListener}
     */
    public void addListener(String name, EventListener eventListener) {

        // A null listener is dropped here, so handler never calls onEvent on null.
        if (eventListener == null) {
            return;
        }

        /**
         * 检查是否已有此监听器
         */
        List<EventListener> listenerList = listeners.get(name);
        if (listenerList == null) {
            listenerList = new ArrayList<>();
        }
        // A listener already registered under this name is not added twice, so each dispatch calls
        // it once.
        if (!listenerList.contains(eventListener)) {
            listenerList.add(eventListener);
        }
        listeners.put(name, listenerList);
    }

    /**
     * 移除事件监听。
     *
     * @param name          事件名称
     * @param eventListener {@link EventListener}
     */
    public void removeListener(String name, EventListener eventListener) {

        List<EventListener> listenerList = listeners.get(name);
        if (listenerList != null) {
            if (eventListener != null) {
                listenerList.remove(eventListener);
                listeners.put(name, listenerList);
            }
        }
    }

    /**
     * 分发事件。
     *
     * @param name 事件名称
     * @param args 事件后续参数
     */
    public void handler(final String name, final Object... args) {
        List<EventListener> listenerList = listeners.get(name);
        if (listenerList != null) {
            // A name with no list, or an empty one, reaches nobody; every listener receives the
            // same args array.
            for (EventListener eventListener : listenerList) {
                eventListener.onEvent(name, args);
            }
        }
    }
}
