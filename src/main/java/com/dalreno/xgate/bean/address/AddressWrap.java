package com.dalreno.xgate.bean.address;

import java.util.Iterator;
import java.util.List;

/**
 * Helpers over an address list.
 */
public class AddressWrap {

    /**
     * The first address marked default, or null.
     */
    public static Address getDefaultAddress(List<Address> addresses) {
        if (addresses == null) return null;
        for (Address address : addresses) {
            if (address.isDefault()) return address;
        }
        return null;
    }

    /**
     * The default address, else the first one; null for an empty list.
     */
    public static Address getDefaultAddressEx(List<Address> addresses) {
        Address address = getDefaultAddress(addresses);
        if (address == null && addresses != null && !addresses.isEmpty()) {
            address = addresses.get(0);
        }
        return address;
    }

    public static void removeById(List<Address> addresses, String addressId) {
        Iterator<Address> it = addresses.iterator();
        while (it.hasNext()) {
            if (addressId.equals(it.next().getAddressID())) it.remove();
        }
    }
}
