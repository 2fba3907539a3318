// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served by any registry), with only the members this program calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/** A whole SELECT statement, run against the database of its table. */
public class Where<T> {
    private final From<T> from;
    private final SQLOperator[] conditions;

    Where(From<T> from, SQLOperator[] conditions) {
        this.from = from;
        this.conditions = conditions;
    }

    /** "SELECT * FROM `Table` WHERE (a AND b)", or "SELECT COUNT(*) ...". */
    private String getQuery() {
        StringBuilder query = new StringBuilder("SELECT ")
                .append(from.select.count ? "COUNT(*)" : "*")
                .append(" FROM ")
                .append(FlowManager.getTableName(from.table));
        StringBuilder where = new StringBuilder();
        for (SQLOperator condition : conditions) {
            StringBuilder part = new StringBuilder();
            condition.appendConditionToQuery(part);
            if (part.length() == 0) {
                continue; // an empty group adds nothing
            }
            if (where.length() > 0) {
                where.append(" AND ");
            }
            where.append(part);
        }
        if (where.length() > 0) {
            query.append(" WHERE ").append(where);
        }
        return query.toString();
    }

    /** Runs the query; the caller closes the cursor. */
    public FlowCursor query(DatabaseWrapper wrapper) {
        return wrapper.rawQuery(getQuery());
    }

    /** The first matching row as a model, or null when none matches. */
    public T querySingle() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        FlowCursor cursor = FlowManager.getWritableDatabaseForTable(from.table)
                .rawQuery(getQuery() + " LIMIT 1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            return model;
        } finally {
            cursor.close();
        }
    }

    /** True when the query finds a row; for a COUNT query, when the count is above 0. */
    public boolean hasData(DatabaseWrapper wrapper) {
        FlowCursor cursor = query(wrapper);
        try {
            if (!cursor.moveToFirst()) {
                return false;
            }
            return !from.select.count || cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }
}
