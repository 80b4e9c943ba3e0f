/*
 * Holds a bzr068 string and six Integer counters, nums_0 through nums_4 and counts, as plain
 * accessors. Nothing here sums the nums_ fields into counts or checks that they agree, so each
 * value is only what the caller set.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/**
 * @Title: Zr0m021OutListDTO.java
 * @Description: 查询企业缴费基数申请列表  出参
 * @input: Zr0m021OutListDTO
 */
public class Zr0m021OutListDTO extends BaseData {

	private String bzr068;
	/**
	 * Every counter is an Integer that starts as null, so arithmetic on an unset one unboxes null
	 * and throws NullPointerException.
	 */
	private Integer nums_4;
	private Integer nums_1;
	private Integer nums_0;
	private Integer nums_3;
	private Integer nums_2;
	private Integer counts;
	
	
	
	public String getBzr068() {
		return bzr068;
	}
	public void setBzr068(String bzr068) {
		this.bzr068 = bzr068;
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
