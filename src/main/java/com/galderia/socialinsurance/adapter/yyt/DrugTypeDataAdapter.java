/*
 * Shows DrugTypeData items in the same grid cells as InsuranceTypeDataAdapter by giving the parent
 * each cell's name and icon, read from the item.
 */
package com.galderia.socialinsurance.adapter.yyt;

import android.content.Context;

import com.galderia.socialinsurance.adapter.InsuranceTypeDataAdapter;
import com.galderia.socialinsurance.data.yyt.DrugTypeData;

import java.util.List;

/**
 * 功能：药品查询菜单九宫格，格子与业务菜单相同（InsuranceTypeDataAdapter）。
 */
public class DrugTypeDataAdapter extends InsuranceTypeDataAdapter {

	public DrugTypeDataAdapter(List<DrugTypeData> mList, Context mContext) {
		// The parent constructor takes the context first, so the two arguments are passed in the
		// opposite order from this constructor.
		super(mContext, mList);
	}

	@Override
	protected String getOperateName(Object item) {
		// The item is cast without a check, so a list holding anything other than DrugTypeData
		// throws ClassCastException when the cell is built.
		return ((DrugTypeData) item).getOperateName();
	}

	@Override
	protected int getOperateIconID(Object item) {
		return ((DrugTypeData) item).getOperateIconID();
	}
}
