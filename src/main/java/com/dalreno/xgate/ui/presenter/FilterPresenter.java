/*
 * Drives a sort-and-filter bar: a radio group picks the sort order, and two popups pick a brand
 * and a category, with every choice forwarded to an optional FilterListener. Both popup lists are
 * filled once at construction from CatalogCache, each led by an "all" entry with a null id. The
 * category list depends on the constructor: with both category ids it lists third-level categories
 * under them, otherwise top-level ones. selectDefaultSort and the selectBy methods preset the UI
 * from outside; anchorPopups sets where the popups appear.
 */
package com.dalreno.xgate.ui.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.obleria.common.view.popup.SingleGridPopup;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.PopBean;
import com.dalreno.xgate.data.cache.CatalogCache;
import com.dalreno.xgate.databinding.SortBinding;
import com.dalreno.xgate.ui.dialog.SinglePopWindow;

import java.util.List;

public class FilterPresenter implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, SinglePopWindow
        .OnItemClickListener {

    private SortBinding binding;
    private Context context;
    private SinglePopWindow brandPopup;
    private SinglePopWindow categoryPopup;

    /**
     * Set only by the three-argument constructor; when both are non-empty they choose the
     * third-level category list.
     */
    private String category1Id;
    private String category2Id;
    /**
     * Optional; every callback checks it for null, so events fired before setFilterListener are
     * dropped.
     */
    private FilterListener filterListener;

    public FilterPresenter(SortBinding sortBinding) {
        this.binding = sortBinding;
        context = binding.getRoot().getContext();
        // initViews must run first because loadPopData fills the popups it creates.
        initViews();
        loadPopData();
    }

    public FilterPresenter(SortBinding sortBinding, String category1Id, String category2Id) {
        this.binding = sortBinding;
        context = binding.getRoot().getContext();
        this.category1Id = category1Id;
        this.category2Id = category2Id;
        initViews();
        loadPopData();
    }

    public void initViews() {
        brandPopup = new SinglePopWindow(context);
        categoryPopup = new SinglePopWindow(context);
        brandPopup.setOnItemClickListener(this);
        categoryPopup.setOnItemClickListener(this);

        binding.sortGroup.setOnCheckedChangeListener(this);
        binding.selectBrandText.setOnClickListener(this);
        binding.selectCateText.setOnClickListener(this);
    }

    public void loadPopData() {
        List<PopBean> brandList = PopBean.transFromBrands(CatalogCache.getInstance().getHotBrands());
        // The leading "all" entry has a null id, which onItemClick treats as clearing the brand
        // and resetting the label.
        brandList.add(0, new PopBean(null, context.getString(R.string.all), true));
        brandPopup.replaceResults(brandList);

        List<PopBean> categoryList;
        // Both ids are needed; if either is empty the top-level categories are listed instead.
        if (!TextUtils.isEmpty(category1Id) && !TextUtils.isEmpty(category2Id)) {
            categoryList = PopBean.transFromCate3s(CatalogCache.getInstance().getCate3List(category1Id, category2Id));
        } else {
            categoryList = PopBean.transFromCate1s(CatalogCache.getInstance().getCate1List());
        }
        categoryList.add(0, new PopBean(null, context.getString(R.string.all), true));
        categoryPopup.replaceResults(categoryList);
    }

    public void anchorPopups(View anchor) {
        brandPopup.setAnchorView(anchor);
        categoryPopup.setAnchorView(anchor);
    }

    @Override
    public void onItemClick(SingleGridPopup popup, PopBean bean, int position) {
        // Popups are told apart by identity; anything other than brandPopup is handled as the
        // category popup.
        if (popup == brandPopup) {
            // An empty or null id marks the "all" entry: the label returns to its default title
            // and the listener still receives that id.
            if (!TextUtils.isEmpty(bean.getId())) {
                binding.selectBrandText.setText(bean.getName());
            } else {
                binding.selectBrandText.setText(context.getString(R.string.title_hot_brand));
            }
            if (filterListener != null) {
                filterListener.onBrandSelected(bean.getId());
            }
        } else {
            if (!TextUtils.isEmpty(bean.getId())) {
                binding.selectCateText.setText(bean.getName());
            } else {
                binding.selectCateText.setText(context.getString(R.string.title_classification));
            }
            if (filterListener != null) {
                filterListener.onCategorySelected(bean.getId(), bean.getName());
            }
        }
        popup.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Each tap opens or closes the matching popup, anchored to the tapped text.
        switch (v.getId()) {
            case R.id.text_select_brand:
                brandPopup.toggle(v);
                break;
            case R.id.text_select_cate:
                categoryPopup.toggle(v);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each radio to the sort key sent to the server; an unmatched id keeps the initial
        // value and still notifies the listener.
        String sortKey = "";
        switch (checkedId) {
            case R.id.radio_all:
                sortKey = "producttype";
                break;
            case R.id.radio_sale:
                sortKey = "popularity";
                break;
            case R.id.radio_save:
                sortKey = "save";
                break;
            case R.id.radio_price:
                sortKey = "lowerprice";
                break;
            default:
                break;
        }
        if (filterListener != null) {
            filterListener.onSortChanged(sortKey);
        }
    }

    public void selectDefaultSort() {
        // Checking the radio makes the group call onCheckedChanged, so a set listener receives
        // "producttype".
        binding.allRadio.setChecked(true);
    }

    public void selectBrandById(String brandId) {
        // Looks the id up in the popup's current list; an unknown id changes nothing, and the
        // listener is not notified either way.
        PopBean defaultBrand = PopBean.findById(brandPopup.getResults(), brandId);
        if (defaultBrand != null) {
            brandPopup.selectItem(defaultBrand);
            binding.selectBrandText.setText(defaultBrand.getName());
        }
    }

    public void selectCategoryById(String categoryId) {
        PopBean defaultCategory = PopBean.findById(categoryPopup.getResults(), categoryId);
        if (defaultCategory != null) {
            categoryPopup.selectItem(defaultCategory);
            binding.selectCateText.setText(defaultCategory.getName());
        }
    }

    public void setFilterListener(FilterListener listener) {
        filterListener = listener;
    }

    public interface FilterListener {
        void onSortChanged(String sortKey);
        void onBrandSelected(String brandId);
        void onCategorySelected(String categoryId, String categoryName);
    }
}
