/*
 * Supplies list rows from a list of Zr0q003OutListDTO, each row showing an icon picked by its
 * aae140 code and its aaa027 text. getView inflates item_fivesurance only when no recycled row is
 * passed in, and caches the image and text views in a ViewHolder kept as the row's tag. setData
 * swaps the backing list and asks the list to redraw, so getCount, getItem and getView read
 * whatever list was set last.
 */
package com.galderia.socialinsurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galderia.socialinsurance.webserivce.dto.Zr0q003OutListDTO;
import com.zendeza.syx.socialinsurance.R;

import java.util.List;

/**
 * Lists insurance types with an icon chosen by aae140 and the name from aaa027.
 */
public class FiveSuranceListAdapter extends BaseAdapter {
	private int index = 0;
	private LayoutInflater inflater;
	private List<Zr0q003OutListDTO> mList;

	public FiveSuranceListAdapter(List<Zr0q003OutListDTO> list, Context context) {
		this.mList = list;
		inflater = LayoutInflater.from(context);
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
		// The position serves as the id, so an id names a position and not a particular item.
		return index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means no row can be reused, so one is inflated and its holder
		// attached; otherwise the holder set here earlier is read back from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();

			convertView = inflater.inflate(R.layout.item_fivesurance, null);
			viewHolder.iconIv = (ImageView) convertView.findViewById(R.id.typeTag);
			viewHolder.suranceName = (TextView) convertView.findViewById(R.id.suranceName);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Fetched after the holder is ready. Both branches above leave viewHolder set.
		final Zr0q003OutListDTO temp = mList.get(position);
		
		// Codes are compared as strings with the literal first, so a null aae140 reaches the last
		// branch.
		if("1".equals(temp.getAae140())){
			viewHolder.iconIv.setImageResource(R.drawable.social_yanglao);
		}else if("2".equals(temp.getAae140())){
			viewHolder.iconIv.setImageResource(R.drawable.social_yiliao);
		}else if("3".equals(temp.getAae140())){
			viewHolder.iconIv.setImageResource(R.drawable.social_shengyu);//工伤
		}else if("4".equals(temp.getAae140())){
			viewHolder.iconIv.setImageResource(R.drawable.social_shengyu);
		}else{
			// Clearing the image keeps a reused row from showing the icon of the item it held
			// before.
			viewHolder.iconIv.setImageDrawable(null);
		}
		// Same element as temp.
		viewHolder.suranceName.setText(mList.get(position).getAaa027());

		return convertView;
	}

	/**
	 * Replaces the reference without copying. The caller's list stays live in the adapter.
	 */
	public void setData(List<Zr0q003OutListDTO> list) {
		this.mList = list;
		this.notifyDataSetChanged();
	}
	
	public void setSelectIndex(int currentIndex){
		this.index = currentIndex;
	}

	public final class ViewHolder {
		private ImageView iconIv;
		private TextView suranceName;
	}
}
