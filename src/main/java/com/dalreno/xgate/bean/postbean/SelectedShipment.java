package com.dalreno.xgate.bean.postbean;

import java.io.Serializable;

/**
 * Shipping option chosen for the order.
 */
public class SelectedShipment implements Serializable {

    /** Shipping type of the CTrip (hotel) delivery, whose descriptions carry delivery dates. */
    private static final int CTRIP_TYPE = 31;

    private int Type;
    private String DeliverDate;

    public static SelectedShipment getCTripShipment() {
        return getCTripShipment(null);
    }

    public static SelectedShipment getCTripShipment(String deliverDate) {
        SelectedShipment shipment = new SelectedShipment();
        shipment.Type = CTRIP_TYPE;
        shipment.DeliverDate = deliverDate;
        return shipment;
    }
}
