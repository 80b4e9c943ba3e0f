/*
 * Lists one report row per Zr0m024OutListDTO, titled with the name returned by
 * TASK_TYPE.getNameByCode for Bzr068 plus a fixed suffix, with an icon chosen from Bzr068 and up
 * to five labelled counts. Row views are recycled through a ViewHolder stored as the view tag, so
 * findViewById runs only on inflation. setData and setDataChanged swap the list reference and
 * notify the view. The touch listener and changeLight darken a pressed ImageView and restore it on
 * release or cancel.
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

import com.galderia.socialinsurance.data.constant.TASK_TYPE;
import com.galderia.socialinsurance.webserivce.dto.Zr0m024OutListDTO;
import com.zendeza.syx.socialinsurance.R;

import java.util.List;

public class TaskFormTypeAdapter extends BaseAdapter {
	
	private List<Zr0m024OutListDTO> mList;
	private LayoutInflater inflater;
	
	public TaskFormTypeAdapter(List<Zr0m024OutListDTO> list,Context mContext) {
		super();
		this.mList = list;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	public void setData(List<Zr0m024OutListDTO> list) {
		this.mList = list;
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		ViewHolder holder;
		final Zr0m024OutListDTO operate = mList.get(position);
		if(convertView==null){
			holder = new ViewHolder();
			// Uses the same item_task_form_type layout as TaskFormDetailAdapter, but this holder
			// binds no arrow and no num_4, and it leaves the icon visible.
			convertView = inflater.inflate(R.layout.item_task_form_type, null);
			holder.tagImg=(ImageView)convertView.findViewById(R.id.operateImage);
			holder.operateName=(TextView)convertView.findViewById(R.id.operteName_tv);
			holder.counts=(TextView)convertView.findViewById(R.id.counts);
			holder.num_0=(TextView)convertView.findViewById(R.id.num_0);
			holder.num_1=(TextView)convertView.findViewById(R.id.num_1);
			holder.num_2=(TextView)convertView.findViewById(R.id.num_2);
			holder.num_3=(TextView)convertView.findViewById(R.id.num_3);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		// The name is looked up before the null check below, so getNameByCode receives whatever
		// Bzr068 holds, null included.
		String name = TASK_TYPE.getNameByCode(operate.getBzr068());
		// Checking for null first keeps equals from throwing. Five codes each select a drawable,
		// and any other code sets no image.
		if(operate.getBzr068()!=null){
			if(operate.getBzr068().equals("ZR0M012")){
				holder.tagImg.setImageResource(R.drawable.zwcj);
			}else if(operate.getBzr068().equals("ZR0M007")){
				holder.tagImg.setImageResource(R.drawable.app_zhongzhi);
			}else if(operate.getBzr068().equals("ZR0M006")){
				holder.tagImg.setImageResource(R.drawable.app_renzheng);
			}else if(operate.getBzr068().equals("ZR0M005")){
				holder.tagImg.setImageResource(R.drawable.qmsbdj);
			}else if(operate.getBzr068().equals("ZR0B010")){
				holder.tagImg.setImageResource(R.drawable.app_facepay);
			}
		}
		holder.operateName.setText(name+"报表");
		// Each count is written only when its value is non-null; a null leaves that TextView's
		// current text in place.
		if(operate.getCounts()!=null){
			holder.counts.setText("任务总数: "+operate.getCounts());
		}
		if(operate.getNums_0()!=null){
			holder.num_0.setText("待处理任务总数: "+operate.getNums_0());
		}
		if(operate.getNums_1()!=null){
			holder.num_1.setText("审核中任务总数: "+operate.getNums_1());
		}
		if(operate.getNums_2()!=null){
			holder.num_2.setText("通过任务总数: "+operate.getNums_2());
		}
		if(operate.getNums_3()!=null){
			holder.num_3.setText("未通过任务总数: "+operate.getNums_3());
		}
		return convertView;
	}

	public final class ViewHolder {
		public ImageView tagImg;
		public TextView operateName;
		public TextView operateCount;
		public TextView operateFinish;
		public TextView counts;
		public TextView num_0;
		public TextView num_1;
		public TextView num_2;
		public TextView num_3;
	}
	public void setDataChanged(List<Zr0m024OutListDTO> list) {
		this.mList = list;
		notifyDataSetChanged();
	}
	View.OnTouchListener onTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returns true for every event so this view consumes the gesture. The cast requires an
			// ImageView target. Only down, up and cancel change the brightness.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				changeLight((ImageView) v, -80);
				break;
			case MotionEvent.ACTION_CANCEL:
				changeLight((ImageView) v, 0);
				break;
			case MotionEvent.ACTION_UP:
				changeLight((ImageView) v, 0);
				break;
			}
			return true;
		}
	};

	/**
	 * The matrix adds brightness to the red, green and blue offsets and keeps each channel's
	 * factor at 1, with results clamped to 0..255. Passing -80 turns a blue of 90 into 10, and
	 * passing 0 restores the original colours.
	 */
	private void changeLight(ImageView imageView, int brightness) {
		ColorMatrix colorMatrix = new ColorMatrix();
		colorMatrix.set(new float[] { 1, 0, 0, 0, brightness, 0, 1, 0, 0, brightness, 0, 0, 1, 0, brightness, 0, 0, 0, 1,
				0 });
		imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
	}
}
