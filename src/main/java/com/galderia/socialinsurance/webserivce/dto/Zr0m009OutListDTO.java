/*
 * One list entry of three String fields with plain getters and setters.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

public class Zr0m009OutListDTO extends BaseData {
	private String aaa103;//金融机构代码
	private String bac060;//金融机构名称
	/**
	 * Despite its name and comment, count is a String; nothing here parses it, so callers must
	 * interpret the text themselves.
	 */
	private String count;//是否有共享账户业务

	public String getAaa103() {
		return aaa103;
	}

	public String getBac060() {
		return bac060;
	}

	public String getCount() {
		return count;
	}

	public void setAaa103(String aaa103) {
		this.aaa103 = aaa103;
	}

	public void setBac060(String bac060) {
		this.bac060 = bac060;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
