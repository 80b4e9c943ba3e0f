/*
 * Shows the logged-in user's profile taken from the login response and lets the user change
 * address, zip code and email, which are sent as a ZR0M020 request. Stored values appear as hints
 * rather than text. edit() switches between a read-only view and an editing view that fills the
 * three editable fields with their stored values. save() validates the fields and builds
 * Zr0m020InDTO, reading the fixed fields from hints and the editable ones from text. The DTO is
 * kept in newUserinfo, and handler passes it to InterfaceData.userinfoModify only after the server
 * returns "0000".
 */
package com.galderia.socialinsurance.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galderia.socialinsurance.AsyncOperate.AsyncWebserviceTask;
import com.galderia.socialinsurance.util.CheckYz;
import com.galderia.socialinsurance.util.NetworkUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.view.LoadingDialog;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0m001OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m020InDTO;
import com.zendeza.syx.socialinsurance.R;

/**
 * 修改用户信息
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout backBtn;
	private TextView editBtn;
	private Button btnSaveUserInfo;
	private EditText nameEt, IDCardEt, mobileEt, addressEt, zipcodeEt, emailEt;
	/**
	 * true while the editable view is shown with the save button visible, false in the read-only
	 * view.
	 */
	private boolean EditFlag = false; //编辑状态（取消/编辑）false为编辑
	private LoadingDialog loading;
	/**
	 * Read once in onCreate and not reloaded, so it reflects the login response as it was when the
	 * screen opened.
	 */
	private Zr0m001OutDTO userinfo;
	/**
	 * Holds the last DTO sent, so the handler can apply it locally only once the server accepts
	 * it.
	 */
	private Zr0m020InDTO newUserinfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_userinfo);
		// Requires a completed login whose result set is a Zr0m001OutDTO; the cast assumes that
		// type.
		userinfo = (Zr0m001OutDTO) InterfaceData.getLoginResponseData().getResultset();
		initView();
		initData();
	}

	private void initView() {
		loading = new LoadingDialog(UserInfoActivity.this, R.style.LoadingDialogStyle);
		backBtn = (LinearLayout) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);
		editBtn = (TextView) findViewById(R.id.edit_btn);
		editBtn.setOnClickListener(this);
		nameEt = (EditText) findViewById(R.id.userName);
		IDCardEt = (EditText) findViewById(R.id.IdentityID);
		mobileEt = (EditText) findViewById(R.id.mobilePhone);
		addressEt = (EditText) findViewById(R.id.userAdress);
		zipcodeEt = (EditText) findViewById(R.id.zipCode);
		emailEt = (EditText) findViewById(R.id.email);
		btnSaveUserInfo = (Button) findViewById(R.id.btnSaveUserInfo);
		btnSaveUserInfo.setOnClickListener(this);
	}

	private void initData() {
		// Hints make the fields look filled while their text stays empty.
		nameEt.setHint(userinfo.getAae004());
		IDCardEt.setHint(userinfo.getAac002());
		mobileEt.setHint(userinfo.getAae005());
		addressEt.setHint(userinfo.getAae006());
		zipcodeEt.setHint(userinfo.getAae007());
		emailEt.setHint(userinfo.getAae159());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_btn:
				finish();
				overridePendingTransition(R.anim.push_right_out,
						R.anim.push_right_in);
				break;
			case R.id.edit_btn:
				edit();
				break;
			case R.id.btnSaveUserInfo:
				save();
				break;
		}
	}

	//编辑
	private void edit() {
		// Leaving edit mode disables all six fields, puts the stored values back as hints and
		// clears the text, so unsaved changes are discarded.
		if (EditFlag) {
			EditFlag = false;//修改EditFlag为UI编辑状态

			editBtn.setText("编辑");
			btnSaveUserInfo.setVisibility(View.GONE);

			nameEt.setEnabled(false);//姓名不允许修改
			IDCardEt.setEnabled(false);//身份证号不允许修改
			mobileEt.setEnabled(false);//联系电话不允许修改
			addressEt.setEnabled(false);//联系地址
			zipcodeEt.setEnabled(false);//邮政编码
			emailEt.setEnabled(false);//电子邮件

			nameEt.setHint(userinfo.getAae004());
			IDCardEt.setHint(userinfo.getAac002());
			mobileEt.setHint(userinfo.getAae005());
			addressEt.setHint(userinfo.getAae006());
			zipcodeEt.setHint(userinfo.getAae007());
			emailEt.setHint(userinfo.getAae159());
			nameEt.setText("");
			IDCardEt.setText("");
			mobileEt.setText("");
			addressEt.setText("");
			zipcodeEt.setText("");
			emailEt.setText("");
		} else {
			editBtn.setText("取消");
			EditFlag = true;//修改EditFlag为UI可编辑状态

			btnSaveUserInfo.setVisibility(View.VISIBLE);

			// Only these three fields are enabled here. Name, ID card and mobile are not enabled
			// by this method.
			addressEt.setEnabled(true);//联系地址可编辑
			zipcodeEt.setEnabled(true);//邮政编码可编辑
			emailEt.setEnabled(true);//电子邮件可编辑

			// Stored values become real text so the user edits them in place. The prompt hints
			// only show if a field is cleared.
			addressEt.setText(userinfo.getAae006());
			zipcodeEt.setText(userinfo.getAae007());
			emailEt.setText(userinfo.getAae159());
			addressEt.setHint("请输入地址信息");
			zipcodeEt.setHint("请输入邮政编码");
			emailEt.setHint("请输入电子邮箱");
		}
	}

	//保存
	private void save() {
		// The network check runs before any validation, so offline users see only the network
		// message.
		if (NetworkUtil.isNetworkAvailable(this)) {
			if (addressEt.getText().toString().equals("")) {
				ToastUtil.showShortToast(mContext, "请输入详细地址！");
			} else if (!CheckYz.isZipCode(zipcodeEt.getText().toString())) {
				ToastUtil.showShortToast(mContext, "邮政编码必须为6位数字！");
			} else if (!emailEt.getText().toString().equals("") && !CheckYz.isEmail(emailEt.getText().toString())) {
				ToastUtil.showShortToast(mContext, "请输入正确电子邮箱！");
			} else {
				Zr0m020InDTO zr0m020InDTO = new Zr0m020InDTO();
				// The fixed fields are read back from hints, which initData and edit() set to the
				// stored values. Changing how hints are set would change what gets sent here.
				zr0m020InDTO.setAac002(IDCardEt.getHint().toString());
				zr0m020InDTO.setAae004(nameEt.getHint().toString());
				zr0m020InDTO.setAae005(mobileEt.getHint().toString());
				zr0m020InDTO.setArecode(userinfo.getAreacode());
				zr0m020InDTO.setBce003(userinfo.getBce003());
				zr0m020InDTO.setAae006(addressEt.getText().toString());
				zr0m020InDTO.setAae007(zipcodeEt.getText().toString());
				zr0m020InDTO.setAae159(emailEt.getText().toString());

				// Saved before execute so the handler has the same values once the server replies.
				newUserinfo = zr0m020InDTO;

				AsyncWebserviceTask webservice = new AsyncWebserviceTask(handler);
				RequestXmlMessage rq = InterfaceData.ZR0M020(zr0m020InDTO);
				webservice.execute(rq);

			}
		} else {
			ToastUtil.showShortToast(this, "网络未连接,请检查网络");
		}

	}

	/**
	 * Message codes match the other screens: 1 shows the dialog, 0 carries the response, and -1 to
	 * -3 are failures that dismiss it and toast a message.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					loading.show();
					loading.updateStatusText("请稍后...");
					break;
				case -3:
					if (loading.isShowing()) {
						loading.dismiss();
					}
					ToastUtil.showShortToast(UserInfoActivity.this.mContext, "无法连接到服务器");
					break;
				case -2:
					if (loading.isShowing()) {
						loading.dismiss();
					}
					ToastUtil.showShortToast(UserInfoActivity.this.mContext, "服务器数据异常");
					break;
				case -1:
					if (loading.isShowing()) {
						loading.dismiss();
					}
					ToastUtil.showShortToast(UserInfoActivity.this.mContext, "服务器响应异常");
					break;
				case 0:
					if (loading.isShowing()) {
						loading.dismiss();
					}
					ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;
					if (result.getReturn_code().equals("0000")) {
						// Local profile data changes only after a "0000" reply. Any other code
						// shows return_msg and leaves the editing view as it is.
						InterfaceData.userinfoModify(newUserinfo);
						ToastUtil.showShortToast(UserInfoActivity.this.mContext, "用户信息修改成功！");
						finish();
					} else {
						ToastUtil.showShortToast(UserInfoActivity.this.mContext, result.getReturn_msg());
					}
					break;
			}
		};
	};
}
