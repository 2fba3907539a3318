package com.lorbedor.data.model.net.worksheet;

/**
 * A rule of a worksheet that shows, hides or locks controls.
 */
public class WorkSheetControlRule {
}
