/*
 * Wraps a list of Zr0q007OutListDTO rows that starts as an empty ArrayList, so getList returns a
 * non-null list unless setList is given null.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;
import com.cyroza.tools.xml.packaging.annotation.ClassTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: Zr0q007OutDTO.java
 * @Description: 账户余额  出参
 * @input: Zr0q007OutDTO
 */
public class Zr0q007OutDTO extends BaseData {

	@ClassTarget(name = "com.galderia.socialinsurance.webserivce.dto.Zr0q007OutListDTO")
	private List<Zr0q007OutListDTO> list = new ArrayList<Zr0q007OutListDTO>();// 明细列表

	public List<Zr0q007OutListDTO> getList() {
		return list;
	}
	/**
	 * Replaces the reference rather than copying elements, so later changes made through the
	 * caller's list show up here.
	 */
	public void setList(List<Zr0q007OutListDTO> list) {
		this.list = list;
	}
}
