/*
 * Tells DiffUtil how two shopping cart lists differ, so that only changed rows are updated. Rows
 * count as the same item when their product ids match, and as unchanged when ShopCart.equals says
 * so.
 */
package com.dalreno.xgate.ui.adapter;

import android.support.v7.util.DiffUtil;

import com.dalreno.xgate.bean.shopcart.ShopCart;

import java.util.List;

public class ShopCartDiffCallback extends DiffUtil.Callback {
    private List<ShopCart> oldList;
    private List<ShopCart> newList;

    public ShopCartDiffCallback(List<ShopCart> oldList, List<ShopCart> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so DiffUtil never asks for an index in it.
        return oldList != null ? oldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newList != null ? newList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Matching on product id lets a cart row whose quantity or price changed be treated as the
        // same row, updated in place rather than removed and re-added.
        return oldList.get(oldItemPosition).getProdID().equals(newList.get(newItemPosition).getProdID());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // With Object's default equals, two separately built carts always differ; only an equals
        // defined by ShopCart can report a row as unchanged.
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }
}
