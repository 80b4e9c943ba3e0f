package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/**
 * @Title: Zr0b006InDTO.java
 * @Description: 补缴查询  入参
 * @input: Zr0b006InDTO
 */
public class Zr0b006InDTO extends BaseData {

	private String aac001;// 个人编号

	public String getAac001() {
		return aac001;
	}
	public void setAac001(String aac001) {
		this.aac001 = aac001;
	}
}
