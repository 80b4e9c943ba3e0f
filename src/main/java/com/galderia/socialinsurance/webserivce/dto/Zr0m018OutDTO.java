/*
 * Carries one output record as a mutable bean. Nearly every field is a String; aac006 and aac007
 * are primitive longs. Each getter returns its field as stored and each setter overwrites it
 * without validation, so the content and format of every value come from the code that fills the
 * object.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/**
 * @Title: Zr0m018OutDTO.java
 * @Description: 全民参保登记查询  出参
 * @input: Zr0m018OutDTO
 */
public class Zr0m018OutDTO extends BaseData {

	/**
	 * bzr140 is a String flag, so callers must compare it with equals on its text rather than
	 * against a number or with ==, which compares references.
	 */
	private String bzr140;// 是否已登记(1:已登记)
	private String aab301;// 户口所在行政区划
	private String bab002;// 所属地区
	private String aac002;// 身份证号码
	private String aac003;// 姓名
	private String aac005;// 民族
	/**
	 * A primitive long, so it reads as 0 when no value was set; a missing date and a zero are the
	 * same value here. Unlike the Long aac006 in Zr0q002OutDTO, it can never be null.
	 */
	private long aac006;// 出生日期(yyyyMMdd)
	/**
	 * aac007 is a long here but a String in Zr0q002OutDTO and Zr0m012InDTO, so copying it between
	 * them needs an explicit conversion, and 0 here stands for unset.
	 */
	private long aac007;// 参加工作日期(yyyyMMdd)
	private String aac009;// 户口性质
	private String aac011;// 文化程度
	private String aac015;// 专业技能等级
	private String aac017;// 婚姻状况
	private String aac024;// 政治面貌
	private String aac028;// 农民工标识
	private String aac033;// 健康状况
	private String aae004;// 联系人
	private String aae005;// 联系电话
	private String aae006;// 常住地址
	private String aae007;// 邮政编码
	/**
	 * aae140 keeps all its codes in one String. Nothing here splits or validates it, so any
	 * splitting, trimming or de-duplication falls to the caller.
	 */
	private String aae140;// 参保险种(逗号分隔)
	private String aae159;// 电子邮箱
	private String aae321;// 移动电话
	private String bzr101;// 就业单位
	private String bzr102;// 就业状态
	private String bzr103;// 未参保原因
	private String bzr104;// 意向参保
	private String bzr108;// 人员身份
	private String bzr119;// 就业形式
	private String bzr126;// 从事行业
	private String bzr146;// 最后一份工作单位名称
	private String bzr147;// 欠薪企业地址
	private String bzr148;// 专业技能职业
	private String bzr149;// 就业地址
	/**
	 * bzr101 through bzr150 are plain Strings copied in and out by reference. No field here
	 * depends on another, so setting them in any order gives the same object state.
	 */
	private String bzr150;// 单位所有者单位

	public String getBzr140() {
		return bzr140;
	}
	public void setBzr140(String bzr140) {
		this.bzr140 = bzr140;
	}
	public String getAab301() {
		return aab301;
	}
	public void setAab301(String aab301) {
		this.aab301 = aab301;
	}
	public String getBab002() {
		return bab002;
	}
	public void setBab002(String bab002) {
		this.bab002 = bab002;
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
	public String getAac005() {
		return aac005;
	}
	public void setAac005(String aac005) {
		this.aac005 = aac005;
	}
	/**
	 * Never returns null; it returns 0 if setAac006 was never called.
	 */
	public long getAac006() {
		return aac006;
	}
	/**
	 * Takes a primitive, so a caller holding a null Long must handle it before the call, or
	 * auto-unboxing throws NullPointerException.
	 */
	public void setAac006(long aac006) {
		this.aac006 = aac006;
	}
	public long getAac007() {
		return aac007;
	}
	public void setAac007(long aac007) {
		this.aac007 = aac007;
	}
	public String getAac009() {
		return aac009;
	}
	public void setAac009(String aac009) {
		this.aac009 = aac009;
	}
	public String getAac011() {
		return aac011;
	}
	public void setAac011(String aac011) {
		this.aac011 = aac011;
	}
	public String getAac015() {
		return aac015;
	}
	public void setAac015(String aac015) {
		this.aac015 = aac015;
	}
	public String getAac017() {
		return aac017;
	}
	public void setAac017(String aac017) {
		this.aac017 = aac017;
	}
	public String getAac024() {
		return aac024;
	}
	public void setAac024(String aac024) {
		this.aac024 = aac024;
	}
	public String getAac028() {
		return aac028;
	}
	public void setAac028(String aac028) {
		this.aac028 = aac028;
	}
	public String getAac033() {
		return aac033;
	}
	public void setAac033(String aac033) {
		this.aac033 = aac033;
	}
	public String getAae004() {
		return aae004;
	}
	public void setAae004(String aae004) {
		this.aae004 = aae004;
	}
	public String getAae005() {
		return aae005;
	}
	public void setAae005(String aae005) {
		this.aae005 = aae005;
	}
	public String getAae006() {
		return aae006;
	}
	public void setAae006(String aae006) {
		this.aae006 = aae006;
	}
	public String getAae007() {
		return aae007;
	}
	public void setAae007(String aae007) {
		this.aae007 = aae007;
	}
	public String getAae140() {
		return aae140;
	}
	public void setAae140(String aae140) {
		this.aae140 = aae140;
	}
	public String getAae159() {
		return aae159;
	}
	public void setAae159(String aae159) {
		this.aae159 = aae159;
	}
	public String getAae321() {
		return aae321;
	}
	public void setAae321(String aae321) {
		this.aae321 = aae321;
	}
	public String getBzr101() {
		return bzr101;
	}
	public void setBzr101(String bzr101) {
		this.bzr101 = bzr101;
	}
	public String getBzr102() {
		return bzr102;
	}
	public void setBzr102(String bzr102) {
		this.bzr102 = bzr102;
	}
	public String getBzr103() {
		return bzr103;
	}
	public void setBzr103(String bzr103) {
		this.bzr103 = bzr103;
	}
	public String getBzr104() {
		return bzr104;
	}
	public void setBzr104(String bzr104) {
		this.bzr104 = bzr104;
	}
	public String getBzr108() {
		return bzr108;
	}
	public void setBzr108(String bzr108) {
		this.bzr108 = bzr108;
	}
	public String getBzr119() {
		return bzr119;
	}
	public void setBzr119(String bzr119) {
		this.bzr119 = bzr119;
	}
	public String getBzr126() {
		return bzr126;
	}
	public void setBzr126(String bzr126) {
		this.bzr126 = bzr126;
	}
	public String getBzr146() {
		return bzr146;
	}
	public void setBzr146(String bzr146) {
		this.bzr146 = bzr146;
	}
	public String getBzr147() {
		return bzr147;
	}
	public void setBzr147(String bzr147) {
		this.bzr147 = bzr147;
	}
	public String getBzr148() {
		return bzr148;
	}
	public void setBzr148(String bzr148) {
		this.bzr148 = bzr148;
	}
	public String getBzr149() {
		return bzr149;
	}
	public void setBzr149(String bzr149) {
		this.bzr149 = bzr149;
	}
	public String getBzr150() {
		return bzr150;
	}
	public void setBzr150(String bzr150) {
		this.bzr150 = bzr150;
	}
}
