/*
 * Carries one issuance entry as six string fields with plain accessors, and it is the element type
 * of both lists in InsuredPerson.
 */
package com.galderia.socialinsurance.data;

import java.io.Serializable;

public class IssuanceDetail extends BaseData implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Year, month, time and account have no initializer and read as null until set, whereas
	 * issuType and issuBase start as empty strings.
	 */
	private String issuanceYear;
	private String issuanceMonth;
	private String	issuanceTime;			//发放时间
	private String	account;				//个人账户
	private String issuType = "";
	private String issuBase = "";
	
	public String getIssuanceYear() {
		return issuanceYear;
	}
	public void setIssuanceYear(String issuanceYear) {
		this.issuanceYear = issuanceYear;
	}
	public String getIssuanceMonth() {
		return issuanceMonth;
	}
	public void setIssuanceMonth(String issuanceMonth) {
		this.issuanceMonth = issuanceMonth;
	}
	public String getIssuanceTime() {
		return issuanceTime;
	}
	public void setIssuanceTime(String issuanceTime) {
		this.issuanceTime = issuanceTime;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getIssuType() {
		return issuType;
	}
	public void setIssuType(String issuType) {
		this.issuType = issuType;
	}
	public String getIssuBase() {
		return issuBase;
	}
	public void setIssuBase(String issuBase) {
		this.issuBase = issuBase;
	}
	
	/**
	 * Static accessor that only returns the serialVersionUID constant and reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
