/*
 * Carries one output record of four String fields. aac068 and bzr028 are String flags, so callers
 * test them with equals on their text. Each accessor stores or returns its value unchanged.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/**
 * @Title: Zr0q001OutDTO.java
 * @Description: 人员查询  出参
 * @input: Zr0q001OutDTO
 */
public class Zr0q001OutDTO extends BaseData {

	private String aac001;// 个人编号
	private String aac002;// 身份证号码
	private String aac068;// 是否户主(1:是)
	private String bzr028;// 是否已采集指纹(1:已采集)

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
	public String getAac068() {
		return aac068;
	}
	public void setAac068(String aac068) {
		this.aac068 = aac068;
	}
	public String getBzr028() {
		return bzr028;
	}
	public void setBzr028(String bzr028) {
		this.bzr028 = bzr028;
	}
}
