/*
 * Serializable result of an opt-in call: a success flag and an error message, both read only.
 */
package com.dalreno.xgate.bean.bonus;

import java.io.Serializable;

public class OptInResponse implements Serializable {

	private boolean IsSuccess;
	private String ErrorMsg;

	public boolean isSuccess() {
		return IsSuccess;
	}

	public String getErrorMsg() {
		return ErrorMsg;
	}
}
