package com.lorbedor.presentation.util.view.bottomsheet;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Bottom sheet base: initInjector() runs when the sheet is created, and the presenter of
 * bindPresenter() ends with it.
 */
public abstract class BaseToolbarDownBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private IPresenter mPresenter;

    protected abstract void initInjector();

    protected abstract IPresenter bindPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInjector();
        mPresenter = bindPresenter();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
