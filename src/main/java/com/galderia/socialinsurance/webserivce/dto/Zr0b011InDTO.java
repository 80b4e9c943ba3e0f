/*
 * Holds eight input values for one declared amount and its period as a mutable bean. All are
 * Strings except the double aae019, and nothing is validated or derived.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

public class Zr0b011InDTO extends BaseData {
    private String aae001;//申报年份
    private String aae002;//起始月
    /**
     * As a primitive double, aae019 reads 0.0 when it was never set, and fractional amounts are
     * stored as binary approximations.
     */
    private double aae019;//申报金额
    private String aae041;//起始有效期
    private String aae042;//截止有效期
    private String aae140;//险种类型
    /**
     * aaz224 is a String, so an identifier keeps any leading zeros it arrives with.
     */
    private String aaz224;//业务流水号值
    private String bae023;//申报明细类型

    public String getAae001() {
        return aae001;
    }

    public String getAae002() {
        return aae002;
    }

    public void setAae002(String aae002) {
        this.aae002 = aae002;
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

    public String getBae023() {
        return bae023;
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

    public void setBae023(String bae023) {
        this.bae023 = bae023;
    }
}
