package com.lorbedor.presentation.ui.worksheet.event;

import java.util.ArrayList;

/**
 * The fields chosen in SelectCardShowControlsActivity, in the order they were chosen, for the
 * screen whose event bus id it carries.
 */
public class EventSelectCardShowControls {
    public String mEventBusId;
    public ArrayList<String> mSelectedIds;

    public EventSelectCardShowControls(String eventBusId, ArrayList<String> selectedIds) {
        mEventBusId = eventBusId;
        mSelectedIds = selectedIds;
    }
}
