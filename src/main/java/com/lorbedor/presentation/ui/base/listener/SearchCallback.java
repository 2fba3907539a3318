package com.lorbedor.presentation.ui.base.listener;

/**
 * What a list screen's search box reports.
 */
public interface SearchCallback {

    void onShowSearch();

    void onSearchTextChanged(String text);

    void onSearchTextSubmit(String text);

    void onSearchTextDebounceSubmit(String text);

    void onSearchClear();

    void onSearchClose();
}
