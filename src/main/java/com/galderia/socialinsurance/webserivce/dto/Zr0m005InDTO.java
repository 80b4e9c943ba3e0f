/*
 * Collects a large set of input fields about a person and their employer for one request. Every
 * field has exactly one getter and one setter that copy the value in and out unchanged, with no
 * validation or cross-field checks. Most fields are Strings and stay null until set; the two date
 * fields are primitive long and start at 0, and bzr065 is a nullable Integer. The accessor pairs
 * are not in field order, so search by name when editing.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

public class Zr0m005InDTO extends BaseData {
	private String aab301;// 地区代码
	private String aac002;// 身份证号码
	private String aac003;// 姓名
	private String aac004;// 性别代码
	private String aac005;// 民族
	/**
	 * Being a primitive long, this cannot represent a missing date: an unset value reads as 0,
	 * which cannot be told apart from an explicit 0, and the getter never returns null.
	 */
	private long aac006;// 出生日期
	/**
	 * Same as aac006: it defaults to 0 rather than null.
	 */
	private long aac007;// 参加工作日期
	private String aac009;// 户口类型代码
	private String aac010;// 职工人员状态代码
	private String aac011;// 文化程度代码
	private String aac015;// 缴费人员类型代码
	private String aac017;// 公务员标志
	private String aac024;// 单位从业类型代码
	/**
	 * Though the comment describes a number of years, the value is a String here and is never
	 * parsed, so non-numeric text is stored as given.
	 */
	private String aac028;// 从事本行业年数
	private String aac033;// 特殊工种标志
	private String aae004;// 经办机构名称
	private String aae005;// 手机号码
	private String aae006;// 邮政编码
	private String aae007;// 经办机构代码
	private String aae140;// 险种类型
	/**
	 * aae159 and bzr051 are separate fields with the same comment; each setter writes only its own
	 * field, so a caller that needs both must set both.
	 */
	private String aae159;// 证件类型
	private String aae321;// 户口所在行政区划
	private String bzr041;// 单位名称
	private String bzr042;// 单位编号
	/**
	 * bab002 and aab301 are stored separately; setting the code does not fill the name, or the
	 * reverse.
	 */
	private String bzr043;// 单位地址
	private String bzr044;// 参保状态
	private String bzr045;// 单位所在行政区划
	private String bzr046;// 联络人姓名
	private String bzr047;// 联系电话
	private String bzr048;// 联系地址
	private String bzr051;// 证件类型
	private String bzr052;// 是否开通读卡服务
	private String bzr053;// 申报密码
	private String bzr054;// 签约状态代码
	private String bzr055;// 签约时间
	/**
	 * bzr055 and bzr056 are free Strings; nothing here checks their format or their order.
	 */
	private String bzr056;// 解约时间
	private String bzr060;// 个人编号
	/**
	 * Likewise, bzr101 is independent of aac002, and bzr103 of aac017; nothing here copies one
	 * into the other.
	 */
	private String bzr101;// 身份证
	private String bzr102;// 身份验证方式
	private String bzr103;// 公务员标识
	private String bzr104;// 来源编码
	private String bzr108;// 手机USIM信息
	/**
	 * bzr126 and bzr119 are plain Strings with ordinary accessors; nothing here constrains their
	 * content.
	 */
	private String bzr126;
	private String bzr146;// 手机
	private String bzr147;// 有效开始时间
	/**
	 * The start and end of validity are Strings, not numbers or dates; nothing here checks that
	 * the start comes before the end.
	 */
	private String bzr148;// 有效结束时间
	private String bzr149;// 头像编码
	private String bzr150;// 所属区划
	/**
	 * Unlike the other code fields, bzr065 is an Integer, so it may be null, and unboxing it into
	 * an int without a check throws NullPointerException; Zr0m001OutDTO holds a field of the same
	 * name as a String.
	 */
	private Integer bzr065;
	private String bab002;//地区名称
	private String bzr119;

	public String getAae140() {
		return aae140;
	}

	public void setAae140(String aae140) {
		this.aae140 = aae140;
	}

	public String getAab301() {
		return aab301;
	}

	public void setAab301(String aab301) {
		this.aab301 = aab301;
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

	/**
	 * Returns the primitive directly, so callers always get a number, 0 when the field was never
	 * set.
	 */
	public long getAac006() {
		return aac006;
	}

	/**
	 * Accepts only a primitive; passing a null Long from the call site fails on unboxing.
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

	public String getAac010() {
		return aac010;
	}

	public void setAac010(String aac010) {
		this.aac010 = aac010;
	}

	public String getAac011() {
		return aac011;
	}

	public void setAac011(String aac011) {
		this.aac011 = aac011;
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

	public String getBzr055() {
		return bzr055;
	}

	public void setBzr055(String bzr055) {
		this.bzr055 = bzr055;
	}

	public String getBzr056() {
		return bzr056;
	}

	public void setBzr056(String bzr056) {
		this.bzr056 = bzr056;
	}

	public String getBzr060() {
		return bzr060;
	}

	public void setBzr060(String bzr060) {
		this.bzr060 = bzr060;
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

	/**
	 * The aac015 accessors sit out of field order, between those of bzr147 and bzr148.
	 */
	public String getAac015() {
		return aac015;
	}

	public void setAac015(String aac015) {
		this.aac015 = aac015;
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

	public String getBzr126() {
		return bzr126;
	}

	public void setBzr126(String bzr126) {
		this.bzr126 = bzr126;
	}

	public String getBzr119() {
		return bzr119;
	}

	public void setBzr119(String bzr119) {
		this.bzr119 = bzr119;
	}

	public String getBzr150() {
		return bzr150;
	}

	public void setBzr150(String bzr150) {
		this.bzr150 = bzr150;
	}

	/**
	 * Returns the wrapper as stored, null when the field was never set.
	 */
	public Integer getBzr065() {
		return bzr065;
	}

	/**
	 * Accepts null, which clears a previously set value.
	 */
	public void setBzr065(Integer bzr065) {
		this.bzr065 = bzr065;
	}

	public String getBab002() {
		return bab002;
	}

	public void setBab002(String bab002) {
		this.bab002 = bab002;
	}
}
