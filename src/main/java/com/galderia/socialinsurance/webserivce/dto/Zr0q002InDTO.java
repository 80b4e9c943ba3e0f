/*
 * Carries a single aac001 string through a plain getter and setter, the same shape as Zr0q003InDTO
 * and Zr0q00710InDTO.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/** 
 * @Title: Zr0q002InDTO.java 
 * @Description: 医保信息
 * @input: Zr0q002InDTO
 */
public class Zr0q002InDTO extends BaseData{

	private String aac001;

	public String getAac001() {
		return aac001;
	}

	public void setAac001(String aac001) {
		this.aac001 = aac001;
	}

	
}
