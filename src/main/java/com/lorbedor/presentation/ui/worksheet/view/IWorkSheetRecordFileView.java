package com.lorbedor.presentation.ui.worksheet.view;

/**
 * The files of a record.
 */
public interface IWorkSheetRecordFileView {
}
