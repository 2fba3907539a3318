/*
 * Carries the result of an upgrade check from JSON: the new version's code and name, its file size
 * and URL, a change log, and whether an update, or a forced update, applies.
 */
package com.lorbedor.data.model.net.upgrade;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.IsNull;

public class UpgradeInfo implements IsNull {

    @SerializedName("version_code")
    public int versionCode;

    @SerializedName("version_name")
    public String versionName;

    @SerializedName("file_size")
    public int fileSize;

    @SerializedName("log")
    public String log;

    @SerializedName("file_url")
    public String fileUrl;

    @SerializedName("update")
    public boolean update;

    @SerializedName("force_update")
    public boolean force_update;

    @Override
    public boolean isNull() {
        return false;
    }
}
