/*
 * Holds four strings for one insured person: name, ID card, person id and insurance number. All
 * four are given at once by the only constructor.
 */
package com.galderia.socialinsurance.data;

public class InsourcePersionBasicInf extends BaseData {
	
	/**
	 * There is no default value, so a null passed to the constructor is stored and returned as
	 * null.
	 */
	private String name;
	
	private String IDCard;
	
	private String persionID;
	
	private String insourceNumber;
	
	public InsourcePersionBasicInf(String name,String  IDCard,String persionID,String insourceNumber){
		this.name = name;
		this.IDCard=IDCard;
		this.persionID = persionID;
		this.insourceNumber = insourceNumber;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIDCard() {
		return IDCard;
	}

	/**
	 * The parameter name differs in case from the field, so the assignment reaches the field
	 * without this.
	 */
	public void setIDCard(String iDCard) {
		IDCard = iDCard;
	}

	public String getPersionID() {
		return persionID;
	}

	public void setPersionID(String persionID) {
		this.persionID = persionID;
	}

	public String getInsourceNumber() {
		return insourceNumber;
	}

	public void setInsourceNumber(String insourceNumber) {
		this.insourceNumber = insourceNumber;
	}
	
}
