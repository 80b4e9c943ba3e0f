/*
 * A value holder for one person's certificate details: name, insurance id, ID card number, four
 * image paths and a fingerprint code. All are strings with plain getters and setters and no checks
 * between them.
 */
package com.galderia.socialinsurance.data;

public class CertificateInf extends BaseData {
    /**
     * Kept at 1, the value Java serialization compares when reading an instance of this class
     * back.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Every field starts as "", so a getter returns null only after a setter has stored null,
     * because the setters accept null.
     */
    private String name="";
    private String insuranceId="";
    private String idCardNum="";
    private String idCardFrontPath="";
    private String idCardReverPath="";
    private String groupImgPath="";
    private String applyPersonPath="";
    
    private String fingerPrintCode="";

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

    public String getFingerPrintCode() {
        return fingerPrintCode;
    }

    public void setFingerPrintCode(String fingerPrintCode) {
        this.fingerPrintCode = fingerPrintCode;
    }

}
