// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served by any registry), with only the members this program calls.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Reads and writes one model class in its table. The subclass (X_Table) gives the SQL and binds
 * the values; this class runs them: save = write the linked rows (saveForeignKeys), then UPDATE
 * when a row with the key exists, else INSERT.
 */
public abstract class ModelAdapter<T> extends InstanceAdapter<T> {
    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    /** The table name in backticks. */
    public abstract String getTableName();

    public abstract Property getProperty(String columnName);

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, T model);

    /** Binds the columns of the INSERT at positions start + 1 ... */
    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    /** Binds SET and then the key for WHERE. */
    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    /** Binds the key for WHERE. */
    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    /** The INSERT statement. */
    public abstract String getCompiledStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract String getCreationQuery();

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    /** The key columns of the model, joined with AND. */
    public abstract OperatorGroup getPrimaryConditionClause(T model);

    /** Writes the rows this model points at; nothing for a table without foreign keys. */
    public void saveForeignKeys(T model, DatabaseWrapper wrapper) {
    }

    public boolean exists(T model) {
        return exists(model, database());
    }

    public boolean save(T model) {
        return save(model, database());
    }

    public boolean save(T model, DatabaseWrapper wrapper) {
        saveForeignKeys(model, wrapper);
        return exists(model, wrapper) ? runUpdate(model, wrapper) : runInsert(model, wrapper);
    }

    public boolean update(T model) {
        DatabaseWrapper wrapper = database();
        saveForeignKeys(model, wrapper);
        return runUpdate(model, wrapper);
    }

    public boolean delete(T model) {
        DatabaseStatement statement = database().compileStatement(getDeleteStatementQuery());
        try {
            bindToDeleteStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }

    /** Reads the row with the model's key into the model; no row leaves it unchanged. */
    public void load(T model) {
        FlowCursor cursor = SQLite.select().from(getModelClass())
                .where(getPrimaryConditionClause(model)).query(database());
        try {
            if (cursor.moveToFirst()) {
                loadFromCursor(cursor, model);
            }
        } finally {
            cursor.close();
        }
    }

    private boolean runInsert(T model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getCompiledStatementQuery());
        try {
            bindToInsertStatement(statement, model, 0);
            return statement.executeInsert() != -1;
        } finally {
            statement.close();
        }
    }

    private boolean runUpdate(T model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getUpdateStatementQuery());
        try {
            bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }

    private DatabaseWrapper database() {
        return databaseDefinition.getWritableDatabase();
    }
}
