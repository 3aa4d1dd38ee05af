// Stand-in for DBFlow 4, written for this app: runs a select on the database thread and hands the
// rows to the callback on the main thread.
package com.raizlabs.android.dbflow.structure.database.transaction;

import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;

public class QueryTransaction<T> implements ITransaction {

    private final BaseModelQueriable<T> queriable;
    private final QueryResultListCallback<T> listCallback;

    public QueryTransaction(BaseModelQueriable<T> queriable, QueryResultListCallback<T> listCallback) {
        this.queriable = queriable;
        this.listCallback = listCallback;
    }

    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        final List<T> result = queriable.queryList(databaseWrapper);
        if (listCallback != null) {
            new Handler(Looper.getMainLooper()).post(() -> listCallback.onListQueryResult(QueryTransaction.this, result));
        }
    }

    public interface QueryResultListCallback<T> {
        void onListQueryResult(QueryTransaction transaction, List<T> tResult);
    }
}
