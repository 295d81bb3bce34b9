/*
 * Shows a list of section rows, each holding four images, with one row per TestBean in the results
 * list. Callers fill the list from getResults and notify the adapter. bindSection attaches a click
 * handler that forwards to an optional ViewHolderBinder, then loads all four image views.
 */
package com.dalreno.xgate.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obleria.common.recycler.ViewHolderBinder;
import com.obleria.common.util.ImageLoader;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.common.TestBean;

import java.util.ArrayList;
import java.util.List;

public class SectionAdapter extends RecyclerView.Adapter {
    private List<TestBean> results = new ArrayList<>();
    private ViewHolderBinder listener;
    private Context context;

    public SectionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live backing list rather than a copy; callers must notify the adapter after
     * changing it.
     */
    public List<TestBean> getResults() {
        return results;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createSectionViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        bindSection((SectionViewHolder) viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public SectionViewHolder createSectionViewHolder(ViewGroup parent, int viewType) {
        return new SectionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_section,
                        parent,
                        false));
    }

    public void bindSection(final SectionViewHolder holder, final int position) {
        TestBean section = results.get(position);
        // The listener is read when the click happens, so clicks before any listener is set are
        // ignored. The forwarded position is the one captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.bindViewHolder(holder, position);
                }
            }
        });

        // Each image is loaded through loadTestImage with only the target view, so what the four
        // views show does not depend on the bound item.
        ImageLoader.loadTestImage(holder.image1);
        ImageLoader.loadTestImage(holder.image2);
        ImageLoader.loadTestImage(holder.image3);
        ImageLoader.loadTestImage(holder.image4);
    }

    public void setOnSectionClickListener(ViewHolderBinder listener) {
        this.listener = listener;
    }

    /**
     * Looks up the four image views once, when the holder is created; item_section must define
     * img_1 through img_4.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder {
        private ImageView image1;
        private ImageView image2;
        private ImageView image3;
        private ImageView image4;

        public SectionViewHolder(View v) {
            super(v);
            image1 = v.findViewById(R.id.img_1);
            image2 = v.findViewById(R.id.img_2);
            image3 = v.findViewById(R.id.img_3);
            image4 = v.findViewById(R.id.img_4);
        }
    }
}
