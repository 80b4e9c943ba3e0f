/*
 * Binds monthly pension-contribution records from a Zr0q011OutDTO response to list rows. The
 * response's person fields repeat on every row, and each list element adds its own two values.
 * Rows are recycled through a ViewHolder tag. setData either takes a first response as is or
 * appends a later page, refreshing the person fields from it.
 */
package com.galderia.socialinsurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galderia.socialinsurance.webserivce.dto.Zr0q011OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q011OutListDTO;
import com.zendeza.syx.socialinsurance.R;

import java.util.List;

/**
 * 功能：当月养老保险缴费信息查询结果适配器
 * 
 */
public class EndownmentReceiveDetailAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Zr0q011OutListDTO> arrayList;
    private Zr0q011OutDTO details;

    public EndownmentReceiveDetailAdapter(Zr0q011OutDTO details, Context context) {
        this.details = details;
        // details and its list must be non-null; the list is shared with details, so appends in
        // setData change that list in place.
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
        ViewHolder viewHolder;
        Zr0q011OutListDTO temp = arrayList.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            
            convertView = inflater.inflate(R.layout.item_remuneration_payment_detail, null);
            viewHolder.AAC002 = (TextView) convertView.findViewById(R.id.AAC002);
            viewHolder.AAC003 = (TextView) convertView.findViewById(R.id.AAC003);
            viewHolder.AAC999 = (TextView) convertView.findViewById(R.id.AAC999);
            viewHolder.AAE019 = (TextView) convertView.findViewById(R.id.AAE019);
            viewHolder.AAE117 = (TextView) convertView.findViewById(R.id.AAE117);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Header values are read from details on every bind, so after setData merges a page, all
        // rows show the latest person fields.
        viewHolder.AAC002.setText(details.getAac002());
        viewHolder.AAC003.setText(details.getAac003());
        viewHolder.AAC999.setText(details.getAac999());
        // Wrapped in String.valueOf so a numeric value is shown as text rather than passed to the
        // setText overload that takes a resource id.
        viewHolder.AAE019.setText(String.valueOf(temp.getAae019()));
        viewHolder.AAE117.setText(temp.getAae117());
        return convertView;
    }
    
    public void setData(Zr0q011OutDTO details) {
    	// With an empty list, the new response becomes the source. Otherwise four person fields
    	// are copied into the existing details and the new page's records are appended; for
    	// example, 10 rows plus 4 gives 14.
    	if (arrayList.size() == 0) {
			this.details = details;
			this.arrayList = details.getList();
		} else {
			this.details.setAac001(details.getAac001());
			this.details.setAac002(details.getAac002());
			this.details.setAac003(details.getAac003());
			this.details.setAac999(details.getAac999());
			this.arrayList.addAll(details.getList());
		}
		this.notifyDataSetChanged();
	}
    
    public final class ViewHolder {
        public TextView AAC002;
        public TextView AAC003;
        public TextView AAC999;
        public TextView AAE019;
        public TextView AAE117;
    }
}
