package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/**
 * @Title: Zr0m009InDTO.java
 * @Description: 业务统计  入参
 * @input: Zr0m009InDTO
 */
public class Zr0m009InDTO extends BaseData {

	private String bzr030;// 统计周期(0:周;1:月;2:季度;3:自定义)

	public String getBzr030() {
		return bzr030;
	}
	public void setBzr030(String bzr030) {
		this.bzr030 = bzr030;
	}
}
