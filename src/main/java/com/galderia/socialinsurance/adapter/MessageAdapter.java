/*
 * Shows a list of MessageData entries in item_message rows, filling each row's title, content,
 * section and time fields. The list is read by position in getCount, getItem and getView.
 * setDataChanged swaps in a whole new list and redraws. The viewHolder field is reassigned on
 * every getView call.
 */
package com.galderia.socialinsurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galderia.socialinsurance.db.bean.MessageData;
import com.zendeza.syx.socialinsurance.R;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

    /**
     * Replaced wholesale by setDataChanged. It must be non-null, because getCount calls size() on
     * it.
     */
    private List<MessageData> list;
    private LayoutInflater layoutInflater;
    /**
     * Shared by all getView calls. It only ever holds the holder of the row most recently bound.
     */
    private ViewHolder viewHolder;

    public MessageAdapter(List<MessageData> list, Context context) {
        this.list = list;
        //得到一个LayoutInfalter对象，用来导入布局
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Swaps the list reference instead of merging, then tells the ListView to query count and rows
     * again.
     */
    public void setDataChanged(List<MessageData> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

            MessageData notice = list.get(position);
        viewHolder = null;

        // A fresh holder is made each call. On a recycled row it is replaced by the one stored in
        // the tag.
        viewHolder = new ViewHolder();
        if (convertView == null) {
            //获得ListView中的布局
            convertView = layoutInflater.inflate(R.layout.item_message, null);
            viewHolder.msgSectionText = (TextView) convertView.findViewById(R.id.message_section);
            viewHolder.msgTimeText = (TextView) convertView.findViewById(R.id.message_time);
            viewHolder.msgTitleText = (TextView) convertView.findViewById(R.id.message_title);
            viewHolder.msgContentText = (TextView) convertView.findViewById(R.id.message_content);
            // Stored so that a recycled row gets these views back in the else branch.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

            viewHolder.msgTitleText.setText(notice.getTitle());
            viewHolder.msgContentText.setText(notice.getDescription());
            // The section field shows getAae011(), and the time field shows getAae036(), each as
            // given.
            viewHolder.msgSectionText.setText(notice.getAae011());
            viewHolder.msgTimeText.setText(notice.getAae036());

        return convertView;
    }

    /**
     * Caches the four TextViews of an item_message row.
     */
    class ViewHolder {
        TextView msgTitleText;
        TextView msgContentText;
        TextView msgSectionText;
        TextView msgTimeText;
    }
}
