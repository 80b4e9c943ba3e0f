/*
 * Holds four string values, version, update_msg, url and bzz001, behind plain getters and setters
 * over BaseData. Nothing is checked or converted, so any value, null included, is stored and
 * returned exactly as given.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/**
* @Title: Zr0m011OutDTO.java 
* @Description: 移动应用APP版本升级 出参
* @input: Zr0m011OutDTO
*/
public class Zr0m011OutDTO extends BaseData{

	private String version;
	private String update_msg;
	private String url;
	private String bzz001;
	
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getUpdate_msg() {
		return update_msg;
	}
	public void setUpdate_msg(String update_msg) {
		this.update_msg = update_msg;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getBzz001() {
		return bzz001;
	}
	public void setBzz001(String bzz001) {
		this.bzz001 = bzz001;
	}
	
	
}
