/*
 * Collects a feedback text and a contact value, checks both on the device, and sends them as a
 * ZR0M016 request through AsyncWebserviceTask. An all-digit contact that CheckYz.isMobile accepts
 * goes into setAae321. Any other contact that CheckYz.isEmail accepts goes into setEmail.
 * feedBackHandler is handed to the task and reacts by message code: 1 shows the loading dialog, 0
 * carries the server response, and -1 to -3 report failures. The screen closes with the slide
 * animation on success, on back_btn and on the back key.
 */
package com.galderia.socialinsurance.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.galderia.socialinsurance.AsyncOperate.AsyncWebserviceTask;
import com.galderia.socialinsurance.util.CheckYz;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.view.LoadingDialog;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0m016InDTO;
import com.zendeza.syx.socialinsurance.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 在线反馈
 */
public class UmFeedback extends BaseActivity implements View.OnClickListener {
	private EditText contentEt, numberEt;
	/**
	 * Both strings are refreshed from the fields on each submit, so they only hold the values of
	 * the latest attempt.
	 */
	private String contentStr = "", numberStr;
	private LoadingDialog loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initView();
	}

	private void initView() {
		loading = new LoadingDialog(UmFeedback.this, R.style.LoadingDialogStyle);
		findViewById(R.id.back_btn).setOnClickListener(this);
		findViewById(R.id.feed_submit).setOnClickListener(this);
		contentEt = (EditText) findViewById(R.id.feed_content_et);
		numberEt = (EditText) findViewById(R.id.feed_phone_et);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_btn:
				finish();
				overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
				break;
			case R.id.feed_submit:
				contentStr = contentEt.getText().toString();
				numberStr = numberEt.getText().toString();
				// Empty checks run first, so the contact pattern below never sees an empty string.
				if (contentStr.equals("")) {
					ToastUtil.showShortToast(UmFeedback.this, "请填写您的意见");
				} else if (numberStr.equals("")) {
					ToastUtil.showShortToast(UmFeedback.this, "请填写您的手机号或者邮箱地址");
				} else {
					AsyncWebserviceTask webservice = new AsyncWebserviceTask(
							feedBackHandler);
					Zr0m016InDTO zr0m016InDTO = new Zr0m016InDTO();
					Pattern pattern = Pattern.compile("[0-9]*");
					Matcher matcher = pattern.matcher(numberStr);
					if (matcher.matches()) {
						//判断手机号
						if (CheckYz.isMobile(numberStr)) {
							zr0m016InDTO.setAae321(numberStr);
						} else {
							ToastUtil.showShortToast(UmFeedback.this, "您输入的手机号不正确，请重新输入");
							// Returning here leaves onClick before execute, so no request is sent
							// for an invalid contact.
							return;
						}
					} else {
						//判断邮箱
						if (CheckYz.isEmail(numberStr)) {
							zr0m016InDTO.setEmail(numberStr);
						} else {
							ToastUtil.showShortToast(UmFeedback.this, "您输入的邮箱地址不正确，请重新输入");
							return;
						}
					}
					// Each request carries exactly one of Aae321 or email, plus the content.
					zr0m016InDTO.setContent(contentStr);
					RequestXmlMessage rq = InterfaceData.ZR0M016(zr0m016InDTO);
					webservice.execute(rq);
				}
				break;
			default:
				break;
		}
	}


	/**
	 * Created in a field initializer on the activity's thread, so handleMessage runs on the UI
	 * thread and can touch the dialog and toasts.
	 */
	private Handler feedBackHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case -3:
					if (loading.isShowing()) {
						loading.dismiss();
					}
					ToastUtil.showShortToast(UmFeedback.this.mContext, "无法连接到服务器");
					break;
				case -2:
					if (loading.isShowing()) {
						loading.dismiss();
					}
					ToastUtil.showShortToast(UmFeedback.this.mContext, "服务器数据异常");
					break;
				case -1:
					if (loading.isShowing()) {
						loading.dismiss();
					}
					ToastUtil.showShortToast(UmFeedback.this.mContext, "服务器响应异常");
					break;
				case 0:
					if (loading.isShowing()) {
						loading.dismiss();
					}
					// Only code 0 carries a ResponseXmlMessage in msg.obj.
					ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;
					// "0000" is the only success code. Any other code shows the server's
					// return_msg and keeps the screen open so the user can retry.
					if (result.getReturn_code().equals("0000")) {
						ToastUtil.showShortToast(UmFeedback.this, getString(R.string.feedback_hint_top));
						finish();
						overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
					} else {
						ToastUtil.showShortToast(UmFeedback.this.mContext, result.getReturn_msg());
					}
					break;
				case 1:
					loading.show();
					loading.updateStatusText("请稍后...");
					break;
			}
		};
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen with the same animation as back_btn, and the event is
		// still passed on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
		}
		return super.onKeyDown(keyCode, event);
	}
}
