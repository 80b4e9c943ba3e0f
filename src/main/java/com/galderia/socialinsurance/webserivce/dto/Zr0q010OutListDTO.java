/*
 * One detail row of Zr0q010OutDTO's list: two code strings, an amount and two dates, all boxed and
 * null until set.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/**
 * @Title: Zr0q010OutListDTO.java
 * @Description: 养老待遇  出参
 * @input: Zr0q010OutListDTO
 */
public class Zr0q010OutListDTO extends BaseData {

	private String aaa037;// 待遇项目
	private String aaa085;// 待遇类别
	/**
	 * Held as a Double, so sums of amounts carry binary floating-point rounding.
	 */
	private Double aae129;// 发放金额
	/**
	 * Both dates are Long numbers rather than Date objects; their encoding is whatever the filler
	 * stores.
	 */
	private Long aae041;// 开始日期
	private Long aae042;// 终止日期

	public String getAaa037() {
		return aaa037;
	}
	public void setAaa037(String aaa037) {
		this.aaa037 = aaa037;
	}
	public String getAaa085() {
		return aaa085;
	}
	public void setAaa085(String aaa085) {
		this.aaa085 = aaa085;
	}
	public Double getAae129() {
		return aae129;
	}
	public void setAae129(Double aae129) {
		this.aae129 = aae129;
	}
	public Long getAae041() {
		return aae041;
	}
	public void setAae041(Long aae041) {
		this.aae041 = aae041;
	}
	public Long getAae042() {
		return aae042;
	}
	public void setAae042(Long aae042) {
		this.aae042 = aae042;
	}
}
