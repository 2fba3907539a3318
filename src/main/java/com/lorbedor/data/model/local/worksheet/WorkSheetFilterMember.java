package com.lorbedor.data.model.local.worksheet;

/**
 * A member (or department) kept as JSON in a filter condition's values; only its id is sent.
 */
public class WorkSheetFilterMember {
    public String contactId;
}
