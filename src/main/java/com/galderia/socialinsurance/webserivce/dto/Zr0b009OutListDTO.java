/*
 * Carries one output row as a mutable bean: two String fields, aac002 and aac003, and a double
 * aae019. Each is read and written through a plain getter and setter.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/**
 * @Title: Zr0b009OutListDTO.java
 * @Description: 家庭缴费明细  出参
 * @input: Zr0b009OutListDTO
 */
public class Zr0b009OutListDTO extends BaseData {

	private String aac002;// 身份证号码
	private String aac003;// 姓名
	/**
	 * A primitive double, so an amount that was never set reads as 0.0 rather than null and cannot
	 * be told apart from a real zero.
	 */
	private double aae019;// 缴费金额

	public String getAac002() {
		return aac002;
	}
	public void setAac002(String aac002) {
		this.aac002 = aac002;
	}
	public String getAac003() {
		return aac003;
	}
	public void setAac003(String aac003) {
		this.aac003 = aac003;
	}
	public double getAae019() {
		return aae019;
	}
	public void setAae019(double aae019) {
		this.aae019 = aae019;
	}
}
