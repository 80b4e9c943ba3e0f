/*
 * Lists Zr0m024OutListDTO rows, each showing a name from Aab301_cn followed by a colon and up to
 * five labelled task counts, and reuses row views through a ViewHolder kept as the view tag. The
 * icon image is hidden once when a row is inflated, while an arrow is shown or hidden on every
 * bind depending on Bab002 and the name. setData and setDataChanged swap the list reference and
 * notify the view. A touch listener and changeLight darken a pressed ImageView and restore it on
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

import com.galderia.socialinsurance.db.dao.ZdkDao;
import com.galderia.socialinsurance.util.StringUtil;
import com.galderia.socialinsurance.webserivce.dto.Zr0m024OutListDTO;
import com.zendeza.syx.socialinsurance.R;

import java.util.List;

public class TaskFormDetailAdapter extends BaseAdapter {
	
	private List<Zr0m024OutListDTO> mList;
	private LayoutInflater inflater;
	/**
	 * Created once per adapter, from the same Context as the inflater.
	 */
	private ZdkDao mZdkDao;
	
	public TaskFormDetailAdapter(List<Zr0m024OutListDTO> list, Context mContext) {
		super();
		this.mList = list;
		inflater = LayoutInflater.from(mContext);
		mZdkDao =new ZdkDao(mContext);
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
			convertView = inflater.inflate(R.layout.item_task_form_type, null);
			holder.tagImg=(ImageView)convertView.findViewById(R.id.operateImage);
			holder.arrow=(ImageView)convertView.findViewById(R.id.arrow);
			// Hidden only at inflation; recycled rows stay hidden because no later step shows it
			// again.
			holder.tagImg.setVisibility(View.GONE);
			holder.operateName=(TextView)convertView.findViewById(R.id.operteName_tv);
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
		// The arrow shows only for a non-empty Bab002 of at most eight characters: "12345678"
		// shows it, while a nine-character or empty value hides it. Both branches set visibility,
		// so a recycled row never keeps the previous row's arrow state.
		if(!StringUtil.isEmpty(operate.getBab002())&&operate.getBab002().length()<=8){
			holder.arrow.setVisibility(View.VISIBLE);
		}else{
			holder.arrow.setVisibility(View.GONE);
		}
		
		// A null Aab301_cn becomes an empty name, so the label reads just ":" and the equals call
		// below never receives null.
		String name ="";
		if(operate.getAab301_cn()==null){
			name="";
		}else{
			name=operate.getAab301_cn();
		}
		// This fixed name overrides the Bab002 check above and always hides the arrow, which is
		// why it runs after that check.
		if(name.equals("待分配")){
			holder.arrow.setVisibility(View.GONE);
		}
		holder.operateName.setText(name+":");
		// Each count is set only when non-null. Otherwise the view is cleared.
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
		public ImageView arrow;
		public TextView operateName;
		public TextView counts;
		public TextView num_0;
		public TextView num_1;
		public TextView num_2;
		public TextView num_3;
		public TextView num_4;
	}
	public void setDataChanged(List<Zr0m024OutListDTO> list) {
		this.mList = list;
		notifyDataSetChanged();
	}
	View.OnTouchListener onTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returns true so the touched view consumes the whole gesture. The cast requires it to
			// be attached only to an ImageView. Actions other than down, up and cancel change
			// nothing.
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
	 * Adds brightness to the red, green and blue offsets of an otherwise identity matrix and
	 * leaves alpha unchanged, with results clamped to 0..255. For example, -80 turns a green of
	 * 100 into 20, and 0 restores the original colours.
	 */
	private void changeLight(ImageView imageView, int brightness) {
		ColorMatrix colorMatrix = new ColorMatrix();
		colorMatrix.set(new float[] { 1, 0, 0, 0, brightness, 0, 1, 0, 0, brightness, 0, 0, 1, 0, brightness, 0, 0, 0, 1,
				0 });
		imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
	}
}
