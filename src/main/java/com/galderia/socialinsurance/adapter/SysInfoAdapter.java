/*
 * Feeds a list of Zr0m01415OutListDTO notices to an Android list view, one row per element. The
 * list is held by reference and swapped by setDataChanged, which also tells the view to redraw.
 * getView inflates item_sysinfo only when no recycled row is offered, caches its four text views
 * in a ViewHolder stored as the row's tag, then fills title, content, section and time from the
 * row's DTO.
 */
package com.galderia.socialinsurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galderia.socialinsurance.webserivce.dto.Zr0m01415OutListDTO;
import com.zendeza.syx.socialinsurance.R;

import java.util.List;

public class SysInfoAdapter extends BaseAdapter {
	/**
	 * Held as passed in, not copied; a null list makes getCount throw.
	 */
	private List<Zr0m01415OutListDTO> list;
	private LayoutInflater layoutInflater;
	/**
	 * Shared by all getView calls and reassigned on each one, so it only refers to the holder of
	 * the row being bound at that moment.
	 */
	private ViewHolder viewHolder;

	public SysInfoAdapter(List<Zr0m01415OutListDTO> list, Context context){
		this.list = list;
		layoutInflater = LayoutInflater.from(context);
	}


	public void setDataChanged(List<Zr0m01415OutListDTO> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row index, so it shifts whenever items are inserted or removed before that
		// row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Zr0m01415OutListDTO notice = list.get(position);
		viewHolder = null;
		viewHolder = new ViewHolder();
		if (convertView == null) {

			convertView = layoutInflater.inflate(R.layout.item_sysinfo, null);
			viewHolder.msgSectionText = (TextView) convertView.findViewById(R.id.sys_fbr);
			viewHolder.msgTimeText = (TextView) convertView.findViewById(R.id.sys_time);
			viewHolder.msgTitleText = (TextView) convertView.findViewById(R.id.sys_title);
			viewHolder.msgContentText = (TextView) convertView.findViewById(R.id.sys_content);
			convertView.setTag(viewHolder);
		} else {
			// A recycled row already carries the holder set above, so the findViewById lookups are
			// not repeated.
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.msgTitleText.setText(notice.getTitle());
		viewHolder.msgContentText.setText(notice.getContent());
		// getAae014 fills the section view and getAae036 the time view.
		viewHolder.msgSectionText.setText(notice.getAae014());
		viewHolder.msgTimeText.setText(notice.getAae036());
		return convertView;
	}
	class ViewHolder {
		TextView msgTitleText;
		TextView msgContentText;
		TextView msgTimeText;
		TextView msgSectionText;
	}

}
