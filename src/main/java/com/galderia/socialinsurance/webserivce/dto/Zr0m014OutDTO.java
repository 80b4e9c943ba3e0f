/*
 * Wraps a list of Zr0m01415OutListDTO entries with total_pages and total_count. Nothing derives
 * one field from another, so the totals match the list only when the caller sets them to.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;
import com.cyroza.tools.xml.packaging.annotation.ClassTarget;

import java.util.List;

/**
 * @Title: Zr0m014OutDTO.java
 * @Description: 查询消息列表  出参
 * @input: Zr0m014OutDTO
 */
public class Zr0m014OutDTO extends BaseData {

    private Integer total_pages;
    private Integer total_count;
    /**
     * The annotation's string must keep naming the list's element class, because the compiler does
     * not check it against the generic type.
     */
    @ClassTarget(name = "com.galderia.socialinsurance.webserivce.dto.Zr0m01415OutListDTO")
    private List<Zr0m01415OutListDTO> list;
	public List<Zr0m01415OutListDTO> getList() {
		return list;
	}
	public void setList(List<Zr0m01415OutListDTO> list) {
		this.list = list;
	}
	public Integer getTotal_count() {
		return total_count;
	}
	public Integer getTotal_pages() {
		return total_pages;
	}
	public void setTotal_count(Integer total_count) {
		this.total_count = total_count;
	}
	public void setTotal_pages(Integer total_pages) {
		this.total_pages = total_pages;
	}
    


}
