/*
 * Carries one gift option: numeric id, title, description, type, message and the list of free gift
 * items. Only the gift list has a setter; the other fields have none here, so callers can read
 * them but not change them.
 */
package com.dalreno.xgate.bean.checkout;

import com.dalreno.xgate.bean.postbean.FreeGift;

import java.io.Serializable;
import java.util.List;

public class GiftOption implements Serializable {

    private int DiscId;
    private String Title;
    private String Desc;
    private String Type;
    private String Msg;
    private List<FreeGift> GiftItems;

    public List<FreeGift> getGiftItems() {
        return GiftItems;
    }

    public void setGiftItems(List<FreeGift> giftItems) {
        GiftItems = giftItems;
    }

    public String getMsg() {
        return Msg;
    }

    public String getTitle() {
        return Title;
    }

    public int getDiscId() {
        return DiscId;
    }

    public String getDesc() {
        return Desc;
    }

    public String getType() {
        return Type;
    }
}
