/*
 * Wraps a list of Zr0b014OutListDTO rows together with two paging totals.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;
import com.cyroza.tools.xml.packaging.annotation.ClassTarget;

import java.util.List;

/**
 * 查询应补费清单出参DTO
 */
public class Zr0b014OutDTO extends BaseData {

    /**
     * 数据
     */
    @ClassTarget(name = "com.galderia.socialinsurance.webserivce.dto.Zr0b014OutListDTO")
    private List<Zr0b014OutListDTO> list;

    /**
     * 总页数
     */
    private Integer total_pages;

    /**
     * 记录数
     */
    private Integer total_count;


    /**
     * Returns the stored list object itself, which is null until setList is called. The field's
     * annotation name must be kept in step with Zr0b014OutListDTO by hand.
     */
    public List<Zr0b014OutListDTO> getList() {
        return list;
    }

    public void setList(List<Zr0b014OutListDTO> list) {
        this.list = list;
    }

    /**
     * total_count and total_pages are Integer, so they are null when not set. Unboxing a null
     * value into an int throws NullPointerException.
     */
    public Integer getTotal_count() {
        return total_count;
    }

    public void setTotal_count(Integer total_count) {
        this.total_count = total_count;
    }

    public Integer getTotal_pages() {
        return total_pages;
    }

    public void setTotal_pages(Integer total_pages) {
        this.total_pages = total_pages;
    }
}
