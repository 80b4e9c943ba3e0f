/*
 * Collects a person's ID card images, personal photos, both thumb fingerprints and contact
 * details, then submits them in a single request. On creation it queries the person's record
 * through ZR0Q002 and fills the read-only text views and zr0q002OutDTO from it. Each picked image
 * is uploaded at once through BusinessManager. ftpSynsUpLoadhandler then either stores the image's
 * remote path or shows a retry tag, and tapping the matching row re-uploads the image.
 * Fingerprints come back from FingerprintActivity as a template plus three image paths. Saving
 * checks every field in a fixed order, builds a Zr0m012InDTO partly from zr0q002OutDTO, sends it
 * via ZR0M012, and finishes with RESULT_OK when the server accepts it.
 */
package com.galderia.socialinsurance.activity.baseApp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galderia.socialinsurance.AsyncOperate.AsyncWebserviceTask;
import com.galderia.socialinsurance.BaseApplication;
import com.galderia.socialinsurance.activity.BaseActivity;
import com.galderia.socialinsurance.activity.FingerprintActivity;
import com.galderia.socialinsurance.activity.SelectPicPopupWindow;
import com.galderia.socialinsurance.activity.showBigPic;
import com.galderia.socialinsurance.data.FtpFiileUrl;
import com.galderia.socialinsurance.data.FtpFileTypeEnum;
import com.galderia.socialinsurance.data.SoundPoolUtil;
import com.galderia.socialinsurance.data.constant.YWTJ_TYPE;
import com.galderia.socialinsurance.db.dao.ZdkDao;
import com.galderia.socialinsurance.ftp.RemotePath;
import com.galderia.socialinsurance.protocol.BusinessManager;
import com.galderia.socialinsurance.util.CheckYz;
import com.galderia.socialinsurance.util.NetworkUtil;
import com.galderia.socialinsurance.util.StringUtil;
import com.galderia.socialinsurance.util.TimerUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.view.LoadingDialog;
import com.galderia.socialinsurance.view.MyScrollView;
import com.galderia.socialinsurance.volume.BaseVolume;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0m012InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q002OutDTO;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zendeza.syx.socialinsurance.R;

import usb.WellcomApi;

@SuppressLint("CutPasteId")
public class FingerprintAcquisitionActivity extends BaseActivity implements View.OnClickListener {

	private TextView resetBtn;
	private TextView zs_zwcj;
	private TextView ys_zwcj;

	private LinearLayout backBtn;
	private LoadingDialog loading;

	/**
	 * scrollview 滚动控制
	 */
	private MyScrollView myScrollView;

	/**
	 * Shows icon_finger until a left-hand result arrives, then icon_finger_setted; resetView puts
	 * the default back.
	 */
	private ImageView FingerprintDefaultLeft;
	private ImageView FingerprintDefaultRight;

	private TextView un_sfz_zm_btn;
	private TextView un_sfz_fm_btn;
	private TextView un_sqr_btn;
	private TextView un_sqr_hz_btn;

	/**
	 * Made visible only by doImageResultFail. Its visibility is also the state onClick reads to
	 * decide whether tapping row l1–l4 re-uploads the image.
	 */
	private ImageView un_tagzm;
	private ImageView un_tagfm;
	private ImageView un_tagsqr;
	private ImageView un_taghz;

	private ImageView sfzzmImg;
	private ImageView sfzfmImg;
	private ImageView sqrImg;
	private ImageView sqrhzImg;

	/**
	 * Looked up with the same ids as the four fields above. These references carry the click
	 * listeners that open the enlarged preview.
	 */
	private ImageView sfzzmImgIV;
	private ImageView sfzfmTmgIV;
	private ImageView sqrImgIV;
	private ImageView sqrhzImgIV;

	private EditText lxr;
	private EditText czdz;
	private EditText yzbm;
	private EditText yddh;
	private EditText lxyx;

	private TextView finame;// 申请人姓名
	private TextView fisex;// 性别
	private TextView fisfz;// 身份证
	private TextView fibirthday;// 出生日期
	private TextView hkszd;// 户口所在地
	private TextView fimz;// 民族
	private TextView fisbbh;
	private TextView fisbkkh;
	private TextView ficjgzsj;// 参加工作时间
	private TextView fjgrsf;

	private LinearLayout l1, l2, l3, l4;

	private CheckBox mCheckBox;

	/**
	 * Set only by a successful upload and cleared whenever a new image is picked. An empty value
	 * blocks saving and means the latest image is not on the server yet.
	 */
	private String sfzZMUrl_Remote = "";// 身份证正面ftp路径
	private String sfzFMUrl_Remote = "";// 身份证反面ftp路径
	private String sqrUrl_Remote = "";// 申请人照片ftp路径
	private String sqrhzUrl_Remote = "";// 经办人与申请人合照ftp路径

	/**
	 * Local file paths of the picked images. They feed the on-screen preview, the enlarged view
	 * and the re-upload when a row is tapped.
	 */
	private String sfzZMUrl = "";// 身份证正面本地路径
	private String sfzFMUrl = "";// 身份证反面本地路径
	private String sqrUrl = "";// 申请人照片本地路径
	private String sqrhzUrl = "";// 经办人与申请人合照本地路径

	/**
	 * Filled from FingerprintActivity's FINGER_TEMPLATE extra. Both must be non-empty to save, and
	 * the last character is dropped on submission.
	 */
	String leftFingerTemplate = "";// 本地左手指模板
	String rightFingerTemplate = "";// 本地右手指模板

	private BusinessManager mBusinessManager = new BusinessManager();
	private ImageLoader imageLoader = ImageLoader.getInstance();

	// 图片及指纹请求码

	private final static int SFZZM_RESULT = 1;
	private final static int SFZFM_RESULT = 2;
	private final static int SQR_RESULT = 3;
	private final static int SQRHZ_RESULT = 4;

	/**
	 * These continue after image codes 1–4 so that one onActivityResult switch tells all six
	 * requests apart. Codes 1–4 also travel as the upload file tag that comes back in FtpFiileUrl.
	 */
	private final static int FINGER_LEFT = 5;
	private final static int FINGER_RIGHT = 6;

	/**
	 * Starts as an empty DTO and is replaced by the ZR0Q002 result. Its aac002 becomes the
	 * ID_CARD_NUMBER extra for fingerprint capture, and its fields are copied into the submission.
	 */
	private Zr0q002OutDTO zr0q002OutDTO = new Zr0q002OutDTO();
	private SoundPoolUtil soundPoolUtil;
	/**
	 * Taken from the application in initView. A GetVersion() result of "0" is treated as "no
	 * fingerprint reader", and capture is refused.
	 */
	private WellcomApi mWUSB;

	/**
	 * Three remote image paths per hand from the FINGER_IMAGES extra. Left indices 0–2 go to
	 * Bzr043–Bzr045, right ones to Bzr046–Bzr048.
	 */
	private String[] printerLeftImgUrlS = new String[3];
	private String[] printerRightImgUrlS = new String[3];

	private String taskid = "";

	/**
	 * initView must run before initData, because the query handler's first message calls
	 * loading.show() on the dialog that initView creates. The image loader is initialised before
	 * any preview is shown.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.social_fingerprint_acquisition_activity);
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		soundPoolUtil = BaseApplication.getInstance().getmSoundPoolUtil();
		taskid = this.getIntent().getStringExtra(BaseVolume.TASKID);
		initView();
		initData();
	}

	/**
	 * Without a network only a toast appears and nothing retries. The text views stay empty and
	 * zr0q002OutDTO stays blank.
	 */
	private void initData() {
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			AsyncWebserviceTask webservice = new AsyncWebserviceTask(ryjbxxHandler);
			webservice.execute(InterfaceData.ZR0Q002());
		} else {
			ToastUtil.showShortToast(mContext, "网络未连接");
		}
	}

	private void initView() {

		myScrollView = (MyScrollView) findViewById(R.id.MyScrollView);
		mWUSB = BaseApplication.getInstance().getmWUSB();
		loading = new LoadingDialog(this, R.style.LoadingDialogStyle);

		backBtn = (LinearLayout) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);

		resetBtn = (TextView) findViewById(R.id.Reset);
		resetBtn.setOnClickListener(this);

		FingerprintDefaultLeft = (ImageView) findViewById(R.id.fi_Fingerprint_default_left);
		FingerprintDefaultRight = (ImageView) findViewById(R.id.fi_Fingerprint_default_right);

		zs_zwcj = (TextView) findViewById(R.id.fi_zszwcj);
		ys_zwcj = (TextView) findViewById(R.id.fi_yszwcj);
		zs_zwcj.setOnClickListener(this);
		ys_zwcj.setOnClickListener(this);

		un_tagzm = (ImageView) findViewById(R.id.un_tagZm);
		un_tagfm = (ImageView) findViewById(R.id.un_tagFm);
		un_tagsqr = (ImageView) findViewById(R.id.un_tagSqr);
		un_taghz = (ImageView) findViewById(R.id.un_tagHz);

		un_sfz_zm_btn = (TextView) findViewById(R.id.un_sfz_zm_btn);
		un_sfz_fm_btn = (TextView) findViewById(R.id.un_sfz_fm_btn);
		un_sqr_btn = (TextView) findViewById(R.id.un_sqr_btn);
		un_sqr_hz_btn = (TextView) findViewById(R.id.un_sqr_hz_btn);

		un_sfz_zm_btn.setOnClickListener(this);
		un_sfz_fm_btn.setOnClickListener(this);
		un_sqr_btn.setOnClickListener(this);
		un_sqr_hz_btn.setOnClickListener(this);

		// The save button; its click runs the network check and then getCollectionData.
		findViewById(R.id.un_sava).setOnClickListener(this);

		sfzzmImg = (ImageView) findViewById(R.id.un_sfzzm_img);
		sfzfmImg = (ImageView) findViewById(R.id.un_sfzfm_img);
		sqrImg = (ImageView) findViewById(R.id.un_sqr_img);
		sqrhzImg = (ImageView) findViewById(R.id.sqrgzryhy_img);

		sfzzmImgIV = (ImageView) findViewById(R.id.un_sfzzm_img);
		sfzfmTmgIV = (ImageView) findViewById(R.id.un_sfzfm_img);
		sqrImgIV = (ImageView) findViewById(R.id.un_sqr_img);
		sqrhzImgIV = (ImageView) findViewById(R.id.sqrgzryhy_img);

		sfzzmImgIV.setOnClickListener(this);
		sfzfmTmgIV.setOnClickListener(this);
		sqrImgIV.setOnClickListener(this);
		sqrhzImgIV.setOnClickListener(this);

		mCheckBox = (CheckBox) findViewById(R.id.un_number_check);
		// Checked by default; if the user unchecks it, getCollectionData refuses to submit.
		mCheckBox.setChecked(true);

		finame = (TextView) findViewById(R.id.finame);
		fisex = (TextView) findViewById(R.id.fisex);
		fisfz = (TextView) findViewById(R.id.fisfz);
		fibirthday = (TextView) findViewById(R.id.fibirthday);
		hkszd = (TextView) findViewById(R.id.hkszd);
		fimz = (TextView) findViewById(R.id.fimz);
		fisbbh = (TextView) findViewById(R.id.fisbbh);
		fisbkkh = (TextView) findViewById(R.id.fisbkkh);
		ficjgzsj = (TextView) findViewById(R.id.ficjgzsj);
		fjgrsf = (TextView) findViewById(R.id.figrsf);

		lxr = (EditText) findViewById(R.id.lxr);
		czdz = (EditText) findViewById(R.id.czdz);
		yzbm = (EditText) findViewById(R.id.yzbm);
		yddh = (EditText) findViewById(R.id.yddh);
		lxyx = (EditText) findViewById(R.id.lxyx);

		// Rows wrapping the four images; a tap retries the upload only while that image's failure
		// tag is visible.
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
	 * 重置所有数据
	 */

	private void resetView() {

		// Clears images, contact fields, templates and both path sets. zr0q002OutDTO and the
		// fingerprint image path arrays are kept; the arrays are overwritten by the next capture.
		sfzzmImg.setImageResource(R.drawable.icon_identity_p);
		sfzfmImg.setImageResource(R.drawable.icon_identity_n);
		sqrImg.setImageResource(R.drawable.icon_default_collect);
		sqrhzImg.setImageResource(R.drawable.icon_default_collect);

		un_tagzm.setVisibility(View.INVISIBLE);
		un_tagfm.setVisibility(View.INVISIBLE);
		un_tagsqr.setVisibility(View.INVISIBLE);
		un_taghz.setVisibility(View.INVISIBLE);

		lxr.setText("");
		czdz.setText("");
		yzbm.setText("");
		yddh.setText("");
		lxyx.setText("");
		leftFingerTemplate = "";
		rightFingerTemplate = "";

		FingerprintDefaultLeft.setImageResource(R.drawable.icon_finger);
		FingerprintDefaultRight.setImageResource(R.drawable.icon_finger);

		sfzZMUrl_Remote = "";// 身份证正面ftp路径
		sfzFMUrl_Remote = "";// 身份证反面ftp路径
		sqrUrl_Remote = "";// 申请人照片ftp路径
		sqrhzUrl_Remote = "";// 经办人与申请人合照ftp路径

		sfzZMUrl = "";// 身份证正面本地路径
		sfzFMUrl = "";// 身份证反面本地路径
		sqrUrl = "";// 申请人照片本地路径
		sqrhzUrl = "";// 经办人与申请人合照本地路径

	}

	/**
	 * 处理图片上传返回结果
	 */
	private void doImageResult(int imageTag, String remoteUrl) {
		// Reached from upload message 9. The tag chosen when the upload started picks which remote
		// path to store; for example, tag 2 fills sfzFMUrl_Remote and hides un_tagfm. Unknown tags
		// are ignored.
		switch (imageTag) {
		case SFZZM_RESULT:
			sfzZMUrl_Remote = remoteUrl;
			un_tagzm.setVisibility(View.INVISIBLE);
			break;

		case SFZFM_RESULT:
			sfzFMUrl_Remote = remoteUrl;
			un_tagfm.setVisibility(View.INVISIBLE);
			break;
		case SQR_RESULT:
			sqrUrl_Remote = remoteUrl;
			un_tagsqr.setVisibility(View.INVISIBLE);
			break;
		case SQRHZ_RESULT:
			sqrhzUrl_Remote = remoteUrl;
			un_taghz.setVisibility(View.INVISIBLE);
			break;

		default:
			break;
		}
	}
	
	/**
	 * 处理图片上传异常结果
	 */
	private void doImageResultFail(int imageTag){
		// Only shows the retry tag. The remote path was already cleared when the image was picked,
		// so saving stays blocked until a retry succeeds.
		switch (imageTag) {
		case SFZZM_RESULT:
			un_tagzm.setVisibility(View.VISIBLE);
			break;

		case SFZFM_RESULT:
			un_tagfm.setVisibility(View.VISIBLE);
			break;
		case SQR_RESULT:
			un_tagsqr.setVisibility(View.VISIBLE);
			break;
		case SQRHZ_RESULT:
			un_taghz.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The cancelled result is set before the dialog appears, so confirming the exit returns
		// RESULT_CANCELED to the caller.
		case R.id.back_btn:
			setResult(Activity.RESULT_CANCELED);
			exitAlert(mContext);
			break;

		case R.id.Reset:
			exitAlertResetView(mContext);
			break;

		case R.id.l1:
			// Re-uploads the stored local path with the same tag as the first attempt, so the
			// reply lands in the same slot; with no visible tag the tap does nothing.
			if (un_tagzm.getVisibility() == View.VISIBLE) {
				mBusinessManager.imageUpLoad(FtpFileTypeEnum.FTP_ID_CARD.getFileType(), sfzZMUrl, mContext,
						ftpSynsUpLoadhandler, SFZZM_RESULT, YWTJ_TYPE.ZR0M012, null);
			}
			break;
		
		case R.id.l2:
			if (un_tagfm.getVisibility() == View.VISIBLE) {
				mBusinessManager.imageUpLoad(FtpFileTypeEnum.FTP_ID_CARD.getFileType(), sfzFMUrl, mContext,
						ftpSynsUpLoadhandler, SFZFM_RESULT, YWTJ_TYPE.ZR0M012, null);
			}
			break;
			
		case R.id.l3:
			if (un_tagsqr.getVisibility() == View.VISIBLE) {
				mBusinessManager.imageUpLoad(FtpFileTypeEnum.FTP_PHOTO.getFileType(), sqrUrl, mContext,
						ftpSynsUpLoadhandler, SQR_RESULT, YWTJ_TYPE.ZR0M012, null);
			}
			break;
			
		case R.id.l4:
			if (un_taghz.getVisibility() == View.VISIBLE) {
				mBusinessManager.imageUpLoad(FtpFileTypeEnum.FTP_PHOTO.getFileType(), sqrhzUrl, mContext,
						ftpSynsUpLoadhandler, SQRHZ_RESULT, YWTJ_TYPE.ZR0M012, null);
			}
			break;

		case R.id.un_sava:
			if (NetworkUtil.isNetworkAvailable(mContext)) {
				getCollectionData();
			} else {
				ToastUtil.showShortToast(mContext, getResources().getString(R.string.network_error));
			}

			break;

		// Tapping a preview opens the enlarged view only after an image has been picked, that is,
		// once its local path is non-empty.
		case R.id.un_sfzzm_img:
			if (sfzZMUrl.length() > 0) {
				showBigImage(sfzZMUrl, "身份证正面图片");
			}
			break;
		// The request code routes the picker's reply in onActivityResult and is then reused as the
		// upload tag.
		case R.id.un_sfz_zm_btn:
			startActivityForResult(new Intent(this, SelectPicPopupWindow.class), SFZZM_RESULT);
			break;
		case R.id.un_sfzfm_img:
			if (sfzFMUrl.length() > 0) {
				showBigImage(sfzFMUrl, "身份证反面图片");
			}
			break;
		case R.id.un_sfz_fm_btn:
			startActivityForResult(new Intent(this, SelectPicPopupWindow.class), SFZFM_RESULT);
			break;
		case R.id.un_sqr_img:
			if (sqrUrl.length() > 0) {
				showBigImage(sqrUrl, "参保人照片");
			}
			break;
		case R.id.un_sqr_btn:
			startActivityForResult(new Intent(this, SelectPicPopupWindow.class), SQR_RESULT);
			break;
		case R.id.sqrgzryhy_img:
			if (sqrhzUrl.length() > 0) {
				showBigImage(sqrhzUrl, "工作人员合照");
			}
			break;
		case R.id.un_sqr_hz_btn:
			startActivityForResult(new Intent(this, SelectPicPopupWindow.class), SQRHZ_RESULT);
			break;
		case R.id.fi_zszwcj:
			// 左手指纹采集
			if (mWUSB.GetVersion().equals("0")) {
				soundPoolUtil.getSoundPoolDeviceNot().play(1, 1, 1, 0, 0, 1);
				ToastUtil.showShortToast(this, "请链接指纹仪！");
			} else {
				Intent it = new Intent(this, FingerprintActivity.class);
				// FTP_TYPE 0 marks the left hand and 1 the right. The ID number comes from the
				// fetched record, so it is empty if the query has not succeeded.
				it.putExtra("FTP_TYPE", 0);
				it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				it.putExtra("ID_CARD_NUMBER", zr0q002OutDTO.getAac002());
				it.putExtra("OPERATE_TYPE", YWTJ_TYPE.ZR0M012.getCode());
				startActivityForResult(it, FINGER_LEFT);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			break;
		case R.id.fi_yszwcj:
			// 右手指纹采集
			if (mWUSB.GetVersion().equals("0")) {
				soundPoolUtil.getSoundPoolDeviceNot().play(1, 1, 1, 0, 0, 1);
				ToastUtil.showShortToast(this, "请链接指纹仪！");
			} else {
				Intent it = new Intent(this, FingerprintActivity.class);
				it.putExtra("FTP_TYPE", 1);
				it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				it.putExtra("ID_CARD_NUMBER", zr0q002OutDTO.getAac002());
				it.putExtra("OPERATE_TYPE", YWTJ_TYPE.ZR0M012.getCode());
				startActivityForResult(it, FINGER_RIGHT);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}

			break;

		}
	}

	/**
	 * 获取指纹采集数据
	 */
	private void getCollectionData() {

		// Checks run in this order; the first failure shows one toast and stops. The contact
		// fields are optional: an empty postcode passes, while "12345" fails the zip check. Images
		// and templates must all be present.
		if (!mCheckBox.isChecked()) {
			ToastUtil.showShortToast(this, "申请人确保以上信息真实！");
		} else if (!yzbm.getText().toString().equals("") && !CheckYz.isZipCode(yzbm.getText().toString())) {
			ToastUtil.showShortToast(mContext, "邮政编码必须为6位数字！");
		} else if (!yddh.getText().toString().equals("") && !CheckYz.isMobile(yddh.getText().toString())) {
			ToastUtil.showShortToast(mContext, "请输入正确的移动电话！");
		} else if (!lxyx.getText().toString().equals("") && !CheckYz.isEmail(lxyx.getText().toString())) {
			ToastUtil.showShortToast(mContext, "请输入正确电子邮箱！");
		} else if (sfzZMUrl_Remote.equals("")) {
			ToastUtil.showShortToast(this, "申请人身份证正面图片未添加！");
		} else if (sfzFMUrl_Remote.equals("")) {
			ToastUtil.showShortToast(this, "申请人身份证反面图片未添加！");
		} else if (sqrUrl_Remote.equals("")) {
			ToastUtil.showShortToast(this, "申请人照片未添加！");
		} else if (sqrhzUrl_Remote.equals("")) {
			ToastUtil.showShortToast(this, "和工作人员合影图片未添加！");
		} else if (leftFingerTemplate.equals("")) {
			ToastUtil.showShortToast(this, "左大拇指指纹模板未采集！");
		} else if (rightFingerTemplate.equals("")) {
			ToastUtil.showShortToast(this, "右大拇指指纹模板未采集！");
		} else {
			// Built only after every check passes; file names and the full remote path are derived
			// from the remote upload paths by RemotePath.
			Zr0m012InDTO zr0q002InDTO = new Zr0m012InDTO();
			zr0q002InDTO.setBzr051(RemotePath.getRemoteFileName(sfzZMUrl_Remote));// 身份证正面图片文件名
			zr0q002InDTO.setBzr052(RemotePath.getRemoteFileName(sfzFMUrl_Remote));// 身份证反面图片文件名
			zr0q002InDTO.setBzr053(RemotePath.getRemoteFileName(sqrUrl_Remote));
			zr0q002InDTO.setBzr054(RemotePath.getRemoteFileName(sqrhzUrl_Remote));

			zr0q002InDTO.setBzr060(RemotePath.getRemoteFullFilePath(sfzZMUrl_Remote));
			
			if (!leftFingerTemplate.equals("")) {
				// Drops the final character of the template. For example, "ABCD" is sent as "ABC".
				zr0q002InDTO.setBzr041(leftFingerTemplate.substring(0, (leftFingerTemplate.length() - 1)));// 去除模板最后一位
				zr0q002InDTO.setBzr043(RemotePath.getRemoteFileName(printerLeftImgUrlS[0]));
				zr0q002InDTO.setBzr044(RemotePath.getRemoteFileName(printerLeftImgUrlS[1]));
				zr0q002InDTO.setBzr045(RemotePath.getRemoteFileName(printerLeftImgUrlS[2]));

			}

			if (!rightFingerTemplate.equals("")) {
				zr0q002InDTO.setBzr042(rightFingerTemplate.substring(0, (rightFingerTemplate.length() - 1)));
				zr0q002InDTO.setBzr046(RemotePath.getRemoteFileName(printerRightImgUrlS[0]));
				zr0q002InDTO.setBzr047(RemotePath.getRemoteFileName(printerRightImgUrlS[1]));
				zr0q002InDTO.setBzr048(RemotePath.getRemoteFileName(printerRightImgUrlS[2]));
			}

			// A null Editable is sent as an empty string rather than null.
			zr0q002InDTO.setAae004(lxr.getText() == null ? "" : lxr.getText().toString());
			zr0q002InDTO.setAae006(czdz.getText() == null ? "" : czdz.getText().toString());
			zr0q002InDTO.setAae007(yzbm.getText() == null ? "" : yzbm.getText().toString());
			zr0q002InDTO.setAae321(yddh.getText() == null ? "" : yddh.getText().toString());
			zr0q002InDTO.setAae159(lxyx.getText() == null ? "" : lxyx.getText().toString());

			zr0q002InDTO.setAac001(zr0q002OutDTO.getAac001());
			zr0q002InDTO.setAac999(zr0q002OutDTO.getAac999());
			zr0q002InDTO.setAaz500(zr0q002OutDTO.getAaz500());
			zr0q002InDTO.setAac003(zr0q002OutDTO.getAac003());
			zr0q002InDTO.setAac002(zr0q002OutDTO.getAac002());
			zr0q002InDTO.setAac004(zr0q002OutDTO.getAac004());
			zr0q002InDTO.setAac005(zr0q002OutDTO.getAac005());
			// A missing birth date is sent as 0L, while a missing aac007 stays null; otherwise its
			// toString() is used.
			zr0q002InDTO.setAac006(zr0q002OutDTO.getAac006() == null ? 0L : zr0q002OutDTO.getAac006().longValue());
			zr0q002InDTO.setAac007(zr0q002OutDTO.getAac007() == null ? null : zr0q002OutDTO.getAac007().toString());
			zr0q002InDTO.setAac012(zr0q002OutDTO.getAac012());
			zr0q002InDTO.setAac013(zr0q002OutDTO.getAac013());
			zr0q002InDTO.setAac010(zr0q002OutDTO.getAac010());
			zr0q002InDTO.setAac084(zr0q002OutDTO.getAac084());
			zr0q002InDTO.setAab301(zr0q002OutDTO.getAab301());
			zr0q002InDTO.setAaa027(zr0q002OutDTO.getAaa027());
			zr0q002InDTO.setAae013(zr0q002OutDTO.getAae013());

			// The reply goes to zwcjhandler, which either closes the screen or leaves it open for
			// another try.
			AsyncWebserviceTask webservice = new AsyncWebserviceTask(zwcjhandler);
			RequestXmlMessage rq = InterfaceData.ZR0M012(zr0q002InDTO);
			webservice.execute(rq);
		}
	}
	
	

	/** 图片上传返回消息 */
	private Handler ftpSynsUpLoadhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message 8 starts an upload, 9 reports success and -8 reports failure; both 9 and -8
			// carry the FtpFiileUrl with the tag.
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
				// The file tag in the reply selects which of the four slots is updated.
				doImageResult(temp.getFileTag(), temp.getRemoteUrl());
				break;

			case -8:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				FtpFiileUrl temp1 = (FtpFiileUrl) msg.obj;
				ToastUtil.showShortToast(mContext, "图片上传失败");
				// The failed slot's retry tag becomes visible, which re-enables its row tap.
				doImageResultFail(temp1.getFileTag());
				break;

			}
		}
	};

	private Handler zwcjhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message 1 shows the progress dialog; 0 carries the server reply; -1, -2 and -3 are
			// failure cases that only dismiss and toast.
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
				// Only return code "0000" counts as success; RESULT_OK is set before finish so the
				// caller sees it. Any other code shows the server message and leaves every entry
				// in place.
				if (result.getReturn_code().equals("0000")) {
					ToastUtil.showShortToast(mContext,"指纹采集成功");
					setResult(Activity.RESULT_OK);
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
			}
		}
	};

	private Handler ryjbxxHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// The message codes match zwcjhandler's, but this handler answers the person-record
			// query started in initData.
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
					// A null result set leaves the text views blank and keeps the empty default
					// DTO.
					if (result.getResultset() != null) {
						zr0q002OutDTO = (Zr0q002OutDTO) result.getResultset();

						ZdkDao zdkDao = new ZdkDao(mContext);
						finame.setText(zr0q002OutDTO.getAac003());
						// Sex, ethnicity and identity are stored as codes, and ZdkDao looks up
						// their display text by category name.
						fisex.setText(zdkDao.getAA10Data("AAC004", zr0q002OutDTO.getAac004()));
						fisfz.setText(zr0q002OutDTO.getAac002());
						// The birth date field is converted from a Long to text; the work-start
						// date goes through replaceDateTozh.
						fibirthday.setText(StringUtil.Long2DateString(zr0q002OutDTO.getAac006()));
						hkszd.setText(zr0q002OutDTO.getAac010());
						fimz.setText(zdkDao.getAA10Data("AAC005", zr0q002OutDTO.getAac005()));
						fisbbh.setText(zr0q002OutDTO.getAaz500());
						fisbkkh.setText(zr0q002OutDTO.getAac999());
						ficjgzsj.setText(StringUtil.replaceDateTozh(zr0q002OutDTO.getAac007()));
						fjgrsf.setText(zdkDao.getAA10Data("AAC012", zr0q002OutDTO.getAac012()));
					}
				} else {
					ToastUtil.showShortToast(mContext, result.getReturn_msg());
					// If the query fails, the message is shown and the activity is handed to
					// TimerUtil.delayBack.
					TimerUtil.delayBack(FingerprintAcquisitionActivity.this);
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
			}
		}

	};

	/**
	 * 处理图片选择及指纹采集返回结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK. A cancelled picker or capture changes nothing, so earlier
		// images and templates stay.
		if (resultCode == -1) {
			// Read for every request, but only the four image cases use it; the fingerprint cases
			// read their own extras.
			FtpFiileUrl temp = (FtpFiileUrl) data.getSerializableExtra("IMAGE_UPDATA_URL");

			switch (requestCode) {

			case SFZZM_RESULT:
				if (temp != null) {
					// The remote path is cleared as the new image is chosen, so the previous
					// upload's path cannot be submitted with the new picture.
					sfzZMUrl = temp.getLocaleUrl();
					sfzZMUrl_Remote = "";
					mBusinessManager.imageUpLoad(FtpFileTypeEnum.FTP_ID_CARD.getFileType(), temp.getLocaleUrl(),
							mContext, ftpSynsUpLoadhandler, SFZZM_RESULT, YWTJ_TYPE.ZR0M012, null);

					imageLoader.displayImage("file://" + sfzZMUrl, sfzzmImg);
				}
				setSrollviewToView(sfzzmImg);
				break;

			case SFZFM_RESULT:
				if (temp != null) {
					mBusinessManager.imageUpLoad(FtpFileTypeEnum.FTP_ID_CARD.getFileType(), temp.getLocaleUrl(),
							mContext, ftpSynsUpLoadhandler, SFZFM_RESULT, YWTJ_TYPE.ZR0M012, null);

					sfzFMUrl = temp.getLocaleUrl();
					sfzFMUrl_Remote = "";
					imageLoader.displayImage("file://" + sfzFMUrl, sfzfmImg);
					setSrollviewToView(sfzfmImg);
				}
				break;
			case SQR_RESULT:
				if (temp != null) {

					mBusinessManager.imageUpLoad(FtpFileTypeEnum.FTP_PHOTO.getFileType(), temp.getLocaleUrl(), mContext,
							ftpSynsUpLoadhandler, SQR_RESULT, YWTJ_TYPE.ZR0M012, null);
					sqrUrl = temp.getLocaleUrl();
					sqrUrl_Remote = "";
					imageLoader.displayImage("file://" + sqrUrl, sqrImg);
					setSrollviewToView(sqrImg);
				}
				break;
			// 合照
			case SQRHZ_RESULT:
				if (temp != null) {
					mBusinessManager.imageUpLoad(FtpFileTypeEnum.FTP_PHOTO.getFileType(), temp.getLocaleUrl(), mContext,
							ftpSynsUpLoadhandler, SQRHZ_RESULT, YWTJ_TYPE.ZR0M012, null);
					sqrhzUrl = temp.getLocaleUrl();
					sqrhzUrl_Remote = "";
					imageLoader.displayImage("file://" + sqrhzUrl, sqrhzImg);
					setSrollviewToView(sqrhzImg);
				}
				break;

			// 左手指模板
			case FINGER_LEFT:

				// Each new capture replaces both the three image paths and the template for that
				// hand.
				printerLeftImgUrlS = data.getStringArrayExtra("FINGER_IMAGES");
				leftFingerTemplate = data.getStringExtra("FINGER_TEMPLATE");

				FingerprintDefaultLeft.setImageResource(R.drawable.icon_finger_setted);
				setSrollviewToView(FingerprintDefaultLeft);
				break;

			// 右手指模板
			case FINGER_RIGHT:
				printerRightImgUrlS = data.getStringArrayExtra("FINGER_IMAGES");

				rightFingerTemplate = data.getStringExtra("FINGER_TEMPLATE");
				FingerprintDefaultRight.setImageResource(R.drawable.icon_finger_setted);

				setSrollviewToView(FingerprintDefaultRight);
				break;

			}

		}

	}

	/**
	 * 设置滚动条到某个控件
	 */
	private void setSrollviewToView(View view) {
		// The view is made focusable, including in touch mode, so that requestFocus can move focus
		// onto it.
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	private void showBigImage(String imgUrl, String imgTitle) {
		// Passes the local file path and a title to the enlarged-image screen.
		startActivity(new Intent(this, showBigPic.class).putExtra(BaseVolume.BIG_IMG_URL, imgUrl)
				.putExtra(BaseVolume.BIG_IMG_TITLE, imgTitle));
	}

	/**
	 * 监听返回键，退出提示
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key follows the same route as the back button. Returning true consumes the key,
		// so only the dialog can close the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(Activity.RESULT_CANCELED);
			exitAlert(mContext);
			return true;
		}
		// Other keys are passed on to the default handler.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 退出提示对话框
	 */
	private void exitAlert(Context context) {
		// The custom layout is set on the window after show(), replacing the alert's default
		// content; the buttons are then looked up in that layout.
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_exit_dialog);
		Button mAttConfirmButton;
		Button mAttCancelButton;
		mAttConfirmButton = (Button) window.findViewById(R.id.exit);
		mAttCancelButton = (Button) window.findViewById(R.id.cancel);
		((TextView) window.findViewById(R.id.message)).setText("指纹采集业务没办理完成!您确定返回？ ");
		mAttConfirmButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Finishes with the RESULT_CANCELED set before the dialog opened.
				finish();
				FingerprintAcquisitionActivity.this.overridePendingTransition(R.anim.push_right_out,
						R.anim.push_right_in);
			}
		});
		mAttCancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
			}
		});
	}
	
	/**
	 * Uses the same dialog layout as exitAlert; confirming clears the form through resetView and
	 * closes the dialog, while cancelling leaves all data.
	 */
	private void exitAlertResetView(Context context) {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_exit_dialog);
		Button mAttConfirmButton;
		Button mAttCancelButton;
		mAttConfirmButton = (Button) window.findViewById(R.id.exit);
		mAttCancelButton = (Button) window.findViewById(R.id.cancel);
		((TextView) window.findViewById(R.id.message)).setText("您确定重置所有数据吗？ ");
		mAttConfirmButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				resetView();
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
