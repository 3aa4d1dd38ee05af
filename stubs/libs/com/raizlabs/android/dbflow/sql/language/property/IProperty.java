// Stand-in for DBFlow 4, written for this app: a column of a table.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {

    /** The quoted column name, e.g. `time`. */
    String getQuery();
}
