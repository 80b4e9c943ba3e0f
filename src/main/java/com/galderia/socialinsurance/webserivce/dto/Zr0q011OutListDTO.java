/*
 * One row of Zr0q011OutDTO's list: an amount as a boxed Double and a status code string, both null
 * until set.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/**
 * @Title: Zr0q011OutListDTO.java
 * @Description: 养老金发放明细  出参
 * @input: Zr0q011OutListDTO
 */
public class Zr0q011OutListDTO extends BaseData {

	private Double aae019;// 发放金额
	private String aae117;// 发放状态

	public Double getAae019() {
		return aae019;
	}
	public void setAae019(Double aae019) {
		this.aae019 = aae019;
	}
	public String getAae117() {
		return aae117;
	}
	public void setAae117(String aae117) {
		this.aae117 = aae117;
	}
}
