// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served by any registry), with only the members this program calls.
package com.raizlabs.android.dbflow.sql.language;

import android.database.DatabaseUtils;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

/**
 * One comparison "`column`=value". The value is written into the SQL as a literal: numbers as
 * they are, booleans as 1/0, text escaped as an SQL string; null becomes "IS NULL".
 */
public class Operator<T> implements SQLOperator {
    private final String column;
    private final T value;

    public Operator(String column, T value) {
        this.column = QueryBuilder.quoteIfNeeded(column);
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query) {
        query.append(column);
        if (value == null) {
            query.append(" IS NULL");
        } else {
            query.append('=').append(literal(value));
        }
    }

    private static String literal(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        if (value instanceof Number) {
            return value.toString();
        }
        if (value instanceof CharSequence) {
            return DatabaseUtils.sqlEscapeString(value.toString());
        }
        throw new IllegalArgumentException("No SQL literal for a " + value.getClass().getName());
    }
}
