/*
 * Inflates its layout in the constructor, so updateStatusText works before or after show. Touches
 * outside do not close it, but the back key still can.
 */
package com.galderia.socialinsurance.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.zendeza.syx.socialinsurance.R;

/**
 * 加载中对话框：转圈进度条和一行状态文字
 */
public class LoadingDialog extends Dialog {
	private TextView loadingText;

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.loading_dialog);
		loadingText = (TextView) findViewById(R.id.loading_text);
		setCanceledOnTouchOutside(false);
	}

	/**
	 * 更新状态文字，例如 "请稍后..." 或 "正在下载新版本 50%"
	 */
	public void updateStatusText(String text) {
		loadingText.setText(text);
	}
}
