/*
 * Shows one worksheet record as a card row in a RecyclerView. The constructor inflates a layout
 * with or without a title header, binds the fields, reports long clicks with the current position,
 * and hides value rows beyond the requested line count. bind reorders the cover and content
 * containers and posts cover sizing and the check-box setup until after layout, then calls
 * setCommonData. setCommonData fills the title and its status decorations, the layout and data of
 * the nested shown-controls list, the abstract and the cover image. bindSearchData reuses
 * setCommonData with a search-result count. mWorkSheetView is replaced on each bind and read by
 * the posted runnables and by getWorkSheetViewAppShowMode.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetHistoryListAdapter;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRowItemShowControlsAdapter;
import com.lorbedor.presentation.ui.worksheet.widget.RecordListItemView;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Holds the card views for one record; the fields are filled by the ButterKnife binder for this
 * class.
 */
public class WorkSheetHistoryListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ll_value) LinearLayout mLlValue;
    @BindView(R.id.ll_sub_control) LinearLayout mLlSubControl;
    @BindView(R.id.ll_third_control) LinearLayout mLlThirdControl;
    @BindView(R.id.ll_four_control) LinearLayout mLlFourControl;
    @BindView(R.id.ll_image) LinearLayout mLlImage;
    @BindView(R.id.tv_title) DrawableBoundsTextView mTvTitle;
    @BindView(R.id.tv_sub_title) TextView mTvSubTitle;
    @BindView(R.id.tv_sub_value) RecordListItemView mTvSubValue;
    @BindView(R.id.tv_third_title) TextView mTvThirdTitle;
    @BindView(R.id.tv_third_value) RecordListItemView mTvThirdValue;
    @BindView(R.id.tv_four_title) TextView mTvFourTitle;
    @BindView(R.id.tv_four_value) RecordListItemView mTvFourValue;
    @BindView(R.id.iv_cover) ImageView mIvCover;
    @BindView(R.id.cl_root) public LinearLayout mClRoot;
    @BindView(R.id.fl_edit_tag) FrameLayout mFlEditTag;

    @BindView(R.id.tv_abstract)
    TextView mTvAbstract;


    @BindView(R.id.recycler_view) RecyclerView mRlShowControls;
    @BindView(R.id.cb_chekbox) CheckBox mCbChekbox;
    @BindView(R.id.view_line) View mViewLine;
    @BindView(R.id.iv_selected) ImageView mIvSelected;

    /**
     * Not annotated; it is looked up by hand because it may be absent from the inflated layout,
     * and every use checks it for null.
     */
    TextView mTvRecordSize;

    @BindView(R.id.ll_check_box_control) LinearLayout mLlCheckBoxControl;
    /**
     * Receives the taps on the card's check box together with the position, control and record.
     */
    private final WorkSheetHistoryListAdapter.OnCardCheckBoxClickListener mOnCardCheckBoxClickListener;

    /**
     * Whether multi-select mode is active for the current bind; read at the end of setCommonData.
     */
    private boolean mShowCheck;

    private WorkSheetView mWorkSheetView;

    private final Context mContext;

    private final WorkSheetRowItemShowControlsAdapter mShowControlsAdapter;

    /**
     * Pixel sizes for the circle and square cover modes, computed once in the constructor.
     */
    private final int mIvCirclePadding;
    private final int mIvCircleWidth;
    private final int mRootMinHeight;

    private final String mAppId;

    /**
     * hasTitle picks the layout, line is the number of value rows kept visible, and appId is
     * passed on to cover image loading.
     */
    public WorkSheetHistoryListViewHolder(ViewGroup parentView,
                                          boolean hasTitle,
                                          int line, WorkSheetView workSheetView
            ,String appId
            , final OnRecyclerItemLongClickListener onRecyclerItemLongClickListener,
                                          WorkSheetHistoryListAdapter.OnCardCheckBoxClickListener listener) {
        // The layout has to be inflated inside the super call, so the choice between the titled
        // and plain layout is made inline.
        super(hasTitle ? LayoutInflater.from(parentView.getContext())
                .inflate(R.layout.item_worksheet_title_histroy_v2, parentView, false)
                : LayoutInflater.from(parentView.getContext())
                .inflate(R.layout.item_worksheet_histroy_v2, parentView, false));
        // Binding must come before any field access below, including mRlShowControls and the
        // line-count visibility changes.
        ButterKnife.bind(this, itemView);
        mContext = parentView.getContext();
        mWorkSheetView = workSheetView;
        // For example, 92dp minus two 10dp paddings leaves a 72dp cover, and the 96dp minimum root
        // height fits that cover plus its margins.
        mIvCirclePadding = DisplayUtil.dp2Px(10);
        mIvCircleWidth = DisplayUtil.dp2Px(92) - mIvCirclePadding * 2;
        mRootMinHeight = DisplayUtil.dp2Px(96);
        mOnCardCheckBoxClickListener = listener;
        mTvRecordSize =  itemView.findViewById(R.id.tv_record_size);

        // The position is read when the long click happens, not at construction, so it stays
        // correct after the holder is recycled.
        RxViewUtil.longClicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onRecyclerItemLongClickListener != null) {
                    onRecyclerItemLongClickListener.onItemLongClick(itemView, getLayoutPosition());
                }
            }
        });

        // Horizontal is the starting layout; setCommonData replaces it according to the view's
        // card display mode.
        mRlShowControls.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mShowControlsAdapter = new WorkSheetRowItemShowControlsAdapter();
        mRlShowControls.setAdapter(mShowControlsAdapter);

        switch (line) {
            case 1:
                mLlSubControl.setVisibility(View.GONE);
                mLlThirdControl.setVisibility(View.GONE);
                mLlFourControl.setVisibility(View.GONE);
                mClRoot.setPadding(0, 0, 0, 0);
                break;
            case 2:
                mLlThirdControl.setVisibility(View.GONE);
                mLlFourControl.setVisibility(View.GONE);
                break;
            case 3:
                mLlFourControl.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        mAppId = appId;
    }



    /**
     * showCheck turns on selection mode, count fills the record-size text if present, and
     * isPreView shows an abstract hint when no abstract control exists.
     */
    public void bind(final WorksheetRecordListEntity worksheetRecordListEntity, int count, boolean showCheck
            ,WorkSheetView workSheetView
            ,boolean isPreView) {

        // Assigned first, because the reordering just below reads the advance settings of the new
        // view.
        mWorkSheetView = workSheetView;

        try {

            // Expects the root to have exactly two children: ll_container and the image container.
            // Whichever child is not ll_container is taken as the image container, so the code
            // works in either current order.
            View firstView = mClRoot.getChildAt(0);
            View lastView = mClRoot.getChildAt(1);

            View containerView = null;
            View imageContainerView = null;

            if (firstView.getId() == R.id.ll_container){
                containerView = firstView;
                imageContainerView = lastView;
            }else{
                containerView = lastView;
                imageContainerView = firstView;
            }

            // The divider and cover are captured before their parent is emptied, so they can be
            // added back in the new order.
            View imageLineView = mLlImage.findViewById(R.id.view_line);
            View imageImageView = mLlImage.findViewById(R.id.iv_cover);

            // Position "1" puts the image container first with the cover before the divider.
            // Otherwise the content comes first and the divider comes before the cover. In both
            // cases the divider ends up next to the content.
            mClRoot.removeAllViews();

            if (mWorkSheetView.hasWorkSheetAdvanceSetting() && !TextUtils.isEmpty(mWorkSheetView.mWorkSheetViewAdvanceSetting.coverposition) && mWorkSheetView.mWorkSheetViewAdvanceSetting.coverposition.equals("1")){
                mClRoot.addView(imageContainerView);
                mClRoot.addView(containerView);


                mLlImage.removeAllViews();

                mLlImage.addView(imageImageView);
                mLlImage.addView(imageLineView);

            }else{
                mClRoot.addView(containerView);
                mClRoot.addView(imageContainerView);

                mLlImage.removeAllViews();
                mLlImage.addView(imageLineView);
                mLlImage.addView(imageImageView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Hidden by default; the posted runnable shows it only when a check control is configured
        // and found.
        mLlCheckBoxControl.setVisibility(View.GONE);

        DisplayUtil.dp2Px(2);

        // Posted so it runs after layout has assigned the layout params. It reads mWorkSheetView
        // when it runs, not when it was posted.
        mIvCover.post(new Runnable() {
            @Override
            public void run() {
                if (mWorkSheetView != null){
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mIvCover.getLayoutParams();

                    // 0 and 1 fill the height with no margins and differ only in the divider (1
                    // shows it). 2 and 3 use the fixed 72dp-style size with margins and a circle
                    // or square background. Any other value keeps the existing params.
                    if (mWorkSheetView.coverType == 0){
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams.setMargins(0,0,0,0);

                        mClRoot.setMinimumHeight(0);
                        mViewLine.setVisibility(View.INVISIBLE);

                        mIvCover.setBackground(null);
                    } else if (mWorkSheetView.coverType == 1){
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

                        layoutParams.setMargins(0,0,0,0);

                        mClRoot.setMinimumHeight(0);
                        mViewLine.setVisibility(View.VISIBLE);

                        mIvCover.setBackground(null);
                    }else if (mWorkSheetView.coverType == 2){
                        layoutParams.height = mIvCircleWidth;

                        layoutParams.setMargins(mIvCirclePadding,mIvCirclePadding,mIvCirclePadding,mIvCirclePadding);
                        mClRoot.setMinimumHeight(mRootMinHeight);

                        mViewLine.setVisibility(View.INVISIBLE);
                        mIvCover.setBackground(ResUtil.getDrawableRes(R.drawable.shape_cover_circle_bg));
                    }else if (mWorkSheetView.coverType == 3){
                        layoutParams.height = mIvCircleWidth;
                        layoutParams.setMargins(mIvCirclePadding,mIvCirclePadding,mIvCirclePadding,mIvCirclePadding);
                        mClRoot.setMinimumHeight(mRootMinHeight);

                        mViewLine.setVisibility(View.INVISIBLE);

                        mIvCover.setBackground(ResUtil.getDrawableRes(R.drawable.shape_cover_square_bg));
                    }

                    mIvCover.setLayoutParams(layoutParams);

                    // The check field is the control whose id equals checkradioid among the
                    // record's controls. parseFiledPermission(2) fills mCanEditable before it is
                    // read.
                    if (mWorkSheetView.hasWorkSheetAdvanceSetting() && !TextUtils.isEmpty(mWorkSheetView.mWorkSheetViewAdvanceSetting.checkradioid)){

                        WorksheetTemplateControl checkControl = WorkSheetControlUtils.getControlById(worksheetRecordListEntity.mAllControls,mWorkSheetView.mWorkSheetViewAdvanceSetting.checkradioid);

                        if (checkControl != null){
                            mLlCheckBoxControl.setVisibility(View.VISIBLE);
                            checkControl.parseFiledPermission(2);

                            mCbChekbox.setEnabled(checkControl.mCanEditable);
                            mLlCheckBoxControl.setEnabled(checkControl.mCanEditable);

                            // Only the exact value "1" counts as checked; for example, "0", "true"
                            // or an empty value all show unchecked.
                            if (TextUtils.isEmpty(checkControl.value) || !"1".equals(checkControl.value)){
                                mCbChekbox.setChecked(false);
                            }else{
                                mCbChekbox.setChecked(true);
                            }

                            // The click is wired only for editable controls; the listener gets the
                            // position at click time plus the control and the record.
                            if (checkControl.mCanEditable){
                                RxViewUtil.clicks(mLlCheckBoxControl).subscribe(new Action1<Void>() {
                                    @Override
                                    public void call(Void aVoid) {
                                        if (mOnCardCheckBoxClickListener != null) {
                                            mOnCardCheckBoxClickListener.onCardCheckBoxClick(getLayoutPosition(),checkControl,worksheetRecordListEntity);
                                        }
                                    }
                                });
                            }

                        }else{
                            mLlCheckBoxControl.setVisibility(View.GONE);
                        }
                    }else{
                        mLlCheckBoxControl.setVisibility(View.GONE);
                    }
                }
            }
        });

        // mShowCheck must be set before setCommonData, which reads it to clear the cover click.
        mShowCheck = showCheck;
        mWorkSheetView = workSheetView;

        mLlValue.setVisibility(View.GONE);
        if (mTvRecordSize != null) {
            // The count is turned into a string for the format argument; for example, 12 becomes
            // "12".
            mTvRecordSize.setText(itemView.getContext().getString(R.string.num_record, count + ""));
        }

        setCommonData(worksheetRecordListEntity,isPreView);

        //勾选
        mIvSelected.setVisibility(showCheck ? View.VISIBLE : View.GONE);

        // The blue border and the blue selected icon appear only when selection mode is on and
        // this record is checked.
        mClRoot.setBackground((showCheck && worksheetRecordListEntity.isChecked()) ? mContext.getResources().getDrawable(R.drawable.shape_3_white_blue_boder) : null);

        mIvSelected.setImageResource(showCheck && worksheetRecordListEntity.isChecked() ? R.drawable.ic_row_selected_blue : R.drawable.ic_row_selected_gray);
    }

    /**
     * Shared by bind and bindSearchData. It covers the title, status flags, the shown-controls
     * list, the abstract and the cover.
     */
    private void setCommonData(final WorksheetRecordListEntity worksheetRecordListEntity
            ,boolean isPreView) {

        // The formatted title is stored on the entity before the fallback, so the entity keeps an
        // empty title while the card shows the unnamed text.
        String formatTitle = WorkSheetControlUtils.formatControlTitleValue(worksheetRecordListEntity.getTitleControl(),mContext);

        worksheetRecordListEntity.formatTitle = formatTitle;

        if (TextUtils.isEmpty(formatTitle)){
            formatTitle = ResUtil.getStringRes(R.string.unnamed);
        }

        setTitle(formatTitle);

        // Card mode "0" or empty gives a horizontal single row, "1" a vertical single column and
        // "2" a two-column grid. Any other value keeps whatever manager is already set.
        if (TextUtils.isEmpty(getWorkSheetViewAppShowMode()) || getWorkSheetViewAppShowMode().equals("0")){
            //默认单列
            mRlShowControls.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        }

        String appShowMode = getWorkSheetViewAppShowMode();

        if (TextUtils.isEmpty(appShowMode)){
            //默认横向单列
            mRlShowControls.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        }else {
            switch (appShowMode) {
                case "":
                case "0":
                    //默认横向单列
                    mRlShowControls.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    break;
                case "1":
                    //纵向单列
                    mRlShowControls.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    break;
                case "2":
                    //双列
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
                    mRlShowControls.setLayoutManager(gridLayoutManager);

                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // The last item spans both columns only when it sits at an even index.
                            // For example, with 5 items index 4 takes the full row, while with 4
                            // items index 3 stays in one column. The count is read from the
                            // adapter on each call.
                            if (position == mShowControlsAdapter.getItemCount() - 1 && position % 2 == 0){
                                return 2;
                            }
                            return 1;
                        }
                    });

                    break;
            }
        }

        // The processed list is written back to the entity and given to the adapter along with the
        // current width, which can be 0 before the first layout.
        worksheetRecordListEntity.mShowControls = WorkSheetControlUtils.handleShowControls(worksheetRecordListEntity.mShowControls,mWorkSheetView,worksheetRecordListEntity.mAllControls);

        mShowControlsAdapter.setDataList(worksheetRecordListEntity.mShowControls
                ,mRlShowControls.getMeasuredWidth(),getWorkSheetViewAppShowMode(),mWorkSheetView);
        // After layout the list is processed again and the adapter gets the real measured width
        // for the current mode.
        mRlShowControls.post(new Runnable() {
            @Override
            public void run() {
                worksheetRecordListEntity.mShowControls = WorkSheetControlUtils.handleShowControls(worksheetRecordListEntity.mShowControls,mWorkSheetView,worksheetRecordListEntity.mAllControls);

                mShowControlsAdapter.setWidth(mRlShowControls.getMeasuredWidth(),getWorkSheetViewAppShowMode());

                // Touches on the nested list are handed to the row's itemView, whose result
                // decides whether the event is consumed, so the row can react to touches that land
                // on the list.
                mRlShowControls.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return itemView.onTouchEvent(event);
                    }
                });
            }
        });

        // Bold title for unread, an icon for unread discussion, strike-through for deleted, and a
        // tag for edited.
        setReadStatus(worksheetRecordListEntity.isUnread);
        setDiscussStatus(worksheetRecordListEntity.mDiscussUnreads);
        setDeleted(worksheetRecordListEntity.mIsDeleted);
        setEdited(worksheetRecordListEntity.mIsEdited);

        // A configured abstract control replaces the entity's cached one only when it is found.
        // Otherwise any control already stored on the entity is kept.
        if (mWorkSheetView != null  && mWorkSheetView.hasWorkSheetAdvanceSetting()
                && !TextUtils.isEmpty(mWorkSheetView.mWorkSheetViewAdvanceSetting.mAbstractControlId)){

            WorksheetTemplateControl abstractControl = WorkSheetControlUtils.getControlById(worksheetRecordListEntity.mAllControls, mWorkSheetView.mWorkSheetViewAdvanceSetting.mAbstractControlId);

            if (abstractControl != null){
                worksheetRecordListEntity.abstractControl = abstractControl;
            }
        }

        if (worksheetRecordListEntity.abstractControl != null){
            mTvAbstract.setVisibility(View.VISIBLE);

            String value = WorkSheetControlUtils.formatControlTitleValue(worksheetRecordListEntity.abstractControl,mContext);

            // A dash is shown if either the raw value or its formatted text is empty.
            if (TextUtils.isEmpty(worksheetRecordListEntity.abstractControl.value) || TextUtils.isEmpty(value)){
                mTvAbstract.setText("-");
            }else{
                mTvAbstract.setText(value);
            }

        }else{
            // In preview a hint takes the abstract's place; elsewhere the abstract line is hidden.
            if (isPreView){
                mTvAbstract.setVisibility(View.VISIBLE);
                mTvAbstract.setText(R.string.worksheet_card_abstract_tips);
            }else{
                mTvAbstract.setVisibility(View.GONE);
            }
        }

        // With no cover control configured the image area is hidden. With a control configured but
        // missing or empty, the empty-cover placeholder is shown. A null view also shows the
        // placeholder.
        if (mWorkSheetView != null){
            if (TextUtils.isEmpty(mWorkSheetView.coverCid)){
                mLlImage.setVisibility(View.GONE);
            }else{

                // The cover control is looked up once and then cached on the entity for later
                // binds.
                if (worksheetRecordListEntity.coverControl == null){
                    worksheetRecordListEntity.coverControl = WorkSheetControlUtils.getControlById(worksheetRecordListEntity.mAllControls,mWorkSheetView.coverCid);
                }

                if (worksheetRecordListEntity.coverControl != null){
                    if (!TextUtils.isEmpty(worksheetRecordListEntity.coverControl.value)){
                        final String json = worksheetRecordListEntity.coverControl.value;
                        final Gson gson = new Gson();

                        ArrayList<AttachmentUploadInfo> list = new ArrayList<>();
                        final Type attachmetnsModelType = new TypeToken<List<TaskpreviewImagesModel>>() {
                        }.getType();

                        // The control's JSON value is turned into an attachment list, which
                        // loadImageClick uses to fill and show the cover inside mLlImage.
                        list = WorkSheetControlUtils.handleConverControl(worksheetRecordListEntity,json,gson,list);

                        WorkSheetControlUtils.loadImageClick(worksheetRecordListEntity,list,mWorkSheetView,mAppId,mContext,mLlImage,mIvCover);
                    }else{
                        mLlImage.setVisibility(View.VISIBLE);

                        //添加空图

                        ImageLoader.displayImage(mContext,R.drawable.ic_worksheet_cover_empty,mIvCover);

                    }
                }else{

                    mLlImage.setVisibility(View.VISIBLE);
                    //添加空图

                    ImageLoader.displayImage(mContext,R.drawable.ic_worksheet_cover_empty,mIvCover);
                }

            }
        }else{

            mLlImage.setVisibility(View.VISIBLE);
            //添加空图

            ImageLoader.displayImage(mContext,R.drawable.ic_worksheet_cover_empty,mIvCover);

        }

        // In selection mode any click listener on the cover is removed.
        if (mShowCheck){
            mIvCover.setOnClickListener(null);
        }
    }

    /**
     * 获取视图设置
     */
    private String getWorkSheetViewAppShowMode(){
        // Returns "0" when the view or its advance setting is null. Otherwise it returns the
        // configured card type as is, which may be null or empty; callers check for empty before
        // comparing.
        return mWorkSheetView != null && mWorkSheetView.mWorkSheetViewAdvanceSetting != null ? mWorkSheetView.mWorkSheetViewAdvanceSetting.mAppCardShowType : "0";
    }

    public void setEdited(boolean edited) {
        mFlEditTag.setVisibility(edited ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the fourth value row from the record's fourth value, type, enum default and control.
     */
    public void setFourValue(WorksheetRecordListEntity worksheetRecordListEntity) {
        mTvFourValue.setValue(worksheetRecordListEntity.getFourValue(), worksheetRecordListEntity.getFourType(),
                worksheetRecordListEntity.getFourEnumDefault(), worksheetRecordListEntity.getFourtControl());
    }

    /**
     * Fills the third value row from the record's third-field getters.
     */
    public void setThirdValue(WorksheetRecordListEntity worksheetRecordListEntity) {
        mTvThirdValue.setValue(worksheetRecordListEntity.getThirdValue(), worksheetRecordListEntity.getThirdType(),
                worksheetRecordListEntity.getThridEnumDefault(), worksheetRecordListEntity.getThirdControl());
    }

    /**
     * Fills the second value row from the record's sub-field getters.
     */
    public void setSecondValue(WorksheetRecordListEntity worksheetRecordListEntity) {
        mTvSubValue.setValue(worksheetRecordListEntity.getSubValue(), worksheetRecordListEntity.getSubType(),
                worksheetRecordListEntity.getSubEnumDefault(), worksheetRecordListEntity.getSubControl());
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * Unread titles use a bold style of the default family; read titles go back to the default
     * typeface.
     */
    public void setReadStatus(boolean unread) {
        if (unread) {
            mTvTitle.setTypeface(null, Typeface.BOLD);
        } else {
            mTvTitle.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Shows the new-discussion icon at the end of the title, and clears all compound drawables
     * when there is none.
     */
    public void setDiscussStatus(boolean unread){
        if (unread) {
            mTvTitle.setCompoundDrawables(null, null,
                    itemView.getContext().getDrawable(R.drawable.ic_new_blue), null);
        } else {
            mTvTitle.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * When deleted, the flags become exactly anti-alias plus strike-through and any other flags
     * are dropped. Otherwise only the strike-through bit is cleared from the current flags.
     */
    public void setDeleted(boolean deleted) {
        mTvTitle.getPaint().setFlags(deleted ? (Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG)
                : mTvTitle.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Used for search results. It shows the count with the search-result text and never uses
     * preview mode. It leaves the check box, the cover sizing and mShowCheck as the last bind left
     * them.
     */
    public void bindSearchData(final WorksheetRecordListEntity worksheetRecordListEntity, int count) {
        mLlValue.setVisibility(View.GONE);

        if (mTvRecordSize != null) {
            mTvRecordSize.setText(itemView.getContext().getString(R.string.x_search_result, count + ""));
        }

        setCommonData(worksheetRecordListEntity,false);
    }

}
