/*
 * Shows first-level categories as tabs with one selected at a time. loadCategories fetches the
 * menu, saves it in CatalogCache, puts a title entry in front, replaces the items, reapplies
 * selectedIndex and tells the listener with a null holder. A tap forwards the holder and position
 * to the listener and then moves the selection. Selection lives in each Cate1's select flag, which
 * the bind step turns into the title's selected state.
 */
package com.dalreno.xgate.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obleria.common.picker.SelectionUtils;
import com.obleria.common.recycler.ViewHolderBinder;
import com.obleria.common.util.ListUtil;
import com.obleria.common.util.ToastUtils;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.category.Cate1;
import com.dalreno.xgate.bean.category.Cate1Wrap;
import com.dalreno.xgate.data.cache.CatalogCache;
import com.dalreno.xgate.databinding.TitleTextBinding;
import com.dalreno.xgate.net.BodyCallback;
import com.dalreno.xgate.net.NetApi;
import com.dalreno.xgate.net.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class CategoryTabAdapter extends RecyclerView.Adapter {

    private List<Cate1> items = new ArrayList<>();
    private Context context;
    /**
     * Starts at 1 because loadCategories puts the title entry at index 0, so the first load
     * selects the first fetched category.
     */
    private int selectedIndex = 1;
    private ViewHolderBinder listener;

    public CategoryTabAdapter(Context context) {
        this.context = context;
    }

    public List<Cate1> getResults() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTabViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CategoryTabViewHolder) holder, position);
    }

    public CategoryTabViewHolder createTabViewHolder(ViewGroup parent, int viewType) {
        TitleTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_cate_tab, parent, false);
        return new CategoryTabViewHolder(binding);
    }

    public void bindViewHolder(CategoryTabViewHolder holder, final int position) {
        final Cate1 item = items.get(position);

        // The selection moves only when a listener is set; with none, taps do nothing.
        holder.itemView.setOnClickListener(view -> {
            if (null != listener) {
                listener.bindViewHolder(holder, position);

                selectIndex(position);
            }
        });

        holder.binding.titleText.setText(item.getTitle());
        holder.binding.titleText.setSelected(item.isSelect());
    }

    /**
     * Clears every flag and then marks one, so at most one tab is selected. If getItemOrNull
     * yields null, for example for -1, no tab is selected but selectedIndex still keeps the index.
     */
    public void selectIndex(int index) {
        selectedIndex = index;

        // 反选所有
        SelectionUtils.selectAll(items, false);

        // 选中指定项
        Cate1 item = ListUtil.getItemOrNull(items, index);
        if (null != item) {
            item.setSelect(true);
        }

        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ViewHolderBinder listener) {
        this.listener = listener;
    }

    public void loadCategories() {
        NetApi.getCustomApi().getCate1Menu(new RequestParams().getParams())
                .enqueue(new BodyCallback<Cate1Wrap>(Cate1Wrap.class) {
                    @Override
                    public void onSuccess(int code, Cate1Wrap body, String msg) {
                        // This list is saved to the cache before the title entry is added to it.
                        List<Cate1> cate1List = body.getMenuList();

                        // 缓存一级分类
                        CatalogCache.getInstance().saveCate1List(cate1List);

                        // 在首位插入分类标题项
                        cate1List.add(0, new Cate1(true, context.getString(R.string.title_category)));

                        getResults().clear();
                        getResults().addAll(cate1List);
                        // Reapplies the last selection after a reload; the listener gets a null
                        // holder here, so it must handle null.
                        selectIndex(selectedIndex);
                        if (null != listener) {
                            listener.bindViewHolder(null, selectedIndex);
                        }
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On error the current tabs stay unchanged.
                        ToastUtils.showShort(msg);
                    }
                });
    }

    public class CategoryTabViewHolder extends RecyclerView.ViewHolder {

        TitleTextBinding binding;

        public CategoryTabViewHolder(TitleTextBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }
}
