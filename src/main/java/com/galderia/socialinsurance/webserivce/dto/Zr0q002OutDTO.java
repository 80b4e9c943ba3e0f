/*
 * Carries one output record as a mutable bean whose getters return fields as stored and whose
 * setters overwrite them without checks. Every field here has a field of the same name and type in
 * Zr0m012InDTO, so values can be copied across one field at a time. aac006 is a Long and aac084 a
 * Double, and both may be null.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/**
 * @Title: Zr0q002OutDTO.java
 * @Description: 人员基本信息  出参
 * @input: Zr0q002OutDTO
 */
public class Zr0q002OutDTO extends BaseData {

	private String aac001;// 个人编号
	private String aac002;// 身份证号码
	private String aac003;// 姓名
	private String aac004;// 性别
	private String aac005;// 民族
	/**
	 * This boxed Long may be null when the source has no value; unboxing it without a check throws
	 * NullPointerException.
	 */
	private Long aac006;// 出生日期(yyyyMMdd)
	/**
	 * aac007 is a String here but a long in Zr0m018OutDTO, so moving it between the two needs
	 * parsing, and 0 there stands for unset.
	 */
	private String aac007;// 参加工作日期
	private String aac010;// 户口所在地
	private String aac012;// 个人身份
	private String aac013;// 用工形式
	/**
	 * A Double that may be null. Values such as 0.1 are held in binary floating point, so adding
	 * 0.1 and 0.2 gives 0.30000000000000004, not 0.3.
	 */
	private Double aac084;// 个人缴费基数
	private String aac999;// 社保卡号
	private String aab301;// 行政区划
	private String aaa027;// 统筹区
	private String aae013;// 备注
	private String aaz500;// 社会保障卡号

	public String getAac001() {
		return aac001;
	}
	public void setAac001(String aac001) {
		this.aac001 = aac001;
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
	public String getAac004() {
		return aac004;
	}
	public void setAac004(String aac004) {
		this.aac004 = aac004;
	}
	public String getAac005() {
		return aac005;
	}
	public void setAac005(String aac005) {
		this.aac005 = aac005;
	}
	public Long getAac006() {
		return aac006;
	}
	public void setAac006(Long aac006) {
		this.aac006 = aac006;
	}
	public String getAac007() {
		return aac007;
	}
	public void setAac007(String aac007) {
		this.aac007 = aac007;
	}
	public String getAac010() {
		return aac010;
	}
	public void setAac010(String aac010) {
		this.aac010 = aac010;
	}
	public String getAac012() {
		return aac012;
	}
	public void setAac012(String aac012) {
		this.aac012 = aac012;
	}
	public String getAac013() {
		return aac013;
	}
	public void setAac013(String aac013) {
		this.aac013 = aac013;
	}
	public Double getAac084() {
		return aac084;
	}
	public void setAac084(Double aac084) {
		this.aac084 = aac084;
	}
	public String getAac999() {
		return aac999;
	}
	public void setAac999(String aac999) {
		this.aac999 = aac999;
	}
	public String getAab301() {
		return aab301;
	}
	public void setAab301(String aab301) {
		this.aab301 = aab301;
	}
	public String getAaa027() {
		return aaa027;
	}
	public void setAaa027(String aaa027) {
		this.aaa027 = aaa027;
	}
	public String getAae013() {
		return aae013;
	}
	public void setAae013(String aae013) {
		this.aae013 = aae013;
	}
	public String getAaz500() {
		return aaz500;
	}
	public void setAaz500(String aaz500) {
		this.aaz500 = aaz500;
	}
}
