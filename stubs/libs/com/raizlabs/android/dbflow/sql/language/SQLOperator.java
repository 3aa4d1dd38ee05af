// Stand-in for DBFlow 4, written for this app: a WHERE condition that writes its SQL and collects
// its values as parameters.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {

    void appendConditionToQuery(StringBuilder query, List<String> args);
}
