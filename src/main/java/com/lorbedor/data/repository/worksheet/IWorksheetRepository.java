package com.lorbedor.data.repository.worksheet;

/**
 * The server's worksheets, their views, rows and reports.
 */
public interface IWorksheetRepository {
}
