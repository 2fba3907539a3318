package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.CustomPageData;

/**
 * An empty cell of a custom page: it only takes its place in the grid.
 */
public class CustomPageEmptyViewHolder extends RecyclerView.ViewHolder {

    public CustomPageEmptyViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_page_empty, parent, false));
    }

    public void bind(CustomPageData.CustomPageComponent component) {
        itemView.setTag(component.id);
    }
}
