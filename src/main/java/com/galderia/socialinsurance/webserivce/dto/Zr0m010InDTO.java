/*
 * Carries the input for one paged query: two String codes, a String month range and the page
 * settings, each with a plain getter and setter.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

public class Zr0m010InDTO extends BaseData {
	private String bzr030;// 地区代码
	private String bac060;// 签约银行编码
	/**
	 * The months are Strings here, while Zr0b089InDTO holds fields of the same names as Long.
	 */
	private String aae041;// 开始年月
	private String aae042;// 结束年月
	/**
	 * The page settings are Integer, so they may be null when a caller omits them; nothing here
	 * supplies a default or rejects zero or negative values.
	 */
	private Integer current_page;
	private Integer page_count;// 每页条数
	public String getAae041() {
		return aae041;
	}
	public void setAae041(String aae041) {
		this.aae041 = aae041;
	}
	public String getAae042() {
		return aae042;
	}
	public void setAae042(String aae042) {
		this.aae042 = aae042;
	}
	public String getBac060() {
		return bac060;
	}
	public void setBac060(String bac060) {
		this.bac060 = bac060;
	}
	public String getBzr030() {
		return bzr030;
	}
	public void setBzr030(String bzr030) {
		this.bzr030 = bzr030;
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
	
	

}
