/*
 * Backs a spinner over ZR0M017OutListDTO rows by showing, for each row, the text that
 * ZdkDao.getAA10Data returns for the key "AAB301" and the row's getAab301() value. The closed
 * spinner is drawn by getView with the item_socalquery layout, and the open list by
 * getDropDownView with the platform dropdown layout. Both paths do the same lookup and show a
 * fixed fallback string when it returns null.
 */
package com.galderia.socialinsurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galderia.socialinsurance.db.dao.ZdkDao;
import com.galderia.socialinsurance.webserivce.dto.ZR0M017OutListDTO;
import com.zendeza.syx.socialinsurance.R;

import java.util.List;

public class GinsengAdapter extends ArrayAdapter<ZR0M017OutListDTO> {

    /**
     * The same list reference is passed to super. Both views index it directly by position, so a
     * position must be below its size.
     */
    private List<ZR0M017OutListDTO> dataArray;
    private Context mContext;

    public GinsengAdapter(Context context, List<ZR0M017OutListDTO> users) {
        super(context, android.R.layout.simple_spinner_item, users);
        this.mContext = context;
        this.dataArray = users;
    }

    @Override
    public View getDropDownView(int position, View convertView,  ViewGroup parent) {
        // Inflates only when no recycled row is given. A reused row already contains the text1
        // TextView, so it is not inflated again.
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(
                    android.R.layout.simple_spinner_dropdown_item, parent, false);

        TextView tv = (TextView) convertView.findViewById(android.R.id.text1);

        // A new ZdkDao is built on every bind, so each row shown causes one lookup call.
        ZdkDao dao = new ZdkDao(mContext);
        String temp = dao.getAA10Data("AAB301", dataArray.get(position).getAab301());
        if(temp != null){
            tv.setText(temp);
        }else{
            tv.setText("未找到区划信息");
        }

        // The size is set on every bind, so recycled rows also get 16.
        tv.setTextSize(16.0f);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Closed-spinner row: the item_socalquery layout must contain a TextView with id mountTv,
        // or the cast and setText fail.
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_socalquery,
                    parent,
                    false);

        TextView mountTv =  (TextView)convertView.findViewById(R.id.mountTv);

        ZdkDao dao = new ZdkDao(mContext);
        String temp = dao.getAA10Data("AAB301", dataArray.get(position).getAab301());
        if(temp != null){
            mountTv.setText(temp);
        }else{
            mountTv.setText("未找到区划信息");
        }

        return convertView;
    }
}
