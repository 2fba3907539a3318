// Stand-in for com.freelib.multiitem (not served by Maven Central): told when a list's last item
// shows and more may be loaded.
package com.freelib.multiitem.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
