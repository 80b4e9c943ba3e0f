package com.galderia.socialinsurance.data.constant;

/**
 * Some five-digit codes begin with a three-digit code ("19001" with "190", "31001" with "310"), so
 * match whole strings, never prefixes.
 */
public enum AAE140 {
	// 险种类型
	CZZGYLJBBX("110"), // 城镇职工基本养老保险
	JGSYDWYLBX("120"), // 机关事业单位养老保险
	CXJMYLBX_XNB("150"), // 城乡居民基本养老保险
	BZDNMYLBX("180"), // 被征地农民养老保险
	NKQYYLBX("190"), // 农垦企业养老保险
	QTYLBZ("19001"), // 其他养老保障
	SHIYEYBX("210"), // 失业保险
	CZZJJBYLBX("310"), // 城镇职工基本医疗保险
	GFYL("31001"), // 公费医疗
	CXJMYLBX_XLN("390"), // 城乡居民基本医疗保险
	XXNCHZYL("39001"), // 新型农村合作医疗
	NMGQTXXYIBX("39002"),
	QTYLIAOBZ("39003"), // 其他医疗保障
	CZJMYLBX("391"), // 城镇居民基本医疗保险
	GSBX("410"), // 工伤保险
	SHENGYUBX("510"), // 生育保险
	QTBX("91001"), // 其他保险
	;

	private String _value;

	AAE140(String value) {
		this._value = value;
	}

	public String V() {
		return _value;
	}
}
