/*
 * Carries an aac001 string with the current_page and page_count paging pair, the same pair
 * Zr0m014InDTO and Zr0m022InDTO use.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/**
* @Title: Zr0q008911InDTO.java 
* @Description: 工伤申请列表
* @input: Zr0q008911InDTO
*/
public class Zr0q008911InDTO extends BaseData {

	/**
	 * Both paging values are Integer, so a request without them leaves null, which throws
	 * NullPointerException if unboxed to int.
	 */
	private Integer current_page;
    private Integer page_count;
    private String aac001;
    
	public String getAac001() {
		return aac001;
	}
	public Integer getCurrent_page() {
		return current_page;
	}
	public Integer getPage_count() {
		return page_count;
	}
	public void setAac001(String aac001) {
		this.aac001 = aac001;
	}
	public void setCurrent_page(Integer current_page) {
		this.current_page = current_page;
	}
	public void setPage_count(Integer page_count) {
		this.page_count = page_count;
	}
}
