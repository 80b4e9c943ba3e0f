/*
 * Gathers a person's payment state: name, ID number, whether the current year is paid, that year's
 * label and amount, and a list of HistoryNeadPay entries. Each HistoryNeadPay pairs a year label
 * with a float amount. The constructor gives every outer field a default, so a new object has no
 * null field. The nested class gets its values only through its two-argument constructor and its
 * setters.
 */
package com.galderia.socialinsurance.data;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PayCostInf extends BaseData {
	private static final long serialVersionUID = 1L;
	private String personName;
	private String IdCardNumber;
	private boolean isCurrentPayed;
	private String currentYearName;
	/**
	 * The current-year amount is text while HistoryNeadPay amounts are floats, so combining them
	 * needs a parse step by the caller.
	 */
	private String currentYearAmount;
	private List<HistoryNeadPay> histortPayArray;

	public PayCostInf() {
		this.setHistortPayArray(new ArrayList<HistoryNeadPay>());
		this.isCurrentPayed = false;
        this.personName = "";
        this.IdCardNumber = "";
        this.currentYearAmount = "";
        Calendar c = Calendar.getInstance(); 
        // Calendar.getInstance uses the default time zone and locale, and concatenating with an
        // empty string turns the year number into its decimal text.
        this.currentYearName =  c.get(Calendar.YEAR)+"";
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

	public boolean isCurrentPayed() {
		return isCurrentPayed;
	}

	public void setCurrentPayed(boolean isCurrentPayed) {
		this.isCurrentPayed = isCurrentPayed;
	}

	public String getCurrentYearName() {
		return currentYearName;
	}

	public void setCurrentYearName(String currentYearName) {
		this.currentYearName = currentYearName;
	}

	public String getCurrentYearAmount() {
		return currentYearAmount;
	}

	public void setCurrentYearAmount(String currentYearAmount) {
		this.currentYearAmount = currentYearAmount;
	}



	public List<HistoryNeadPay> getHistortPayArray() {
		return histortPayArray;
	}



	public void setHistortPayArray(List<HistoryNeadPay> histortPayArray) {
		this.histortPayArray = histortPayArray;
	}



	public static class HistoryNeadPay extends BaseData{
		private static final long serialVersionUID = 1L;
		private String yearName;
		private float amount;
		/**
		 * There is no no-argument constructor, so every entry must be built with both a year label
		 * and an amount.
		 */
		public HistoryNeadPay(String yearName, float payAmount) {
			this.yearName = yearName;
			this.amount = payAmount;
		}

		public String getYearName() {
			return yearName;
		}
		public void setYearName(String yearName) {
			this.yearName = yearName;
		}
		public float getAmount() {
			return amount;
		}
		public void setAmount(float amount) {
			this.amount = amount;
		}

	}
}
