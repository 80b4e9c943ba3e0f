/*
 * Carries two String inputs, aab301 and device_type, each with a plain getter and setter and no
 * checks.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

public class Zr0m011InDTO extends BaseData {
	private String aab301;
	private String device_type;

	public String getAab301() {
		return aab301;
	}

	public void setAab301(String aab301) {
		this.aab301 = aab301;
	}

	public String getDevice_type() {
		return device_type;
	}

	public void setDevice_type(String device_type) {
		this.device_type = device_type;
	}
	
}
