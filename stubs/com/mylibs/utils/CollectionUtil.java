// Stand-in for the maker's utility library com.mylibs (not served by any registry), with only the members the program calls.
package com.mylibs.utils;

import java.util.Collection;

/** Collection helpers. */
public final class CollectionUtil {

    private CollectionUtil() {
    }

    /** True when the collection is null or has no elements. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
