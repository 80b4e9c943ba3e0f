/*
 * Holds six Integer counters, nums_0 through nums_4 and counts, and five strings, including bzr068
 * and bab002, which match the fields of Zr0m024InDTO. Here bec013 is a String, unlike the Integer
 * of the same name in Zr0m022OutListDTO. Every field is independent and set only through its own
 * setter.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/**
 * @Title: Zr0m024OutListDTO.java
 * @Description: 个体查看企业缴费基数拆分流水信息  出参
 * @input: Zr0m024OutListDTO
 */
public class Zr0m024OutListDTO extends BaseData{
	
	/**
	 * These counters start as null, so code that adds them, such as nums_0 + nums_1, throws
	 * NullPointerException if either one was never set.
	 */
	private Integer nums_0;
	private Integer nums_1;
	private Integer nums_2;
	private Integer nums_3;
	private Integer nums_4;
	private Integer counts;
	
	private String bec013;
	private String bzr068;
	private String bab002;
	/**
	 * Nothing in this class fills this field; it holds whatever the caller set, or null.
	 */
	private String aab301_cn;
	private String username;
	
	public String getBec013() {
		return bec013;
	}
	public void setBec013(String bec013) {
		this.bec013 = bec013;
	}
	public String getBzr068() {
		return bzr068;
	}
	public void setBzr068(String bzr068) {
		this.bzr068 = bzr068;
	}
	public String getBab002() {
		return bab002;
	}
	public void setBab002(String bab002) {
		this.bab002 = bab002;
	}

	public String getAab301_cn() {
		return aab301_cn;
	}
	public void setAab301_cn(String aab301_cn) {
		this.aab301_cn = aab301_cn;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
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
