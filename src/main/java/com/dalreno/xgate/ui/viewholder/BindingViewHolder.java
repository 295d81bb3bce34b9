/*
 * Generic RecyclerView holder that keeps a data-binding object and uses its root as the item view,
 * so rows reach their views through the public binding field.
 */
package com.dalreno.xgate.ui.viewholder;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

public class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public T binding;

    public BindingViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
