/*
 * Keeps the Application and an ordered list of live activities, with the most recently created or
 * resumed one last, updated by lifecycle callbacks that init registers. getCurrentActivity reads
 * the end of that list under the same lock the callbacks use. Before init the list is empty and
 * getApplication falls back to Latte.
 */
package com.example.common.global;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局 Application 与当前（最上层）Activity。
 * Configurator.with(ConfigKeys.APPLICATION_CONTEXT, app) 时调用 init 注册 ActivityLifecycleCallbacks。
 */
public final class AppGlobals {

    private static Application sApplication;
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    private AppGlobals() {
    }

    public static synchronized void init(Application application) {
        // Calling init again with the same Application does nothing, so the callbacks are not
        // registered twice.
        if (sApplication == application) {
            return;
        }
        sApplication = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                toTop(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resuming moves an activity to the end: with [A, B], returning to A gives [B, A].
                // Pause and stop remove nothing, so a stopped activity can still be current.
                toTop(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (ACTIVITIES) {
                    ACTIVITIES.remove(activity);
                }
            }
        });
    }

    private static void toTop(Activity activity) {
        synchronized (ACTIVITIES) {
            // Removing first keeps each activity in the list only once.
            ACTIVITIES.remove(activity);
            ACTIVITIES.add(activity);
        }
    }

    public static Application getApplication() {
        return sApplication != null ? sApplication : Latte.getApplicationContext();
    }

    /**
     * @return 最近创建或回到前台且未销毁的 Activity，没有则为 null
     */
    public static Activity getCurrentActivity() {
        synchronized (ACTIVITIES) {
            return ACTIVITIES.isEmpty() ? null : ACTIVITIES.get(ACTIVITIES.size() - 1);
        }
    }
}
