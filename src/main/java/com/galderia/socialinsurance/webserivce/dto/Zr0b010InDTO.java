/*
 * Carries the input fields for one personal record as a flat mutable bean. Eighteen of its
 * nineteen fields are Strings; only the amount aae019 is a double. No field is validated or
 * derived, so nothing here keeps aae041 before aae042 or keeps aae001 and aae002 consistent with
 * them.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/**
 * @描述 补缴个人申报
 */

public class Zr0b010InDTO extends BaseData {
    private String aaa044;//参保单位内部编号
    private String aac001;//个人编号
    private String aac999;//职工状态
    private String aae001;//年
    private String aae002;//月
    private String aae009;//险种
    private String aae010;//责任
    /**
     * aae019 is a primitive double, so leaving it unset sends 0.0 rather than an absent value.
     * Amounts such as 0.1 are not exact in binary, so rounding matters when summing.
     */
    private double aae019;// 缴费金额
    private String aae041;//应缴始期
    private String aae042;//应缴止期
    private String aae065;//费种
    private String aae140;//险种类型
    /**
     * aaz224, bec998 and bec999 are three separate String identifiers. The bean does not relate
     * them, so the code that fills it must pair a detail number with its summary number and
     * business number.
     */
    private String aaz224;//所属流水号
    private String bab007;//业务日期
    private String bae023;//申报明细类型
    private String bae071;//单位缴费类型
    /**
     * bae119 is a String, not a number, so any share it holds stays as text and must be parsed by
     * whoever uses it.
     */
    private String bae119;//个人缴费分摊
    private String bec998;//明细流水号
    private String bec999;//汇总流水号

    public String getAaa044() {
        return aaa044;
    }

    public String getAac001() {
        return aac001;
    }

    public String getAac999() {
        return aac999;
    }

    public String getAae001() {
        return aae001;
    }

    public String getAae009() {
        return aae009;
    }

    public String getAae010() {
        return aae010;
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

    public String getAae065() {
        return aae065;
    }

    public String getAae140() {
        return aae140;
    }

    public String getAaz224() {
        return aaz224;
    }

    public String getBab007() {
        return bab007;
    }

    public String getBae023() {
        return bae023;
    }

    public String getBae071() {
        return bae071;
    }

    public String getBae119() {
        return bae119;
    }

    public String getBec998() {
        return bec998;
    }

    public String getBec999() {
        return bec999;
    }

    public void setAaa044(String aaa044) {
        this.aaa044 = aaa044;
    }

    public void setAac001(String aac001) {
        this.aac001 = aac001;
    }

    public void setAac999(String aac999) {
        this.aac999 = aac999;
    }

    public void setAae001(String aae001) {
        this.aae001 = aae001;
    }

    public void setAae009(String aae009) {
        this.aae009 = aae009;
    }

    public void setAae010(String aae010) {
        this.aae010 = aae010;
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

    public void setAae065(String aae065) {
        this.aae065 = aae065;
    }

    public void setAae140(String aae140) {
        this.aae140 = aae140;
    }

    public void setAaz224(String aaz224) {
        this.aaz224 = aaz224;
    }

    public void setBab007(String bab007) {
        this.bab007 = bab007;
    }

    public void setBae023(String bae023) {
        this.bae023 = bae023;
    }

    public void setBae071(String bae071) {
        this.bae071 = bae071;
    }

    public void setBae119(String bae119) {
        this.bae119 = bae119;
    }

    public void setBec998(String bec998) {
        this.bec998 = bec998;
    }

    public void setBec999(String bec999) {
        this.bec999 = bec999;
    }

    /**
     * The month accessors sit after all the others. Like aae001, the value is a String, so "3" and
     * "03" are different values.
     */
    public String getAae002() {
        return aae002;
    }

    public void setAae002(String aae002) {
        this.aae002 = aae002;
    }
}
