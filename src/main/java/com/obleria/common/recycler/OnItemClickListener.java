package com.obleria.common.recycler;

import android.support.v7.widget.RecyclerView;

/**
 * Item click that names the adapter, so one listener can serve several lists.
 */
public interface OnItemClickListener {
    void onItemClick(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position);
}
