/*
 * Each constant pairs an AAA094 code with a Chinese label and an AAC060 code. The AAA094-to-AAC060
 * mapping can't be reversed: 21, 22 and 23 all give "9", and 11–14 give 1, 2, 4, 3 out of order.
 * Setters change the one shared instance, so every user of that constant sees the change.
 */
package com.galderia.socialinsurance.data.constant;

import java.util.ArrayList;
import java.util.List;

public enum CertificateTypeEnum {

	ZC("11", "正常", "1"), // 11-正常
	SW("12", "死亡", "2"), // 12-死亡
	SZ("13", "失踪", "4"), // 13-失踪
	BPXSJ("14", "被判刑收监或劳动教养", "3"), // 14-被判刑收监或劳动教养
	DZBX("21", "地址不详", "9"),
	CWCR("22", "查无此人", "9"),
	YQY("23", "已迁移", "9");

	private String AAA094;
	private String description;
	private String AAC060;

	private CertificateTypeEnum(String AAA094, String description, String AAC060) {
		this.AAA094 = AAA094;
		this.description = description;
		this.AAC060 = AAC060;
	}

	public String getAAA094() {
		return AAA094;
	}

	public void setAAA094(String aAA094) {
		AAA094 = aAA094;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAAC060() {
		return AAC060;
	}

	public void setAAC060(String aAC060) {
		AAC060 = aAC060;
	}

	/**
	 * Builds a new ArrayList in declaration order on each call; editing the list leaves the enum
	 * untouched.
	 */
	public static List<CertificateTypeEnum> getAllData() {
		List<CertificateTypeEnum> temp = new ArrayList<CertificateTypeEnum>();
		for (CertificateTypeEnum item : CertificateTypeEnum.class.getEnumConstants()) {
			temp.add(item);
		}
		return temp;
	}

}
