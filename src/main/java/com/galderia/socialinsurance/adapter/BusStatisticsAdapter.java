/*
 * Lists per-business-type totals from Zr0m009OutListDTO records, one row per record. Each row gets
 * an icon and a display name chosen from the record's type code through YWTJ_TYPE. Rows are
 * recycled through a ViewHolder tag, and setData or setDataChanged swap in a new list and redraw.
 * A touch listener and changeLight give an ImageView a press-darkening effect by applying a colour
 * matrix filter.
 */
package com.galderia.socialinsurance.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galderia.socialinsurance.data.constant.YWTJ_TYPE;
import com.galderia.socialinsurance.webserivce.dto.Zr0m009OutListDTO;
import com.zendeza.syx.socialinsurance.R;

import java.util.List;

/**
 * 功能：业务统计
 * 
 */
public class BusStatisticsAdapter extends BaseAdapter  {

	private List<Zr0m009OutListDTO> mList;
	private LayoutInflater inflater;

	public BusStatisticsAdapter(List<Zr0m009OutListDTO> mList, Context mContext) {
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
		return index;
	}
	
	//重新加载数据
	public void setData(List<Zr0m009OutListDTO> list){
		// The caller's list reference is stored as is, so later changes to that list show up at
		// the next redraw.
		mList = list;
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		final Zr0m009OutListDTO data = mList.get(index);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_susinessstatistics_operate, null);
			viewHolder.tagImg = (ImageView) convertView.findViewById(R.id.operateImage);
			viewHolder.operateName = (TextView) convertView. findViewById(R.id.operteName_tv);
			viewHolder.statisticsSum = (TextView) convertView.findViewById(R.id.operteStatistics_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// getBac060 must be non-null, since equals is called on it in the branches below.
		String name = YWTJ_TYPE.getNameByCode(data.getBac060());
		// ZR0M007 and ZR0M014 share one icon; a code that matches none of these branches leaves
		// the image view as it is.
		if (data.getBac060().equals(YWTJ_TYPE.ZR0M012.getCode())) {
			viewHolder.tagImg.setImageResource(R.drawable.zwcj);
		}else if (data.getBac060().equals(YWTJ_TYPE.ZR0M007.getCode())) {
			viewHolder.tagImg.setImageResource(R.drawable.app_zhongzhi);
		} else if (data.getBac060().equals(YWTJ_TYPE.ZR0M014.getCode())) {
			viewHolder.tagImg.setImageResource(R.drawable.app_zhongzhi);
		} else if (data.getBac060().equals(YWTJ_TYPE.ZR0B010.getCode())) {
			viewHolder.tagImg.setImageResource(R.drawable.app_facepay);
		} else if (data.getBac060().equals(YWTJ_TYPE.ZR0M006.getCode())) {
			viewHolder.tagImg.setImageResource(R.drawable.app_renzheng);
		} else if (data.getBac060().equals(YWTJ_TYPE.ZR0M005.getCode())) {
			viewHolder.tagImg.setImageResource(R.drawable.qmsbdj);
		}

		viewHolder.operateName.setText(name);
		// A null or empty count is shown as 0; for example, a count of "12" gives 办理业务: 12笔.
		if (data.getCount() != null && data.getCount().length() > 0) {
			viewHolder.statisticsSum.setText("办理业务: "
					+ data.getCount()+"笔");
		} else {
			viewHolder.statisticsSum.setText("办理业务: " + 0+"笔");
		}
		
		return convertView;
	}

	View.OnTouchListener onTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// A press darkens the image and a release or cancel restores it; cancel is handled
			// too, so a gesture taken away from the view does not leave the image dark.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The cast requires this listener to be attached only to ImageView instances.
				changeLight((ImageView) v, -80);
				break;
			case MotionEvent.ACTION_UP:
				changeLight((ImageView) v, 0);
				break;
			case MotionEvent.ACTION_CANCEL:
				changeLight((ImageView) v, 0);
				break;
			}
			// Returning true claims the gesture; without it on ACTION_DOWN, the later UP and
			// CANCEL events would not reach this listener.
			return true;
		}
	};

	/**
	 * 设置图片的亮度
	 * 
	 * @param imageView
	 *            需要改变的图片
	 * @param brightness
	 *            亮度值
	 */
	private void changeLight(ImageView imageView, int brightness) {
		// The 4x5 matrix keeps each channel's scale at 1 and adds brightness to the red, green and
		// blue offsets, leaving alpha unchanged. With -80, a red value of 200 becomes 120, and 0
		// gives the identity matrix, which undoes the effect.
		ColorMatrix colorMatrix = new ColorMatrix();
		colorMatrix.set(new float[] { 1, 0, 0, 0, brightness, 0, 1, 0, 0,
				brightness, 0, 0, 1, 0, brightness, 0, 0, 0, 1, 0 });
		imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
	}

	public final class ViewHolder {
		public ImageView tagImg;
		public TextView operateName;
		public TextView statisticsSum;
	}
	
	/**
	 * Behaves exactly like setData: it replaces the list reference and redraws.
	 */
	public void setDataChanged(List<Zr0m009OutListDTO> list){
		mList = list;
		this.notifyDataSetChanged();
	}
}
