/*
 * Collects the details for an account registration, checks them in a fixed order and sends them as
 * a ZR0M003 web-service request. The region code reaches XZQH through onActivityResult after the
 * Level3Linkage picker closes. register() then builds the request from the form fields, that code
 * and the device ID. AsyncWebserviceTask reports the outcome to the handler, which hides the
 * loading dialog and either closes the screen or shows an error toast.
 */
package com.galderia.socialinsurance.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galderia.socialinsurance.AsyncOperate.AsyncWebserviceTask;
import com.galderia.socialinsurance.activity.level3linkage.Level3Linkage;
import com.galderia.socialinsurance.util.CheckYz;
import com.galderia.socialinsurance.util.NetworkUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.view.LoadingDialog;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0m003InDTO;
import com.zendeza.syx.socialinsurance.R;

/*
 * 账号注册
 */
public class RegisterActivity extends BaseActivity implements
		View.OnClickListener {
	private LinearLayout backBtn;
	private EditText nameEt;
	private EditText paswdEt;
	private EditText reuserPswd;
	private EditText IDCardEt;
	private EditText mobileEt;
	private Button btnRegister;
	private EditText addressEt;// 网点地址
	private TextView mRegionalSelectView;// 行政区划选择
	private CheckBox mCheckBox;
	/**
	 * Request code for the region picker, which onActivityResult matches to know the result
	 * carries a region.
	 */
	private final static int XXQH_CODE = 1;

	/**
	 * Region code returned by the picker; it stays empty until a result arrives, and register()
	 * will not submit while it is empty.
	 */
	private String XZQH = "";
	private LoadingDialog loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_register);
		initView();
	}

	private void initView() {
		loading = new LoadingDialog(this, R.style.LoadingDialogStyle);
		backBtn = (LinearLayout) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);
		nameEt = (EditText) findViewById(R.id.userName);
		paswdEt = (EditText) findViewById(R.id.userPswd);
		reuserPswd = (EditText) findViewById(R.id.reuserPswd);
		IDCardEt = (EditText) findViewById(R.id.IdentityID);
		mobileEt = (EditText) findViewById(R.id.mobilePhone);
		addressEt = (EditText) findViewById(R.id.userAdress);
		mRegionalSelectView = (TextView) findViewById(R.id.RegionalSelectView);
		mRegionalSelectView.setOnClickListener(this);
		btnRegister = (Button) findViewById(R.id.btnRegister);
		btnRegister.setOnClickListener(this);
		mCheckBox = (CheckBox) findViewById(R.id.number_check);
		// The declaration box starts checked, so the user must untick it to block submission; the
		// listener below only recolours its text, red when checked and the hint colour when not.
		mCheckBox.setChecked(true);
		mCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							mCheckBox
									.setTextColor(getResources()
											.getColor(R.color.red));
						} else {
							mCheckBox
									.setTextColor(getResources()
											.getColor(R.color.hint_text_color));
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back_btn:
			finish();
			// Same slide animation as the one used after a successful submission.
			overridePendingTransition(R.anim.push_right_out,
					R.anim.push_right_in);
			break;

		case R.id.RegionalSelectView:
			startActivityForResult(new Intent(this, Level3Linkage.class),
					XXQH_CODE);
			break;

		case R.id.btnRegister:

			register();

			break;
		default:
			break;
		}
	}

	// 网络访问
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (loading.isShowing()) {
					loading.dismiss();
				}

				ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;
				// A return code of "0000" counts as accepted, so the user is told to wait for
				// contact and the screen closes; any other code shows the server's return_msg and
				// keeps the form open.
				if (result.getReturn_code().equals("0000")) {
					ToastUtil.showShortToast(mContext, "您的申请资料已经提交，请等待工作人员联系！");
					finish();
					overridePendingTransition(R.anim.push_right_out,
							R.anim.push_right_in);

				} else {
					ToastUtil.showShortToast(mContext, result.getReturn_msg());
				}
				break;
			case -2:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ToastUtil.showShortToast(mContext, "服务器数据异常");
				break;
			case -1:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ToastUtil.showShortToast(mContext, "服务器响应异常");
				break;
			case -3:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ToastUtil.showShortToast(mContext, "无法连接到服务器");
				break;
			}
		}
	};

	// 注册事件
	private void register() {
		// Checks run in order and stop at the first failure, so each tap shows one toast; for
		// example, an empty name is reported even when the ID number is also wrong.
		if (NetworkUtil.isNetworkAvailable(this)) {

			if (!mCheckBox.isChecked()) {
				ToastUtil.showShortToast(RegisterActivity.this, "申请人确保以上信息真实！");
				
			} else if (nameEt.getText().toString().equals("")) {
				ToastUtil.showShortToast(mContext, "请输入真实姓名！");
			} else if (paswdEt.getText().toString().equals("")) {
				ToastUtil.showShortToast(mContext, "请输入注册密码！");
			} else if (!CheckYz.isPassword(paswdEt.getText().toString())) {
				ToastUtil.showShortToast(mContext, "注册密码最小6位，最大为20位的数字或字母！");
			} else if (!paswdEt.getText().toString()
					.equals(reuserPswd.getText().toString())) {
				ToastUtil.showShortToast(mContext, "请确保两次密码一致！");
			} else if (IDCardEt.getText().toString().equals("")) {
				ToastUtil.showShortToast(mContext, "请输入身份证号码！");
			} else if (!CheckYz.isCardId(IDCardEt.getText().toString())) {
				ToastUtil.showShortToast(mContext, "请输入正确的身份证号码！");
			} else if (mobileEt.getText().toString().equals("")) {
				ToastUtil.showShortToast(mContext, "请输入手机号码！");
			} else if (!CheckYz.isMobile(mobileEt.getText().toString())) {
				ToastUtil.showShortToast(mContext, "请输入正确的手机号码！");
			} else if (XZQH.equals("")) {
				ToastUtil.showShortToast(mContext, "请输入所属行政区划！");
			} else if (addressEt.getText().toString().equals("")) {
				ToastUtil.showShortToast(mContext, "请输入网点地址！");
			} else {

				// The mobile number fills the username, Bce003 and Aae005; the password goes into
				// Bce002.
				Zr0m003InDTO zr0m003InDTO = new Zr0m003InDTO();
				zr0m003InDTO.setUsername(mobileEt.getText().toString());
				zr0m003InDTO.setBce002(paswdEt.getText().toString());
				zr0m003InDTO.setBce003(mobileEt.getText().toString());
				// Upper-cases any lower-case x in the ID number before sending.
				zr0m003InDTO.setAac002(IDCardEt.getText().toString()
						.replaceAll("x", "X"));
				zr0m003InDTO.setAae004(nameEt.getText().toString());
				zr0m003InDTO.setAae005(mobileEt.getText().toString());
				zr0m003InDTO.setAae006(addressEt.getText().toString());			
					zr0m003InDTO.setBab002(XZQH);
				zr0m003InDTO.setBtutype("3");
				// 区划代码取前6位，保留完整代码以便重新提交
				String areaCode = XZQH;
				 // XZQH cannot be empty here because of the check above. For a 9-character code,
				 // Bab002 keeps all 9 characters and areaCode becomes the first 6. For a code of 6
				 // characters or fewer, Bab002 is cleared and areaCode is the whole code.
				 if(!XZQH.equals("") && XZQH.length()>6){
					 zr0m003InDTO.setBab002(XZQH);
				 areaCode = XZQH.substring(0, 6);	
				 }else{
					 zr0m003InDTO.setBab002("");
				 }
				zr0m003InDTO.setAreacode(areaCode);
				// The dialog stays up until the handler receives one of its result codes.
				loading.show();
				AsyncWebserviceTask webservice = new AsyncWebserviceTask(handler);
				// The device ID from getIMEI() is sent with the DTO in the request.
				RequestXmlMessage rq = InterfaceData.ZR0M003(zr0m003InDTO,
						getIMEI());
				webservice.execute(rq);

			}

		} else {
			ToastUtil.showShortToast(this, "网络未连接,请检查网络");
		}
	}

	// 获取IMEI码
	public String getIMEI() {
		// Reads the device ID from TelephonyManager; register() passes it straight into the
		// request.
		TelephonyManager tManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		String number = tManager.getDeviceId();
		return number;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful picker result updates the region; cancelling leaves XZQH and the label
		// as they were.
		if (resultCode == RESULT_OK) {
			Bundle bundle = null;
			switch (requestCode) {
			case XXQH_CODE:
				bundle = data.getExtras();
				String xxqhname = bundle.getString("XZQH_NAME");
				// The picker returns both a display name, shown in the view, and a code, stored
				// for submission.
				XZQH = bundle.getString("XZQH_CODE");
				mRegionalSelectView.setText(xxqhname);
				break;
			default:
				break;
			}
		}
	}

}
