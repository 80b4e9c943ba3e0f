/*
 * Shows the person from the starting Intent and sends a current-year medical insurance payment
 * request, either for the person alone or for the family. initView fills the name, ID and year
 * fields and shows the family option only when Aac068 from InterfaceData.getSbbZr0q001Data() is
 * "1". A pay click fills a Zr0b089InDTO, picks ZR0B008 or ZR0B009 by the checked button, records
 * the choice in JFLX and runs the request on an AsyncWebserviceTask. The handler turns failures
 * into toasts and on success opens PaymentDetailActivity or PaymentFamilyDetailActivity with the
 * returned result.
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
import com.galderia.socialinsurance.util.StringUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.view.LoadingDialog;
import com.galderia.socialinsurance.volume.BaseVolume;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0b008OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0b009OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0b089InDTO;
import com.zendeza.syx.socialinsurance.R;

import java.util.Calendar;

/**
 * @description 城镇居民医疗保险
 *
 */
public class UrbanResidentMedicalInsurance extends BaseActivity implements View.OnClickListener {
	/**
	 * Copied unchanged into Aae140 of both request kinds; it is null if the Intent lacks the
	 * extra.
	 */
	private String insourceType; // 医疗保险类型
	private LoadingDialog loading;
	private LinearLayout backBtn;
	private RadioGroup radioGroup;
	private TextView nowYear;
	private InsourcePersionBasicInf basicInf;
	private TextView personName;
	/**
	 * Set on each payment click; when the response arrives the result type chooses the next
	 * screen, and this is read only when that type is not known.
	 */
	private int JFLX;// 个人、家庭缴费
	private TextView IDCardNumberEt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_urban_resident_medical_insurance);
		insourceType = getIntent().getStringExtra("socialType");
		// Required: initView and each pay click read the name, ID card and person ID from it.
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
		nowYear = (TextView) findViewById(R.id.nowYear);
		nowYear.setText(Calendar.getInstance().get(Calendar.YEAR) + "年");

		RadioButton JTRadio = (RadioButton) findViewById(R.id.family);
		// The value from InterfaceData.getSbbZr0q001Data() is used directly, so it must not be
		// null when this screen opens.
		String isHZ = InterfaceData.getSbbZr0q001Data().getAac068(); // 是否户主

		// Null, empty or any value other than exactly "1" hides the family button; for example "0"
		// hides it and "1" shows it.
		if (StringUtil.isEmpty(isHZ) || !isHZ.equals("1")) {// 如果不是户主，则隐藏家庭缴费
			JTRadio.setVisibility(View.GONE);
		} else {
			JTRadio.setVisibility(View.VISIBLE);
		}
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
			// Read from the clock at each click rather than taken from the nowYear label, so a
			// label shown before a year change can differ from the year sent.
			temp.setAae001(Long.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
			temp.setAae140(insourceType);
			AsyncWebserviceTask webservice = new AsyncWebserviceTask(handler);
			RequestXmlMessage rq;
			// Any other state, including nothing checked, takes the family branch, even when the
			// family button is hidden.
			if (radioGroup.getCheckedRadioButtonId() == R.id.self) {
				temp.setAaa044(AAA044.CZJMJBYLBXJN_BN_BXF_GR.V());
				JFLX = BaseVolume.PAYMENT_TYPE_SELF;
				// The request and JFLX are set together, because ZR0B008 is read as Zr0b008OutDTO
				// and ZR0B009 as Zr0b009OutDTO, and the handler picks the cast by the result type.
				rq = InterfaceData.ZR0B008(temp);
			} else {
				temp.setAaa044(AAA044.CZJMJBYLBXJN_BN_BXF_JT.V());
				JFLX = BaseVolume.PAYMENT_TYPE_FAMILY;
				rq = InterfaceData.ZR0B009(temp);
			}
			// Each click starts a new task, so repeated clicks send repeated requests.
			webservice.execute(rq);
			break;
		default:
			break;
		}
	}

	/**
	 * Main-thread handler for the task's status codes: 1 shows the loading dialog, 0 carries the
	 * ResponseXmlMessage, and -1, -2 and -3 dismiss the dialog and show a toast.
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
				// Only 0000 counts as success; any other code shows the server's message.
				if (result.getReturn_code().equals("0000")) {
					Intent intent;
					// The cast must match the request that was sent, so this branch follows the
					// result type and falls back to JFLX only when that type is not known.
					if (result.getResultset() instanceof Zr0b008OutDTO || (!(result.getResultset() instanceof Zr0b009OutDTO) && JFLX == BaseVolume.PAYMENT_TYPE_SELF)) {
						intent = new Intent(mContext, PaymentDetailActivity.class);
						Zr0b008OutDTO temp = (Zr0b008OutDTO) result.getResultset();
						intent.putExtra(BaseVolume.PAYMENT_DETAIL, temp);
					} else {
						intent = new Intent(mContext, PaymentFamilyDetailActivity.class);
						Zr0b009OutDTO temp = (Zr0b009OutDTO) result.getResultset();
						intent.putExtra(BaseVolume.PAYMENT_DETAIL, temp);
					}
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
