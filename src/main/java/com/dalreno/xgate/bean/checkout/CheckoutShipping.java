/*
 * Holds the checkout's shipping error messages as a read-only list of strings.
 */
package com.dalreno.xgate.bean.checkout;

import java.util.List;

public class CheckoutShipping {

	private List<String> ShippingError;

	public List<String> getShippingError() {
		return ShippingError;
	}

}
