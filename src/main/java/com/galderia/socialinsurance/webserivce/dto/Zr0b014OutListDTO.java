/*
 * Holds one row of contribution data in which year, month, period bounds and eac029 are long and
 * the amounts are double. Unlike the String-based sibling DTOs, these numeric fields default to
 * zero when unset.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

public class Zr0b014OutListDTO extends BaseData {

    /**
     * eac029 is a long with no descriptive comment. As a primitive, it reads 0 when it was never
     * set.
     */
    private long eac029;
    /**
     * 年
     */
    private long aae001;
    /**
     * 起始有效期
     */
    private long aae041;

    /**
     * 截止有效期
     */
    private long aae042;

    /**
     * aae002 has the same name as the month field in the other DTOs but is a long here. A value
     * written as "03" elsewhere therefore arrives as 3, and its leading zero is lost.
     */
    private long aae002;

    /**
     * 单位缴费基数
     */
    private double aac085;


    /**
     * 缴费金额
     */
    private double aae019;

    /**
     * 备注
     */
    private String aae013;

    /**
     * aac999 and aac003 are, together with aae013, the only String fields here, so they are null
     * when unset, unlike the numeric fields.
     */
    private String aac999;


    private String aac003;

    /**
     * 个人缴费基数
     */
    private double aac084;



    public String getAac003() {
        return aac003;
    }

    public void setAac003(String aac003) {
        this.aac003 = aac003;
    }

    public double getAac084() {
        return aac084;
    }

    public void setAac084(double aac084) {
        this.aac084 = aac084;
    }

    public double getAac085() {
        return aac085;
    }

    public void setAac085(double aac085) {
        this.aac085 = aac085;
    }

    public String getAac999() {
        return aac999;
    }

    public void setAac999(String aac999) {
        this.aac999 = aac999;
    }

    public long getAae001() {
        return aae001;
    }

    public void setAae001(long aae001) {
        this.aae001 = aae001;
    }

    public long getAae002() {
        return aae002;
    }

    public void setAae002(long aae002) {
        this.aae002 = aae002;
    }

    public String getAae013() {
        return aae013;
    }

    public void setAae013(String aae013) {
        this.aae013 = aae013;
    }

    public double getAae019() {
        return aae019;
    }

    public void setAae019(double aae019) {
        this.aae019 = aae019;
    }

    public long getAae041() {
        return aae041;
    }

    public void setAae041(long aae041) {
        this.aae041 = aae041;
    }

    public long getAae042() {
        return aae042;
    }

    public void setAae042(long aae042) {
        this.aae042 = aae042;
    }

    public long getEac029() {
        return eac029;
    }

    public void setEac029(long eac029) {
        this.eac029 = eac029;
    }
}
