// Stand-in for DBFlow 4, written for this app: a Cursor with by-name getters that give a default
// (0, null) when the column is absent or NULL.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FlowCursor extends CursorWrapper {

    private FlowCursor(Cursor cursor) {
        super(cursor);
    }

    public static FlowCursor from(Cursor cursor) {
        return cursor instanceof FlowCursor ? (FlowCursor) cursor : new FlowCursor(cursor);
    }

    private boolean present(int index) {
        return index != -1 && !isNull(index);
    }

    public int getIntOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return present(index) ? getInt(index) : 0;
    }

    public long getLongOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return present(index) ? getLong(index) : 0;
    }

    public String getStringOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return present(index) ? getString(index) : null;
    }

    /** Booleans are stored as 1/0. */
    public boolean getBoolean(int index) {
        return getInt(index) == 1;
    }
}
