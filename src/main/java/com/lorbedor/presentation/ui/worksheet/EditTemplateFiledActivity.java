/*
 * Edits a worksheet template's field list in memory and sends it in one save. Bundler.inject fills
 * the app and worksheet ids, and initData asks the presenter for the fields. The presenter answers
 * through loadWorksheetInfo and loadFiled. mControls is the single list shared by the adapter and
 * the drag callback, so renames, new fields and drags all change it in place. mOldIds keeps the
 * ids as loaded, and the save sends them next to the edited list. Save does nothing until a
 * template has arrived. After a successful save, showSuccess reloads the fields.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetCardStyleShowControlsAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IEditFiledPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IEditTemplateFiledView;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetCardStyleShowControlsViewHolder;
import com.lorbedor.presentation.util.view.recyclerview.DragToSortCallback;

import java.util.ArrayList;

import javax.inject.Inject;

import butterknife.BindView;
import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * A worksheet's fields, in order (nothing in the program routes here; it starts from its
 * intent): a tap renames a field or adds an option to an option field, a long press on the handle
 * drags it to another place, the add item appends a text field, and save sends the template with
 * generateControlJson's JSON (the list is then loaded again as the server keeps it).
 */
@RequireBundler
public class EditTemplateFiledActivity extends BaseActivityV2 implements IEditTemplateFiledView {

    @Arg
    String mAppId;
    @Arg
    String mWorkSheetId;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Inject
    IEditFiledPresenter mPresenter;

    /**
     * The adapter and DragToSortCallback both hold this same list, so it is only changed in place,
     * never replaced.
     */
    final ArrayList<WorksheetTemplateControl> mControls = new ArrayList<>();
    DragToSortCallback mSortCallback;
    /**
     * The control ids exactly as last loaded, before any edit. The list is refilled on each
     * loadFiled.
     */
    private final ArrayList<String> mOldIds = new ArrayList<>();
    private WorkSheetDetail mWorkSheetDetail;
    private WorksheetTemplateEntity mTemplate;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * The counter is never reset, so added fields get "new_1", "new_2" and so on, each distinct,
     * even across reloads.
     */
    private int mNewCount;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_only_recycler_view;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.edit_fields);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The subclass adds a row click handler on top of the base binding.
        WorkSheetCardStyleShowControlsAdapter adapter = new WorkSheetCardStyleShowControlsAdapter(mControls) {
            @Override
            public void onBindViewHolder(@NonNull final WorkSheetCardStyleShowControlsViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not bind time, so it stays right
                        // after a drag. NO_POSITION (for example, a row being removed) is ignored.
                        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                            showFieldActions(mControls.get(holder.getAdapterPosition()));
                        }
                    }
                });
            }
        };
        adapter.setOnIvDragLongClickListener(new WorkSheetCardStyleShowControlsAdapter.OnIvDragLongClickListener() {
            @Override
            public void onIvDragLongClick(WorkSheetCardStyleShowControlsViewHolder holder) {
                // Dragging starts only from the handle's long press.
                mItemTouchHelper.startDrag(holder);
            }

            @Override
            public void onItemLongClick(int position, View itemView) {
                showFieldActions(mControls.get(position));
            }
        });
        mRecyclerView.setAdapter(adapter);
        // The callback is given the same list as the adapter, so a drag reorders mControls as well
        // as the rows.
        mSortCallback = new DragToSortCallback(adapter, mControls);
        mItemTouchHelper = new ItemTouchHelper(mSortCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    @Override
    protected void initData() {
        mPresenter.getTemplateFiled(mWorkSheetId, mAppId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_fields, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_add_field) {
            // The dialog starts empty. Its callback runs only after the user confirms the input.
            askText(R.string.add_field, R.string.field_name, "", new MaterialDialog.InputCallback() {
                @Override
                public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                    WorksheetTemplateControl control = new WorksheetTemplateControl();
                    // A stand-in id until the save: generateControlJson sends new fields with none.
                    control.mControlId = "new_" + (++mNewCount);
                    control.mControlName = input.toString().trim();
                    control.mType = 2;
                    control.isNewControl = true;
                    mControls.add(control);
                    // The new field always goes at the end, so only that last row is inserted.
                    mRecyclerView.getAdapter().notifyItemInserted(mControls.size() - 1);
                }
            });
            return true;
        }
        // Before a template has loaded, the save item falls through to the superclass.
        if (item.getItemId() == R.id.menu_save && mTemplate != null) {
            // Sends the current controls in their on-screen order, together with the ids as they
            // were loaded.
            mPresenter.saveTemplate(mWorkSheetDetail.mProjectId, mWorkSheetId, mTemplate.mTemplateId,
                    mTemplate.mVersion, mWorkSheetDetail.mEntityname, mControls, mOldIds);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rename, and for an option field (9, 10, 11) a new option too.
     */
    private void showFieldActions(final WorksheetTemplateControl control) {
        // Only these three types get the second menu entry.
        final boolean options = control.mType == 9 || control.mType == 10 || control.mType == 11;
        ArrayList<String> items = new ArrayList<>();
        items.add(getString(R.string.rename_field));
        if (options) {
            items.add(getString(R.string.add_option));
        }
        new MaterialDialog.Builder(this)
                .title(control.mControlName)
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Entry 0 is always rename. Any other entry can only be add-option, since
                        // that is the only other item added.
                        if (position == 0) {
                            askText(R.string.rename_field, R.string.field_name, control.mControlName, new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                    control.mControlName = input.toString().trim();
                                    // The row of this control isn't tracked here, so the whole
                                    // list is refreshed.
                                    mRecyclerView.getAdapter().notifyDataSetChanged();
                                }
                            });
                        } else {
                            askText(R.string.add_option, R.string.option_name, "", new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                    TaskProjectOption option = new TaskProjectOption(input.toString().trim());
                                    option.isNew = true;
                                    // Option indexes count from 1. For example, a field with three
                                    // options gives the new one index 4.
                                    option.index = control.mOptions.size() + 1;
                                    control.mOptions.add(option);
                                }
                            });
                        }
                    }
                })
                .show();
    }

    /**
     * Passing false for empty input means the dialog cannot be confirmed while the field is empty.
     */
    private void askText(int title, int hint, String prefill, MaterialDialog.InputCallback callback) {
        new MaterialDialog.Builder(this)
                .title(title)
                .input(getString(hint), prefill, false, callback)
                .negativeText(R.string.cancel)
                .show();
    }

    @Override
    public void loadWorksheetInfo(WorkSheetDetail workSheetDetail) {
        mWorkSheetDetail = workSheetDetail;
    }

    @Override
    public void loadFiled(WorksheetTemplateEntity templateEntity) {
        // A null template, or one without controls, leaves the list empty and keeps save disabled
        // when mTemplate is null.
        mTemplate = templateEntity;
        mControls.clear();
        mOldIds.clear();
        if (templateEntity != null && templateEntity.mControls != null) {
            mControls.addAll(templateEntity.mControls);
            for (WorksheetTemplateControl control : mControls) {
                // Ids are captured before any rename or drag, so they reflect the template as the
                // server sent it.
                mOldIds.add(control.mControlId);
            }
        }
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showSuccess() {
        showMsg(R.string.fields_saved);
        // Reloading replaces the temporary ids and options with what the server now holds.
        mPresenter.getTemplateFiled(mWorkSheetId, mAppId);
    }
}
