/*
 * Holds the linked rows in mDataList and, while mLoadMoreEnable is set, one footer item after
 * them. mLoadMoreEnable decides whether the footer exists, and mCanLoading decides whether binding
 * it may call loadMore(). Binding clears mCanLoading first, so each arriving page allows one
 * request. Text set by showErrorText replaces the loading text and blocks loading until the footer
 * is tapped. Card taps and long presses reach the relevance-row listener with mOutPosition, the
 * field's position.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.adapter.LoadMoreAdapterItemClickListener;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetAddRelevanceRowViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetHistoryListViewHolder;
import com.lorbedor.presentation.util.view.DisplayUtil;

import java.util.ArrayList;

/**
 * The rows linked through one relation field, each as the worksheet's row card: a tap opens the
 * row, a long press asks to unlink it. While paging is on, a footer asks for the next page when it
 * shows, or shows an error to tap for a reload.
 */
public class WorkSheetMultipleRelevanceRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows use view type 0; the footer uses -1, so the two never collide.
     */
    private static final int TYPE_FOOTER = -1;

    private final Context mContext;
    private final WorkSheetAddRelevanceRowViewHolder.OnRelevanceRowActionListener mListener;
    private final WorkSheetView mWorkSheetView;
    private final String mAppId;
    /**
     * Replaced by reference in updateDataList, so positions always index the caller's current
     * list.
     */
    private ArrayList<WorksheetRecordListEntity> mDataList = new ArrayList<>();
    private LoadMoreAdapterItemClickListener mOnItemClickListener;
    private int mOutPosition;
    private boolean mLoadMoreEnable;
    private boolean mCanLoading;
    private String mFooterText;

    /**
     * The cards take the cover from coverCid; controlType is the relation field's type.
     */
    public WorkSheetMultipleRelevanceRowAdapter(Context context, WorkSheetAddRelevanceRowViewHolder.OnRelevanceRowActionListener listener,
                                                String coverCid, WorkSheetView workSheetView, String appId, int controlType) {
        mContext = context;
        mListener = listener;
        mWorkSheetView = workSheetView;
        // The cover field id is written onto the passed WorkSheetView itself, so the caller's
        // object changes too.
        mWorkSheetView.coverCid = coverCid;
        mAppId = appId;
    }

    /**
     * Only the field's position is kept: each card shows the controls its row was given.
     */
    public void setRelationControls(ArrayList<WorksheetTemplateControl> relationControls, int outPosition, String sourceEntityName) {
        mOutPosition = outPosition;
    }

    public void setDataList(ArrayList<WorksheetRecordListEntity> dataList, boolean hasPermission) {
        updateDataList(dataList);
    }

    /**
     * The list is kept by reference; a page that arrived lets the footer ask for the next one.
     */
    public void updateDataList(ArrayList<WorksheetRecordListEntity> dataList) {
        mDataList = dataList;
        // For example, with paging on, a new page re-arms the footer, so its next bind asks for
        // one more page. With paging off it stays false.
        mCanLoading = mLoadMoreEnable;
        notifyDataSetChanged();
    }

    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
        // Turning paging on or off also clears any error, so the footer shows the loading text
        // again.
        mCanLoading = enable;
        mFooterText = null;
        notifyDataSetChanged();
    }

    public void setCanLoading(boolean canLoading) {
        // There is no notify here, so the new value only takes effect at the footer's next bind.
        mCanLoading = canLoading;
    }

    public void setOnItemClickListener(LoadMoreAdapterItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * With both flags off, getItemCount drops the footer. Any error text stays stored.
     */
    public void showNoData() {
        mCanLoading = false;
        mLoadMoreEnable = false;
        notifyDataSetChanged();
    }

    public void showErrorText(String text) {
        mFooterText = text;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, 20 rows with paging on give 21 items, the last being the footer; with
        // paging off there are 20.
        return mDataList.size() + (mLoadMoreEnable ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < mDataList.size() ? 0 : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(mContext);
            // dp2Px converts 16 dp to pixels, used for the same padding on all four sides.
            int padding = DisplayUtil.dp2Px(16);
            footer.setPadding(padding, padding, padding, padding);
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps only act while an error shows. Clearing it first lets the footer's next
                    // bind show the loading text and load again.
                    if (mFooterText != null) {
                        mFooterText = null;
                        mOnItemClickListener.footViewClick();
                    }
                }
            });
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        // The long press gets the adapter position and passes that row's formatTitle along with
        // the field position.
        return new WorkSheetHistoryListViewHolder(parent, false, 0, mWorkSheetView, mAppId, new OnRecyclerItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                mListener.onDeleteRowListener(mOutPosition, position, mDataList.get(position).formatTitle);
                return true;
            }
        }, null);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WorkSheetHistoryListViewHolder) {
            final WorksheetRecordListEntity entity = mDataList.get(position);
            ((WorkSheetHistoryListViewHolder) holder).bind(entity, mDataList.size(), false, mWorkSheetView, false);
            // The listener is set on every bind. It passes the ids captured at bind time and the
            // holder's layout position at click time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClickListener(mOutPosition, entity.mRowId, entity.mWsid, holder.getLayoutPosition());
                }
            });
            return;
        }
        ((TextView) holder.itemView).setText(mFooterText != null ? mFooterText : mContext.getString(R.string.loading));
        if (mFooterText == null && mCanLoading) {
            // mCanLoading is cleared before loadMore(), so rebinding the footer before the page
            // arrives does not ask twice. updateDataList or setCanLoading arms it again.
            mCanLoading = false;
            mOnItemClickListener.loadMore();
        }
    }
}
