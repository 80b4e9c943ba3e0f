/*
 * Wraps an Android Dialog that shows a shared layout with a title, an icon, a content area and up
 * to two buttons. The constructor builds the Dialog and calls init. init inflates the layout,
 * caches its views and hides both buttons. Subclasses then add their own views through
 * addContentView. setPositiveButton, setNegativeButton and setCancelable only record settings and
 * attach handlers, so they take effect when show is called. Each button click dismisses the dialog
 * before it tells the caller's listener which button was pressed.
 */
package com.galderia.socialinsurance.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendeza.syx.socialinsurance.R;

public class BaseDialog {
	private boolean showPostive = false;
	private boolean showNegative = false;
	private LinearLayout contentLayout;
	private Button postiveBtn;
	private Button negativeBtn;
	private TextView titleText;
	private ImageView img;
	protected Context context;
	private Dialog dialog;
	/**
	 * Applied to the Dialog in the constructor and again in show, so a value set through
	 * setCancelable after construction only takes effect on the next show.
	 */
	private boolean cancelable = false;
	protected LayoutInflater inflater;

	public BaseDialog(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		dialog = new Dialog(context, R.style.custom_dialog);
		dialog.setCancelable(cancelable);
		init();
	}

	/**
	 * Called from the constructor, so an override runs before subclass field initializers. It must
	 * still set titleText, contentLayout and both buttons, since the other methods dereference
	 * them.
	 */
	protected void init() {
		View view = getInfater().inflate(R.layout.com_dialog_layout, null);
		dialog.setContentView(view);
		titleText = (TextView) view.findViewById(R.id.dialog_title_text);
		contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
		postiveBtn = (Button) view.findViewById(R.id.dialog_button_confirm);
		negativeBtn = (Button) view.findViewById(R.id.dialog_button_cancel);
		img = (ImageView) view.findViewById(R.id.dialog_title_image);
		postiveBtn.setVisibility(View.GONE);
		negativeBtn.setVisibility(View.GONE);
	}

	/**
	 * Recreates the inflater from context only if it is null; normally the constructor has already
	 * set it.
	 */
	protected LayoutInflater getInfater() {
		if (inflater == null) {
			inflater = LayoutInflater.from(context);
		}
		return inflater;
	}

	/**
	 * A null params argument defaults to full width and wrapped height; each view is appended
	 * after any content added earlier.
	 */
	protected void addContentView(View view, ViewGroup.LayoutParams params) {
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		contentLayout.addView(view, params);
	}

	public void setTitle(CharSequence text) {
		// A null or empty title is ignored, which leaves the layout's existing title text in
		// place.
		if (!TextUtils.isEmpty(text))
			titleText.setText(text);
	}

	public void clearIcon() {
		// Uses INVISIBLE rather than GONE, so the icon still takes up its space in the layout.
		img.setVisibility(View.INVISIBLE);
	}

	public void clearTitle() {
		titleText.setVisibility(View.INVISIBLE);
	}

	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}

	public void setTitle(int resid) {
		// A resource id of 0 is treated as no title and ignored.
		if (resid != 0)
			titleText.setText(resid);
	}

	public void setPositiveButton(CharSequence postiveText,
			ButtonClickListener listener) {
		initPositiveButton(postiveText, listener);
	}

	private void initPositiveButton(CharSequence postiveText,
			ButtonClickListener listener) {
		// Records that show should make the button visible; a null or empty label falls back to a
		// fixed default label.
		showPostive = true;
		if (!TextUtils.isEmpty(postiveText)) {
			postiveBtn.setText(postiveText);
		} else {
			postiveBtn.setText("确定");
		}
		postiveBtn.setOnClickListener(new MyOnClickListener(postiveBtn,
				listener));
	}

	public void setNegativeButton(CharSequence postiveText,
			ButtonClickListener listener) {
		initNegativeButton(postiveText, listener);
	}

	private void initNegativeButton(CharSequence postiveText,
			ButtonClickListener listener) {
		// Follows the same steps as the positive button, with its own default label.
		showNegative = true;
		if (!TextUtils.isEmpty(postiveText)) {
			negativeBtn.setText(postiveText);
		} else {
			negativeBtn.setText("取消");
		}
		negativeBtn.setOnClickListener(new MyOnClickListener(negativeBtn,
				listener));
	}

	/**
	 * Visibility is only ever switched on here, so a button that was configured once stays visible
	 * on later shows. Any exception from Dialog.show is printed and swallowed, so the caller gets
	 * no error if the dialog cannot be displayed.
	 */
	public void show() {
		dialog.setCancelable(cancelable);
		if (showNegative)
			negativeBtn.setVisibility(View.VISIBLE);
		if (showPostive)
			postiveBtn.setVisibility(View.VISIBLE);
		try {
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dismiss() {
		dialog.dismiss();
	}

	/**
	 * onClick identifies the pressed button by comparing the clicked view with postiveBtn; any
	 * other view is reported as BUTTON_NEGATIVE.
	 */
	class MyOnClickListener implements View.OnClickListener {
		private ButtonClickListener listener;

		public MyOnClickListener(View v, ButtonClickListener listener) {
			this.listener = listener;
		}

		@Override
		public void onClick(View v) {
			// Dismisses before calling the listener, so the listener sees a closed dialog; with a
			// null listener the click just closes it.
			dialog.dismiss();
			if (listener != null) {
				listener.onButtonClick(
						v == postiveBtn ? ButtonClickListener.BUTTON_POSITIVE
								: ButtonClickListener.BUTTON_NEGATIVE, v);
			}
		}
	}

	/**
	 * Ids passed to onButtonClick are 0 for the positive button and 1 for any other button.
	 */
	public interface ButtonClickListener {
		static int BUTTON_POSITIVE = 0;
		static int BUTTON_NEGATIVE = 1;

		abstract void onButtonClick(int buttonId, View view);
	}

}
