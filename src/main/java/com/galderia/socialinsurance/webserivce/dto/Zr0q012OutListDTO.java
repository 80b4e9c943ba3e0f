/*
 * One yearly row of Zr0q012OutDTO's list: the year as a Long and seven monetary amounts as
 * Doubles, all boxed and null until set.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/**
 * @Title: Zr0q012OutListDTO.java
 * @Description: 年度账户台账  出参
 * @input: Zr0q012OutListDTO
 */
public class Zr0q012OutListDTO extends BaseData {

	private Long aae001;// 年度
	/**
	 * Nothing here relates the amounts to one another. Any total, such as a closing balance, is
	 * whatever the filler stored, and Double sums carry binary rounding.
	 */
	private Double aae182;// 缴费基数
	private Double bac132;// 年初个人账户余额
	private Double bac133;// 本年累计缴存额
	private Double aae094;// 本年累计支取额
	private Double aae250;// 上年结息
	private Double bac147;// 当年结息
	private Double aae245;// 年末个人账户余额

	public Long getAae001() {
		return aae001;
	}
	public void setAae001(Long aae001) {
		this.aae001 = aae001;
	}
	public Double getAae182() {
		return aae182;
	}
	public void setAae182(Double aae182) {
		this.aae182 = aae182;
	}
	public Double getBac132() {
		return bac132;
	}
	public void setBac132(Double bac132) {
		this.bac132 = bac132;
	}
	public Double getBac133() {
		return bac133;
	}
	public void setBac133(Double bac133) {
		this.bac133 = bac133;
	}
	public Double getAae094() {
		return aae094;
	}
	public void setAae094(Double aae094) {
		this.aae094 = aae094;
	}
	public Double getAae250() {
		return aae250;
	}
	public void setAae250(Double aae250) {
		this.aae250 = aae250;
	}
	public Double getBac147() {
		return bac147;
	}
	public void setBac147(Double bac147) {
		this.bac147 = bac147;
	}
	public Double getAae245() {
		return aae245;
	}
	public void setAae245(Double aae245) {
		this.aae245 = aae245;
	}
}
