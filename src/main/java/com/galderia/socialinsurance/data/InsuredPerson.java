/*
 * Holds one insured person's record as plain string fields, a whole-number pension amount and two
 * lists of IssuanceDetail entries. The details list is flat, while detailsYear holds
 * DetailYearAarry groups, and each group pairs a years string with its own list. Every field is
 * filled only through setters and read back through getters, and no method here derives or checks
 * a value. String fields start as empty strings and both lists start empty, so a new object
 * returns no null from any getter until a setter is given null.
 */
package com.galderia.socialinsurance.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InsuredPerson extends BaseData implements Serializable{
	private static final long serialVersionUID = 1L;
	private	String	name = "";
	private String gerder = "";
	private String insuranceID = "";
	private String IdCard = "";
	private String birth = "";
	private String accountType = "";
	private String retirement = "";
    private String pensionBeginTime = "";
    /**
     * Kept as an int and 0 until set, unlike the other scalar fields, which are all strings.
     */
    private int pensionAmount = 0;
    private String hukouAddr = "";
    private String insuredTime = "";
    private String workTime = "";
    private String insuredStatus = "";
    private List<DetailYearAarry> detailsYear = new ArrayList<>();
    /**
     * Both lists are created here so callers can add to them at once without a null check.
     */
    private List<IssuanceDetail> details = new ArrayList<>();
    public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getBirth() {
		return birth;
	}
	public void setBirth(String birth) {
		this.birth = birth;
	}
	public String getHukouAddr() {
		return hukouAddr;
	}
	public void setHukouAddr(String hukouAddr) {
		this.hukouAddr = hukouAddr;
	}
	public String getInsuredTime() {
		return insuredTime;
	}
	public void setInsuredTime(String insuredTime) {
		this.insuredTime = insuredTime;
	}
	public String getWorkTime() {
		return workTime;
	}
	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}
	public List<IssuanceDetail> getDetails() {
		return details;
	}
	/**
	 * Stores the given list reference itself, so later changes the caller makes to that list show
	 * up here, and a null argument replaces the empty default.
	 */
	public void setDetails(List<IssuanceDetail> details) {
		this.details = details;
	}

	public String getGerder() {
		return gerder;
	}
	public void setGerder(String gerder) {
		this.gerder = gerder;
	}
	public String getInsuranceID() {
		return insuranceID;
	}
	public void setInsuranceID(String insuranceID) {
		this.insuranceID = insuranceID;
	}
	public String getIdCard() {
		return IdCard;
	}
	/**
	 * The field name starts with a capital letter and the parameter does not, so the assignment
	 * needs no this prefix to tell them apart.
	 */
	public void setIdCard(String idCard) {
		IdCard = idCard;
	}
	public String getAccountType() {
		return accountType;
	}
	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}
	public String getRetirement() {
		return retirement;
	}
	public void setRetirement(String retirement) {
		this.retirement = retirement;
	}
	public String getPensionBeginTime() {
		return pensionBeginTime;
	}
	public void setPensionBeginTime(String pensionBeginTime) {
		this.pensionBeginTime = pensionBeginTime;
	}
	public int getPensionAmount() {
		return pensionAmount;
	}
	public void setPensionAmount(int pensionAmount) {
		this.pensionAmount = pensionAmount;
	}

	public List<DetailYearAarry> getDetailsYear() {
		return detailsYear;
	}
	public void setDetailsYear(List<DetailYearAarry> detailsYear) {
		this.detailsYear = detailsYear;
	}

	/**
      * @ClassName: DetailYearAarry 
      * @Description: 发放信息 
      *
      */
  
	public static class DetailYearAarry extends BaseData{
		private static final long serialVersionUID = 1L;
		/**
		 * Empty by default; setDetailsYears replaces it by reference in the same way as the outer
		 * list setters.
		 */
		private List<IssuanceDetail> detailsYears = new ArrayList<>();
	    private String years = "";
	    public String getYears() {
			return years;
		}
		public void setYears(String years) {
			this.years = years;
		}
		public List<IssuanceDetail> getDetailsYears() {
			return detailsYears;
		}
		public void setDetailsYears(List<IssuanceDetail> detailsYears) {
			this.detailsYears = detailsYears;
		}
	}
}
