// Stand-in for DBFlow 4, written for this app: the settings handed to FlowManager.init.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries the context and holder classes for FlowManager.init; its builder lacks DBFlow's
 * per-database configs and open-on-init switch.
 */
public class FlowConfig {

    private final Context context;
    private final List<Class<? extends DatabaseHolder>> databaseHolders;

    FlowConfig(Builder builder) {
        this.context = builder.context;
        this.databaseHolders = builder.databaseHolders;
    }

    public Context getContext() {
        return context;
    }

    public List<Class<? extends DatabaseHolder>> getDatabaseHolders() {
        return databaseHolders;
    }

    public static class Builder {
        private final Context context;
        private final List<Class<? extends DatabaseHolder>> databaseHolders = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addDatabaseHolder(Class<? extends DatabaseHolder> holderClass) {
            databaseHolders.add(holderClass);
            return this;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
