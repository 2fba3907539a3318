package com.lorbedor.presentation.ui.post.presenter;

import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.post.ipresenter.ISelectPostAddressPresenter;

/**
 * Presenter of the post address picker: for now only what its Dagger module line needs, a
 * constructor without arguments.
 */
public class SelectPostAddressPresenter<T extends IBaseView> extends BasePresenter<T> implements ISelectPostAddressPresenter {

    public SelectPostAddressPresenter() {
    }
}
