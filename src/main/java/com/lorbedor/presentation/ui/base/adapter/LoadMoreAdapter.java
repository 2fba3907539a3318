/*
 * Shows a screen's list plus one extra row after it, chosen by two flags the screen sets. List
 * rows are drawn by BaseAdapterItem objects from an ItemFactory, one per created holder. The extra
 * row is the empty layout when mShowEmpty is set and the footer otherwise, and binding the footer
 * is what triggers the listener's loadMore. The list is held by reference, so its owner edits it
 * and then calls a notify method.
 */
package com.lorbedor.presentation.ui.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.adapteritem.BaseAdapterItem;
import com.lorbedor.presentation.ui.base.listener.OnItemClickListener;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;
import com.lorbedor.presentation.util.view.DisplayUtil;

import java.util.List;

/**
 * A paged list: the rows that the screen's adapter items draw, then either a "loading more" row,
 * whose showing asks for the next page, or, for an empty list, the empty layout.
 */
public class LoadMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Negative so that they cannot clash with the 0 that every list row reports.
     */
    private static final int TYPE_FOOTER = -1;
    private static final int TYPE_EMPTY = -2;

    /**
     * Makes the adapter item that draws rows of a view type.
     */
    public interface ItemFactory<T> {
        BaseAdapterItem<T> createItem(int viewType);
    }

    private final List<T> mList;
    private final ItemFactory<T> mItemFactory;
    private final LoadMoreAdapterItemClickListener mListener;
    private OnItemClickListener<T> mOnItemClickListener;
    private CommonEmptyLayout.EmptyOption mEmptyOption = new CommonEmptyLayout.EmptyOption();
    /**
     * True from the start, so a fresh adapter already ends in a footer that calls loadMore once
     * bound.
     */
    private boolean mShowLoadMore = true;
    private boolean mShowEmpty;

    public LoadMoreAdapter(List<T> list, ItemFactory<T> itemFactory, LoadMoreAdapterItemClickListener listener) {
        mList = list;
        mItemFactory = itemFactory;
        mListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setEmptyOption(CommonEmptyLayout.EmptyOption emptyOption) {
        mEmptyOption = emptyOption;
        notifyDataSetChanged();
    }

    public void showLoadMore() {
        mShowLoadMore = true;
        notifyDataSetChanged();
    }

    public void hideLoadMore() {
        mShowLoadMore = false;
        notifyDataSetChanged();
    }

    public void showEmpty() {
        mShowEmpty = true;
        notifyDataSetChanged();
    }

    public void hideEmpty() {
        mShowEmpty = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 3 rows with the footer on give 4; no rows with mShowEmpty give 1; with both
        // flags off the count is the list size and nothing asks for more.
        return mList.size() + (mShowEmpty || mShowLoadMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mList.size()) {
            return 0;
        }
        // mShowEmpty wins when both flags are on, so an empty list shows the empty layout rather
        // than the footer.
        return mShowEmpty ? TYPE_EMPTY : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new RecyclerView.ViewHolder(new CommonEmptyLayout(parent.getContext())) {
            };
        }
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setText(R.string.loading);
            int padding = DisplayUtil.dp2Px(16);
            footer.setPadding(padding, padding, padding, padding);
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        // viewType is always 0 here, since getItemViewType gives list rows no other type.
        BaseAdapterItem<T> item = mItemFactory.createItem(viewType);
        // The holder keeps its adapter item so that later binds reuse the item that inflated this
        // view.
        return new ItemHolder<>(item.createView(parent), item);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_EMPTY) {
            ((CommonEmptyLayout) holder.itemView).setEmptyOption(mEmptyOption);
        } else if (viewType == TYPE_FOOTER) {
            // Runs on every bind of the footer, including rebinds after notifyDataSetChanged, so
            // the listener has to drop calls while a page is awaited.
            mListener.loadMore();
        } else {
            ((ItemHolder<T>) holder).mItem.bind(mList, mList.get(position), position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, because the one passed to
                    // onBindViewHolder goes stale when rows move; -1 or a row outside the list is
                    // ignored.
                    int at = holder.getAdapterPosition();
                    if (mOnItemClickListener != null && at >= 0 && at < mList.size()) {
                        mOnItemClickListener.onItemClick(mList.get(at), at);
                    }
                }
            });
        }
    }

    private static class ItemHolder<T> extends RecyclerView.ViewHolder {
        final BaseAdapterItem<T> mItem;

        ItemHolder(View view, BaseAdapterItem<T> item) {
            super(view);
            mItem = item;
        }
    }
}
