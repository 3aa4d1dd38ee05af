// Stand-in for DBFlow 4, written for this app: one "column = ?" condition. Booleans are stored as
// 1/0, so they are compared as 1/0.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * Writes one condition with its value as a ? argument, where DBFlow inlines the escaped value.
 */
public class Operator<T> implements SQLOperator {

    private final String column;
    private final String operation;
    private final T value;

    Operator(String column, String operation, T value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }

    public static <T> Operator<T> op(String quotedColumn, String operation, T value) {
        return new Operator<>(quotedColumn, operation, value);
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        if (value == null) {
            query.append(column).append(" IS NULL");
            return;
        }
        query.append(column).append(operation).append('?');
        if (value instanceof Boolean) {
            args.add((Boolean) value ? "1" : "0");
        } else {
            args.add(String.valueOf(value));
        }
    }
}
