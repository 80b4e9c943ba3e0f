/*
 * Adapts a list of CertificateTypeEnum values for a Spinner, showing each value's description. The
 * closed spinner uses a custom row layout and the open list uses the platform dropdown row. Both
 * methods reuse convertView when one is given.
 */
package com.galderia.socialinsurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galderia.socialinsurance.data.constant.CertificateTypeEnum;
import com.zendeza.syx.socialinsurance.R;

import java.util.List;

/**
 * 功能：证件采集cell
 */
public class CertificateTypeAdapter extends ArrayAdapter<CertificateTypeEnum>{
	private Context mContext;
	private List<CertificateTypeEnum> dataArray;

	public CertificateTypeAdapter(Context context, List<CertificateTypeEnum> objects) {
		super(context, android.R.layout.simple_spinner_item, objects);
		mContext = context;
		// The same list is handed to the ArrayAdapter base, so positions here match the base
		// class's items.
		dataArray = objects;
	}

	// spinner点击后的下拉显示的view
	@Override
	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		CertificateTypeEnum item = dataArray.get(position);
		if(convertView==null)
			convertView=LayoutInflater.from(mContext).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
		TextView tv = (TextView) convertView
				.findViewById(android.R.id.text1);
		tv.setText(item.getDescription());
		tv.setTextSize(16.0f);
		return convertView;
	}

	// spinner的主view
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CertificateTypeEnum item = dataArray.get(position);
		if(convertView==null)
			convertView=LayoutInflater.from(mContext).inflate(R.layout.item_payment, parent, false);
		TextView tv = (TextView) convertView.findViewById(R.id.mountTv);
		tv.setText(item.getDescription());
		tv.setGravity(85);
		return convertView;
	}
}
