// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served by any registry), with only the members this program calls.
package com.raizlabs.android.dbflow.sql;

/** SQL text helpers. */
public final class QueryBuilder {

    private QueryBuilder() {
    }

    /** Wraps a name in backticks unless it already is; null stays null. */
    public static String quoteIfNeeded(String name) {
        if (name == null) {
            return null;
        }
        if (name.length() >= 2 && name.startsWith("`") && name.endsWith("`")) {
            return name;
        }
        return "`" + name + "`";
    }
}
