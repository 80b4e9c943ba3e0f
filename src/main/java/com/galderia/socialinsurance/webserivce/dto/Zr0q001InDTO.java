/*
 * Carries three strings, bzr064, bkc016 and aaz500, through plain getters and setters over
 * BaseData. There is no validation and no constructor beyond Java's implicit default, so unset
 * values stay null.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/**
 * @Title: Zr0q001InDTO.java
 * @Description: 老年人信息  入参
 * @input: Zr0q001InDTO
 */
public class Zr0q001InDTO extends BaseData{
	
	private String bzr064;
	private String bkc016;
	private String aaz500;
	
	
	public String getBzr064() {
		return bzr064;
	}
	public void setBzr064(String bzr064) {
		this.bzr064 = bzr064;
	}
	public String getBkc016() {
		return bkc016;
	}
	public void setBkc016(String bkc016) {
		this.bkc016 = bkc016;
	}
	public String getAaz500() {
		return aaz500;
	}
	public void setAaz500(String aaz500) {
		this.aaz500 = aaz500;
	}
	
}
