/*
 * Wraps a list of Zr0m024OutListDTO entries and nothing else, with no total or page fields.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;
import com.cyroza.tools.xml.packaging.annotation.ClassTarget;

import java.util.List;

/**
 * @Title: Zr0m024OutDTO.java
 * @Description: 个体查看企业缴费基数拆分流水信息  出参
 * @input: Zr0m024OutDTO
 */
public class Zr0m024OutDTO extends BaseData{

	/**
	 * The class named here must be kept in step with the list's generic type by hand.
	 */
	@ClassTarget(name = "com.galderia.socialinsurance.webserivce.dto.Zr0m024OutListDTO")
    private List<Zr0m024OutListDTO> list;

	public List<Zr0m024OutListDTO> getList() {
		return list;
	}

	public void setList(List<Zr0m024OutListDTO> list) {
		this.list = list;
	}
	
}
