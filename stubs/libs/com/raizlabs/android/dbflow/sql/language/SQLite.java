// Stand-in for DBFlow 4, written for this app: entry point of the query builder.
package com.raizlabs.android.dbflow.sql.language;

public class SQLite {

    /** SELECT * ... */
    public static Select select() {
        return new Select("*");
    }

    /** SELECT COUNT(*) ... */
    public static Select selectCountOf() {
        return new Select("COUNT(*)");
    }
}
