package com.lorbedor.data.model.local.chat;

/**
 * The device's push registration details shown on the system settings screen for debugging.
 */
public class DebugInfoData {
    public String device;
    public String regId;
    public int notifyType;
    public String appVersion;
}
