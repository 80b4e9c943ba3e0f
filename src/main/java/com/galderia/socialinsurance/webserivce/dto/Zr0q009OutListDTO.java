/*
 * Carries one output row whose fields have the same names and types as fields of
 * Zr0q008OutListDTO, without akb081 and bkc070. Each accessor stores or returns its value
 * unchanged.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/**
 * @Title: Zr0q009OutListDTO.java
 * @Description: 医疗账户明细  出参
 * @input: Zr0q009OutListDTO
 */
public class Zr0q009OutListDTO extends BaseData {

	private String aac066;// 人员类别
	private String aka078;// 就医方式
	private String aae117;// 支付标志
	private String akb021;// 医疗机构名称
	private String akc190;// 就诊流水号
	/**
	 * akc264 and aae208 are Double wrappers, so either may be null, and unboxing a null in
	 * arithmetic throws NullPointerException.
	 */
	private Double akc264;// 医疗费总额
	private Double aae208;// 个人账户支付
	/**
	 * aae209 is a Long stored as given; no format or range is checked here.
	 */
	private Long aae209;// 结算年月

	public String getAac066() {
		return aac066;
	}
	public void setAac066(String aac066) {
		this.aac066 = aac066;
	}
	public String getAka078() {
		return aka078;
	}
	public void setAka078(String aka078) {
		this.aka078 = aka078;
	}
	public String getAae117() {
		return aae117;
	}
	public void setAae117(String aae117) {
		this.aae117 = aae117;
	}
	public String getAkb021() {
		return akb021;
	}
	public void setAkb021(String akb021) {
		this.akb021 = akb021;
	}
	public String getAkc190() {
		return akc190;
	}
	public void setAkc190(String akc190) {
		this.akc190 = akc190;
	}
	public Double getAkc264() {
		return akc264;
	}
	public void setAkc264(Double akc264) {
		this.akc264 = akc264;
	}
	public Double getAae208() {
		return aae208;
	}
	public void setAae208(Double aae208) {
		this.aae208 = aae208;
	}
	public Long getAae209() {
		return aae209;
	}
	public void setAae209(Long aae209) {
		this.aae209 = aae209;
	}
}
