/*
 * Describes one message entry as seven string fields with plain accessors. Zr0m014OutDTO and
 * Zr0m015OutDTO both hold lists of this type, so adding or renaming a field here changes what both
 * of them carry.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/**
 * @Title: Zr0m01415OutListDTO.java
 * @Description: 查询消息列表  出参
 * @input: Zr0m014InDTO
 */
public class Zr0m01415OutListDTO extends BaseData {

	private String baz011;	//消息ID
	private String title;	//标题
	private String content;	//内容
	private String aae014;	//操作人ID
	private String aae036;	//操作时间
	private String bzr060;	//消息类别
	/**
	 * Held as a String, so the read state must be compared as the text "0" or "1"; a check such as
	 * equals(0) against an Integer never matches.
	 */
	private String bzr072;	//已读未读状态（0 未读，1 已读）
	
	
	public String getBaz011() {
		return baz011;
	}
	public void setBaz011(String baz011) {
		this.baz011 = baz011;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getAae014() {
		return aae014;
	}
	public void setAae014(String aae014) {
		this.aae014 = aae014;
	}
	public String getAae036() {
		return aae036;
	}
	public void setAae036(String aae036) {
		this.aae036 = aae036;
	}
	public String getBzr060() {
		return bzr060;
	}
	public void setBzr060(String bzr060) {
		this.bzr060 = bzr060;
	}
	public String getBzr072() {
		return bzr072;
	}
	public void setBzr072(String bzr072) {
		this.bzr072 = bzr072;
	}
}
