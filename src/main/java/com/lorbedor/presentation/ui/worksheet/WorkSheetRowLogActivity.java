/*
 * Shows the change history of one worksheet row as a two-line list. The base activity's hooks do
 * the set-up: initInjector fills the mWorkSheetId and mRowId arguments from the launch extras and
 * then injects the presenter. setView finds the list and the empty label, and initData asks the
 * presenter for the logs. The presenter answers through renderRowLogs, which replaces the list's
 * adapter on every call.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetRowLog;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetLogPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetLogView;

import java.util.ArrayList;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The change log of a worksheet row: each change the server kept, newest first, with who made it,
 * when, and each field from its old value to the new one.
 */
@RequireBundler
public class WorkSheetRowLogActivity extends BaseActivityV2 implements IWorkSheetLogView {
    @Arg
    String mWorkSheetId;
    @Arg
    String mRowId;

    @Inject
    IWorkSheetLogPresenter mPresenter;

    private ListView mListView;
    private TextView mTvEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_row_log;
    }

    @Override
    protected void initInjector() {
        // Arguments are filled before Dagger injection here; both must have run before initData
        // passes mWorkSheetId and mRowId to mPresenter.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.log);
        mListView = findViewById(R.id.list_view);
        mTvEmpty = findViewById(R.id.tv_empty);
    }

    @Override
    protected void initData() {
        mPresenter.getRowLogs(mWorkSheetId, mRowId);
    }

    @Override
    public void renderRowLogs(final ArrayList<WorkSheetRowLog> logs) {
        // The empty label shows only for zero logs; the adapter below is set either way, so an
        // empty list simply has no rows.
        mTvEmpty.setVisibility(logs.isEmpty() ? View.VISIBLE : View.GONE);
        mListView.setAdapter(new ArrayAdapter<WorkSheetRowLog>(this, android.R.layout.simple_list_item_2, android.R.id.text1, logs) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base adapter writes the log's toString into text1, and the lines below
                // overwrite both text views, so only the reused simple_list_item_2 layout matters.
                View item = super.getView(position, convertView, parent);
                // A log without an operator shows an empty name in the row_log_by line.
                WorkSheetRowLog log = logs.get(position);
                ((TextView) item.findViewById(android.R.id.text1)).setText(
                        getString(R.string.row_log_by, log.operator == null ? "" : log.operator.fullName, log.createTime));
                // Each change becomes one line of text2, and the lines are joined with newlines.
                // An empty or null old or new value shows the row_log_empty text instead, so a
                // field set from nothing to "5" reads as that text, then "5".
                ArrayList<String> changes = new ArrayList<>();
                for (WorkSheetRowLog.Change change : log.changes) {
                    changes.add(getString(R.string.row_log_change, change.controlName,
                            TextUtils.isEmpty(change.oldValue) ? getString(R.string.row_log_empty) : change.oldValue,
                            TextUtils.isEmpty(change.newValue) ? getString(R.string.row_log_empty) : change.newValue));
                }
                ((TextView) item.findViewById(android.R.id.text2)).setText(TextUtils.join("\n", changes));
                return item;
            }
        });
    }
}
