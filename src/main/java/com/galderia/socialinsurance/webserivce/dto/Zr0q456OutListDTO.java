/*
 * One row of Zr0q456OutDTO's list: a period as a Long, three amounts as Doubles, a flag string and
 * a java.util.Date.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

import java.util.Date;

/**
 * @Title: Zr0q456OutListDTO.java
 * @Description: 缴费明细  出参
 * @input: Zr0q456OutListDTO
 */
public class Zr0q456OutListDTO extends BaseData {

	private Long aae003;// 费款所属期
	private Double aae019;// 缴费合计
	private Double aac084;// 单位缴纳
	private Double aac085;// 个人缴纳
	private String aae078;// 到账标志
	/**
	 * Date is mutable, and the getter and setter share the caller's instance. Changing a returned
	 * Date therefore changes this row.
	 */
	private Date aae079;// 到账年月

	public Long getAae003() {
		return aae003;
	}
	public void setAae003(Long aae003) {
		this.aae003 = aae003;
	}
	public Double getAae019() {
		return aae019;
	}
	public void setAae019(Double aae019) {
		this.aae019 = aae019;
	}
	public Double getAac084() {
		return aac084;
	}
	public void setAac084(Double aac084) {
		this.aac084 = aac084;
	}
	public Double getAac085() {
		return aac085;
	}
	public void setAac085(Double aac085) {
		this.aac085 = aac085;
	}
	public String getAae078() {
		return aae078;
	}
	public void setAae078(String aae078) {
		this.aae078 = aae078;
	}
	public Date getAae079() {
		return aae079;
	}
	public void setAae079(Date aae079) {
		this.aae079 = aae079;
	}
}
