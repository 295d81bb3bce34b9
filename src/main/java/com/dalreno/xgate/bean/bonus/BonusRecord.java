/*
 * Serializable entry in a bonus point history: point amount, description, record date and approved
 * date. All four are kept as raw strings and returned unchanged, possibly null.
 */
package com.dalreno.xgate.bean.bonus;

import java.io.Serializable;

public class BonusRecord implements Serializable {

	private String PointAmount;
	private String Description;
	private String RecordDate;
	private String ApprovedDate;

	public String getPointAmount() {
		return PointAmount;
	}

	public String getDescription() {
		return Description;
	}

	public String getRecordDate() {
		return RecordDate;
	}

	public String getApprovedDate() {
		return ApprovedDate;
	}

}
