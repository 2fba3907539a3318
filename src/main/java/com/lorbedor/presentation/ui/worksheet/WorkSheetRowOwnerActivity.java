/*
 * Shows who owns a worksheet row and lets permitted users open the owner picker. setView shows the
 * owner from the launch arguments at once; initData then asks the presenter for the row, and
 * renderRowOwner replaces the name and decides whether the change link shows. New owners arrive
 * through updateOwnerSuccess or through EventUpdateRowOwner on the event bus. Both paths write
 * mOwnerAccount, which the next picker launch starts from.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.view.View;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateRowOwner;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectWorkSheetRowOwnerPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ISelectWorkSheetRowOwnerView;

import org.greenrobot.eventbus.Subscribe;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The owner of a worksheet row. Those who may change the row (its owner, its creator, the app's
 * admins: the row's allowEdit) may pick a new owner, unless the row is in the recycle bin.
 */
@RequireBundler
public class WorkSheetRowOwnerActivity extends BaseActivityV2 implements ISelectWorkSheetRowOwnerView {
    @Arg
    Contact mOwnerAccount;
    @Arg
    WorkSheetDetail mWorkSheetDetail;
    @Arg
    String mRowId;
    @Arg
    CurUser mCurUser;
    @Arg
    String mAppId;
    @Arg
    String mViewId;
    @Arg
    boolean mFromBin;

    @Inject
    ISelectWorkSheetRowOwnerPresenter mPresenter;

    private TextView mTvOwnerName;
    private View mTvChangeOwner;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_row_owner;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
        // This registration is paired with the unregister in onDestroy; without that call, events
        // would still be delivered to a destroyed activity.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.row_owner);
        mTvOwnerName = findViewById(R.id.tv_owner_name);
        mTvChangeOwner = findViewById(R.id.tv_change_owner);
        mTvChangeOwner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current mOwnerAccount, so the picker starts from the owner now on
                // screen rather than the one the activity was launched with.
                Bundler.selectWorkSheetRowOwnerActivity(mOwnerAccount, mWorkSheetDetail.mWorksheetId, mRowId, false,
                        WorkSheetRecordDetailFragment.class, mAppId, mViewId).start(WorkSheetRowOwnerActivity.this);
            }
        });
        // Shows the owner from the arguments before the server answers; a missing owner shows an
        // empty name.
        updateOwnerSuccess(mOwnerAccount);
    }

    @Override
    protected void initData() {
        mPresenter.getRowOwner(mWorkSheetDetail.mWorksheetId, mRowId, mAppId, mViewId);
    }

    @Override
    public void renderRowOwner(RowDetailData rowDetailData) {
        updateOwnerSuccess(rowDetailData.ownerAccount);
        // The link shows only when the server allows editing and the row was not opened from the
        // recycle bin; for example, allowEdit true with mFromBin true hides it.
        mTvChangeOwner.setVisibility(rowDetailData.allowEdit && !mFromBin ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateOwnerSuccess(Contact newOwner) {
        mOwnerAccount = newOwner;
        mTvOwnerName.setText(newOwner == null ? "" : newOwner.fullName);
    }

    @Subscribe
    public void onEventUpdateRowOwner(EventUpdateRowOwner event) {
        // Only events whose mId equals this screen's worksheet id change the shown owner; all
        // others are ignored.
        if (mWorkSheetDetail.mWorksheetId.equals(event.mId)) {
            updateOwnerSuccess(event.mNewOwner);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }
}
