/*
 * Grid adapter that draws each item as an icon and a name. getView asks the two protected hooks
 * getOperateName and getOperateIconID for every item, so a subclass can keep another item type in
 * the List<?> and override only those hooks. Rows are reused through a ViewHolder kept as the
 * view's tag.
 */
package com.galderia.socialinsurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galderia.socialinsurance.data.InsuranceTypeData;
import com.zendeza.syx.socialinsurance.R;

import java.util.List;

/**
 * 功能：业务菜单九宫格，每格显示图标和业务名称。
 * 药品菜单（DrugTypeDataAdapter）继承本类，只替换取名称和图标的两个方法。
 */
public class InsuranceTypeDataAdapter extends BaseAdapter {

	/**
	 * Holds any element type; the public constructor fixes it to InsuranceTypeData, which the
	 * default hooks cast to.
	 */
	private List<?> mList;
	private LayoutInflater inflater;

	public InsuranceTypeDataAdapter(List<InsuranceTypeData> mList, Context mContext) {
		this(mContext, mList);
	}

	/**
	 * Lets a subclass pass a list of its own item type.
	 */
	protected InsuranceTypeDataAdapter(Context mContext, List<?> mList) {
		this.mList = mList;
		inflater = LayoutInflater.from(mContext);
	}

	/** 菜单项的业务名称 */
	protected String getOperateName(Object item) {
		return ((InsuranceTypeData) item).getOperateName();
	}

	/** 菜单项的图标 */
	protected int getOperateIconID(Object item) {
		return ((InsuranceTypeData) item).getOperateIconID();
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
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_operate_work, parent, false);
			viewHolder.operateImage = (ImageView) convertView.findViewById(R.id.operateImage);
			viewHolder.operateName = (TextView) convertView.findViewById(R.id.operateName);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Object item = mList.get(index);
		// Both values come from the hooks, so overridden hooks decide the icon and the name of
		// each cell.
		viewHolder.operateImage.setImageResource(getOperateIconID(item));
		viewHolder.operateName.setText(getOperateName(item));
		return convertView;
	}

	public final class ViewHolder {
		public ImageView operateImage;
		public TextView operateName;
	}
}
