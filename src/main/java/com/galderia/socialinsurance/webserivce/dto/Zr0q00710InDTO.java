/*
 * Holds only an aac001 string behind a plain getter and setter, and nothing is checked when it is
 * set.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/** 
 * @Title: Zr0q00710InDTO.java 
 * @Description: 待遇发放
 * @input: Zr0q00710InDTO
 */
public class Zr0q00710InDTO extends BaseData{

	private String aac001;

	public String getAac001() {
		return aac001;
	}

	public void setAac001(String aac001) {
		this.aac001 = aac001;
	}
	
}
