/*
 * Shows a category grid built from one flat Cate3 list that mixes header rows and item rows. The
 * view type is the layout resource id itself, so onCreateViewHolder inflates viewType directly,
 * and isHeader decides which type each position gets. When the adapter attaches to a
 * GridLayoutManager it installs a span lookup in which headers take 3 spans and items take 1. Item
 * icons come from a three-level map keyed by catg, group and type ids, with R.drawable.s_1 as the
 * fallback.
 */
package com.dalreno.xgate.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obleria.common.recycler.ViewHolderBinder;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.category.Cate3;
import com.dalreno.xgate.helper2.CategoryIconMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These layout ids double as view types, so they also serve as the case labels in
     * onCreateViewHolder and the span lookup.
     */
    private final int headerLayoutRes = R.layout.item_home_catein_header;
    private final int itemLayoutRes = R.layout.item_home_catein;
    private List<Cate3> items = new ArrayList<Cate3>();

    private Context context;
    private ViewHolderBinder listener;

    public HomeCategoryAdapter(Context context) {
        this.context = context;
    }

    public List<Cate3> getResults() {
        return items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case R.layout.item_home_catein_header:
                view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
                return new HomeCategoryHeaderViewHolder(view);
            case R.layout.item_home_catein:
                view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
                return new HomeCategoryItemViewHolder(view);
            default:
                break;
        }
        // Reached only for a type other than the two layouts; getItemViewType produces no other
        // value.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Cate3 cate = items.get(position);
        // Set for both headers and items, so header taps reach the listener as well.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.bindViewHolder(holder, position);
                }
            }
        });

        if (holder instanceof HomeCategoryHeaderViewHolder) {
            bindHeaderViewHolder((HomeCategoryHeaderViewHolder) holder, position);
        } else if (holder instanceof HomeCategoryItemViewHolder) {
            bindItemViewHolder((HomeCategoryItemViewHolder) holder, position);
        }
    }

    private void bindItemViewHolder(HomeCategoryItemViewHolder holder, int position) {
        Cate3 entity = items.get(position);

        holder.title.setText(entity.getProdTypeName());

        // Lookup goes catg id, then group id, then type id. A missing outer level yields null and
        // the next get throws, which the catch turns into the fallback; a missing type id alone
        // gives a null image.
        Map<String, Map<String, Map<String, Integer>>> map = CategoryIconMap.getIconMap();
        try {
            Integer image = map.get(entity.getProdCatgId()).get(entity.getProdGroupId()).get(entity.getProdTypeId());
            if (null != image) {
                holder.image.setImageResource(image);
            } else {
                holder.image.setImageResource(R.drawable.s_1);
            }
        } catch (Exception ex) {
            holder.image.setImageResource(R.drawable.s_1);
        }
    }

    private void bindHeaderViewHolder(HomeCategoryHeaderViewHolder holder, int position) {
        Cate3 entity = items.get(position);
        holder.headerTitle.setText(entity.getHeaderName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // isHeader alone picks the view type, so a Cate3 used as a header needs only its header
        // name filled in.
        if (items.get(position).isHeader())
            return headerLayoutRes;
        else {
            return itemLayoutRes;
        }
    }

    public void setOnItemClickListener(ViewHolderBinder listener) {
        this.listener = listener;
    }

    /**
     * The lookup is installed only if the layout manager is already a GridLayoutManager when the
     * adapter attaches; a manager set later gets no span rules.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    switch (type) {
                        case R.layout.item_home_catein:
                            return 1;
                        case R.layout.item_home_catein_header:
                            // Headers ask for 3 spans against 1 for an item, so in a three-column
                            // grid a header fills a whole row.
                            return 3;
                        default:
                            //default is 1.
                            return 1;
                    }
                }
            });
        }
    }

    /**
     * Holds only the title, since headers show just a header name.
     */
    public class HomeCategoryHeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView headerTitle;

        public HomeCategoryHeaderViewHolder(View itemView) {
            super(itemView);
            headerTitle = itemView.findViewById(R.id.text_header_title);
        }
    }

    /**
     * Holds the icon and title set by bindItemViewHolder.
     */
    public class HomeCategoryItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView title;

        public HomeCategoryItemViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_header);
            title = itemView.findViewById(R.id.text_title);
        }
    }
}
