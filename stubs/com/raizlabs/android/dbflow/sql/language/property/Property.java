// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served by any registry), with only the members this program calls.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Operator;

/** A column of the table of a model class; builds conditions on it. */
public class Property<T> implements IProperty {
    private final String columnName;

    /** The table is named by its model class, for the reader; conditions use the column name. */
    public Property(Class<?> table, String columnName) {
        this.columnName = columnName;
    }

    /** "`column`=value" ("`column` IS NULL" for null). */
    public Operator<T> eq(T value) {
        return new Operator<>(columnName, value);
    }
}
