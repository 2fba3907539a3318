package com.lorbedor.data.model.net.worksheet;

/**
 * One sort column of a row list request: the control and its direction.
 */
public class WorkSheetSortBean {
    public String controlId;
    public boolean isAsc;

    public WorkSheetSortBean(String controlId, boolean isAsc) {
        this.controlId = controlId;
        this.isAsc = isAsc;
    }
}
