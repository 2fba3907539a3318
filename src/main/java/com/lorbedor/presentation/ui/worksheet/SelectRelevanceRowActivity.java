/*
 * Lets the user pick rows from a related worksheet for one relevance control, then reports the
 * choice back over the event bus and closes. Bundled arguments and objects parked in
 * WeakDataHolder (row detail, control, selected-row JSON) seed the presenter in onBeforeLoadData
 * and setView. initData asks the presenter for worksheet detail; renderWorkSheetDetail then picks
 * the matching view, decides whether the add-row header shows, and only then starts the list load
 * through super.initData. The sort and filter JSON come from view-interface methods here, and
 * filters can be filled from the current row's field values. The selection lives in mSelectList,
 * and every confirming path (menu confirm, a resolved scan, a single search hit, a newly created
 * row) goes through confirmSelect.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.local.worksheet.WorkSheetFilterMember;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.task.RelevanceControl;
import com.lorbedor.data.model.net.task.SelectOptionValue;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.DefSource;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.data.model.net.worksheet.WorkSheetSortBean;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.domain.viewdata.util.VMUtil;
import com.lorbedor.domain.viewdata.worksheet.util.WorksheetRecordFilter;
import com.lorbedor.domain.viewdata.worksheet.vm.WorksheetRecordListEntityVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseLoadMoreActivity;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.adapteritem.BaseAdapterItem;
import com.lorbedor.presentation.ui.base.listener.OnItemClickListener;
import com.lorbedor.presentation.ui.base.listener.SearchCallback;
import com.lorbedor.presentation.ui.camera2.event.EventCanelSelectRelevanceRow;
import com.lorbedor.presentation.ui.map.WorkSheetLocation;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.adapteritem.SelectRelevanceRowAdapterItem;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventCancelCreateExitSelectRow;
import com.lorbedor.presentation.ui.worksheet.event.EventQrScanAddRelevanceResult;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetRecordCreated;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectRelevanceRowPresenter;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetCustomFilterUtil;
import com.lorbedor.presentation.ui.worksheet.view.ISelectRelevanceRowView;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.mylibs.assist.L;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

@RequireBundler
public class SelectRelevanceRowActivity extends BaseLoadMoreActivity<WorksheetRecordListEntityVM> implements ISelectRelevanceRowView {

    /**
     * Prefix of the WeakDataHolder key for the current RowDetailData; onBeforeLoadData appends the
     * row id, or nothing when mRowId is null or empty.
     */
    public static final String ROW_DETAIL_KEY = "ROW_DETAIL_KEY";
    /**
     * Prefix of the WeakDataHolder key for the relevance control; setView appends mId and, when an
     * object is stored there, uses it in place of the bundled control.
     */
    public static final String CONTROL_ID = "control";
    /**
     * Same text as the literal key that setView reads the selected-row JSON from.
     */
    public static final String SelectedRowJsonId = "SelectedRowJson";

    /**
     * Injected by Dagger in initInjector and handed to the load-more base class as its presenter.
     */
    @Inject
    ISelectRelevanceRowPresenter mPresenter;

    private CommonEmptyLayout.EmptyOption mListEmptyOption;
    private CommonEmptyLayout.EmptyOption mSearchEmptyOption;
    private SearchCallback mSearchCallBack;

    /**
     * Copy of the list last passed to setOrginDatalist; onSearchClose puts it back into mList, so
     * search results never overwrite it.
     */
    private List<WorksheetRecordListEntityVM> mOrginList = new ArrayList<>();
    /**
     * Target worksheet template, replaced by workSheetDetail.template in renderWorkSheetDetail;
     * the add-row click does nothing while it is null, because initTmplateControls builds the
     * prefilled template from it.
     */
    private WorksheetTemplateEntity mTemplates;
    /**
     * Relation controls forwarded in every EventSelectRelevanceRow; setRelationControls ignores
     * null, so this is never null.
     */
    private ArrayList<WorksheetTemplateControl> mRelations = new ArrayList<>();
    /**
     * Current selection. A click in single-select mode leaves exactly one entry. getSelectedList
     * returns this same list object, so callers see and change it directly.
     */
    private List<WorksheetRecordListEntity> mSelectList = new ArrayList<>();
    /**
     * Raw JSON string of each loaded record, kept in page order by setDatas and renderAddSuccess;
     * getSelectedDatas pairs them with the selection by row id.
     */
    private ArrayList<String> mDatas = new ArrayList<>();

    @Arg
    String mSelectedRowJson;
    @Arg
    String mWorkSheetId;
    @Arg
    String mRowId;
    @Arg
    String mRelevanceWorkSheetId;
    @Arg
    String mRelevanceSourceControlId;
    @Arg
    String mViewId;
    @Arg
    String mAppId;
    @Arg
    Class mClass;
    @Arg
    WorksheetTemplateControl mRelevancedControl;
    /**
     * When true, a scanned worksheet share link is resolved inside this screen; otherwise the scan
     * is re-posted to the opener and the screen closes.
     */
    @Arg
    @Required(false)
    public boolean mOnlySelectRow;
    /**
     * Row ids already chosen by the opener; onBeforeLoadData turns them into id-only entities for
     * the presenter, and addRelevanceRowData refuses a scanned row whose id is listed here.
     */
    @Arg
    @Required(false)
    public ArrayList<String> mSelectedIds = new ArrayList<>();
    /**
     * Chooses between radio-style and toggle-style clicks in the item listener set up in setView.
     */
    @Arg
    boolean isSingleSelect;
    @Arg
    String entityName;
    @Arg
    @Required(false)
    public boolean mShowContinueCreate;
    /**
     * Passed to the record creation screen and in each selection event; renderAddSuccess
     * overwrites it with the count that came back from creation.
     */
    @Arg
    @Required(false)
    public int mAutoCount;
    @Arg
    String mId;
    /**
     * When non-empty after trimming, the screen opens straight into a search, and a first page
     * with exactly one result is confirmed automatically.
     */
    @Arg
    @Required(false)
    public String mSearchKey;

    @BindView(R.id.ll_add_row)
    LinearLayout mLlAddRow;

    @BindView(R.id.tv_add_entity_name)
    TextView mTvAddEntityName;

    @Arg
    String mProjectId;

    /**
     * Null until setWorkSheetDetail or renderWorkSheetDetail runs; getControlById dereferences it,
     * so the filter helpers need the detail loaded first.
     */
    private WorkSheetDetail mWorkSheetDetail;
    /**
     * View of the target worksheet whose viewId equals mViewId; it decides sort and filter, and
     * while null the defaults from WorksheetRecordFilter are used.
     */
    private WorkSheetView mWorkSheetView;

    /**
     * While null, isAppExpire returns false and the add-row header is not hidden for expiry.
     */
    private AppDetailData mAppDetailData;

    private MenuItem mSearchItem, mQrSearchItem;
    private RowDetailData mRowDetail;
    private Gson mGson;
    /**
     * Set when the screen opens with a search key; onCreateOptionsMenu then hides both the search
     * and the QR items.
     */
    private boolean mOnlyScanRelevance;
    /**
     * Auto-submit flag taken from renderAddSuccess and forwarded in the selection event.
     */
    private boolean mIsAutoSubmit;

    @Override
    protected IPresenter bindLoadMorePresenter() {
        return mPresenter;
    }

    @Override
    protected void onBeforeLoadData() {
        // The presenter needs these ids before any request is made, so they are handed over first.
        mPresenter.initNeedId(mWorkSheetId, mRelevanceWorkSheetId, mRowId, mId, mAppId, mViewId, mRelevancedControl);
        try {
            // Each pre-selected id becomes an entity that carries only its row id, enough for the
            // presenter to mark matching rows as selected.
            ArrayList<WorksheetRecordListEntity> datalist = new ArrayList<>();
            if (mSelectedIds != null && mSelectedIds.size() > 0) {
                for (String s : mSelectedIds) {
                    WorksheetRecordListEntity worksheetRecordListEntity = new WorksheetRecordListEntity();
                    worksheetRecordListEntity.mRowId = s;
                    datalist.add(worksheetRecordListEntity);
                }
            }
            // The presenter's selected list is replaced only when there is at least one id.
            if (datalist.size() > 0) {
                mPresenter.setSelectedDataList(datalist);
            }
            Object object = WeakDataHolder.getInstance().getData(ROW_DETAIL_KEY + (TextUtils.isEmpty(mRowId) ? "" : mRowId));
            // The instanceof test keeps any other stored type out; with no row detail, DefSource
            // filters resolve to empty values and initTmplateControls prefills nothing.
            if (object != null && object instanceof RowDetailData) {
                mRowDetail = (RowDetailData) object;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOrginDatalist(List<WorksheetRecordListEntityVM> list) {
        // Copies the entries instead of keeping the caller's list, so later changes to mList
        // during search leave this saved list as it was.
        mOrginList.clear();
        mOrginList.addAll(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_relevance_row;
    }

    @Override
    public void setTemplate(WorksheetTemplateEntity templates) {
        mTemplates = templates;
    }

    @Override
    public void setWorkSheetDetail(WorkSheetDetail workSheetDetail) {
        mWorkSheetDetail = workSheetDetail;
    }

    @Override
    protected void initData() {
        // Trimming first makes a key made only of spaces count as empty, so it does not trigger
        // the direct search.
        if (mSearchKey != null) {
            mSearchKey = mSearchKey.trim();
        }
        // 如果 bundle 传过来搜索的字符串 则表示直接跳到搜索框 并搜索
        if (!TextUtils.isEmpty(mSearchKey)) {
            // Runs the search with the bundled key, hides the header and closes the search bar
            // again, then sets the only-scan flag; invalidateOptionsMenu re-runs
            // onCreateOptionsMenu so the search and QR items disappear.
            showSearch(res().getString(R.string.search_record), mSearchKey);
            mAdapter.hideLoadMore();
            mPresenter.setSearchKey(mSearchKey);
            mPresenter.search();
            showHeadView(false);
            hideSearch();
            mOnlyScanRelevance = true;
            invalidateOptionsMenu();
        }
        if (!TextUtils.isEmpty(mRelevancedControl.strDefault)) {
            mRelevancedControl.parseRelateRowStrDefault();
            if (mRelevancedControl.onlyQrCodeRelate) {
            }
        }
        // The list load does not start here: renderWorkSheetDetail calls super.initData once the
        // detail arrives.
        mPresenter.getWorkSheetDetailInfo(mAppId, mWorkSheetId);
    }

    @Override
    public void onHideSearch() {
        // Clearing the search-mode flag and rebuilding the menu brings the search and QR items
        // back.
        super.onHideSearch();
        mIsSearchMode = false;
        invalidateOptionsMenu();
    }

    @Override
    public void renderWorkSheetDetail(WorkSheetDetail workSheetDetail) {
        mWorkSheetDetail = workSheetDetail;
        // Picks the view whose id matches mViewId; when none matches, mWorkSheetView keeps its
        // previous value and the default sort and filter apply.
        if (!TextUtils.isEmpty(mViewId) && workSheetDetail.mWorkSheetViews != null && workSheetDetail.mWorkSheetViews.size() > 0) {
            for (WorkSheetView workSheetView : workSheetDetail.mWorkSheetViews) {
                if (workSheetView.viewId.equals(mViewId)) {
                    this.mWorkSheetView = workSheetView;
                    break;
                }
            }
        }
        // The header shows only when adding is allowed and mEnumDefault2 is not 1; the later steps
        // can only hide it again (QR-only relation, expired app), so this order leaves the
        // strictest result.
        if (mWorkSheetDetail.allowAdd) {
            mLlAddRow.setVisibility((mRelevancedControl.mEnumDefault2 == 1) ? View.GONE : View.VISIBLE);
        } else {
            mLlAddRow.setVisibility(View.GONE);
        }
        mTemplates = workSheetDetail.template;
        if (!TextUtils.isEmpty(mRelevancedControl.strDefault)) {
            mRelevancedControl.parseRelateRowStrDefault();
            if (mRelevancedControl.onlyQrCodeRelate) {
                mLlAddRow.setVisibility(View.GONE);
            }
        }
        if (isAppExpire()) {
            mLlAddRow.setVisibility(View.GONE);
        }
        // For continue-create, a visible header is clicked in code to reopen the creation screen
        // at once; the flag is cleared afterwards so later detail renders do not repeat it.
        if (mShowContinueCreate && mLlAddRow.getVisibility() == View.VISIBLE) {
            mLlAddRow.performClick();
        }
        mShowContinueCreate = false;
        // The base-class load starts only now, after template, view and header state are known.
        super.initData();
    }

    @Override
    public String getSortJsonString() {
        // The Gson instance is created on first use and shared by the filter and template helpers.
        if (mGson == null) {
            mGson = new Gson();
        }
        String sort = "";
        // Priority order: the view's multi-column sort, then its single sortCid, then the
        // WorksheetRecordFilter default. For example sortCid "c1" with sortType 1 gives one bean
        // ("c1", false); any other sortType gives ("c1", true), the same slot that takes
        // item.isAsc above.
        if (mWorkSheetView != null) {
            if (mWorkSheetView.moreSortItems != null && mWorkSheetView.moreSortItems.size() > 0) {
                //view配置的多列排序
                ArrayList<WorkSheetSortBean> sortList = new ArrayList<>();
                WorkSheetSortBean sortBean;
                for (WorkSheetFilterItem item : mWorkSheetView.moreSortItems) {
                    sortBean = new WorkSheetSortBean(item.controlId, item.isAsc);
                    sortList.add(sortBean);
                }
                if (sortList.size() > 0) {
                    sort = new Gson().toJson(sortList);
                }else {
                    WorksheetRecordFilter worksheetRecordFilter = new WorksheetRecordFilter();
                    sort = worksheetRecordFilter.getSortValue();
                }
            } else if (!TextUtils.isEmpty(mWorkSheetView.sortCid)) {
                ArrayList<WorkSheetSortBean> sortList = new ArrayList<>();
                WorkSheetSortBean sortBean =
                        new WorkSheetSortBean(mWorkSheetView.sortCid, mWorkSheetView.sortType == 1 ? false : true);
                sortList.add(sortBean);
                sort = new Gson().toJson(sortList);
            } else {
                WorksheetRecordFilter worksheetRecordFilter = new WorksheetRecordFilter();
                sort = worksheetRecordFilter.getSortValue();
            }
        } else {
            WorksheetRecordFilter worksheetRecordFilter = new WorksheetRecordFilter();
            sort = worksheetRecordFilter.getSortValue();
        }
        return sort;
    }

    @Override
    public String getFilterControlItemsJson() {
        if (mGson == null) {
            mGson = new Gson();
        }
        String filterControlJson = "";
        // A dynamic filter on the relevance control wins over the view's filters. Each item is
        // first filled by handleItemValues; items on controls of type 15 or 16 are always kept,
        // and other items are dropped when isAllValueIsEmpty finds no value.
        if (mRelevancedControl.hasDynamicFilter() && mRelevancedControl.dynmicFilterItems != null
                && mRelevancedControl.dynmicFilterItems.size() > 0) {
            ArrayList<WorkSheetFilterItem> dynamicFilter = new ArrayList<>();
            for (WorkSheetFilterItem item : mRelevancedControl.dynmicFilterItems) {
                this.handleItemValues(item);
                WorksheetTemplateControl control = getControlById(item.controlId);
                if (control != null && (control.mType == 15 || control.mType == 16)) {
                    dynamicFilter.add(item);
                    continue;
                }
                if (!isAllValueIsEmpty(item)) {
                    dynamicFilter.add(item);
                }
            }
            filterControlJson = mGson.toJson(dynamicFilter);
        } else {
            // View filter items are normalised by WorkSheetCustomFilterUtil; a view without filter
            // items leaves the result as an empty string, while having no view at all uses the
            // default filter string.
            if (mWorkSheetView != null) {
                if (mWorkSheetView.mFilterItems != null && !mWorkSheetView.mFilterItems.isEmpty()) {
                    ArrayList<WorkSheetFilterItem> defaultItems = WorkSheetCustomFilterUtil.handleWorkSheetFilterItems(mWorkSheetView.mFilterItems, mGson);
                    filterControlJson = mGson.toJson(defaultItems);
                }
            } else {
                WorksheetRecordFilter worksheetRecordFilter = new WorksheetRecordFilter();
                filterControlJson = worksheetRecordFilter.getFilterString();
            }
        }
        return filterControlJson;
    }

    private boolean isAllValueIsEmpty(WorkSheetFilterItem item) {
        // Filter types 7 and 8 never count as empty, so they are kept even with no values. For any
        // other type, an item with no min, max, value or values counts as empty.
        return item.filterType != 7 && item.filterType != 8 && TextUtils.isEmpty(item.minValue) && TextUtils.isEmpty(item.maxValue) && TextUtils.isEmpty(item.value)
                && (item.values == null || item.values.isEmpty());
    }

    /**
     * Rewrites the filter item in place, so the control's dynmicFilterItems carry the resolved
     * values after each call.
     */
    private void handleItemValues(WorkSheetFilterItem item) {
        // With DefSources, values come from fields of the current row: each source cid is looked
        // up in mRowDetail. item.values is replaced even when nothing was found. For type 6 or 15
        // controls, item.value becomes the first value of the last source that yielded any values.
        if (item.mDefSources != null && !item.mDefSources.isEmpty()) {
            // Without loaded worksheet detail the item is left unchanged.
            if (mWorkSheetDetail != null) {
                WorksheetTemplateControl control = getControlById(item.controlId);
                if (control != null && item.mDefSources != null) {
                    String mValue = "";
                    ArrayList<String> values = new ArrayList<>();
                    ArrayList<String> mValues;
                    for (DefSource defSource : item.mDefSources) {
                        if (!TextUtils.isEmpty(defSource.cid)) {
                            mValues = getValueByControlId(defSource.cid, control);
                            if ((control.mType == 6 || control.mType == 15) && mValues != null && mValues.size() > 0) {
                                mValue = mValues.get(0);
                            }
                            if (mValues != null && mValues.size() > 0) {
                                values.addAll(mValues);
                            }
                        }
                    }
                    item.values = values;
                    if ((control.mType == 6 || control.mType == 15) && !TextUtils.isEmpty(mValue)) {
                        item.value = mValue;
                    }
                }
            }
        } else {
            // Without DefSources, items on type 26, 27, 29 or 35 controls hold JSON strings; each
            // is parsed as WorkSheetFilterMember and reduced to its contactId. If any string fails
            // to parse, the exception is caught before the assignment, so item.values stays as it
            // was.
            WorksheetTemplateControl control = getControlById(item.controlId);
            if (control != null) {
                switch (control.mType) {
                    case 26:
                    case 27:
                    case 29:
                    case 35:
                        try {
                            ArrayList<String> mValues = new ArrayList<>();
                            if (item.values != null && item.values.size() > 0) {
                                for (String s : item.values) {
                                    WorkSheetFilterMember member = mGson.fromJson(s, WorkSheetFilterMember.class);
                                    mValues.add(member.contactId);
                                }
                            }
                            item.values = mValues;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Returns the formatted value of the first field in the current row whose id equals cid, or an
     * empty list when there is no row detail or no such field.
     */
    private ArrayList<String> getValueByControlId(String cid, WorksheetTemplateControl control) {
        if (mRowDetail != null && mRowDetail.receiveControls != null) {
            for (WorksheetTemplateControl tControl : mRowDetail.receiveControls) {
                if (tControl.mControlId.equals(cid)) {
                    return getFormatedControlValue(tControl, control);
                }
            }
        }
        return new ArrayList<>();
    }

    /**
     * Turns the stored value of a row field (mControl) into filter values for the target control
     * (control). An empty stored value gives an empty list. Any exception thrown while converting
     * is caught, and whatever was collected so far is returned.
     */
    private ArrayList<String> getFormatedControlValue(WorksheetTemplateControl mControl, WorksheetTemplateControl control) {
        ArrayList<String> mValues = new ArrayList<>();
        if (!TextUtils.isEmpty(mControl.value)) {
            try {
                switch (mControl.mType) {
                    case 9:
                    case 10:
                    case 11:
                        // Option fields: the options chosen in the source field are matched by
                        // value against the target control's options, and the target's keys are
                        // collected. If the target has no options, nothing is added.
                        List<SelectOptionValue> selectedOptions = WorkSheetControlUtils.getOptionSelectIndexBinary(mControl.mOptions, mControl);
                        if (control != null && control.mOptions != null && control.mOptions.size() > 0) {
                            if (selectedOptions != null && selectedOptions.size() > 0) {
                                for (SelectOptionValue selectOptionValue : selectedOptions) {
                                    for (TaskProjectOption option : control.mOptions) {
                                        if (selectOptionValue.mValue.equals(option.value)) {
                                            mValues.add(option.key);
                                        }
                                    }
                                }

                            }
                        }
                        break;
                    case 26:
                        try {
                            // An empty JSON array is skipped; otherwise each contact becomes its
                            // contactId.
                            if (!TextUtils.equals("[]", mControl.value)) {
                                List<Contact> contacts = mGson.fromJson(mControl.value, new TypeToken<List<Contact>>() {
                                }.getType());
                                if (contacts != null && contacts.size() > 0) {
                                    for (Contact contact : contacts) {
                                        mValues.add(contact.contactId);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 27:
                        try {
                            // Departments are reduced to their departmentId, in the same way as
                            // contacts.
                            if (!TextUtils.equals("[]", mControl.value)) {
                                List<SelectDepartment> departments = mGson.fromJson(mControl.value, new TypeToken<List<SelectDepartment>>() {
                                }.getType());
                                if (departments != null && departments.size() > 0) {
                                    for (SelectDepartment dept : departments) {
                                        mValues.add(dept.departmentId);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 29:
                        if (!TextUtils.isEmpty(mControl.value)) {
                            try {
                                // Only the first related row counts. For example, a value holding
                                // one row with sid "r1" and name "A" gives ["r1"] for a target of
                                // type 29 or 35 and ["A"] for any other target.
                                List<WorkSheetRelevanceRowData> dataList = mGson.fromJson(mControl.value, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                                }.getType());
                                if (dataList != null && dataList.size() > 0 && dataList.get(0) != null) {
                                    if (control.mType == 29 || control.mType == 35) {
                                        mValues.add(dataList.get(0).sid);
                                    } else {
                                        mValues.add(dataList.get(0).name);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case 35:
                        if (!TextUtils.isEmpty(mControl.value)) {
                            try {
                                List<WorkSheetRelevanceRowData> dataList = mGson.fromJson(mControl.value, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                                }.getType());
                                if (dataList != null && dataList.size() > 0 && dataList.get(0) != null) {
                                    if (control.mType == 29 || control.mType == 35) {
                                        mValues.add(dataList.get(0).sid);
                                    } else {
                                        mValues.add(dataList.get(0).name);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case 40:
                        if (!TextUtils.isEmpty(mControl.value)) {
                            try {
                                // A location becomes its title and address joined by one space.
                                WorkSheetLocation location = mGson.fromJson(mControl.value, WorkSheetLocation.class);
                                if (location != null) {
                                    mValues.add(location.title + " " + location.address);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    default:
                        // For an option-type target the raw value is mapped to the key of every
                        // option with that value; otherwise the raw stored text is used as is.
                        if (control.mType == 9
                                || control.mType == 10
                                || control.mType == 11) {
                            if (control != null && control.mOptions != null && control.mOptions.size() > 0) {
                                for (TaskProjectOption option : control.mOptions) {
                                    if (mControl.value.equals(option.value)) {
                                        mValues.add(option.key);
                                    }
                                }
                            }
                        } else {
                            mValues.add(mControl.value);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mValues;
    }

    /**
     * Linear search of the loaded template's controls; returns null when the template or its
     * controls are missing or no id matches.
     */
    private WorksheetTemplateControl getControlById(String controlId) {
        if (mWorkSheetDetail.template != null && mWorkSheetDetail.template.mControls != null) {
            for (WorksheetTemplateControl control : mWorkSheetDetail.template.mControls) {
                if (controlId.equals(control.mControlId)) {
                    return control;
                }
            }
        }
        return null;
    }

    @Override
    public void renderAppDetail(AppDetailData appDetailData) {
        this.mAppDetailData = appDetailData;
    }

    public boolean isAppExpire() {
        // Counts as not expired until renderAppDetail has supplied app detail.
        return mAppDetailData != null ? mAppDetailData.isExpire() : false;
    }

    @Override
    protected void setView() {
        super.setView();
        // Adds 8dp of space above the first list item.
        mRecyclerView.setPadding(0, DisplayUtil.dp2Px(8), 0, 0);
        // A value is taken only when one was saved; otherwise the bundled one stays.
        try {
            Object selectedRowJson = WeakDataHolder.getInstance().getData("SelectedRowJson");
            mSelectedRowJson = selectedRowJson != null ? (String) selectedRowJson : mSelectedRowJson;
        } catch (Exception e) {
        }
        try {
            Object control = WeakDataHolder.getInstance().getData(CONTROL_ID + mId);
            mRelevancedControl = control != null ? (WorksheetTemplateControl) control : mRelevancedControl;
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<WorksheetRecordListEntity> datalist = new ArrayList<>();
        try {
            Gson gson = new Gson();
            // Parses the selected-row JSON into entities. A parse error is logged and leaves the
            // empty list, which is still passed on; a null JSON string makes Gson return null, and
            // then the presenter is not updated.
            datalist = gson.fromJson(mSelectedRowJson, new TypeToken<List<WorksheetRecordListEntity>>() {
            }.getType());
        } catch (Exception e) {
            L.e(e);
        }
        if (datalist != null) {
            mPresenter.setSelectedDataList(datalist);
        }
        // Opening search hides the header, empties the shown list and puts the presenter into
        // search mode. Typing only stores the key, and a submit runs the search. Closing restores
        // the saved original list, shows the empty state if that list is empty, and rebuilds the
        // menu.
        mSearchCallBack = new SearchCallback() {
            @Override
            public void onShowSearch() {
                showHeadView(false);
                mList.clear();
                mAdapter.notifyDataSetChanged();
                mAdapter.hideEmpty();
                mPresenter.setIsSearchMode(true);
            }

            @Override
            public void onSearchTextChanged(String key) {
                mPresenter.setSearchKey(key);
            }

            @Override
            public void onSearchTextSubmit(String searchKey) {
                mPresenter.search();
            }

            @Override
            public void onSearchTextDebounceSubmit(String searchKey) {
            }

            @Override
            public void onSearchClear() {

            }

            @Override
            public void onSearchClose() {
                mAdapter.hideEmpty();
                showHeadView(true);
                mPresenter.setIsSearchMode(false);
                mList.clear();
                mList.addAll(mOrginList);
                if (mOrginList.isEmpty()) {
                    mAdapter.showEmpty();
                }
                mAdapter.notifyDataSetChanged();
                invalidateOptionsMenu();
            }
        };
        addSearchCallback(mSearchCallBack);
        setTitle(R.string.select_row);
        mRecyclerView.setBackgroundColor(res().getColor(R.color.bg_gray));

        // Two empty states: the normal one names the entity, the search one says nothing was
        // found; showHeadView switches between them.
        mListEmptyOption = new CommonEmptyLayout.EmptyOption()
                .mTitle(res().getString(R.string.add_no_visiable_record_history, entityName))
                .mIconDrawableId(R.drawable.ic_record_empty);
        mSearchEmptyOption = new CommonEmptyLayout.EmptyOption()
                .mTitle(res().getString(R.string.no_search_result))
                .mIconDrawableId(R.drawable.ic_search_null);
        mAdapter.setEmptyOption(mListEmptyOption);
        // The add-row label uses entityName, or the generic row word when the name is empty.
        if (!TextUtils.isEmpty(entityName)) {
            mTvAddEntityName.setText(res().getString(R.string.create_add_relevance_row, entityName));
        } else {
            mTvAddEntityName.setText(res().getString(R.string.create_add_relevance_row, res().getString(R.string.work_sheet_row)));
        }
        // Before opening record creation, a prefilled copy of the template and the worksheet
        // detail are parked in WeakDataHolder under keys that end with the worksheet id. This
        // class is passed as the origin, which onRowCreatedEvent and
        // onEventCancelCreateExitSelectRow check for.
        RxViewUtil.clicks(mLlAddRow).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mTemplates != null) {
                    WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivity" + mWorkSheetId, initTmplateControls());
                    WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivityDetail" + mWorkSheetId, mWorkSheetDetail);
                    Bundler.workSheetRecordDetailFragmentActivity(mWorkSheetId, 1, 1)
                            .mSourceId(mWorkSheetId)
                            .mProjectId(mProjectId)
                            .mClass(SelectRelevanceRowActivity.class)
                            .mRelevanceWorkSheetId(mRelevanceWorkSheetId)
                            .mRelevanceSourceControlId(mRelevanceSourceControlId)
                            .mAppId(mAppId)
                            .mWorkSheetView(new WorkSheetView(mViewId))
                            .mShowContinueCreate(mShowContinueCreate)
                            .mAutoCount(mAutoCount)
                            .mWorksheetTemplateEntity(null)
                            .start(SelectRelevanceRowActivity.this);
                }
            }
        });

        // Single select clears every shown flag and the selection, then selects the clicked row.
        // Multi select toggles the row: it is added if its row id is not yet in mSelectList and
        // removed by row id when cleared, so clicking a row twice leaves the selection as it was.
        // Rebuilding the menu keeps the confirm item's enabled state in step with the selection.
        mAdapter.setOnItemClickListener(new OnItemClickListener<WorksheetRecordListEntityVM>() {
            @Override
            public void onItemClick(WorksheetRecordListEntityVM worksheetRecordListEntityVM, int position) {
                if (isSingleSelect) {
                    for (WorksheetRecordListEntityVM worksheetRecordListEntity : mList) {
                        worksheetRecordListEntity.setSelected(false);
                    }
                    mSelectList.clear();
                    worksheetRecordListEntityVM.setSelected(true);
                    mSelectList.add(worksheetRecordListEntityVM.getData());
                } else {
                    worksheetRecordListEntityVM.setSelected(!worksheetRecordListEntityVM.isSelected());
                    if (worksheetRecordListEntityVM.isSelected()) {
                        boolean contain = false;
                        for (WorksheetRecordListEntity mEntity : mSelectList) {
                            if (mEntity.getRowId().equals(worksheetRecordListEntityVM.getData().getRowId())) {
                                contain = true;
                                break;
                            }
                        }
                        if (!contain) {
                            mSelectList.add(worksheetRecordListEntityVM.getData());
                        }
                    } else {
                        Iterator iterator = mSelectList.iterator();
                        while (iterator.hasNext()) {
                            WorksheetRecordListEntity entity = (WorksheetRecordListEntity) iterator.next();
                            if (entity.getRowId().equals(worksheetRecordListEntityVM.getData().getRowId())) {
                                iterator.remove();
                            }
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                invalidateOptionsMenu();
            }
        });
    }

    @Subscribe
    public void onEventCancelCreateExitSelectRow(EventCancelCreateExitSelectRow event) {
        // Closes only when the cancelled creation belongs to this worksheet and was started from
        // this class.
        if (event.check(mWorkSheetId, SelectRelevanceRowActivity.class)) {
            finishView();
        }
    }

    /**
     * Builds the template handed to record creation: every control goes through clone() into a new
     * entity, and the id, name, source and version are copied over. With row detail present, the
     * relation field that points back to this worksheet is preset to the current row.
     */
    private WorksheetTemplateEntity initTmplateControls() {
        if (mGson == null) {
            mGson = new Gson();
        }
        WorksheetTemplateEntity templateEntity = new WorksheetTemplateEntity();
        templateEntity.mControls = new ArrayList<>();
        if (mTemplates.mControls != null && !mTemplates.mControls.isEmpty()) {
            for (WorksheetTemplateControl control : mTemplates.mControls) {
                templateEntity.mControls.add(control.clone());
            }
        }
        templateEntity.mTemplateId = mTemplates.mTemplateId;
        templateEntity.mTemplateName = mTemplates.mTemplateName;
        templateEntity.mSourceId = mTemplates.mSourceId;
        templateEntity.mVersion = mTemplates.mVersion;
        if (mRowDetail != null) {
            for (WorksheetTemplateControl mControl : templateEntity.mControls) {
                // Matches the control that relates to mRelevanceWorkSheetId and whose id is the
                // relevance control's source control id; it gets a one-element JSON list (the
                // row's title, id and source value) and is made read-only.
                if (mRelevanceWorkSheetId.equals(mControl.mDataSource) &&
                        mControl.mControlId.equals(mRelevancedControl.mSourceContrilId)) {
                    ArrayList<WorkSheetRelevanceRowData> datalist = new ArrayList<>();
                    WorkSheetRelevanceRowData data = new WorkSheetRelevanceRowData();
                    data.name = mRowDetail.titleName;
                    data.sid = mRowDetail.rowId;
                    data.sourcevalue = WorkSheetControlUtils.convertRowDetailDataToSourceValue(mRowDetail);
                    datalist.add(data);
                    mControl.value = mGson.toJson(datalist);
                    mControl.mCanEditable = false;
                    // The row's source value must be a JSON object; its keys are matched against
                    // each dependent control's source control id.
                    JsonObject jsonObject = new JsonParser().parse(data.sourcevalue).getAsJsonObject();
                    for (WorksheetTemplateControl control : templateEntity.mControls) {
                        // Dependent controls are those whose data source contains the preset
                        // control's id. Each one's current value is parsed as a string list, the
                        // source value under its key is appended, and the first element becomes
                        // the new value, with "[]" turned into an empty string. For example, with
                        // no list in the current value and source {"c7":"x"}, a control sourcing
                        // c7 gets "x".
                        if (!TextUtils.isEmpty(control.mDataSource) && control.mDataSource.contains(mControl.mControlId)
                                && !TextUtils.isEmpty(control.mSourceContrilId) && jsonObject.has(control.mSourceContrilId)) {
                            try {
                                ArrayList<String> mOrginValue = mGson.fromJson(control.value, new TypeToken<List<String>>() {
                                }.getType());
                                if (mOrginValue == null) {
                                    mOrginValue = new ArrayList<>();
                                }
                                mOrginValue.add(getJsonString(control.mSourceContrilId, jsonObject));
                                try {
                                    control.value = "[]".equals(mOrginValue.get(0)) ? "" : mOrginValue.get(0);
                                    String json = control.value;
                                    ArrayList<RelevanceControl> innerDatalist = null;
                                    // When that value is a JSON list of RelevanceControl, its
                                    // first name is shown instead; a parse error is only logged.
                                    try {
                                        Gson gson = new Gson();
                                        innerDatalist = gson.fromJson(json, new TypeToken<List<RelevanceControl>>() {
                                        }.getType());
                                    } catch (Exception e) {
                                        L.e(e);
                                    }
                                    if (data != null) {
                                        control.value = innerDatalist.get(0).name;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                L.d(e.getMessage());
                            }
                        }
                    }
                }
            }
        }
        return templateEntity;
    }

    /**
     * Returns the string at controlId, or an empty string when the key is absent or its value
     * cannot be read as a string.
     */
    private String getJsonString(String controlId, JsonObject jsonObject) {
        String str = "";
        try {
            str = jsonObject.get(controlId).getAsString();
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * Shows the header only in non-search mode and, with detail loaded, applies the same allowAdd,
     * mEnumDefault2, QR-only and expiry rules as renderWorkSheetDetail. It also switches the empty
     * state between the list and search versions.
     */
    private void showHeadView(boolean isHeadView) {
        if (mWorkSheetDetail != null) {
            mLlAddRow.setVisibility(isHeadView ? mWorkSheetDetail.allowAdd ? (mRelevancedControl.mEnumDefault2 == 1) ?
                    View.GONE : View.VISIBLE : View.GONE : View.GONE);
            if (!TextUtils.isEmpty(mRelevancedControl.strDefault)) {
                mRelevancedControl.parseRelateRowStrDefault();
                if (mRelevancedControl.onlyQrCodeRelate) {
                    mLlAddRow.setVisibility(View.GONE);
                }
            }
            if (isAppExpire()) {
                mLlAddRow.setVisibility(View.GONE);
            }
        } else {
            mLlAddRow.setVisibility(isHeadView ? View.VISIBLE : View.GONE);
        }
        mAdapter.hideEmpty();
        mAdapter.setEmptyOption(isHeadView ? mListEmptyOption : mSearchEmptyOption);
    }

    @Override
    public BaseAdapterItem createItem(int viewType) {
        return new SelectRelevanceRowAdapterItem();
    }

    @Override
    protected void initInjector() {
        // Order matters: Dagger injects the presenter, then Bundler fills the @Arg fields, and
        // only then does the activity register for bus events; onDestroy unregisters it.
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select_relrvance_row, menu);
        // Confirm is enabled only with a non-empty selection; the search and QR items hide in
        // search mode and in the only-scan mode.
        menu.findItem(R.id.menu_confirm).setEnabled(!getSelectedList().isEmpty());
        mSearchItem = menu.findItem(R.id.action_search);
        mQrSearchItem = menu.findItem(R.id.action_qr_code);
        mSearchItem.setVisible(!mIsSearchMode);
        mQrSearchItem.setVisible(!mIsSearchMode);
        if (mOnlyScanRelevance) {
            mSearchItem.setVisible(false);
            mQrSearchItem.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_confirm:
                confirmSelect();
                break;
            case R.id.action_search:
                showSearch();
                mAdapter.hideLoadMore();
                break;
            case R.id.action_qr_code:
                // The scanner is tagged with mId and this class so that
                // onEventQrScanAddRelevanceResult accepts only its own result.
                Bundler.qRCodeScannerActivity().isAddRelevanceRow(true).mId(mId).mClass(SelectRelevanceRowActivity.class).start(this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Subscribe
    public void onEventQrScanAddRelevanceResult(EventQrScanAddRelevanceResult event) {
        // Only results tagged with this class and mId are handled; the work runs on the UI thread
        // because it touches views and the menu.
        if (event.check(SelectRelevanceRowActivity.class, mId)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String shareUrl = event.content;
                    if (shareUrl != null) {
                        shareUrl = shareUrl.trim();
                    }
                    // A link to a whole shared worksheet (it contains "/worksheetshare" but not
                    // "row") is resolved by its share id. Any other scanned text, including a row
                    // link or one without 24 characters after "worksheetshare/", is used as a
                    // search key instead.
                    int idStart = shareUrl.indexOf("worksheetshare/") + 15;
                    // idStart is 15 past the match, 15 being the length of "worksheetshare/", so a
                    // missing match gives 14 and fails the idStart check. For example, text with
                    // "worksheetshare/" starting at index 1 gives idStart 16 and takes characters
                    // 16 to 39 as the share id.
                    if (shareUrl.contains("/worksheetshare") && !shareUrl.contains("row") && idStart >= 15 && shareUrl.length() >= idStart + 24) {
                        String shareId = shareUrl.substring(idStart, idStart + 24);
                        // In select-only mode the share id is resolved here; otherwise the whole
                        // scanned text goes back to the opener with mId and mClass, and this
                        // screen closes.
                        if (mOnlySelectRow) {
                            mPresenter.getShareInfoByShareId(shareId);
                        } else {
                            MDEventBus.getBus().post(new EventQrScanAddRelevanceResult(shareUrl, mId, mClass));
                            finishView();
                        }
                    } else {
                        // Non-share text fills the search bar and runs a search with it as the
                        // key.
                        showSearch(res().getString(R.string.search_record), shareUrl);
                        mAdapter.hideLoadMore();
                        mPresenter.setSearchKey(shareUrl);
                        mPresenter.search();
                    }
                }
            });
        }
    }

    @Override
    public void renderShareInfo(WorkSheetShareIds workSheetShareIds) {
        // Only row shares are handled; a row from a worksheet other than the control's data source
        // gets a message, otherwise the presenter checks the row against the control's view.
        if (!TextUtils.isEmpty(workSheetShareIds.rowId)) {
            if (!mRelevancedControl.mDataSource.equals(workSheetShareIds.worksheetId)) {
                showMsg(R.string.relevance_row_not_in_view);
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.getRelevanceRowByIdCheck(workSheetShareIds.worksheetId, workSheetShareIds.rowId, 1, workSheetShareIds.appId, mRelevancedControl.viewId);
                    }
                });
            }
        }
    }

    @Override
    public void addRelevanceRowData(WorkSheetRelevanceRowData data, ArrayList<WorksheetTemplateControl> controls) {
        // A scanned row already chosen by the opener is refused with a message; otherwise an
        // entity holding its id and title is added and the selection is confirmed at once.
        if (mSelectedIds != null && mSelectedIds.size() > 0) {
            boolean exsit = false;
            for (String s : mSelectedIds) {
                if (s.equals(data.sid)) {
                    exsit = true;
                    break;
                }
            }
            if (exsit) {
                showMsg(R.string.already_be_added_filter);
                return;
            }
        }

        WorksheetRecordListEntity entity = new WorksheetRecordListEntity();
        entity.mRowId = data.sid;
        entity.mTitle = data.name;
        mSelectList.add(entity);
        confirmSelect();
    }

    private void confirmSelect() {
        // Posts the selection, its raw JSON, the relation controls and the routing and auto-submit
        // values, then closes the screen.
        ArrayList<WorksheetRecordListEntity> datalist = getSelectedList();
        MDEventBus.getBus().post(new EventSelectRelevanceRow(datalist, getSelectedDatas(), mRelations, mId, mClass, mIsAutoSubmit, mAutoCount));
        finishView();
    }

    @Override
    public ArrayList<WorksheetRecordListEntity> getSelectedList() {
        // Returns the field itself, not a copy, so changes made through the result change the
        // selection.
        return (ArrayList) mSelectList;
    }

    public ArrayList<String> getSelectedDatas() {
        // For each selected row, in selection order, adds every loaded JSON string with the same
        // row id; selected rows that are not in any loaded page add nothing. Each JSON is parsed
        // again for every selected row.
        ArrayList<String> datalist = new ArrayList<>();
        for (WorksheetRecordListEntity worksheetRecordListEntity : getSelectedList()) {
            for (String s : mDatas) {
                WorksheetRecordListEntity entity = new Gson().fromJson(s, WorksheetRecordListEntity.class);
                if (worksheetRecordListEntity.mRowId.equals(entity.getRowId())) {
                    datalist.add(s);
                }
            }
        }
        return datalist;
    }

    @Override
    public void setDatas(String[] data, int pageIndex) {
        // The first page replaces the stored JSON and later pages append, matching how the list
        // itself pages.
        if (pageIndex == 1) {
            mDatas.clear();
            mDatas.addAll(Arrays.asList(data));
        } else {
            mDatas.addAll(Arrays.asList(data));
        }
    }

    @Override
    public void setList(List<WorksheetRecordListEntityVM> list, int pageIndex) {
        super.setList(list, pageIndex);
        if (pageIndex == 1) {
            // Auto-confirm is checked only on the first page, after the base class has shown it.
            checkHasOneAndConfirm(list);
        }
    }

    private void checkHasOneAndConfirm(List<WorksheetRecordListEntityVM> list) {
        // Confirms automatically only when a search key came in the bundle and the first page has
        // exactly one record; that record becomes the whole selection.
        if (list != null && list.size() == 1 && !TextUtils.isEmpty(mSearchKey)) {
            mSelectList.clear();
            mSelectList.add(list.get(0).getData());
            confirmSelect();
        }
    }

    @Override
    public void setRelationControls(ArrayList<WorksheetTemplateControl> controls) {
        if (controls != null) {
            // Null is ignored so the previous relation list is kept.
            mRelations = controls;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields mLlAddRow and mTvAddEntityName.
        ButterKnife.bind(this);
    }

    @Subscribe
    public void onRowCreatedEvent(EventWorkSheetRecordCreated event) {
        // Accepts only records created from this class for this worksheet; it attaches the
        // template and lets the presenter add the record, which leads to renderAddSuccess.
        if (event.check(SelectRelevanceRowActivity.class, mWorkSheetId)) {
            event.mWorkSheetRecordHistoryEntity.mTemplates = mTemplates;
            mPresenter.addRecord(event.mWorkSheetRecordHistoryEntity, event.mIsAutoSubmit,event.mAutoCount);
        }
    }

    @Override
    public void renderAddSuccess(WorkSheetRecordHistoryEntity workSheetRecordHistoryEntity, boolean isAutoSubmit, int autoCount) {
        if (mAdapter != null) {
            // New records and their JSON are put at the front in the same order, so
            // getSelectedDatas can still pair them by row id. The list then scrolls to the top,
            // the new records join the selection, the creation's auto-submit values are stored,
            // and the selection is confirmed.
            mList.addAll(0, VMUtil.toVMList(workSheetRecordHistoryEntity.mRecordListEntities, WorksheetRecordListEntityVM.class));
            mDatas.addAll(0, Arrays.asList(workSheetRecordHistoryEntity.mDatas));
            if (mList.size() > 0) {
                mAdapter.hideEmpty();
            }
            mAdapter.notifyDataSetChanged();
            mRecyclerView.scrollToPosition(0);
            mSelectList.addAll(workSheetRecordHistoryEntity.mRecordListEntities);
            mIsAutoSubmit = isAutoSubmit;
            mAutoCount = autoCount;
            confirmSelect();
        }
    }

    @Override
    public void showNoPermission() {
        // On the UI thread, shows the empty state and hides the add-row header.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.showEmpty();
                mLlAddRow.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Tells the opener, identified by mClass and mId, that selection was cancelled before the
        // screen closes.
        MDEventBus.getBus().post(new EventCanelSelectRelevanceRow(mClass,mId));
        super.onBackPressed();
    }
}
