/*
 * Runs a list screen's paging loop: the adapter's footer row calls loadMore, the presenter
 * fetches, and setList or loadFailed update the shared mList and the adapter's footer and empty
 * rows. mIsLoading, shared by the footer callback, initData and setList, keeps the footer from
 * asking for a page while one is awaited. A search box, made lazily in the toolbar on the first
 * showSearch, reports edits, submits and debounced text to every registered SearchCallback.
 * mIsSearchMode lets the back key close that box before the screen.
 */
package com.lorbedor.presentation.ui.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.adapter.LoadMoreAdapter;
import com.lorbedor.presentation.ui.base.adapter.LoadMoreAdapterItemClickListener;
import com.lorbedor.presentation.ui.base.adapteritem.BaseAdapterItem;
import com.lorbedor.presentation.ui.base.listener.SearchCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * A screen that pages a list from a BaseLoadMorePresenter into the layout's R.id.recycler_view,
 * with a search box in the toolbar. setView() sets up the list; initData() runs
 * onBeforeLoadData() and asks for the first page; the footer row asks for the next one.
 */
public abstract class BaseLoadMoreActivity<T> extends BaseActivityV2 implements IBaseLoadMoreView<T>,
        LoadMoreAdapter.ItemFactory<T> {
    /**
     * Quiet time after the last keystroke before onSearchTextDebounceSubmit fires; typing "a" then
     * "b" within 500 ms gives one submit, of "ab".
     */
    private static final long SEARCH_DEBOUNCE_MS = 500;
    protected RecyclerView mRecyclerView;
    /**
     * Handed to the adapter by reference, so setList edits it in place and then notifies the
     * adapter.
     */
    protected final List<T> mList = new ArrayList<>();
    protected LoadMoreAdapter<T> mAdapter;
    protected boolean mIsSearchMode;
    private final List<SearchCallback> mSearchCallbacks = new ArrayList<>();
    private BaseLoadMorePresenter<?, T> mLoadMorePresenter;
    private EditText mSearchView;
    /**
     * True until the first page has come: the footer asks for no next page before initData (a
     * screen may call it late) has asked for the first.
     */
    private boolean mIsLoading = true;

    protected abstract IPresenter bindLoadMorePresenter();

    @Override
    public abstract BaseAdapterItem createItem(int viewType);

    /**
     * Runs just before the first page is asked for.
     */
    protected void onBeforeLoadData() {
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final IPresenter bindPresenter() {
        IPresenter presenter = bindLoadMorePresenter();
        // The cast throws ClassCastException if the subclass returns a presenter that is not a
        // BaseLoadMorePresenter; its type argument goes unchecked.
        mLoadMorePresenter = (BaseLoadMorePresenter<?, T>) presenter;
        return presenter;
    }

    @Override
    protected void setView() {
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LoadMoreAdapter<>(mList, this, new LoadMoreAdapterItemClickListener() {
            @Override
            public void itemClickListener(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public void itemLongClickListener(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public void loadMore() {
                // The footer is bound again each time it scrolls into view or the adapter is
                // notified, so without this guard one page could be asked for several times.
                if (!mIsLoading) {
                    mIsLoading = true;
                    mLoadMorePresenter.loadMore();
                }
            }

            @Override
            public void footViewClick() {
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        onBeforeLoadData();
        // Holds the footer back while the first page is fetched; refresh restarts the presenter's
        // count at page 1.
        mIsLoading = true;
        mLoadMorePresenter.refresh();
    }

    /**
     * Page 1 replaces the list and starts the paging again, later pages add to it; an empty page
     * ends the paging.
     */
    @Override
    public void setList(List<T> list, int page) {
        // Example: page 1 with no rows clears the list, shows then hides the footer and shows the
        // empty row, so the adapter has one row. Page 3 with 10 rows keeps the footer and appends
        // them after the earlier rows.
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

    /**
     * The loading row ends; the footer asks for no next page.
     */
    @Override
    public void loadFailed() {
        // mIsLoading stays true here, so the footer callback asks for nothing more until initData
        // runs again.
        mAdapter.hideLoadMore();
    }

    public void addSearchCallback(SearchCallback callback) {
        // Callbacks are never removed, and each event reaches them in the order they were added.
        mSearchCallbacks.add(callback);
    }

    public void showSearch() {
        if (mSearchView == null) {
            createSearchView();
        }
        mIsSearchMode = true;
        mSearchView.setVisibility(View.VISIBLE);
        mSearchView.requestFocus();
        for (SearchCallback callback : mSearchCallbacks) {
            callback.onShowSearch();
        }
    }

    /**
     * setText goes through the text-change listeners below, so the key is reported as an edit and,
     * 500 ms later, as a debounced submit.
     */
    public void showSearch(String hint, String key) {
        showSearch();
        mSearchView.setHint(hint);
        mSearchView.setText(key);
    }

    public void hideSearch() {
        // There is nothing to close before the first showSearch or once the box is already hidden.
        if (mSearchView == null || !mIsSearchMode) {
            return;
        }
        mSearchView.setVisibility(View.GONE);
        onHideSearch();
        for (SearchCallback callback : mSearchCallbacks) {
            callback.onSearchClose();
        }
    }

    /**
     * The search box has closed.
     */
    public void onHideSearch() {
        // An override of onHideSearch must still clear this flag; left true, back would keep
        // calling hideSearch instead of leaving the screen.
        mIsSearchMode = false;
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open search box.
        if (mIsSearchMode) {
            hideSearch();
        } else {
            super.onBackPressed();
        }
    }

    private void createSearchView() {
        mSearchView = new EditText(this);
        mSearchView.setSingleLine();
        mSearchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // mToolbar comes from the base activity; the box takes the toolbar's full width.
        mToolbar.addView(mSearchView, new android.support.v7.widget.Toolbar.LayoutParams(
                android.support.v7.widget.Toolbar.LayoutParams.MATCH_PARENT,
                android.support.v7.widget.Toolbar.LayoutParams.WRAP_CONTENT));
        mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                for (SearchCallback callback : mSearchCallbacks) {
                    callback.onSearchTextSubmit(v.getText().toString());
                }
                // Returning true consumes every editor action, including the search key, so the
                // system applies no handling of its own.
                return true;
            }
        });
        // textChanges emits the current text on subscribe, and skip(1) drops it so that callbacks
        // hear only real edits. Empty text goes to onSearchClear instead of onSearchTextChanged.
        RxTextView.textChanges(mSearchView).skip(1).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence text) {
                for (SearchCallback callback : mSearchCallbacks) {
                    if (TextUtils.isEmpty(text)) {
                        callback.onSearchClear();
                    } else {
                        callback.onSearchTextChanged(text.toString());
                    }
                }
            }
        });
        // debounce emits on a background scheduler, so observeOn moves the callbacks back to the
        // main thread; empty text is submitted too, as "".
        RxTextView.textChanges(mSearchView).skip(1)
                .debounce(SEARCH_DEBOUNCE_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<CharSequence>bindToDestroyEvent())
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence text) {
                        for (SearchCallback callback : mSearchCallbacks) {
                            callback.onSearchTextDebounceSubmit(text.toString());
                        }
                    }
                });
    }
}
