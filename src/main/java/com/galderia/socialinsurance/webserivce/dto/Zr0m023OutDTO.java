/*
 * Returns a list of Zr0m023OutListDTO entries with total_count and total_page. It also holds the
 * bzr068, bzr071, bzr069 and bab002 values that Zr0m023InDTO carries. Every field is set
 * independently.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;
import com.cyroza.tools.xml.packaging.annotation.ClassTarget;

import java.util.List;

/**
 * @Title: Zr0m023OutDTO.java
 * @Description: 获取员工明细数据  出参
 * @input: Zr0m023OutDTO
 */
public class Zr0m023OutDTO extends BaseData{

	private Integer total_count;
	/**
	 * Named total_page here but total_pages in Zr0m014OutDTO, so the accessors are getTotal_page
	 * and getTotal_pages, and shared code cannot call one name for both.
	 */
	private Integer total_page;

	/**
	 * Keep this string equal to the list's element class name, because the compiler does not check
	 * it.
	 */
	@ClassTarget(name = "com.galderia.socialinsurance.webserivce.dto.Zr0m023OutListDTO")
    private List<Zr0m023OutListDTO> list;
	private String bzr068;
	private String bzr071;
	private String bzr069;
	private String bab002;
	
	public Integer getTotal_count() {
		return total_count;
	}
	public void setTotal_count(Integer total_count) {
		this.total_count = total_count;
	}

	public List<Zr0m023OutListDTO> getList() {
		return list;
	}
	public void setList(List<Zr0m023OutListDTO> list) {
		this.list = list;
	}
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
	public Integer getTotal_page() {
		return total_page;
	}
	public void setTotal_page(Integer total_page) {
		this.total_page = total_page;
	}
	public String getBab002() {
		return bab002;
	}
	public void setBab002(String bab002) {
		this.bab002 = bab002;
	}
	
}
