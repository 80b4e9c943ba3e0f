/*
 * Lists the rows of a Zr0q456OutDTO, binding each Zr0q456OutListDTO entry into an
 * item_payment_details row with a view holder. One field is formatted by StringUtil, one by
 * DateTimeHelper, and one comes from a ZdkDao.getAA10Data lookup; nullable amounts are left blank.
 * Whether the dwyj section shows depends on the PAYMENT_HASDW preference. setData replaces the
 * data on the first load and appends later pages.
 */
package com.galderia.socialinsurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galderia.socialinsurance.BaseApplication;
import com.galderia.socialinsurance.db.dao.ZdkDao;
import com.galderia.socialinsurance.util.DateTimeHelper;
import com.galderia.socialinsurance.util.PreferencesUtil;
import com.galderia.socialinsurance.util.StringUtil;
import com.galderia.socialinsurance.volume.BaseVolume;
import com.galderia.socialinsurance.webserivce.dto.Zr0q456OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q456OutListDTO;
import com.zendeza.syx.socialinsurance.R;

import java.util.List;

public class PaymentDetailsAdapter extends BaseAdapter {

	/**
	 * The rows shown. setData appends to it in place after the first load, and every adapter
	 * method reads it by position.
	 */
	private List<Zr0q456OutListDTO> arrayList;

	private LayoutInflater inflater;

	/**
	 * Receives aac001 to aac003 from each appended page.
	 */
	private Zr0q456OutDTO details;

	/**
	 * details.getList() must be non-null, since getCount calls size() on it.
	 */
	public PaymentDetailsAdapter(Zr0q456OutDTO details, Context context) {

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
		Zr0q456OutListDTO temp = arrayList.get(position);

		// Lookups and the preference check run only when a row is inflated. Recycled rows reuse
		// the stored holder.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.item_payment_details, null);
			viewHolder.AAE003 = (TextView) convertView
					.findViewById(R.id.AAE003);
			viewHolder.AAE019 = (TextView) convertView
					.findViewById(R.id.AAE019);
			viewHolder.AAC084 = (TextView) convertView
					.findViewById(R.id.AAC084);
			// Read only at inflate time, with a default of true. A recycled row keeps the
			// visibility it was given when first inflated, even if the preference changes later.
			boolean ishowDwyj = PreferencesUtil.getPreferenceBooleanData(BaseApplication.getInstance(),BaseVolume.PAYMENT_HASDW,true);
			if(!ishowDwyj){
				(convertView.findViewById(R.id.dwyj_layout)).setVisibility(View.GONE);
				(convertView.findViewById(R.id.dwyj_line)).setVisibility(View.GONE);
			}else{
				(convertView.findViewById(R.id.dwyj_line)).setVisibility(View.VISIBLE);
				(convertView.findViewById(R.id.dwyj_layout)).setVisibility(View.VISIBLE);
			}
			viewHolder.AAC085 = (TextView) convertView
					.findViewById(R.id.AAC085);
			viewHolder.AAE078 = (TextView) convertView
					.findViewById(R.id.AAE078);
			viewHolder.AAE079 = (TextView) convertView
					.findViewById(R.id.AAE079);

			// Lets the else branch get the holder back for a recycled row.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// aae003 is turned into display text by StringUtil.Long2DateStringYear.
		viewHolder.AAE003.setText(StringUtil.Long2DateStringYear(temp.getAae003()));
		// Amounts show as blank text when null.
		viewHolder.AAE019.setText(temp.getAae019()==null ? "" :temp.getAae019().toString());
		viewHolder.AAC084.setText(temp.getAac084()==null ? "" :temp.getAac084().toString());
		viewHolder.AAC085.setText(temp.getAac085()==null ? "" :temp.getAac085().toString());
		ZdkDao dao = new ZdkDao(BaseApplication.getInstance());
		// Shows the text getAA10Data returns for the "AAE078" key and the row's aae078 code. A new
		// ZdkDao is built on every bind.
		viewHolder.AAE078.setText(dao.getAA10Data("AAE078", temp.getAae078()));
		// A null aae079 shows blank. Otherwise it goes through
		// DateTimeHelper.currentDataFormatYearAndMonth.
		viewHolder.AAE079.setText(temp.getAae079()==null ? "" :DateTimeHelper.currentDataFormatYearAndMonth(temp.getAae079()));

		return convertView;
	}

	/**
	 * Caches a row's TextViews so that rebinding needs no findViewById.
	 */
	public final class ViewHolder {
		public TextView AAE003;
		public TextView AAE019;
		public TextView AAC084;
		public TextView AAC085;
		public TextView AAE078;
		public TextView AAE079;
		public TextView AAA027;
	}

	/**
	 * Empty list: the given DTO and its list replace the current ones. Otherwise its list is
	 * appended, so 20 rows plus 20 gives 40.
	 */
	public void setData(Zr0q456OutDTO details) {
		if (arrayList.size() == 0) {
			this.details = details;
			this.arrayList = details.getList();
		} else {
			// Only these three values are carried into the held DTO when a page is appended.
			this.details.setAac001(details.getAac001());
			this.details.setAac002(details.getAac002());
			this.details.setAac003(details.getAac003());
			this.arrayList.addAll(details.getList());
		}

		// Makes the ListView re-read the count and draw the added rows.
		this.notifyDataSetChanged();
	}

}
