/*
 * Lets the user enter an account and, where the chosen region requires it, a password, then
 * queries the server before moving on in one of three flows picked by the operation type. onCreate
 * reads the operation type, task id and optional user name from the launching intent. initView and
 * initSocialAdress set the labels and fill the region spinner, whose selection sets regiona and
 * isNeedPwd. The search button validates input and calls queryData, which sends a ZR0Q001 request
 * through AsyncWebserviceTask. Replies arrive in handler, which either opens
 * FingerprintAcquisitionActivity for a result or goes straight to the next screen depending on
 * Bzr028; onActivityResult then closes this screen or continues the flow.
 */
package com.galderia.socialinsurance.activity.baseApp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.galderia.socialinsurance.AsyncOperate.AsyncWebserviceTask;
import com.galderia.socialinsurance.activity.BaseActivity;
import com.galderia.socialinsurance.adapter.GinsengAdapter;
import com.galderia.socialinsurance.data.constant.BZR028;
import com.galderia.socialinsurance.data.constant.YWTJ_TYPE;
import com.galderia.socialinsurance.db.dao.RegionalizationDao;
import com.galderia.socialinsurance.util.NetworkUtil;
import com.galderia.socialinsurance.util.StringUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.view.LoadingDialog;
import com.galderia.socialinsurance.volume.BaseVolume;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ZR0M017OutListDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q001InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q001OutDTO;
import com.zendeza.syx.socialinsurance.R;

import java.util.List;

public class InsourceCheckActivity extends BaseActivity implements View.OnClickListener {
	private EditText pswdEt,nameEt;
	private Button searchBtn;
	private LinearLayout backBtn;
	private Spinner spinSocialAdress;
	private LoadingDialog loading;
	private LinearLayout pswdLayout;
	private TextView title_sbcx;
	/**
	 * Set to "1" when the selected region needs a password and "0" when it does not; it stays null
	 * until a region is chosen, and queryData then sends no password.
	 */
	private String isNeedPwd;
	/**
	 * Read from the OPERATE_TYPE_FLG extra, with -1 when the extra is absent; it is compared
	 * against YWTJ_TYPE values and also serves as the request code for startActivityForResult.
	 */
	private int operateType;
	private TextView insourceType;
	/**
	 * Fixed value passed with the region code both to the local getRegionData lookup and to
	 * InterfaceData.ZR0Q001.
	 */
	private String BAE140 = "01";
	private String taskid;
	/**
	 * Region currently selected in the spinner; it is null until the first onItemSelected, and
	 * queryData refuses to send a request while it is null.
	 */
	private ZR0M017OutListDTO regiona;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.zenvozo.verify.R.layout.main);
		// Read before initView, because initView chooses the title and insurance-type text from
		// it.
		operateType = this.getIntent().getIntExtra("OPERATE_TYPE_FLG", -1);
		
		initView();
		
		String username = this.getIntent().getStringExtra("UserName");
		taskid = this.getIntent().getStringExtra(BaseVolume.TASKID);
		// A supplied user name locks the field so the query uses that account, and clearing the
		// compound drawables removes any icons drawn beside the field.
		if (!StringUtil.isEmpty(username)) {
			nameEt.setText(username);
			nameEt.setEnabled(false);
			nameEt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		title_sbcx = (TextView) findViewById(R.id.title_sbcx);
		// Only three operation types get a title; any other value, including the -1 default, keeps
		// the layout's own text.
		if(operateType== YWTJ_TYPE.ZR0M012.getOperateYype()){
			title_sbcx.setText("指纹采集");
		}else if(operateType== YWTJ_TYPE.ZR0M007.getOperateYype()){
			title_sbcx.setText("失业签到");
		}else if(operateType== YWTJ_TYPE.ZR0M006.getOperateYype()){
			title_sbcx.setText("养老保险待遇资格认证");
		}
		
		backBtn = (LinearLayout) findViewById(R.id.back_btn);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		// Created once here; handler shows it on message 1 and dismisses it on every reply or
		// error.
		loading = new LoadingDialog(this, R.style.LoadingDialogStyle);
		pswdEt = (EditText) findViewById(R.id.ac_pswd);
		nameEt = (EditText) findViewById(R.id.ac_search_name);
		searchBtn = (Button) findViewById(R.id.ac_search_btn);
		insourceType = (TextView) findViewById(R.id.insourceType);
		searchBtn.setOnClickListener(this);
		pswdLayout = (LinearLayout) findViewById(R.id.ac_pswdLayout);
		
		if(operateType== YWTJ_TYPE.ZR0M012.getOperateYype()){
			insourceType.setText("职工五险");
		}else if(operateType== YWTJ_TYPE.ZR0M007.getOperateYype()){
			insourceType.setText("城镇职工失业保险");
		}else if(operateType== YWTJ_TYPE.ZR0M006.getOperateYype()){
			insourceType.setText("职工五险");
		}
		
		// Runs after pswdLayout and pswdEt are found, because the spinner listener registered here
		// writes to both.
		initSocialAdress();
	}

	private void initSocialAdress() {
		RegionalizationDao dao = new RegionalizationDao(mContext);
		List<ZR0M017OutListDTO> temp = dao.queryAllRegionData();
		// If the DAO returns null, the spinner gets no adapter or listener, so regiona stays null
		// and every search stops at the select-region toast.
		if (temp != null) {
			spinSocialAdress = (Spinner) findViewById(R.id.ac_socialAdress);
			GinsengAdapter adapter = new GinsengAdapter(mContext, temp);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinSocialAdress.setAdapter(adapter);
			spinSocialAdress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
								// Each selection re-reads the region's local record with the same
								// BAE140 value to decide whether a password is needed.
								regiona = (ZR0M017OutListDTO) spinSocialAdress.getAdapter().getItem(position);
								RegionalizationDao dao = new RegionalizationDao(mContext);
								ZR0M017OutListDTO temp = dao.getRegionData(regiona.getAab301(),BAE140);
								
								// A region with no local record is treated as needing a password.
								if (temp == null) {
									isNeedPwd = "1";
									pswdLayout.setVisibility(View.VISIBLE);
									pswdEt.setText("");
								} else {
									// Bzr031 "1" shows and clears the password field, and "0"
									// hides it. Any other value leaves isNeedPwd and the layout as
									// the previous selection left them.
									if(temp.getBzr031().equals("1")){
										isNeedPwd = "1";
										pswdLayout.setVisibility(View.VISIBLE);
										pswdEt.setText("");
									}else if(temp.getBzr031().equals("0")){
										isNeedPwd = "0";
										pswdLayout.setVisibility(View.GONE);
									}
								}
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
		}

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			setResult(RESULT_CANCELED);
			finish();
			overridePendingTransition(R.anim.push_right_out,R.anim.push_right_in);
			break;
		// Checks run in order: empty account, then empty password only while the password row is
		// visible, then network availability, and only then queryData.
		case R.id.ac_search_btn:
			String account = nameEt.getText().toString();
			String pswd = pswdEt.getText().toString();
			if (account.equals("")) {
				ToastUtil.showShortToast(InsourceCheckActivity.this, "查询账号不能为空");
			} else if (pswdLayout.getVisibility() == View.VISIBLE && pswd.equals("")) {
				ToastUtil.showShortToast(InsourceCheckActivity.this, "密码不能为空");
			}
			else {
				if (NetworkUtil.isNetworkAvailable(InsourceCheckActivity.this)) {
					queryData();
				} else {

					ToastUtil.showShortToast(InsourceCheckActivity.this,"网络未连接,请检查网络");
				}
			}
			break;
		default:
			break;
		}
	}
	
	
	private void queryData(){
		try {
			String name = nameEt.getText().toString();
			// Only 18-character entries are normalised, turning every lowercase "x" into "X". For
			// example, 17 characters followed by "x" is sent ending in "X", while a 10-character
			// entry keeps its case.
			if(name.length()==18){
				name = name.replaceAll("x", "X");
			}
			// The region check sits here rather than in onClick, so a missing region is reported
			// only after the earlier input checks pass.
			if (regiona == null) {
				ToastUtil.showShortToast(InsourceCheckActivity.this, "请选择参保地区");
				return;
			}
			// The task reports back through handler, whose cases expect 1 on start, 0 with a
			// ResponseXmlMessage, and -1, -2 or -3 on failure.
			AsyncWebserviceTask webservice = new AsyncWebserviceTask(handler);
			Zr0q001InDTO temp = new Zr0q001InDTO();
			temp.setAaz500(name);
			temp.setBzr064("0");
			// The password is attached only when the selected region requires it, so text left in
			// a hidden field is never sent.
			if("1".equals(isNeedPwd)){
				temp.setBkc016(pswdEt.getText().toString());
			}
			RequestXmlMessage request = InterfaceData.ZR0Q001(temp,regiona.getAab301(),BAE140);
			webservice.execute(request);
		} catch (Exception e) {
		}
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled child screen cancels and closes this one too, so the cancellation travels
		// back up the stack.
		if(resultCode==RESULT_CANCELED) {
			setResult(RESULT_CANCELED);
			finish();
			overridePendingTransition(R.anim.push_right_out,R.anim.push_right_in);
		}
		
		// For ZR0M012 a successful child closes this screen with RESULT_CANCELED; for ZR0M007 and
		// ZR0M006 it opens the next screen with operateType as the request code and finishes.
		if(resultCode==RESULT_OK){
			if(requestCode==YWTJ_TYPE.ZR0M012.getOperateYype()){
				setResult(RESULT_CANCELED);
				finish();
				overridePendingTransition(R.anim.push_right_out,R.anim.push_right_in);
			}else if(operateType== YWTJ_TYPE.ZR0M007.getOperateYype()){
				startActivityForResult(new Intent(mContext,UnemploymentActivity.class), operateType);
				finish();
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}else if(operateType== YWTJ_TYPE.ZR0M006.getOperateYype()){
				startActivityForResult(new Intent(mContext,CertificateUploadActivity.class), operateType);
				finish();
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}
		}
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes with the slide-right animation and still passes the event to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_out,R.anim.push_right_in);
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// what 1 shows the loading dialog, 0 carries the server reply, and -1, -2 and -3
			// dismiss it and show an error toast; other values are ignored.
			switch (msg.what) {
			case 1:
				loading.show();
				loading.updateStatusText("请稍后...");
				break;
			case 0:
				if (loading.isShowing())
					loading.dismiss();
				ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;
				// 解析返回的数据
				if (result.getReturn_code().equals("0000")) {
					Zr0q001OutDTO zr0q001OutDTO = (Zr0q001OutDTO) result.getResultset();
					// The full response is handed to InterfaceData.setSBBResponseData before any
					// navigation happens.
					InterfaceData.setSBBResponseData(result);
					// When Bzr028 equals BZR028.YWCJZW, ZR0M012 asks in a dialog whether to
					// collect again, while ZR0M007 and ZR0M006 go straight to their next screen
					// with taskid. Any other Bzr028 opens FingerprintAcquisitionActivity for a
					// result, which onActivityResult then handles.
					if(zr0q001OutDTO.getBzr028().equals(BZR028.YWCJZW.V())){
						if(operateType== YWTJ_TYPE.ZR0M012.getOperateYype()){
							exitAlertReg(mContext);
						}else if(operateType== YWTJ_TYPE.ZR0M007.getOperateYype()){
							startActivity(new Intent(mContext,UnemploymentActivity.class).putExtra(BaseVolume.TASKID, taskid));
							overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
							finish();
						}else if(operateType== YWTJ_TYPE.ZR0M006.getOperateYype()){
							startActivity(new Intent(mContext,CertificateUploadActivity.class).putExtra(BaseVolume.TASKID, taskid));
							overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
							finish();
						}
						// Both fields are cleared after the branch, even when the activity has
						// already called finish.
						nameEt.setText("");
						pswdEt.setText("");
						overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
					}else{
						Intent intent = new Intent(mContext,FingerprintAcquisitionActivity.class).putExtra(BaseVolume.TASKID, taskid);
						startActivityForResult(intent, operateType);
						overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
					}
				} else {
					ToastUtil.showShortToast(mContext, result.getReturn_msg());
				}
				break;
			case -1:
				if (loading.isShowing())
					loading.dismiss();

				ToastUtil.showShortToast(mContext, "服务器响应异常");
				break;
			case -2:
				if (loading.isShowing())
					loading.dismiss();

				ToastUtil.showShortToast(mContext, "服务器数据异常");
				break;
			case -3:
				if (loading.isShowing())
					loading.dismiss();

				ToastUtil.showShortToast(mContext, "无法连接到服务器");
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Shows a confirm dialog built from a custom layout. The window content is replaced only after
	 * show(), since the dialog creates its own content when it is shown.
	 */
	private void exitAlertReg(final Context context) {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		// 设置窗口里的内容,不包括阴影
		window.setContentView(R.layout.layout_exit_dialog);
		Button mAttConfirmButton = (Button) window.findViewById(R.id.exit);
		Button mAttCancelButton = (Button) window.findViewById(R.id.cancel);
		TextView msg = (TextView) window.findViewById(R.id.message);
		msg.setText("您的指纹已采集！您确定重新采集吗？ ");
		// Confirm opens FingerprintAcquisitionActivity for a result, as the else branch in handler
		// does, then closes the dialog; cancel only closes it and leaves this screen open.
		mAttConfirmButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(mContext,FingerprintAcquisitionActivity.class).putExtra(BaseVolume.TASKID, taskid);
				startActivityForResult(intent, operateType);
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				dialog.cancel();
			}
		});
		mAttCancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
			}
		});
	}
	
}
