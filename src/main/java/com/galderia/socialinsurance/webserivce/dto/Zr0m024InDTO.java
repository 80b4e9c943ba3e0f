/*
 * Carries two strings, bzr068 and bab002, through plain accessors; both also appear as fields of
 * Zr0m024OutListDTO.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/**
 * @Title: Zr0m024InDTO.java
 * @Description: 个体查看企业缴费基数拆分流水信息  入参
 * @input: Zr0m024InDTO
 */
public class Zr0m024InDTO extends BaseData{

	private String bzr068;	//审核信息id
	private String bab002;	//公司信息id
	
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
	
}
