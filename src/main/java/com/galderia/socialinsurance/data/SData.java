/*
 * Pairs an ID string with a VStr string through two constructors and plain accessors, and unlike
 * the other types in this package it does not extend BaseData.
 */
package com.galderia.socialinsurance.data;

/**
 * 
 * @ClassName: SData 
 * @Description: Settings 数据结构
 *
 */
public class SData {
    private String ID;
    private String VStr;
    /**
     * Leaves both fields null until the setters run.
     */
    public SData(){}
    public SData(String ID, String VStr) {
        super();
        this.ID = ID;
        this.VStr = VStr;
    }
    public String getID() {
        return ID;
    }
    public void setID(String iD) {
        ID = iD;
    }
    public String getVStr() {
        return VStr;
    }
    public void setVStr(String vStr) {
        VStr = vStr;
    }
}
