/*
 * Maps SessionAtMsgEntity objects to rows of the SessionAtMsgEntity table for DBFlow, keyed by the
 * string id. Insert binding fills the three columns in query order, update binding fills them and
 * then the key for the WHERE clause, and delete binding fills only the key. loadFromCursor copies
 * the three columns back into a model. exists and getPrimaryConditionClause both match on id
 * alone.
 */
package com.lorbedor.data.model.local.chat;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

@SuppressWarnings("unchecked")
public final class SessionAtMsgEntity_Table extends ModelAdapter<SessionAtMsgEntity> {
  public static final Property<String> id = new Property(SessionAtMsgEntity.class, "id");

  public static final Property<String> time = new Property(SessionAtMsgEntity.class, "time");

  public static final Property<String> msgid = new Property(SessionAtMsgEntity.class, "msgid");

  /**
   * Same order as the columns in the insert and creation queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,time,msgid};

  public SessionAtMsgEntity_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SessionAtMsgEntity> getModelClass() {
    return SessionAtMsgEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`SessionAtMsgEntity`";
  }

  @Override
  public final SessionAtMsgEntity newInstance() {
    return new SessionAtMsgEntity();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both "id" and "`id`" hit the same case; any other name throws
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`id`": {
        return id;
      }
      case "`time`": {
        return time;
      }
      case "`msgid`": {
        return msgid;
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
  public final void bindToInsertValues(ContentValues values, SessionAtMsgEntity model) {
    values.put("`id`", model.id != null ? model.id : null);
    values.put("`time`", model.time != null ? model.time : null);
    values.put("`msgid`", model.msgid != null ? model.msgid : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SessionAtMsgEntity model,
      int start) {
    // Positions are offset by start so these values can follow earlier placeholders; with start 0,
    // id binds to 1 and msgid to 3.
    statement.bindStringOrNull(1 + start, model.id != null ? model.id : null);
    statement.bindStringOrNull(2 + start, model.time != null ? model.time : null);
    statement.bindStringOrNull(3 + start, model.msgid != null ? model.msgid : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SessionAtMsgEntity model) {
    // Slots 1 to 3 fill the SET list of getUpdateStatementQuery.
    statement.bindStringOrNull(1, model.id != null ? model.id : null);
    statement.bindStringOrNull(2, model.time != null ? model.time : null);
    statement.bindStringOrNull(3, model.msgid != null ? model.msgid : null);
    // Slot 4 is the WHERE key and uses the model's current id, so a changed id targets the row
    // with the new id, not the old one.
    statement.bindStringOrNull(4, model.id != null ? model.id : null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SessionAtMsgEntity model) {
    // The only placeholder in getDeleteStatementQuery is the key.
    statement.bindStringOrNull(1, model.id != null ? model.id : null);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `SessionAtMsgEntity`(`id`,`time`,`msgid`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Placeholder order must match bindToUpdateStatement: three SET values, then the key.
    return "UPDATE `SessionAtMsgEntity` SET `id`=?,`time`=?,`msgid`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SessionAtMsgEntity` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets the creation query run again without failing. All three columns are TEXT.
    return "CREATE TABLE IF NOT EXISTS `SessionAtMsgEntity`(`id` TEXT, `time` TEXT, `msgid` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SessionAtMsgEntity model) {
    // Each getter falls back to the cursor's default when its column is absent or null, instead of
    // throwing.
    model.id = cursor.getStringOrDefault("id");
    model.time = cursor.getStringOrDefault("time");
    model.msgid = cursor.getStringOrDefault("msgid");
  }

  @Override
  public final boolean exists(SessionAtMsgEntity model, DatabaseWrapper wrapper) {
    // Runs a count query restricted to this model's id and is true when a matching row exists.
    return SQLite.selectCountOf().from(SessionAtMsgEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SessionAtMsgEntity model) {
    // The clause holds a single equality on id, matching the WHERE of the update and delete
    // queries.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id != null ? model.id : null));
    return clause;
  }
}
