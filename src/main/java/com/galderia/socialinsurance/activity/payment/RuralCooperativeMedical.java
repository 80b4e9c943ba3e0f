/*
 * Shows the person passed in by the starting Intent and sends a medical insurance payment request
 * for either the current or the following year. onCreate reads the insurance type and person
 * record from the Intent, then initView fills the name and ID fields and labels the two year
 * choices. A pay click builds a Zr0b089InDTO, wraps it with InterfaceData.ZR0B008 and runs it on
 * an AsyncWebserviceTask, which reports back through the handler. A successful reply opens
 * PaymentDetailActivity with the returned Zr0b008OutDTO.
 */
package com.galderia.socialinsurance.activity.payment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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

/**
 * @description 城乡居民基本医疗保险缴费
 *
 */
public class RuralCooperativeMedical extends BaseActivity implements View.OnClickListener {
	private RadioGroup radioGroup;
	private LinearLayout backBtn;
	private LoadingDialog loading;
	private String insourceType;// 医疗保险类型
	private TextView personName;
	private TextView IDCardNumberEt;
	private InsourcePersionBasicInf basicInf;
	/**
	 * Both years are fixed once in initView, so the labels and every request keep the year the
	 * screen was opened in; they are Long because they go straight into setAae001.
	 */
	private Long nextYear;// 次年
	private Long nowYear;// 本年

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_rural_cooperative_medical);
		// Passed unchanged into Aae140 of every request; it is null if the Intent has no such
		// extra.
		insourceType = getIntent().getStringExtra("socialType");
		// Required: initView reads the name and ID card from it at once, and each pay click reads
		// the person ID.
		basicInf = (InsourcePersionBasicInf) getIntent().getSerializableExtra("PERSON_INF");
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
		RadioButton radioB = (RadioButton) findViewById(R.id.radioNowYear);
		RadioButton radioC = (RadioButton) findViewById(R.id.radioNextYear);
		// Read once from the device clock; if it gives year Y, the buttons read 本年(Y) and 次年(Y+1).
		nowYear = Long.valueOf(Calendar.getInstance().get(Calendar.YEAR));
		nextYear = nowYear + 1;
		radioB.setText("本年" + "(" + nowYear + ")");
		radioC.setText("次年" + "(" + nextYear + ")");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
			break;
		case R.id.payBtn:
			Zr0b089InDTO temp = new Zr0b089InDTO();
			temp.setAac001(String.valueOf(basicInf.getPersionID()));
			// Each click builds a new request and task, so repeated clicks send repeated requests.
			AsyncWebserviceTask webservice = new AsyncWebserviceTask(handler);
			// Any other state, including no button checked, falls to the next-year branch.
			if (radioGroup.getCheckedRadioButtonId() == R.id.radioNowYear) {// 本年
				temp.setAae001(nowYear);
				temp.setAaa044(AAA044.CXJMJBYLBXJN_BN_BXF.V());
			} else {// 次年
				temp.setAae001(nextYear);
				temp.setAaa044(AAA044.CXJMJBYLBXJN_CN_BXF.V());
			}
			temp.setAae140(insourceType);
			RequestXmlMessage rq = InterfaceData.ZR0B008(temp);
			webservice.execute(rq);
			break;
		default:
			break;
		}
	}

	/**
	 * Runs on the main thread and reacts to the task's status codes: 1 shows the loading dialog, 0
	 * carries the ResponseXmlMessage, and -1, -2 and -3 dismiss the dialog and end with a toast.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -1:// 服务器响应异常
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ToastUtil.showShortToast(mContext, "服务器响应异常");
				break;
			case -2:// 服务器数据异常
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ToastUtil.showShortToast(mContext, "服务器数据异常");
				break;
			case -3:// 无法连接到服务器
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ToastUtil.showShortToast(mContext, "无法连接到服务器");
				break;
			case 1:
				loading.show();
				loading.updateStatusText("请稍后...");
				break;

			case 0:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;
				// Only the code 0000 counts as success; any other code shows the server's own
				// message instead.
				if (result.getReturn_code().equals("0000")) {
					Intent intent = new Intent(mContext, PaymentDetailActivity.class);
					Zr0b008OutDTO temp = (Zr0b008OutDTO) result.getResultset();
					intent.putExtra(BaseVolume.PAYMENT_DETAIL, temp);
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				} else {
					ToastUtil.showShortToast(mContext, result.getReturn_msg());
				}
				break;

			default:
				break;
			}
		}

	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key leaves with the same slide animation as the back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键
			finish();
			overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
		}
		return super.onKeyDown(keyCode, event);
	}
}
