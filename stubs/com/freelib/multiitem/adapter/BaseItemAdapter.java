// Stand-in for com.freelib.multiitem (not served by Maven Central): a list of items of several
// data classes, each drawn by the manager registered for its class; with load-more enabled, the
// last item showing asks for more once, until items are set again or loading is completed.
package com.freelib.multiitem.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.freelib.multiitem.adapter.holder.BaseViewHolder;
import com.freelib.multiitem.adapter.holder.BaseViewHolderManager;
import com.freelib.multiitem.item.LoadMoreManager;

import java.util.ArrayList;
import java.util.List;

public class BaseItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final List<Class<?>> mClasses = new ArrayList<>();
    private final List<BaseViewHolderManager> mManagers = new ArrayList<>();
    private final List<Object> mItems = new ArrayList<>();
    private LoadMoreManager mLoadMoreManager;
    private boolean mLoadCompleted;
    private boolean mLoading;

    public <T> void register(Class<T> dataClass, BaseViewHolderManager<T> manager) {
        mClasses.add(dataClass);
        mManagers.add(manager);
    }

    public void setDataItems(List<?> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mLoading = false;
        notifyDataSetChanged();
    }

    public List<Object> getDataList() {
        return mItems;
    }

    public void enableLoadMore(LoadMoreManager loadMoreManager) {
        mLoadMoreManager = loadMoreManager;
    }

    public void setLoadCompleted(boolean completed) {
        mLoadCompleted = completed;
        mLoading = false;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = mItems.get(position);
        for (int i = 0; i < mClasses.size(); i++) {
            if (mClasses.get(i).isInstance(item)) {
                return i;
            }
        }
        throw new IllegalStateException("No manager registered for " + item.getClass());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mManagers.get(viewType).onCreateViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        mManagers.get(getItemViewType(position)).onBindViewHolder(holder, mItems.get(position));
        if (position == mItems.size() - 1 && mLoadMoreManager != null && !mLoadCompleted && !mLoading) {
            mLoading = true;
            mLoadMoreManager.loadMore();
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
