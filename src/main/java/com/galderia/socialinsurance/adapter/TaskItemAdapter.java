/*
 * Adapter for the task list; each row shows the name, the ID number, and one line joining the
 * region name and the status label. Region codes are looked up in the AAB301 code table through a
 * ZdkDao created on first use, and BZR069 codes map to fixed labels. setDataChanged swaps the list
 * and asks the ListView to redraw; rows are reused through a ViewHolder kept as the view's tag.
 */
package com.galderia.socialinsurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galderia.socialinsurance.data.constant.BZR069;
import com.galderia.socialinsurance.db.dao.ZdkDao;
import com.galderia.socialinsurance.webserivce.dto.Zr0m023OutListDTO;
import com.zendeza.syx.socialinsurance.R;

import java.util.List;

/**
 * 功能：任务列表，每行显示姓名、身份证号、所属区划和任务状态。
 */
public class TaskItemAdapter extends BaseAdapter {

	private List<Zr0m023OutListDTO> mList;
	private LayoutInflater inflater;
	private Context mContext;
	/**
	 * Created on first use in getRegionName, so it is never opened when no row has a region code.
	 */
	private ZdkDao mZdkDao;

	public TaskItemAdapter(List<Zr0m023OutListDTO> mList, Context mContext) {
		this.mList = mList;
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
	}

	// 重新加载数据
	public void setDataChanged(List<Zr0m023OutListDTO> list) {
		mList = list;
		this.notifyDataSetChanged();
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
		Zr0m023OutListDTO data = mList.get(index);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_task_list, parent, false);
			viewHolder.name = (TextView) convertView.findViewById(R.id.t_u_name);
			viewHolder.cardId = (TextView) convertView.findViewById(R.id.t_u_cardid);
			viewHolder.addr = (TextView) convertView.findViewById(R.id.t_u_addr);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.name.setText(data.getAac003());
		viewHolder.cardId.setText("身份证号：" + data.getAac002());
		// Region and status are joined by four spaces; either part may be empty.
		viewHolder.addr.setText("所属区划：" + getRegionName(data.getBab002()) + "    " + getStatusName(data.getBzr069()));
		return convertView;
	}

	/** 区划代码换成名称，代码表中没有时显示代码本身 */
	private String getRegionName(String code) {
		// A null code skips the lookup and shows nothing.
		if (code == null) {
			return "";
		}
		if (mZdkDao == null) {
			mZdkDao = new ZdkDao(mContext);
		}
		String name = mZdkDao.getAA10Data("AAB301", code);
		// An empty lookup result falls back to the code itself, so an unknown code such as 420822
		// is shown as 420822.
		return name.length() > 0 ? name : code;
	}

	/** 0：待录入；1:审核中；2:通过；3:未通过；4:疑点 */
	private String getStatusName(String bzr069) {
		// Calling equals on the constant keeps a null status from throwing; a null or unknown
		// status gives an empty label.
		if (BZR069.BZR069_0.equals(bzr069)) {
			return "待录入";
		} else if (BZR069.BZR069_1.equals(bzr069)) {
			return "审核中";
		} else if (BZR069.BZR069_2.equals(bzr069)) {
			return "通过";
		} else if (BZR069.BZR069_3.equals(bzr069)) {
			return "未通过";
		} else if (BZR069.BZR069_4.equals(bzr069)) {
			return "疑点";
		}
		return "";
	}

	public final class ViewHolder {
		public TextView name;
		public TextView cardId;
		public TextView addr;
	}
}
