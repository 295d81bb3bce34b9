/*
 * Error flags for each checkout address field, kept as public nullable Booleans, with getters that
 * treat null as false. getErrorMsg turns the flags into one Chinese message for the first matching
 * error group, checked in a fixed order. Address uses that message for billing and shipping
 * addresses.
 */
package com.dalreno.xgate.bean.checkout;

import java.io.Serializable;

public class CheckoutAddressError implements Serializable {

	/**
	 * Public fields can be set directly; read them through the getters so that null reads as
	 * false.
	 */
	public Boolean AccAddressName;
	public Boolean FirstName;
	public Boolean LastName;
	public Boolean Company;
	public Boolean Addr1;
	public Boolean Addr2;
	public Boolean Addr3;
	public Boolean Country;
	public Boolean City;
	public Boolean Town;
	public Boolean State;
	public Boolean Postcode;
	public Boolean Tel;
	public Boolean Mobile;
	public Boolean Fax;

	/**
	 * Null means no error, so a flag that was never set reads as false.
	 */
	private boolean getNonNull(Boolean boolBalue) {
		return boolBalue != null && boolBalue;
	}

	public boolean getAccAddressName() {
		return getNonNull(AccAddressName);
	}

	public boolean getFirstName() {
		return getNonNull(FirstName);
	}

	public boolean getLastName() {
		return getNonNull(LastName);
	}

	public boolean getCompany() {
		return getNonNull(Company);
	}

	public boolean getAddr1() {
		return getNonNull(Addr1);
	}

	public boolean getAddr2() {
		return getNonNull(Addr2);
	}

	public boolean getAddr3() {
		return getNonNull(Addr3);
	}

	public boolean getCountry() {
		return getNonNull(Country);
	}

	public boolean getCity() {
		return getNonNull(City);
	}

	public boolean getTown() {
		return getNonNull(Town);
	}

	public boolean getState() {
		return getNonNull(State);
	}

	public boolean getPostcode() {
		return getNonNull(Postcode);
	}

	public boolean getTel() {
		return getNonNull(Tel);
	}

	public boolean getMobile() {
		return getNonNull(Mobile);
	}

	public boolean getFax() {
		return getNonNull(Fax);
	}

	/**
	 * Returns an empty string when none of the checked flags is set. AccAddressName, LastName,
	 * Company, Addr3, Mobile and Fax never affect the message.
	 */
	public String getErrorMsg() {
		StringBuilder stringBuilder = new StringBuilder();

		// The order of the else-if chain sets priority: postcode, then Tel, then any region field,
		// then first name, then Addr1 or Addr2. Only one message is built, e.g. Postcode and Tel
		// both true give only the postcode text.
		if (getPostcode()) {
			stringBuilder.append("邮编有误: ").append("请在地址更改所在区域");
		} else if (getTel()) {
			stringBuilder.append("手机有误: ").append("请在地址输入11位有效手机号码");
		} else if (getTown() || getCity() || getState() || getCountry()) {
			stringBuilder.append("所在区域有误: ").append("请在地址更改所在区域");
		} else if (getFirstName()) {
			stringBuilder.append("收货人名称有误: ").append("请在地址更改收货人");
		} else if (getAddr1() || getAddr2()) {
			stringBuilder.append("详细地址有误");
		}

		return stringBuilder.toString();
	}
}
