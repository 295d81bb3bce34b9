/*
 * Shows a selectable grid of PopBean options in a popup built on SingleGridPopup, five columns
 * wide with 10dp spacing. Each cell shows the bean's name and reflects its select flag through the
 * view's selected state. A click first notifies the OnItemClickListener, then makes the clicked
 * bean the only selected item in the adapter's results and redraws the grid.
 */
package com.dalreno.xgate.ui.dialog;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obleria.common.picker.SelectionUtils;
import com.obleria.common.touch.GridSpacingDecoration;
import com.obleria.common.util.DensityUtils;
import com.obleria.common.view.popup.SingleGridPopup;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.PopBean;

public class SinglePopWindow extends SingleGridPopup {

    private OnItemClickListener itemClickListener;

    public SinglePopWindow(Context context) {
        super(context);
    }

    @Override
    protected void setupRecycler(RecyclerView recyclerView) {
        // The span count here and the first argument of the spacing decoration on the next line
        // are both 5; change them together.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingDecoration(5, DensityUtils.dp2px(10.0F), 1, true));
    }

    @Override
    public SingleHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pop_single_item, parent, false);
        return new SingleHolder(view);
    }

    public class SingleHolder extends RecyclerView.ViewHolder {

        private TextView nameView;

        public SingleHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.text_item_singpop_name);
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object item, int position) {
        // Items are cast to PopBean, so the popup's list must hold only PopBean objects.
        bindHolder((SingleHolder) holder, (PopBean) item, position);
    }

    public void bindHolder(SingleHolder holder, PopBean bean, int position) {
        holder.nameView.setText(bean.getName());
        // The selected state is set on every bind, so a recycled cell never keeps an earlier
        // bean's highlight.
        holder.nameView.setSelected(bean.isSelect());
    }

    /**
     * Clears the select flag on every result and then sets it on the given bean, so at most one
     * bean is selected. If the bean is not in adapter.getResults(), no shown cell ends up
     * selected. notifyDataSetChanged then redraws every cell.
     */
    public void selectItem(PopBean categoryTab) {
        SelectionUtils.selectAll(adapter.getResults(), false);
        categoryTab.setSelect(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onItemClick(Object item, int position) {
        handleItemClick((PopBean) item, position);
    }
    protected void handleItemClick(PopBean categoryTab, int position) {
        // The listener runs before selectItem, so it still sees the clicked bean's previous flag
        // and the earlier selection on the other beans.
        if (itemClickListener != null)
            itemClickListener.onItemClick(this, categoryTab, position);
        selectItem(categoryTab);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(SingleGridPopup listPopup, PopBean popBean, int position);
    }
}
