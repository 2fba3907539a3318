/*
 * Edits one WorkSheetView held in mView. setView takes the passed view or a new one, wires each
 * setting row to its dialog or screen and draws the summaries. initData asks the presenter for the
 * template, whose fields arrive in mControls through updateTemplateEntity. Sort, filter and type
 * choices change mView at once. Hidden fields live as isHide flags on mControls, and card style
 * and cover position arrive as events on the bus registered in initInjector. Each change ends in
 * refresh, and save turns mView and mControls into one saveWorksheetView call.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.adapter.SetWorkSheetViewControlHideAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventChangeCardShowFiled;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectCoverPosition;
import com.lorbedor.presentation.ui.worksheet.event.EventSortViews;
import com.lorbedor.presentation.ui.worksheet.presenter.IAddWorkSheetViewPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IAddWorkSheetViewView;
import com.lorbedor.presentation.ui.worksheet.viewholder.SelectWorkSheetViewSortControlViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.SelectWorkSheetViewTypeViewHolder;
import com.lorbedor.presentation.ui.worksheet.widget.WorkSheetFilterConditionDialog;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Inject;

import butterknife.BindView;
import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

/**
 * Adds a view to a worksheet, or edits the view it is given (the views list opens it): its name,
 * type, sort field and direction, conditions, hidden fields, and the card's style and cover
 * position through the card-style screens (their answers come back as EventChangeCardShowFiled
 * and EventSelectCoverPosition). The worksheet's fields come from its template
 * (getTemplateIntoEdit). The confirm item saves; a view without a name is refused.
 */
@RequireBundler
public class AddWorkSheetViewActivity extends BaseActivityV2 implements IAddWorkSheetViewView {

    /**
     * The types offered, in viewType order: table, kanban, structure.
     */
    private static final int[] TYPE_NAMES = {R.string.view_type_table, R.string.view_type_kanban, R.string.view_type_structure};

    /**
     * Bundler fills these four from the starting request in initInjector; mAppId and mWorkSheetId
     * are passed unchanged to saveWorksheetView.
     */
    @Arg
    String mAppId;
    @Arg
    String mWorkSheetId;
    /**
     * Optional, so it may be null; it goes unchanged to getTemplateIntoEdit.
     */
    @Arg
    @Required(false)
    String mTemplateId;
    /**
     * Null means a new view. Otherwise setView makes mView this same object, so edits change it
     * directly.
     */
    @Arg
    @Required(false)
    WorkSheetView mWorkSheetView;

    @BindView(R.id.et_view_name)
    EditText mEtViewName;
    @BindView(R.id.tv_view_type)
    TextView mTvViewType;
    @BindView(R.id.recycler_view_type)
    RecyclerView mRecyclerViewType;
    @BindView(R.id.ll_sort)
    LinearLayout mLlSort;
    @BindView(R.id.tv_sort)
    TextView mTvSort;
    @BindView(R.id.ll_filter)
    LinearLayout mLlFilter;
    @BindView(R.id.tv_filter)
    TextView mTvFilter;
    @BindView(R.id.ll_hide_controls)
    LinearLayout mLlHideControls;
    @BindView(R.id.tv_hide_controls)
    TextView mTvHideControls;
    @BindView(R.id.ll_card_style)
    LinearLayout mLlCardStyle;
    @BindView(R.id.tv_card_style)
    TextView mTvCardStyle;
    @BindView(R.id.ll_cover_position)
    LinearLayout mLlCoverPosition;
    @BindView(R.id.tv_cover_position)
    TextView mTvCoverPosition;

    /**
     * Injected by DaggerWorkSheetComponent in initInjector and returned from bindPresenter.
     */
    @Inject
    IAddWorkSheetViewPresenter mPresenter;

    /**
     * The view as edited here; saved as a whole.
     */
    WorkSheetView mView;
    /**
     * Empty until updateTemplateEntity fills it, so until then the sort dialog is empty, no field
     * counts as hidden and no name is found for sortCid or displayControls.
     */
    final ArrayList<WorksheetTemplateControl> mControls = new ArrayList<>();
    /**
     * Random per activity instance. It goes to the cover-position and card-style screens and into
     * the WeakDataHolder key, so answers and data can be matched to this screen.
     */
    private final String mEventBusId = UUID.randomUUID().toString();
    /**
     * WeakDataHolder keeps weak references only: these keep what the card-style screen reads.
     */
    private ArrayList<WorksheetTemplateControl> mCardControls;
    /**
     * Rebuilt on each openCardStyle, together with mCardControls.
     */
    private WorksheetRecordListEntity mCardPreview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_worksheet_view;
    }

    @Override
    protected void initInjector() {
        // Runs before the Dagger step and before setView, so mWorkSheetView and the ids are in
        // place when they are read.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        // Registered here and unregistered in onDestroy; the two @Subscribe methods get events
        // only between those calls.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        // The title follows whether a view was passed in, not whether it already has a viewId.
        setTitle(mWorkSheetView == null ? R.string.add_view : R.string.edit_view);
        // A new WorkSheetView is made only when adding; when editing, the passed object is changed
        // in place.
        mView = mWorkSheetView != null ? mWorkSheetView : new WorkSheetView();
        // A null filter list is replaced, because refresh calls isEmpty on it and showFilter adds
        // to it.
        if (mView.mFilterItems == null) {
            mView.mFilterItems = new ArrayList<>();
        }
        mEtViewName.setText(mView.name);
        mRecyclerViewType.setLayoutManager(new LinearLayoutManager(this));
        // One row per TYPE_NAMES entry; the row position is the viewType value, so tapping row 1
        // sets viewType 1 (kanban).
        mRecyclerViewType.setAdapter(new RecyclerView.Adapter<SelectWorkSheetViewTypeViewHolder>() {
            @NonNull
            @Override
            public SelectWorkSheetViewTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new SelectWorkSheetViewTypeViewHolder(parent, new OnRecyclerItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        mView.viewType = position;
                        // Redraws every row so the highlight moves from the old type to the new
                        // one.
                        mRecyclerViewType.getAdapter().notifyDataSetChanged();
                        refresh();
                    }
                });
            }

            @Override
            public void onBindViewHolder(@NonNull SelectWorkSheetViewTypeViewHolder holder, int position) {
                // A throwaway WorkSheetView made only to carry the row's name and type into
                // holder.bind.
                WorkSheetView type = new WorkSheetView();
                type.viewType = position;
                type.name = getString(TYPE_NAMES[position]);
                holder.bind(type);
                // Only the row equal to mView.viewType gets the highlight color; the others are
                // reset to transparent, because holders are reused.
                holder.itemView.setBackgroundColor(position == mView.viewType ? Color.parseColor("#E3F2FD") : Color.TRANSPARENT);
            }

            @Override
            public int getItemCount() {
                return TYPE_NAMES.length;
            }
        });
        mLlSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSort();
            }
        });
        mLlFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilter();
            }
        });
        mLlHideControls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHideControls();
            }
        });
        mLlCardStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCardStyle();
            }
        });
        mLlCoverPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens with the current coverPosition ("" when none is set) and mEventBusId. The
                // answer comes back as EventSelectCoverPosition.
                Bundler.selectCoverPositionActivity(coverPosition(), mEventBusId).start(AddWorkSheetViewActivity.this);
            }
        });
        // The first draw happens before the template arrives, so names that come from mControls
        // show only after updateTemplateEntity calls refresh again.
        refresh();
    }

    @Override
    protected void initData() {
        // A null mTemplateId is passed as it is.
        mPresenter.getTemplateIntoEdit(mTemplateId);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches a screen that is being torn
        // down.
        MDEventBus.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_confirm_icon, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the confirm item is handled here; every other item goes to the base class.
        if (item.getItemId() == R.id.action_confirm) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void save() {
        // The name is trimmed, so a name of only spaces counts as empty and nothing is sent.
        String name = mEtViewName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showMsg(R.string.view_name_empty);
            return;
        }
        Gson gson = new Gson();
        // The typed, trimmed name is sent, not mView.name. Null sortCid, coverCid and viewControl
        // become "". The hidden ids, conditions and displayControls go as JSON, and the advance
        // setting goes as JSON only when hasWorkSheetAdvanceSetting is true, else as "".
        mPresenter.saveWorksheetView(mView.viewId, name, mView.sortType, mWorkSheetId, gson.toJson(hiddenIds()),
                gson.toJson(mView.mFilterItems), mView.sortCid == null ? "" : mView.sortCid, mAppId, false,
                mView.coverCid == null ? "" : mView.coverCid, mView.customDisplay, gson.toJson(mView.displayControls),
                mView.viewType, mView.viewControl == null ? "" : mView.viewControl, mView.coverType, mView.showControlName, "",
                mView.hasWorkSheetAdvanceSetting() ? gson.toJson(mView.mWorkSheetViewAdvanceSetting) : "");
    }

    /**
     * Follows mControls order: with fields a, b and c where only b has isHide set, the result is
     * [b], which save sends as a one-element JSON array.
     */
    private ArrayList<String> hiddenIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (WorksheetTemplateControl control : mControls) {
            if (control.isHide) {
                ids.add(control.mControlId);
            }
        }
        return ids;
    }

    /**
     * A linear search for the first field whose id equals controlId. It returns null when none
     * matches, as with every id while mControls is still empty.
     */
    private WorksheetTemplateControl control(String controlId) {
        for (WorksheetTemplateControl control : mControls) {
            if (control.mControlId.equals(controlId)) {
                return control;
            }
        }
        return null;
    }

    /**
     * "" when there is no advance setting or its coverposition is null, so callers can compare the
     * result without a null check.
     */
    private String coverPosition() {
        return mView.hasWorkSheetAdvanceSetting() && mView.mWorkSheetViewAdvanceSetting.coverposition != null
                ? mView.mWorkSheetViewAdvanceSetting.coverposition : "";
    }

    /**
     * The summaries beside each setting.
     */
    private void refresh() {
        // Clamps viewType to 0..2 so any stored value still indexes TYPE_NAMES: 5 shows as index 2
        // (structure) and -1 as index 0 (table).
        mTvViewType.setText(TYPE_NAMES[Math.max(0, Math.min(2, mView.viewType))]);
        // The default label is shown when sortCid is empty or names no field in mControls.
        WorksheetTemplateControl sort = TextUtils.isEmpty(mView.sortCid) ? null : control(mView.sortCid);
        mTvSort.setText(sort == null ? getString(R.string.sort_default)
                : sort.mControlName + " " + sort.getSortStingBySortType(this, mView.sortType));
        mTvFilter.setText(mView.mFilterItems.isEmpty() ? getString(R.string.no_filter)
                : getString(R.string.view_filter_count, mView.mFilterItems.size()));
        // Counts the isHide flags on mControls, not mView.mHideControlIds, so toggles in the
        // hidden-fields dialog show at once.
        mTvHideControls.setText(getString(R.string.view_hidden_count, hiddenIds().size()));
        ArrayList<String> shown = new ArrayList<>();
        // displayControls must be non-null here. Ids with no matching field are skipped, so the
        // summary lists only names that were found, in displayControls order.
        for (String id : mView.displayControls) {
            WorksheetTemplateControl control = control(id);
            if (control != null) {
                shown.add(control.mControlName);
            }
        }
        mTvCardStyle.setText(TextUtils.join(", ", shown));
        // Only "1" shows as left; every other value, including "", shows as right.
        mTvCoverPosition.setText("1".equals(coverPosition()) ? R.string.cover_left : R.string.cover_right);
    }

    /**
     * A field to sort by: tapped, it sorts ascending; tapped again, the other way.
     */
    private void showSort() {
        // Built once when the dialog opens; fields whose mType is 14, 22, 29 or 42 are not
        // offered.
        final ArrayList<WorksheetTemplateControl> controls = new ArrayList<>();
        for (WorksheetTemplateControl control : mControls) {
            if (control.mType != 14 && control.mType != 22 && control.mType != 29 && control.mType != 42) {
                controls.add(control);
            }
        }
        final RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecyclerView.Adapter<SelectWorkSheetViewSortControlViewHolder>() {
            @NonNull
            @Override
            public SelectWorkSheetViewSortControlViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new SelectWorkSheetViewSortControlViewHolder(parent, new OnRecyclerItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        String controlId = controls.get(position).mControlId;
                        // Tapping the current field flips sortType between 1 and 2, and any other
                        // value becomes 1. A new field starts at 2, so taps give 2, then 1, then
                        // 2.
                        if (controlId.equals(mView.sortCid)) {
                            mView.sortType = mView.sortType == 1 ? 2 : 1;
                        } else {
                            mView.sortCid = controlId;
                            mView.sortType = 2;
                        }
                        // mView changes at the tap, not at confirm. The list and the summary are
                        // redrawn while the dialog stays open, and the confirm button only closes
                        // it.
                        list.getAdapter().notifyDataSetChanged();
                        refresh();
                    }
                });
            }

            @Override
            public void onBindViewHolder(@NonNull SelectWorkSheetViewSortControlViewHolder holder, int position) {
                // The third argument is false only for the last row.
                holder.bind(controls.get(position), mView.sortCid, position < controls.size() - 1, mView.sortType);
            }

            @Override
            public int getItemCount() {
                return controls.size();
            }
        });
        new MaterialDialog.Builder(this)
                .title(R.string.view_sort)
                .customView(list, false)
                .positiveText(R.string.confirm)
                .neutralText(R.string.sort_default)
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Resets sortCid to "" and sortType to 0; refresh then shows the default
                        // sort label.
                        mView.sortCid = "";
                        mView.sortType = 0;
                        refresh();
                    }
                })
                .show();
    }

    /**
     * The view's own conditions: one more, or none.
     */
    private void showFilter() {
        // Built before the branch so both paths open the same dialog. Each condition it returns is
        // appended to mView.mFilterItems.
        final WorkSheetFilterConditionDialog conditionDialog = new WorkSheetFilterConditionDialog(this, mControls,
                new WorkSheetFilterConditionDialog.OnConditionListener() {
                    @Override
                    public void onCondition(WorkSheetFilterItem item) {
                        mView.mFilterItems.add(item);
                        refresh();
                    }
                });
        // With no conditions yet, the condition dialog opens directly. Otherwise a menu offers to
        // add one more or clear them all, with the current count as its title.
        if (mView.mFilterItems.isEmpty()) {
            conditionDialog.show();
            return;
        }
        new MaterialDialog.Builder(this)
                .title(mTvFilter.getText())
                .positiveText(R.string.add_condition)
                .neutralText(R.string.clear_conditions)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        conditionDialog.show();
                    }
                })
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Clears every condition at once; the list itself is kept, and is later
                        // sent empty as JSON.
                        mView.mFilterItems.clear();
                        refresh();
                    }
                })
                .show();
    }

    private void showHideControls() {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given mControls itself. After each change callback, refresh recounts the
        // isHide flags.
        list.setAdapter(new SetWorkSheetViewControlHideAdapter(mControls, new SetWorkSheetViewControlHideAdapter.OnControlCheckedChangeListener() {
            @Override
            public void onCheckChange(int position) {
                refresh();
            }
        }));
        new MaterialDialog.Builder(this)
                .title(R.string.view_hidden_fields)
                .customView(list, false)
                .positiveText(R.string.confirm)
                .show();
    }

    /**
     * The card-style editor reads the worksheet's fields and a preview record from WeakDataHolder
     * and answers with the view changed (EventChangeCardShowFiled).
     */
    private void openCardStyle() {
        // Fresh lists on each opening, filled with clones, so the card-style screen does not get
        // the entries of mControls themselves.
        mCardControls = new ArrayList<>();
        mCardPreview = new WorksheetRecordListEntity();
        for (WorksheetTemplateControl control : mControls) {
            mCardControls.add(control.clone());
            mCardPreview.mAllControls.add(control.clone());
        }
        // The system controls are added only to the preview record's list, not to mCardControls.
        WorkSheetControlUtils.addSystemControls(mCardPreview.mAllControls);
        // The fields are stored under a key that ends with mEventBusId; the preview record is
        // stored under a fixed key.
        WeakDataHolder.getInstance().saveData("WorkSheetControls" + mEventBusId, mCardControls);
        WeakDataHolder.getInstance().saveData("WorkSheetRecordHistoryEntity", mCardPreview);
        // The untrimmed text in the name box is copied into mView first, so the card-style screen
        // gets the name as typed.
        mView.name = mEtViewName.getText().toString();
        Bundler.editWorkSheetCardStyleActivity(mView, hiddenIds(), mEventBusId).start(this);
    }

    @Subscribe
    public void onEventChangeCardShowFiled(EventChangeCardShowFiled event) {
        // Replaces mView with the view the event carries. As in setView, a null filter list is
        // replaced before refresh uses it.
        mView = event.mWorkSheetView;
        if (mView.mFilterItems == null) {
            mView.mFilterItems = new ArrayList<>();
        }
        refresh();
    }

    @Subscribe
    public void onEventSelectCoverPosition(EventSelectCoverPosition event) {
        // Events carrying another mEventBusId belong to another screen and are ignored.
        if (!mEventBusId.equals(event.mEventBusId)) {
            return;
        }
        // The advance setting is created when missing, so the cover position always has a place to
        // be stored.
        if (!mView.hasWorkSheetAdvanceSetting()) {
            mView.mWorkSheetViewAdvanceSetting = new WorkSheetView.WorkSheetViewAdvanceSetting();
        }
        mView.mWorkSheetViewAdvanceSetting.coverposition = event.mSelectPosition;
        refresh();
    }

    /**
     * The views list and the tabs load the views again.
     */
    @Override
    public void addViewSuccess(WorkSheetView workSheetView) {
        // Posts the worksheet id so the views list and the tabs load the views again, then closes
        // this screen.
        MDEventBus.getBus().post(new EventSortViews(mWorkSheetId));
        finishView();
    }

    @Override
    public void updateViewSuccess(WorkSheetView workSheetView) {
        MDEventBus.getBus().post(new EventSortViews(mWorkSheetId));
        finishView();
    }

    @Override
    public void updateTemplateEntity(WorksheetTemplateEntity templateEntity) {
        // Refilled from scratch on each answer; a template with null mControls leaves the list
        // empty.
        mControls.clear();
        if (templateEntity.mControls != null) {
            mControls.addAll(templateEntity.mControls);
        }
        for (WorksheetTemplateControl control : mControls) {
            // Hidden flags come from the view's mHideControlIds; when that list is null, every
            // field is shown. This overwrites any flags toggled before the template arrived.
            control.isHide = mView.mHideControlIds != null && mView.mHideControlIds.contains(control.mControlId);
        }
        refresh();
    }
}
