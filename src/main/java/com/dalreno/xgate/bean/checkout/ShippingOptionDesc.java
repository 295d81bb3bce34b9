/*
 * Shipping option details: integer type codes and a list of ShippingDesc entries; the two boolean
 * flags have no getters here.
 */
package com.dalreno.xgate.bean.checkout;

import java.util.List;

public class ShippingOptionDesc {
    private boolean isList;
    private boolean isVAT;
    private List<Integer> Type;
    private List<ShippingDesc> Desc;

    public List<Integer> getType() {
        return Type;
    }

    public List<ShippingDesc> getDesc() {
        return Desc;
    }
}
