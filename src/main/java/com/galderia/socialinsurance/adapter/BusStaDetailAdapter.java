/*
 * Adapter for the business statistics detail list; each row shows name, handling time, ID number
 * and social security card number. getView reuses rows through a ViewHolder kept as the view's
 * tag. setDataChanged replaces the list and asks the ListView to redraw.
 */
package com.galderia.socialinsurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galderia.socialinsurance.webserivce.dto.Zr0m010OutListDTO;
import com.zendeza.syx.socialinsurance.R;

import java.util.List;

/**
 * 功能：业务统计明细，每行显示姓名、经办时间、身份证号和社会保障卡号。
 */
public class BusStaDetailAdapter extends BaseAdapter {

	/**
	 * Read directly by getCount and getView, so it must not be null.
	 */
	private List<Zr0m010OutListDTO> mList;
	private LayoutInflater inflater;

	public BusStaDetailAdapter(List<Zr0m010OutListDTO> mList, Context mContext) {
		this.mList = mList;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int index) {
		return mList.get(index);
	}

	@Override
	public long getItemId(int index) {
		// The row position doubles as the item id.
		return index;
	}

	// 重新加载数据
	public void setDataChanged(List<Zr0m010OutListDTO> list) {
		// The new list is used by reference and is not copied.
		mList = list;
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		Zr0m010OutListDTO data = mList.get(index);
		// Only a new row inflates the layout and looks up its TextViews; a recycled row takes them
		// from its tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_susinessstatistics_item, parent, false);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.time = (TextView) convertView.findViewById(R.id.jbsj);
			viewHolder.idNumber = (TextView) convertView.findViewById(R.id.idNumber);
			viewHolder.socialCode = (TextView) convertView.findViewById(R.id.socialCode);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.name.setText(data.getAac003());
		viewHolder.time.setText(data.getAae036());
		// The ID and card number get label prefixes, and a null value shows just the label; name
		// and time are set unchanged.
		viewHolder.idNumber.setText("身份证号：" + nullToEmpty(data.getAac002()));
		viewHolder.socialCode.setText("社保卡号：" + nullToEmpty(data.getAaz500()));
		return convertView;
	}

	private String nullToEmpty(String s) {
		return s == null ? "" : s;
	}

	public final class ViewHolder {
		public TextView name;
		public TextView time;
		public TextView idNumber;
		public TextView socialCode;
	}
}
