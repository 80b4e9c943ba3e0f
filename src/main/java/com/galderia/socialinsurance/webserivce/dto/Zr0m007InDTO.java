/*
 * Holds the input fields for one request, all Strings, each with a getter and setter that copy the
 * value unchanged; any field not set reads as null.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

public class Zr0m007InDTO extends BaseData {
	private String aac001;//个人编号
	private String aac002;//身份证
	private String aac003;//姓名
	/**
	 * The start and end dates are text, not dates; nothing here parses them or checks that bjc055
	 * comes no later than bjc056.
	 */
	private String bjc055;//起始日期
	private String bjc056;//截止日期
	private String bzr040;//证件类型
	/**
	 * bzr040 and bzr051 share the same comment but are separate fields; each setter writes only
	 * its own field.
	 */
	private String bzr051;//证件类型
	private String bzr052;//是否开通读卡服务
	private String bzr053;//申报审核结果
	private String bzr054;//签约状态代码
	/**
	 * Likewise, bzr060 and aac001 are independent, so both must be set when both are needed.
	 */
	private String bzr060;//个人编号

	public String getAac001() {
		return aac001;
	}

	public String getAac002() {
		return aac002;
	}

	public String getAac003() {
		return aac003;
	}

	public String getBjc055() {
		return bjc055;
	}

	public String getBjc056() {
		return bjc056;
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

	public void setAac001(String aac001) {
		this.aac001 = aac001;
	}

	public void setAac002(String aac002) {
		this.aac002 = aac002;
	}

	public void setAac003(String aac003) {
		this.aac003 = aac003;
	}

	public void setBjc055(String bjc055) {
		this.bjc055 = bjc055;
	}

	public void setBjc056(String bjc056) {
		this.bjc056 = bjc056;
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
