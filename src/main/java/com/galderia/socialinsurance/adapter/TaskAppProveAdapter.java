/*
 * Shows rows of Zr0m022OutListDTO task counts in a list view, reusing row views through a
 * ViewHolder kept as each view's tag. The row icon depends only on the type code passed to the
 * constructor, never on the row's own data. getView writes Bzr071 and Aae036, then each non-null
 * count after a fixed label, and blanks the counts that are null. setData and setDataChanged both
 * swap the list reference and notify the view. A touch listener darkens a touched ImageView
 * through changeLight while pressed and restores it on release or cancel.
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

import com.galderia.socialinsurance.webserivce.dto.Zr0m022OutListDTO;
import com.zendeza.syx.socialinsurance.R;

import java.util.List;

public class TaskAppProveAdapter extends BaseAdapter {
	
	private List<Zr0m022OutListDTO> mList;
	private LayoutInflater inflater;
	/**
	 * Fixed for the adapter's lifetime and matched in getView against five literal codes to pick
	 * the icon.
	 */
	private String taskTypeCode;
	
	
	public TaskAppProveAdapter(List<Zr0m022OutListDTO> list,Context mContext, String taskTypeCode) {
		super();
		this.mList = list;
		this.taskTypeCode=taskTypeCode;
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
	/**
	 * Replaces the list reference and calls notifyDataSetChanged so getCount and getView read the
	 * new list; it has the same effect as setDataChanged.
	 */
	public void setData(List<Zr0m022OutListDTO> list) {
		this.mList = list;
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		ViewHolder holder;
		final Zr0m022OutListDTO operate = mList.get(position);
		if(convertView==null){
			holder = new ViewHolder();
			// Inflated only when the list offers no view to recycle; the holder then caches every
			// child so later binds skip findViewById.
			convertView = inflater.inflate(R.layout.item_task_approve, null);
			holder.tagImg=(ImageView)convertView.findViewById(R.id.operateImage);
			holder.task_approve_bzr071=(TextView)convertView.findViewById(R.id.task_approve_bzr071);
			holder.task_approve_aae036=(TextView)convertView.findViewById(R.id.task_approve_aae036);
			holder.counts=(TextView)convertView.findViewById(R.id.counts);
			holder.num_0=(TextView)convertView.findViewById(R.id.num_0);
			holder.num_1=(TextView)convertView.findViewById(R.id.num_1);
			holder.num_2=(TextView)convertView.findViewById(R.id.num_2);
			holder.num_3=(TextView)convertView.findViewById(R.id.num_3);
			holder.num_4=(TextView)convertView.findViewById(R.id.num_4);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		// Five codes each map to one drawable; a code matching none of them sets no image, so the
		// row keeps the image it already shows.
		if (taskTypeCode != "") {
			if (taskTypeCode.equals("ZR0M012")) {
				holder.tagImg.setImageResource(R.drawable.zwcj);
			} else if (taskTypeCode.equals("ZR0M007")) {
				holder.tagImg.setImageResource(R.drawable.app_zhongzhi);
			} else if (taskTypeCode.equals("ZR0M006")) {
				holder.tagImg.setImageResource(R.drawable.app_renzheng);
			} else if (taskTypeCode.equals("ZR0M005")) {
				holder.tagImg.setImageResource(R.drawable.qmsbdj);
			} else if (taskTypeCode.equals("ZR0B010")) {
				holder.tagImg.setImageResource(R.drawable.app_facepay);
			}
		}	
		// These two fields are written unconditionally, before any of the count lines.
		holder.task_approve_bzr071.setText(operate.getBzr071());
		holder.task_approve_aae036.setText(operate.getAae036());
		// Each count line is written only when its value is non-null. A null clears the TextView's
		// text.
		if(operate.getCounts()!=null){
			holder.counts.setText("总任务: "+operate.getCounts());
		}else{
			holder.counts.setText("");
		}
		if(operate.getNums_0()!=null){
			holder.num_0.setText("待处理: "+operate.getNums_0());
		}else{
			holder.num_0.setText("");
		}
		if(operate.getNums_1()!=null){
			holder.num_1.setText("审核中: "+operate.getNums_1());
		}else{
			holder.num_1.setText("");
		}
		if(operate.getNums_2()!=null){
			holder.num_2.setText("已通过: "+operate.getNums_2());
		}else{
			holder.num_2.setText("");
		}
		if(operate.getNums_3()!=null){
			holder.num_3.setText("未通过: "+operate.getNums_3());
		}else{
			holder.num_3.setText("");
		}
		if(operate.getNums_4()!=null){
			holder.num_4.setText("疑点任务: "+operate.getNums_4());
		}else{
			holder.num_4.setText("");
		}
		
		
		return convertView;
	}

	public final class ViewHolder {
		public ImageView tagImg;
		public TextView task_approve_aae036;
		public TextView task_approve_bzr071;
		public TextView operateName;
		public TextView counts;
		public TextView num_0;
		public TextView num_1;
		public TextView num_2;
		public TextView num_3;
		public TextView num_4;
	}
	public void setDataChanged(List<Zr0m022OutListDTO> list) {
		this.mList = list;
		notifyDataSetChanged();
	}
	/**
	 * Returns true for every event so the view consumes the whole gesture. The cast means it must
	 * be attached only to an ImageView, or a ClassCastException follows. ACTION_MOVE and other
	 * actions change nothing.
	 */
	View.OnTouchListener onTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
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
	 * The 4x5 matrix keeps each channel's own factor at 1 and adds brightness to the red, green
	 * and blue offsets, leaving alpha as is; Android clamps every result to 0..255. With -80, a
	 * red of 200 becomes 120 and a red of 50 becomes 0. Passing 0 gives the identity matrix and
	 * undoes the darkening.
	 */
	private void changeLight(ImageView imageView, int brightness) {
		ColorMatrix colorMatrix = new ColorMatrix();
		colorMatrix.set(new float[] { 1, 0, 0, 0, brightness, 0, 1, 0, 0, brightness, 0, 0, 1, 0, brightness, 0, 0, 0, 1,
				0 });
		imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
	}
}
