package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * A record's owner, and picking a new one.
 */
public interface ISelectWorkSheetRowOwnerView extends IBaseView {

    /**
     * The row with its owner and whether the account may change it (allowEdit).
     */
    void renderRowOwner(RowDetailData rowDetailData);

    void updateOwnerSuccess(Contact newOwner);
}
