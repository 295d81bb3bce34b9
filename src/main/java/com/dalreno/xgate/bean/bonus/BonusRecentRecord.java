/*
 * Serializable pair of a points amount and an expiry date, both strings, with getters only.
 */
package com.dalreno.xgate.bean.bonus;

import java.io.Serializable;

public class BonusRecentRecord implements Serializable {

	private String Points;
	private String ExpiryDate;

	public String getPoints() {
		return Points;
	}

	public String getExpiryDate() {
		return ExpiryDate;
	}

}
