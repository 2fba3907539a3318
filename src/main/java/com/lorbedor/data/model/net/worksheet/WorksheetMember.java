package com.lorbedor.data.model.net.worksheet;

/**
 * A member of a worksheet.
 */
public class WorksheetMember {
}
