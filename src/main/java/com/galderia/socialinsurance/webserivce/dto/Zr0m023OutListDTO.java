/*
 * Carries one output row as a mutable bean. bzr065 is a nullable Integer and every other field is
 * a String, each stored and returned unchanged by its getter and setter.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/**
 * @Title: Zr0m023OutListDTO.java
 * @Description: 任务明细  出参
 * @input: Zr0m023OutListDTO
 */
public class Zr0m023OutListDTO extends BaseData {

	/**
	 * An Integer wrapper, so it can be null. Unboxing it into an int, as in a switch or in
	 * arithmetic, throws NullPointerException when it is unset.
	 */
	private Integer bzr065;// 任务编号
	private String bzr068;// 任务类型
	/**
	 * bzr069 is a String code, so tests must use equals on its text. Comparing with == checks
	 * references and can fail even when the text is equal.
	 */
	private String bzr069;// 任务状态(0:待录入;1:审核中;2:审核通过;3:审核不通过;4:待确认)
	private String bzr070;// 审核不通过原因
	private String bzr071;// 任务批次
	private String aac002;// 身份证号码
	private String aac003;// 姓名
	private String aae005;// 联系电话
	private String aae014;// 审核人
	/**
	 * aae015 and aae036 are Strings rather than date types, so comparing or sorting them works by
	 * characters and relies on the producer using one consistent format.
	 */
	private String aae015;// 审核时间
	private String aae036;// 任务下发时间
	private String bab002;// 所属地区
	private String bzz003;// 疑点反馈类型(BZZ003)
	private String aae013;// 疑点反馈备注

	public Integer getBzr065() {
		return bzr065;
	}
	public void setBzr065(Integer bzr065) {
		this.bzr065 = bzr065;
	}
	public String getBzr068() {
		return bzr068;
	}
	public void setBzr068(String bzr068) {
		this.bzr068 = bzr068;
	}
	public String getBzr069() {
		return bzr069;
	}
	public void setBzr069(String bzr069) {
		this.bzr069 = bzr069;
	}
	public String getBzr070() {
		return bzr070;
	}
	public void setBzr070(String bzr070) {
		this.bzr070 = bzr070;
	}
	public String getBzr071() {
		return bzr071;
	}
	public void setBzr071(String bzr071) {
		this.bzr071 = bzr071;
	}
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
	public String getAae005() {
		return aae005;
	}
	public void setAae005(String aae005) {
		this.aae005 = aae005;
	}
	public String getAae014() {
		return aae014;
	}
	public void setAae014(String aae014) {
		this.aae014 = aae014;
	}
	public String getAae015() {
		return aae015;
	}
	public void setAae015(String aae015) {
		this.aae015 = aae015;
	}
	public String getAae036() {
		return aae036;
	}
	public void setAae036(String aae036) {
		this.aae036 = aae036;
	}
	public String getBab002() {
		return bab002;
	}
	public void setBab002(String bab002) {
		this.bab002 = bab002;
	}
	public String getBzz003() {
		return bzz003;
	}
	public void setBzz003(String bzz003) {
		this.bzz003 = bzz003;
	}
	public String getAae013() {
		return aae013;
	}
	public void setAae013(String aae013) {
		this.aae013 = aae013;
	}
}
