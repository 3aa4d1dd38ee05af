// Stand-in for DBFlow 4, written for this app: SELECT ... FROM `table` WHERE ... ORDER BY ...
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Appends the given conditions after WHERE, then any ORDER BY terms; this stub lacks DBFlow's
 * groupBy, having, limit and offset.
 */
public class Where<T> extends BaseModelQueriable<T> {

    private final From<T> from;
    private final OperatorGroup conditions = OperatorGroup.clause();
    private final List<String> orderBy = new ArrayList<>();
    private final boolean hasConditions;

    Where(From<T> from, SQLOperator... conditions) {
        super(from.table);
        this.from = from;
        this.hasConditions = conditions.length > 0;
        for (SQLOperator condition : conditions) {
            this.conditions.and(condition);
        }
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    @Override
    String buildQuery(List<String> args) {
        StringBuilder query = new StringBuilder(from.buildQuery(args));
        if (hasConditions) {
            query.append(" WHERE ");
            conditions.appendConditionToQuery(query, args);
        }
        if (!orderBy.isEmpty()) {
            query.append(" ORDER BY ").append(String.join(",", orderBy));
        }
        return query.toString();
    }
}
