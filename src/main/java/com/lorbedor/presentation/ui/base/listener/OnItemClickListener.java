/*
 * Receives the tapped row's item and its adapter position at the moment of the click.
 */
package com.lorbedor.presentation.ui.base.listener;

public interface OnItemClickListener<T> {

    void onItemClick(T item, int position);
}
