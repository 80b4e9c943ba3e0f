/*
 * Spinner adapter over AA10Data that shows each item's AAA103 in both the closed spinner and the
 * drop-down rows. Both view methods let ArrayAdapter build or reuse the row, then setName
 * overwrites its text, which would otherwise come from the item's toString().
 */
package com.galderia.socialinsurance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galderia.socialinsurance.db.bean.AA10Data;

import java.util.List;

/**
 * 代码表下拉框适配器：每一项显示 AA10 的名称（AAA103），调用方按位置取代码（AAA102）。
 */
public class RegionalAdapter extends ArrayAdapter<AA10Data> {

	public RegionalAdapter(Context context, List<AA10Data> dataArray) {
		super(context, android.R.layout.simple_spinner_item, dataArray);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return setName(position, super.getView(position, convertView, parent));
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// 下拉行使用调用方 setDropDownViewResource 设置的布局
		return setName(position, super.getDropDownView(position, convertView, parent));
	}

	/**
	 * The cast requires the row layout's root view to be a TextView.
	 */
	private View setName(int position, View view) {
		// 平台的 simple_spinner_item / simple_spinner_dropdown_item 本身就是 TextView
		((TextView) view).setText(getItem(position).getAAA103());
		return view;
	}
}
