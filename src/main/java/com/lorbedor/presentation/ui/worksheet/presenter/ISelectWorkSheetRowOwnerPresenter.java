/*
 * Reads the owner of one worksheet row and replaces it with another Contact, keyed by worksheet id
 * and row id.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface ISelectWorkSheetRowOwnerPresenter extends IPresenter {

    void getRowOwner(String workSheetId, String rowId, String appId, String viewId);

    void updateRowOwner(String workSheetId, String rowId, Contact newOwner);
}
