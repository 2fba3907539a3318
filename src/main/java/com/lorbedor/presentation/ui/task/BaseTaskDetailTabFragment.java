package com.lorbedor.presentation.ui.task;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;

/**
 * Base of the tabs of a detail screen (a row's replies, its files): a list that fills the tab.
 */
public abstract class BaseTaskDetailTabFragment extends BaseFragmentV2 {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_only_recycler_view;
    }
}
