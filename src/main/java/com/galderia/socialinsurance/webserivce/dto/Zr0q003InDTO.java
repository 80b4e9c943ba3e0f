/*
 * Holds one aac001 string with a plain getter and setter; an unset value stays null.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/** 
 * @Title: Zr0q003InDTO.java 
 * @Description: 养老保险
 * @input: Zr0q003InDTO
 */
public class Zr0q003InDTO extends BaseData{

	private String aac001;

	public String getAac001() {
		return aac001;
	}

	public void setAac001(String aac001) {
		this.aac001 = aac001;
	}
	
}
