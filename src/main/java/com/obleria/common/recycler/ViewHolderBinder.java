package com.obleria.common.recycler;

import android.support.v7.widget.RecyclerView;

/**
 * Callback from an adapter about one of its rows, usually a click.
 */
public interface ViewHolderBinder {
    void bindViewHolder(RecyclerView.ViewHolder holder, int position);
}
