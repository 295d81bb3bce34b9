/*
 * Shows a grid of brands broken up by header rows, where each list entry's isHeader flag decides
 * which row type it becomes. getItemViewType returns the layout resource id itself,
 * onCreateViewHolder inflates that id into the matching holder, and onBindViewHolder fills the
 * holder from the same list entry. When the adapter is attached to a grid, a span lookup built on
 * getItemViewType widens headers to three columns. Clicks on brand rows go to the listener set
 * through setOnItemClickListener, if there is one.
 */
package com.dalreno.xgate.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obleria.common.recycler.ViewHolderBinder;
import com.obleria.common.util.TextViewUtil;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.brand.Brand;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌列表
 */
public class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int headerLayoutId = R.layout.item_home_brand_header;
    private final int itemLayoutId = R.layout.item_home_brand;

    /**
     * Created empty in the constructor and filled by callers through getResults. Headers and
     * brands share this one list, so positions count both.
     */
    private List<Brand> brands;
    private Context context;

    private ViewHolderBinder itemClickListener;

    public BrandAdapter(Context context) {
        super();
        this.context = context;
        brands = new ArrayList<>();
    }

    /**
     * Returns the backing list itself, so entries added or removed through it show on the next
     * bind. This call does not tell the adapter that anything changed.
     */
    public List<Brand> getResults() {
        return brands;
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // viewType is a layout id (see getItemViewType), so it can be passed straight to inflate.
        switch (viewType) {
            case R.layout.item_home_brand:
                view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
                return new BrandViewHolder(view);

            case R.layout.item_home_brand_header:
                view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
                return new HeaderViewHolder(view);

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips binding when the position has no entry, which leaves the recycled view as it was.
        if (brands == null || brands.size() == 0 || brands.size() <= position) {
            return;
        }

        if (holder instanceof HeaderViewHolder) {
            bindHeader((HeaderViewHolder) holder, position);
        } else if (holder instanceof BrandViewHolder) {
            // A new listener is set on every bind because holders are recycled. The holder and
            // position captured here are the ones from bind time, and a click does nothing when no
            // listener is set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.bindViewHolder(holder, position);
                    }
                }
            });
            bindBrand((BrandViewHolder) holder, position);
        }
    }

    private void bindBrand(BrandViewHolder holder, int i) {
        Brand brand = brands.get(i);
        // Prefers the localized name and falls back to the plain brand name when it is null or
        // empty. The subtitle always shows the plain name, so both lines can read the same.
        holder.titleText.setText(!TextUtils.isEmpty(brand.getBrandLangName()) ? brand.getBrandLangName() : brand.getBrandName());
        holder.subtitleText.setText(brand.getBrandName());
    }

    private void bindHeader(HeaderViewHolder holder, int i) {
        Brand brand = brands.get(i);
        holder.headerText.setText(brand.getBrandLangName());
        TextViewUtil.setBold(holder.headerText);
        // A header whose text begins with the R.string.hot text gets the hot icon at its left. The
        // else branch clears the icon so a recycled header does not keep one from an earlier bind.
        if (brand.getBrandLangName().startsWith(context.getString(R.string.hot))) {
            holder.headerText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_brandhot_title, 0, 0, 0);
        } else {
            holder.headerText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    public int getItemViewType(int i) {
        int layoutId;
        Brand b = brands.get(i);
        if (b.isHeader()) {
            layoutId = R.layout.item_home_brand_header;
        } else {
            layoutId = R.layout.item_home_brand;
        }

        return layoutId;
    }

    /**
     * Holds the two text lines of a brand cell, looked up once when the view is inflated.
     */
    public static class BrandViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView subtitleText;

        public BrandViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.text_brand_title);
            subtitleText = itemView.findViewById(R.id.text_brand_title_en);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView headerText;

        public HeaderViewHolder(View view) {
            super(view);
            headerText = view.findViewById(R.id.text_header_title);
        }
    }

    public void setOnItemClickListener(ViewHolderBinder itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) manager;
            // headers span the whole row, brands take one column
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    // Example: in a three-column grid, a header at position 0 takes span 3 and so
                    // fills a whole row, then brands at positions 1 to 3 take one span each and
                    // fill the next row. Any other type falls back to one span.
                    int type = getItemViewType(i);
                    switch (type) {
                        case R.layout.item_home_brand:
                            return 1;
                        case R.layout.item_home_brand_header:
                            return 3;
                        default:
                            return 1;
                    }
                }
            });
        }
    }
}
