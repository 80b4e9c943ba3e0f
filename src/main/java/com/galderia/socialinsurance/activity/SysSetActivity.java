/*
 * Runs a settings screen that shows the logged-in user's name and id, the image cache size, an
 * unread-message badge and a new-version badge, and routes each row's click to another screen, a
 * cache purge, an update check or logout. The update check sends a ZR0M011 request through
 * AsyncWebserviceTask, and checkUpdateHandler receives the result. When the server's version code
 * is higher than the installed one, the handler stores the returned DTO in newVersion and shows
 * updateAppAlert. Confirming that dialog starts AsyncDownloadTask, which reports to mHanlder, and
 * mHanlder installs the apk on success. Both handlers share the single loading dialog, and the
 * "REMEMBER_BBSJ" preference drives the version badge.
 */
package com.galderia.socialinsurance.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galderia.socialinsurance.AsyncOperate.AsyncDownloadTask;
import com.galderia.socialinsurance.AsyncOperate.AsyncWebserviceTask;
import com.galderia.socialinsurance.BaseApplication;
import com.galderia.socialinsurance.activity.baseApp.BusinessStatisticsActivity;
import com.galderia.socialinsurance.activity.baseApp.MessageActivity;
import com.galderia.socialinsurance.activity.task.TaskFormActivity;
import com.galderia.socialinsurance.activity.task.TaskTypeActivity;
import com.galderia.socialinsurance.db.dao.MessageDao;
import com.galderia.socialinsurance.util.ImageUtil;
import com.galderia.socialinsurance.util.NetworkUtil;
import com.galderia.socialinsurance.util.PreferencesUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.util.VersionUtil;
import com.galderia.socialinsurance.view.LoadingDialog;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0m001OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m011InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m011OutDTO;
import com.zendeza.syx.socialinsurance.R;

public class SysSetActivity extends BaseActivity implements OnClickListener {
	private TextView cachesizeTv, nameTv, workidTv;
	private Button exitBtn;
	private RelativeLayout formLayout;
	/**
	 * Starts as an empty DTO and is replaced only by checkUpdateHandler when the server reports a
	 * newer version; updateAppAlert and its confirm button then read the message and download url
	 * from it.
	 */
	private Zr0m011OutDTO newVersion = new Zr0m011OutDTO();// 新版本信息
	private ImageView msgBbjlTag;
	/**
	 * initView dereferences this for the name and work id, so onCreate assigns it from the login
	 * response before calling initView.
	 */
	private Zr0m001OutDTO user;

	/**
	 * Shared by the check and download handlers: their start messages show it and their terminal
	 * messages dismiss it if it is still showing.
	 */
	private LoadingDialog loading;
	private TextView msgNoticeTag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set);
		user = (Zr0m001OutDTO) InterfaceData.getLoginResponseData()
				.getResultset();
		initView();
	}

	@Override
	protected void onResume() {
		// Refreshed on every resume so that values changed on other screens, such as messages read
		// in the message centre, show on return.
		this.cachesizeTv.setText(ImageUtil.readCacheSize() + "M");
		updataMsgUnreadTag();
		updataBbjlTag();
		super.onResume();
	}

	private void initView() {
		msgNoticeTag = (TextView) findViewById(R.id.msg_notice);
		msgBbjlTag = (ImageView) findViewById(R.id.msg_jcbbjl);
		loading = new LoadingDialog(this, R.style.LoadingDialogStyle);

		exitBtn = (Button) findViewById(R.id.exit_btn);
		exitBtn.setOnClickListener(this);

		RelativeLayout userinfoLayout = (RelativeLayout) findViewById(R.id.userinfo);
		RelativeLayout changePassLayout = (RelativeLayout) findViewById(R.id.change_pass);
		RelativeLayout msgCentreLayout = (RelativeLayout) findViewById(R.id.msg_centre);
		RelativeLayout updateLayout = (RelativeLayout) findViewById(R.id.versions_update);
		RelativeLayout msgSetLayout = (RelativeLayout) findViewById(R.id.msg_set);
		RelativeLayout feedbackLayout = (RelativeLayout) findViewById(R.id.feedback);
		RelativeLayout gesturesLayout = (RelativeLayout) findViewById(R.id.gesturesSetting);
		LinearLayout headLayout = (LinearLayout) findViewById(R.id.user_head_img_btn);
		formLayout = (RelativeLayout) findViewById(R.id.form);
		formLayout.setOnClickListener(this);
		findViewById(R.id.task).setOnClickListener(this);
		findViewById(R.id.cache_set).setOnClickListener(this);
		cachesizeTv = (TextView) findViewById(R.id.cachesize);
		cachesizeTv.setText(ImageUtil.readCacheSize() + "M");

		userinfoLayout.setOnClickListener(this);
		headLayout.setOnClickListener(this);
		changePassLayout.setOnClickListener(this);
		msgCentreLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		msgSetLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		gesturesLayout.setOnClickListener(this);

		nameTv = (TextView) findViewById(R.id.user_name);
		workidTv = (TextView) findViewById(R.id.user_workid);
		workidTv.setText(user.getUsername());
		nameTv.setText(user.getAae004());
		isHiddenForm();
	}
	
	/**
	 * Hides the form entry when the stored region code is longer than 8 characters. For example, a
	 * 9-character code hides it, while an 8-character code or the "" default (length 0) shows it.
	 */
	private void isHiddenForm(){
		String xzqhdm = PreferencesUtil.getPreferenceStringData(mContext, "User_BAB002_XZQHDM", "");
		if(xzqhdm.length() > 8){
			formLayout.setVisibility(View.GONE);
		}else{
			formLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Most navigation cases add FLAG_ACTIVITY_SINGLE_TOP and set the transition on
		// getParent(), so this screen must be running embedded in a parent activity for those
		// calls to work.
		switch (v.getId()) {
		case R.id.userinfo: {
			Intent intentUserinfo = new Intent(this, UserInfoActivity.class);
			intentUserinfo.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intentUserinfo);
			break;
		}
		case R.id.change_pass: {
			Intent intentPswd = new Intent(this, UserPwdModify.class);
			intentPswd.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intentPswd);
			getParent().overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		}

		// Despite the view id, this row opens the business statistics screen.
		case R.id.gesturesSetting: {
			Intent intentStatistics = new Intent(this,
					BusinessStatisticsActivity.class);
			intentStatistics.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intentStatistics);
			getParent().overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		}
		case R.id.task: {
			Intent task = new Intent(this, TaskTypeActivity.class);
			task.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(task);
			getParent().overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		}
		// Unlike the other navigation rows, this one starts its screen without the single-top
		// flag.
		case R.id.form:
			startActivity(new Intent(this, TaskFormActivity.class));
			getParent().overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		// The badge is refreshed before leaving, and onResume refreshes it again when the user
		// comes back.
		case R.id.msg_centre: {
			updataMsgUnreadTag();
			Intent intentMessageCenter = new Intent(this, MessageActivity.class);
			intentMessageCenter.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intentMessageCenter);
			getParent().overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		}
		// The response arrives asynchronously on checkUpdateHandler; without a network connection
		// only a toast is shown and no request is made.
		case R.id.versions_update: {
			updataBbjlTag();
			if (NetworkUtil.isNetworkAvailable(mContext)) {
				AsyncWebserviceTask webservice = new AsyncWebserviceTask(
						checkUpdateHandler);
				Zr0m011InDTO zr0m011InDTO = new Zr0m011InDTO();
				// The default is null, so aab301 is sent as null if this preference was never
				// written.
				String xzqhdm = PreferencesUtil.getPreferenceStringData(this,
						"APP_Version_XZQHDM", null);
				zr0m011InDTO.setAab301(xzqhdm);
				zr0m011InDTO.setDevice_type("3");
				RequestXmlMessage rq = InterfaceData.ZR0M011(zr0m011InDTO);
				webservice.execute(rq);
			} else {
				ToastUtil.showShortToast(mContext,
						getResources().getString(R.string.network_error));
			}
			break;
		}

		case R.id.cache_set:
			cleanCacheAlert(mContext);
			break;
		case R.id.msg_set: {
			Intent intentRemindSetting = new Intent(this, RemindSetting.class);
			intentRemindSetting.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intentRemindSetting);
			getParent().overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		}
		case R.id.feedback: {
			Intent intentFeedBack = new Intent(this, UmFeedback.class);
			intentFeedBack.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intentFeedBack);
			getParent().overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		}
		case R.id.exit_btn:
			logoutAlert(mContext);

			break;
		}
	}

	/**
	 * Re-reads the size after purging so that the label shows what is actually left rather than
	 * assuming zero.
	 */
	private void cleanCache() {
		ImageUtil.cleanCache();
		cachesizeTv.setText(ImageUtil.readCacheSize() + "M");
	}

	// 清除缓存提示
	private void cleanCacheAlert(Context context) {
		// show() runs before setContentView so the dialog's own content exists before the custom
		// layout replaces it; the buttons and message are then looked up in that layout.
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_exit_dialog);
		Button mAttConfirmButton = (Button) window.findViewById(R.id.exit);
		Button mAttCancelButton = (Button) window.findViewById(R.id.cancel);
		TextView mAlertMessage = (TextView) window.findViewById(R.id.message);
		mAlertMessage.setText("您确定清除所有缓存数据吗？ ");

		mAttConfirmButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cleanCache();
				dialog.cancel();
			}
		});
		mAttCancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
	}

	/**
	 * Receives the logout request's messages and ignores every one, so the request's outcome never
	 * changes the logout flow.
	 */
	private Handler logoutHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			default:
				break;
			}
		}
	};

	// 注销对话框
	private void logoutAlert(Context context) {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_exit_dialog);
		Button mAttConfirmButton = (Button) window.findViewById(R.id.exit);
		Button mAttCancelButton = (Button) window.findViewById(R.id.cancel);
		TextView mAlertMessage = (TextView) window.findViewById(R.id.message);
		mAlertMessage.setText("确定要注销当前用户吗？ ");

		mAttConfirmButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The logout request is sent only when a network is available, and the switch to
				// the login screen happens immediately either way, without waiting for a reply.
				if (NetworkUtil.isNetworkAvailable(mContext)) {
					AsyncWebserviceTask webservice = new AsyncWebserviceTask(logoutHandler);
					RequestXmlMessage rq = InterfaceData.ZR0M002();
					webservice.execute(rq);
				}
				Intent intent = new Intent(mContext,
						LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				// Finishing both this screen and MainActivity, when its static instance is set,
				// leaves the login screen with nothing behind it to go back to.
				finish();
				if (MainActivity.instance != null) {
					MainActivity.instance.finish();
				}
				overridePendingTransition(R.anim.push_right_out,
						R.anim.push_right_in);
				dialog.cancel();
			}
		});
		mAttCancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
	}

	// APP版本更新接口
	private Handler checkUpdateHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: // 调用开始
				loading.show();
				loading.updateStatusText("请稍后...");
				break;
			case -1: // 响应异常
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ToastUtil.showShortToast(mContext, "服务器响应异常");
				break;
			case 0: // 调用成功
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;
				// Only return code "0000" is treated as success; any other code shows the server's
				// return_msg instead.
				if (result.getReturn_code().equals("0000")) {
					if (result.getResultset() != null) {
						Zr0m011OutDTO zr0m011OutDTO = (Zr0m011OutDTO) result
								.getResultset();
						try {
							// Both versions are compared as integers. For example, server "12"
							// against installed 11 opens the update dialog, while server "11"
							// reports up to date and clears REMEMBER_BBSJ. A non-numeric version
							// throws, and the catch shows the up-to-date toast without clearing
							// the preference.
							int serVersionCode = Integer
									.parseInt(zr0m011OutDTO.getVersion());
							int curVersionCode = VersionUtil
									.getAppVersionCode(mContext);
							if (serVersionCode > curVersionCode) {
								// This must be assigned before updateAppAlert, because the
								// dialog's text and its download url are read from this field.
								newVersion = zr0m011OutDTO;
								updateAppAlert(mContext);
							} else {
								ToastUtil.showShortToast(mContext, "当前版本为最新版本");
								PreferencesUtil.setPreferenceStringData(
										mContext, "REMEMBER_BBSJ", null);
								updataBbjlTag();
							}
						} catch (Exception e) {
							ToastUtil.showShortToast(mContext, "当前版本为最新版本");
						}
					} else {
						ToastUtil.showShortToast(mContext, "当前版本为最新版本");
						PreferencesUtil.setPreferenceStringData(mContext,
								"REMEMBER_BBSJ", null);
						updataBbjlTag();
					}
				} else {
					ToastUtil.showShortToast(mContext, result.getReturn_msg());
				}
				break;
			case -3: // 无法连接服务器
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ToastUtil.showShortToast(mContext, "无法连接到服务器");
				break;
			case -2: // 数据异常
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ToastUtil.showShortToast(mContext, "服务器数据异常");
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Receives the download task's codes: 104 at start, 105 on failure, 106 at the end with an
	 * Integer result in obj, and 107 with the progress percent in obj. For example, obj 42 shows
	 * "正在下载新版本 42%".
	 */
	private Handler mHanlder = new Handler() {
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case 104:
				loading.show();
				loading.updateStatusText("开始下载新版本");

				break;
			case 105:
				ToastUtil.showShortToast(mContext, "网络异常,新版本下载失败");
				if (loading.isShowing()) {
					loading.dismiss();
				}
				break;
			case 106:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				int result = (Integer) msg.obj;
				// A result of 0 installs the downloaded apk; any other value is reported as a
				// download failure.
				if (result == 0) {
					VersionUtil.installApk(mContext);
				} else {
					ToastUtil.showShortToast(mContext, "网络异常,新版本下载失败");
				}
				break;
			case 107:
				int updatePro = (Integer) msg.obj;
				loading.updateStatusText("正在下载新版本 " + updatePro + "%");
				break;
			}
		};
	};

	/**
	 * Builds the same kind of two-button dialog as the other alerts but uses layout_app_dialog.
	 * Its message is newVersion's update text, and confirm closes the dialog in both branches
	 * before either starting the download or showing the network error.
	 */
	private void updateAppAlert(Context context) {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_app_dialog);
		Button mAttConfirmButton = (Button) window.findViewById(R.id.exit);
		Button mAttCancelButton = (Button) window.findViewById(R.id.cancel);
		TextView mAlertMessage = (TextView) window.findViewById(R.id.message);
		mAlertMessage.setText(newVersion.getUpdate_msg());

		mAttConfirmButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NetworkUtil.isNetworkAvailable(mContext)) {
					dialog.cancel();
					AsyncDownloadTask downTask = new AsyncDownloadTask(
							mHanlder);
					downTask.execute(newVersion.getUrl());
				} else {
					dialog.cancel();
					ToastUtil.showShortToast(mContext,
							getResources().getString(R.string.network_error));
				}
			}
		});
		mAttCancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
	}

	/**
	 * The count returned for argument 1 becomes the badge text, and a result of zero or less hides
	 * the badge. This runs from onResume and from the message-centre click.
	 */
	public void updataMsgUnreadTag() {
		MessageDao messageDao = new MessageDao(BaseApplication.getInstance());
		int nuReadUnm = messageDao.queryMessageDataCount(1);
		if (nuReadUnm > 0) {
			msgNoticeTag.setText(String.valueOf(nuReadUnm));
			msgNoticeTag.setVisibility(View.VISIBLE);
		} else {
			msgNoticeTag.setVisibility(View.GONE);
		}
	}

	/**
	 * REMEMBER_BBSJ holds a version code as a string, and the badge shows only while it exceeds
	 * the installed code. For example, stored "15" with installed 14 shows it, while stored "14"
	 * hides it and clears the key. A null or unparsable value also hides the badge and clears the
	 * key, so a stale value never survives.
	 */
	public void updataBbjlTag() {// 版本提示
		String isRemember = PreferencesUtil.getPreferenceStringData(mContext,
				"REMEMBER_BBSJ", null);
		try {
			if (isRemember != null) {
				int last = Integer.parseInt(isRemember);
				int curr = VersionUtil.getAppVersionCode(mContext);
				if (last > curr) {
					msgBbjlTag.setVisibility(View.VISIBLE);
				} else {
					msgBbjlTag.setVisibility(View.GONE);
					PreferencesUtil.setPreferenceStringData(mContext,
							"REMEMBER_BBSJ", null);
				}
			} else {
				msgBbjlTag.setVisibility(View.GONE);
				PreferencesUtil.setPreferenceStringData(mContext,
						"REMEMBER_BBSJ", null);
			}
		} catch (Exception e) {
			msgBbjlTag.setVisibility(View.GONE);
			PreferencesUtil.setPreferenceStringData(mContext,
					"REMEMBER_BBSJ", null);
		}

	}

	/**
	 * Only delegates to the superclass; the handlers and dialog need no release here.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
