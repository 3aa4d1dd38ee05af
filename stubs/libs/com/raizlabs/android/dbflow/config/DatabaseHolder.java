// Stand-in for DBFlow 4, written for this app: maps database classes and table classes to their
// DatabaseDefinition. A subclass registers its definitions in its constructor.
package com.raizlabs.android.dbflow.config;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Maps table and database classes to definitions; unlike DBFlow's holder, it keeps no by-name
 * lookup or type converters.
 */
public class DatabaseHolder {

    private final Map<Class<?>, DatabaseDefinition> databaseClassLookupMap = new LinkedHashMap<>();
    private final Map<Class<?>, DatabaseDefinition> databaseDefinitionMap = new HashMap<>();

    public void putDatabaseForTable(Class<?> table, DatabaseDefinition databaseDefinition) {
        databaseDefinitionMap.put(table, databaseDefinition);
        databaseClassLookupMap.put(databaseDefinition.getAssociatedDatabaseClassFile(), databaseDefinition);
    }

    public DatabaseDefinition getDatabase(Class<?> databaseClass) {
        return databaseClassLookupMap.get(databaseClass);
    }

    public DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databaseDefinitionMap.get(table);
    }

    public Collection<DatabaseDefinition> getDatabaseDefinitions() {
        return databaseClassLookupMap.values();
    }

    void addAll(DatabaseHolder other) {
        databaseDefinitionMap.putAll(other.databaseDefinitionMap);
        databaseClassLookupMap.putAll(other.databaseClassLookupMap);
    }
}
