package com.dalreno.xgate.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.obleria.common.recycler.ViewHolderBinder;
import com.obleria.common.view.LoadingLayout;

/**
 * ProductListAdapter in list mode for a screen with a loading layout: each data set change shows
 * the list, or the empty state when there are no products. The rows have no cart button, so the
 * screen's cart icon is not needed here.
 */
public class ProductListAdapter2 extends ProductListAdapter {

    public ProductListAdapter2(Context context, final LoadingLayout loadingLayout, ImageView cartIcon) {
        super(context);
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (getResults().isEmpty()) {
                    loadingLayout.showEmpty();
                } else {
                    loadingLayout.showContent();
                }
            }
        });
    }

    public void setViewHolderBinder(ViewHolderBinder listener) {
        setOnProductClickListener(listener);
    }
}
