package com.lorbedor.presentation.ui.base;

import java.util.List;

/**
 * A screen that shows a paged list; page 1 replaces the list, later pages add to it.
 */
public interface IBaseLoadMoreView<VM> extends IBaseView {

    void setList(List<VM> list, int page);

    /**
     * A page did not come (the error is shown as a message).
     */
    default void loadFailed() {
    }
}
