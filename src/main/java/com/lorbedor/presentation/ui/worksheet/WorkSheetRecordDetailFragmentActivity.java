/*
 * Shows the detail fragment for one worksheet row inside a toolbar activity and keeps the menu and
 * back key in step with it. setView reuses or creates the fragment, gives it the toolbar and this
 * activity as listener, and adds it at once. The fragment calls back through refreshMenu,
 * refreshOwnerItem and changeToEditMode, and each of these reruns onPrepareOptionsMenu. That
 * method reads the add flag from the intent, the edit flag, and whether the row data has loaded.
 * Menu clicks other than Home go to the fragment, and the back key asks the fragment first when
 * there is work to lose.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.view.Menu;
import android.view.MenuItem;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;

/**
 * Hosts the record detail (open, create or edit one worksheet row). Its extras are the fragment's
 * arguments; the toolbar menu follows the fragment: save for a new row, update while editing,
 * more actions and owner otherwise.
 */
public class WorkSheetRecordDetailFragmentActivity extends BaseActivityV2
        implements WorkSheetRecordDetailFragment.OnRecordDetailActionListener {
    /**
     * The fragment in fl_container; set in setView, and every menu and back-key path below reads
     * it.
     */
    private WorkSheetRecordDetailFragment mFragment;
    /**
     * Set only by changeToEditMode; it starts false, so a freshly opened row shows the read-only
     * menu.
     */
    private boolean mIsEditMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_record_detail_fragment;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        // After recreation the fragment manager has already restored the fragment, so it is reused
        // rather than stacked a second time.
        mFragment = (WorkSheetRecordDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (mFragment == null) {
            mFragment = new WorkSheetRecordDetailFragment();
            // Only a new fragment takes the intent extras as arguments, because a restored one
            // still has its own.
            mFragment.setArguments(getIntent().getExtras());
        }
        // Toolbar and listener are set again on a reused fragment too, since they are plain
        // references and do not survive recreation.
        mFragment.setToolbar(mToolbar);
        mFragment.setOnRecordDetailActionListener(this);
        if (!mFragment.isAdded()) {
            // commitNow attaches the fragment at once, so it exists before the options menu is
            // first prepared.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, mFragment).commitNow();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_worksheet_record_detail, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Example: an existing row, loaded, not editing shows more, and owner if ownerAccount is
        // set; while editing it shows update only; a new row always shows save.
        boolean isAddRecord = isAddRecord();
        boolean loaded = mFragment.getRowDetailData() != null;
        menu.findItem(R.id.menu_save).setVisible(isAddRecord);
        menu.findItem(R.id.menu_update).setVisible(!isAddRecord && mIsEditMode);
        menu.findItem(R.id.menu_more).setVisible(loaded && !mIsEditMode);
        menu.findItem(R.id.menu_owner).setVisible(loaded && !mIsEditMode && mFragment.getRowDetailData().ownerAccount != null);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home acts like the back key, so the give-up prompts below also cover the toolbar arrow.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Every other item, save and update included, is handled by the fragment.
        return mFragment.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // A new row always asks before leaving, even with nothing typed yet.
        if (isAddRecord()) {
            mFragment.askGiveUpAddRow();
        } else if (mIsEditMode && mFragment.hasUpdateRow()) {
            mFragment.askGiveUpUpdate();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A missing extra counts as false, which is the case when the builder never set isAddRecord.
     */
    private boolean isAddRecord() {
        return getIntent().getBooleanExtra(WorkSheetRecordDetailFragmentActivityBundler.Keys.IS_ADD_RECORD, false);
    }

    @Override
    public void refreshMenu() {
        // invalidateOptionsMenu makes the framework call onPrepareOptionsMenu again, so the
        // visibility rules above are applied anew.
        invalidateOptionsMenu();
    }

    @Override
    public void refreshOwnerItem() {
        invalidateOptionsMenu();
    }

    @Override
    public void changeToEditMode(boolean isEdit) {
        // The flag is stored before the invalidate, so the menu is rebuilt with the new mode.
        mIsEditMode = isEdit;
        invalidateOptionsMenu();
    }
}
