package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

/**
 * A worksheet's view saved with new settings (such as the field it groups its rows by).
 */
public class EventUpdateWorksheetView {
    public WorkSheetView mWorkSheetView;

    public EventUpdateWorksheetView(WorkSheetView workSheetView) {
        mWorkSheetView = workSheetView;
    }
}
