// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served by any registry), with only the members this program calls.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * A model that stores itself through the adapter registered for its class (FlowManager). It has
 * no fields of its own, so Gson and Parcel see only the subclass's fields.
 */
public class BaseModel {

    /** Updates the row with this key if there is one, else inserts it. */
    public boolean save() {
        return adapter().save(this);
    }

    /** The same as save(), on the given database. */
    public boolean save(DatabaseWrapper wrapper) {
        return adapter().save(this, wrapper);
    }

    /** Rewrites the row with this key; false when there is none. */
    public boolean update() {
        return adapter().update(this);
    }

    /** Deletes the row with this key; false when there was none. */
    public boolean delete() {
        return adapter().delete(this);
    }

    /** Whether a row with this key is stored. */
    public boolean exists() {
        return adapter().exists(this);
    }

    /** Reads the row with this key into this object; leaves it as it is when there is none. */
    public void load() {
        adapter().load(this);
    }

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> adapter() {
        return (ModelAdapter<BaseModel>) (ModelAdapter) FlowManager.getModelAdapter(getClass());
    }
}
