package com.dalreno.xgate.bean.postbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Promotion part of the create-order post: the coupon code and the chosen free gifts.
 */
public class Promotion implements Serializable {

    /** An order takes at most this many free gifts. */
    private static final int MAX_GIFTS = 3;

    private String CouponCode;
    private List<FreeGift> SelectedFreeGift = new ArrayList<>();

    public Promotion(String couponCode) {
        CouponCode = couponCode;
    }

    public List<FreeGift> getSelectedFreeGift() {
        return SelectedFreeGift;
    }

    public void setSelectedFreeGift(List<FreeGift> selectedFreeGift) {
        SelectedFreeGift = selectedFreeGift != null ? selectedFreeGift : new ArrayList<FreeGift>();
    }

    /**
     * False when the gift limit is reached; a gift already chosen is not added twice.
     */
    public boolean addSelectGift(FreeGift gift) {
        if (SelectedFreeGift.contains(gift)) return true;
        if (SelectedFreeGift.size() >= MAX_GIFTS) return false;
        SelectedFreeGift.add(gift);
        return true;
    }

    public void removeGift(FreeGift gift) {
        SelectedFreeGift.remove(gift);
    }
}
