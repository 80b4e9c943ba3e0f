/*
 * Runs a sign-in screen that gathers four images and one fingerprint, then submits them with the
 * person's queried record in one web service request. On creation it fetches the record through
 * ryjbxxHandler and shows the name and card number. Each picked image is uploaded at once through
 * BusinessManager with a slot tag from 1 to 4; ftpSynsUpLoadhandler reports the outcome and either
 * stores the remote path or shows that slot's retry marker. Saving checks the confirmation box,
 * all four remote paths and the fingerprint template in that order before it builds Zr0m007InDTO
 * and posts the result to syqdhandler. The paired local and remote path fields, fingerTemplate and
 * zr0q002OutDTO form the state that these steps share.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galderia.socialinsurance.AsyncOperate.AsyncWebserviceTask;
import com.galderia.socialinsurance.BaseApplication;
import com.galderia.socialinsurance.activity.BaseActivity;
import com.galderia.socialinsurance.activity.SelectPicPopupWindow;
import com.galderia.socialinsurance.activity.showBigPic;
import com.galderia.socialinsurance.data.FtpFiileUrl;
import com.galderia.socialinsurance.data.FtpFileTypeEnum;
import com.galderia.socialinsurance.data.SoundPoolUtil;
import com.galderia.socialinsurance.data.constant.BJC055;
import com.galderia.socialinsurance.data.constant.YWTJ_TYPE;
import com.galderia.socialinsurance.ftp.RemotePath;
import com.galderia.socialinsurance.protocol.BusinessManager;
import com.galderia.socialinsurance.util.DateTimeHelper;
import com.galderia.socialinsurance.util.NetworkUtil;
import com.galderia.socialinsurance.util.TimerUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.view.LoadingDialog;
import com.galderia.socialinsurance.view.MyScrollView;
import com.galderia.socialinsurance.volume.BaseVolume;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0m007InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q002OutDTO;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zendeza.syx.socialinsurance.R;

import java.util.Date;

import usb.SampleView;
import usb.WellcomApi;

/**
 * 失业签到界面
 *
 */
public class UnemploymentActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult; each
	 * one picks which of the four image slots receives the returned picture.
	 */
	private static final int SFZZM_RESULT = 1;
	private static final int SFZFM_RESULT = 2;
	private static final int SQR_RESULT = 3;
	private static final int SQRHZ_RESULT = 4;
	/**
	 * USB fingerprint device from BaseApplication; GetVersion, GetFeature and GetImage return
	 * strings, and the code reads "0" and "900" as failure results.
	 */
	private WellcomApi mWUSB;
	private TextView resetBtn;
	private LinearLayout backBtn;
	private LinearLayout l1, l2, l3, l4;
	private TextView qd_yszwcj;
	private LoadingDialog loading;
	private MyScrollView myScrollView;
	private LinearLayout zszwdivLayout, yszwdivLayout;
	private ImageView sfzzmImg, sfzfmImg, sqrImg, sqrhzImg;
	/**
	 * Remote paths set only by doImageResult after a successful upload; getCollectionData refuses
	 * to submit while any of them is still empty.
	 */
	private String sfzZMUrl_Remote = "";
	private String sfzFMUrl_Remote = "";
	private String sqrUrl_Remote = "";
	private String sqrhzUrl_Remote = "";
	// 指纹采集
	private ImageView FingerprintDefault;
	/**
	 * View that shows the fingerprint image once capture succeeds; it is made visible and
	 * invalidated so it redraws.
	 */
	private SampleView fingerPrinter;
	private AlertDialog fingerAlertDialog = null;

	private ImageView un_tagzm, un_tagfm, un_tagsqr, un_taghz;
	/**
	 * Local file paths of the picked images; they feed the preview, the enlarged view and any
	 * retry upload from the l1 to l4 rows.
	 */
	private String sfzZMUrl = "";
	private String sfzFMUrl = "";
	private String sqrUrl = "";
	private String sqrhzUrl = "";

	private BusinessManager mBusinessManager = new BusinessManager();
	private TextView un_sfz_zm_btn, un_sfz_fm_btn, un_sqr_btn, un_sqr_hz_btn;
	private TextView un_employment_name, un_employment_card;
	private CheckBox mCheckBox;
	private ImageView sfzzmImgIV;
	private ImageView sfzfmTmgIV;
	private ImageView sqrImgIV;
	private ImageView sqrhzImgIV;
	/**
	 * Feature string from the last successful GetFeature call; an empty value blocks submission.
	 */
	String fingerTemplate = "";
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Starts as an empty DTO and is replaced by the queried record; the submit request copies its
	 * identity fields.
	 */
	private Zr0q002OutDTO zr0q002OutDTO = new Zr0q002OutDTO();
	private String taskid = "";
	private SoundPoolUtil soundPoolUtil;

	/** 图片上传 */
	private Handler ftpSynsUpLoadhandler = new Handler() {
		// Message codes 8, 9 and -8 cover upload start, success and failure, and msg.obj carries
		// an FtpFiileUrl whose file tag is the slot number 1 to 4.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 8: // 上传请求web service
				loading.show();
				loading.updateStatusText("图片上传中...");
				break;
			case 9: // 批量上传远程Ftp成功
				if (loading.isShowing()) {
					loading.dismiss();
				}
				// The tag echoes the number given to imageUpLoad, so tag 3, for example, stores
				// the remote URL in sqrUrl_Remote.
				FtpFiileUrl temp = (FtpFiileUrl) msg.obj;
				doImageResult(temp.getFileTag(), temp.getRemoteUrl());
				break;
			case -8: // 批量上传远程Ftp失败
				if (loading.isShowing()) {
					loading.dismiss();
				}
				// On failure the slot's marker becomes visible, and that visibility is what lets a
				// tap on the matching l row retry the upload.
				FtpFiileUrl temp2 = (FtpFiileUrl) msg.obj;
				ToastUtil.showShortToast(mContext, "图片上传失败");
				doImageResultFail(temp2.getFileTag());
				break;
			}
		}
	};
	/** 失业签到提交 */
	private Handler syqdhandler = new Handler() {
		// Code 1 shows the loading dialog, 0 delivers a ResponseXmlMessage, and -1, -2 and -3 each
		// dismiss the dialog and show their own error toast.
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
				// Only return code "0000" counts as success and closes the screen; any other code
				// shows the server's message and keeps the collected data.
				if (result.getReturn_code().equals("0000")) {
					ToastUtil.showShortToast(mContext, "失业签到成功");
					finish();
				} else {
					ToastUtil.showShortToast(mContext, result.getReturn_msg());

				}
				break;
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
			default:
				break;
			}
		}
	};
	/** 人员基本信息查询 */
	private Handler ryjbxxHandler = new Handler() {
		// Uses the same message codes as syqdhandler, but on a successful result it fills in the
		// person's details.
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
					// A successful reply with no result set leaves the empty default DTO in place
					// and the name and card fields blank.
					if (result.getResultset() != null) {
						zr0q002OutDTO = (Zr0q002OutDTO) result.getResultset();
						un_employment_name.setText(zr0q002OutDTO.getAac003());
						un_employment_card.setText(zr0q002OutDTO.getAac002());
					}
				} else {
					ToastUtil.showShortToast(mContext, result.getReturn_msg());
					// A rejected query shows the server's message and hands the screen to
					// TimerUtil.delayBack, because sign-in cannot go on without the record.
					TimerUtil.delayBack(UnemploymentActivity.this);
				}
				break;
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
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.social_unemployment_signin_activity);
		soundPoolUtil = BaseApplication.getInstance().getmSoundPoolUtil();
		// Task id from the launching intent under BaseVolume.TASKID.
		taskid = getIntent().getStringExtra(BaseVolume.TASKID);
		initView();
		initData();
	}

	private void initData() {
		// The image loader needs this initialisation before onActivityResult can use displayImage
		// for previews.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			// Starts the person query only when a network is available; if not, a toast is the
			// only feedback and no retry is scheduled.
			AsyncWebserviceTask webservice = new AsyncWebserviceTask(
					ryjbxxHandler);
			webservice.execute(InterfaceData.ZR0Q002());
		} else {
			ToastUtil.showShortToast(mContext, "网络未连接");
		}
	}

	@SuppressLint("CutPasteId")
	private void initView() {
		fingerPrinter = (SampleView) findViewById(R.id.fingerPrinter);
		mWUSB = BaseApplication.getInstance().getmWUSB();
		loading = new LoadingDialog(this, R.style.LoadingDialogStyle);
		myScrollView = (MyScrollView) findViewById(R.id.MyScrollView);

		zszwdivLayout = (LinearLayout) findViewById(R.id.zszw_div);
		yszwdivLayout = (LinearLayout) findViewById(R.id.yszw_div);
		// Both fingerprint sections start hidden.
		yszwdivLayout.setVisibility(View.GONE);
		zszwdivLayout.setVisibility(View.GONE);
		// 返回
		backBtn = (LinearLayout) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);
		// 重置
		resetBtn = (TextView) findViewById(R.id.Reset);
		resetBtn.setOnClickListener(this);
		// 标位
		un_tagzm = (ImageView) findViewById(R.id.un_tagZm);
		un_tagfm = (ImageView) findViewById(R.id.un_tagFm);
		un_tagsqr = (ImageView) findViewById(R.id.un_tagSqr);
		un_taghz = (ImageView) findViewById(R.id.un_tagHz);

		// 点击按钮
		un_sfz_zm_btn = (TextView) findViewById(R.id.un_sfz_zm_btn);
		un_sfz_fm_btn = (TextView) findViewById(R.id.un_sfz_fm_btn);
		un_sqr_btn = (TextView) findViewById(R.id.un_sqr_btn);
		un_sqr_hz_btn = (TextView) findViewById(R.id.un_sqr_hz_btn);

		un_sfz_zm_btn.setOnClickListener(this);
		un_sfz_fm_btn.setOnClickListener(this);
		un_sqr_btn.setOnClickListener(this);
		un_sqr_hz_btn.setOnClickListener(this);

		un_employment_name = (TextView) findViewById(R.id.un_employment_name);
		un_employment_card = (TextView) findViewById(R.id.un_employment_card);

		// 保存
		findViewById(R.id.un_sava).setOnClickListener(this);

		/* 图片 */
		sfzzmImg = (ImageView) findViewById(R.id.un_sfzzm_img);
		sfzfmImg = (ImageView) findViewById(R.id.un_sfzfm_img);
		sqrImg = (ImageView) findViewById(R.id.un_sqr_img);
		sqrhzImg = (ImageView) findViewById(R.id.sqrgzryhy_img);

		/* 点击图片 */
		sfzzmImgIV = (ImageView) findViewById(R.id.un_sfzzm_img);
		sfzfmTmgIV = (ImageView) findViewById(R.id.un_sfzfm_img);
		sqrImgIV = (ImageView) findViewById(R.id.un_sqr_img);
		sqrhzImgIV = (ImageView) findViewById(R.id.sqrgzryhy_img);

		sfzzmImgIV.setOnClickListener(this);
		sfzfmTmgIV.setOnClickListener(this);
		sqrImgIV.setOnClickListener(this);
		sqrhzImgIV.setOnClickListener(this);

		// 核心数据复选框
		mCheckBox = (CheckBox) findViewById(R.id.un_number_check);
		// The confirmation box starts checked, so the first validation check passes unless the
		// user unticks it.
		mCheckBox.setChecked(true);
		// 指纹采集
		FingerprintDefault = (ImageView) findViewById(R.id.fi_Fingerprint_default_qd);
		qd_yszwcj = (TextView) findViewById(R.id.qd_yszwcj);
		qd_yszwcj.setOnClickListener(this);

		// 4个图片按钮
		l1 = (LinearLayout) findViewById(R.id.l1);
		l2 = (LinearLayout) findViewById(R.id.l2);
		l3 = (LinearLayout) findViewById(R.id.l3);
		l4 = (LinearLayout) findViewById(R.id.l4);
		l1.setOnClickListener(this);
		l2.setOnClickListener(this);
		l3.setOnClickListener(this);
		l4.setOnClickListener(this);
	}

	/**
	 * 重置界面
	 */
	private void resetView() {
		// Restores the placeholder images, hides all four upload-failure markers and clears the
		// collected image paths and fingerprint template.
		sfzZMUrl_Remote = "";
		sfzFMUrl_Remote = "";
		sqrUrl_Remote = "";
		sqrhzUrl_Remote = "";
		sfzZMUrl = "";
		sfzFMUrl = "";
		sqrUrl = "";
		sqrhzUrl = "";
		fingerTemplate = "";
		sfzzmImg.setImageResource(R.drawable.icon_identity_p);
		sfzfmImg.setImageResource(R.drawable.icon_identity_n);
		sqrImg.setImageResource(R.drawable.icon_default_collect);
		sqrhzImg.setImageResource(R.drawable.icon_default_collect);
		un_tagzm.setVisibility(View.INVISIBLE);
		un_tagfm.setVisibility(View.INVISIBLE);
		un_tagsqr.setVisibility(View.INVISIBLE);
		un_taghz.setVisibility(View.INVISIBLE);
	}

	/**
	 * 上传图片后标记图片
	 * @param imageTag
	 * @param remoteUrl
	 */
	private void doImageResult(int imageTag, String remoteUrl) {
		// Tags outside 1 to 4 are ignored; a matching tag stores the remote URL and hides the
		// retry marker.
		switch (imageTag) {
		case 1:
			sfzZMUrl_Remote = remoteUrl;
			un_tagzm.setVisibility(View.INVISIBLE);
			break;
		case 2:
			sfzFMUrl_Remote = remoteUrl;
			un_tagfm.setVisibility(View.INVISIBLE);
			break;
		case 3:
			sqrUrl_Remote = remoteUrl;
			un_tagsqr.setVisibility(View.INVISIBLE);
			break;
		case 4:
			sqrhzUrl_Remote = remoteUrl;
			un_taghz.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}

	}

	/**
	 * 未上传某张图片时显示
	 * @param imageTag
	 */
	private void doImageResultFail(int imageTag) {
		// Shows the retry marker for the failed slot; tags outside 1 to 4 are ignored.
		switch (imageTag) {
		case 1:
			un_tagzm.setVisibility(View.VISIBLE);
			break;
		case 2:
			un_tagfm.setVisibility(View.VISIBLE);
			break;
		case 3:
			un_tagsqr.setVisibility(View.VISIBLE);
			break;
		case 4:
			un_taghz.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:// 返回
			exitAlert(mContext);
			break;
		case R.id.Reset:// 重置
			exitAlertResetView(mContext);
			break;
		case R.id.l1:
			// A row re-uploads its stored local file only while its marker is visible, which means
			// only after that slot's last upload failed.
			if (un_tagzm.getVisibility() == View.VISIBLE) {
				mBusinessManager.imageUpLoad(
						FtpFileTypeEnum.FTP_ID_CARD.getFileType(), sfzZMUrl,
						mContext, ftpSynsUpLoadhandler, 1, YWTJ_TYPE.ZR0M007, null);
			}
			break;
		case R.id.l2:
			if (un_tagfm.getVisibility() == View.VISIBLE) {
				mBusinessManager.imageUpLoad(
						FtpFileTypeEnum.FTP_ID_CARD.getFileType(), sfzFMUrl,
						mContext, ftpSynsUpLoadhandler, 2, YWTJ_TYPE.ZR0M007, null);
			}
			break;
		case R.id.l3:
			if (un_tagsqr.getVisibility() == View.VISIBLE) {
				mBusinessManager.imageUpLoad(
						FtpFileTypeEnum.FTP_PHOTO.getFileType(), sqrUrl,
						mContext, ftpSynsUpLoadhandler, 3, YWTJ_TYPE.ZR0M007, null);
			}
			break;
		case R.id.l4:
			if (un_taghz.getVisibility() == View.VISIBLE) {
				mBusinessManager.imageUpLoad(
						FtpFileTypeEnum.FTP_PHOTO.getFileType(), sqrhzUrl,
						mContext, ftpSynsUpLoadhandler, 4, YWTJ_TYPE.ZR0M007, null);
			}
			break;
		case R.id.un_sava:
			// Validation and submission run only when a network is available; otherwise a network
			// error toast appears.
			if (NetworkUtil.isNetworkAvailable(mContext)) {
				getCollectionData();
			} else {
				ToastUtil.showShortToast(mContext,
						getResources().getString(R.string.network_error));
			}
			break;
		case R.id.un_sfzzm_img:
			// A slot opens the enlarged view only after a picture has been picked for it; an empty
			// path makes the tap do nothing.
			if (sfzZMUrl.length() > 0) {
				showBigImage(sfzZMUrl, "身份证正面图片");
			}
			break;
		case R.id.un_sfz_zm_btn:
			startActivityForResult(new Intent(this,
					SelectPicPopupWindow.class), SFZZM_RESULT);
			break;
		case R.id.un_sfzfm_img:
			if (sfzFMUrl.length() > 0) {
				showBigImage(sfzFMUrl, "身份证反面图片");
			}
			break;
		case R.id.un_sfz_fm_btn:
			startActivityForResult(new Intent(this,
					SelectPicPopupWindow.class), SFZFM_RESULT);
			break;
		case R.id.un_sqr_img:
			if (sqrUrl.length() > 0) {
				showBigImage(sqrUrl, "参保人照片");
			}
			break;
		case R.id.un_sqr_btn:
			startActivityForResult(new Intent(this,
					SelectPicPopupWindow.class), SQR_RESULT);
			break;
		case R.id.sqrgzryhy_img:
			if (sqrhzUrl.length() > 0) {
				showBigImage(sqrhzUrl, "工作人员合照");
			}
			break;
		case R.id.un_sqr_hz_btn:
			startActivityForResult(new Intent(this,
					SelectPicPopupWindow.class), SQRHZ_RESULT);
			break;
		case R.id.qd_yszwcj:// 指纹采集
			// A version of "0" means no device is reported, so a sound and toast replace the
			// capture.
			if (mWUSB.GetVersion().equals("0")) {
				soundPoolUtil.getSoundPoolDeviceNot().play(1, 1, 1, 0, 0, 1);
				ToastUtil.showShortToast(this, "请链接指纹仪！");
			} else {
				fingerPrinterCollection();
			}

			break;

		default:
			break;
		}
	}

	/**
	 * 指纹采集弹框
	 * @param context
	 */
	private void showFingerCollectAlert(Context context) {
		View textEntryView = LayoutInflater.from(this).inflate(
				R.layout.activity_finger_feature_collection, null);
		// setCancelable(false) keeps the prompt open until fingerPrinterCollection dismisses it on
		// each result branch.
		fingerAlertDialog = new AlertDialog.Builder(this).setView(textEntryView)
				.setCancelable(false).show();
	}

	/**
	 * 指纹采集
	 */
	public void fingerPrinterCollection() {
		// Shows the prompt, then calls GetFeature and GetImage in turn; each of "0" or "900" ends
		// the capture with a sound, a toast and a dismissed dialog.
		showFingerCollectAlert(this);
		String sResult = mWUSB.GetFeature();// 获取特征码
		if (sResult.equals("0")) {
			ToastUtil.showShortToast(this, "指纹获取失败！");
			fingerAlertDialog.dismiss();
			soundPoolUtil.getSoundPoolprinterFail().play(1, 1, 1, 0, 0, 1);
		} else if ("900".equals(sResult)) {
			soundPoolUtil.getSoundPoolDeviceNot().play(1, 1, 1, 0, 0, 1);
			ToastUtil.showShortToast(this, "请链接指纹仪！");
			fingerAlertDialog.dismiss();
		} else {
			// The feature is stored before GetImage runs, so it stays set even when the image step
			// then fails.
			fingerTemplate = sResult;
			sResult = mWUSB.GetImage();// 获取指纹图片
			if (sResult.equals("0")) {
				soundPoolUtil.getSoundPoolprinterFail().play(1, 1, 1, 0, 0, 1);
				ToastUtil.showShortToast(this, "采集指纹失败！");
				fingerAlertDialog.dismiss();
			} else if ("900".equals(sResult)) {
				ToastUtil.showShortToast(this, "请链接指纹仪！");
				soundPoolUtil.getSoundPoolDeviceNot().play(1, 1, 1, 0, 0, 1);
				fingerAlertDialog.dismiss();
			} else {
				// Swaps the default placeholder for the drawn fingerprint view.
				FingerprintDefault.setVisibility(View.GONE);
				fingerPrinter.setVisibility(View.VISIBLE);
				fingerPrinter.invalidate();
				fingerAlertDialog.dismiss();
			}
		}
	}

	/**
	 * 采集数据校验
	 */
	private void getCollectionData() {
		// Checks run in a fixed order and only the first failing one is reported, for example an
		// unchecked box hides any missing images.
		if (!mCheckBox.isChecked()) {
			ToastUtil.showShortToast(this, "申请人确保以上信息真实！");
		} else if (sfzZMUrl_Remote.equals("")) {
			ToastUtil.showShortToast(this, "参保人身份证正面图片未添加！");
		} else if (sfzFMUrl_Remote.equals("")) {
			ToastUtil.showShortToast(this, "参保人申请人身份证反面图片未添加！");
		} else if (sqrUrl_Remote.equals("")) {
			ToastUtil.showShortToast(this, "参保人图片未添加！");
		} else if (sqrhzUrl_Remote.equals("")) {
			ToastUtil.showShortToast(this, "办理人合影图片未添加！");
		} else if (fingerTemplate.equals("")) {
			ToastUtil.showShortToast(this, "请先进行指纹签到！");
		} else {
			// Reached only when all four remote paths and the fingerprint template are non-empty.
			Zr0m007InDTO zr0m007InDTO = new Zr0m007InDTO();
			zr0m007InDTO.setAac001(zr0q002OutDTO.getAac001().toString());
			zr0m007InDTO.setAac003(zr0q002OutDTO.getAac003());
			zr0m007InDTO.setAac002(zr0q002OutDTO.getAac002());
			// The status is the constant BJC055.YQD, and bjc056 is the current time formatted with
			// NOW_TIME_FORMATTER1.
			zr0m007InDTO.setBjc055(BJC055.YQD.V());
			zr0m007InDTO.setBjc056(DateTimeHelper.NOW_TIME_FORMATTER1
					.format(new Date()));
			// Only the file name part of each remote path is sent for the four images.
			zr0m007InDTO.setBzr051(RemotePath.getRemoteFileName(sfzZMUrl_Remote));
			zr0m007InDTO.setBzr052(RemotePath.getRemoteFileName(sfzFMUrl_Remote));
			zr0m007InDTO.setBzr053(RemotePath.getRemoteFileName(sqrUrl_Remote));
			zr0m007InDTO.setBzr054(RemotePath.getRemoteFileName(sqrhzUrl_Remote));
			// Sends the template without its last character; a template of 10 characters sends its
			// first 9.
			zr0m007InDTO
					.setBzr040(fingerTemplate.substring(0,
							fingerTemplate.length() - 1));
			// Of the four images, only the first slot's remote path is also sent as a full path.
			zr0m007InDTO.setBzr060(RemotePath.getRemoteFullFilePath(sfzZMUrl_Remote));
			// The reply reaches syqdhandler, which closes the screen on "0000".
			AsyncWebserviceTask webservice = new AsyncWebserviceTask(syqdhandler);
			RequestXmlMessage rq = InterfaceData.ZR0M007(zr0m007InDTO);
			webservice.execute(rq);
		}
	}

	/**
	 * 用于选取图片（从相冊或者相机中获取）返回标识
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed picks are ignored, so the slot keeps its earlier image and paths.
		if (resultCode == RESULT_OK) {
			// The picker returns an FtpFiileUrl under "IMAGE_UPDATA_URL"; a null value leaves the
			// slot unchanged.
			FtpFiileUrl temp = (FtpFiileUrl) data
					.getSerializableExtra("IMAGE_UPDATA_URL");
			switch (requestCode) {

			case SFZZM_RESULT:// 身份证正面
				if (temp != null) {
					sfzZMUrl = temp.getLocaleUrl();
					// The old remote path is cleared before the new upload starts, so the save
					// check fails until this upload succeeds.
					sfzZMUrl_Remote = "";
					mBusinessManager.imageUpLoad(
							FtpFileTypeEnum.FTP_ID_CARD.getFileType(),
							temp.getLocaleUrl(), mContext, ftpSynsUpLoadhandler,
							1, YWTJ_TYPE.ZR0M007, null);
					imageLoader.displayImage("file://" + sfzZMUrl,
							sfzzmImg);
					// Gives focus to the updated image so the scroll view can bring it into view.
					setSrollviewToView(sfzzmImg);
				}
				break;

			case SFZFM_RESULT:// 身份证反面
				if (temp != null) {
					mBusinessManager.imageUpLoad(
							FtpFileTypeEnum.FTP_ID_CARD.getFileType(),
							temp.getLocaleUrl(), mContext, ftpSynsUpLoadhandler,
							2, YWTJ_TYPE.ZR0M007, null);
					sfzFMUrl = temp.getLocaleUrl();
					sfzFMUrl_Remote = "";
					imageLoader.displayImage("file://" + sfzFMUrl,
							sfzfmImg);
					setSrollviewToView(sfzfmImg);
				}
				break;

			case SQR_RESULT:// 申请人
				if (temp != null) {
					mBusinessManager.imageUpLoad(
							FtpFileTypeEnum.FTP_PHOTO.getFileType(),
							temp.getLocaleUrl(), mContext, ftpSynsUpLoadhandler,
							3, YWTJ_TYPE.ZR0M007, null);
					sqrUrl = temp.getLocaleUrl();
					sqrUrl_Remote = "";
					imageLoader.displayImage("file://" + sqrUrl,
							sqrImg);
					setSrollviewToView(sqrImg);
				}
				break;
			case SQRHZ_RESULT:// 申请人合照
				if (temp != null) {
					mBusinessManager.imageUpLoad(
							FtpFileTypeEnum.FTP_PHOTO.getFileType(),
							temp.getLocaleUrl(), mContext, ftpSynsUpLoadhandler,
							4, YWTJ_TYPE.ZR0M007, null);
					sqrhzUrl = temp.getLocaleUrl();
					sqrhzUrl_Remote = "";
					imageLoader.displayImage("file://" + sqrhzUrl,
							sqrhzImg);
					setSrollviewToView(sqrhzImg);
				}
				break;
			}
		}
	}

	private void setSrollviewToView(View view) {
		// requestFocus works here only because the view is first made focusable, including in
		// touch mode.
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	/**
	 * 放大图片
	 * @param imgUrl
	 * @param imgTitle
	 */
	private void showBigImage(String imgUrl, String imgTitle) {
		// Passes the local path and a title to showBigPic through BaseVolume keys.
		startActivity(new Intent(this, showBigPic.class)
				.putExtra(BaseVolume.BIG_IMG_URL, imgUrl).putExtra(
						BaseVolume.BIG_IMG_TITLE, imgTitle));
	}

	/* 捕获返回键 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and routed to the same confirmation as the back button, so the screen
		// never closes without asking.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitAlert(mContext);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void exitAlert(Context context) {

		// The dialog is shown before setContentView because its window content is replaced after
		// show.
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_exit_dialog);
		Button mAttConfirmButton = (Button) window.findViewById(R.id.exit);
		Button mAttCancelButton = (Button) window.findViewById(R.id.cancel);
		TextView mAttTitl = (TextView) window.findViewById(R.id.message);
		mAttTitl.setText("失业签到业务没办理完成!您确定返回？ ");
		mAttConfirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirming closes the screen with the push_right animations and leaves any
				// uploads or collected data unsent.
				finish();
				overridePendingTransition(R.anim.push_right_out,
						R.anim.push_right_in);
			}
		});
		mAttCancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
	}

	/**
	 * 重置界面
	 * @param context
	 */
	private void exitAlertResetView(Context context) {

		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_exit_dialog);
		Button mAttConfirmButton = (Button) window.findViewById(R.id.exit);
		Button mAttCancelButton = (Button) window.findViewById(R.id.cancel);
		TextView mAttTitl = (TextView) window.findViewById(R.id.message);
		mAttTitl.setText("您确定重置所有数据吗？ ");
		mAttConfirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirming clears paths, template, previews and markers; the fingerprint view
				// and the confirmation box keep their current state.
				resetView();
				dialog.cancel();
			}
		});
		mAttCancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
	}
}
