// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served by any registry), with only the members this program calls.
package com.raizlabs.android.dbflow.sql.language.property;

/** A column of a table, as listed in an adapter's ALL_COLUMN_PROPERTIES. */
public interface IProperty {
}
