/*
 * Carries current_page and page_count, the same paging pair Zr0m014InDTO uses, with a bzr068
 * string, through plain accessors.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/**
 * @Title: Zr0m022InDTO.java
 * @Description: 查询企业缴费基数明细申请列表  入参
 * @input: Zr0m022InDTO
 */
public class Zr0m022InDTO extends BaseData {

	/**
	 * These are Integer rather than int, so a missing page value arrives as null and must be
	 * checked before unboxing.
	 */
	private Integer current_page;
    private Integer page_count;
    private String bzr068;	//审核id
    
	public String getBzr068() {
		return bzr068;
	}
	public void setBzr068(String bzr068) {
		this.bzr068 = bzr068;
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
