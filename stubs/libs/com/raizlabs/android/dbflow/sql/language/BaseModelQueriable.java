// Stand-in for DBFlow 4, written for this app: runs a built query against the table's database.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseModelQueriable<T> {

    final Class<T> table;

    BaseModelQueriable(Class<T> table) {
        this.table = table;
    }

    public Class<T> getTable() {
        return table;
    }

    /** The SQL text, with its parameter values added to args. */
    abstract String buildQuery(List<String> args);

    public List<T> queryList() {
        return queryList(FlowManager.getWritableDatabaseForTable(table));
    }

    public List<T> queryList(DatabaseWrapper wrapper) {
        List<String> args = new ArrayList<>();
        String sql = buildQuery(args);
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = wrapper.rawQuery(sql, args.toArray(new String[0]))) {
            FlowCursor flowCursor = FlowCursor.from(cursor);
            while (flowCursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(flowCursor, model);
                result.add(model);
            }
        }
        return result;
    }

    /** For selectCountOf(): the count; for select(): the number of rows. */
    public long count(DatabaseWrapper wrapper) {
        List<String> args = new ArrayList<>();
        String sql = buildQuery(args);
        if (!sql.startsWith("SELECT COUNT(*)")) {
            sql = "SELECT COUNT(*) FROM (" + sql + ")";
        }
        return DatabaseUtils.longForQuery(wrapper.getDatabase(), sql, args.toArray(new String[0]));
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return count(wrapper) > 0;
    }

    /** Runs the query on the database thread; see AsyncQuery. */
    public AsyncQuery<T> async() {
        return new AsyncQuery<>(this);
    }
}
