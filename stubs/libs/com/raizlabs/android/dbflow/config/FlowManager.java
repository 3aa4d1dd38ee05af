// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), written for this app: a small layer over
// android.database.sqlite. FlowManager holds the context and the registered databases and tables.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class FlowManager {

    private static Context context;
    private static DatabaseHolder holder = new DatabaseHolder();

    /** Registers the databases of the config's holders; a second init replaces the first (new Application). */
    public static synchronized void init(FlowConfig config) {
        for (DatabaseDefinition definition : holder.getDatabaseDefinitions()) {
            definition.close();
        }
        context = config.getContext().getApplicationContext() != null
                ? config.getContext().getApplicationContext() : config.getContext();
        holder = new DatabaseHolder();
        // Only the holders listed in the config are registered here, while the library also loads
        // its annotation-generated holder by class name, so every database must be added through
        // FlowConfig.Builder.addDatabaseHolder.
        for (Class<? extends DatabaseHolder> holderClass : config.getDatabaseHolders()) {
            try {
                holder.addAll(holderClass.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot create " + holderClass, e);
            }
        }
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init(FlowConfig) was not called");
        }
        return context;
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition definition = holder.getDatabase(databaseClass);
        if (definition == null) {
            throw new IllegalArgumentException("Database " + databaseClass.getName() + " is not registered with FlowManager.init");
        }
        return definition;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = holder.getDatabaseForTable(table);
        if (definition == null) {
            throw new IllegalArgumentException("Table " + table.getName() + " is not registered with FlowManager.init");
        }
        return definition;
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }
}
