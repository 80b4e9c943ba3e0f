/*
 * Drives the login screen. It checks the typed name and password, sends them with the device ID to
 * the server, and on a "0000" reply stores the returned area codes and the remember-account
 * choice. It then asks the server for the newest version. A newer forced version opens an upgrade
 * dialog whose download reports through mHanlder, while error and non-forced results go to
 * gotoMain. gotoMain opens MainActivity directly unless this is the first login or REMEMBER_CBDQQ
 * is set; in that case it first fetches ZR0M017 data into RegionalizationDao. The handlers share
 * one loading dialog, shown at the login request and dismissed before the screen moves on or shows
 * an error.
 */
package com.galderia.socialinsurance.activity;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galderia.socialinsurance.AsyncOperate.AsyncDownloadTask;
import com.galderia.socialinsurance.AsyncOperate.AsyncWebserviceTask;
import com.galderia.socialinsurance.db.dao.RegionalizationDao;
import com.galderia.socialinsurance.util.NetworkUtil;
import com.galderia.socialinsurance.util.PreferencesUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.util.VersionUtil;
import com.galderia.socialinsurance.view.LoadingDialog;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ZR0M017OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m001OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m011InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m011OutDTO;
import com.zendeza.syx.socialinsurance.R;

/**
 * 登录页
 * 
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 用户名
	 */
	private EditText nameEt;
	/**
	 * 密码
	 */
	private EditText passEt;
	/**
	 * 登录按钮
	 */
	private Button loginBtn;
	/**
	 * Read from the input fields at each login. userName is also filled from preferences at start
	 * when the account was remembered.
	 */
	private String userName, userPswd;
	private CheckBox remaberAccount;
	/**
	 * One progress dialog shared by the login, version-check, region-data and download handlers.
	 * Each error path checks isShowing before dismissing it.
	 */
	private LoadingDialog loading;
	
	/**
	 * Request code passed to startActivityForResult when opening RegisterActivity.
	 */
	private int USER_REGISTER = 1;
	/**
	 * 页面初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		((TextView)findViewById(R.id.appname)).setText("智慧社保");
		((TextView)findViewById(R.id.appname1)).setText("沙洋县全民参保和就业登记");
		// Must run after setContentView, because initView looks up views in the inflated layout.
		initView();
	}

	private void initView() {
		findViewById(R.id.registerBtn).setOnClickListener(this);
		nameEt = (EditText) findViewById(R.id.user_name);
		passEt = (EditText) findViewById(R.id.user_pass);
		loginBtn = (Button) findViewById(R.id.login_btn);
		loginBtn.setOnClickListener(this);
		loading = new LoadingDialog(this, R.style.LoadingDialogStyle);

		remaberAccount = (CheckBox) findViewById(R.id.remaberAccount);
		// When REMEMBER_ACCOUNT is true, the box is pre-checked and the saved USER_LOGIN_NAME is
		// put in the name field. The password is never restored.
		boolean isRemember = PreferencesUtil.getPreferenceBooleanData(mContext,
				"REMEMBER_ACCOUNT", false);
		if (isRemember) {
			remaberAccount.setChecked(true);
			userName = PreferencesUtil.getPreferenceStringData(mContext,
					"USER_LOGIN_NAME", "");
			nameEt.setText(userName);
		}
	}

	/**
	 * Returns the telephony device ID that is sent with the login request.
	 * TelephonyManager.getDeviceId needs the phone-state permission on the platform.
	 */
	public String getIMEI() {
		TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String number = tManager.getDeviceId();
		return number;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.login_btn:
			login();
			break;
		case R.id.registerBtn:
			register();
			break;
		default:
			break;
		}
	}

	private void register() {
		Intent intent = new Intent(this, RegisterActivity.class);
		// SINGLE_TOP avoids stacking a second RegisterActivity if one is already on top. The slide
		// animation is applied right after starting it.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, USER_REGISTER);
        this.overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
	}

	/**
	 * Checks run in order and stop at the first failure: empty name, then empty password, then no
	 * network. The request is sent only when all three pass, so one tap shows at most one toast.
	 */
	public void login() {
		userName = nameEt.getText().toString();
		userPswd = passEt.getText().toString();
		if (userName.equals("")) {
			ToastUtil.showShortToast(LoginActivity.this, "用户名不能为空");
		}
		else if (userPswd.equals("")){
			ToastUtil.showShortToast(LoginActivity.this, "密码不能为空");
		}
		else if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.showShortToast(LoginActivity.this, "网络未连接,请检查网络");
		}
		else {
			// handlerLogin was built on the main thread without a Looper argument, so its
			// callbacks run there and may touch views.
			AsyncWebserviceTask webservice = new AsyncWebserviceTask(
					handlerLogin);// 向服务器发送信息
			RequestXmlMessage rq = InterfaceData.ZR0M001(userName, userPswd,getIMEI());
			webservice.execute(rq);
		}
	}
	// 登录回调
	private Handler handlerLogin = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 开始执行
				loading.show();
				loading.updateStatusText("请稍后...");
				break;

			case -2:// 数据接收错误
				if (loading.isShowing())
					loading.dismiss();
				ToastUtil.showShortToast(mContext,
						"服务器数据异常");
				break;
			case -3:// 服务器连接错误
				if (loading.isShowing())
					loading.dismiss();
				ToastUtil.showShortToast(mContext,
						"无法连接到服务器");
				break;
			case -1:// 服务器响应错误
				if (loading.isShowing())
					loading.dismiss();
				ToastUtil.showShortToast(mContext,
						"服务器响应异常");
				break;

			case 0:// 程序执行完毕

				ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;
				// Only return code "0000" counts as success. Any other code leaves the user on
				// this screen with the server's return_msg shown.
				if (result.getReturn_code().equals("0000")) {
					// The area code from this reply is both saved and passed as aab301 to the
					// version check below.
					InterfaceData.setBaseResponseData(result);
					Zr0m001OutDTO temp = (Zr0m001OutDTO) result.getResultset();
					PreferencesUtil.setPreferenceStringData(mContext,
							"APP_Version_XZQHDM", temp.getAreacode());
					PreferencesUtil.setPreferenceStringData(mContext,
							"User_BAB002_XZQHDM", temp.getBab002());
					
					// The name saved is the one the server returns, not the typed text. Unchecking
					// clears only the flag, so the old name stays stored but is not shown at the
					// next start.
					if (remaberAccount.isChecked()) {
						PreferencesUtil.setPreferenceBooleanData(mContext,
								"REMEMBER_ACCOUNT", true);
						PreferencesUtil.setPreferenceStringData(mContext,
								"USER_LOGIN_NAME", temp.getUsername());
					} else {
						PreferencesUtil.setPreferenceBooleanData(mContext,
								"REMEMBER_ACCOUNT", false);
					}
					
					// 登录成功后检查新版本
					AsyncWebserviceTask webservice = new AsyncWebserviceTask(
							checkUpdateHandler);// 向服务器发送信息
					// The loading dialog stays open through this second request;
					// checkUpdateHandler or the later steps dismiss it.
					Zr0m011InDTO zr0m011InDTO	= new Zr0m011InDTO();
					zr0m011InDTO.setAab301(temp.getAreacode());
					zr0m011InDTO.setDevice_type("3");
					RequestXmlMessage rq = InterfaceData.ZR0M011(zr0m011InDTO);
					webservice.execute(rq);

				} else {
					if (loading.isShowing())
						loading.dismiss();
					ToastUtil.showShortToast(mContext, result.getReturn_msg());
				}
				break;

			default:
				break;
			}
		};
	};
	
	/**
	 * Example: on a first login, IS_FIRST_LOGIN reads its default true, so the else branch stores
	 * false and loads region data. On a later login with REMEMBER_CBDQQ false, MainActivity opens
	 * at once.
	 */
	private void gotoMain(){
		  Boolean isFirstIn =
		 PreferencesUtil.getPreferenceBooleanData( mContext,
					"IS_FIRST_LOGIN", true);
		  Boolean isNeedCBDQQ =
					 PreferencesUtil.getPreferenceBooleanData( mContext, "REMEMBER_CBDQQ", false);
		  if (!isFirstIn&&!isNeedCBDQQ)
		  {
			  if (loading.isShowing())
					loading.dismiss();	
			  Intent intent = new Intent(mContext, MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();
		  }else
		  {
			  // IS_FIRST_LOGIN is cleared before the request finishes. After this, only
			  // REMEMBER_CBDQQ can trigger another fetch if this one fails.
			  PreferencesUtil.setPreferenceBooleanData( mContext,
					  "IS_FIRST_LOGIN", false);
			  AsyncWebserviceTask webservice = new AsyncWebserviceTask(handlerGinseng);// 向服务器发送信息
			  RequestXmlMessage rq = InterfaceData.ZR0M017();	
			  webservice.execute(rq);
		  }
		  
	}

	/**
	 * Handles the ZR0M017 reply. Every failure, and a reply whose list is null or empty, sets
	 * REMEMBER_CBDQQ true so the next gotoMain fetches again. Only a non-empty list is written
	 * through RegionalizationDao and clears the flag. Failures keep the user on the login screen,
	 * while a "0000" reply opens MainActivity even when the list was empty.
	 */
	private Handler handlerGinseng = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Start is ignored here; no new loading text is set for this request.
			case 1:// 开始执行
				break;
			case -2:// 数据接收错误
				if (loading.isShowing())
					loading.dismiss();
				PreferencesUtil.setPreferenceBooleanData(mContext,
						"REMEMBER_CBDQQ", true);
				ToastUtil.showShortToast(mContext,
						"服务器数据异常");
				break;
			case -3:// 服务器连接错误
				if (loading.isShowing())
					loading.dismiss();
				PreferencesUtil.setPreferenceBooleanData(mContext,
						"REMEMBER_CBDQQ", true);
				ToastUtil.showShortToast(mContext,
						"无法连接到服务器");
				break;
			case -1:// 服务器响应错误
				if (loading.isShowing())
					loading.dismiss();
				PreferencesUtil.setPreferenceBooleanData(mContext,
						"REMEMBER_CBDQQ", true);
				ToastUtil.showShortToast(mContext,
						"服务器响应异常");
				break;

			case 0:// 程序执行完毕
				if (loading.isShowing())
					loading.dismiss();
				ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;
				if (result.getReturn_code().equals("0000")) {

					ZR0M017OutDTO temp = (ZR0M017OutDTO) result.getResultset();
					if (temp!=null&&temp.getList()!=null&&temp.getList().size()>0)
					{
						RegionalizationDao dao = new RegionalizationDao(mContext);
						dao.insertListData(temp);
						PreferencesUtil.setPreferenceBooleanData(mContext,
								"REMEMBER_CBDQQ", false);
					} else {
						PreferencesUtil.setPreferenceBooleanData(mContext,
								"REMEMBER_CBDQQ", true);
					}
					
					Intent intent = new Intent(mContext,MainActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
					finish();

				} else {
					PreferencesUtil.setPreferenceBooleanData(mContext,
							"REMEMBER_CBDQQ", true);
					ToastUtil.showShortToast(mContext, result.getReturn_msg());
				}
				break;

			default:
				PreferencesUtil.setPreferenceBooleanData(mContext,
						"REMEMBER_CBDQQ", true);
				break;
			}
		};
	};
	
	/**
	 * Handles the version check. Failure codes, a non-"0000" code, a null result set and any
	 * exception while reading the result all still call gotoMain, so a broken check does not block
	 * login.
	 */
	private Handler checkUpdateHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -2:// 数据接收错误
				if (loading.isShowing())
					loading.dismiss();
				ToastUtil.showShortToast(mContext,
						"服务器数据异常");
				gotoMain();
				break;
			case -3:// 服务器连接错误
				if (loading.isShowing())
					loading.dismiss();
				ToastUtil.showShortToast(mContext,
						"无法连接到服务器");
				gotoMain();
				break;
			case -1:// 服务器响应错误
				if (loading.isShowing())
					loading.dismiss();
				ToastUtil.showShortToast(mContext,
						"服务器响应异常");
				gotoMain();
				break;

			case 0:// 程序执行完毕

				ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;
				if (result.getReturn_code().equals("0000")) {
					
					if (result.getResultset()!=null){
						try {
							Zr0m011OutDTO zr0m011OutDTO= (Zr0m011OutDTO)result.getResultset();
							 // Example: server version "12" against app version code 11 counts as
							 // newer. A non-numeric version throws NumberFormatException, which is
							 // caught below and goes to gotoMain like an up-to-date app.
							 if (zr0m011OutDTO.getVersion()!=null&&
									 Integer.parseInt(zr0m011OutDTO.getVersion())>VersionUtil.getAppVersionCode(mContext))
							 {

								 if (zr0m011OutDTO.getBzz001().equals("1"))//强制升级
								 {
									 if (loading.isShowing())
										 loading.dismiss();
									 // This path does not call gotoMain, so the screen stays here
									 // behind the upgrade dialog.
									 updateAppAlert(zr0m011OutDTO);
								 }else 
								 {
									 // For an optional upgrade, the new version is remembered
									 // under REMEMBER_BBSJ and login continues.
									 PreferencesUtil.setPreferenceStringData(mContext, "REMEMBER_BBSJ",zr0m011OutDTO.getVersion());
									 ToastUtil.showShortToast(mContext, "发现新版本,请进入个人中心下载最新版本");
									 gotoMain();
								 }
							 }else
							 {
								 gotoMain();
							 }
						}catch(Exception e)
						{
							gotoMain();
						}
					}else
					{
						gotoMain();
					}

				} else {
					// Here gotoMain is called before the toast, unlike the error cases above.
					gotoMain();
					ToastUtil.showShortToast(mContext, result.getReturn_msg());
				}
				break;

			default:
				break;
			}
		};
	};

	private Handler mHanlder = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 104:// 开始下载
				loading.show();
				loading.updateStatusText("开始下载新版本");
				break;
			case 105:// 下载失败
				ToastUtil.showShortToast(mContext,"网络异常,新版本下载失败");
				if (loading.isShowing())
					loading.dismiss();

				break;
			case 106:// 下载结束
				if (loading.isShowing())
					loading.dismiss();
				// For 106, the Integer in msg.obj must be 0 for VersionUtil.installApk to run; any
				// other value is reported as a failed download.
				int result = (Integer) msg.obj;
				if (result == 0) {
					VersionUtil.installApk(mContext);
				} else {
					ToastUtil.showShortToast(mContext,"网络异常,新版本下载失败");
				}
				break;
			case 107:// 下载进度
				// Example: a 107 message carrying 42 shows "正在下载新版本 42%".
				int updatePro = (Integer) msg.obj;
				loading.updateStatusText("正在下载新版本 "+updatePro + "%");
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Posts a status-bar notification with sound and vibration that clears itself when tapped and
	 * opens SysSetActivity with isPush 0. The fixed id 0 means each call replaces the previous
	 * notification instead of adding one.
	 */
	public void showIntentActivityNotify(String title, String desc) {
		String service = NOTIFICATION_SERVICE;
		NotificationManager mNotification = (NotificationManager) getSystemService(service);
		Notification notification = new Notification();

		notification.icon = R.drawable.app_icon; // 图标
		notification.tickerText = title; // 通知消息
		notification.when = System.currentTimeMillis();
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		Intent intent = new Intent(this, SysSetActivity.class).putExtra(
				"isPush", 0);
		PendingIntent pi = PendingIntent.getActivity(this, 0, intent, 0);

		// 设置通知的事件消息
		notification.contentIntent = pi;
		notification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
		notification.extras.putCharSequence(Notification.EXTRA_TEXT, desc);

		mNotification.notify(0, notification);// 加载状态栏通知
	}
	
	/**
	 * Forced-upgrade dialog. The layout is set on the window after show(), so it replaces the
	 * content the AlertDialog installs when first shown.
	 */
	private void updateAppAlert(final Zr0m011OutDTO newVersion) {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_app_dialog);

		Button mAttConfirmButton = (Button) window.findViewById(R.id.exit);
		Button mAttCancelButton = (Button) window.findViewById(R.id.cancel);
		TextView mAlertMessage = (TextView) window.findViewById(R.id.message);// 显示信息
		mAlertMessage.setText(newVersion.getUpdate_msg());

		mAttConfirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The download starts only when a network is available. Either way the dialog
				// closes, and download progress then shows in the loading dialog via mHanlder.
				if (NetworkUtil.isNetworkAvailable(mContext)) {
					AsyncDownloadTask downTask = new AsyncDownloadTask(mHanlder);
					downTask.execute(newVersion.getUrl());
					dialog.cancel();
				} else {
					dialog.cancel();
					ToastUtil.showShortToast(mContext, getResources().getString(R.string.network_error));
				}

			}

		});
		// The cancel button only shows a reminder toast and leaves the dialog open, so it cannot
		// skip the forced upgrade.
		mAttCancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToastUtil.showShortToast(mContext, "请点击马上升级，下载最新版本");
			}

		});
	}
}
