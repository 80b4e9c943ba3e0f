/*
 * Wraps a list of Zr0m021OutListDTO entries behind one getter and setter, with no totals or paging
 * fields.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;
import com.cyroza.tools.xml.packaging.annotation.ClassTarget;

import java.util.List;

/**
 * @Title: Zr0m021OutDTO.java
 * @Description: 查询企业缴费基数申请列表  出参
 * @input: Zr0m021OutDTO
 */
public class Zr0m021OutDTO extends BaseData {

	/**
	 * This string must track the list's element type by hand, because the compiler does not
	 * compare the two.
	 */
	@ClassTarget(name = "com.galderia.socialinsurance.webserivce.dto.Zr0m021OutListDTO")
    private List<Zr0m021OutListDTO> list;

	public List<Zr0m021OutListDTO> getList() {
		return list;
	}

	public void setList(List<Zr0m021OutListDTO> list) {
		this.list = list;
	}
	
}
