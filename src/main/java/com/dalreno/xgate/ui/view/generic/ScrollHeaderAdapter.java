/*
 * Wraps another adapter and adds one spacer row at position 0 whose height equals headerHeight, so
 * the list content starts below the overlay. Every other position is shifted down by one and
 * handed to the wrapped adapter for its view type, view holder and binding. setHeaderHeight stores
 * a new height and rebinds the rows so the spacer picks it up.
 */
package com.dalreno.xgate.ui.view.generic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalreno.xgate.R;

public class ScrollHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private int headerHeight = 0;
    private RecyclerView.Adapter wrappedAdapter;

    public ScrollHeaderAdapter(Context context, RecyclerView.Adapter wrappedAdapter){
        this.context = context;
        this.wrappedAdapter = wrappedAdapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // -999 is the view type of the leading spacer row
        if (viewType == -999) {
            return new EmptyViewHolder(inflater.inflate(R.layout.item_type_empty, parent, false));
        }

        // The wrapped adapter's view types pass through unchanged, so they must differ from -999
        // to avoid being built as spacers.
        return this.wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Example: with 5 wrapped items the count is 6, position 0 is the spacer and position 3
        // binds wrapped item 2.
        if(position == 0){
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            params.height = this.headerHeight;
            holder.itemView.setLayoutParams(params);
        }
        else wrappedAdapter.onBindViewHolder(holder, position-1);
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0) return -999;
        return wrappedAdapter.getItemViewType(position-1);
    }

    @Override
    public int getItemCount() {
        return wrappedAdapter.getItemCount() + 1;
    }

    public void setHeaderHeight(int height){
        this.headerHeight = height;
        // A full data change is what makes row 0 bind again with the new height.
        this.notifyDataSetChanged();
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
