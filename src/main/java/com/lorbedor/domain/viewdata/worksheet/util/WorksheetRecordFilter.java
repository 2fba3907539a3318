package com.lorbedor.domain.viewdata.worksheet.util;

import com.google.gson.Gson;
import com.lorbedor.data.model.net.worksheet.WorkSheetSortBean;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The sort and filter a row list uses when its view sets none: newest created first, no
 * conditions.
 */
public class WorksheetRecordFilter {
    public String mSortControlId = "ctime";
    public boolean mIsAsc;
    public ArrayList<WorkSheetFilterItem> mFilterItems = new ArrayList<>();

    /**
     * The sort as the server takes it: a JSON list of one WorkSheetSortBean.
     */
    public String getSortValue() {
        return new Gson().toJson(Collections.singletonList(new WorkSheetSortBean(mSortControlId, mIsAsc)));
    }

    /**
     * The conditions as a JSON list ("[]" for none).
     */
    public String getFilterString() {
        return new Gson().toJson(mFilterItems);
    }
}
