/*
 * Holds one payment record: a number of years, an amount and the person's name, ID number and
 * social number, with two ways to build it.
 */
package com.galderia.socialinsurance.data;

public class PaymentDisposableInf extends BaseData{
	private static final long serialVersionUID = 1L;
	private int disposableYears; 
	private String amount;
	private String socialNumber;
	private String personName;
	private String IdCardNumber;
	
	/**
	 * Sets every field except socialNumber, which stays null until setSocialNumber is called.
	 */
	public PaymentDisposableInf(int disposableYears,String amount,String personName,String IdCardNumber)
	{
		this.disposableYears = disposableYears;
		this.amount =amount;
		this.personName = personName;
		this.IdCardNumber = IdCardNumber;
	}
	
	/**
	 * Leaves disposableYears at 0 and all string fields null, so every value then comes from the
	 * setters.
	 */
	public PaymentDisposableInf()
	{
		
	}
	
	public int getDisposableYears() {
		return disposableYears;
	}
	public void setDisposableYears(int disposableYears) {
		this.disposableYears = disposableYears;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getPersonName() {
		return personName;
	}
	public void setPersonName(String personName) {
		this.personName = personName;
	}
	public String getIdCardNumber() {
		return IdCardNumber;
	}
	public void setIdCardNumber(String idCardNumber) {
		this.IdCardNumber = idCardNumber;
	}

	/**
	 * Only returns the static serialVersionUID constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getSocialNumber() {
		return socialNumber;
	}

	public void setSocialNumber(String socialNumber) {
		this.socialNumber = socialNumber;
	}
	
}
