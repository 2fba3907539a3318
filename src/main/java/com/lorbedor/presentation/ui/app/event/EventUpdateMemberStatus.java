package com.lorbedor.presentation.ui.app.event;

/**
 * The app's role-member setting as the user left it: mStatus 2 hidden, 1 shown.
 */
public class EventUpdateMemberStatus {
    public final int mStatus;
    public final String mAppId;

    public EventUpdateMemberStatus(int status, String appId) {
        mStatus = status;
        mAppId = appId;
    }
}
