/*
 * Builds a list of the two DrugTypeData entries, with drug selection first and diagnosis second.
 */
package com.galderia.socialinsurance.data.yyt;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class YYDataSet {

	List<DrugTypeData> drugTypelist;

	public YYDataSet(Context context) {
		initDrugTypeData();
	}

	/**
	 * Replaces the list with a fresh one on each call, so repeated calls never add duplicates.
	 */
	public void initDrugTypeData() {
		drugTypelist = new ArrayList<DrugTypeData>();

		DrugTypeData drugSelData = DrugTypeData.YYT_DRUGSEL;
		DrugTypeData diagnosisData = DrugTypeData.YYT_DIAGNOSIS;

		drugTypelist.add(drugSelData);
		drugTypelist.add(diagnosisData);
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<DrugTypeData> getDrugTypelist() {
		return drugTypelist;
	}

	public void setDrugTypelist(List<DrugTypeData> drugTypelist) {
		this.drugTypelist = drugTypelist;
	}

}
