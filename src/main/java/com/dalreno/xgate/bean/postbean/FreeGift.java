package com.dalreno.xgate.bean.postbean;

import android.content.Context;

import com.dalreno.xgate.R;

import java.io.Serializable;

/**
 * A free gift offered at checkout and sent back in the create-order post when chosen. Two
 * instances are the same gift when their ProdID matches, since every checkout sends new ones.
 */
public class FreeGift implements Serializable {

    private String ProdID;
    private String Name;
    private String Size;
    private String Image;
    private String ChargePrice;
    private boolean isSelected;
    private boolean isFree;

    public String getName() {
        return Name;
    }

    public String getSize() {
        return Size;
    }

    public String getImage() {
        return Image;
    }

    public String getChargePrice(Context context) {
        return context.getString(R.string.price, ChargePrice);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setIsFree(boolean isFree) {
        this.isFree = isFree;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FreeGift && ProdID != null && ProdID.equals(((FreeGift) o).ProdID);
    }

    @Override
    public int hashCode() {
        return ProdID != null ? ProdID.hashCode() : 0;
    }
}
