package com.lorbedor.presentation.ui.base;

import com.lorbedor.data.model.local.CurUser;

/**
 * A screen's presenter; the screen hands itself in after injection and ends it with itself.
 */
public interface IPresenter {

    void attachView(IBaseView view);

    void onDestroy();

    /**
     * The signed-in account, or null.
     */
    CurUser getCurUser();
}
