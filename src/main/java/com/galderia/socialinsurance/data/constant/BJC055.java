/*
 * Two states whose V() does not follow the ordinal: YQD is ordinal 0 but "1".
 */
package com.galderia.socialinsurance.data.constant;

public enum BJC055 {
	/**
	 * 已签到
	 */
	YQD("1"),
	/**
	 * 未签到
	 */
	WQD("0");

	private String _value;

	BJC055(String value) {
		this._value = value;
	}

	public String V() {
		return _value;
	}
}
