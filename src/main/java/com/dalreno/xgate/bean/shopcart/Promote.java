/*
 * Serializable bean for one discount entry: an int identifier, a name and an amount held as text.
 */
package com.dalreno.xgate.bean.shopcart;

import java.io.Serializable;

public class Promote implements Serializable {

    private int DiscID;
    private String Name;
    private String txtAmount;

    public int getDiscID() {
        return DiscID;
    }

    public void setDiscID(int discID) {
        DiscID = discID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * The discAmount property reads and writes the txtAmount field, so field-based and
     * property-based mapping use different names for it.
     */
    public String getDiscAmount() {
        return txtAmount;
    }

    public void setDiscAmount(String discAmount) {
        txtAmount = discAmount;
    }
}
