// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served by any registry), with only the members this program calls.
package com.raizlabs.android.dbflow.sql.language;

/** A condition that writes itself into the WHERE part of a query. */
public interface SQLOperator {

    void appendConditionToQuery(StringBuilder query);
}
