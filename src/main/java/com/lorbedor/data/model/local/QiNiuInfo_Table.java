/*
 * Maps QiNiuInfo objects to rows of the QiNiuInfo table for DBFlow, with a composite primary key
 * of curUserId, type and serverType. Insert binding fills the seven columns in the order of
 * ALL_COLUMN_PROPERTIES and the insert query. Update binding fills the seven SET values and then
 * the three key values for the WHERE clause, and delete binding fills only the three key values.
 * loadFromCursor reverses the mapping. The Date field is stored as an INTEGER through the
 * DateConverter taken from the DatabaseHolder at construction, which the static mDate property
 * also reaches through the adapter instance registered with FlowManager.
 */
package com.lorbedor.data.model.local;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

@SuppressWarnings("unchecked")
public final class QiNiuInfo_Table extends ModelAdapter<QiNiuInfo> {
    public static final Property<String> curUserId = new Property(QiNiuInfo.class, "curUserId");

    public static final Property<Integer> type = new Property(QiNiuInfo.class, "type");

    public static final Property<Integer> serverType = new Property(QiNiuInfo.class, "serverType");

    public static final Property<String> key = new Property(QiNiuInfo.class, "key");

    public static final Property<String> token = new Property(QiNiuInfo.class, "token");

    public static final Property<String> server = new Property(QiNiuInfo.class, "server");

    /**
     * The converter getter looks up the registered adapter for the model class and borrows its
     * dateConverter, so this property can only convert values once a QiNiuInfo_Table instance is
     * registered with FlowManager.
     */
    public static final TypeConvertedProperty<Long, Date> mDate = new TypeConvertedProperty(QiNiuInfo.class, "mDate", true, new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((QiNiuInfo_Table)FlowManager.getInstanceAdapter(modelClass)).dateConverter;
        }
    });

    /**
     * Same order as the columns in the insert and creation queries.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{curUserId,type,serverType,key,token,server,mDate};

    private final DateConverter dateConverter;

    public QiNiuInfo_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The cast assumes the holder's converter for Date is a DateConverter; any other type
        // would throw ClassCastException here.
        dateConverter = (DateConverter)holder.getTypeConverterForClass(Date.class);
    }

    @Override
    public final Class<QiNiuInfo> getModelClass() {
        return QiNiuInfo.class;
    }

    @Override
    public final String getTableName() {
        return "`QiNiuInfo`";
    }

    @Override
    public final QiNiuInfo newInstance() {
        return new QiNiuInfo();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quoting first lets both "type" and "`type`" hit the same case; any name outside the
        // seven columns throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch(columnName) {
            case "`curUserId`": {
                return curUserId;
            }
            case "`type`": {
                return type;
            }
            case "`serverType`": {
                return serverType;
            }
            case "`key`": {
                return key;
            }
            case "`token`": {
                return token;
            }
            case "`server`": {
                return server;
            }
            case "`mDate`": {
                return mDate;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, QiNiuInfo model) {
        values.put("`curUserId`", model.curUserId != null ? model.curUserId : null);
        values.put("`type`", model.type);
        values.put("`serverType`", model.serverType);
        values.put("`key`", model.key != null ? model.key : null);
        values.put("`token`", model.token != null ? model.token : null);
        values.put("`server`", model.server != null ? model.server : null);
        // The Date is converted to its database value before storing, and a null Date is stored as
        // NULL.
        values.put("`mDate`", model.mDate != null ? dateConverter.getDBValue(model.mDate) : null);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, QiNiuInfo model, int start) {
        // Positions are offset by start so these values can follow earlier placeholders in a
        // statement; with start 0, curUserId binds to 1 and mDate to 7.
        statement.bindStringOrNull(1 + start, model.curUserId != null ? model.curUserId : null);
        statement.bindLong(2 + start, model.type);
        statement.bindLong(3 + start, model.serverType);
        statement.bindStringOrNull(4 + start, model.key != null ? model.key : null);
        statement.bindStringOrNull(5 + start, model.token != null ? model.token : null);
        statement.bindStringOrNull(6 + start, model.server != null ? model.server : null);
        // bindNumberOrNull binds SQL NULL when the date is absent rather than a number.
        statement.bindNumberOrNull(7 + start, model.mDate != null ? dateConverter.getDBValue(model.mDate) : null);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, QiNiuInfo model) {
        // Slots 1 to 7 fill the SET list and slots 8 to 10 fill the WHERE clause of
        // getUpdateStatementQuery. The WHERE uses the model's current key fields, so if curUserId,
        // type or serverType changed, the update targets the row with the new key, not the old
        // one.
        statement.bindStringOrNull(1, model.curUserId != null ? model.curUserId : null);
        statement.bindLong(2, model.type);
        statement.bindLong(3, model.serverType);
        statement.bindStringOrNull(4, model.key != null ? model.key : null);
        statement.bindStringOrNull(5, model.token != null ? model.token : null);
        statement.bindStringOrNull(6, model.server != null ? model.server : null);
        statement.bindNumberOrNull(7, model.mDate != null ? dateConverter.getDBValue(model.mDate) : null);
        statement.bindStringOrNull(8, model.curUserId != null ? model.curUserId : null);
        statement.bindLong(9, model.type);
        statement.bindLong(10, model.serverType);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, QiNiuInfo model) {
        // Bound in the same order as the WHERE clause of getDeleteStatementQuery.
        statement.bindStringOrNull(1, model.curUserId != null ? model.curUserId : null);
        statement.bindLong(2, model.type);
        statement.bindLong(3, model.serverType);
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `QiNiuInfo`(`curUserId`,`type`,`serverType`,`key`,`token`,`server`,`mDate`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Placeholder order here must match bindToUpdateStatement: seven SET values, then the
        // three key columns.
        return "UPDATE `QiNiuInfo` SET `curUserId`=?,`type`=?,`serverType`=?,`key`=?,`token`=?,`server`=?,`mDate`=? WHERE `curUserId`=? AND `type`=? AND `serverType`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `QiNiuInfo` WHERE `curUserId`=? AND `type`=? AND `serverType`=?";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets the creation query run again without failing. A row is identified
        // only by the three key columns together.
        return "CREATE TABLE IF NOT EXISTS `QiNiuInfo`(`curUserId` TEXT, `type` INTEGER, `serverType` INTEGER, `key` TEXT, `token` TEXT, `server` TEXT, `mDate` INTEGER, PRIMARY KEY(`curUserId`, `type`, `serverType`))";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, QiNiuInfo model) {
        // The OrDefault getters fall back to the cursor's default when a column is absent or null,
        // instead of throwing.
        model.curUserId = cursor.getStringOrDefault("curUserId");
        model.type = cursor.getIntOrDefault("type");
        model.serverType = cursor.getIntOrDefault("serverType");
        model.key = cursor.getStringOrDefault("key");
        model.token = cursor.getStringOrDefault("token");
        model.server = cursor.getStringOrDefault("server");
        // mDate is read by index because a missing column gives -1. Both a missing column and a
        // NULL value pass null to the converter instead of a long.
        int index_mDate = cursor.getColumnIndex("mDate");
        if(index_mDate != -1 && !cursor.isNull(index_mDate)) {
            model.mDate = dateConverter.getModelValue(cursor.getLong(index_mDate));
        } else {
            model.mDate = dateConverter.getModelValue(null);
        }
    }

    @Override
    public final boolean exists(QiNiuInfo model, DatabaseWrapper wrapper) {
        // Runs a count query restricted to this model's key values and is true when a matching row
        // exists.
        return SQLite.selectCountOf().from(QiNiuInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(QiNiuInfo model) {
        // The three key equalities are joined with AND, matching the WHERE clauses of the update
        // and delete queries.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(curUserId.eq(model.curUserId != null ? model.curUserId : null));
        clause.and(type.eq(model.type));
        clause.and(serverType.eq(model.serverType));
        return clause;
    }
}
