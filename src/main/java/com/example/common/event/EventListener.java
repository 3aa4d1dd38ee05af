package com.example.common.event;

/**
 * 事件监听类。
 */
public interface EventListener {

    /**
     * 事件回调。
     *
     * @param name 事件名称
     * @param args 事件后续参数
     */
    void onEvent(String name, Object... args);
}
