package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/**
 * @Title: Zr0m015InDTO.java
 * @Description: 查询消息详情  入参
 * @input: Zr0m015InDTO
 */
public class Zr0m015InDTO extends BaseData {

	/**
	 * Only the message ID is carried, and it is null until set.
	 */
	private String baz011; //消息ID

	public String getBaz011() {
		return baz011;
	}

	public void setBaz011(String baz011) {
		this.baz011 = baz011;
	}  
	
	
}
