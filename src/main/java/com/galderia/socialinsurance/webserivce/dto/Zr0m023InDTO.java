/*
 * Carries five strings, the current_page and page_count paging pair, and the aab301 and bab002
 * strings, all through plain accessors. The names bzr068, bzr071, bzr069 and bab002 also appear as
 * fields of Zr0m023OutDTO, so a caller can copy those across one to one.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/**
 * @Title: Zr0m023InDTO.java
 * @Description: 获取员工明细数据  入参
 * @input: Zr0m023InDTO
 */
public class Zr0m023InDTO extends BaseData {

	private String bzr068;  //审核id
	private String bzr071;  //申请id
	private String bzr069;  //企业id
	private String aac002;  //个人编号
	private String aac003;  //姓名
	/**
	 * Integer paging fields stay null when not sent, and unboxing them without a check throws
	 * NullPointerException.
	 */
	private Integer current_page;
    private Integer page_count;
    private String aab301;	//行政区划代码
    private String bab002;	//aab001
    
	public String getBzr068() {
		return bzr068;
	}
	public void setBzr068(String bzr068) {
		this.bzr068 = bzr068;
	}
	public String getBzr071() {
		return bzr071;
	}
	public void setBzr071(String bzr071) {
		this.bzr071 = bzr071;
	}
	public String getBzr069() {
		return bzr069;
	}
	public void setBzr069(String bzr069) {
		this.bzr069 = bzr069;
	}
	public String getAac002() {
		return aac002;
	}
	public void setAac002(String aac002) {
		this.aac002 = aac002;
	}
	public String getAac003() {
		return aac003;
	}
	public void setAac003(String aac003) {
		this.aac003 = aac003;
	}
	public Integer getCurrent_page() {
		return current_page;
	}
	public void setCurrent_page(Integer current_page) {
		this.current_page = current_page;
	}
	public Integer getPage_count() {
		return page_count;
	}
	public void setPage_count(Integer page_count) {
		this.page_count = page_count;
	}
	public String getAab301() {
		return aab301;
	}
	public void setAab301(String aab301) {
		this.aab301 = aab301;
	}
	public String getBab002() {
		return bab002;
	}
	public void setBab002(String bab002) {
		this.bab002 = bab002;
	}
	
}
