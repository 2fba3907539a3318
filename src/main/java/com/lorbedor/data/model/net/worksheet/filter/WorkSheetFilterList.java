package com.lorbedor.data.model.net.worksheet.filter;

import java.util.ArrayList;

/**
 * A filter saved for a worksheet: its conditions under a name, the account's own (type 1) or
 * shared with every member (type 2).
 */
public class WorkSheetFilterList {

    public String filterId;

    public String name;

    public int type;

    public String worksheetId;

    /**
     * The view the filter was made in.
     */
    public String viewId;

    public ArrayList<WorkSheetFilterItem> items = new ArrayList<>();
}
