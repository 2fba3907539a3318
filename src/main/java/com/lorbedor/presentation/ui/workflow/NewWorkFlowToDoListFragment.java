/*
 * Shows one workflow list in a RecyclerView and keeps it in step with the presenter through
 * INewWorkFlowToDoListView callbacks. initInjector fills the arguments, builds the Dagger
 * component and passes mType and mIsCompleted to the presenter before any loading. initData then
 * requests page 1. Scrolling to the last row requests the next page when mHasMore is true and
 * mLoading is false. setList replaces or appends rows, and clearReadSuccess sets the read flags
 * locally after the presenter reports a successful read, either single or batch.
 */
package com.lorbedor.presentation.ui.workflow;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkFlowFilter;
import com.lorbedor.domain.viewdata.workflow.vm.NewWorkflowDetailInfoEntityVM;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.workflow.component.DaggerWorkflowModuleComponent;
import com.lorbedor.presentation.ui.workflow.presenter.INewWorkFlowToDoLisPresenter;
import com.lorbedor.presentation.ui.workflow.view.INewWorkFlowToDoListView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * One list of workflow items (mType: -1 handled by me, 5 looked at (copied to me), 0 created by
 * me), paged from the presenter as the list scrolls to its end. An unread item shows a dot; a tap
 * marks it read (and opens the detail of an item about a worksheet row), and the looked-at list
 * offers "mark all read".
 */
@RequireBundler
public class NewWorkFlowToDoListFragment extends BaseFragmentV2 implements INewWorkFlowToDoListView {
    /**
     * The presenter's page size: a shorter page is the last one.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * The type whose items "mark all read" (batch read type 5) clears.
     */
    private static final int TYPE_LOOKED = 5;

    /**
     * The list kind given to the presenter; it also decides whether the mark-all-read button is
     * shown.
     */
    @Arg
    public int mType;
    /**
     * Passed to the presenter along with mType; this fragment does not otherwise read it.
     */
    @Arg
    public boolean mIsCompleted;

    @Inject
    INewWorkFlowToDoLisPresenter mPresenter;

    private TextView mTvEmpty;
    /**
     * Rows from every page loaded so far, in the order received; the adapter reads this list
     * directly.
     */
    private final List<NewWorkflowDetailInfoEntityVM> mList = new ArrayList<>();
    /**
     * True when the last page came back full, meaning another page may follow.
     */
    private boolean mHasMore;
    /**
     * Prevents requesting a page while one is pending; it is set before each request and cleared
     * only in setList.
     */
    private boolean mLoading;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_new_work_flow_to_do, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // Uses the bind position, while the click listener below uses getAdapterPosition so it
            // reports the row's current place.
            final NewWorkflowDetailInfoEntity entity = mList.get(position).getData();
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(entity.mTitle);
            // Joins only the non-empty parts: with process "Leave" and app "Forms" but no creator
            // or date, the line reads "Leave · Forms".
            List<String> desc = new ArrayList<>();
            if (!TextUtils.isEmpty(entity.mProcessName)) desc.add(entity.mProcessName);
            if (entity.mApp != null && !TextUtils.isEmpty(entity.mApp.name)) desc.add(entity.mApp.name);
            if (entity.mCreateAccount != null && !TextUtils.isEmpty(entity.mCreateAccount.fullName)) desc.add(entity.mCreateAccount.fullName);
            if (!TextUtils.isEmpty(entity.completeDate)) desc.add(entity.completeDate);
            ((TextView) holder.itemView.findViewById(R.id.tv_desc)).setText(TextUtils.join(" · ", desc));
            // INVISIBLE rather than GONE keeps the row's layout the same whether or not the dot
            // shows.
            holder.itemView.findViewById(R.id.v_unread).setVisibility(isUnread(entity) ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only unread items go to the presenter; the dot is cleared later in
                    // clearReadSuccess, not here.
                    if (isUnread(entity)) {
                        mPresenter.batchRead(false, entity, holder.getAdapterPosition());
                    }
                    // An item about a worksheet row opens its detail, the row's form.
                    if (entity.mSource != null) {
                        Bundler.workflowDetailActivity(entity.mId, entity.workId).start(getActivity());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    };

    /**
     * An item without a workItem never counts as unread, so it never shows the dot.
     */
    private static boolean isUnread(NewWorkflowDetailInfoEntity entity) {
        return entity.workItem != null && !entity.workItem.isRead;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_work_flow_to_do_list;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        // Must run after Bundler.inject and before initType: mType and mIsCompleted come from the
        // arguments, and mPresenter is null until the component injects it.
        DaggerWorkflowModuleComponent.builder().applicationComponent(getAppComponent()).build().inject(this);
        mPresenter.initType(mType, mIsCompleted);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        mTvEmpty = getView().findViewById(R.id.tv_empty);
        final RecyclerView recyclerView = getView().findViewById(R.id.recycler_view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Requests the next page once the last row is visible; with 20 rows loaded that is
                // position 19. mLoading blocks repeat requests from the scroll events that follow.
                if (mHasMore && !mLoading && layoutManager.findLastVisibleItemPosition() == mList.size() - 1) {
                    mLoading = true;
                    mPresenter.loadMore();
                }
            }
        });
        View readAll = getView().findViewById(R.id.tv_read_all);
        // Only the looked-at list, type 5, offers mark all read.
        readAll.setVisibility(mType == TYPE_LOOKED ? View.VISIBLE : View.GONE);
        readAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Batch mode passes no entity and position -1; clearReadSuccess then marks every
                // loaded row as read.
                mPresenter.batchRead(true, null, -1);
            }
        });
    }

    @Override
    protected void initData() {
        // Set before refresh so scrolling cannot start a loadMore while page 1 is still pending.
        mLoading = true;
        mPresenter.refresh();
    }

    /**
     * Lists from page 1 again with the filter.
     */
    public void refreshDataByFilter(WorkFlowFilter filter) {
        // The filter is stored in the presenter first so that the refresh below uses it.
        mPresenter.setFilter(filter);
        initData();
    }

    @Override
    public void setList(List<NewWorkflowDetailInfoEntityVM> list, int page) {
        // Page 1 replaces the list; any later page is appended.
        if (page == 1) {
            mList.clear();
        }
        mList.addAll(list);
        // A full page means more may follow, so 20 items give true and 7 give false; when the
        // total is an exact multiple of 20, paging stops only after a later page comes back short.
        mHasMore = list.size() >= PAGE_SIZE;
        mLoading = false;
        mAdapter.notifyDataSetChanged();
        // Skipped while the empty view has not yet been looked up.
        if (mTvEmpty != null) {
            mTvEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void clearReadSuccess(boolean isAll, NewWorkflowDetailInfoEntity entity, int position) {
        // Marks only the rows loaded so far.
        if (isAll) {
            for (NewWorkflowDetailInfoEntityVM vm : mList) {
                markRead(vm.getData());
            }
            mAdapter.notifyDataSetChanged();
        } else {
            markRead(entity);
            // Refreshes only the tapped row, at the position captured when it was clicked.
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Changes the entity in place so the next bind hides its dot; items without a workItem are
     * left alone.
     */
    private static void markRead(NewWorkflowDetailInfoEntity entity) {
        if (entity.workItem != null) {
            entity.workItem.isRead = true;
        }
    }
}
