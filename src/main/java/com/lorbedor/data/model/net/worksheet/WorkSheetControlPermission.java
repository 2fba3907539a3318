package com.lorbedor.data.model.net.worksheet;

/**
 * What a user may do with one control of a worksheet.
 */
public class WorkSheetControlPermission {
}
