// Stand-in for DBFlow 4, written for this app: a table row class that saves itself through the
// ModelAdapter registered for its class (see FlowManager.init).
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class BaseModel {

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> adapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }

    /** Updates the row if it exists, else inserts it. */
    public boolean save() {
        return save(FlowManager.getWritableDatabaseForTable(getClass()));
    }

    public boolean save(DatabaseWrapper wrapper) {
        return adapter().save(this, wrapper);
    }

    /** Updates the existing row; a model that has no row stays unsaved. */
    public boolean update() {
        return adapter().update(this, FlowManager.getWritableDatabaseForTable(getClass()));
    }

    public boolean delete() {
        return adapter().delete(this, FlowManager.getWritableDatabaseForTable(getClass()));
    }
}
