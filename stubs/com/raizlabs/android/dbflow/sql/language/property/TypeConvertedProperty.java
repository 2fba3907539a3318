// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served by any registry), with only the members this program calls.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;

/**
 * A column whose model type M is stored as DB through a TypeConverter. The converter is looked
 * up lazily through the getter, because the adapter that owns it does not exist yet when the
 * static property is made.
 */
public class TypeConvertedProperty<DB, M> extends Property<M> {

    /** Finds the converter of the column for a model class. */
    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB,
                                 TypeConverterGetter getter) {
        super(table, columnName);
    }
}
