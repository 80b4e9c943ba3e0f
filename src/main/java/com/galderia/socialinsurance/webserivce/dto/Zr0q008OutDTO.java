/*
 * Carries one page of results: three String identifiers, two nullable Integer counters, and a list
 * of Zr0q008OutListDTO rows that starts empty rather than null.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;
import com.cyroza.tools.xml.packaging.annotation.ClassTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: Zr0q008OutDTO.java
 * @Description: 医疗报销  出参
 * @input: Zr0q008OutDTO
 */
public class Zr0q008OutDTO extends BaseData {

	private String aac001;// 个人编号
	private String aac002;// 身份证号码
	private String aac003;// 姓名
	/**
	 * total_count and total_pages are set independently. Nothing here derives either one from the
	 * other or from the list size, so the producer must keep them consistent.
	 */
	private Integer total_count;// 总记录条数
	private Integer total_pages;// 总页数
	/**
	 * Because the list starts as an empty ArrayList, rows can be added through getList without
	 * calling setList first. The getter returns the stored list itself.
	 */
	@ClassTarget(name = "com.galderia.socialinsurance.webserivce.dto.Zr0q008OutListDTO")
	private List<Zr0q008OutListDTO> list = new ArrayList<Zr0q008OutListDTO>();// 明细列表

	public String getAac001() {
		return aac001;
	}
	public void setAac001(String aac001) {
		this.aac001 = aac001;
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
	public Integer getTotal_count() {
		return total_count;
	}
	public void setTotal_count(Integer total_count) {
		this.total_count = total_count;
	}
	public Integer getTotal_pages() {
		return total_pages;
	}
	public void setTotal_pages(Integer total_pages) {
		this.total_pages = total_pages;
	}
	public List<Zr0q008OutListDTO> getList() {
		return list;
	}
	public void setList(List<Zr0q008OutListDTO> list) {
		this.list = list;
	}
}
