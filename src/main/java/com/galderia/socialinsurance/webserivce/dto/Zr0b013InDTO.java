/*
 * Holds nine input values for one person's record over a period as a mutable bean, all Strings
 * except the double aae019. It has Zr0b012InDTO's period and type fields plus aaa044, aac001 and
 * aae019. Nothing is checked or derived.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

public class Zr0b013InDTO extends BaseData {
    private String aaa044;//参保单位内部编号
    private String aac001;//个人编号
    private String aae001;//年
    private String aae002;//月
    /**
     * As a primitive double, an unset aae019 reads 0.0 and cannot be told apart from a real zero
     * amount. Decimal amounts such as 12.34 are stored only approximately.
     */
    private double aae019;//补费金额
    private String aae041;//补费始期
    private String aae042;//补费止期
    private String aae140;//险种类型
    private String aaz224;//业务流水号

    public String getAaa044() {
        return aaa044;
    }

    public String getAac001() {
        return aac001;
    }

    public String getAae001() {
        return aae001;
    }

    public double getAae019() {
        return aae019;
    }

    public String getAae041() {
        return aae041;
    }

    public String getAae042() {
        return aae042;
    }

    public String getAae140() {
        return aae140;
    }

    public String getAaz224() {
        return aaz224;
    }

    public void setAaa044(String aaa044) {
        this.aaa044 = aaa044;
    }

    public void setAac001(String aac001) {
        this.aac001 = aac001;
    }

    public void setAae001(String aae001) {
        this.aae001 = aae001;
    }

    public void setAae019(double aae019) {
        this.aae019 = aae019;
    }

    public void setAae041(String aae041) {
        this.aae041 = aae041;
    }

    public void setAae042(String aae042) {
        this.aae042 = aae042;
    }

    public void setAae140(String aae140) {
        this.aae140 = aae140;
    }

    public void setAaz224(String aaz224) {
        this.aaz224 = aaz224;
    }

    /**
     * The month accessors follow the rest. aae002 is a String, so "3" and "03" are distinct
     * values.
     */
    public String getAae002() {
        return aae002;
    }

    public void setAae002(String aae002) {
        this.aae002 = aae002;
    }
}
