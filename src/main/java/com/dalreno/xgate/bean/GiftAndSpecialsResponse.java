/*
 * Wraps the gift-and-specials item list in a public field whose getter and setter pass the
 * reference through, possibly null.
 */
package com.dalreno.xgate.bean;

import java.util.ArrayList;

public class GiftAndSpecialsResponse {
    public ArrayList<GiftandSpecialsItem> GiftandSpecials;

    public ArrayList<GiftandSpecialsItem> getGiftandSpecials() {
        return GiftandSpecials;
    }

    public void setGiftandSpecials(ArrayList<GiftandSpecialsItem> giftandSpecials) {
        GiftandSpecials = giftandSpecials;
    }
}
