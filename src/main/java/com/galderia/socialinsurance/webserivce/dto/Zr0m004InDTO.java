/*
 * Carries three String inputs for one request, with one getter and one setter per field and no
 * checks, so any unset field reads as null.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

public class Zr0m004InDTO extends BaseData {
	private String bce002;
	private String password;
	private String username;

	public String getBce002() {
		return bce002;
	}

	public String getPassword() {
		return password;
	}

	public String getUsername() {
		return username;
	}

	public void setBce002(String bce002) {
		this.bce002 = bce002;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
