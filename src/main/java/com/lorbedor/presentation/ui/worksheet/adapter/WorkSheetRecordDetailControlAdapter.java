package com.lorbedor.presentation.ui.worksheet.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;
import com.lorbedor.data.model.local.register.CountryCode;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.reactnative.adapter.AttachmentCheckListActivityAdapter;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.task.adapter.TaskControlAdapter;
import com.lorbedor.presentation.ui.task.viewholder.TaskControlAttachmentViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.DateTimeSoltViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.SelectedDepartmentViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetAddRelevanceRowViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetRelatedItemsViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetSignatureViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetControlMembersViewholder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetRecordDetailHeadViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetRecordNormalControlViewHolder;

import java.util.ArrayList;

/**
 * The fields of one worksheet record (WorkSheetRecordDetailFragment): one row per control, at the
 * control's index in the list, shown through WorkSheetRecordNormalControlViewHolder; option and
 * department fields through SelectedDepartmentViewHolder; date ranges through
 * DateTimeSoltViewHolder; relation fields (29) through WorkSheetAddRelevanceRowViewHolder; the
 * title control (type 103) is the record's head. The rows of the other control kinds
 * (attachments, members, ...) are not part of the program yet; their listeners are kept here for
 * them.
 */
public class WorkSheetRecordDetailControlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * False for a record opened from the recycle bin: every field is read-only.
     */
    private final boolean mEditable;

    private final boolean mIsAddRecord;

    private final WorkSheetView mWorkSheetView;

    private final String mAppId;

    /**
     * Set when the record is written through a custom button: then each control's own edit flag
     * says whether it may be edited.
     */
    private final WorkSheetRowBtn mWorkSheetRowBtn;

    private static final int TYPE_NORMAL = 0;

    /**
     * The record's head: its title control (type 103).
     */
    private static final int TYPE_HEAD = 1;

    /**
     * Option (9, 10, 11) and department (27) fields: their choices as chips.
     */
    private static final int TYPE_SELECTED = 2;

    /**
     * Date range fields (17, 18).
     */
    private static final int TYPE_DATE_RANGE = 3;

    /**
     * Relation fields (29): the linked rows.
     */
    private static final int TYPE_RELEVANCE = 4;

    /**
     * Attachment fields (14): their files, or the upload prompt.
     */
    private static final int TYPE_ATTACHMENT = 5;

    private ArrayList<WorksheetTemplateControl> mDataList = new ArrayList<>();

    private boolean mIsFromWorkFlow;

    /**
     * The row's edit permission; a new record may be edited.
     */
    private boolean mHasPermission = true;

    private WorkSheetDetail mWorkSheetDetail;

    private RowDetailData mRowDetailData;

    /**
     * "worksheetId|rowId" and the record title.
     */
    private String mEntityId;

    private String mEntityName;

    private ArrayList<CountryCode> mCountryCodes = new ArrayList<>();

    /**
     * The position whose field has the keyboard, so that it gets focus back when rebound. -1: none.
     */
    private int mFocusPosition = -1;

    private OnNormalOtherClickListener mOnNormalOtherClickListener;
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;
    private OnRecyclerItemLongClickListener mOnRecyclerItemLongClickListener;
    private OnHeadTitleClickListener mOnHeadTitleClickListener;
    private AttachmentCheckListActivityAdapter.OnUploadAction mOnUploadAction;
    private TaskControlAdapter.UpLoadEditAction mUpLoadEditAction;
    private WorkSheetControlMembersViewholder.OnItemClickListener mOnItemClickListener;
    private DateTimeSoltViewHolder.OnDateTimeSoltClickListener mOnDateTimeSoltClickListener;
    private TaskControlAdapter.RelevanceAction mRelevanceAction;
    private WorkSheetAddRelevanceRowViewHolder.OnRelevanceRowActionListener mOnRelevanceRowActionListener;
    private OnCheckBoxChangeListener mOnCheckBoxChangeListener;
    private SignatureReUploadListener mSignatureReUploadListener;

    /**
     * @param pool the list's recycled view pool; the normal rows have no inner list to share it
     *             with
     */
    public WorkSheetRecordDetailControlAdapter(RecyclerView.RecycledViewPool pool, boolean editable, boolean isAddRecord,
                                               WorkSheetView workSheetView, String appId, WorkSheetRowBtn workSheetRowBtn) {
        mEditable = editable;
        mIsAddRecord = isAddRecord;
        mWorkSheetView = workSheetView;
        mAppId = appId;
        mWorkSheetRowBtn = workSheetRowBtn;
    }

    @Override
    public int getItemViewType(int position) {
        switch (mDataList.get(position).mType) {
            case 103:
                return TYPE_HEAD;
            case 9:
            case 10:
            case 11:
            case 27:
                return TYPE_SELECTED;
            case 17:
            case 18:
                return TYPE_DATE_RANGE;
            case 29:
                return TYPE_RELEVANCE;
            case 14:
                return TYPE_ATTACHMENT;
            case 21:
                return 21;
            case 42:
                return 42;
            default:
                return TYPE_NORMAL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            return new WorkSheetRecordDetailHeadViewHolder(parent, mOnHeadTitleClickListener);
        }
        if (viewType == TYPE_SELECTED) {
            return new SelectedDepartmentViewHolder(parent, mOnRecyclerItemClickListener, mNormalOtherClickListener);
        }
        if (viewType == TYPE_DATE_RANGE) {
            return new DateTimeSoltViewHolder(parent, mOnDateTimeSoltClickListener);
        }
        if (viewType == 21) {
            return new WorkSheetRelatedItemsViewHolder(parent, mRelevanceAction);
        }
        if (viewType == 42) {
            return new WorkSheetSignatureViewHolder(parent, mOnRecyclerItemClickListener, mSignatureReUploadListener);
        }
        if (viewType == TYPE_ATTACHMENT) {
            return new TaskControlAttachmentViewHolder(parent, mUpLoadEditAction, mOnRecyclerItemClickListener, mEntityId, mEntityName,
                    0, mNormalOtherClickListener);
        }
        if (viewType == TYPE_RELEVANCE) {
            return new WorkSheetAddRelevanceRowViewHolder(parent, mOnRelevanceRowActionListener);
        }
        return new WorkSheetRecordNormalControlViewHolder(parent, mEditable, mOnRecyclerItemClickListener,
                mOnRecyclerItemLongClickListener, mNormalOtherClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WorksheetTemplateControl control = mDataList.get(position);
        // A control hidden by a workflow form (mDisable) keeps its position but takes no space.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        lp.height = control.mDisable ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.itemView.setVisibility(control.mDisable ? View.GONE : View.VISIBLE);
        holder.itemView.setLayoutParams(lp);
        if (holder instanceof WorkSheetRecordDetailHeadViewHolder) {
            ((WorkSheetRecordDetailHeadViewHolder) holder).bind(mWorkSheetDetail, mEntityName, mRowDetailData);
            return;
        }
        if (holder instanceof SelectedDepartmentViewHolder) {
            ((SelectedDepartmentViewHolder) holder).bind(control, canEdit(control));
            return;
        }
        if (holder instanceof TaskControlAttachmentViewHolder) {
            ((TaskControlAttachmentViewHolder) holder).setData(control, canEdit(control), position);
            return;
        }
        if (holder instanceof DateTimeSoltViewHolder) {
            ((DateTimeSoltViewHolder) holder).bind(control);
            return;
        }
        if (holder instanceof WorkSheetRelatedItemsViewHolder) {
            ((WorkSheetRelatedItemsViewHolder) holder).bind(control, canEdit(control));
            return;
        }
        if (holder instanceof WorkSheetSignatureViewHolder) {
            ((WorkSheetSignatureViewHolder) holder).bind(control);
            return;
        }
        if (holder instanceof WorkSheetAddRelevanceRowViewHolder) {
            ((WorkSheetAddRelevanceRowViewHolder) holder).bind(control, canEdit(control), position, mWorkSheetView, mAppId);
            return;
        }
        ((WorkSheetRecordNormalControlViewHolder) holder).bind(control, canEdit(control), mCountryCodes, false,
                position == mFocusPosition, position, mDataList);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Whether the field may be edited in place. A control's own edit flag counts where something
     * set it: a field permission string, a workflow form, or a custom button's write form.
     */
    private boolean canEdit(WorksheetTemplateControl control) {
        if (!mEditable || !mHasPermission) {
            return false;
        }
        if (mIsFromWorkFlow || mWorkSheetRowBtn != null || !TextUtils.isEmpty(control.controlPermissions)) {
            return control.mCanEditable;
        }
        return true;
    }

    /**
     * Passes the holders' calls on to the screen's listener, and notes which field has focus.
     */
    private final OnNormalOtherClickListener mNormalOtherClickListener = new OnNormalOtherClickListener() {
        @Override
        public void onIvOtherClick(int position, int id) {
            if (mOnNormalOtherClickListener != null) {
                mOnNormalOtherClickListener.onIvOtherClick(position, id);
            }
        }

        @Override
        public void onDescClick(View v, int position, WorksheetTemplateControl control) {
            if (mOnNormalOtherClickListener != null) {
                mOnNormalOtherClickListener.onDescClick(v, position, control);
            }
        }

        @Override
        public void onEditFocusChange(int position, EditText editText) {
            if (mOnNormalOtherClickListener != null) {
                mOnNormalOtherClickListener.onEditFocusChange(position, editText);
            }
        }

        @Override
        public void onFocused(int position, EditText editText) {
            mFocusPosition = position;
            if (mOnNormalOtherClickListener != null) {
                mOnNormalOtherClickListener.onFocused(position, editText);
            }
        }

        @Override
        public void onFocusLost(int position) {
            if (mFocusPosition == position) {
                mFocusPosition = -1;
            }
            if (mOnNormalOtherClickListener != null) {
                mOnNormalOtherClickListener.onFocusLost(position);
            }
        }

        @Override
        public void onTextChangeConfirm(int position) {
            // Reported when the field loses focus after a change, after onFocusLost.
            if (mOnNormalOtherClickListener != null) {
                mOnNormalOtherClickListener.onTextChangeConfirm(position);
            }
        }

        @Override
        public void onCountryCodeClick(int position) {
            if (mOnNormalOtherClickListener != null) {
                mOnNormalOtherClickListener.onCountryCodeClick(position);
            }
        }
    };

    public void setDataList(ArrayList<WorksheetTemplateControl> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void setIsFromWorkFlow(boolean isFromWorkFlow) {
        mIsFromWorkFlow = isFromWorkFlow;
    }

    public void setHasPermission(boolean hasPermission) {
        mHasPermission = hasPermission;
    }

    public void setWorkSheetDetail(WorkSheetDetail workSheetDetail) {
        mWorkSheetDetail = workSheetDetail;
    }

    public void setRowDetailData(RowDetailData rowDetailData) {
        mRowDetailData = rowDetailData;
    }

    public void setEntityIdName(String entityId, String entityName) {
        mEntityId = entityId;
        mEntityName = entityName;
    }

    public void setCountryCodes(ArrayList<CountryCode> countryCodes) {
        mCountryCodes = countryCodes;
    }

    public void setOnNormalOtherClickListener(OnNormalOtherClickListener listener) {
        mOnNormalOtherClickListener = listener;
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        mOnRecyclerItemClickListener = listener;
    }

    public void setOnRecyclerItemLongClickListener(OnRecyclerItemLongClickListener listener) {
        mOnRecyclerItemLongClickListener = listener;
    }

    public void setOnHeadTitleClickListener(OnHeadTitleClickListener listener) {
        mOnHeadTitleClickListener = listener;
    }

    public void setOnUploadAction(AttachmentCheckListActivityAdapter.OnUploadAction listener) {
        mOnUploadAction = listener;
    }

    public void setOnUpLoadEditAction(TaskControlAdapter.UpLoadEditAction listener) {
        mUpLoadEditAction = listener;
    }

    public void setOnItemClickListener(WorkSheetControlMembersViewholder.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnDateTimeSoltClickListener(DateTimeSoltViewHolder.OnDateTimeSoltClickListener listener) {
        mOnDateTimeSoltClickListener = listener;
    }

    public void setRelevanceAction(TaskControlAdapter.RelevanceAction listener) {
        mRelevanceAction = listener;
    }

    public void setOnRelevanceRowActionListener(WorkSheetAddRelevanceRowViewHolder.OnRelevanceRowActionListener listener) {
        mOnRelevanceRowActionListener = listener;
    }

    public void setOnCheckBoxChangeListener(OnCheckBoxChangeListener listener) {
        mOnCheckBoxChangeListener = listener;
    }

    public void onSignatureReUploadListener(SignatureReUploadListener listener) {
        mSignatureReUploadListener = listener;
    }

    /**
     * Taps in a normal field row.
     */
    public interface OnNormalOtherClickListener {
        /**
         * The phone/e-mail icon (R.id.iv_email_or_phone) or the scan icon (R.id.iv_qr_code).
         */
        void onIvOtherClick(int position, int id);

        void onDescClick(View v, int position, WorksheetTemplateControl control);

        /**
         * A tap put the field into editing, with the keyboard shown.
         */
        void onEditFocusChange(int position, EditText editText);

        void onFocused(int position, EditText editText);

        /**
         * The field lost focus, changed or not.
         */
        void onFocusLost(int position);

        /**
         * The field lost focus after its text was changed.
         */
        void onTextChangeConfirm(int position);

        void onCountryCodeClick(int position);
    }

    /**
     * Taps in the record's head: its title, the worksheet's name and the owner.
     */
    public interface OnHeadTitleClickListener {
        void onTiitleClick(int position);

        void onWorkSheetTitleClick(int position);

        void onRowOwnerClick(int position);
    }

    public interface OnCheckBoxChangeListener {
        void onCheckBoxChange(int position, boolean isChecked);
    }

    /**
     * Upload a signature again after its upload failed.
     */
    public interface SignatureReUploadListener {
        void onReUpload(int position, AttachmentUploadInfo info);
    }
}
