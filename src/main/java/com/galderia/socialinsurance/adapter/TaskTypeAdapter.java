/*
 * Binds a list of Zr0m021OutListDTO rows to list-item views: each row shows an icon picked from
 * its Bzr068 code, a name looked up through TASK_TYPE, an arrow and six labelled counts. getView
 * inflates item_task_type only when no recycled view is passed in, and keeps the child views in a
 * ViewHolder stored as the view's tag. setData and setDataChanged both replace the backing list
 * and call notifyDataSetChanged, so the list view asks getCount and getView again. A touch
 * listener darkens an ImageView while it is pressed, through changeLight.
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
import com.galderia.socialinsurance.webserivce.dto.Zr0m021OutListDTO;
import com.zendeza.syx.socialinsurance.R;

import java.util.List;

public class TaskTypeAdapter extends BaseAdapter {
	
	/**
	 * Holds the caller's list reference, not a copy; a null list makes getCount throw
	 * NullPointerException.
	 */
	private List<Zr0m021OutListDTO> mList;
	private LayoutInflater inflater;
	
	public TaskTypeAdapter(List<Zr0m021OutListDTO> mList, Context mContext){
		this.mList = mList;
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
		// The id is just the position, so ids are not stable after the list is replaced.
		return position;
	}
	
	public void setData(List<Zr0m021OutListDTO>  list){
		this.mList = list;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder;
		Zr0m021OutListDTO data = mList.get(position);
		if(convertView == null){
			viewHolder = new ViewHolder();
			// Inflated without a parent because the list view attaches the returned row itself.
			convertView = inflater.inflate(R.layout.item_task_type, null);
			viewHolder.tagImg = (ImageView) convertView.findViewById(R.id.operateImage);
			viewHolder.operateName = (TextView) convertView.findViewById(R.id.operteName_tv);
			viewHolder.counts = (TextView) convertView.findViewById(R.id.counts);
			viewHolder.num_0 = (TextView) convertView.findViewById(R.id.num_0);
			viewHolder.num_1 = (TextView) convertView.findViewById(R.id.num_1);
			viewHolder.num_2 = (TextView) convertView.findViewById(R.id.num_2);
			viewHolder.num_3 = (TextView) convertView.findViewById(R.id.num_3);
			viewHolder.num_4 = (TextView) convertView.findViewById(R.id.num_4);
			viewHolder.jtou = (ImageView) convertView.findViewById(R.id.jtou);
			// Storing the holder as the tag lets the recycled branch below skip every
			// findViewById.
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		
		String name = TASK_TYPE.getNameByCode(data.getBzr068());
		// A recycled row still shows the previous row's icon, so it is cleared first; a code that
		// matches none of the five branches then shows no icon.
		viewHolder.tagImg.setImageDrawable(null);
		if(data.getBzr068() != null){
			if(data.getBzr068().equals("ZR0M012")){
				viewHolder.tagImg.setImageResource(R.drawable.zwcj);
			}else if(data.getBzr068().equals("ZR0M007")){
				viewHolder.tagImg.setImageResource(R.drawable.app_zhongzhi);
			}else if(data.getBzr068().equals("ZR0M006")){
				viewHolder.tagImg.setImageResource(R.drawable.app_renzheng);
			}else if(data.getBzr068().equals("ZR0M005")){
				viewHolder.tagImg.setImageResource(R.drawable.qmsbdj);
			}else if(data.getBzr068().equals("ZR0B010")){
				viewHolder.tagImg.setImageResource(R.drawable.app_facepay);
			}
		}
		
		viewHolder.operateName.setText(name);
		// The arrow is hidden only for a count of exactly 0; a null count keeps it visible and
		// empties the counts label.
		if(data.getCounts() != null && data.getCounts() == 0){
			viewHolder.jtou.setVisibility(View.GONE);
		}else{
			viewHolder.jtou.setVisibility(View.VISIBLE);
		}
		// Each label is cleared when its count is null. For example, nums_2 = 5 shows "已通过:
		// 5".
		viewHolder.counts.setText(data.getCounts() != null ? "总任务: " + data.getCounts() : "");
		viewHolder.num_0.setText(data.getNums_0() != null ? "待处理: "+data.getNums_0() : "");
		viewHolder.num_1.setText(data.getNums_1() != null ? "审核中: "+data.getNums_1() : "");
		viewHolder.num_2.setText(data.getNums_2() != null ? "已通过: "+data.getNums_2() : "");
		viewHolder.num_3.setText(data.getNums_3() != null ? "未通过: "+data.getNums_3() : "");
		viewHolder.num_4.setText(data.getNums_4() != null ? "疑点任务: "+data.getNums_4() : "");
		
		return convertView;
	}
	
	/**
	 * ACTION_DOWN darkens the view by 80 and ACTION_UP or ACTION_CANCEL restores it. Returning
	 * true consumes the whole gesture, so the view's own click handling does not run. The cast
	 * means this listener may only be set on ImageViews.
	 */
	View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				changeLight((ImageView)v, -80);
				break;

			case MotionEvent.ACTION_UP:
				changeLight((ImageView)v, 0);
				break;
				
			case MotionEvent.ACTION_CANCEL:
				changeLight((ImageView)v, 0);
				break;
			}
			return true;
		}
	};
	
	/**
	 * Caches the child views of one inflated row, so rebinding is only setText and setVisibility
	 * calls.
	 */
	public final class ViewHolder{
		public TextView operateName;
		public TextView counts;
		public TextView num_0;
		public TextView num_1;
		public TextView num_2;
		public TextView num_3;
		public TextView num_4;
		public ImageView tagImg;
		public ImageView jtou;
	}
	
	public void setDataChanged(List<Zr0m021OutListDTO> list){
		this.mList = list;
		notifyDataSetChanged();
	}
	
	/**
	 * Builds a 4x5 colour matrix that adds brightness to red, green and blue and leaves alpha
	 * alone. With -80, a channel value of 200 becomes 120 and values below 80 clamp to 0. With 0
	 * the matrix is the identity, which restores the image. Each call replaces any earlier filter
	 * on the view.
	 */
	private void changeLight(ImageView imageview,int brightness){ 

        ColorMatrix matrix = new ColorMatrix(); 

        matrix.set(new float[] { 1, 0, 0, 0, brightness, 
                          0, 1, 0, 0, brightness, 
                          0, 0, 1, 0, brightness, 
                          0, 0, 0, 1, 0 }); 

        imageview.setColorFilter(new ColorMatrixColorFilter(matrix)); 
    } 

}
