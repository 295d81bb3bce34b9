/*
 * Shows first-level categories as text labels, one per row, taken from the list CatalogCache
 * holds. loadCategories copies that list into results and redraws everything, and does nothing
 * while the cache has no list, so earlier labels stay in place. Clicking a label passes this
 * adapter, the holder and its bind-time position to the optional OnItemClickListener.
 */
package com.dalreno.xgate.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obleria.common.recycler.OnItemClickListener;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.category.Cate1;
import com.dalreno.xgate.data.cache.CatalogCache;

import java.util.ArrayList;
import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.LabelViewHolder> {

    private Context context;
    private List<Cate1> results = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public LabelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public List<Cate1> getResults() {
        return results;
    }

    public LabelViewHolder createHolder(ViewGroup parent, int viewType) {
        // item_lable is inflated against parent for its layout params but not attached; the holder
        // finds text_lable once here.
        return new LabelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lable, parent, false));
    }

    public void bindLabel(final LabelViewHolder holder, final int position) {
        Cate1 cate = results.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // The position is the one captured at bind time, not read from the holder when
                    // the click happens.
                    itemClickListener.onItemClick(LabelAdapter.this, holder, position);
                }
            }
        });

        holder.labelView.setText(cate.getTitle());
    }

    @Override
    public LabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(LabelViewHolder holder, int position) {
        bindLabel(holder, position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void loadCategories() {
        // A null list leaves results untouched, so a reload before the cache is filled keeps the
        // previous labels; an empty list clears them.
        if (CatalogCache.getInstance().getCate1List() == null) {
            return;
        }
        results.clear();
        // Entries are copied into the adapter's own list, so later changes to the cache list show
        // only after loadCategories runs again.
        results.addAll(CatalogCache.getInstance().getCate1List());
        notifyDataSetChanged();
    }

    public class LabelViewHolder extends RecyclerView.ViewHolder {
        private TextView labelView;

        public LabelViewHolder(View view) {
            super(view);
            labelView = view.findViewById(R.id.text_lable);
        }
    }
}
