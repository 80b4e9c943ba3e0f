/*
 * Carries one output record made only of String properties; every getter returns its field as
 * stored and every setter overwrites it, with no validation, trimming or defaults, so unset fields
 * read as null.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

public class Zr0m001OutDTO extends BaseData{
	private String bce003;
	private String aac002;
	private String aae005;
	private String aae006;
	private String aae007;
	private String aae004;
	private String aae159;
	private String username;
	private String bzr058;//从业状态
	/**
	 * bzr064 through bzr066 are plain Strings here; bzr065 is a String in this class, while
	 * Zr0m005InDTO stores a field of the same name as Integer, so copying between the two needs a
	 * conversion.
	 */
	private String bzr064;
	private String bzr065;
	private String bzr066;
	private String areacode;
	private String bab002;// 所属地区

	/**
	 * The accessors are not in field order; each pair touches only its own field, so reordering or
	 * adding pairs affects nothing else.
	 */
	public String getAae004() {
		return aae004;
	}

	public void setAae004(String aae004) {
		this.aae004 = aae004;
	}

	public String getAreacode() {
		return areacode;
	}

	public void setAreacode(String areacode) {
		this.areacode = areacode;
	}

	public String getBce003() {
		return bce003;
	}

	public void setBce003(String bce003) {
		this.bce003 = bce003;
	}

	public String getAac002() {
		return aac002;
	}
	public void setAac002(String aac002) {
		this.aac002 = aac002;
	}
	public String getAae005() {
		return aae005;
	}
	public void setAae005(String aae005) {
		this.aae005 = aae005;
	}
	public String getAae006() {
		return aae006;
	}
	public void setAae006(String aae006) {
		this.aae006 = aae006;
	}
	public String getAae007() {
		return aae007;
	}
	public void setAae007(String aae007) {
		this.aae007 = aae007;
	}
	public String getAae159() {
		return aae159;
	}
	public void setAae159(String aae159) {
		this.aae159 = aae159;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getBzr058() {
		return bzr058;
	}
	public void setBzr058(String bzr058) {
		this.bzr058 = bzr058;
	}
	public String getBzr064() {
		return bzr064;
	}
	public void setBzr064(String bzr064) {
		this.bzr064 = bzr064;
	}
	public String getBzr065() {
		return bzr065;
	}
	public void setBzr065(String bzr065) {
		this.bzr065 = bzr065;
	}
	public String getBzr066() {
		return bzr066;
	}
	public void setBzr066(String bzr066) {
		this.bzr066 = bzr066;
	}

	/**
	 * bab002 and areacode are independent fields; setting one does not fill the other.
	 */
	public String getBab002() {
		return bab002;
	}

	public void setBab002(String bab002) {
		this.bab002 = bab002;
	}
}
