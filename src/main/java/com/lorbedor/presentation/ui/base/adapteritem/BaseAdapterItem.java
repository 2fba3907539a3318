package com.lorbedor.presentation.ui.base.adapteritem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import butterknife.ButterKnife;

/**
 * One kind of list row: inflates its layout, binds its views, then fills them per item.
 */
public abstract class BaseAdapterItem<T> {
    protected View mView;

    public abstract int getLayoutResId();

    public abstract void setViews();

    public abstract void bind(List<T> list, T item, int position);

    public View createView(ViewGroup parent) {
        mView = LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(), parent, false);
        ButterKnife.bind(this, mView);
        setViews();
        return mView;
    }
}
