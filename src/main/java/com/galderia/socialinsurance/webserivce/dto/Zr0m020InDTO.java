/*
 * Carries eight string inputs through plain accessors and two constructors. One constructor fills
 * every field at once; the other leaves every field null for callers that set fields one at a
 * time. Nothing is parsed or validated, so values such as aae006 and aae007 stay text exactly as
 * passed.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/**
 * @Title: Zr0m020InDTO.java
 * @Description: 申报个人缴费基数  入参
 * @input: Zr0m020InDTO
 */
public class Zr0m020InDTO extends BaseData{

	private String aac002;  //个人编号
	private String aae004;  //险种	
	private String aae005;  //缴费级别
	private String aae006;  //申报月份
	private String aae007;  //申报基数
	private String aae159;  //申报方式
	private String bce003;  //户籍类别
	private String arecode;  //用户所属地区编码
	
	
	public String getAac002() {
		return aac002;
	}
	public void setAac002(String aac002) {
		this.aac002 = aac002;
	}
	public String getAae004() {
		return aae004;
	}
	public void setAae004(String aae004) {
		this.aae004 = aae004;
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
	public String getBce003() {
		return bce003;
	}
	public void setBce003(String bce003) {
		this.bce003 = bce003;
	}
	public String getArecode() {
		return arecode;
	}
	public void setArecode(String arecode) {
		this.arecode = arecode;
	}
	
	/**
	 * All eight parameters are String, so passing two of them in swapped order still compiles. The
	 * order is aac002, aae004, aae005, aae006, aae007, aae159, bce003, arecode.
	 */
	public Zr0m020InDTO(String aac002, String aae004, String aae005,
			String aae006, String aae007, String aae159, String bce003,
			String arecode) {
		super();
		this.aac002 = aac002;
		this.aae004 = aae004;
		this.aae005 = aae005;
		this.aae006 = aae006;
		this.aae007 = aae007;
		this.aae159 = aae159;
		this.bce003 = bce003;
		this.arecode = arecode;
	}
	
	/**
	 * Declaring the eight-argument constructor removes Java's implicit default constructor, so
	 * this no-argument form must stay for any code that creates the object empty.
	 */
	public Zr0m020InDTO() {
		super();
	}
	
	
}
