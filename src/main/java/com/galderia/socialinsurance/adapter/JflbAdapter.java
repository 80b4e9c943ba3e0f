/*
 * Backs a spinner over AA10Data items, labelling each with the ZdkDao.getAA10Data result for the
 * key "AAA044" and the item's getAAA102() value. getView draws the closed spinner with the
 * item_payment layout. getDropDownView draws the open list with the platform dropdown layout. A
 * null lookup shows a fixed fallback string.
 */
package com.galderia.socialinsurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galderia.socialinsurance.db.bean.AA10Data;
import com.galderia.socialinsurance.db.dao.ZdkDao;
import com.zendeza.syx.socialinsurance.R;

import java.util.List;

public class JflbAdapter extends ArrayAdapter<AA10Data> {

    /**
     * Kept alongside the copy held by super, and indexed directly by position in both view
     * methods.
     */
    private List<AA10Data> dataArray;
    private Context mContext;

    public JflbAdapter(Context context, List<AA10Data> users) {
        super(context, android.R.layout.simple_spinner_item, users);
        this.mContext = context;
        this.dataArray = users;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A recycled dropdown row is reused as is, and only a null convertView is inflated.
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(
                    android.R.layout.simple_spinner_dropdown_item, parent, false);

        TextView tv = (TextView) convertView.findViewById(android.R.id.text1);

        ZdkDao dao = new ZdkDao(mContext);
        // The item's own AAA102 value is used as the code passed to the lookup under "AAA044", not
        // as the shown text. The text comes from ZdkDao on every bind.
        String temp = dao.getAA10Data("AAA044", dataArray.get(position).getAAA102());
        if(temp != null){
            tv.setText(temp);
        }else{
            tv.setText("未找到缴费类别");
        }
        // Reapplied on each bind so recycled rows keep size 16.
        tv.setTextSize(16.0f);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The closed view needs item_payment to contain a TextView with id mountTv.
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_payment,
                    parent,
                    false);

        TextView mountTv =  (TextView)convertView.findViewById(R.id.mountTv);

        ZdkDao dao = new ZdkDao(mContext);
        String temp = dao.getAA10Data("AAA044", dataArray.get(position).getAAA102());
        if(temp != null){
            mountTv.setText(temp);
        }else{
            mountTv.setText("未找到缴费类别");
        }

        return convertView;
    }
}
