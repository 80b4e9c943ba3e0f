/*
 * Carries one input record as a mutable bean: personal fields plus a group of bzr String fields.
 * Callers fill it through the setters and readers take values back through the getters. Each
 * accessor only assigns or returns its field, with no validation, trimming or copying. Most fields
 * are String; aac006 is a boxed Long and aac084 a boxed Double, so those two can be null when
 * unset.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/**
 * @Title: Zr0m012InDTO.java
 * @Description: 指纹采集  入参
 * @input: Zr0m012InDTO
 */
public class Zr0m012InDTO extends BaseData {

	private String aac001;// 个人编号
	private String aac002;// 身份证号码
	private String aac003;// 姓名
	private String aac004;// 性别
	private String aac005;// 民族
	/**
	 * aac006 is a boxed Long while aac007 is a String, so the two are read differently. Unboxing
	 * aac006 into a long throws NullPointerException when it was never set.
	 */
	private Long aac006;// 出生日期
	private String aac007;// 参加工作日期
	private String aac010;// 户口所在地
	private String aac012;// 个人身份
	private String aac013;// 用工形式
	/**
	 * In this Double wrapper, null means no value was set. Auto-unboxing a null into double
	 * arithmetic throws NullPointerException, so it must be checked before computing with it.
	 */
	private Double aac084;// 个人缴费基数
	private String aac999;// 社保卡号
	private String aaa027;// 统筹区
	private String aab301;// 行政区划
	private String aae004;// 联系人
	private String aae006;// 常住地址
	private String aae007;// 邮政编码
	private String aae013;// 备注
	private String aae159;// 电子邮箱
	private String aae321;// 移动电话
	private String aaz500;// 社会保障卡号
	/**
	 * The bzr041 to bzr048 fields hold their contents as plain Strings. This class neither checks
	 * nor converts them, so any encoding or size limit is up to the code that fills or reads them.
	 */
	private String bzr041;// 左手拇指指纹模板
	private String bzr042;// 右手拇指指纹模板
	private String bzr043;// 左手指纹图片1
	private String bzr044;// 左手指纹图片2
	private String bzr045;// 左手指纹图片3
	private String bzr046;// 右手指纹图片1
	private String bzr047;// 右手指纹图片2
	private String bzr048;// 右手指纹图片3
	/**
	 * Like the bzr04x group, these fields are held by reference only. A String is immutable, so
	 * handing it out through a getter lets no caller change the stored value.
	 */
	private String bzr051;// 身份证正面图片
	private String bzr052;// 身份证反面图片
	private String bzr053;// 申请人照片
	private String bzr054;// 与工作人员合影
	/**
	 * bzr060 is stored exactly as given and is not joined with or checked against the other bzr
	 * fields here, so any path building happens in the caller.
	 */
	private String bzr060;// 图片存放路径

	public String getAac001() {
		return aac001;
	}
	/**
	 * Each setter in this class assigns its argument directly, so passing null clears the field
	 * and a later call simply overwrites the earlier value.
	 */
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
	/**
	 * Accepts null, which leaves aac006 unset for any later reader of getAac006.
	 */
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
	/**
	 * There is no range check, so negative, infinite or NaN values are kept exactly as given.
	 */
	public void setAac084(Double aac084) {
		this.aac084 = aac084;
	}
	public String getAac999() {
		return aac999;
	}
	public void setAac999(String aac999) {
		this.aac999 = aac999;
	}
	public String getAaa027() {
		return aaa027;
	}
	public void setAaa027(String aaa027) {
		this.aaa027 = aaa027;
	}
	public String getAab301() {
		return aab301;
	}
	public void setAab301(String aab301) {
		this.aab301 = aab301;
	}
	public String getAae004() {
		return aae004;
	}
	public void setAae004(String aae004) {
		this.aae004 = aae004;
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
	public String getAae013() {
		return aae013;
	}
	public void setAae013(String aae013) {
		this.aae013 = aae013;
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
	public String getAaz500() {
		return aaz500;
	}
	public void setAaz500(String aaz500) {
		this.aaz500 = aaz500;
	}
	/**
	 * Returns the same String reference held in the field; no copy is made, even for a large
	 * value.
	 */
	public String getBzr041() {
		return bzr041;
	}
	public void setBzr041(String bzr041) {
		this.bzr041 = bzr041;
	}
	public String getBzr042() {
		return bzr042;
	}
	public void setBzr042(String bzr042) {
		this.bzr042 = bzr042;
	}
	public String getBzr043() {
		return bzr043;
	}
	public void setBzr043(String bzr043) {
		this.bzr043 = bzr043;
	}
	public String getBzr044() {
		return bzr044;
	}
	public void setBzr044(String bzr044) {
		this.bzr044 = bzr044;
	}
	public String getBzr045() {
		return bzr045;
	}
	public void setBzr045(String bzr045) {
		this.bzr045 = bzr045;
	}
	public String getBzr046() {
		return bzr046;
	}
	public void setBzr046(String bzr046) {
		this.bzr046 = bzr046;
	}
	public String getBzr047() {
		return bzr047;
	}
	public void setBzr047(String bzr047) {
		this.bzr047 = bzr047;
	}
	public String getBzr048() {
		return bzr048;
	}
	public void setBzr048(String bzr048) {
		this.bzr048 = bzr048;
	}
	public String getBzr051() {
		return bzr051;
	}
	public void setBzr051(String bzr051) {
		this.bzr051 = bzr051;
	}
	public String getBzr052() {
		return bzr052;
	}
	public void setBzr052(String bzr052) {
		this.bzr052 = bzr052;
	}
	public String getBzr053() {
		return bzr053;
	}
	public void setBzr053(String bzr053) {
		this.bzr053 = bzr053;
	}
	public String getBzr054() {
		return bzr054;
	}
	public void setBzr054(String bzr054) {
		this.bzr054 = bzr054;
	}
	public String getBzr060() {
		return bzr060;
	}
	public void setBzr060(String bzr060) {
		this.bzr060 = bzr060;
	}
}
