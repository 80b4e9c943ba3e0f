/*
 * Fixed set of string codes, one per constant, read through V(). The codes group by leading
 * digits: 11001–11002, then 15001–15042 in fourteen tiers of three, then 31001, then 39001–39102.
 * The enum has no reverse lookup, so a caller holding a raw code must compare it with each
 * constant's V().
 */
package com.galderia.socialinsurance.data.constant;

public enum AAA044 {
	CZZGJBYLBXJNBNBXF("11001"),
	CZZGJBYLBXJNLNBXFBJLN("11002"),
	/**
	 * Each tier n holds three consecutive codes, from 15000+3n−2 to 15000+3n; for tier 5 that
	 * gives 15013, 15014 and 15015.
	 */
	CXJMYLBXJFDC_1_JDN("15001"), // 城乡居民养老保险缴费档次一
	CXJMYLBXJFDC_1_JLN("15002"),
	CXJMYLBXJFDC_1_YCXBJ("15003"),
	CXJMYLBXJFDC_2_JDN("15004"), // 城乡居民养老保险缴费档次二
	CXJMYLBXJFDC_2_JLN("15005"),
	CXJMYLBXJFDC_2_YCXBJ("15006"),
	CXJMYLBXJFDC_3_JDN("15007"), // 城乡居民养老保险缴费档次三
	CXJMYLBXJFDC_3_JLN("15008"),
	CXJMYLBXJFDC_3_YCXBJ("15009"),
	CXJMYLBXJFDC_4_JDN("15010"), // 城乡居民养老保险缴费档次四
	CXJMYLBXJFDC_4_JLN("15011"),
	CXJMYLBXJFDC_4_YCXBJ("15012"),
	CXJMYLBXJFDC_5_JDN("15013"), // 城乡居民养老保险缴费档次五
	CXJMYLBXJFDC_5_JLN("15014"),
	CXJMYLBXJFDC_5_YCXBJ("15015"),
	CXJMYLBXJFDC_6_JDN("15016"), // 城乡居民养老保险缴费档次六
	CXJMYLBXJFDC_6_JLN("15017"),
	CXJMYLBXJFDC_6_YCXBJ("15018"),
	CXJMYLBXJFDC_7_JDN("15019"), // 城乡居民养老保险缴费档次七
	CXJMYLBXJFDC_7_JLN("15020"),
	CXJMYLBXJFDC_7_YCXBJ("15021"),
	CXJMYLBXJFDC_8_JDN("15022"), // 城乡居民养老保险缴费档次八
	CXJMYLBXJFDC_8_JLN("15023"),
	CXJMYLBXJFDC_8_YCXBJ("15024"),
	CXJMYLBXJFDC_9_JDN("15025"), // 城乡居民养老保险缴费档次九
	CXJMYLBXJFDC_9_JLN("15026"),
	CXJMYLBXJFDC_9_YCXBJ("15027"),
	CXJMYLBXJFDC_10_JDN("15028"), // 城乡居民养老保险缴费档次十
	CXJMYLBXJFDC_10_JLN("15029"),
	CXJMYLBXJFDC_10_YCXBJ("15030"),
	CXJMYLBXJFDC_11_JDN("15031"), // 城乡居民养老保险缴费档次十一
	CXJMYLBXJFDC_11_JLN("15032"),
	CXJMYLBXJFDC_11_YCXBJ("15033"),
	CXJMYLBXJFDC_12_JDN("15034"), // 城乡居民养老保险缴费档次十二
	CXJMYLBXJFDC_12_JLN("15035"),
	CXJMYLBXJFDC_12_YCXBJ("15036"),
	CXJMYLBXJFDC_13_JDN("15037"), // 城乡居民养老保险缴费档次十三
	CXJMYLBXJFDC_13_JLN("15038"),
	CXJMYLBXJFDC_13_YCXBJ("15039"),
	CXJMYLBXJFDC_14_JDN("15040"), // 城乡居民养老保险缴费档次十四
	CXJMYLBXJFDC_14_JLN("15041"),
	CXJMYLBXJFDC_14_YCXBJ("15042"),
	/**
	 * The codes 31001 and 39001 also appear in AAE140, where they belong to other constants, so
	 * compare codes only within one enum.
	 */
	CZZGJBYLBXJN_BN_BXF("31001"),
	CXJMJBYLBXJN_BN_BXF("39001"), // 本年
	CXJMJBYLBXJN_CN_BXF("39002"),
	CZJMJBYLBXJN_BN_BXF_GR("39101"), // 个人
	CZJMJBYLBXJN_BN_BXF_JT("39102"), // 家庭
	;

	private String _value;

	AAA044(String value) {
		this._value = value;
	}

	public String V() {
		return _value;
	}
}
