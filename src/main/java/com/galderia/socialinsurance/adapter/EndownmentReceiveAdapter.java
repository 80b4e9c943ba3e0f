/*
 * Binds pension-payment records from a Zr0q010OutDTO response to list rows, one row per list
 * element. Each bind looks up the payment type's display text through ZdkDao and formats the start
 * and end dates with StringUtil. setData replaces the response when nothing is shown yet;
 * otherwise it appends the new list to the current one.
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
import com.galderia.socialinsurance.util.StringUtil;
import com.galderia.socialinsurance.webserivce.dto.Zr0q010OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q010OutListDTO;
import com.zendeza.syx.socialinsurance.R;

import java.util.List;

/**
 * 功能：基本养老保险待遇领取查询结果适配器
 * 
 */
public class EndownmentReceiveAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Taken from details.getList(); later pages are appended to this same list object.
     */
    private List<Zr0q010OutListDTO> arrayList;
    private Zr0q010OutDTO details;

    public EndownmentReceiveAdapter(Zr0q010OutDTO details, Context context) {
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
        ViewHolder viewHolder;
        // position must be within the list size that getCount reports.
        Zr0q010OutListDTO temp = arrayList.get(position);

        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = inflater.inflate(R.layout.item_remuneration_payment, null);
            viewHolder.NameTitle = (TextView) convertView.findViewById(R.id.NameTitle);
            viewHolder.AAA037 = (TextView) convertView.findViewById(R.id.AAA037);
            viewHolder.AAA085 = (TextView) convertView.findViewById(R.id.AAA085);
            viewHolder.AAE129 = (TextView) convertView.findViewById(R.id.AAE129);
            viewHolder.AAE041 = (TextView) convertView.findViewById(R.id.AAE041);
            viewHolder.AAE042 = (TextView) convertView.findViewById(R.id.AAE042);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A new dao is created on each bind, using the application instance as its context rather
        // than the adapter's context.
        ZdkDao dao = new ZdkDao(BaseApplication.getInstance());
        // The title and the AAA037 field both show getAaa037.
        viewHolder.NameTitle.setText(temp.getAaa037());
        viewHolder.AAA037.setText(temp.getAaa037());
        // Turns the stored code of category AAA085 into display text through the dao.
        viewHolder.AAA085.setText(dao.getAA10Data("AAA085", temp.getAaa085()));
        // A null amount is shown as empty text.
        viewHolder.AAE129.setText(temp.getAae129() == null ? "" : temp.getAae129() + "￥");
        viewHolder.AAE041.setText(StringUtil.Long2DateString(temp.getAae041()));
        viewHolder.AAE042.setText(StringUtil.Long2DateString(temp.getAae042()));
        return convertView;
    }
    
    public void setData(Zr0q010OutDTO details) {
    	if (arrayList.size() == 0) {
			this.details = details;
			this.arrayList = details.getList();
		} else {
			// Only the list grows here; details keeps the first response.
			this.arrayList.addAll(details.getList());
		}
		this.notifyDataSetChanged();
	}

    public final class ViewHolder {
        public TextView AAA037;
        public TextView AAA085;
        public TextView AAE129;
        public TextView AAE041;
        public TextView AAE042;
        public TextView NameTitle;
    }

}
