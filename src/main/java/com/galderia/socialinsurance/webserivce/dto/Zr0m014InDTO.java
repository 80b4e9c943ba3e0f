/*
 * Carries the paging pair current_page and page_count together with the bzr029 value, through
 * plain accessors over BaseData.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/**
 * @Title: Zr0m014InDTO.java
 * @Description: 查询消息列表  入参
 * @input: Zr0m014InDTO
 */
public class Zr0m014InDTO extends BaseData {

	/**
	 * Both paging fields are Integer, so an omitted value stays null, and unboxing it into an int
	 * throws NullPointerException.
	 */
	private Integer current_page;
    private Integer page_count;
    private String bzr029;	//用户ID
    
	public Integer getCurrent_page() {
		return current_page;
	}
	public Integer getPage_count() {
		return page_count;
	}
	public void setCurrent_page(Integer current_page) {
		this.current_page = current_page;
	}
	public void setPage_count(Integer page_count) {
		this.page_count = page_count;
	}
	public String getBzr029() {
		return bzr029;
	}
	public void setBzr029(String bzr029) {
		this.bzr029 = bzr029;
	}
}
