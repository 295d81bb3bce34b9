/*
 * Popup that lists items in a RecyclerView; subclasses supply the layout manager, view holders and
 * item binding, and may handle clicks. initView runs from the base constructor: it finds the
 * recycler in the popup layout, lets setupRecycler configure it and attaches an ItemAdapter that
 * owns the item list.
 */
package com.obleria.common.view.popup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.obleria.common.R;

import java.util.ArrayList;
import java.util.List;

public abstract class SingleGridPopup<T, H extends RecyclerView.ViewHolder> extends BasePopupWindow {

    protected SingleGridPopup<T, H>.ItemAdapter adapter;
    protected RecyclerView recyclerView;

    public SingleGridPopup(Context context) {
        super(context);
    }

    public void replaceResults(List<T> list) {
        // The items are copied into the adapter's own list and the whole view is refreshed;
        // passing null throws from addAll.
        adapter.getResults().clear();
        adapter.getResults().addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the adapter's live list; changes made through it appear only after the adapter is
     * notified.
     */
    public List<T> getResults() {
        return adapter.getResults();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_single_grid;
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) getContentView().findViewById(R.id.recycle);
        // setupRecycler runs before the adapter is created, so adapter is still null inside it.
        setupRecycler(recyclerView);
        adapter = new ItemAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    protected abstract void setupRecycler(RecyclerView recyclerView);

    protected abstract H createViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindItem(H holder, T obj, int position);

    protected void onItemClick(T obj, int position) {
    }

    public class ItemAdapter extends RecyclerView.Adapter<H> {

        private Context context;
        private List<T> results = new ArrayList<>();

        public ItemAdapter(Context context) {
            this.context = context;
        }

        public List<T> getResults() {
            return results;
        }


        @Override
        public H onCreateViewHolder(ViewGroup parent, int viewType) {
            return SingleGridPopup.this.createViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(H holder, final int position) {
            // A click listener is set on each bind and passes onItemClick the item and the
            // position it was bound at.
            final T t = results.get(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(t, position);
                }
            });
            bindItem(holder, t, position);
        }


        @Override
        public int getItemCount() {
            return results.size();
        }


    }
}
