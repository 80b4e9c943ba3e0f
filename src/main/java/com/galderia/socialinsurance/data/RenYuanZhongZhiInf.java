/*
 * Holds one RenYuanZhongZhiInf record: the applicant name, insurance ID and ID card number, then
 * two groups of image path strings, the dbr person's name and relationship, and a group image
 * path. All fields start as empty strings and change only through setters, so no getter returns
 * null until a setter is passed null. The class stores paths as text only and does not open, load
 * or check any file.
 */
package com.galderia.socialinsurance.data;

public class RenYuanZhongZhiInf extends BaseData{

	private static final long serialVersionUID = 1L;

	/**
	 * The name and the two identifier strings below are independent text, and nothing here ties
	 * them to the image fields or checks that they agree.
	 */
	private String applyName = "";
	
	
	private String insuranceId = "";
	private String idCardNum = "";
	//死亡本人身份证正面
	private String cbrIdCardFrontPath = "";
	//死亡本人身份证反面
	private String cbrIdCardReverPath = "";
	//死亡本人身份证
    private String deadImgPath = "";
	//代办人信息
    private String dbrName = "";
    /**
     * Free text, with no fixed set of values enforced here.
     */
    private String relationShip = "";
	//代办人身份证正面
    private String dbrIdCardFrontPath = "";
    //代办人身份证反面
    private String dbrIdCardReverPath = "";
    //代办人身份证信息
    private String dbrImgPath = "";
    //集体户证明图片
    private String groupImgPath = "";
	/**
	 * Each accessor below reads or replaces a single field, and the setters accept any string,
	 * including null, which then replaces the empty default.
	 */
	public String getApplyName() {
		return applyName;
	}
	public void setApplyName(String applyName) {
		this.applyName = applyName;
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
	public String getCbrIdCardFrontPath() {
		return cbrIdCardFrontPath;
	}
	public void setCbrIdCardFrontPath(String cbrIdCardFrontPath) {
		this.cbrIdCardFrontPath = cbrIdCardFrontPath;
	}
	public String getCbrIdCardReverPath() {
		return cbrIdCardReverPath;
	}
	public void setCbrIdCardReverPath(String cbrIdCardReverPath) {
		this.cbrIdCardReverPath = cbrIdCardReverPath;
	}
	public String getDeadImgPath() {
		return deadImgPath;
	}
	public void setDeadImgPath(String deadImgPath) {
		this.deadImgPath = deadImgPath;
	}
	public String getRelationShip() {
		return relationShip;
	}
	public void setRelationShip(String relationShip) {
		this.relationShip = relationShip;
	}
	public String getDbrIdCardFrontPath() {
		return dbrIdCardFrontPath;
	}
	public void setDbrIdCardFrontPath(String dbrIdCardFrontPath) {
		this.dbrIdCardFrontPath = dbrIdCardFrontPath;
	}
	public String getDbrIdCardReverPath() {
		return dbrIdCardReverPath;
	}
	public void setDbrIdCardReverPath(String dbrIdCardReverPath) {
		this.dbrIdCardReverPath = dbrIdCardReverPath;
	}
	public String getDbrImgPath() {
		return dbrImgPath;
	}
	public void setDbrImgPath(String dbrImgPath) {
		this.dbrImgPath = dbrImgPath;
	}
	public String getGroupImgPath() {
		return groupImgPath;
	}
	public void setGroupImgPath(String groupImgPath) {
		this.groupImgPath = groupImgPath;
	}
	public String getDbrName() {
		return dbrName;
	}
	public void setDbrName(String dbrName) {
		this.dbrName = dbrName;
	}
	
    
}
