package com.lorbedor.presentation.util.upgrade;

/**
 * The result of an update check.
 */
public class VersionInfo {
    public boolean hasNewVersion;
    public boolean forceUpdate;
    public int versionCode;
    public String versionName;
    public String log;
    public String fileUrl;
}
