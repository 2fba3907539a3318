package com.lorbedor.presentation.ui.mine.view;

import com.lorbedor.domain.viewdata.contact.vm.GetApprovalUserVM;
import com.lorbedor.presentation.ui.base.IBaseLoadMoreView;

/**
 * The list of people waiting for approval to join a company; pages arrive through setList.
 */
public interface ICompanyCheckPendingListView extends IBaseLoadMoreView<GetApprovalUserVM> {
}
