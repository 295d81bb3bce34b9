/*
 * Bonus point section of checkout: remaining, requested and redeemed amounts with their display
 * strings, currency id, bonus rate, an error flag and messages, and title texts. Numeric and flag
 * fields are boxed so they can be absent. Their getters turn null into 0 or false, while string
 * and list getters return fields as stored.
 */
package com.dalreno.xgate.bean.checkout;

import java.util.List;

public class BonusPoint {

	private Double RemainingAmount;
	private Double RequestAmount;
	private String RequestAmountStr;
	private Double RedeemAmount;
	private String RedeemAmountStr;
	private String CurrId;
	private Double BonusRate;
	private Boolean isError;
	private List<String> ErrorMsgs;
	private String ChargeName;
	private String BalanceTitle;
	private String SectionTitle;

	/**
	 * A missing value reads as 0, e.g. a null RemainingAmount gives 0.0.
	 */
	public double getRemainingAmount() {
		return RemainingAmount != null ? RemainingAmount : 0;
	}

	public double getRequestAmount() {
		return RequestAmount != null ? RequestAmount : 0;
	}

	public String getRequestAmountStr() {
		return RequestAmountStr;
	}

	public String getCurrId() {
		return CurrId;
	}

	public double getBonusRate() {
		return BonusRate != null ? BonusRate : 0;
	}

	/**
	 * A null flag counts as no error.
	 */
	public boolean isError() {
		return isError != null && isError;
	}

	public List<String> getErrorMsgs() {
		return ErrorMsgs;
	}

	/**
	 * Returns a boxed Double, unlike the other amount getters, but still gives 0.0 when unset, so
	 * it never returns null.
	 */
	public Double getRedeemAmount() {
		return RedeemAmount != null ? RedeemAmount : 0;
	}

	public String getRedeemAmountStr() {
		return RedeemAmountStr;
	}

	public String getChargeName() {
		return ChargeName;
	}

	public String getBalanceTitle() {
		return BalanceTitle;
	}

	public String getSectionTitle() {
		return SectionTitle;
	}

}
