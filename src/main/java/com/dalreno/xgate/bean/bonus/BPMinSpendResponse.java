/*
 * Serializable holder of a minimum spend and a percentage, both kept as strings, with getters
 * only.
 */
package com.dalreno.xgate.bean.bonus;

import java.io.Serializable;

public class BPMinSpendResponse implements Serializable {

	private String MinSpend;
	private String Percentage;

	public String getMinSpend() {
		// The getters return an empty string instead of null, so callers can show the value
		// without a null check.
		return MinSpend != null ? MinSpend : "";
	}

	public String getPercentage() {
		return Percentage != null ? Percentage : "";
	}
}
