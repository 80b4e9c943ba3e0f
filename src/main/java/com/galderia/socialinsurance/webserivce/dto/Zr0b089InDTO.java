/*
 * Holds the input fields for one request as plain properties, each read and written only through
 * its own getter and setter, with no checks or conversions.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

public class Zr0b089InDTO extends BaseData {
	private String aaa044;// 业务类型
	private String aac001;// 个人编号
	private Long aae001;// 缴费年份
	/**
	 * The year and the two month fields are Long, so unlike primitives they stay null until set,
	 * and callers must check them before unboxing.
	 */
	private Long aae041;// 开始年月
	private Long aae042;// 结束年月
	private String aae140;// 险种类型

	public String getAaa044() {
		return aaa044;
	}

	public String getAac001() {
		return aac001;
	}

	public Long getAae001() {
		return aae001;
	}

	public Long getAae041() {
		return aae041;
	}

	public Long getAae042() {
		return aae042;
	}

	public String getAae140() {
		return aae140;
	}

	public void setAaa044(String aaa044) {
		this.aaa044 = aaa044;
	}

	public void setAac001(String aac001) {
		this.aac001 = aac001;
	}

	public void setAae001(Long aae001) {
		this.aae001 = aae001;
	}

	public void setAae041(Long aae041) {
		this.aae041 = aae041;
	}

	public void setAae042(Long aae042) {
		this.aae042 = aae042;
	}

	public void setAae140(String aae140) {
		this.aae140 = aae140;
	}

}
