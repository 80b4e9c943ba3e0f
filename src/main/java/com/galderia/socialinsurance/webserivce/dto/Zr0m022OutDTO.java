/*
 * Carries one page of results: total_count and total_page as nullable Integer counters, plus a
 * list of Zr0m022OutListDTO rows. All three are reached through plain getters and setters.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;
import com.cyroza.tools.xml.packaging.annotation.ClassTarget;

import java.util.List;

/**
 * @Title: Zr0m022OutDTO.java
 * @Description: 任务批次列表  出参
 * @input: Zr0m022OutDTO
 */
public class Zr0m022OutDTO extends BaseData {

	private Integer total_count;// 总记录条数
	private Integer total_page;// 总页数
	/**
	 * The class name in this annotation must stay equal to the list's element type. Moving or
	 * renaming Zr0m022OutListDTO without updating the string leaves the two out of step.
	 */
	@ClassTarget(name = "com.galderia.socialinsurance.webserivce.dto.Zr0m022OutListDTO")
	private List<Zr0m022OutListDTO> list;// 明细列表

	public Integer getTotal_count() {
		return total_count;
	}
	public void setTotal_count(Integer total_count) {
		this.total_count = total_count;
	}
	public Integer getTotal_page() {
		return total_page;
	}
	public void setTotal_page(Integer total_page) {
		this.total_page = total_page;
	}
	/**
	 * Returns null until setList is called, because the field has no initializer.
	 */
	public List<Zr0m022OutListDTO> getList() {
		return list;
	}
	public void setList(List<Zr0m022OutListDTO> list) {
		this.list = list;
	}
}
