package com.example.common.global;

import android.app.Application;
import android.os.Handler;

/**
 * 全局信息配置类。
 */
public final class Latte {

    /**
     * 获取配置类。
     *
     * @return {@link Configurator}
     */
    public static Configurator getConfigurator() {
        return Configurator.getInstance();
    }

    /**
     * 获取配置信息。
     *
     * @param key ConfigKey
     * @param <T> 对象
     * @return {@link T}
     */
    public static <T> T getConfiguration(Object key) {
        // The stored value is cast to the type the caller expects, so a wrong type fails at the
        // caller's assignment.
        return getConfigurator().getConfiguration(key);
    }

    /**
     * 获取全局 {@link Application}。
     *
     * @return {@link Application}
     */
    public static Application getApplicationContext() {
        // Callers rely on APPLICATION_CONTEXT having been configured first.
        return getConfiguration(ConfigKeys.APPLICATION_CONTEXT);
    }

    /**
     * 获取全局 {@link Handler}。
     *
     * @return {@link Handler}
     */
    public static Handler getHandler() {
        return getConfiguration(ConfigKeys.HANDLER);
    }
}
