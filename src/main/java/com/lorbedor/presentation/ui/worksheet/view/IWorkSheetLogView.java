package com.lorbedor.presentation.ui.worksheet.view;

/**
 * The change log of a record.
 */
public interface IWorkSheetLogView {
}
