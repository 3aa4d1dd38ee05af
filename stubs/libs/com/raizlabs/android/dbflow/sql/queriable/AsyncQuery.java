// Stand-in for DBFlow 4, written for this app: query(...).async(): the rows reach the callback on
// the main thread once execute() has run the query on the database thread.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

public class AsyncQuery<T> {

    private final BaseModelQueriable<T> queriable;
    private QueryTransaction.QueryResultListCallback<T> queryResultListCallback;

    public AsyncQuery(BaseModelQueriable<T> queriable) {
        this.queriable = queriable;
    }

    public AsyncQuery<T> queryListResultCallback(QueryTransaction.QueryResultListCallback<T> callback) {
        this.queryResultListCallback = callback;
        return this;
    }

    public void execute() {
        new Transaction(new QueryTransaction<>(queriable, queryResultListCallback),
                FlowManager.getDatabaseForTable(queriable.getTable())).execute();
    }
}
