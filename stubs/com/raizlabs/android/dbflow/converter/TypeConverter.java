// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served by any registry), with only the members this program calls.
package com.raizlabs.android.dbflow.converter;

/**
 * Turns a model field of type M into the value DB stored in its column, and back.
 */
public abstract class TypeConverter<DB, M> {

    public abstract DB getDBValue(M model);

    public abstract M getModelValue(DB data);
}
