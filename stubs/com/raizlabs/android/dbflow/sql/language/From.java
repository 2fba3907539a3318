// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served by any registry), with only the members this program calls.
package com.raizlabs.android.dbflow.sql.language;

/** The FROM part: the table of a registered model class. */
public class From<T> {
    final Select select;
    final Class<T> table;

    From(Select select, Class<T> table) {
        this.select = select;
        this.table = table;
    }

    /** The conditions are joined with AND. */
    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }
}
