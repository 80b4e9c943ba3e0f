/*
 * Holds the input fields for one request as plain properties, each copied in and out unchanged by
 * its own getter and setter. Only aae230 is a Long; all other fields are Strings, and any field
 * not set reads as null.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

public class Zr0m006InDTO extends BaseData {
	private String aaa094;// 商业银行编码
	private String aac001;// 个人编号
	private String aac002;// 身份证
	private String aac003;// 姓名
	private String aac060;// 账号
	/**
	 * Being a Long rather than a long, this date is null until set, so unboxing it without a check
	 * throws NullPointerException.
	 */
	private Long aae230;// 起息日期
	/**
	 * bzr040 and bzr051 share the same comment but are separate fields; a caller must set each one
	 * it needs.
	 */
	private String bzr040;// 证件类型
	private String bzr051;// 证件类型
	private String bzr052;// 是否开通读卡服务
	private String bzr053;// 申报密码
	private String bzr054;// 签约状态代码
	/**
	 * bzr060 and aac001 are likewise independent; nothing here copies one into the other.
	 */
	private String bzr060;// 个人编号

	public String getAaa094() {
		return aaa094;
	}

	public String getAac001() {
		return aac001;
	}

	public String getAac002() {
		return aac002;
	}

	public String getAac003() {
		return aac003;
	}

	public String getAac060() {
		return aac060;
	}

	public Long getAae230() {
		return aae230;
	}

	public void setAae230(Long aae230) {
		this.aae230 = aae230;
	}

	public String getBzr040() {
		return bzr040;
	}

	public String getBzr051() {
		return bzr051;
	}

	public String getBzr052() {
		return bzr052;
	}

	public String getBzr053() {
		return bzr053;
	}

	public String getBzr054() {
		return bzr054;
	}

	public String getBzr060() {
		return bzr060;
	}

	public void setAaa094(String aaa094) {
		this.aaa094 = aaa094;
	}

	public void setAac001(String aac001) {
		this.aac001 = aac001;
	}

	public void setAac002(String aac002) {
		this.aac002 = aac002;
	}

	public void setAac003(String aac003) {
		this.aac003 = aac003;
	}

	public void setAac060(String aac060) {
		this.aac060 = aac060;
	}

	public void setBzr040(String bzr040) {
		this.bzr040 = bzr040;
	}

	public void setBzr051(String bzr051) {
		this.bzr051 = bzr051;
	}

	public void setBzr052(String bzr052) {
		this.bzr052 = bzr052;
	}

	public void setBzr053(String bzr053) {
		this.bzr053 = bzr053;
	}

	public void setBzr054(String bzr054) {
		this.bzr054 = bzr054;
	}

	public void setBzr060(String bzr060) {
		this.bzr060 = bzr060;
	}

}
