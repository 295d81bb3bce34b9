/*
 * Serializable holder of billing and shipping address errors and an ID card error flag. It turns
 * the two address errors into one message.
 */
package com.dalreno.xgate.bean.checkout;

import java.io.Serializable;

public class Address implements Serializable {
	private CheckoutAddressError BillAddrError;
	private CheckoutAddressError ShipAddrError;
	private Boolean isIDCardError;

	/**
	 * Returns the boxed flag as stored, so it can be null when the flag was never set.
	 */
	public Boolean getIDCardError() {
		return isIDCardError;
	}

	/**
	 * Billing is checked first. CheckoutAddressError.getErrorMsg never returns null, so the
	 * shipping message is used only when BillAddrError itself is null. A billing error with no
	 * flags set therefore gives "".
	 */
	public String getAddrErrorMsg() {
		if (BillAddrError != null && BillAddrError.getErrorMsg() != null) {
			return BillAddrError.getErrorMsg();
		} else if (ShipAddrError != null && ShipAddrError.getErrorMsg() != null) {
			return ShipAddrError.getErrorMsg();
		}

		return "";
	}
}
