/*
 * A value holder for one benefit application: the applicant's name, insurance id and ID card
 * number, five image paths (ID card front and back, application form, group photo, applicant) and
 * a fingerprint string. It is filled and read only through unchecked getters and setters.
 */
package com.galderia.socialinsurance.data;

public class DaiYuShenQingInf extends BaseData {
    /**
     * Fixed at 1, the value Java serialization matches when reading stored instances of this
     * class.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * The fields default to "" rather than null, so callers can concatenate or compare without
     * null checks unless a setter stores null.
     */
    private String name="";
    private String insuranceId="";
    private String idCardNum="";
    private String idCardFrontPath="";
    private String idCardReverPath="";
    private String applyTablePath="";
    private String groupImgPath="";
    private String applyPersonPath="";
    /**
     * Declared last but given its accessors first; field order does not affect behaviour.
     */
    private String fingerPrint="";
    
    
    public String getFingerPrint() {
        return fingerPrint;
    }
    public void setFingerPrint(String fingerPrint) {
        this.fingerPrint = fingerPrint;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getInsuranceId() {
        return insuranceId;
    }
    public void setInsuranceId(String insuranceId) {
        this.insuranceId = insuranceId;
    }
    public String getIdCardNum() {
        return idCardNum;
    }
    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }
    public String getIdCardFrontPath() {
        return idCardFrontPath;
    }
    public void setIdCardFrontPath(String idCardFrontPath) {
        this.idCardFrontPath = idCardFrontPath;
    }
    public String getIdCardReverPath() {
        return idCardReverPath;
    }
    public void setIdCardReverPath(String idCardReverPath) {
        this.idCardReverPath = idCardReverPath;
    }
    public String getApplyTablePath() {
        return applyTablePath;
    }
    public void setApplyTablePath(String applyTablePath) {
        this.applyTablePath = applyTablePath;
    }
    public String getGroupImgPath() {
        return groupImgPath;
    }
    public void setGroupImgPath(String groupImgPath) {
        this.groupImgPath = groupImgPath;
    }
    public String getApplyPersonPath() {
        return applyPersonPath;
    }
    public void setApplyPersonPath(String applyPersonPath) {
        this.applyPersonPath = applyPersonPath;
    }

}
