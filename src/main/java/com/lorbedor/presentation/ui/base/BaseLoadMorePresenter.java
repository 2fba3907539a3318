package com.lorbedor.presentation.ui.base;

import com.lorbedor.data.util.rx.SimpleSubscriber;

import java.util.List;

import rx.Observable;

/**
 * Pages a list: the subclass fetches the current page, this class counts pages and hands each
 * page to the view.
 */
public abstract class BaseLoadMorePresenter<T extends IBaseLoadMoreView<VM>, VM> extends BasePresenter<T> {
    protected int page = 1;

    public abstract Observable<List<VM>> onFetchListData();

    public void refresh() {
        page = 1;
        fetch();
    }

    public void loadMore() {
        page++;
        fetch();
    }

    private void fetch() {
        final int fetchedPage = page;
        onFetchListData().subscribe(new SimpleSubscriber<List<VM>>() {
            @Override
            public void onNext(List<VM> list) {
                mView.setList(list, fetchedPage);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.loadFailed();
            }
        });
    }
}
