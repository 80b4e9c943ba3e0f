/*
 * Holds the same six Integer counters as Zr0m021OutListDTO, nums_0 through nums_4 and counts, plus
 * the bzr071 and aae036 strings and an Integer bec013. Each field is set on its own, and nothing
 * computes counts from the nums_ fields.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/** 
 * @Title: Zr0m022OutListDTO.java 
 * @Description: 查询企业缴费基数明细申请列表  出参
 * @input: Zr0m022OutListDTO
 */
public class Zr0m022OutListDTO extends BaseData{

	private String bzr071;
	private String aae036;
	private Integer nums_4;
	private Integer nums_1;
	private Integer nums_0;
	private Integer nums_3;
	private Integer nums_2;
	private Integer counts;
	/**
	 * This field is an Integer here, but Zr0m024OutListDTO declares a field of the same name as a
	 * String. Copying between the two therefore needs an explicit conversion such as
	 * String.valueOf, which turns null into the text "null".
	 */
	private Integer bec013;
	
	
	public Integer getBec013() {
		return bec013;
	}
	public void setBec013(Integer bec013) {
		this.bec013 = bec013;
	}
	public String getBzr071() {
		return bzr071;
	}
	public void setBzr071(String bzr071) {
		this.bzr071 = bzr071;
	}
	public String getAae036() {
		return aae036;
	}
	public void setAae036(String aae036) {
		this.aae036 = aae036;
	}
	public Integer getNums_0() {
		return nums_0;
	}
	public void setNums_0(Integer nums_0) {
		this.nums_0 = nums_0;
	}
	public Integer getNums_1() {
		return nums_1;
	}
	public void setNums_1(Integer nums_1) {
		this.nums_1 = nums_1;
	}
	public Integer getNums_2() {
		return nums_2;
	}
	public void setNums_2(Integer nums_2) {
		this.nums_2 = nums_2;
	}
	public Integer getNums_3() {
		return nums_3;
	}
	public void setNums_3(Integer nums_3) {
		this.nums_3 = nums_3;
	}
	public Integer getCounts() {
		return counts;
	}
	public void setCounts(Integer counts) {
		this.counts = counts;
	}
	public Integer getNums_4() {
		return nums_4;
	}
	public void setNums_4(Integer nums_4) {
		this.nums_4 = nums_4;
	}
	
	
}
