/*
 * Callbacks from LoadMoreAdapter to its screen; the adapter calls only loadMore, each time its
 * footer row is bound.
 */
package com.lorbedor.presentation.ui.base.adapter;

import android.support.v7.widget.RecyclerView;

public interface LoadMoreAdapterItemClickListener {

    void itemClickListener(RecyclerView.ViewHolder holder, int position);

    void itemLongClickListener(RecyclerView.ViewHolder holder, int position);

    void loadMore();

    void footViewClick();
}
