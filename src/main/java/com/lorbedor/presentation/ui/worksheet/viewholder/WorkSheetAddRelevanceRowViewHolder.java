package com.lorbedor.presentation.ui.worksheet.viewholder;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

/**
 * The row of a relevance control (type 29) with its related rows. Only its listener is part of the
 * program so far; the record detail shows these controls through
 * WorkSheetRecordNormalControlViewHolder.
 */
public class WorkSheetAddRelevanceRowViewHolder {

    public interface OnRelevanceRowActionListener {
        /**
         * @param empty whether the control has no related row yet
         */
        void onAddRelevanceRowClick(int position, boolean empty);

        /**
         * @param position    the control's position
         * @param rowPosition the related row's position within the control
         */
        void onItemClickListener(int position, String rowId, String workSheetId, int rowPosition);

        void onDeleteRowListener(int outPosition, int position, String title);

        void onQrCodeClickListener(int position, WorksheetTemplateControl control);
    }
}
