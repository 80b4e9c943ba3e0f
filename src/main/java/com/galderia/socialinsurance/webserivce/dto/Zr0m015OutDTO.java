/*
 * Wraps a list of Zr0m01415OutListDTO, the same element type Zr0m014OutDTO uses, but with no
 * paging totals.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;
import com.cyroza.tools.xml.packaging.annotation.ClassTarget;

import java.util.List;

/**
 * @Title: Zr0m015OutDTO.java
 * @Description: 查询消息详情  出参
 * @input: Zr0m015OutDTO
 */
public class Zr0m015OutDTO extends BaseData {

	/**
	 * The compiler does not check this name string, so renaming the element class means updating
	 * it here as well.
	 */
	@ClassTarget(name = "com.galderia.socialinsurance.webserivce.dto.Zr0m01415OutListDTO")
    private List<Zr0m01415OutListDTO> list;

	public List<Zr0m01415OutListDTO> getList() {
		return list;
	}

	public void setList(List<Zr0m01415OutListDTO> list) {
		this.list = list;
	} 
	
}
