package com.lorbedor.data.model.net.app;

/**
 * The detail of one app: the organisation it belongs to, the user's role in it and whether it
 * is paid up.
 */
public class AppDetailData {

    public String projectId;

    /**
     * The user's role in the app: 100 admin, 200 owner (see HomeApp.PermissionType).
     */
    public int permissionType;

    /**
     * False once the app's purchase has run out. Defaults to true so that an answer without it
     * is not taken as expired.
     */
    public boolean isGoodsStatus = true;

    public AppDetailData() {
    }

    /**
     * The app's purchase has run out.
     */
    public boolean isExpire() {
        return !isGoodsStatus;
    }
}
