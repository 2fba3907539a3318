package com.lorbedor.presentation.ui.worksheet;

import android.content.Intent;

import com.lorbedor.StandIn;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;

import java.util.function.Consumer;

/**
 * Stands in for a worksheet's row list (NewWorkSheetViewRecordListFragment), which opens the record
 * detail for a new row with the worksheet and its template read from the server. Used by the
 * tests and by the start command's -Dsetup.
 */
public class WorkSheetRecordDetailNewRowSample implements Consumer<Intent> {

    @Override
    public void accept(Intent intent) {
        WorkSheetDetail detail = new WorksheetViewData(StandIn.app().worksheetRepository())
                .getAppWorkSheetDetailInfo("ws001", true, "app003", true).toBlocking().single();
        intent.putExtras(WorkSheetRecordDetailFragmentActivityBundler.build().mWorkSheetId("ws001").mGetType(1)
                .isAddRecord(true).mAppId("app003").mWorkSheetDetail(detail).mWorksheetTemplateEntity(detail.template)
                .bundle());
    }
}
