/*
 * Wraps a list of ZR0M017OutListDTO rows, which is the whole payload.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;
import com.cyroza.tools.xml.packaging.annotation.ClassTarget;

import java.util.List;

/**
 * @描述 zr0m017 返回数据
 */
public class ZR0M017OutDTO extends BaseData {
    /**
     * The annotation's class-name string must match the list's element type, and the compiler does
     * not check that string.
     */
    @ClassTarget(name = "com.galderia.socialinsurance.webserivce.dto.ZR0M017OutListDTO")
    private List<ZR0M017OutListDTO> list;

    public List<ZR0M017OutListDTO> getList() {
        return list;
    }

    public void setList(List<ZR0M017OutListDTO> list) {
        this.list = list;
    }
}
