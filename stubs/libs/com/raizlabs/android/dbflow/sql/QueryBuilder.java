// Stand-in for DBFlow 4, written for this app: SQL name quoting.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    /** Wraps a bare column or table name in backticks; a name already in backticks is returned as is. */
    public static String quoteIfNeeded(String name) {
        if (name != null && !(name.startsWith("`") && name.endsWith("`") && name.length() > 1)) {
            return "`" + name + "`";
        }
        return name;
    }
}
