package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.CustomPageData;

/**
 * A link to a knowledge file: its title and, once the node is loaded, the file's name (or that the
 * file is not available); until then the link itself.
 */
public class CustomPageKnowledgeUrlViewHolder extends RecyclerView.ViewHolder {
    private final TextView mTvTitle;
    private final TextView mTvFileName;

    public CustomPageKnowledgeUrlViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_page_knowledge, parent, false));
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        mTvFileName = (TextView) itemView.findViewById(R.id.tv_file_name);
    }

    public void bind(CustomPageData.CustomPageComponent component) {
        CustomPageTitles.show(mTvTitle, component);
        if (!component.isKnowledgeLoaded) {
            mTvFileName.setText(component.value);
        } else if (component.node == null) {
            mTvFileName.setText(R.string.custom_page_file_unavailable);
        } else {
            mTvFileName.setText(component.node.node_name);
        }
    }
}
