// Stand-in for DBFlow 4, written for this app: SELECT ... FROM `table`.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

/**
 * Builds SELECT ... FROM table; no joins or aliases, unlike DBFlow.
 */
public class From<T> extends BaseModelQueriable<T> {

    private final Select select;

    From(Select select, Class<T> table) {
        super(table);
        this.select = select;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    @Override
    String buildQuery(List<String> args) {
        return "SELECT " + select.columns + " FROM " + FlowManager.getModelAdapter(table).getTableName();
    }
}
