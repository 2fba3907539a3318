// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served by any registry), with only the members this program calls.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a field holding a row of another table; only that row's key is stored. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface ForeignKey {
    /** The model class of the referenced table. */
    Class<?> tableClass();
}
