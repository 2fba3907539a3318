/*
 * Paged list of people awaiting company approval, built on BaseLoadMoreActivity. initInjector
 * first copies mProjectId from the launch extras, then has a new mine component inject the
 * presenter. bindLoadMorePresenter gives that presenter to the base class, and onBeforeLoadData
 * passes it the project id in the hook the base class runs before loading. Each row uses the
 * platform's one-line item to show the person's full name.
 */
package com.lorbedor.presentation.ui.mine;

import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.domain.viewdata.contact.vm.GetApprovalUserVM;
import com.lorbedor.presentation.ui.base.BaseLoadMoreActivity;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.adapteritem.BaseAdapterItem;
import com.lorbedor.presentation.ui.mine.component.DaggerMineComponent;
import com.lorbedor.presentation.ui.mine.presenter.ICompanyCheckPendingListPresenter;
import com.lorbedor.presentation.ui.mine.view.ICompanyCheckPendingListView;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;

import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The people waiting for approval to join the company mProjectId, paged, with the empty layout
 * when there are none.
 */
@RequireBundler
public class CompanyCheckPendingListActivity extends BaseLoadMoreActivity<GetApprovalUserVM> implements ICompanyCheckPendingListView {
    /**
     * Stays null if the launch extras lack the key, and is then passed to the presenter as is.
     */
    @Arg
    String mProjectId;

    @Inject
    ICompanyCheckPendingListPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_check_pending_list;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerMineComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
    }

    @Override
    protected IPresenter bindLoadMorePresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        super.setView();
        setTitle(R.string.company_check_pending_title);
        // The empty layout gets only a title, taken from the string resources.
        mAdapter.setEmptyOption(new CommonEmptyLayout.EmptyOption().mTitle(getString(R.string.company_check_pending_empty)));
    }

    @Override
    protected void onBeforeLoadData() {
        mPresenter.setProjectId(mProjectId);
    }

    @Override
    public BaseAdapterItem createItem(int viewType) {
        return new BaseAdapterItem<GetApprovalUserVM>() {
            @Override
            public int getLayoutResId() {
                // The platform layout simple_list_item_1 holds a single TextView with id
                // android.R.id.text1, which bind relies on.
                return android.R.layout.simple_list_item_1;
            }

            @Override
            public void setViews() {
            }

            // The view is looked up again on every bind, and the row shows the fullname field of
            // the item's data.
            @Override
            public void bind(List<GetApprovalUserVM> list, GetApprovalUserVM item, int position) {
                ((TextView) mView.findViewById(android.R.id.text1)).setText(item.getData().fullname);
            }
        };
    }
}
