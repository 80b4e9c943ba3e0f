/*
 * Carries one output row of five String fields, each stored and returned unchanged by its getter
 * and setter. Nothing here checks them, so null or empty values pass straight through.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/**
 * @Title: Zr0m010OutListDTO.java
 * @Description: 业务统计明细  出参
 * @input: Zr0m010OutListDTO
 */
public class Zr0m010OutListDTO extends BaseData {

	private String aac002;// 身份证号码
	private String aac003;// 姓名
	private String aaz500;// 社会保障卡号
	/**
	 * aae036 is a String, not a date type, so its format depends entirely on the code that fills
	 * it, and comparing two values orders them by characters.
	 */
	private String aae036;// 经办时间
	private String bac060;// 业务代码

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
	public String getAaz500() {
		return aaz500;
	}
	public void setAaz500(String aaz500) {
		this.aaz500 = aaz500;
	}
	public String getAae036() {
		return aae036;
	}
	public void setAae036(String aae036) {
		this.aae036 = aae036;
	}
	public String getBac060() {
		return bac060;
	}
	public void setBac060(String bac060) {
		this.bac060 = bac060;
	}
}
