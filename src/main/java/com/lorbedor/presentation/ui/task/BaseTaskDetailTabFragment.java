package com.lorbedor.presentation.ui.task;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.BaseLoadMorePresenter;
import com.lorbedor.presentation.ui.base.IBaseLoadMoreView;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.adapter.LoadMoreAdapter;
import com.lorbedor.presentation.ui.base.adapter.LoadMoreAdapterItemClickListener;
import com.lorbedor.presentation.ui.base.adapteritem.BaseAdapterItem;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the tabs of a detail screen (a row's replies, its files, a schedule's comments): a list
 * that fills the tab, paged by a BaseLoadMorePresenter (the footer row asks for the next page),
 * with the empty layout of getEmptyOption(). initData() runs onBeforeLoadData() and, unless the tab
 * loads lazily, refreshData(); a lazy tab calls loadData() when it is first shown.
 */
public abstract class BaseTaskDetailTabFragment<T> extends BaseFragmentV2 implements IBaseLoadMoreView<T>,
        LoadMoreAdapter.ItemFactory<T> {
    protected View mView;
    protected RecyclerView mRecyclerView;
    protected final List<T> mList = new ArrayList<>();
    protected LoadMoreAdapter<T> mAdapter;
    private IPresenter mLoadMorePresenter;
    /**
     * True until a page has come: the footer asks for no next page before the first.
     */
    private boolean mIsLoading = true;
    private boolean mLoaded;

    protected abstract IPresenter bindLoadMorePresenter();

    @Override
    public abstract BaseAdapterItem createItem(int viewType);

    @Override
    protected int getLayoutId() {
        return R.layout.layout_only_recycler_view;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    protected final IPresenter bindPresenter() {
        mLoadMorePresenter = bindLoadMorePresenter();
        return mLoadMorePresenter;
    }

    @Override
    protected void setView() {
        mRecyclerView = mView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new LoadMoreAdapter<>(mList, this, new LoadMoreAdapterItemClickListener() {
            @Override
            public void itemClickListener(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public void itemLongClickListener(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public void loadMore() {
                if (!mIsLoading && mLoadMorePresenter instanceof BaseLoadMorePresenter) {
                    mIsLoading = true;
                    ((BaseLoadMorePresenter) mLoadMorePresenter).loadMore();
                }
            }

            @Override
            public void footViewClick() {
            }
        });
        mAdapter.setEmptyOption(getEmptyOption());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        onBeforeLoadData();
        if (!isLazyLoad() || getUserVisibleHint()) {
            mLoaded = true;
            refreshData();
        }
    }

    /**
     * Runs just before the first page is asked for.
     */
    protected void onBeforeLoadData() {
    }

    /**
     * True: the list is asked for when the tab is first shown, not when it is made.
     */
    protected boolean isLazyLoad() {
        return false;
    }

    protected CommonEmptyLayout.EmptyOption getEmptyOption() {
        return new CommonEmptyLayout.EmptyOption();
    }

    /**
     * Asks for the first page again.
     */
    public void refreshData() {
        if (mLoadMorePresenter instanceof BaseLoadMorePresenter) {
            mIsLoading = true;
            ((BaseLoadMorePresenter) mLoadMorePresenter).refresh();
        }
    }

    /**
     * The tab is shown for the first time.
     */
    public void loadData() {
        refreshData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isLazyLoad() && mAdapter != null && !mLoaded) {
            mLoaded = true;
            loadData();
        }
    }

    /**
     * Page 1 replaces the list, later pages add to it; an empty page ends the paging.
     */
    @Override
    public void setList(List<T> list, int page) {
        mIsLoading = false;
        if (page == 1) {
            mList.clear();
            mAdapter.showLoadMore();
        }
        mList.addAll(list);
        if (list.isEmpty()) {
            mAdapter.hideLoadMore();
        }
        if (mList.isEmpty()) {
            mAdapter.showEmpty();
        } else {
            mAdapter.hideEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }
}
