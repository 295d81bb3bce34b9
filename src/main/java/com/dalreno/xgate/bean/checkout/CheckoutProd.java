/*
 * Checkout product line with id, name, quantity and an error message. It uses Android's Html and
 * TextUtils to check the error and format it for display.
 */
package com.dalreno.xgate.bean.checkout;

import android.text.Html;
import android.text.TextUtils;

public class CheckoutProd {

	private String ProdID;
	private String ProdName;
	private String ErrorMsg;
	private int Qty;

	public String getProdID() {
		return ProdID;
	}

	public String getProdName() {
		return ProdName;
	}

	/**
	 * Converts both name and error from HTML to plain text and joins them with a blank line
	 * between. The text is built whether or not hasError is true.
	 */
	public String getErrorMsg() {
		return Html.fromHtml(ProdName).toString() + "\n\n"
				+ Html.fromHtml(ErrorMsg).toString();
	}

	/**
	 * A null or empty ErrorMsg counts as no error.
	 */
	public boolean hasError() {
		return !TextUtils.isEmpty(ErrorMsg);
	}

	public int getQty() {
		return Qty;
	}
}
