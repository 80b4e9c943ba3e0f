/*
 * Wraps a list of Zr0q003OutListDTO rows. The list is null until setList is called, since the
 * field has no initializer.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;
import com.cyroza.tools.xml.packaging.annotation.ClassTarget;

import java.util.List;

/**
 * @Title: Zr0q003OutDTO.java
 * @Description: 参保险种  出参
 * @input: Zr0q003OutDTO
 */
public class Zr0q003OutDTO extends BaseData {

	/**
	 * The annotation's class name must match the list's element type.
	 */
	@ClassTarget(name = "com.galderia.socialinsurance.webserivce.dto.Zr0q003OutListDTO")
	private List<Zr0q003OutListDTO> list;// 明细列表

	public List<Zr0q003OutListDTO> getList() {
		return list;
	}
	public void setList(List<Zr0q003OutListDTO> list) {
		this.list = list;
	}
}
