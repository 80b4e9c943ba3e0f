/*
 * Output holder for one person's record: three identifying strings and a list of Zr0q010OutListDTO
 * detail rows. The list has no initializer, unlike the sibling output DTOs that start with an
 * empty ArrayList, so getList returns null until setList is called.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;
import com.cyroza.tools.xml.packaging.annotation.ClassTarget;

import java.util.List;

/**
 * @Title: Zr0q010OutDTO.java
 * @Description: 养老待遇  出参
 * @input: Zr0q010OutDTO
 */
public class Zr0q010OutDTO extends BaseData {

	private String aac001;// 个人编号
	private String aac002;// 身份证号码
	private String aac003;// 姓名
	/**
	 * The name string repeats the list's element type by its full name. The compiler does not
	 * check it, so renaming or moving that class means editing this string by hand.
	 */
	@ClassTarget(name = "com.galderia.socialinsurance.webserivce.dto.Zr0q010OutListDTO")
	private List<Zr0q010OutListDTO> list;// 明细列表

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
	public List<Zr0q010OutListDTO> getList() {
		return list;
	}
	public void setList(List<Zr0q010OutListDTO> list) {
		this.list = list;
	}
}
