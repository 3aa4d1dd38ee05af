/*
 * Callback contract for item clicks and long clicks. Each method receives the parent, the clicked
 * view, the data item and its position.
 */
package com.caldaren.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View v, T data, int position);
    boolean onItemLongClick(ViewGroup parent, View v, T data, int position);
}
