package com.lorbedor.data.model.local;

import com.lorbedor.data.model.local.chat.SessionAtMsgEntity_Table;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Definition of WSDatabase. Tables are created in the order they are added here: LicenseVersion
 * comes before Company, whose license_version column refers to it.
 */
public final class WSDatabaseWSDatabase_Database extends DatabaseDefinition {
  public WSDatabaseWSDatabase_Database(DatabaseHolder holder) {
    addModelAdapter(new LicenseVersion_Table(this), holder);
    addModelAdapter(new Company_Table(this), holder);
    // QiNiuInfo_Table takes its DateConverter from the holder, so the holder must register its
    // converters before it creates this definition.
    addModelAdapter(new QiNiuInfo_Table(holder, this), holder);
    addModelAdapter(new SessionAtMsgEntity_Table(this), holder);
  }

  @Override
  public final String getDatabaseName() {
    return WSDatabase.NAME;
  }

  @Override
  public final int getDatabaseVersion() {
    return WSDatabase.VERSION;
  }
}
