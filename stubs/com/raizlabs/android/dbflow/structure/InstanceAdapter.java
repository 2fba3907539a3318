// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served by any registry), with only the members this program calls.
package com.raizlabs.android.dbflow.structure;

/** Makes new, empty instances of a model class. */
public abstract class InstanceAdapter<T> {

    public abstract T newInstance();
}
