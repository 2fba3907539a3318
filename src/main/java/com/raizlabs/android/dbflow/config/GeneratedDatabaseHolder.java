package com.raizlabs.android.dbflow.config;

import com.lorbedor.data.model.local.WSDatabaseWSDatabase_Database;
import com.raizlabs.android.dbflow.converter.DateConverter;

import java.util.Date;

/**
 * Loaded by name from FlowManager.init. Registers the type converters, then every database of the
 * program (there is one, WSDatabase).
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    typeConverters.put(Date.class, new DateConverter());
    new WSDatabaseWSDatabase_Database(this);
  }
}
