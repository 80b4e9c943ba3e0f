/*
 * Carries one output row of four String codes and two nullable Long values, aae030 and aae031,
 * each stored and returned unchanged by its getter and setter.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/**
 * @Title: Zr0q003OutListDTO.java
 * @Description: 参保险种列表  出参
 * @input: Zr0q003OutListDTO
 */
public class Zr0q003OutListDTO extends BaseData {

	private String aae140;// 险种类型
	private String aaa027;// 统筹区
	private String aac008;// 参保状态
	private String aac031;// 缴费状态
	/**
	 * Either Long may be null, so a comparison between aae030 and aae031 must test for null first.
	 * Using == on two Long objects checks identity, which for values outside the cached range -128
	 * to 127 is false even when the values are equal.
	 */
	private Long aae030;// 开始日期
	private Long aae031;// 终止日期

	public String getAae140() {
		return aae140;
	}
	public void setAae140(String aae140) {
		this.aae140 = aae140;
	}
	public String getAaa027() {
		return aaa027;
	}
	public void setAaa027(String aaa027) {
		this.aaa027 = aaa027;
	}
	public String getAac008() {
		return aac008;
	}
	public void setAac008(String aac008) {
		this.aac008 = aac008;
	}
	public String getAac031() {
		return aac031;
	}
	public void setAac031(String aac031) {
		this.aac031 = aac031;
	}
	public Long getAae030() {
		return aae030;
	}
	public void setAae030(Long aae030) {
		this.aae030 = aae030;
	}
	public Long getAae031() {
		return aae031;
	}
	public void setAae031(Long aae031) {
		this.aae031 = aae031;
	}
}
