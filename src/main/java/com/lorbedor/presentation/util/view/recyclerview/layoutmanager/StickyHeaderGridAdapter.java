package com.lorbedor.presentation.util.view.recyclerview.layoutmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The base of the sticky-header grid lists; this program uses only its item holder type (the
 * views list's rows), so only that is here.
 */
public abstract class StickyHeaderGridAdapter {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
