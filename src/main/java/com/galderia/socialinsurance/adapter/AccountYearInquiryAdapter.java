/*
 * Binds yearly personal-account records from a Zr0q012OutDTO response to list rows. The response
 * object supplies the holder's name and ID fields, which repeat on every row, while each element
 * of its list supplies one year's figures. getView reuses rows through a ViewHolder tag. setData
 * either replaces the response or appends a further page to the current list, then asks the list
 * view to redraw.
 */
package com.galderia.socialinsurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galderia.socialinsurance.util.StringUtil;
import com.galderia.socialinsurance.webserivce.dto.Zr0q012OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q012OutListDTO;
import com.zendeza.syx.socialinsurance.R;

import java.util.List;

/**
 * 功能：账户年度查询结果适配器
 * 
 */
public class AccountYearInquiryAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Same list object as details.getList(); setData appends to it in place, so it grows from page
     * to page.
     */
    private List<Zr0q012OutListDTO> arrayList;
    private Zr0q012OutDTO details;

    /**
     * details and its list must be non-null, since both are dereferenced here and getCount reads
     * the list size.
     */
    public AccountYearInquiryAdapter(Zr0q012OutDTO details, Context context) {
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
        // The row position serves as the id.
        return index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        Zr0q012OutListDTO temp = arrayList.get(position);
        // A new row is inflated and its views are looked up only once; the holder stored as the
        // tag lets recycled rows skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = inflater.inflate(R.layout.item_account_year_inquiry, null);
            viewHolder.AAC003 = (TextView) convertView.findViewById(R.id.AAC003);
            viewHolder.AAC002 = (TextView) convertView.findViewById(R.id.AAC002);
            viewHolder.AAC999 = (TextView) convertView.findViewById(R.id.AAC999);
            viewHolder.AAE001 = (TextView) convertView.findViewById(R.id.AAE001);
            viewHolder.AAE182 = (TextView) convertView.findViewById(R.id.AAE182);
            // 年初个人账户余额
            viewHolder.BAC132 = (TextView) convertView.findViewById(R.id.BAC132);
            // 本年累计缴存额
            viewHolder.BAC133 = (TextView) convertView.findViewById(R.id.BAC133);
            // 本年累计支取额
            viewHolder.AAE094 = (TextView) convertView.findViewById(R.id.AAE094);
            // 上年结息
            viewHolder.AAE250 = (TextView) convertView.findViewById(R.id.AAE250);
            // 当年结息
            viewHolder.BAC147 = (TextView) convertView.findViewById(R.id.BAC147);
            // 年末个人账户余额
            viewHolder.AAE245 = (TextView) convertView.findViewById(R.id.AAE245);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Identity fields come from the shared response, not from the row's record, so every row
        // shows the same person.
        viewHolder.AAC003.setText(details.getAac003());
        viewHolder.AAC002.setText(details.getAac002());
        viewHolder.AAC999.setText(details.getAac999());
        viewHolder.AAE001.setText(StringUtil.Long2DateStringYear(temp.getAae001()));
        // Null amounts are shown as empty text, except the two interest fields, which fall back to
        // 0.0 so that missing interest reads as zero.
        viewHolder.AAE182.setText(temp.getAae182() == null ? "" : temp.getAae182().toString());
        viewHolder.BAC132.setText(temp.getBac132() == null ? "" : temp.getBac132().toString());
        viewHolder.BAC133.setText(temp.getBac133() == null ? "" : temp.getBac133().toString());
        viewHolder.AAE094.setText(temp.getAae094() == null ? "" : temp.getAae094().toString());
        viewHolder.AAE250.setText(temp.getAae250() == null ? "0.0" : temp.getAae250().toString());
        viewHolder.BAC147.setText(temp.getBac147() == null ? "0.0" : temp.getBac147().toString());
        viewHolder.AAE245.setText(temp.getAae245() == null ? "" : temp.getAae245().toString());
        return convertView;
    }
    
    public void setData(Zr0q012OutDTO details) {
        // An empty list means nothing is shown yet, so the incoming response becomes the source
        // outright; otherwise it is treated as a further page. Example: 3 rows are shown and the
        // next response holds 2, giving 5 rows, with the name and number fields overwritten from
        // the new response.
        if (arrayList.size() == 0) {
            this.details = details;
            this.arrayList = details.getList();
        } else {
            this.details.setAac001(details.getAac001());
            this.details.setAac002(details.getAac002());
            this.details.setAac003(details.getAac003());
            this.arrayList.addAll(details.getList());
        }
        // Makes the list call getCount and getView again for the new contents.
        this.notifyDataSetChanged();
    }

    public final class ViewHolder {
        // 姓名
        public TextView AAC003;
        // 公积金号
        public TextView AAC002;
        // 身份证
        public TextView AAC999;
        // 日期
        public TextView AAE001;
        // 年末缴存基数
        public TextView AAE182;
        // 年初个人账户余额
        public TextView BAC132;
        // 本年缴存额
        public TextView BAC133;
        // 本年支取金额
        public TextView AAE094;
        // 上年结息
        public TextView AAE250;
        // 当年结息
        public TextView BAC147;
        // 年末个人账户余额
        public TextView AAE245;
    }
}
