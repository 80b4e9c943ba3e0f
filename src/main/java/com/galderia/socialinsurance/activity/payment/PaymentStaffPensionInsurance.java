/*
 * Sends a contribution request for the person passed in the intent and opens PaymentDetailActivity
 * with the result when the reply code is "0000". onCreate reads the "socialType" and "PERSON_INF"
 * extras before initView binds the name and ID labels. The pay button builds a Zr0b089InDTO whose
 * item code depends only on the radio group, and sends it through AsyncWebserviceTask. handler
 * then turns the task's messages into a loading dialog, error toasts or navigation.
 */
package com.galderia.socialinsurance.activity.payment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galderia.socialinsurance.AsyncOperate.AsyncWebserviceTask;
import com.galderia.socialinsurance.activity.BaseActivity;
import com.galderia.socialinsurance.data.InsourcePersionBasicInf;
import com.galderia.socialinsurance.data.constant.AAA044;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.view.LoadingDialog;
import com.galderia.socialinsurance.volume.BaseVolume;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0b008OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0b089InDTO;
import com.zendeza.syx.socialinsurance.R;

import java.util.Calendar;

public class PaymentStaffPensionInsurance extends BaseActivity implements
	View.OnClickListener {
private RadioGroup radioGroup;


private LoadingDialog loading;
private LinearLayout backBtn;
private TextView personName;
private TextView IDCardNumberEt;
private InsourcePersionBasicInf basicInf;
/**
 * Sent unchanged as aae140 in every request.
 */
private String insourceType;

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_payment_staff_pension_insurance);
	// basicInf must be non-null, because initView reads its name and ID card at once.
	insourceType = getIntent().getStringExtra("socialType");
	basicInf = (InsourcePersionBasicInf) getIntent()
			.getSerializableExtra("PERSON_INF");
	initView();

}

private void initView() {
	radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
	loading = new LoadingDialog(this, R.style.LoadingDialogStyle);
	backBtn = (LinearLayout) findViewById(R.id.back_btn);
	backBtn.setOnClickListener(this);
	findViewById(R.id.payBtn).setOnClickListener(this);
	personName = (TextView) findViewById(R.id.personName);
	personName.setText(basicInf.getName());
	IDCardNumberEt = (TextView) findViewById(R.id.IDCardNumberEt);
	IDCardNumberEt.setText(basicInf.getIDCard());
}

@Override
public void onClick(View v) {
	switch (v.getId()) {
	case R.id.back_btn:
		finish();
		overridePendingTransition(R.anim.push_right_out,
				R.anim.push_right_in);
		break;
	case R.id.payBtn:
		Zr0b089InDTO temp = new Zr0b089InDTO();
		temp.setAac001(String.valueOf(basicInf.getPersionID()));
		// The current-year choice sends the year in aae001 with item code CZZGJBYLBXJNBNBXF. Any
		// other state, including no button checked (id -1), sends CZZGJBYLBXJNLNBXFBJLN with no
		// year.
		if (radioGroup.getCheckedRadioButtonId() == R.id.radioNowYear) {
			temp.setAae001((long) Calendar.getInstance().get(Calendar.YEAR));
			temp.setAaa044(AAA044.CZZGJBYLBXJNBNBXF.V());
		} else {
			temp.setAaa044(AAA044.CZZGJBYLBXJNLNBXFBJLN.V());
		}
		temp.setAae140(insourceType);
		// handler receives the task's messages on the main thread.
		AsyncWebserviceTask webservice = new AsyncWebserviceTask(handler);
		RequestXmlMessage rq = InterfaceData.ZR0B008(temp);
		webservice.execute(rq);
		break;
	}
}

/**
 * Code 1 shows the loading dialog; -1, -2 and -3 dismiss it and toast an error; 0 dismisses it and
 * reads the ResponseXmlMessage from msg.obj.
 */
private Handler handler = new Handler() {
	public void handleMessage(android.os.Message msg) {
		switch (msg.what) {
		case -1:
			if (loading.isShowing()) {
				loading.dismiss();
			}
			ToastUtil.showShortToast(mContext, "服务器响应异常");
			break;
		case -2:
			if (loading.isShowing()) {
				loading.dismiss();
			}
			ToastUtil.showShortToast(mContext, "服务器数据异常");
			break;
		case -3:
			if (loading.isShowing()) {
				loading.dismiss();
			}
			ToastUtil.showShortToast(mContext, "无法连接到服务器");
			break;
		case 0:
			if (loading.isShowing()) {
				loading.dismiss();
			}
			ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;
			// "0000" passes the Zr0b008OutDTO result set to the detail screen under
			// PAYMENT_DETAIL; any other code toasts the server's return_msg.
			if (result.getReturn_code().equals("0000")) {
				Intent intent = new Intent(mContext,
						PaymentDetailActivity.class);
				Zr0b008OutDTO temp = (Zr0b008OutDTO) result.getResultset();
				intent.putExtra(BaseVolume.PAYMENT_DETAIL, temp);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				break;
			} else {
				ToastUtil.showShortToast(mContext, result.getReturn_msg());
				break;
			}
		case 1:
			loading.show();
			loading.updateStatusText("请稍后...");
			break;
		}
		;
	};
};

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	// Back finishes with the right-slide animation, and the event still goes to the superclass.
	if (keyCode == KeyEvent.KEYCODE_BACK) {
		finish();
		overridePendingTransition(R.anim.push_right_out,
				R.anim.push_right_in);
	}
	return super.onKeyDown(keyCode, event);
}

}
