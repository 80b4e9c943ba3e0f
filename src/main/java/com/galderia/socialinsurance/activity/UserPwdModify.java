/*
 * Changes the logged-in user's password. Three fields are checked on the device: each needs at
 * least six characters, and the new password must match its confirmation. A ZR0M004 request then
 * goes out through AsyncWebserviceTask, carrying the current password, the new one and the
 * username from the login response. modifyHandler reacts by message code. On a "0000" reply it
 * passes the stored newPwd to InterfaceData.pwdModify and closes the screen with the slide
 * animation.
 */
package com.galderia.socialinsurance.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.galderia.socialinsurance.AsyncOperate.AsyncWebserviceTask;
import com.galderia.socialinsurance.data.Result;
import com.galderia.socialinsurance.protocol.OperateResult;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.view.LoadingDialog;
import com.galderia.socialinsurance.volume.BaseVolume;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0m001OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m004InDTO;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zendeza.syx.socialinsurance.R;

import java.net.SocketTimeoutException;

import org.apache.http.Header;
import org.apache.http.conn.HttpHostConnectException;

/**
 * 密码管理
 */
public class UserPwdModify extends BaseActivity implements View.OnClickListener {
	private EditText originalPswd, newPswd, affirmPswd;
	private LoadingDialog loading;
	/**
	 * Set just before the request is sent, so the handler records the password that was actually
	 * submitted. Each submit overwrites it.
	 */
	private String newPwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password);
		initView();
	}

	private void initView() {
		loading = new LoadingDialog(UserPwdModify.this,R.style.LoadingDialogStyle);
		findViewById(R.id.back_btn).setOnClickListener(this);
		findViewById(R.id.update_pwd_submit).setOnClickListener(this);
		originalPswd = (EditText) findViewById(R.id.current_password);
		newPswd = (EditText) findViewById(R.id.new_password);
		affirmPswd = (EditText) findViewById(R.id.again_new_password);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_btn:
				finish();
				overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
				break;
			case R.id.update_pwd_submit:
				String currentPswdStr = originalPswd.getText().toString();
				String newPswdStr = newPswd.getText().toString();
				String againNewPswdStr = affirmPswd.getText().toString();
				// The empty test is covered by the length test, since "" has length 0. For
				// example, "12345" is rejected and "123456" passes.
				if (currentPswdStr.equals("") || currentPswdStr.length() < 6) {
					ToastUtil.showShortToast(UserPwdModify.this, "原密码的位数不得少于6位");
				} else if (newPswdStr.equals("") || newPswdStr.length() < 6) {
					ToastUtil.showShortToast(UserPwdModify.this,"新密码的位数不得少于6位");
				} else if (againNewPswdStr.equals("") || againNewPswdStr.length() < 6) {
					ToastUtil.showShortToast(UserPwdModify.this, "请再次输入新密码");
				} else if (!newPswdStr.equals(againNewPswdStr)) {
					// On a mismatch both new-password fields are cleared, but the current password
					// is kept.
					ToastUtil.showShortToast(UserPwdModify.this, "两次输入的新密码不一致，请重新输入");
					newPswd.setText("");
					affirmPswd.setText("");
				} else {
					AsyncWebserviceTask webservice = new AsyncWebserviceTask(modifyHandler);
					Zr0m004InDTO zr0m004InDTO = new Zr0m004InDTO();
					// Bce002 carries the current password and Password carries the new one.
					zr0m004InDTO.setBce002(currentPswdStr);
					zr0m004InDTO.setPassword(newPswdStr);
					newPwd = newPswdStr;
					// Needs a completed login whose result set is a Zr0m001OutDTO, to supply the
					// username.
					zr0m004InDTO.setUsername(((Zr0m001OutDTO)InterfaceData.getLoginResponseData().getResultset()).getUsername());
					RequestXmlMessage rq = InterfaceData.ZR0M004(zr0m004InDTO);
					webservice.execute(rq);
				}
				break;
		}
	}

	//修改密码
	private Handler modifyHandler = new Handler() {
		// Runs on the UI thread because it was created in a field initializer there. Every failure
		// code dismisses the dialog only if it is showing.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case -3:
					if (loading.isShowing()) {
						loading.dismiss();
					}
					ToastUtil.showShortToast(UserPwdModify.this.mContext, "无法连接到服务器");
					break;
				case -2:
					if (loading.isShowing()) {
						loading.dismiss();
					}
					ToastUtil.showShortToast(UserPwdModify.this.mContext, "服务器数据异常");
					break;
				case -1:
					if (loading.isShowing()) {
						loading.dismiss();
					}
					ToastUtil.showShortToast(UserPwdModify.this.mContext, "服务器响应异常");
					break;
				case 0:
					if (loading.isShowing()) {
						loading.dismiss();
					}
					ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;
					if (result.getReturn_code().equals("0000")) {
						// The locally held password changes only after the server accepts the
						// change. Any other code shows return_msg and keeps the fields.
						InterfaceData.pwdModify(newPwd);
						ToastUtil.showShortToast(UserPwdModify.this.mContext, "密码修改成功！");
						finish();
						overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
					} else {
						ToastUtil.showShortToast(UserPwdModify.this.mContext, result.getReturn_msg());
					}
					break;
				case 1:
					loading.show();
					loading.updateStatusText("请稍后...");
					break;
			}
		};
	};


	AsyncHttpResponseHandler	modifyAsync	= new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] resultStr) {
			String jsonStr = new String(resultStr);
			OperateResult operate = new OperateResult();
			Result result = operate.getPwdModifyParse(jsonStr);
			if (result != null) {
				ToastUtil.showShortToast(UserPwdModify.this.mContext,result.getRes_des());
				if (result.getRes_code().equals(BaseVolume.BUSSINESS_SUCCESS)) {
					ToastUtil.showShortToast(UserPwdModify.this.mContext,"密码修改成功！");
					UserPwdModify.this.finish();
				}
			}

		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			if (error instanceof HttpHostConnectException) {
				ToastUtil.showShortToast(UserPwdModify.this.mContext,"服务器连接失败！");
			}
			if (error instanceof SocketTimeoutException) {
				ToastUtil.showShortToast(UserPwdModify.this.mContext,"登录超时");
			}
		}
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
