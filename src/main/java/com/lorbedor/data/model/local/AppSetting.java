package com.lorbedor.data.model.local;

/**
 * The account's app settings: in which companies it may create apps (createAppDicts, a JSON
 * object of company id to true or false) and whether only admins may create them.
 */
public class AppSetting {

    public String createAppDicts;

    public boolean onlyAdminCreateApp;
}
