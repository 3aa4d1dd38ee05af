package com.britenex.score.db;

import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Hands ScoreDataBase to FlowManager; the Application starts it with
 * FlowManager.init(new FlowConfig.Builder(this).addDatabaseHolder(ScoreDatabaseHolder.class).build()).
 */
public final class ScoreDatabaseHolder extends DatabaseHolder {

    public ScoreDatabaseHolder() {
        new ScoreDataBase_Database(this);
    }
}
