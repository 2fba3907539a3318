package com.lorbedor.data.model.local;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * The program's one local database (file WSDatabase.db). Its tables are registered in
 * WSDatabaseWSDatabase_Database.
 */
@Database(name = WSDatabase.NAME, version = WSDatabase.VERSION)
public class WSDatabase {

    public static final String NAME = "WSDatabase";

    public static final int VERSION = 1;
}
