package com.lorbedor.presentation.ui.worksheet.view;

/**
 * The comments of a record.
 */
public interface IWorkSheetRowCommentView {
    void setRowName(String rowName);
}
