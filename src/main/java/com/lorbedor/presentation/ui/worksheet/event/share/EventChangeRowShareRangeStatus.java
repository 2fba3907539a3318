package com.lorbedor.presentation.ui.worksheet.event.share;

/**
 * A row's share range changed (2: shared publicly).
 */
public class EventChangeRowShareRangeStatus {
    public int mShareStatus;

    public EventChangeRowShareRangeStatus(int shareStatus) {
        mShareStatus = shareStatus;
    }
}
