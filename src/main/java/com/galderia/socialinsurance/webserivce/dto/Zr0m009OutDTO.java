/*
 * Wraps a list of Zr0m009OutListDTO entries as a single property.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;
import com.cyroza.tools.xml.packaging.annotation.ClassTarget;

import java.util.List;

public class Zr0m009OutDTO extends BaseData {
	/**
	 * The element class is named as a String, so renaming or moving that class requires editing
	 * this text.
	 */
	@ClassTarget(name = "com.galderia.socialinsurance.webserivce.dto.Zr0m009OutListDTO")
	private List<Zr0m009OutListDTO> list;
	public List<Zr0m009OutListDTO> getList() {
		return list;
	}
	public void setList(List<Zr0m009OutListDTO> list) {
		this.list = list;
	}
	
}
