/*
 * Maps LicenseVersion objects to the `LicenseVersion` SQLite table through a DBFlow ModelAdapter,
 * keyed by the single text column id. The bind methods fill statement placeholders in the order of
 * the SQL strings, turning the four boolean flags into 0 or 1, and loadFromCursor turns them back.
 * Company_Table uses the id Property here when it resolves a company's license_version column into
 * a LicenseVersion object.
 */
package com.lorbedor.data.model.local;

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

public final class LicenseVersion_Table extends ModelAdapter<LicenseVersion> {
  /**
   * Primary Key
   */
  public static final Property<String> id = new Property<String>(LicenseVersion.class, "id");

    public static final Property<Boolean> name = new Property<Boolean>(LicenseVersion.class, "name");

    public static final Property<Boolean> isHaveMain = new Property<Boolean>(LicenseVersion.class, "isHaveMain");

    public static final Property<Boolean> isHaveApproval = new Property<Boolean>(LicenseVersion.class, "isHaveApproval");

    public static final Property<Boolean> isHaveAttendance = new Property<Boolean>(LicenseVersion.class, "isHaveAttendance");

    public static final Property<Integer> versionType = new Property<Integer>(LicenseVersion.class, "versionType");

  /**
   * Order matches the INSERT column list and bind positions 1 to 6.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,isHaveMain,isHaveApproval,isHaveAttendance,versionType};

  public LicenseVersion_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LicenseVersion> getModelClass() {
    return LicenseVersion.class;
  }

  @Override
  public final String getTableName() {
    return "`LicenseVersion`";
  }

  @Override
  public final LicenseVersion newInstance() {
    return new LicenseVersion();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets plain and backticked names match the same case; unknown names throw.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":
        return id;

        case "`name`":
        return name;

        case "`isHaveMain`":
        return isHaveMain;

        case "`isHaveApproval`":
        return isHaveApproval;

        case "`isHaveAttendance`":
        return isHaveAttendance;

        case "`versionType`":
        return versionType;

      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, LicenseVersion model) {
    values.put("`id`", model.id != null ? model.id : null);
    // The INTEGER columns hold the flags as 1 for true and 0 for false.
    values.put("`name`", model.name ? 1 : 0);
    values.put("`isHaveMain`", model.isHaveMain ? 1 : 0);
    values.put("`isHaveApproval`", model.isHaveApproval ? 1 : 0);
    values.put("`isHaveAttendance`", model.isHaveAttendance ? 1 : 0);
    values.put("`versionType`", model.versionType);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LicenseVersion model, int start) {
    // Positions run 1 to 6 plus start; with start 0 the id goes to 1 and versionType to 6.
    statement.bindStringOrNull(1 + start, model.id);
    statement.bindLong(2 + start, model.name ? 1L : 0L);
    statement.bindLong(3 + start, model.isHaveMain ? 1L : 0L);
    statement.bindLong(4 + start, model.isHaveApproval ? 1L : 0L);
    statement.bindLong(5 + start, model.isHaveAttendance ? 1L : 0L);
    statement.bindLong(6 + start, model.versionType);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LicenseVersion model) {
    // Positions 1 to 6 fill the SET list, and position 7 the WHERE id, so the row updated is the
    // one matching the model's current id.
    statement.bindStringOrNull(1, model.id);
    statement.bindLong(2, model.name ? 1L : 0L);
    statement.bindLong(3, model.isHaveMain ? 1L : 0L);
    statement.bindLong(4, model.isHaveApproval ? 1L : 0L);
    statement.bindLong(5, model.isHaveAttendance ? 1L : 0L);
    statement.bindLong(6, model.versionType);
    statement.bindStringOrNull(7, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LicenseVersion model) {
    statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `LicenseVersion`(`id`,`name`,`isHaveMain`,`isHaveApproval`,`isHaveAttendance`,`versionType`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `LicenseVersion` SET `id`=?,`name`=?,`isHaveMain`=?,`isHaveApproval`=?,`isHaveAttendance`=?,`versionType`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LicenseVersion` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The table has no foreign keys of its own; the reference runs from Company to this id.
    return "CREATE TABLE IF NOT EXISTS `LicenseVersion`(`id` TEXT, `name` INTEGER, `isHaveMain` INTEGER, `isHaveApproval` INTEGER, `isHaveAttendance` INTEGER, `versionType` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LicenseVersion model) {
    model.id = cursor.getStringOrDefault("id");
    // A missing column or a NULL value gives false rather than failing in getBoolean, and the same
    // check repeats for each flag below.
    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      model.name = cursor.getBoolean(index_name);
    } else {
      model.name = false;
    }
    int index_isHaveMain = cursor.getColumnIndex("isHaveMain");
    if (index_isHaveMain != -1 && !cursor.isNull(index_isHaveMain)) {
      model.isHaveMain = cursor.getBoolean(index_isHaveMain);
    } else {
      model.isHaveMain = false;
    }
    int index_isHaveApproval = cursor.getColumnIndex("isHaveApproval");
    if (index_isHaveApproval != -1 && !cursor.isNull(index_isHaveApproval)) {
      model.isHaveApproval = cursor.getBoolean(index_isHaveApproval);
    } else {
      model.isHaveApproval = false;
    }
    int index_isHaveAttendance = cursor.getColumnIndex("isHaveAttendance");
    if (index_isHaveAttendance != -1 && !cursor.isNull(index_isHaveAttendance)) {
      model.isHaveAttendance = cursor.getBoolean(index_isHaveAttendance);
    } else {
      model.isHaveAttendance = false;
    }
    // Absent or NULL reads as 0, which is VersionType.None.
    model.versionType = cursor.getIntOrDefault("versionType");
  }

  @Override
  public final boolean exists(LicenseVersion model, DatabaseWrapper wrapper) {
    // Counts rows with this id and reports whether any exist.
    return SQLite.selectCountOf()
    .from(LicenseVersion.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LicenseVersion model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
