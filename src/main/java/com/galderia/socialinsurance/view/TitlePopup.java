/*
 * A PopupWindow holding a list of ActionItem rows. addAction appends items in display order and
 * refreshes the list. A row click maps its position back to the same item list and hands that item
 * to the listener set with setItemOnClickListener. Rows are plain TextViews built in code, with
 * the item's icon on the left.
 */
package com.galderia.socialinsurance.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zendeza.syx.socialinsurance.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏按钮下方弹出的菜单。点击一项时先关闭菜单，再回调监听器。
 */
public class TitlePopup extends PopupWindow {
	private Context mContext;
	private ListView mListView;
	/**
	 * The order of this list is the order on screen, and list positions index it directly.
	 */
	private List<ActionItem> mActionItems = new ArrayList<ActionItem>();
	private OnItemOnClickListener mItemOnClickListener;
	private ActionAdapter mAdapter;

	public interface OnItemOnClickListener {
		void onItemClick(ActionItem item, int position);
	}

	/**
	 * width and height are handed straight to PopupWindow, so they are pixels or a LayoutParams
	 * constant such as WRAP_CONTENT.
	 */
	public TitlePopup(Context context, int width, int height) {
		super(context);
		this.mContext = context;
		setWidth(width);
		setHeight(height);
		// Focusable lets the popup take the back key and dismiss itself.
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		// With a background set, touches outside the window dismiss the popup.
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		View view = LayoutInflater.from(context).inflate(R.layout.title_popup, null);
		setContentView(view);
		mListView = (ListView) view.findViewById(R.id.title_list);
		mAdapter = new ActionAdapter();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The menu is dismissed before the callback, so a listener that opens a screen or
				// dialog does not leave the menu showing.
				dismiss();
				if (mItemOnClickListener != null) {
					// Positions match mActionItems one to one because the adapter reads straight
					// from it.
					mItemOnClickListener.onItemClick(mActionItems.get(position), position);
				}
			}
		});
	}

	public void addAction(ActionItem action) {
		// Null items are ignored. The notify call redraws the list if it is already on screen.
		if (action != null) {
			mActionItems.add(action);
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 在anchor下方、右对齐显示
	 */
	public void show(View anchor) {
		// Anchored below the view with its right edge aligned to the anchor's. This overload needs
		// API level 19.
		showAsDropDown(anchor, 0, 0, Gravity.END);
	}

	public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
		this.mItemOnClickListener = onItemOnClickListener;
	}

	private class ActionAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mActionItems.size();
		}

		@Override
		public Object getItem(int position) {
			return mActionItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, since items have no id of their own.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView textView;
			float density = mContext.getResources().getDisplayMetrics().density;
			// Only new rows get styling: 10 dp padding, 16 sp text and a gap between icon and
			// text. Reused rows keep theirs.
			if (convertView == null) {
				textView = new TextView(mContext);
				int padding = (int) (10 * density);
				textView.setPadding(padding, padding, padding, padding);
				textView.setTextSize(16);
				textView.setTextColor(Color.parseColor("#333333"));
				textView.setGravity(Gravity.CENTER_VERTICAL);
				textView.setCompoundDrawablePadding(padding);
			} else {
				textView = (TextView) convertView;
			}
			ActionItem item = mActionItems.get(position);
			textView.setText(item.mTitle);
			Drawable drawable = item.mDrawable;
			if (drawable != null) {
				int size = (int) (24 * density);
				// setCompoundDrawables draws nothing without bounds, so the icon is sized to 24 dp
				// here.
				drawable.setBounds(0, 0, size, size);
			}
			// Passing null when an item has no icon clears the icon a reused row may still show.
			textView.setCompoundDrawables(drawable, null, null, null);
			return textView;
		}
	}
}
