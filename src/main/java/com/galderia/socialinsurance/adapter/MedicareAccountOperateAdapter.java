/*
 * Lists the rows of a Zr0q009OutDTO, showing each Zr0q009OutListDTO entry in an
 * item_medicare_reimbursement_details row with the view-holder pattern. Some fields are turned
 * into text through ZdkDao.getAA10Data lookups, some are printed directly, and one is formatted as
 * a date by StringUtil. setData either replaces the data or appends a further page to it, then
 * redraws the list. getCount, getItem and getView all read the same arrayList, so it must be
 * non-null from construction on.
 */
package com.galderia.socialinsurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galderia.socialinsurance.BaseApplication;
import com.galderia.socialinsurance.db.dao.ZdkDao;
import com.galderia.socialinsurance.util.StringUtil;
import com.galderia.socialinsurance.view.DashedLine;
import com.galderia.socialinsurance.webserivce.dto.Zr0q009OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q009OutListDTO;
import com.zendeza.syx.socialinsurance.R;

import java.util.List;

public class MedicareAccountOperateAdapter extends BaseAdapter {

	/**
	 * Holds the rows currently shown. After the first load, setData appends to this list instead
	 * of replacing it.
	 */
	private List<Zr0q009OutListDTO> arrayList;

	private LayoutInflater inflater;

	/**
	 * Receives the aac001 to aac003 values from each appended page in setData.
	 */
	private Zr0q009OutDTO details;

	/**
	 * details.getList() must not be null, because getCount calls size() on it straight away.
	 */
	public MedicareAccountOperateAdapter(Zr0q009OutDTO details,Context context) {

		this.details = details;
		
		this.arrayList = details.getList();
		
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int index) {
		return arrayList.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		Zr0q009OutListDTO temp = arrayList.get(position);

		// The holder is built and its views looked up once per inflated row. Later binds fetch it
		// back from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflated with a null parent, so the row is not attached here. The ListView attaches
			// the returned view itself.
			convertView = inflater.inflate(
					R.layout.item_medicare_reimbursement_details, null);
			viewHolder.AAC066 = (TextView) convertView
					.findViewById(R.id.AAC066);
			viewHolder.AKB021 = (TextView) convertView
					.findViewById(R.id.AKB021);
			viewHolder.AKC190 = (TextView) convertView
					.findViewById(R.id.AKC190);

			viewHolder.AKA078 = (TextView) convertView
					.findViewById(R.id.AKA078);
			viewHolder.AKC264 = (TextView) convertView
					.findViewById(R.id.AKC264);

			viewHolder.AAE117 = (TextView) convertView
					.findViewById(R.id.AAE117);
			viewHolder.AAE208 = (TextView) convertView
					.findViewById(R.id.AAE208);
			viewHolder.itemData = (TextView) convertView
					.findViewById(R.id.itemData);
			viewHolder.rl = (RelativeLayout)convertView.findViewById(R.id.r1);
			viewHolder.r2 = (RelativeLayout) convertView
					.findViewById(R.id.r2);
			viewHolder.d1 = (DashedLine) convertView.findViewById(R.id.dashedLine1);
			viewHolder.d2 = (DashedLine) convertView.findViewById(R.id.dashedLine2);
			
			// The tag is what lets the else branch recover this holder when the row is recycled.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Visibility is set on every bind, so a recycled row cannot carry an earlier state into
		// this one.
		viewHolder.rl.setVisibility(View.GONE);
		viewHolder.rl.setVisibility(View.GONE);
		viewHolder.d1.setVisibility(View.GONE);
		
		// ZdkDao is built from the application instance, not from a passed context, and once per
		// bind.
		ZdkDao dao = new ZdkDao(BaseApplication.getInstance());
		// Dictionary-backed fields: AAC066, AKA078 and AAE117 all show whatever getAA10Data
		// returns for their own key and the row's code.
		viewHolder.AAC066.setText(dao.getAA10Data("AAC066", temp.getAac066()));
		viewHolder.AKB021.setText(String.valueOf(temp.getAkb021()));
		viewHolder.AKC190.setText(String.valueOf(temp.getAkc190()));

		viewHolder.AKA078.setText(dao.getAA10Data("AKA078", temp.getAka078()));
		// Null amounts show as blank text instead of calling toString on null.
		viewHolder.AKC264.setText(temp.getAkc264() == null ? "" : temp.getAkc264().toString());

		// aae209 is passed to StringUtil.Long2DateStringYear, and the returned string is shown in
		// the itemData field.
		viewHolder.itemData.setText(StringUtil.Long2DateStringYear(temp.getAae209()));
		viewHolder.AAE117.setText(dao.getAA10Data("AAE117", temp.getAae117()));
		viewHolder.AAE208.setText(temp.getAae208() == null ? "" : temp.getAae208().toString());

		return convertView;
	}

	/**
	 * Caches one row's views so that rebinding a recycled row needs no findViewById calls.
	 */
	public final class ViewHolder {
		public TextView AAC066;
		public TextView AKB021;
		public TextView AKC190;
		public TextView AKA078;
		public TextView AKC264;
		public TextView AAE117;
		public TextView AAE208;
		public TextView itemData;
		public RelativeLayout rl,r2;
		public DashedLine d1,d2;
	}
	
	/**
	 * Two modes depending on whether any rows are shown yet. For example, with 0 rows a DTO of 10
	 * rows replaces everything, giving 10. A second DTO of 10 rows is then appended, giving 20.
	 */
	public void setData(Zr0q009OutDTO details) {
		if (arrayList.size()== 0) {
			this.details = details;
			this.arrayList = details.getList();
		}else{
			// In append mode only these three values are copied into the held details. The rest of
			// the first DTO is kept.
			this.details.setAac001(details.getAac001());
			this.details.setAac002(details.getAac002());
			this.details.setAac003(details.getAac003());
			// Appending adds to the existing list in place. If the page's list is empty, the count
			// is unchanged.
			this.arrayList.addAll(details.getList());
		}
		
		// Makes the ListView call getCount and getView again, so the new rows appear.
		this.notifyDataSetChanged();
	}

}
