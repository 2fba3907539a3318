package com.lorbedor.presentation.util.view.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.List;

/**
 * Drag up or down to reorder a list: each move shifts the item in the list to the target's place and
 * tells the adapter; the listener hears when the item is dropped. No swipe.
 */
public class DragToSortCallback extends ItemTouchHelper.Callback {

    public interface OnDragOrSwipeEndListener {
        void onDragSwipeEnd();
    }

    private final RecyclerView.Adapter mAdapter;
    private final List mList;
    private OnDragOrSwipeEndListener mOnDragOrSwipeEndListener;

    public DragToSortCallback(RecyclerView.Adapter adapter, List list) {
        mAdapter = adapter;
        mList = list;
    }

    public void setOnDragOrSwipeEndListener(OnDragOrSwipeEndListener listener) {
        mOnDragOrSwipeEndListener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        mList.add(to, mList.remove(from));
        mAdapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // No swipe direction is enabled, so this is never called.
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (mOnDragOrSwipeEndListener != null) {
            mOnDragOrSwipeEndListener.onDragSwipeEnd();
        }
    }
}
