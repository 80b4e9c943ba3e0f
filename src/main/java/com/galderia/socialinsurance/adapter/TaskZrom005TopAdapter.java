/*
 * Binds a list of Zr0m024OutListDTO rows to item_task_form_type views: each row shows a name, an
 * arrow and six labelled counts. As in the type adapter, a ViewHolder cached in the view's tag
 * avoids repeated lookups. setData and setDataChanged replace the list and trigger
 * notifyDataSetChanged. The row name comes from Bab002 and Aab301_cn, and its suffix depends on
 * whether Bab002 is empty.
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

import com.galderia.socialinsurance.db.dao.ZdkDao;
import com.galderia.socialinsurance.util.StringUtil;
import com.galderia.socialinsurance.webserivce.dto.Zr0m024OutListDTO;
import com.zendeza.syx.socialinsurance.R;

import java.util.List;

public class TaskZrom005TopAdapter extends BaseAdapter {
	
	/**
	 * Keeps the caller's list reference; getCount, getItem and getView all read it directly.
	 */
	private List<Zr0m024OutListDTO> mList;
	private LayoutInflater inflater;
	/**
	 * A ZdkDao is created once per adapter from the constructor's context.
	 */
	private ZdkDao mZdkDao;
	
	public TaskZrom005TopAdapter(List<Zr0m024OutListDTO> mList, Context mContext){
		this.mList = mList;
		inflater = LayoutInflater.from(mContext);
		mZdkDao = new ZdkDao(mContext);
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
		// Using the position as the id means ids shift whenever the list is replaced.
		return position;
	}
	
	public void setData(List<Zr0m024OutListDTO> list){
		this.mList = list;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder;
		Zr0m024OutListDTO data = mList.get(position);
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_task_form_type, null);
			viewHolder.tagImg = (ImageView) convertView.findViewById(R.id.operateImage);
			viewHolder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
			// The icon is hidden once, at inflation, and getView never shows it again, so recycled
			// rows stay without an icon.
			viewHolder.tagImg.setVisibility(View.GONE);
			viewHolder.operateName = (TextView) convertView.findViewById(R.id.operteName_tv);
			viewHolder.counts = (TextView) convertView.findViewById(R.id.counts);
			viewHolder.num_0 = (TextView) convertView.findViewById(R.id.num_0);
			viewHolder.num_1 = (TextView) convertView.findViewById(R.id.num_1);
			viewHolder.num_2 = (TextView) convertView.findViewById(R.id.num_2);
			viewHolder.num_3 = (TextView) convertView.findViewById(R.id.num_3);
			viewHolder.num_4 = (TextView) convertView.findViewById(R.id.num_4);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// When Bab002 is null or not exactly 8 characters long, the row's Aab301_cn is used, or ""
		// if that is null. For example, "123456" uses Aab301_cn, while "12345678" gives the fixed
		// label.
		String name = "";
		// an 8-character code marks a task still waiting for assignment
		if(data.getBab002() == null || data.getBab002().length() != 8){
			if(data.getAab301_cn() == null){
				name = "";
			}else{
				name = data.getAab301_cn();
			}
		}else{
			name = "待分配";
		}

		
		// This order matters: the task suffix is set first, and the line below overwrites it with
		// a colon suffix when StringUtil.isEmpty reports Bab002 empty. An empty Bab002 is not 8
		// characters long, so the name then comes from Aab301_cn.
		viewHolder.operateName.setText(name + "任务");
		if(StringUtil.isEmpty(data.getBab002())){
			viewHolder.operateName.setText(name + ":");
		}
		// A count of exactly 0 hides the arrow; a null count leaves it visible.
		if(data.getCounts() != null && data.getCounts() == 0){
			viewHolder.arrow.setVisibility(View.GONE);
		}else{
			viewHolder.arrow.setVisibility(View.VISIBLE);
		}
		// Each label is set to its prefix plus the value, or cleared when that value is null.
		viewHolder.counts.setText(data.getCounts() != null ? "总任务: " + data.getCounts() : "");
		viewHolder.num_0.setText(data.getNums_0() != null ? "待处理: "+data.getNums_0() : "");
		viewHolder.num_1.setText(data.getNums_1() != null ? "审核中: "+data.getNums_1() : "");
		viewHolder.num_2.setText(data.getNums_2() != null ? "已通过: "+data.getNums_2() : "");
		viewHolder.num_3.setText(data.getNums_3() != null ? "未通过: "+data.getNums_3() : "");
		viewHolder.num_4.setText(data.getNums_4() != null ? "疑点任务: "+data.getNums_4() : "");
		
		return convertView;
	}
	
	/**
	 * Darkens the touched ImageView on press and restores it on release or cancel. Returning true
	 * consumes the gesture, and the cast needs the view to be an ImageView.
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
	
	public final class ViewHolder{
		public TextView operateName;
		public TextView counts;
		public TextView num_0;
		public TextView num_1;
		public TextView num_2;
		public TextView num_3;
		public TextView num_4;
		public ImageView tagImg;
		public ImageView arrow;
	}
	
	public void setDataChanged(List<Zr0m024OutListDTO> list){
		this.mList = list;
		notifyDataSetChanged();
	}
	
	/**
	 * Adds brightness to the red, green and blue offsets of a colour matrix; -80 turns a channel
	 * of 150 into 70, and 0 gives the identity matrix.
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
