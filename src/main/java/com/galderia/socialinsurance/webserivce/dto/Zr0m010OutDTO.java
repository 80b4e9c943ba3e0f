/*
 * Holds one paged result: two String codes, the list of Zr0m010OutListDTO entries for the page and
 * the two totals, each set and read through plain accessors.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;
import com.cyroza.tools.xml.packaging.annotation.ClassTarget;

import java.util.List;

public class Zr0m010OutDTO extends BaseData {
	private String aaa103;// 金融机构代码
	private String bac060;// 金融机构名称
	/**
	 * The element class is named as a String, so renaming or moving Zr0m010OutListDTO requires
	 * editing this text.
	 */
	@ClassTarget(name = "com.galderia.socialinsurance.webserivce.dto.Zr0m010OutListDTO")
	private List<Zr0m010OutListDTO> list;// 分页信息列表
	/**
	 * total_count and total_pages are set independently; nothing here derives one from the other
	 * or checks them against the list size.
	 */
	private Integer total_count;// 总记录条数
	private Integer total_pages;// 总页数

	public String getAaa103() {
		return aaa103;
	}

	public String getBac060() {
		return bac060;
	}

	public List<Zr0m010OutListDTO> getList() {
		return list;
	}

	public Integer getTotal_count() {
		return total_count;
	}

	public Integer getTotal_pages() {
		return total_pages;
	}

	public void setAaa103(String aaa103) {
		this.aaa103 = aaa103;
	}

	public void setBac060(String bac060) {
		this.bac060 = bac060;
	}

	public void setList(List<Zr0m010OutListDTO> list) {
		this.list = list;
	}

	public void setTotal_count(Integer total_count) {
		this.total_count = total_count;
	}

	public void setTotal_pages(Integer total_pages) {
		this.total_pages = total_pages;
	}
}
