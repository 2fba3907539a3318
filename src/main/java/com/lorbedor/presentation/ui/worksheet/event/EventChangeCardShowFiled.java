package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

/**
 * A view whose card settings were edited.
 */
public class EventChangeCardShowFiled {
    public WorkSheetView mWorkSheetView;

    public EventChangeCardShowFiled(WorkSheetView workSheetView) {
        mWorkSheetView = workSheetView;
    }
}
