/*
 * Gathers one request's input as String properties; each setter stores its argument unchanged and
 * each getter returns it, so fields never set read as null.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

public class Zr0m003InDTO extends BaseData {
	private String bce003;//个人电子凭证序列号(用户唯一标识)
	private String bce002;//个人电子凭证令牌号
	/**
	 * Only the comment limits this field to the listed codes; the setter accepts any String,
	 * including null.
	 */
	private String aac002;//个人身份证SFZ,社保卡SB,其余一律填“QT”
	private String aae005;//用户姓名
	private String aae006;//手机号码
	private String aae007;//经办机构代码
	private String aae004;//经办机构名称
	private String aae159;//证件类型
	private String username;//个人编号
	/**
	 * areacode and bab002 are independent fields; setting one leaves the other unchanged.
	 */
	private String areacode;
	private String bab002;//地区名称
	/**
	 * As with aac002, the two codes in its comment are not enforced: any other String, or null, is
	 * kept as given, and nothing in this class encrypts or decodes anything based on it.
	 */
	private String btutype;//是否加密 GRJD加密 GRJN不加密

	public String getBce003() {
		return bce003;
	}

	public String getBtutype() {
		return btutype;
	}

	public void setBce003(String bce003) {
		this.bce003 = bce003;
	}

	public void setBtutype(String btutype) {
		this.btutype = btutype;
	}

	public String getAac002() {
		return aac002;
	}
	public String getAae004() {
		return aae004;
	}
	public String getAae005() {
		return aae005;
	}
	public String getAae006() {
		return aae006;
	}
	public String getAae007() {
		return aae007;
	}
	public String getAae159() {
		return aae159;
	}
	public String getAreacode() {
		return areacode;
	}
	public String getBce002() {
		return bce002;
	}
	public String getUsername() {
		return username;
	}
	public void setAac002(String aac002) {
		this.aac002 = aac002;
	}
	public void setAae004(String aae004) {
		this.aae004 = aae004;
	}
	public void setAae005(String aae005) {
		this.aae005 = aae005;
	}
	public void setAae006(String aae006) {
		this.aae006 = aae006;
	}
	public void setAae007(String aae007) {
		this.aae007 = aae007;
	}
	public void setAae159(String aae159) {
		this.aae159 = aae159;
	}
	public void setAreacode(String areacode) {
		this.areacode = areacode;
	}
	public void setBce002(String bce002) {
		this.bce002 = bce002;
	}
	public void setUsername(String username) {
		this.username = username;
	}

	public String getBab002() {
		return bab002;
	}

	public void setBab002(String bab002) {
		this.bab002 = bab002;
	}
}
