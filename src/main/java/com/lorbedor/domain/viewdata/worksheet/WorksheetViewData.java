package com.lorbedor.domain.viewdata.worksheet;

import com.lorbedor.data.repository.worksheet.IWorksheetRepository;

public class WorksheetViewData {
    private final IWorksheetRepository mWorksheetRepository;

    public WorksheetViewData(IWorksheetRepository worksheetRepository) {
        mWorksheetRepository = worksheetRepository;
    }
}
