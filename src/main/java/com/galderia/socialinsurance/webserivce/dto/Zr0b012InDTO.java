/*
 * Holds six String inputs and no amount, unlike Zr0b011InDTO, which adds aae019 and bae023 to the
 * same period and type fields. Each setter stores its argument as given.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

public class Zr0b012InDTO extends BaseData {
    private String aae001;//年
    private String aae002;//月
    /**
     * aae041 and aae042 are Strings, so nothing here ensures that the start is not after the end
     * or that either value parses as a date.
     */
    private String aae041;//起始有效期
    private String aae042;//截止有效期
    private String aae140;//险种类型
    private String aaz224;//业务流水号

    public String getAae001() {
        return aae001;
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

    public void setAae001(String aae001) {
        this.aae001 = aae001;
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

    public String getAae002() {
        return aae002;
    }

    public void setAae002(String aae002) {
        this.aae002 = aae002;
    }

    public String getAaz224() {
        return aaz224;
    }

    public void setAaz224(String aaz224) {
        this.aaz224 = aaz224;
    }
}
