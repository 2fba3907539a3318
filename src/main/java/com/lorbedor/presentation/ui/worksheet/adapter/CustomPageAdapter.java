/*
 * Lays out a custom page as a grid of components, picking a view holder for each component's
 * numeric type and sizing each cell from its mobile layout. getItemViewType maps a component to a
 * view type, onCreateViewHolder turns that type into a holder, and onBindViewHolder applies the
 * layout and then binds the component. onViewAttachedToWindow applies the same sizing again when a
 * holder is shown. The two listeners are handed to holders only when they are created, so they
 * must be set before the list first lays out.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import com.lorbedor.data.model.net.worksheet.ComponentButton;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.presentation.ui.worksheet.viewholder.CustomPageButtonViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.CustomPageEmptyViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.CustomPageHtmlViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.CustomPageKnowledgeUrlViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.CustomPageReportListViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.CustomPageRichTextViewHolder;
import com.lorbedor.presentation.util.view.DisplayUtil;

import java.util.ArrayList;

public class CustomPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public and replaced by the constructor's list; every callback reads it by adapter position,
     * and only getItemCount guards against null.
     */
    public ArrayList<CustomPageData.CustomPageComponent> mDataList = new ArrayList<>();
    private OnCustomPageActionListener mOnCustomPageActionListener;
    private OnBtnClickListener mOnBtnClickListener;
    /**
     * Height of one grid unit in pixels: the screen width, raised to at least 1080, is halved with
     * integer division and then scaled by 0.28. For example, 1080 gives 540 * 0.28 = 151.2,
     * truncated to 151, and 1440 gives 720 * 0.28 = 201.6, truncated to 201.
     */
    private int mOneHeight = (int) ((DisplayUtil.getScreenWidthPixel() >= 1080 ? DisplayUtil.getScreenWidthPixel() : 1080) / 2 * 0.28);

    public CustomPageAdapter(ArrayList<CustomPageData.CustomPageComponent> dataList) {
        mDataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // View types 0 to 4 are the component's own type codes, and KNOWLEDGE_URL is the one code
        // the adapter adds itself.
        if (viewType == 1) {
            return new CustomPageReportListViewHolder(viewGroup, mOnCustomPageActionListener);
        } else if (viewType == 2) {
            return new CustomPageRichTextViewHolder(viewGroup);
        } else if (viewType == 3) {
            return new CustomPageHtmlViewHolder(viewGroup);
        } else if (viewType == 0) {
            return new CustomPageEmptyViewHolder(viewGroup);
        } else if (viewType == 4) {
            // The button listener current at this moment is the one this holder receives; a later
            // call to setOnBtnClickListener does not reach it.
            return new CustomPageButtonViewHolder(viewGroup, mOnBtnClickListener);
        } else if (viewType == KNOWLEDGE_URL) {
            return new CustomPageKnowledgeUrlViewHolder(viewGroup);
        }
        // Any other type code falls back to the HTML holder, so an unknown component still gets a
        // view.
        return new CustomPageHtmlViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // A width of 2 makes the cell span every column, and any other width keeps it in a single
        // column. In both cases the height is h grid units, so h = 3 at a unit of 151 gives 453
        // pixels.
        CustomPageData.CustomPageComponent.LayoutBean layoutBean = mDataList.get(i).mobile.layout;
        if (layoutBean.w == 2) {
            ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
            // The params are changed only under a StaggeredGridLayoutManager; under any other
            // layout manager the cell keeps its own size.
            if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams staggeredGridLayoutParams = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                staggeredGridLayoutParams.height = mOneHeight * layoutBean.h;
                staggeredGridLayoutParams.setFullSpan(true);
                viewHolder.itemView.setLayoutParams(staggeredGridLayoutParams);
            }
        } else {
            ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
            if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams staggeredGridLayoutParams = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                staggeredGridLayoutParams.height = mOneHeight * layoutBean.h;
                staggeredGridLayoutParams.setFullSpan(false);
                viewHolder.itemView.setLayoutParams(staggeredGridLayoutParams);
            }
        }

        // Dispatch goes by holder class rather than by view type, so the fallback HTML holder for
        // an unknown type is still bound.
        if (viewHolder instanceof CustomPageHtmlViewHolder) {
            ((CustomPageHtmlViewHolder) viewHolder).bind(mDataList.get(i));
        } else if (viewHolder instanceof CustomPageReportListViewHolder) {
            ((CustomPageReportListViewHolder) viewHolder).bind(mDataList.get(i));
        } else if (viewHolder instanceof CustomPageRichTextViewHolder) {
            ((CustomPageRichTextViewHolder) viewHolder).bind(mDataList.get(i));
        } else if (viewHolder instanceof CustomPageEmptyViewHolder) {
            ((CustomPageEmptyViewHolder) viewHolder).bind(mDataList.get(i));
        } else if (viewHolder instanceof CustomPageButtonViewHolder) {
            ((CustomPageButtonViewHolder) viewHolder).bind(mDataList.get(i));
        } else if (viewHolder instanceof CustomPageKnowledgeUrlViewHolder) {
            ((CustomPageKnowledgeUrlViewHolder) viewHolder).bind(mDataList.get(i));
        }
    }

    /**
     * Negative, so it cannot clash with the non-negative type codes used for the other components.
     */
    private static final int KNOWLEDGE_URL = -1;
    @Override
    public int getItemViewType(int position) {
        CustomPageData.CustomPageComponent customPageComponent = mDataList.get(position);
        // Type 3 components are split into two view types: a knowledge URL gets its own holder,
        // and any other type 3 component stays an HTML component.
        if (customPageComponent.type == 3) {
            if (customPageComponent.isKnowledgeUrl) {
                return KNOWLEDGE_URL;
            } else {
                return customPageComponent.type;
            }
        }
        return mDataList.get(position).type;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Holders created before this is called were given the old listener, possibly null.
     */
    public void setOnCustomPageActionListener(OnCustomPageActionListener onCustomPageActionListener) {
        mOnCustomPageActionListener = onCustomPageActionListener;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The sizing from onBindViewHolder is applied again here, so a recycled cell that is
        // reattached gets the height and span of the component at its current layout position.
        int i = holder.getLayoutPosition();
        try {
            CustomPageData.CustomPageComponent.LayoutBean layoutBean = mDataList.get(i).mobile.layout;
            if (layoutBean.w == 2) {
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams staggeredGridLayoutParams = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                    staggeredGridLayoutParams.height = mOneHeight * layoutBean.h;
                    staggeredGridLayoutParams.setFullSpan(true);
                    holder.itemView.setLayoutParams(staggeredGridLayoutParams);
                }
            } else {
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams staggeredGridLayoutParams = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                    staggeredGridLayoutParams.height = mOneHeight * layoutBean.h;
                    staggeredGridLayoutParams.setFullSpan(false);
                    holder.itemView.setLayoutParams(staggeredGridLayoutParams);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        mOnBtnClickListener = onBtnClickListener;
    }

    /**
     * The report-list holders receive this listener when they are created.
     */
    public interface OnCustomPageActionListener {
        void onReportLoad(int position);
        void onFullScreenClick(int position);
    }

    /**
     * The button holders receive this listener when they are created.
     */
    public interface OnBtnClickListener {
        void onBtnClick(int position, int index, ComponentButton.ButtonListBean buttonListBean);
    }
}
