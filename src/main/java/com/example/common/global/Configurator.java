/*
 * Process-wide key-value store for settings, reached through a lazily created singleton; values
 * live in a static map guarded by its own lock.
 */
package com.example.common.global;

import android.app.Application;

import java.util.HashMap;

/**
 * 全局配置：Latte.getConfigurator().with(ConfigKeys.X, value)...
 */
public final class Configurator {

    private static final HashMap<Object, Object> LATTE_CONFIGS = new HashMap<>();

    private Configurator() {
    }

    private static final class Holder {
        private static final Configurator INSTANCE = new Configurator();
    }

    public static Configurator getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 保存一个配置项；APPLICATION_CONTEXT 同时开始记录 Activity（AppGlobals）。
     */
    public Configurator with(Object key, Object value) {
        synchronized (LATTE_CONFIGS) {
            LATTE_CONFIGS.put(key, value);
        }
        // Identity comparison works for the enum constant; any other value type under this key is
        // stored but starts no tracking.
        if (key == ConfigKeys.APPLICATION_CONTEXT && value instanceof Application) {
            AppGlobals.init((Application) value);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T getConfiguration(Object key) {
        synchronized (LATTE_CONFIGS) {
            // Missing keys give null; a stored value of the wrong type fails with
            // ClassCastException where the caller assigns it.
            return (T) LATTE_CONFIGS.get(key);
        }
    }
}
