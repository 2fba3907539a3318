// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served by any registry), with only the members this program calls.
package com.raizlabs.android.dbflow.sql.language;

/** The SELECT part: all columns, or the row count. */
public class Select {
    final boolean count;

    Select(boolean count) {
        this.count = count;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }
}
