package com.lorbedor.presentation.ui.base;

/**
 * A screen's presenter; the screen hands itself in after injection and ends it with itself.
 */
public interface IPresenter {

    void attachView(IBaseView view);

    void onDestroy();
}
