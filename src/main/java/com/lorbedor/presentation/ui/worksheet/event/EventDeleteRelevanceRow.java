/*
 * Holds the details of one unlink in public fields that the constructor sets once, and does
 * nothing else; receivers read the fields directly.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

/**
 * A linked row (mDeleteRowId, at mDeletePostion) was unlinked from relation control mControl of
 * row mRowId.
 */
public class EventDeleteRelevanceRow {
    public WorksheetTemplateControl mControl;
    /**
     * Stored as given; nothing here ties it to any list or to mDeleteRowId.
     */
    public int mDeletePostion;
    public String mRowId;
    public String mDeleteRowId;
    public boolean needUpdateOriValue;

    public EventDeleteRelevanceRow(WorksheetTemplateControl control, int deletePostion, String rowId, String deleteRowId,
                                   boolean needUpdateOriValue) {
        mControl = control;
        mDeletePostion = deletePostion;
        mRowId = rowId;
        mDeleteRowId = deleteRowId;
        this.needUpdateOriValue = needUpdateOriValue;
    }
}
