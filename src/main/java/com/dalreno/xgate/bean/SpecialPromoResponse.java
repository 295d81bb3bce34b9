/*
 * Serializable promo payload holding a list of main promo grids and one popup grid, exposed
 * through getters that return the stored references, possibly null.
 */
package com.dalreno.xgate.bean;

import com.dalreno.xgate.bean.specialpromo.MainPromosGrid;
import com.dalreno.xgate.bean.specialpromo.PopupGrid;

import java.io.Serializable;
import java.util.List;

public class SpecialPromoResponse implements Serializable {

    private List<MainPromosGrid> MainPromosGrid;
    private PopupGrid PopupGrid;

    public List<MainPromosGrid> getMainPromosGrid() {
        return MainPromosGrid;
    }

    public PopupGrid getPopupGrid() {
        return PopupGrid;
    }
}
