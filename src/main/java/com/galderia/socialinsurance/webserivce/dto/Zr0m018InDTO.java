package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/**
 * @Title: Zr0m018InDTO.java
 * @Description: 获取主页数据  公共  入参
 * @input: Zr0m018InDTO
 */
public class Zr0m018InDTO extends BaseData{

	/**
	 * This is the only input field; a DTO built without calling setAac002 leaves it null.
	 */
	private String aac002;	//个人编号
    
	public String getAac002() {
		return aac002;
	}
	public void setAac002(String aac002) {
		this.aac002 = aac002;
	}
}
