package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/**
 * @Title: Zr0m019InDTO.java
 * @Description: 公共  入参
 * @input: Zr0m019InDTO
 */
public class Zr0m019InDTO extends BaseData {

}
