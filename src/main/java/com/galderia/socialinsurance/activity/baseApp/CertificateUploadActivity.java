/*
 * Runs one qualification-certification submission screen: it loads the applicant's basic record,
 * collects a date, a certification type, four photos and optionally a fingerprint, then sends
 * everything in one ZR0M006 request. Each photo is picked in SelectPicPopupWindow, returned
 * through onActivityResult, and uploaded at once by BusinessManager.imageUpLoad under a tag from 1
 * to 4. Upload results come back to ftpSynsUpLoadhandler, which records remote URLs or shows a
 * retry marker. updateTo reads the shared fields (remote URLs, fingerTemplate, zr0q002OutDTO, the
 * selected type and the date text) and submits only when all of its checks pass. Each handler runs
 * on the main thread and shares the single loading dialog.
 */
package com.galderia.socialinsurance.activity.baseApp;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.galderia.socialinsurance.AsyncOperate.AsyncWebserviceTask;
import com.galderia.socialinsurance.BaseApplication;
import com.galderia.socialinsurance.activity.BaseActivity;
import com.galderia.socialinsurance.activity.SelectPicPopupWindow;
import com.galderia.socialinsurance.activity.showBigPic;
import com.galderia.socialinsurance.adapter.CertificateTypeAdapter;
import com.galderia.socialinsurance.data.FtpFiileUrl;
import com.galderia.socialinsurance.data.FtpFileTypeEnum;
import com.galderia.socialinsurance.data.SoundPoolUtil;
import com.galderia.socialinsurance.data.constant.CertificateTypeEnum;
import com.galderia.socialinsurance.data.constant.YWTJ_TYPE;
import com.galderia.socialinsurance.ftp.RemotePath;
import com.galderia.socialinsurance.protocol.BusinessManager;
import com.galderia.socialinsurance.util.NetworkUtil;
import com.galderia.socialinsurance.util.StringUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.view.LoadingDialog;
import com.galderia.socialinsurance.view.MyScrollView;
import com.galderia.socialinsurance.volume.BaseVolume;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0m006InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q002OutDTO;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zendeza.syx.socialinsurance.R;

import java.util.Calendar;
import java.util.List;

import usb.SampleView;
import usb.WellcomApi;

/*
 * 资格认证办理图片上传
 */
public class CertificateUploadActivity extends BaseActivity implements OnClickListener {
	/**
	 * One dialog shared by the basic-info request, the photo uploads and the final submission;
	 * each handler shows it on its start code and dismisses it on any result code.
	 */
	private LoadingDialog loading;
	/**
	 * Root layout; touching blank space here moves focus off input fields and hides the soft
	 * keyboard.
	 */
	private LinearLayout parentLayout;
	// 重置
	private TextView resetBtn;
	// 返回
	private LinearLayout backBtn;
	// 申请人
	private TextView nameTv;
	// 身份证号码
	private TextView identityIDEtTv;
	// 认证日期
	private TextView certificationDataTv;
	// 认证类型
	private Spinner certificationTypeSpinner;
	// 保存
	private Button btn;
	// 确认
	private CheckBox mCheckBox;
	// 添加文件名称
	private TextView fileTitleTv;
	// 身份证正面
	private ImageView sfzzmImg;
	// 身份证反面
	private ImageView sfzfmImg;
	// 监督人和办理人合照
	private ImageView jdrImg;
	// 办理人
	private ImageView blrImg;
	// 身份证正面
	private TextView sfzzmView;
	// 身份证反面
	private TextView sfzfmView;
	// 监督人和办理人合照
	private TextView jdrView;
	// 办理人
	private TextView blrView;
	// 显示的DatePicker对话框
	private static final int DATE_DIALOG_ID = 1;
	// 年
	private int mYear;
	// 月
	private int mMonth;
	// 日
	private int mDay;
	// 显示日期的DatePickerDialog对话框
	private static final int SHOW_DATAPICK = 0;
	// 选择图片
	private static final int SFZZM_RESULT = 1;
	/**
	 * Values 1 to 4 serve both as startActivityForResult request codes (onClick passes the same
	 * literals) and as the file tags given to imageUpLoad, so doImageResult and doImageResultFail
	 * switch on the same numbers. Sharing the value 1 with DATE_DIALOG_ID does no harm, because
	 * dialog ids and request codes are separate namespaces.
	 */
	private static final int SFZFM_RESULT = 2;
	private static final int JDR_RESULT = 3;
	private static final int BLR_RESULT = 4;
	// 打开指纹录入
	private static final int UI_GOTO_FINGER_CERTIFICATE = 5;
	// 上传失败标记
	private ImageView tagSfzzm;
	/**
	 * Failure markers: made visible by doImageResultFail, hidden by doImageResult, and checked in
	 * onClick to decide whether tapping a row retries its upload.
	 */
	private ImageView tagSffm;
	private ImageView tagHZ;
	private ImageView tagBlr;
	/**
	 * Row containers for the four photos; a click re-runs the upload only while that row's failure
	 * marker is visible.
	 */
	private LinearLayout l1;
	private LinearLayout l2;
	private LinearLayout l3;
	private LinearLayout l4;
	private MyScrollView myScrollView;
	// 查询个人基本信息
	private Zr0q002OutDTO zr0q002OutDTO = new Zr0q002OutDTO();
	// 照片url
	private String sfzzm_url = "";
	/**
	 * Local file paths of the chosen photos; an empty string means nothing has been picked, so the
	 * image click does not open the large-image view.
	 */
	private String sfzfm_url = "";
	private String jdr_url = "";
	private String blr_url = "";
	// 远程照片url
	private String sfzzm_url_Remote = "";
	/**
	 * Remote URLs set only after a successful upload (handler code 9); updateTo refuses to submit
	 * while any of them is empty, and they are cleared whenever a new photo is picked or the form
	 * is reset.
	 */
	private String sfzfm_url_Remote = "";
	private String jdr_url_Remote = "";
	private String blr_url_Remote = "";
	// 指纹录入
	private WellcomApi mWUSB;
	// 指纹图片加载
	private SampleView fingerPrinter;
	// 指纹图片，默认
	private ImageView FingerprintDefault;
	// 指纹提示
	private TextView zwyz;
	// 指纹模板
	String fingerTemplate = "";
	// 图片加载类
	private ImageLoader imageLoader = ImageLoader.getInstance();
	// 指纹图片录入提示
	private AlertDialog fingerAlertDialog = null;
	// 声音提示
	private SoundPoolUtil soundPoolUtil;
	// 方法调用
	private BusinessManager mBusinessManager = new BusinessManager();
	// 业务流程
	private String taskid = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must run before initData, because the basic-info handler uses loading, nameTv
		// and identityIDEtTv, which initView creates.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_certificate_upload);
		// 初始化
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		soundPoolUtil = BaseApplication.getInstance().getmSoundPoolUtil();
		taskid = getIntent().getStringExtra(BaseVolume.TASKID);
		initView();
		initData();
	}

	/**
	 * Requests the applicant's basic information; the reply arrives in jbxxhandler. Without a
	 * network connection only a toast is shown, and zr0q002OutDTO keeps its empty default.
	 */
	private void initData() {
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			AsyncWebserviceTask webservice = new AsyncWebserviceTask(jbxxhandler);
			webservice.execute(InterfaceData.ZR0Q002());
		} else {
			ToastUtil.showShortToast(mContext, "网络未连接");
		}
	}

	private void initView() {
		myScrollView = (MyScrollView) findViewById(R.id.MyScrollView);
		fingerPrinter = (SampleView) findViewById(R.id.fingerPrinter);
		mWUSB = BaseApplication.getInstance().getmWUSB();
		fileTitleTv = (TextView) findViewById(R.id.certificationAccessoryName);
		loading = new LoadingDialog(this, R.style.LoadingDialogStyle);
		parentLayout = (LinearLayout) findViewById(R.id.certificateLayout);
		// Focus is moved to the parent layout first so the edited field loses it, and the keyboard
		// is then hidden through the window token of the view that now has focus.
		parentLayout.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				parentLayout.setFocusable(true);
				parentLayout.setFocusableInTouchMode(true);
				parentLayout.requestFocus();
				((InputMethodManager) CertificateUploadActivity.this.getSystemService(INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(CertificateUploadActivity.this.getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
				// Returning false leaves the touch unconsumed, so child views still receive their
				// own events.
				return false;
			}
		});
		FingerprintDefault = (ImageView) findViewById(R.id.Fingerprint_default);
		zwyz = (TextView) findViewById(R.id.zw_tzm);
		zwyz.setOnClickListener(this);
		// 重置
		resetBtn = (TextView) findViewById(R.id.Reset);
		resetBtn.setOnClickListener(this);
		// 退出
		backBtn = (LinearLayout) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);
		// 申请人
		nameTv = (TextView) findViewById(R.id.certificate_name);
		// 身份证
		identityIDEtTv = (TextView) findViewById(R.id.IdentityID);
		// 认证时间
		certificationDataTv = (TextView) findViewById(R.id.certificationData);
		// 身份证正面
		sfzzmImg = (ImageView) findViewById(R.id.sfzzm_img);
		// 身份证反面
		sfzfmImg = (ImageView) findViewById(R.id.sfzfm_img);
		// 监督人和办理人合照
		jdrImg = (ImageView) findViewById(R.id.jdr_img);
		// 办理人
		blrImg = (ImageView) findViewById(R.id.blr_img);
		sfzzmImg.setOnClickListener(this);
		sfzfmImg.setOnClickListener(this);
		jdrImg.setOnClickListener(this);
		blrImg.setOnClickListener(this);
		// 身份证正面
		sfzzmView = (TextView) findViewById(R.id.sfz_zm_btn);
		// 身份证反面
		sfzfmView = (TextView) findViewById(R.id.sfz_fm_btn);
		// 监督人和办理人合照
		jdrView = (TextView) findViewById(R.id.jdr_btn);
		// 办理人
		blrView = (TextView) findViewById(R.id.blr_btn);
		sfzzmView.setOnClickListener(this);
		sfzfmView.setOnClickListener(this);
		jdrView.setOnClickListener(this);
		blrView.setOnClickListener(this);
		// 确认复选框
		mCheckBox = (CheckBox) findViewById(R.id.number_check);
		// Starts checked; updateTo rejects the submission whenever this box is unchecked.
		mCheckBox.setChecked(true);
		// 提交
		btn = (Button) findViewById(R.id.save);
		btn.setOnClickListener(this);
		// 上传失败时显示，点击重新上传
		tagSfzzm = (ImageView) findViewById(R.id.tagSfzzm);
		tagSffm = (ImageView) findViewById(R.id.tagSfzfm);
		tagHZ = (ImageView) findViewById(R.id.tagHZ);
		tagBlr = (ImageView) findViewById(R.id.tagBLR);
		// 展示图片和上传布局
		l1 = (LinearLayout) findViewById(R.id.l1);
		l2 = (LinearLayout) findViewById(R.id.l2);
		l3 = (LinearLayout) findViewById(R.id.l3);
		l4 = (LinearLayout) findViewById(R.id.l4);
		l1.setOnClickListener(this);
		l2.setOnClickListener(this);
		l3.setOnClickListener(this);
		l4.setOnClickListener(this);
		// 认证日期
		certificationDataTv = (TextView) findViewById(R.id.certificationData);
		// The date click posts SHOW_DATAPICK to dateandtimeHandler instead of opening the dialog
		// directly; the handler then calls showDialog(DATE_DIALOG_ID).
		certificationDataTv.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = SHOW_DATAPICK;
				dateandtimeHandler.sendMessage(msg);
			}
		});
		// initCurrentData must come before setDateTime, because the year, month and day fields are
		// 0 until it fills them from today's calendar.
		initCurrentData();
		setDateTime();
		initCertificateType();
	}

	/**
	 * Fills the type spinner from CertificateTypeEnum.getAllData() and switches the attachment
	 * title and the fingerprint section to match the selected entry.
	 */
	private void initCertificateType() {
		certificationTypeSpinner = (Spinner) findViewById(R.id.certificationType);
		List<CertificateTypeEnum> temp = CertificateTypeEnum.getAllData();
		CertificateTypeAdapter adapter = new CertificateTypeAdapter(this, temp);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		certificationTypeSpinner.setAdapter(adapter);
		certificationTypeSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Only the first list entry shows the fingerprint section and a black title; every
				// other entry hides it and uses a red title. updateTo, however, decides whether a
				// fingerprint is required by comparing AAA094 with ZC, not by position.
				if (position == 0) {
					ColorStateList black = getResources().getColorStateList(R.color.black1);
					fileTitleTv.setTextColor(black);
					fileTitleTv.setText("参保人证明材料");
					findViewById(R.id.fingerPrinterL).setVisibility(View.VISIBLE);
					findViewById(R.id.line1).setVisibility(View.VISIBLE);
				} else {
					fileTitleTv.setText("代办人证明材料");
					ColorStateList red = getResources().getColorStateList(R.color.red);
					fileTitleTv.setTextColor(red);
					findViewById(R.id.fingerPrinterL).setVisibility(View.GONE);
					findViewById(R.id.line1).setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	/**
	 * Seeds the picker fields from the device clock; the month is 0-based, as Calendar returns it.
	 */
	private void initCurrentData() {
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Builds text such as "…年03月05日" from mMonth 2 and mDay 5: the month gets +1 because it is
	 * 0-based, and the month and day are zero-padded when below 10. updateTo later converts this
	 * text with StringUtil.replaceDateToen.
	 */
	private void setDateTime() {
		certificationDataTv.setText(new StringBuilder().append(mYear).append("年")
				.append(mMonth + 1 < 10 ? "0" + (mMonth + 1) : (mMonth + 1)).append("月")
				.append((mDay < 10) ? "0" + mDay : mDay).append("日").toString());
	}

	/**
	 * Its only job is turning SHOW_DATAPICK messages into showDialog calls; any other code is
	 * ignored.
	 */
	Handler dateandtimeHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_DATAPICK:
				showDialog(DATE_DIALOG_ID);
				break;
			}
		}
	};

	/**
	 * Stores the chosen date (monthOfYear is 0-based, like Calendar) and rewrites the date text
	 * through setDateTime.
	 */
	private OnDateSetListener mDateSetListener = new OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			setDateTime();
		}
	};

	/**
	 * Called by the framework for managed dialogs created with showDialog. The picker starts from
	 * the current mYear, mMonth and mDay when it is first built, and the framework reuses that
	 * dialog on later calls.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_DIALOG_ID:
			return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
		}
		// Every id other than DATE_DIALOG_ID gets no dialog.
		return null;
	}

	/**
	 * Non-cancelable prompt kept in fingerAlertDialog, so each branch of fingerPrinterCollection
	 * can dismiss it.
	 */
	private void showFingerCollectAlert(Context context) {
		View textEntryView = LayoutInflater.from(this).inflate(R.layout.activity_finger_feature_collection, null);
		fingerAlertDialog = new AlertDialog.Builder(this).setView(textEntryView).setCancelable(false).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			exitAlert(mContext);
			break;
		case R.id.Reset:
			exitAlertResetView(mContext);
			break;
		// Retry path for the applicant photo: re-uploads blr_url with tag 4, only while its
		// failure marker is showing.
		case R.id.l4:
			// 请求网络，图片上传
			if (tagBlr.getVisibility() == View.VISIBLE) {
				mBusinessManager.imageUpLoad(FtpFileTypeEnum.FTP_PHOTO.getFileType(), blr_url, mContext,
						ftpSynsUpLoadhandler, 4, YWTJ_TYPE.ZR0M006, null);
			}
			break;
		case R.id.zw_tzm:
			// A version string of "0" is treated as no reader connected: the device-missing sound
			// plays and capture is not attempted.
			if (mWUSB.GetVersion().equals("0")) {
				soundPoolUtil.getSoundPoolDeviceNot().play(1, 1, 1, 0, 0, 1);
				ToastUtil.showShortToast(this, "请链接指纹仪！");
			} else {
				fingerPrinterCollection();
			}
			break;
		case R.id.sfzzm_img:
			if (sfzzm_url.length() > 0) {
				showBigImage(sfzzm_url, "身份证正面");
			}
			break;
		case R.id.l1:
			// 请求网络，图片上传
			if (tagSfzzm.getVisibility() == View.VISIBLE) {
				mBusinessManager.imageUpLoad(FtpFileTypeEnum.FTP_ID_CARD.getFileType(), sfzzm_url, mContext,
						ftpSynsUpLoadhandler, 1, YWTJ_TYPE.ZR0M006, null);
			}
			break;
		case R.id.sfz_zm_btn:
			Intent mintent = new Intent(this, SelectPicPopupWindow.class);
			mintent.putExtra("FTP_TYPE", FtpFileTypeEnum.FTP_ID_CARD.getFileType());
			// Request code 1 matches SFZZM_RESULT, so onActivityResult routes the picked file to
			// the front-of-ID slot. Codes 2, 3 and 4 below are wired the same way.
			startActivityForResult(mintent, 1);
			break;
		case R.id.sfzfm_img:
			if (sfzfm_url.length() > 0) {
				showBigImage(sfzfm_url, "身份证反面");
			}
			break;
		case R.id.l2:
			// 请求网络，图片上传
			if (tagSffm.getVisibility() == View.VISIBLE) {
				mBusinessManager.imageUpLoad(FtpFileTypeEnum.FTP_ID_CARD.getFileType(), sfzfm_url, mContext,
						ftpSynsUpLoadhandler, 2, YWTJ_TYPE.ZR0M006, null);
			}
			break;
		case R.id.sfz_fm_btn:
			Intent sfzfm_intent = new Intent(this, SelectPicPopupWindow.class);
			sfzfm_intent.putExtra("FTP_TYPE", FtpFileTypeEnum.FTP_ID_CARD.getFileType());
			startActivityForResult(sfzfm_intent, 2);
			break;
		case R.id.jdr_img:
			if (jdr_url.length() > 0) {
				showBigImage(jdr_url, "监督人和办理人合照");
			}
			break;
		case R.id.l3:
			// 请求网络，图片上传
			if (tagHZ.getVisibility() == View.VISIBLE) {
				mBusinessManager.imageUpLoad(FtpFileTypeEnum.FTP_PHOTO.getFileType(), jdr_url, mContext,
						ftpSynsUpLoadhandler, 3, YWTJ_TYPE.ZR0M006, null);
			}
			break;
		case R.id.jdr_btn:
			Intent jdr_intent = new Intent(this, SelectPicPopupWindow.class);
			jdr_intent.putExtra("FTP_TYPE", FtpFileTypeEnum.FTP_OTHERS.getFileType());
			startActivityForResult(jdr_intent, 3);
			break;
		case R.id.blr_img:
			if (blr_url.length() > 0) {
				showBigImage(blr_url, "办理人照片");
			}
			break;
		case R.id.blr_btn:
			Intent blr_intent = new Intent(this, SelectPicPopupWindow.class);
			blr_intent.putExtra("FTP_TYPE", FtpFileTypeEnum.FTP_PHOTO.getFileType());
			startActivityForResult(blr_intent, 4);
			break;
		// Submission goes ahead only with a network connection; updateTo then runs its own field
		// checks.
		case R.id.save:
			if (NetworkUtil.isNetworkAvailable(mContext)) {
				updateTo();
			} else {
				ToastUtil.showShortToast(mContext, getResources().getString(R.string.network_error));
			}
			break;
		}
	}

	/**
	 * Shows the capture prompt, then calls GetFeature and GetImage directly and uses their
	 * returned strings at once. In both calls "0" means capture failed and "900" means no reader,
	 * and each outcome dismisses the prompt.
	 */
	public void fingerPrinterCollection() {
		showFingerCollectAlert(this);
		String sResult = mWUSB.GetFeature();
		if (sResult.equals("0")) {
			ToastUtil.showShortToast(this, "指纹获取失败！");
			fingerAlertDialog.dismiss();
			soundPoolUtil.getSoundPoolprinterFail().play(1, 1, 1, 0, 0, 1);
		} else if ("900".equals(sResult)) {
			soundPoolUtil.getSoundPoolDeviceNot().play(1, 1, 1, 0, 0, 1);
			ToastUtil.showShortToast(this, "请链接指纹仪！");
			fingerAlertDialog.dismiss();
		} else {
			// The template is stored before GetImage runs, so it stays set even if the image step
			// then fails.
			fingerTemplate = sResult;
			sResult = mWUSB.GetImage();
			if (sResult.equals("0")) {
				soundPoolUtil.getSoundPoolprinterFail().play(1, 1, 1, 0, 0, 1);
				ToastUtil.showShortToast(this, "采集指纹失败！");
				fingerAlertDialog.dismiss();
			} else if ("900".equals(sResult)) {
				ToastUtil.showShortToast(this, "请链接指纹仪！");
				soundPoolUtil.getSoundPoolDeviceNot().play(1, 1, 1, 0, 0, 1);
				fingerAlertDialog.dismiss();
			} else {
				// On success the default icon is hidden and the SampleView shown; invalidate
				// forces it to redraw with the newly captured image.
				findViewById(R.id.Fingerprint_default).setVisibility(View.GONE);
				fingerPrinter.setVisibility(View.VISIBLE);
				fingerPrinter.invalidate();
				fingerAlertDialog.dismiss();
			}
		}
	}

	// 查看大图
	private void showBigImage(String imgUrl, String imgTitle) {
		startActivity(new Intent(this, showBigPic.class).putExtra(BaseVolume.BIG_IMG_URL, imgUrl)
				.putExtra(BaseVolume.BIG_IMG_TITLE, imgTitle));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and routed to the same confirm-exit dialog as the back button, so
		// leaving always needs confirmation.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitAlert(mContext);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results are handled; a photo pick carries an FtpFiileUrl under
		// IMAGE_UPDATA_URL, and a null value leaves that slot untouched.
		if (resultCode == RESULT_OK) {
			FtpFiileUrl temp = (FtpFiileUrl) data.getSerializableExtra("IMAGE_UPDATA_URL");
			switch (requestCode) {
			case SFZZM_RESULT:
				if (temp != null) {
					sfzzm_url = temp.getLocaleUrl();
					// The old remote URL is cleared before the new upload starts, so a failed
					// upload cannot leave a previous photo's URL to be submitted.
					sfzzm_url_Remote = "";
					mBusinessManager.imageUpLoad(FtpFileTypeEnum.FTP_ID_CARD.getFileType(), temp.getLocaleUrl(),
							mContext, ftpSynsUpLoadhandler, 1, YWTJ_TYPE.ZR0M006, null);
					imageLoader.displayImage("file://" + sfzzm_url, sfzzmImg);
					setSrollviewToView(sfzzmImg);
				}
				break;
			case SFZFM_RESULT:
				if (temp != null) {
					sfzfm_url = temp.getLocaleUrl();
					sfzfm_url_Remote = "";
					mBusinessManager.imageUpLoad(FtpFileTypeEnum.FTP_ID_CARD.getFileType(), temp.getLocaleUrl(),
							mContext, ftpSynsUpLoadhandler, 2, YWTJ_TYPE.ZR0M006, null);
					imageLoader.displayImage("file://" + sfzfm_url, sfzfmImg);
					setSrollviewToView(sfzfmImg);
				}
				break;
			case JDR_RESULT:
				if (temp != null) {
					jdr_url = temp.getLocaleUrl();
					jdr_url_Remote = "";
					mBusinessManager.imageUpLoad(FtpFileTypeEnum.FTP_PHOTO.getFileType(), temp.getLocaleUrl(), mContext,
							ftpSynsUpLoadhandler, 3, YWTJ_TYPE.ZR0M006, null);
					imageLoader.displayImage("file://" + jdr_url, jdrImg);
					setSrollviewToView(jdrImg);
				}
				break;
			case BLR_RESULT:
				if (temp != null) {
					blr_url = temp.getLocaleUrl();
					blr_url_Remote = "";
					mBusinessManager.imageUpLoad(FtpFileTypeEnum.FTP_PHOTO.getFileType(), temp.getLocaleUrl(), mContext,
							ftpSynsUpLoadhandler, 4, YWTJ_TYPE.ZR0M006, null);
					imageLoader.displayImage("file://" + blr_url, blrImg);
					setSrollviewToView(blrImg);
				}
				break;
			// A non-empty FINGER_CERTIFICATE_RESULT becomes the fingerprint template and swaps the
			// icon to its "set" drawable; an empty or missing value only shows an error toast.
			case UI_GOTO_FINGER_CERTIFICATE:
				String FingerprintCode = data.getStringExtra("FINGER_CERTIFICATE_RESULT");
				if (FingerprintCode != null && FingerprintCode.length() > 0) {
					fingerTemplate = FingerprintCode;
					FingerprintDefault.setImageResource(R.drawable.icon_finger_setted);
				} else {
					ToastUtil.showShortToast(this, "资格验证失败(指纹验证出错)！");
				}
				setSrollviewToView(FingerprintDefault);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Gives the view focus, enabling touch-mode focus first so requestFocus can succeed on a plain
	 * image view.
	 */
	private void setSrollviewToView(View view) {
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	// 图片上传成功，记录远程地址并隐藏失败标记
	private void doImageResult(int imageTag, String remoteUrl) {
		// Tag-to-slot mapping: 1 front of ID, 2 back of ID, 3 joint photo, 4 applicant photo; any
		// other tag is ignored.
		switch (imageTag) {
		case 1:
			sfzzm_url_Remote = remoteUrl;
			tagSfzzm.setVisibility(View.GONE);
			break;
		case 2:
			sfzfm_url_Remote = remoteUrl;
			tagSffm.setVisibility(View.GONE);
			break;
		case 3:
			jdr_url_Remote = remoteUrl;
			tagHZ.setVisibility(View.GONE);
			break;
		case 4:
			blr_url_Remote = remoteUrl;
			tagBlr.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Only shows the retry marker; the remote URL stays empty, because onActivityResult cleared it
	 * before the upload started.
	 */
	private void doImageResultFail(int imageTag) {
		switch (imageTag) {
		case 1:
			tagSfzzm.setVisibility(View.VISIBLE);
			break;
		case 2:
			tagSffm.setVisibility(View.VISIBLE);
			break;
		case 3:
			tagHZ.setVisibility(View.VISIBLE);
			break;
		case 4:
			tagBlr.setVisibility(View.VISIBLE);
			break;
		}
	}

	// 提交认证数据
	private void updateTo() {
		// Checks run in a fixed order, and the first one that fails shows its toast and stops the
		// submission.
		if (!mCheckBox.isChecked()) {
			ToastUtil.showShortToast(this, "申请人确保以上信息真实！");
			return;
		}
		CertificateTypeEnum temp = (CertificateTypeEnum) certificationTypeSpinner.getSelectedItem();
		// A fingerprint is required only when the selected type's AAA094 equals that of
		// CertificateTypeEnum.ZC.
		if (temp.getAAA094().equals(CertificateTypeEnum.ZC.getAAA094()) && fingerTemplate.equals("")) {
			ToastUtil.showShortToast(this, "指纹未验证！");
			return;
		}
		if (certificationDataTv.getText().toString().equals("")) {
			ToastUtil.showShortToast(this, "认证日期未设置！");
			return;
		}
		if (sfzzm_url_Remote.equals("")) {
			ToastUtil.showShortToast(this, "身份证正面图片未设置！");
			return;
		}
		if (sfzfm_url_Remote.equals("")) {
			ToastUtil.showShortToast(this, "身份证反面图片未设置！");
			return;
		}
		if (jdr_url_Remote.equals("")) {
			ToastUtil.showShortToast(this, "办理人合影图片未设置！");
			return;
		}
		if (blr_url_Remote.equals("")) {
			ToastUtil.showShortToast(this, "办理人图片未设置！");
			return;
		}
		// 验证完成之后发起网络请求
		Zr0m006InDTO zr0m006InDTO = new Zr0m006InDTO();
		zr0m006InDTO.setAac001(zr0q002OutDTO.getAac001().toString());
		zr0m006InDTO.setAac003(zr0q002OutDTO.getAac003());
		zr0m006InDTO.setAac002(zr0q002OutDTO.getAac002());
		zr0m006InDTO.setAaa094(temp.getAAA094());
		zr0m006InDTO.setAac060(temp.getAAC060());
		zr0m006InDTO.setAae230(StringUtil.replaceDateToen(certificationDataTv.getText().toString()));
		if (!"".equals(fingerTemplate)) {
			// Sends the template minus its last character; for example, a 10-character template is
			// sent as its first 9 characters.
			zr0m006InDTO.setBzr040(fingerTemplate.substring(0, fingerTemplate.length() - 1));
		}
		// Only the file name part of each remote URL is sent. Note that tag 4 (applicant) fills
		// Bzr053 and tag 3 (joint photo) fills Bzr054.
		zr0m006InDTO.setBzr051(RemotePath.getRemoteFileName(sfzzm_url_Remote)); // 身份证正面
		zr0m006InDTO.setBzr052(RemotePath.getRemoteFileName(sfzfm_url_Remote)); // 身份证反面
		zr0m006InDTO.setBzr053(RemotePath.getRemoteFileName(blr_url_Remote)); // 办理人照片
		zr0m006InDTO.setBzr054(RemotePath.getRemoteFileName(jdr_url_Remote)); // 监督人和办理人合照
		// The full remote directory path is taken from the front-of-ID URL alone.
		zr0m006InDTO.setBzr060(RemotePath.getRemoteFullFilePath(sfzzm_url_Remote));
		// 网络请求
		AsyncWebserviceTask webservice = new AsyncWebserviceTask(handler);
		RequestXmlMessage rq = InterfaceData.ZR0M006(zr0m006InDTO);
		webservice.execute(rq);
	}

	/**
	 * Upload callbacks: 8 means started, 9 means success with an FtpFiileUrl in obj carrying the
	 * tag and remote URL, and -8 means failure with the same object type, used to show the
	 * matching retry marker.
	 */
	private Handler ftpSynsUpLoadhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 8:
				loading.show();
				loading.updateStatusText("图片上传中...");
				break;
			case 9:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				FtpFiileUrl temp = (FtpFiileUrl) msg.obj;
				doImageResult(temp.getFileTag(), temp.getRemoteUrl());
				break;
			case -8:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				FtpFiileUrl temp1 = (FtpFiileUrl) msg.obj;
				ToastUtil.showShortToast(mContext, "图片上传失败");
				doImageResultFail(temp1.getFileTag());
				break;
			}

		}
	};

	/*
	 * 退出确认
	 */
	private void exitAlert(Context context) {
		// 对话框
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		// The dialog is shown first so its window exists; setContentView then replaces the default
		// content with the custom exit layout.
		dialog.show();
		// dialog弹窗
		final Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_exit_dialog);
		Button mAttConfirmButton = (Button) window.findViewById(R.id.exit);
		Button mAttCancelButton = (Button) window.findViewById(R.id.cancel);
		TextView title = (TextView) window.findViewById(R.id.message);
		title.setText("资格认证业务没办理完成!您确定返回？ ");
		mAttConfirmButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leaves the screen without submitting and plays the right-slide transition.
				finish();
				overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
			}
		});
		mAttCancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
	}

	/*
	 * 重置确认
	 */
	private void exitAlertResetView(Context context) {
		// 对话框
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		// dialog弹窗
		final Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_exit_dialog);
		Button mAttConfirmButton = (Button) window.findViewById(R.id.exit);
		Button mAttCancelButton = (Button) window.findViewById(R.id.cancel);
		TextView title = (TextView) window.findViewById(R.id.message);
		title.setText("您确定重置所有数据吗？ ");
		mAttConfirmButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears the form first and then closes the confirmation dialog.
				resetView();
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
	 * Restores the placeholder images, clears every local and remote URL and the fingerprint
	 * template. Markers become INVISIBLE, keeping their layout space. The date, the type, the
	 * checkbox and the SampleView visibility are left as they are.
	 */
	private void resetView() {
		FingerprintDefault.setImageResource(R.drawable.icon_finger);
		sfzzmImg.setImageResource(R.drawable.icon_identity_p);
		sfzfmImg.setImageResource(R.drawable.icon_identity_n);
		jdrImg.setImageResource(R.drawable.icon_default_collect);
		blrImg.setImageResource(R.drawable.icon_default_collect);
		tagSfzzm.setVisibility(View.INVISIBLE);
		tagSffm.setVisibility(View.INVISIBLE);
		tagHZ.setVisibility(View.INVISIBLE);
		tagBlr.setVisibility(View.INVISIBLE);
		sfzzm_url_Remote = "";
		sfzfm_url_Remote = "";
		jdr_url_Remote = "";
		blr_url_Remote = "";
		sfzzm_url = "";
		sfzfm_url = "";
		jdr_url = "";
		blr_url = "";
		fingerTemplate = "";
	}

	/* 保存用户上传数据 */
	private Handler handler = new Handler() {
		// Codes: 1 means started, 0 means a ResponseXmlMessage in obj, and -1, -2 and -3 mean
		// response, data and connection errors; each result code dismisses the loading dialog.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				loading.show();
				loading.updateStatusText("请稍后...");
				break;
			case 0:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;
				// "0000" is the success code: the screen closes; any other code shows the server's
				// return message.
				if (result.getReturn_code().equals("0000")) {
					ToastUtil.showShortToast(mContext, "退休待遇领取资格认证成功");
					finish();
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

	/* 显示基本信息 */
	private Handler jbxxhandler = new Handler() {
		// Same message codes as handler. On "0000" with a result set, zr0q002OutDTO is replaced,
		// and updateTo later reads its aac001, aac002 and aac003. Otherwise the empty default
		// stays in place.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				loading.show();
				loading.updateStatusText("请稍后...");
				break;
			case 0:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;
				if (result.getReturn_code().equals("0000")) {
					if (result.getResultset() != null) {
						zr0q002OutDTO = (Zr0q002OutDTO) result.getResultset();
						nameTv.setText(zr0q002OutDTO.getAac003());
						identityIDEtTv.setText(zr0q002OutDTO.getAac002());
					}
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
}
