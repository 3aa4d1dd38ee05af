package com.britenex.score.db;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * The registration ScoreDataBase lacks: the database (ScoreDataBase.NAME, VERSION) and its two
 * tables, MessageModel and MatchInfoModel, through their *_Table adapters.
 */
public final class ScoreDataBase_Database extends DatabaseDefinition {

    public ScoreDataBase_Database(DatabaseHolder holder) {
        addModelAdapter(new MessageModel_Table(this), holder);
        addModelAdapter(new MatchInfoModel_Table(this), holder);
    }

    @Override
    public Class<?> getAssociatedDatabaseClassFile() {
        return ScoreDataBase.class;
    }

    @Override
    public String getDatabaseName() {
        return ScoreDataBase.NAME;
    }

    @Override
    public int getDatabaseVersion() {
        return ScoreDataBase.VERSION;
    }
}
