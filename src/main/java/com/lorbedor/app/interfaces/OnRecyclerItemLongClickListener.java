/*
 * Callback for a long press on a list item, given the pressed view and its position, returning a
 * boolean.
 */
package com.lorbedor.app.interfaces;

import android.view.View;

public interface OnRecyclerItemLongClickListener {

    boolean onItemLongClick(View view, int position);
}
