/*
 * Combines one record of the same sixteen person and payment fields as Zr0b008OutDTO with a nested
 * list of Zr0b009OutListDTO rows. The scalar fields and the list are independent: nothing keeps
 * their contents consistent, and each setter stores its argument directly. All getters, including
 * getList, come before the setters.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;
import com.cyroza.tools.xml.packaging.annotation.ClassTarget;

import java.util.List;

public class Zr0b009OutDTO extends BaseData {
    private String aaa044;//参保单位内部编号
    private String aac001;//个人编号
    private String aac002;//身份证号
    private String aac003;//姓名

    /**
     * These doubles start at 0.0, so a missing base reads as zero. They are binary floating point,
     * so a value such as 100.10 cannot be held exactly and sums may need rounding.
     */
    private double aac084;//个人缴费基数
    private double aac085;//单位缴费基数
    private String aac999;//职工状态
    private String aae001;//年
    private String aae002;//月
    private String aae013;//备注
    /**
     * aae019 follows the same double rules. If either class changes, keep this field in step with
     * the same field in Zr0b008OutDTO, since the two classes otherwise match.
     */
    private double aae019;//缴费金额
    private String aae041;//应缴始期
    private String aae042;//应缴止期
    private String aae140;//险种类型
    private String aaz224;//业务流水号
    private String bec998;//明细流水号

    /**
     * The name string must equal the list's element class. The compiler does not check the string,
     * so renaming or moving Zr0b009OutListDTO means updating it by hand.
     */
    @ClassTarget(name = "com.galderia.socialinsurance.webserivce.dto.Zr0b009OutListDTO")
    private List<Zr0b009OutListDTO> list;

    public String getAaa044() {
        return aaa044;
    }

    public String getAac001() {
        return aac001;
    }

    public String getAac002() {
        return aac002;
    }

    public String getAac003() {
        return aac003;
    }

    public double getAac084() {
        return aac084;
    }

    public double getAac085() {
        return aac085;
    }

    public String getAac999() {
        return aac999;
    }

    public String getAae001() {
        return aae001;
    }

    public String getAae002() {
        return aae002;
    }

    public String getAae013() {
        return aae013;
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

    public String getBec998() {
        return bec998;
    }

    /**
     * Returns null, not an empty list, until setList is called. It returns the same list object
     * that was passed in, so a change made through either reference is visible through both.
     */
    public List<Zr0b009OutListDTO> getList() {
        return list;
    }

    public void setAaa044(String aaa044) {
        this.aaa044 = aaa044;
    }

    public void setAac001(String aac001) {
        this.aac001 = aac001;
    }

    public void setAac002(String aac002) {
        this.aac002 = aac002;
    }

    public void setAac003(String aac003) {
        this.aac003 = aac003;
    }

    public void setAac084(double aac084) {
        this.aac084 = aac084;
    }

    public void setAac085(double aac085) {
        this.aac085 = aac085;
    }

    public void setAac999(String aac999) {
        this.aac999 = aac999;
    }

    public void setAae001(String aae001) {
        this.aae001 = aae001;
    }

    public void setAae002(String aae002) {
        this.aae002 = aae002;
    }

    public void setAae013(String aae013) {
        this.aae013 = aae013;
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

    public void setBec998(String bec998) {
        this.bec998 = bec998;
    }

    public void setList(List<Zr0b009OutListDTO> list) {
        this.list = list;
    }
}
