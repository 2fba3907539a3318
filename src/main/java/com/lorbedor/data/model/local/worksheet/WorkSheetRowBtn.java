package com.lorbedor.data.model.local.worksheet;

/**
 * A custom action button on a worksheet row.
 */
public class WorkSheetRowBtn {
}
