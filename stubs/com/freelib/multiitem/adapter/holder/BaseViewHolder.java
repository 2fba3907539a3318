// Stand-in for com.freelib.multiitem (not served by Maven Central): the holder of one item of a
// BaseItemAdapter.
package com.freelib.multiitem.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
