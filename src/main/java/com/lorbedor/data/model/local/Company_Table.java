/*
 * Maps the Company model to the `Company` SQLite table through a DBFlow ModelAdapter. The static
 * Property constants let queries name columns in a typed way. The bind methods fill placeholders
 * in the exact column order of the SQL strings below, and loadFromCursor reads a row back into the
 * model. The composite key (curUserId, companyId) drives the update and delete WHERE clauses,
 * exists and getPrimaryConditionClause. The license_version column stores only a LicenseVersion
 * id: saveForeignKeys writes that object, and loadFromCursor fetches it again with a separate
 * query.
 */
package com.lorbedor.data.model.local;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class Company_Table extends ModelAdapter<Company> {
  /**
   * Primary Key
   */
  public static final Property<String> curUserId = new Property<String>(Company.class, "curUserId");

    public static final Property<String> timestamp = new Property<String>(Company.class, "timestamp");

    public static final Property<String> companyId = new Property<String>(Company.class, "companyId");

    public static final Property<String> companyName = new Property<String>(Company.class, "companyName");

    public static final Property<Integer> userNum = new Property<Integer>(Company.class, "userNum");

    public static final Property<String> lastDay = new Property<String>(Company.class, "lastDay");

    public static final Property<String> expireDate = new Property<String>(Company.class, "expireDate");

    public static final Property<Integer> companyStatus = new Property<Integer>(Company.class, "companyStatus");

    public static final Property<String> companyArea = new Property<String>(Company.class, "companyArea");

    public static final Property<Integer> status = new Property<Integer>(Company.class, "status");

    public static final Property<Boolean> isAdmin = new Property<Boolean>(Company.class, "isAdmin");

    public static final Property<String> avatar = new Property<String>(Company.class, "avatar");

    public static final Property<Integer> sortKey = new Property<Integer>(Company.class, "sortKey");

    /**
     * Holds only the id of the model's mLicenseVersion object, not its contents; see the foreign
     * key in getCreationQuery.
     */
    public static final Property<String> license_version = new Property<String>(Company.class, "license_version");

    public static final Property<String> contact_ts = new Property<String>(Company.class, "contact_ts");

  /**
   * The order matches the column order of the INSERT statement and of the bind positions 1 to 15.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{curUserId,timestamp,companyId,companyName,userNum,lastDay,expireDate,companyStatus,companyArea,status,isAdmin,avatar,sortKey,license_version,contact_ts};

  public Company_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Company> getModelClass() {
    return Company.class;
  }

  @Override
  public final String getTableName() {
    return "`Company`";
  }

  @Override
  public final Company newInstance() {
    return new Company();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both "status" and "`status`" reach the same case; any name outside this
    // table throws instead of returning null.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`curUserId`":
        return curUserId;

        case "`timestamp`":
        return timestamp;

        case "`companyId`":
        return companyId;

        case "`companyName`":
        return companyName;

        case "`userNum`":
        return userNum;

        case "`lastDay`":
        return lastDay;

        case "`expireDate`":
        return expireDate;

        case "`companyStatus`":
        return companyStatus;

        case "`companyArea`":
        return companyArea;

        case "`status`":
        return status;

        case "`isAdmin`":
        return isAdmin;

        case "`avatar`":
        return avatar;

        case "`sortKey`":
        return sortKey;

        case "`license_version`":
        return license_version;

        case "`contact_ts`":
        return contact_ts;

      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void saveForeignKeys(Company model, DatabaseWrapper wrapper) {
    // A company with no license saves nothing extra; otherwise the LicenseVersion row is written
    // through the same wrapper, so the stored license_version id has a row to point to.
    if (model.mLicenseVersion != null) {
      model.mLicenseVersion.save(wrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Company model) {
    // Keys are the quoted column names, matching the SQL strings; isAdmin is stored as 1 or 0
    // because the column is an INTEGER.
    values.put("`curUserId`", model.curUserId != null ? model.curUserId : null);
    values.put("`timestamp`", model.timestamp != null ? model.timestamp : null);
    values.put("`companyId`", model.companyId != null ? model.companyId : null);
    values.put("`companyName`", model.companyName != null ? model.companyName : null);
    values.put("`userNum`", model.userNum);
    values.put("`lastDay`", model.lastDay != null ? model.lastDay : null);
    values.put("`expireDate`", model.expireDate != null ? model.expireDate : null);
    values.put("`companyStatus`", model.companyStatus);
    values.put("`companyArea`", model.companyArea != null ? model.companyArea : null);
    values.put("`status`", model.status);
    values.put("`isAdmin`", model.isAdmin ? 1 : 0);
    values.put("`avatar`", model.avatar != null ? model.avatar : null);
    values.put("`sortKey`", model.sortKey);
     // Both a null license object and a license whose id is null end up as NULL in the column.
     if (model.mLicenseVersion != null) {
      values.put("`license_version`", model.mLicenseVersion.id != null ? model.mLicenseVersion.id : null);
    } else {
        values.putNull("`license_version`");
    } 
    values.put("`contact_ts`", model.contact_ts != null ? model.contact_ts : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Company model, int start) {
    // Positions run 1 to 15 plus start, one per placeholder in getCompiledStatementQuery; with
    // start 0 curUserId goes to 1 and contact_ts to 15, while a nonzero start shifts the whole
    // block past earlier bound values.
    statement.bindStringOrNull(1 + start, model.curUserId);
    statement.bindStringOrNull(2 + start, model.timestamp);
    statement.bindStringOrNull(3 + start, model.companyId);
    statement.bindStringOrNull(4 + start, model.companyName);
    // Primitive int fields cannot be null, so an unset value is stored as 0 rather than NULL.
    statement.bindLong(5 + start, model.userNum);
    statement.bindStringOrNull(6 + start, model.lastDay);
    statement.bindStringOrNull(7 + start, model.expireDate);
    statement.bindLong(8 + start, model.companyStatus);
    statement.bindStringOrNull(9 + start, model.companyArea);
    statement.bindLong(10 + start, model.status);
    statement.bindLong(11 + start, model.isAdmin ? 1L : 0L);
    statement.bindStringOrNull(12 + start, model.avatar);
    statement.bindLong(13 + start, model.sortKey);
    if (model.mLicenseVersion != null) {
      statement.bindStringOrNull(14 + start, model.mLicenseVersion.id);
    } else {
      statement.bindNull(14 + start);
    }
    statement.bindStringOrNull(15 + start, model.contact_ts);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Company model) {
    // Positions 1 to 15 fill the SET list in the same order as the insert binding; positions 16
    // and 17 fill the WHERE key.
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindStringOrNull(2, model.timestamp);
    statement.bindStringOrNull(3, model.companyId);
    statement.bindStringOrNull(4, model.companyName);
    statement.bindLong(5, model.userNum);
    statement.bindStringOrNull(6, model.lastDay);
    statement.bindStringOrNull(7, model.expireDate);
    statement.bindLong(8, model.companyStatus);
    statement.bindStringOrNull(9, model.companyArea);
    statement.bindLong(10, model.status);
    statement.bindLong(11, model.isAdmin ? 1L : 0L);
    statement.bindStringOrNull(12, model.avatar);
    statement.bindLong(13, model.sortKey);
    if (model.mLicenseVersion != null) {
      statement.bindStringOrNull(14, model.mLicenseVersion.id);
    } else {
      statement.bindNull(14);
    }
    statement.bindStringOrNull(15, model.contact_ts);
    // The WHERE key uses the model's current field values, so the update hits the row whose key
    // equals what the model now holds, and the SET rewrites the key columns with those same
    // values.
    statement.bindStringOrNull(16, model.curUserId);
    statement.bindStringOrNull(17, model.companyId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Company model) {
    // Order must match the delete placeholders: curUserId first, then companyId.
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindStringOrNull(2, model.companyId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Company`(`curUserId`,`timestamp`,`companyId`,`companyName`,`userNum`,`lastDay`,`expireDate`,`companyStatus`,`companyArea`,`status`,`isAdmin`,`avatar`,`sortKey`,`license_version`,`contact_ts`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Company` SET `curUserId`=?,`timestamp`=?,`companyId`=?,`companyName`=?,`userNum`=?,`lastDay`=?,`expireDate`=?,`companyStatus`=?,`companyArea`=?,`status`=?,`isAdmin`=?,`avatar`=?,`sortKey`=?,`license_version`=?,`contact_ts`=? WHERE `curUserId`=? AND `companyId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Company` WHERE `curUserId`=? AND `companyId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table name comes from FlowManager so it matches LicenseVersion_Table's own
    // name; with NO ACTION, changes to a LicenseVersion row are not cascaded into company rows.
    return "CREATE TABLE IF NOT EXISTS `Company`(`curUserId` TEXT, `timestamp` TEXT, `companyId` TEXT, `companyName` TEXT, `userNum` INTEGER, `lastDay` TEXT, `expireDate` TEXT, `companyStatus` INTEGER, `companyArea` TEXT, `status` INTEGER, `isAdmin` INTEGER, `avatar` TEXT, `sortKey` INTEGER, `license_version` TEXT, `contact_ts` TEXT, PRIMARY KEY(`curUserId`, `companyId`), FOREIGN KEY(`license_version`) REFERENCES " + FlowManager.getTableName(LicenseVersion.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Company model) {
    // String columns that are absent or NULL come back as null and int columns as 0, through the
    // OrDefault readers.
    model.curUserId = cursor.getStringOrDefault("curUserId");
    model.timestamp = cursor.getStringOrDefault("timestamp");
    model.companyId = cursor.getStringOrDefault("companyId");
    model.companyName = cursor.getStringOrDefault("companyName");
    model.userNum = cursor.getIntOrDefault("userNum");
    model.lastDay = cursor.getStringOrDefault("lastDay");
    model.expireDate = cursor.getStringOrDefault("expireDate");
    model.companyStatus = cursor.getIntOrDefault("companyStatus");
    model.companyArea = cursor.getStringOrDefault("companyArea");
    model.status = cursor.getIntOrDefault("status");
    // Looked up by index so that a missing column (-1) or a NULL value both give false instead of
    // failing in getBoolean.
    int index_isAdmin = cursor.getColumnIndex("isAdmin");
    if (index_isAdmin != -1 && !cursor.isNull(index_isAdmin)) {
      model.isAdmin = cursor.getBoolean(index_isAdmin);
    } else {
      model.isAdmin = false;
    }
    model.avatar = cursor.getStringOrDefault("avatar");
    model.sortKey = cursor.getIntOrDefault("sortKey");
    // A non-null id triggers one extra SELECT on LicenseVersion per loaded company, so loading 50
    // companies runs up to 50 further queries; if no row has that id, querySingle yields null and
    // the link is lost on the model.
    int index_license_version_LicenseVersion_Table = cursor.getColumnIndex("license_version");
    if (index_license_version_LicenseVersion_Table != -1 && !cursor.isNull(index_license_version_LicenseVersion_Table)) {
      model.mLicenseVersion = SQLite.select()
    .from(LicenseVersion.class)
    .where(LicenseVersion_Table.id.eq(cursor.getString(index_license_version_LicenseVersion_Table)))
    .querySingle();
    } else {
      model.mLicenseVersion = null;
    }
    model.contact_ts = cursor.getStringOrDefault("contact_ts");
  }

  @Override
  public final boolean exists(Company model, DatabaseWrapper wrapper) {
    // Counts rows matching the composite key from getPrimaryConditionClause and reports whether
    // any matched.
    return SQLite.selectCountOf()
    .from(Company.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Company model) {
    // Both key columns are joined with AND, so a row matches only when curUserId and companyId are
    // both equal.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(curUserId.eq(model.curUserId));
    clause.and(companyId.eq(model.companyId));
    return clause;
  }
}
