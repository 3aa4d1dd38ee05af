package com.example.common.interf;

import android.app.Application;
import android.content.Context;

/**
 * 提供给Application的分发接口
 * 继承该接口，并在Application中分发
 */
public interface IApplication {
    /**
     * 作用同Application的attachBaseContext
     *
     * @param base
     */
    void attachBaseContext(Context base);

    /**
     * 作用同Application的onCreate
     *
     * @param application
     */
    void onCreate(Application application);
}
