/*
 * One list entry of three String fields with plain accessors.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

public class Zr0m001OutListDTO extends BaseData{
	private String bae140;//险种类型：113药品目录医疗保险等
	private String aab301;//地区代码
	/**
	 * It is kept as text, so values like the one in its comment compare correctly as Strings only
	 * while all of them share the same six-digit form.
	 */
	private String bzr031;//缴费年月：如：201507
	
	public String getBae140() {
		return bae140;
	}
	public void setBae140(String bae140) {
		this.bae140 = bae140;
	}
	public String getAab301() {
		return aab301;
	}
	public String getBzr031() {
		return bzr031;
	}
	public void setAab301(String aab301) {
		this.aab301 = aab301;
	}
	public void setBzr031(String bzr031) {
		this.bzr031 = bzr031;
	}
	
	
}
