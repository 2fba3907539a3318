// Stand-in for com.freelib.multiitem (not served by Maven Central): what a BaseItemAdapter calls
// when its last item shows while more may be loaded.
package com.freelib.multiitem.item;

import com.freelib.multiitem.listener.OnLoadMoreListener;

public class LoadMoreManager {
    private final OnLoadMoreListener mOnLoadMoreListener;

    public LoadMoreManager(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    public void loadMore() {
        if (mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMore();
        }
    }
}
