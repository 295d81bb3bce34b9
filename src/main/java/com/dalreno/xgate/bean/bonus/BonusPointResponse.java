/*
 * Serializable reply to a bonus point query: response code and message, an opt-in flag, remaining
 * amount, offer percentage, currency id and minimum spend. It also carries the recent point
 * records and a BonusHistoryRecord with the full history lists. Only offer percentage, currency id
 * and minimum spend have setters; the other fields are read only.
 */
package com.dalreno.xgate.bean.bonus;

import com.dalreno.xgate.helper2.PercentFormatter;

import java.io.Serializable;
import java.util.ArrayList;

public class BonusPointResponse implements Serializable {

	/**
	 * Both fields start as empty strings, so their getters return "" unless something assigns them
	 * another value.
	 */
	private String responseCode = "";
	private String responseMsg = "";
	/**
	 * Starts false, so isOptin reports not opted in until the flag is set.
	 */
	private boolean IsOptin = false;
	private double RemainingAmount;
	private double OfferPercentage;
	private String CurrencyID;
	private String MinSpend;
	private ArrayList<BonusRecentRecord> RecentlyBPRecords;
	private BonusHistoryRecord HistoryRecords;

	public String getResponseCode() {
		return responseCode;
	}

	public String getResponseMsg() {
		return responseMsg;
	}

	public boolean isOptin() {
		return IsOptin;
	}

	public double getRemainingAmount() {
		return RemainingAmount;
	}

	public double getOfferPercentage() {
		return OfferPercentage;
	}

	public String getCurrencyID() {
		return CurrencyID;
	}

	public ArrayList<BonusRecentRecord> getRecentlyBPRecords() {
		return RecentlyBPRecords;
	}

	public BonusHistoryRecord getHistoryRecords() {
		return HistoryRecords;
	}

	/**
	 * Hands the raw offer percentage to PercentFormatter, so the display text follows that
	 * helper's rules while getOfferPercentage still gives the plain number.
	 */
	public String getOfferPercentageString() {
		return PercentFormatter.format(OfferPercentage);
	}

	public String getMinSpend() {
		return MinSpend;
	}

	public void setOfferPercentage(double offerPercentage) {
		this.OfferPercentage = offerPercentage;
	}

	public void setCurrencyID(String currencyID) {
		this.CurrencyID = currencyID;
	}

	public void setMinSpend(String minSpend) {
		this.MinSpend = minSpend;
	}

}
