/*
 * Input for a paged query with the same four fields and types as Zr0q012InDTO: person key, type
 * code, page and page size.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/**
 * @Title: Zr0q456InDTO.java
 * @Description: 缴费明细查询  入参
 * @input: Zr0q456InDTO
 */
public class Zr0q456InDTO extends BaseData {

	private String aac001;// 个人编号
	private String aae140;// 险种类型
	/**
	 * Null paging values stay null; this class applies no defaults or bounds.
	 */
	private Integer current_page;// 当前页
	private Integer page_count;// 每页条数

	public String getAac001() {
		return aac001;
	}
	public void setAac001(String aac001) {
		this.aac001 = aac001;
	}
	public String getAae140() {
		return aae140;
	}
	public void setAae140(String aae140) {
		this.aae140 = aae140;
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
