package com.lorbedor.presentation.ui.worksheet.event;

/**
 * Rows were linked through a relation control.
 */
public class EventAddRelevanceRow {
}
