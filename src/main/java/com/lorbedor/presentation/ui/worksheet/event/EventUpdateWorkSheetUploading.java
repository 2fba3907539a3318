package com.lorbedor.presentation.ui.worksheet.event;

/**
 * Attachments of control mControlId of row rowId started uploading.
 */
public class EventUpdateWorkSheetUploading {
    public String rowId;
    public String mControlId;

    public EventUpdateWorkSheetUploading(String rowId, String controlId) {
        this.rowId = rowId;
        mControlId = controlId;
    }
}
