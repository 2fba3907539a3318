/*
 * Renders one kanban column: a header naming the stage and its record count, above a nested
 * vertical list of the stage's records with load-more paging. The column width and the record
 * adapter are set up once per holder, and bind swaps in a stage's records, paging state and
 * header. The header content depends on the grouping control's type. Option controls (9, 11) show
 * a possibly colored option name, type 29 shows the stage name, and type 28 shows stars or a
 * grade. A stage keyed -1 shows a not-specified label instead.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.freelib.multiitem.adapter.BaseItemAdapter;
import com.freelib.multiitem.listener.OnLoadMoreListener;
import com.lorbedor.R;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.WorkSheetRowStage;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRowStagePageAdapter;
import com.lorbedor.presentation.ui.worksheet.widget.BaseLoadMoreHolderMnager;
import com.lorbedor.presentation.util.imageloader.ImageUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;

import java.util.ArrayList;

public class WorkSheetRowStagePageViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_row_count)
    TextView mTvRowCount;
    @BindView(R.id.recycler_view_row)
    RecyclerView mRecyclerViewRow;
    @BindView(R.id.ll_stage_name_container)
    LinearLayout mLlStageNameContainer;
    @BindView(R.id.root_layout)
    LinearLayout mRootLayout;

    private Context mContext;
    /**
     * The stage most recently bound. The load-more callback reads it when it fires, so it asks for
     * whichever stage is bound at that moment.
     */
    private WorkSheetRowStage mStage;
    private BaseItemAdapter mAdapter;
    private final WorkSheetView mWorkSheetView;
    private final WorkSheetRowStagePageAdapter.OnRecordClickListener mOnRecordClickListener;
    /**
     * Set once enableLoadMore has been called, so later binds do not register a second load-more
     * handler on the same adapter.
     */
    private boolean loadMoreIsSet;

    public WorkSheetRowStagePageViewHolder(@NonNull ViewGroup parent, WorkSheetView workSheetView, WorkSheetRowStagePageAdapter.OnRecordClickListener onRecordClickListener, boolean isLandSpace, String appId) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_stage_page, parent, false));
        ButterKnife.bind(this, itemView);
        mContext = parent.getContext();
        // Width is the screen width less 24dp on each side. On a 1080px screen where 24dp is 72px,
        // that gives 1080 − 144 = 936px.
        mRootLayout.getLayoutParams().width = DisplayUtil.getScreenWidthPixel() - DisplayUtil.dp2Px(24) * 2;
        mWorkSheetView = workSheetView;
        mOnRecordClickListener = onRecordClickListener;
        if (isLandSpace) {
            // Landscape replaces that width with a fixed 324dp.
            mRootLayout.getLayoutParams().width = DisplayUtil.dp2Px(324);
        }
        mRecyclerViewRow.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BaseItemAdapter();
        // This runs before the holder is attached, so getLayoutPosition here yields
        // RecyclerView.NO_POSITION rather than a real column index.
        mAdapter.register(WorksheetRecordListEntity.class, new WorkSheetStageViewRecordDataRvManager(getLayoutPosition(), mContext, mWorkSheetView, onRecordClickListener, mRecyclerViewRow, appId));
        mRecyclerViewRow.setAdapter(mAdapter);

    }

    public void bind(WorkSheetRowStage stage, WorksheetTemplateControl viewGroupControl, int position, boolean end) {
        mStage = stage;
        // The first column gets an 18dp left margin, the last an 18dp right margin, and middle
        // ones none. A single column counts as first, so it gets only the left margin.
        if (position == 0) {
            int mLeftMargin = DisplayUtil.dp2Px(18);
            ((ViewGroup.MarginLayoutParams) mRootLayout.getLayoutParams()).setMargins(mLeftMargin, 0, 0, 0);
            ((ViewGroup.MarginLayoutParams) mRootLayout.getLayoutParams()).setMargins(mLeftMargin, 0, 0, 0);
        } else if (end) {
            int mLeftMargin = DisplayUtil.dp2Px(18);
            ((ViewGroup.MarginLayoutParams) mRootLayout.getLayoutParams()).setMargins(0, 0, mLeftMargin, 0);
        } else {
            ((ViewGroup.MarginLayoutParams) mRootLayout.getLayoutParams()).setMargins(0, 0, 0, 0);
        }
        mAdapter.setDataItems(stage.rowDatas);
        // Setting the completed flag may throw inside the adapter; any exception is printed and
        // binding continues.
        try {
            mAdapter.setLoadCompleted(!mStage.hasMoreData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Load more is only enabled when a bound stage has more data. Once enabled, it stays on
        // for this holder across later binds, and only the completed flag changes per bind.
        if (mStage != null && mStage.hasMoreData && !loadMoreIsSet) {
            mAdapter.enableLoadMore(new BaseLoadMoreHolderMnager(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // hasMoreData is checked again when paging triggers, since the holder may by
                    // then show a different stage.
                    if (mOnRecordClickListener != null && mStage.hasMoreData) {
                        mOnRecordClickListener.onLoadMore(mStage);
                    }
                }
            }));
            loadMoreIsSet = true;
        }
        try {
            // The completed flag is applied again after load more may have been enabled.
            mAdapter.setLoadCompleted(!stage.hasMoreData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The count shown is the stage's total, not the number of records loaded so far.
        mTvRowCount.setText(String.valueOf(stage.totalNum));
        if (viewGroupControl != null) {
            // The header is emptied first because each branch inflates straight into the
            // container; an unrecognised control type leaves it empty.
            mLlStageNameContainer.removeAllViews();
            switch (viewGroupControl.mType) {
                case 9:
                case 11:
                    if (isNotValueStage(stage)) {
                        setNotSpecified();
                        return;
                    }
                    // Both lookups match the stage's kanban key against option keys. A missing
                    // option gives an empty name and a null option.
                    String name = getOptionNameByKey(stage.kanBanKey, viewGroupControl.mOptions);
                    TaskProjectOption option = getOptionByKey(stage.kanBanKey, viewGroupControl.mOptions);
                    View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_worksheet_stage_radio_option_name, mLlStageNameContainer, true);
                    TextView mTvName = (TextView) itemView.findViewById(R.id.tv_name);
                    mTvName.setText(name);
                    // mutate gives this view its own drawable state, so the color set below does
                    // not spread to other views sharing the same resource.
                    mTvName.setBackground(mContext.getResources().getDrawable(R.drawable.bg_worksheet_option_value).mutate());
                    if (option != null) {
                        // The background takes the option's own color, with white text, only when
                        // colors are turned on (mEnumDefault2 == 1) and the option has a color.
                        // Every other path uses the main text color on a transparent background.
                        if (viewGroupControl.mEnumDefault2 == 1) {
                            if (!TextUtils.isEmpty(option.color)) {
                                mTvName.setTextColor(getColor(R.color.white));
                                setHasColorOption(mTvName.getBackground(), Color.parseColor(option.color));
                            } else {
                                setNoColorOption(mTvName);
                            }
                        } else {
                            setNoColorOption(mTvName);
                        }
                    } else {
                        setNoColorOption(mTvName);
                    }
                    break;
                case 29:
                    if (isNotValueStage(stage)) {
                        setNotSpecified();
                        return;
                    }
                    View relevanceItemView = LayoutInflater.from(mContext).inflate(R.layout.item_worksheet_stage_relevance_name, mLlStageNameContainer, true);
                    TextView tvName = (TextView) relevanceItemView.findViewById(R.id.tv_name);
                    // Relation groups show the stage name exactly as given.
                    tvName.setText(stage.stageName);
                    break;
                case 28:
                    // With mEnumDefault 1 the key is drawn as stars, so key 3 gives three stars.
                    // Otherwise the parsed number fills a grade string, and a non-numeric key
                    // leaves the grade view with its layout text.
                    if (viewGroupControl.mEnumDefault == 1) {
                        if (isNotValueStage(stage)) {
                            setNotSpecified();
                            return;
                        }
                        addStartByKeyNum(stage.kanBanKey);
                    } else {
                        if (isNotValueStage(stage)) {
                            setNotSpecified();
                            return;
                        }
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_worksheet_stage_grade, mLlStageNameContainer, true);
                        TextView mTvGrade = (TextView) view.findViewById(R.id.tv_grade);
                        try {
                            int num = Integer.parseInt(stage.kanBanKey);
                            mTvGrade.setText(mContext.getString(R.string.relation_grade_seek_bar, num));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;
            }
        }
    }

    private void setNotSpecified() {
        // The label is added to the container with no background, unlike option names.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_worksheet_stage_radio_option_name, mLlStageNameContainer, true);
        TextView mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        mTvName.setTextColor(getColor(R.color.text_main));
        mTvName.setText(R.string.not_specified);
        mTvName.setBackground(null);
    }

    /**
     * Each star is inflated without attaching and then added, one per unit of the key. Zero,
     * negative or non-numeric keys add none.
     */
    private void addStartByKeyNum(String kanBanKey) {
        try {
            Integer num = Integer.parseInt(kanBanKey);
            if (num > 0) {
                for (int i = 0; i < num; i++) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_worksheet_stage_one_star, mLlStageNameContainer, false);
                    mLlStageNameContainer.addView(view);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setHasColorOption(Drawable background, int parseColor) {
        try {
            // Any exception from tinting is printed and ignored.
            ImageUtil.changeDrawableColor(background, parseColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setNoColorOption(TextView mTvName) {
        mTvName.setTextColor(getColor(R.color.text_main));
        setHasColorOption(mTvName.getBackground(), getColor(R.color.transparent));
    }

    private int getColor(int id) {
        return mContext.getResources().getColor(id);
    }

    /**
     * Returns the first option whose key equals the given key; a null key matches nothing because
     * equals(null) is false.
     */
    private TaskProjectOption getOptionByKey(String key, ArrayList<TaskProjectOption> options) {
        if (options != null) {
            for (TaskProjectOption option : options) {
                if (option.key.equals(key)) {
                    return option;
                }
            }
        }
        return null;
    }

    /**
     * Same matching as getOptionByKey, but yields the option's value, or an empty string when
     * nothing matches.
     */
    private String getOptionNameByKey(String key, ArrayList<TaskProjectOption> options) {
        if (options != null) {
            for (TaskProjectOption option : options) {
                if (option.key.equals(key)) {
                    return option.value;
                }
            }
        }
        return "";
    }

    // A kanban key of "-1" marks the stage holding records without a value
    private boolean isNotValueStage(WorkSheetRowStage stageData) {
        return stageData.kanBanKey.equals("-1");
    }
}
