/*
 * Lists past searches read from the catalog cache, one row each, showing either a plain keyword or
 * a category title with a tag. loadHistory replaces the adapter's contents with the cached history
 * and redraws. Taps go to an optional OnItemClickListener along with this adapter, the holder and
 * the row position.
 */
package com.dalreno.xgate.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obleria.common.recycler.OnItemClickListener;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.search.SearchHistory;
import com.dalreno.xgate.data.cache.CatalogCache;
import com.dalreno.xgate.databinding.TitleTagItemBinding;
import com.dalreno.xgate.ui.viewholder.BindingViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter {
    private List<SearchHistory> results = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;

    public SearchHistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the backing list itself, so edits through it need a notify call to be shown.
     */
    public List<SearchHistory> getResults() {
        return results;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createSearchHistoryViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        bindSearchHistory((BindingViewHolder) viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public BindingViewHolder createSearchHistoryViewHolder(ViewGroup parent, int viewType) {
            // bindSearchHistory treats the holder's binding as TitleTagItemBinding, so
            // item_search_history must generate that binding type.
            return new BindingViewHolder<>(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_search_history,
                    parent,
                    false));
    }

    public void bindSearchHistory(final BindingViewHolder<TitleTagItemBinding> holder, final int position) {
        SearchHistory item = results.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener is checked on each tap, so one registered after binding still
                    // gets the click with the position captured at bind time.
                    listener.onItemClick(SearchHistoryAdapter.this, holder, position);
                }
            }
        });

        // 0: plain search keyword, 1: category with tag
        switch (item.getHistoryType()) {
            // A type matching neither case changes nothing, so the recycled row keeps the title
            // and tag state of its previous bind.
            case 0:
                holder.binding.titleText.setText(item.getSearchKey());
                holder.binding.tagText.setVisibility(View.GONE);
                break;
            case 1:
                // Type 1 takes its title from getCate1, so such entries need a category set.
                holder.binding.titleText.setText(item.getCate1().getTitle());
                holder.binding.tagText.setText(item.getTag());
                holder.binding.tagText.setVisibility(View.VISIBLE);
                break;
        }

    }

    public void setOnSearchHistoryClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clearing before adding keeps repeated calls from duplicating entries. notifyDataSetChanged
     * then rebinds all rows, because both the count and the positions may change.
     */
    public void loadHistory() {
        List<SearchHistory> data = CatalogCache.getInstance().getSearchHistory();
        results.clear();
        results.addAll(data);
        notifyDataSetChanged();
    }
}
