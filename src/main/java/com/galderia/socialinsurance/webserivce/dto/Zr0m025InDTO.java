/*
 * Carries three strings and one Integer through plain accessors, with no checks on their values.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/**
 * @Title: Zr0m025InDTO.java
 * @Description: 获取百度云图  公共  入参
 * @input: Zr0m025InDTO
 */
public class Zr0m025InDTO extends BaseData {

	private String bzr069;	//公司边id
	private String aae013;	//地图服务名称
	/**
	 * This is a String, so the map type must be compared as the text "1" or "2", and a stray space
	 * or any other value passes through unchanged.
	 */
	private String bzz003;	//地图类型(1:企业;2:个体)
	private Integer bzr065;	//缴费级别
	
	public String getBzr069() {
		return bzr069;
	}
	public void setBzr069(String bzr069) {
		this.bzr069 = bzr069;
	}
	public String getAae013() {
		return aae013;
	}
	public void setAae013(String aae013) {
		this.aae013 = aae013;
	}
	public String getBzz003() {
		return bzz003;
	}
	public void setBzz003(String bzz003) {
		this.bzz003 = bzz003;
	}
	public Integer getBzr065() {
		return bzr065;
	}
	public void setBzr065(Integer bzr065) {
		this.bzr065 = bzr065;
	}
}
