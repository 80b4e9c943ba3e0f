/*
 * Carries three String input fields, aae321, email and content, each stored and returned unchanged
 * by its setter and getter. Nothing here checks their format or length.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/**
 * @Title: Zr0m016InDTO.java
 * @Description: 意见反馈  入参
 * @input: Zr0m016InDTO
 */
public class Zr0m016InDTO extends BaseData {

	private String aae321;// 移动电话
	private String email;// 电子邮箱
	private String content;// 反馈内容

	public String getAae321() {
		return aae321;
	}
	public void setAae321(String aae321) {
		this.aae321 = aae321;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
