package com.lorbedor.app.views;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the items of a list laid out in columns: the spacing (px) below each item and shared
 * out between neighbouring columns.
 */
public class ItemDecorationAlbumColumns extends RecyclerView.ItemDecoration {
    private final int mSpacing;
    private final int mColumns;

    public ItemDecorationAlbumColumns(int spacing, int columns) {
        mSpacing = spacing;
        mColumns = columns;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int column = parent.getChildAdapterPosition(view) % mColumns;
        outRect.left = column * mSpacing / mColumns;
        outRect.right = mSpacing - (column + 1) * mSpacing / mColumns;
        outRect.bottom = mSpacing;
    }
}
