package com.lorbedor.presentation.ui.worksheet.widget;

import com.freelib.multiitem.item.LoadMoreManager;
import com.freelib.multiitem.listener.OnLoadMoreListener;

/**
 * Load-more of a stage's row list: asks the listener for the next page when the last row shows.
 */
public class BaseLoadMoreHolderMnager extends LoadMoreManager {

    public BaseLoadMoreHolderMnager(OnLoadMoreListener onLoadMoreListener) {
        super(onLoadMoreListener);
    }
}
