/*
 * Lists one worksheet's views and lets the user reorder, delete or open them. initInjector fills
 * the launch arguments, injects the presenter and registers on the event bus. setView wires one
 * adapter and one drag callback to the shared mViews list. initData asks the presenter for the
 * worksheet detail, and renderWorkSheetDetail copies the answer into mViews. A finished drag sets
 * mSorted, so the confirm item either sends the new id order or just closes, and every
 * EventSortViews for this worksheet triggers a new load.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetViewsListAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventSortViews;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetViewsPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetViewsView;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetViewsListViewHolder;
import com.lorbedor.presentation.util.view.recyclerview.DragToSortCallback;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import javax.inject.Inject;

import butterknife.BindView;
import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * A worksheet's views (the views tab's menu opens it): a tap edits a view, a long press on the
 * handle drags it to another place (the order is saved with the confirm item, which closes the
 * list and tells the tabs, EventSortViews), a long press on the row offers to delete it, and the
 * add item makes a new one. A view deleted here or saved by the add/edit screen is told the same
 * way, and this list loads the views again.
 */
@RequireBundler
public class WorkSheetViewsListActivity extends BaseActivityV2 implements IWorkSheetViewsView {

    /**
     * Filled from the launch extras by Bundler.inject, and sent with mWorkSheetId on every
     * presenter call.
     */
    @Arg
    String mAppId;
    @Arg
    String mWorkSheetId;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Inject
    IWorkSheetViewsPresenter mPresenter;

    /**
     * The one list that both the adapter and the drag callback hold. A drag reorders it, the
     * confirm item reads its order and renderWorkSheetDetail refills it in place, so it must never
     * be replaced.
     */
    final ArrayList<WorkSheetView> mViews = new ArrayList<>();
    DragToSortCallback mSortCallback;
    /**
     * Created in setView; onSortLongClick starts a drag on the pressed row through it.
     */
    private ItemTouchHelper mItemTouchHelper;
    private WorkSheetDetail mWorkSheetDetail;
    /**
     * True once any drag has ended since the last load, even a drag that puts a row back where it
     * was. Each renderWorkSheetDetail resets it to false.
     */
    private boolean mSorted;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_only_recycler_view;
    }

    @Override
    protected void initInjector() {
        // Sets mAppId and mWorkSheetId from the intent extras; initData and the presenter calls
        // read them.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        // Needed for onEventSortViews to receive events; onDestroy undoes it.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.worksheet_views);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        WorkSheetViewsListAdapter adapter = new WorkSheetViewsListAdapter(mViews, new WorkSheetViewsListAdapter.OnViewActionListener() {
            @Override
            public void onSortLongClick(WorkSheetViewsListViewHolder holder) {
                mItemTouchHelper.startDrag(holder);
            }

            @Override
            public void onItemLongClick(int position, View itemView) {
                // The adapter's position indexes mViews, because mViews is the list the adapter
                // shows.
                askDelete(mViews.get(position));
            }

            @Override
            public void onWorkSheetViewClick(int position, WorkSheetView workSheetView) {
                openView(workSheetView);
            }
        });
        mRecyclerView.setAdapter(adapter);
        // Given the same mViews, so the order a drag leaves is the order the confirm item sends.
        mSortCallback = new DragToSortCallback(adapter, mViews);
        mSortCallback.setOnDragOrSwipeEndListener(new DragToSortCallback.OnDragOrSwipeEndListener() {
            @Override
            public void onDragSwipeEnd() {
                // Only marks the list as moved; nothing is sent until the confirm item.
                mSorted = true;
            }
        });
        mItemTouchHelper = new ItemTouchHelper(mSortCallback);
        // Attaching lets the helper follow touches on this list for the drags that onSortLongClick
        // starts.
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    @Override
    protected void initData() {
        // The answer arrives through renderWorkSheetDetail.
        mPresenter.getWrokSheetDetail(mWorkSheetId, mAppId);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no further event reaches the closing screen.
        MDEventBus.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * The worksheet's views changed (here, or saved by the add/edit screen): loaded again.
     */
    @Subscribe
    public void onEventSortViews(EventSortViews event) {
        // Events for other worksheets are skipped, and so are events that arrive while the screen
        // is finishing.
        if (mWorkSheetId.equals(event.mWorkSheetId) && !isFinishing()) {
            mPresenter.getWrokSheetDetail(mWorkSheetId, mAppId);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_worksheet_views, menu);
        // Both menus go into the same bar: the add item and the confirm item, which are handled
        // below.
        getMenuInflater().inflate(R.menu.menu_only_confirm_icon, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_add_view) {
            openView(null);
            return true;
        }
        if (item.getItemId() == R.id.action_confirm) {
            if (mSorted) {
                // The ids are joined by commas in their current order. For example, views a, b, c
                // dragged to c, a, b send "c,a,b".
                ArrayList<String> ids = new ArrayList<>();
                for (WorkSheetView view : mViews) {
                    ids.add(view.viewId);
                }
                mPresenter.sortWorksheetView(TextUtils.join(",", ids), mWorkSheetId, mAppId);
            } else {
                // Nothing has moved since the last load, so the list closes without a server call.
                finishView();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The add/edit screen for a view, or for a new one (null).
     */
    private void openView(WorkSheetView view) {
        // Null while the detail hasn't loaded, or when it has no template; the add/edit screen
        // then gets null.
        String templateId = mWorkSheetDetail == null || mWorkSheetDetail.template == null ? null
                : mWorkSheetDetail.template.mTemplateId;
        // A null view asks the add/edit screen for a new view.
        Bundler.addWorkSheetViewActivity(mAppId, mWorkSheetId, templateId).mWorkSheetView(view).start(this);
    }

    private void askDelete(final WorkSheetView view) {
        new MaterialDialog.Builder(this)
                .content(getString(R.string.ask_delete_view, view.name))
                .positiveText(R.string.delete)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only the delete button sends the request; cancel sends nothing.
                        mPresenter.deleteWorksheetView(view, mAppId);
                    }
                })
                .show();
    }

    @Override
    public void deleteViewSuccess(WorkSheetView workSheetView) {
        showMsg(R.string.view_deleted);
        // This list and the tabs follow, as after a new order.
        MDEventBus.getBus().post(new EventSortViews(mWorkSheetId));
    }

    @Override
    public void renderWorkSheetDetail(WorkSheetDetail workSheetDetail) {
        mWorkSheetDetail = workSheetDetail;
        // Cleared and refilled rather than replaced, because the adapter and the drag callback
        // hold this list. A null view list leaves it empty.
        mViews.clear();
        if (workSheetDetail.mWorkSheetViews != null) {
            mViews.addAll(workSheetDetail.mWorkSheetViews);
        }
        // The freshly loaded order is the server's, so there is nothing to send yet.
        mSorted = false;
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }
}
