/*
 * Serializable holder of four BonusRecord lists: history, earned, pending and used. There are
 * getters only and no setters. Each getter returns its list as stored, so any of them may be null.
 */
package com.dalreno.xgate.bean.bonus;

import java.io.Serializable;
import java.util.ArrayList;

public class BonusHistoryRecord implements Serializable {

	private ArrayList<BonusRecord> History;
	private ArrayList<BonusRecord> Earned;
	private ArrayList<BonusRecord> Pending;
	private ArrayList<BonusRecord> Used;

	public ArrayList<BonusRecord> getHistory() {
		return History;
	}

	public ArrayList<BonusRecord> getEarned() {
		return Earned;
	}

	public ArrayList<BonusRecord> getUsed() {
		return Used;
	}

	public ArrayList<BonusRecord> getPending() {
		return Pending;
	}
}
