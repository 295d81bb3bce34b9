/*
 * RecyclerView adapter that shows one text per item through data binding, taking the text from
 * getItemText, which subclasses override. Row taps are passed to a ViewHolderBinder with the
 * holder and its bound position; ListSelectDialog uses this to learn the choice. getResults
 * exposes the backing list itself, so callers edit it and then call notifyDataSetChanged.
 */
package com.dalreno.xgate.ui.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obleria.common.recycler.ViewHolderBinder;
import com.dalreno.xgate.R;
import com.dalreno.xgate.databinding.NameItemBinding;

import java.util.ArrayList;
import java.util.List;

public class SimpleListAdapter<T> extends RecyclerView.Adapter {

    private Context context;
    /**
     * The live backing list; it is never replaced, only changed through getResults.
     */
    private List<T> items = new ArrayList<>();
    private  ViewHolderBinder itemClickListener;

    public SimpleListAdapter(Context context) {
        this.context = context;
    }

    public List<T> getResults() {
        return items;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates R.layout.item_gift into a NameItemBinding.
        final ViewHolder viewHolder = new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_gift, parent, false));
        return viewHolder;
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        // Copies for the lambda; the click listener is set again on every bind, so a recycled row
        // reports its new position.
        final ViewHolder finalHolder = holder;
        final int finalPos = position;
        final T item = items.get(position);

        holder.itemView.setOnClickListener(v -> {
            // Checked at click time, so a listener set after binding still receives taps.
            if (itemClickListener != null) {
                itemClickListener.bindViewHolder(finalHolder, finalPos);
            }
        });

        holder.binding.nameText.setText(getItemText(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItemClickListener( ViewHolderBinder itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The base version returns an empty string, so rows stay blank unless a subclass supplies the
     * label.
     */
    public String getItemText(T item) {
        return "";
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        NameItemBinding binding;
        public ViewHolder(NameItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Bridges the untyped RecyclerView callbacks to the typed methods; holders come from
     * createItemViewHolder, so the cast holds unless a subclass returns another type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
