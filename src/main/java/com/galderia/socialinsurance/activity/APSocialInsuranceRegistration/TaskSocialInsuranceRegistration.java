/*
 * Runs the screen where a caseworker completes the insurance and employment registration for one
 * person, whose record arrives in the launching intent and is then re-queried from the web service
 * so that an existing registration can prefill the form. onCreate builds the views, loads the
 * dropdown dictionaries and then calls getMESS; qmcbdjjyHandler passes any returned record to
 * setQmdj. Photos, fingerprints, the signature and region pickers each go out through
 * startActivityForResult and come back in onActivityResult. Photos are then uploaded, and
 * ftpSynsUpLoadhandler records their remote paths in fields that getCollectionData requires.
 * Submitting validates those fields, packs a Zr0m005InDTO and posts it, and djcbHandler closes
 * this screen and two related task screens on success.
 */
package com.galderia.socialinsurance.activity.APSocialInsuranceRegistration;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.galderia.socialinsurance.AsyncOperate.AsyncWebserviceTask;
import com.galderia.socialinsurance.BaseApplication;
import com.galderia.socialinsurance.activity.BaseActivity;
import com.galderia.socialinsurance.activity.FingerprintActivity;
import com.galderia.socialinsurance.activity.SelectPicPopupWindow;
import com.galderia.socialinsurance.activity.WritePadActivity;
import com.galderia.socialinsurance.activity.level3linkage.Level3Linkage;
import com.galderia.socialinsurance.activity.showBigPic;
import com.galderia.socialinsurance.activity.task.TaskFeedbackActivity;
import com.galderia.socialinsurance.activity.task.TaskFindDataActivity;
import com.galderia.socialinsurance.activity.task.TaskNotPassActivity;
import com.galderia.socialinsurance.adapter.RegionalAdapter;
import com.galderia.socialinsurance.data.FtpFiileUrl;
import com.galderia.socialinsurance.data.FtpFileTypeEnum;
import com.galderia.socialinsurance.data.SoundPoolUtil;
import com.galderia.socialinsurance.data.constant.AAE140;
import com.galderia.socialinsurance.data.constant.YWTJ_TYPE;
import com.galderia.socialinsurance.db.bean.AA10Data;
import com.galderia.socialinsurance.db.dao.ZdkDao;
import com.galderia.socialinsurance.db.dao.ZdkDao_SYX;
import com.galderia.socialinsurance.ftp.RemotePath;
import com.galderia.socialinsurance.protocol.BusinessManager;
import com.galderia.socialinsurance.util.CheckYz;
import com.galderia.socialinsurance.util.NetworkUtil;
import com.galderia.socialinsurance.util.StringUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.view.ActionItem;
import com.galderia.socialinsurance.view.LoadingDialog;
import com.galderia.socialinsurance.view.TitlePopup;
import com.galderia.socialinsurance.volume.BaseVolume;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0m005InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m018OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m023OutListDTO;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zendeza.syx.socialinsurance.R;

import java.util.ArrayList;
import java.util.List;

import usb.WellcomApi;

//全民参保登记业务中的登记参保
@SuppressLint("CutPasteId")
public class TaskSocialInsuranceRegistration extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Static handle to the live screen, set in onCreate and cleared in onDestroy only while it
	 * still points at this object, so a newer instance is not cleared by an older one's teardown.
	 */
	public static TaskSocialInsuranceRegistration instance = null;

	/**
	 * Dictionary reader used here only for region names: province and city rows plus the county
	 * label for the household region code.
	 */
	private ZdkDao mZdkDao = null;

	/**
	 * Dictionary reader that fills every dropdown list in initZDKData.
	 */
	private ZdkDao_SYX syxZdkDao = null;

	// 标题
	private TitlePopup titlePopup;
	private LinearLayout titleBtn;
	private LinearLayout backBtn;

	private TextView e_name = null;
	private TextView e_idNumber = null;
	private EditText e_phone = null;

	private TextView e_hzsdz = null;
	private EditText e_czxxdz = null;
	private Spinner sp_whcd = null;
	private Spinner sp_rysf = null;
	private EditText e_dwsyydw = null;
	private EditText e_fxqgzdw = null;
	private EditText e_fxqdz = null;
	private Spinner sp_zyjndj = null;
	private EditText e_zyjnzy = null;
	private Spinner sp_jyxs = null;
	private TextView e_jydz = null;
	private EditText e_jydw = null;
	private Spinner sp_cshy = null;
	private Spinner sp_wcbyy = null;
	private Spinner sp_ydcb = null;
	private Spinner sp_yanglao = null;
	private Spinner sp_yiliao = null;

	/**
	 * Fingerprint templates returned by the fingerprint screen; an empty string means that hand
	 * was not captured, and the submit step then leaves its template and image fields unset.
	 */
	private String leftFingerTemplate = "";
	private String rightFingerTemplate = "";

	/**
	 * Remote paths of uploaded files, set only when an upload succeeds (or taken directly from the
	 * signature screen); getCollectionData treats "" as a missing image.
	 */
	private String zzclZMUrl_Remote = "";
	private String sfzZMUrl_Remote = "";
	private String sfzFMUrl_Remote = "";
	private String sqrUrl_Remote = "";
	private String sqrhzUrl_Remote = "";
	private String sxqmUrl_Remote = "";

	/**
	 * Local file paths of the chosen images, used for previews, the enlarged view and re-uploads
	 * after a failure.
	 */
	private String zzclZMUrl = "";
	private String sfzZMUrl = "";
	private String sfzFMUrl = "";
	private String sqrUrl = "";
	private String sqrhzUrl = "";
	private String sxqmUrl = "";

	private WellcomApi mWUSB;
	private BusinessManager mBusinessManager = new BusinessManager();
	private LoadingDialog loading;

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private SoundPoolUtil soundPoolUtil;

	/**
	 * File paths of the three fingerprint images per hand as returned by the fingerprint screen;
	 * submission reads indexes 0 to 2 only when the matching template is non-empty.
	 */
	private String[] printerLeftImgUrlS = new String[3];
	private String[] printerRightImgUrlS = new String[3];

	private CheckBox mCheckBox;
	private LinearLayout l1, l2, l3, l4, l5;
	private RelativeLayout relativeLayout_dwsyydw;
	private RelativeLayout relativeLayout_fxqgzdw;
	private RelativeLayout relativeLayout_fxqdz;

	private TextView un_zzcl_btn;
	private TextView un_sfz_zm_btn;
	private TextView un_sfz_fm_btn;
	private TextView un_sqr_btn;
	private TextView un_sqr_hz_btn;

	private ImageView un_tagzzcl;
	private ImageView un_tagzm;
	private ImageView un_tagfm;
	private ImageView un_tagsqr;
	private ImageView un_taghz;

	private ImageView zzclImg;// 纸质申请材料
	private ImageView sfzzmImg;// 身份证
	private ImageView sfzfmImg;
	private ImageView sqrImg;// 申请人
	private ImageView sqrhzImg;// 申请人合照

	private ImageView writePadImg;// 手写签名
	private TextView handWrightTV;

	private TextView xhcolor1;
	private TextView xhcolor2;
	private TextView xhcolor3;

	private ImageView FingerprintDefaultLeft;
	private ImageView FingerprintDefaultRight;
	private TextView zs_zwcj;
	private TextView ys_zwcj;

	/**
	 * Each dropdown keeps its dictionary list, an adapter over it and the code (AAA102) of the row
	 * last selected; the code field is what gets submitted.
	 */
	private List<AA10Data> whcdArray = new ArrayList<AA10Data>();
	private ArrayAdapter<AA10Data> whcdAdapter = null;
	private String whcd = "";

	private List<AA10Data> rysfArray = new ArrayList<AA10Data>();
	private ArrayAdapter<AA10Data> rysfAdapter = null;
	private String rysf = "";

	private List<AA10Data> zyjndjArray = new ArrayList<AA10Data>();
	private ArrayAdapter<AA10Data> zyjndjAdapter = null;
	private String zyjndj = "";

	private List<AA10Data> jyxsArray = new ArrayList<AA10Data>();
	private ArrayAdapter<AA10Data> jyztAdapter = null;
	private String jyxs = "";

	private List<AA10Data> cshyArray = new ArrayList<AA10Data>();
	private ArrayAdapter<AA10Data> cshyAdapter = null;
	private String cshy = "";

	private List<AA10Data> wcbyyArray = new ArrayList<AA10Data>();
	private ArrayAdapter<AA10Data> wcbyyAdapter = null;
	private String wcbyy = "";

	private List<AA10Data> ydcbArray = new ArrayList<AA10Data>();
	private ArrayAdapter<AA10Data> ydcbAdapter = null;
	private String ydcb = "";

	private List<AA10Data> yanglaoArray = new ArrayList<AA10Data>();
	private List<AA10Data> yiliaoArray = new ArrayList<AA10Data>();
	private ArrayAdapter<AA10Data> yanglaoAdapter = null;
	private ArrayAdapter<AA10Data> yiliaoAdapter = null;
	private String yanglao = "";
	private String yiliao = "";

	private CheckBox yanglaoTag;
	private CheckBox yiliaoTag;
	private CheckBox shiyeTag;
	private CheckBox gongshuangTag;
	private CheckBox shengyuTag;

	/**
	 * Comma-joined insurance codes rebuilt on every submit from the five checkbox flags below.
	 */
	private String cbtype = "";

	/**
	 * Flags mirror the five insurance checkboxes (1 checked, 0 not); the checkbox listeners and
	 * resetView keep them in step.
	 */
	private int ylTag = 0,// 养老保险
			yliaoTag = 0,// 医疗保险
			syTag = 0,// 失业保险
			gsTag = 0,// 工伤保险
			sybxtype = 0;// 生育保险

	/**
	 * HKSZQY holds the household region code that is submitted as Aab301 and checked for
	 * emptiness; HKSZQY_VAL is only the display name returned by the region picker.
	 */
	private String HKSZQY_VAL;// 户口所在地区
	private String HKSZQY;
	private String JYDZ_VAL;// 就业地址

	private ImageView dwsyydw_line;
	private ImageView fxqgzdw_line;
	private ImageView fxqdz_line;

	private Zr0m023OutListDTO zr0m023OutListDTO = new Zr0m023OutListDTO();

	// 请求监听码值
	private static final int ZZCL_RESULT = 0;
	/**
	 * Request codes for startActivityForResult; the five image codes also serve as file tags on
	 * uploads, so ftpSynsUpLoadhandler can route a result back to the right image.
	 */
	private static final int SFZZM_RESULT = 1;
	private static final int SFZFM_RESULT = 2;
	private static final int SQR_RESULT = 3;
	private static final int SQRHZ_RESULT = 4;

	private static final int FINGER_LEFT = 5;
	private static final int FINGER_RIGHT = 6;

	private static final int HAND_WRITE = 8;

	private static final int HKSZQY_CODE = 9;
	private static final int JYDZ_CODE = 10;
	private static final int TASK_BACK = 11;

	private RadioButton radioY_fxry, radioN_fxry;

	/**
	 * Code taken from the incoming record and submitted unchanged as Bab002; the first six
	 * characters of it seed HKSZQY.
	 */
	private String BAB002 = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters below: views must exist before they are filled, and the dictionary lists
		// must be loaded before getMESS, because setQmdj looks codes up in them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_dlr);

		instance = this;

		// 获取传递过来的数据
		zr0m023OutListDTO = (Zr0m023OutListDTO) getIntent()
				.getSerializableExtra("MSG_DETAILE_INF");

		imageLoader.init(ImageLoaderConfiguration
				.createDefault(TaskSocialInsuranceRegistration.this));

		soundPoolUtil = BaseApplication.getInstance().getmSoundPoolUtil();

		// Both readers take mContext, which the base activity supplies.
		mZdkDao = new ZdkDao(mContext);
		syxZdkDao = new ZdkDao_SYX(mContext);

		// 初始化控件
		initViews();

		// Name and ID come from the record passed by the caller; getIDNumber later reads the ID
		// back from this view, so it must be set before any upload or query.
		e_name.setText(zr0m023OutListDTO.getAac003());
		e_idNumber.setText(zr0m023OutListDTO.getAac002());

		String phonenum = zr0m023OutListDTO.getAae005();
		if (!StringUtil.isEmpty(phonenum)) {
			e_phone.setText(phonenum);
		}

		// BAB002 may be null here; only HKSZQY gets an empty-string fallback.
		BAB002 = zr0m023OutListDTO.getBab002();
		// A null code is kept as an empty string.
		HKSZQY = BAB002 == null ? "" : BAB002;

		// Only the first six characters are used as the region code, e.g. a nine-character code
		// becomes its first six.
		if (HKSZQY.length() > 6) {
			HKSZQY = HKSZQY.substring(0, 6);
		}

		// 户口所在地区
		AA10Data provice = mZdkDao.getRegionalData(HKSZQY, "3");
		// Province and city rows are looked up at levels "3" and "2"; a missing row contributes an
		// empty string, so the label shows whatever parts were found.
		AA10Data city = mZdkDao.getRegionalData(HKSZQY, "2");
		String xian = mZdkDao.getAA10Data("AAB301", HKSZQY);

		String provice1 = provice == null ? "" : provice.getAAA103();
		String s = city == null ? "" : city.getAAA103();

		// The household region label is the concatenation province + city + county name.
		e_hzsdz.setText(provice1 + s + xian);

		// Fills the seven coded dropdowns plus the pension and medical ones before the
		// existing-record query runs.
		initZDKData();

		// Asynchronous; any prefill happens later in qmcbdjjyHandler.
		getMESS();
	}

	private void initViews() {

		// Shared fingerprint reader handle; onClick checks its version string before opening the
		// fingerprint screen.
		mWUSB = BaseApplication.getInstance().getmWUSB();

		loading = new LoadingDialog(TaskSocialInsuranceRegistration.this,
				R.style.LoadingDialogStyle);

		titleBtn = (LinearLayout) findViewById(R.id.title_btn);

		// The popup is created just below; this listener only runs on a later tap, by which time
		// titlePopup is set.
		titleBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				titlePopup.show(v);
			}
		});

		titlePopup = new TitlePopup(TaskSocialInsuranceRegistration.this, -2,
				-2);
		titlePopup.addAction(new ActionItem(
				TaskSocialInsuranceRegistration.this, "重    置",
				R.drawable.cz));
		titlePopup.addAction(new ActionItem(
				TaskSocialInsuranceRegistration.this, "反    馈",
				R.drawable.kht));
		// The first item asks for confirmation and then clears the form; any other item opens the
		// feedback screen with the same record that launched this one.
		titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {

			@Override
			public void onItemClick(ActionItem item, int position) {
				if (item.mTitle == "重    置") {
					exitAlertResetView(mContext);
				} else {
					Intent intent1 = new Intent(mContext,
							TaskFeedbackActivity.class);
					intent1.putExtra("MSG_DETAILE_INF", zr0m023OutListDTO);
					startActivity(intent1);

					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				}
			}
		});

		findViewById(R.id.un_sava).setOnClickListener(this);

		backBtn = (LinearLayout) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);

		mCheckBox = (CheckBox) findViewById(R.id.un_number_check);
		// The truthfulness confirmation starts checked; submission refuses to proceed if the user
		// unchecks it.
		mCheckBox.setChecked(true);

		e_name = (TextView) findViewById(R.id.name);
		e_idNumber = (TextView) findViewById(R.id.idNumber);
		e_phone = (EditText) findViewById(R.id.phone);
		e_hzsdz = (TextView) findViewById(R.id.hzsdz);
		e_czxxdz = (EditText) findViewById(R.id.czxxdz);
		sp_whcd = (Spinner) findViewById(R.id.whcd);
		sp_rysf = (Spinner) findViewById(R.id.rysf);

		e_dwsyydw = (EditText) findViewById(R.id.dwsyydw);

		relativeLayout_dwsyydw = (RelativeLayout) findViewById(R.id.relativeLayout_dwsyydw);

		dwsyydw_line = (ImageView) findViewById(R.id.dwsyydw_line);

		// The yes/no radios show or hide the two extra text rows whose contents are submitted as
		// Bzr146 and Bzr147.
		radioY_fxry = (RadioButton) findViewById(R.id.radioY_fxry);
		radioN_fxry = (RadioButton) findViewById(R.id.radioN_fxry);

		radioY_fxry.setOnClickListener(this);
		radioN_fxry.setOnClickListener(this);

		relativeLayout_fxqgzdw = (RelativeLayout) findViewById(R.id.relativeLayout_fxqgzdw);

		relativeLayout_fxqdz = (RelativeLayout) findViewById(R.id.relativeLayout_fxqdz);

		fxqgzdw_line = (ImageView) findViewById(R.id.fxqgzdw_line);
		fxqdz_line = (ImageView) findViewById(R.id.fxqdz_line);

		e_fxqgzdw = (EditText) findViewById(R.id.fxqgzdw);
		e_fxqdz = (EditText) findViewById(R.id.fxqdz);
		sp_zyjndj = (Spinner) findViewById(R.id.zyjndj);
		e_zyjnzy = (EditText) findViewById(R.id.zyjnzy);
		sp_jyxs = (Spinner) findViewById(R.id.jyxs);
		e_jydz = (TextView) findViewById(R.id.jydz);

		// The employment address is chosen with the region picker rather than typed; the result
		// arrives under JYDZ_CODE.
		e_jydz.setOnClickListener(this);

		e_jydw = (EditText) findViewById(R.id.jydw);
		sp_cshy = (Spinner) findViewById(R.id.cshy);

		yanglaoTag = (CheckBox) findViewById(R.id.yanglaoTag);
		// Pension and medical checkboxes also show or hide their own type dropdowns; the other
		// three only set a flag.
		yanglaoTag.setOnCheckedChangeListener(new onYLBXCheckChangeListener());
		sp_yanglao = (Spinner) findViewById(R.id.yanglao);

		yiliaoTag = (CheckBox) findViewById(R.id.yiliaoTag);
		yiliaoTag
				.setOnCheckedChangeListener(new onYILIAOBXCheckChangeListener());
		sp_yiliao = (Spinner) findViewById(R.id.yiliao);

		shiyeTag = (CheckBox) findViewById(R.id.shiyeTag);
		shiyeTag.setOnCheckedChangeListener(new onShiYCheckChangeListener());

		gongshuangTag = (CheckBox) findViewById(R.id.gongshuangTag);
		gongshuangTag.setOnCheckedChangeListener(new onGSCheckChangeListener());

		shengyuTag = (CheckBox) findViewById(R.id.shengyuTag);
		shengyuTag.setOnCheckedChangeListener(new onSyCheckChangeListener());

		sp_wcbyy = (Spinner) findViewById(R.id.wcb);
		sp_ydcb = (Spinner) findViewById(R.id.ydcb);

		((TextView) findViewById(R.id.showSfzm))
				.setText("身份证正面\n(或户口本户主页)");
		((TextView) findViewById(R.id.showSffm))
				.setText("身份证反面\n(或户口本本人页)");

		// Tapping a thumbnail opens the enlarged view once a local path exists; the text buttons
		// below start picking a new image.
		zzclImg = (ImageView) findViewById(R.id.printProof_Img);
		sfzzmImg = (ImageView) findViewById(R.id.sfzzm_img);
		sfzfmImg = (ImageView) findViewById(R.id.sfzfm_img);
		sqrImg = (ImageView) findViewById(R.id.sqr_img);
		sqrhzImg = (ImageView) findViewById(R.id.sqrhz_img);

		un_zzcl_btn = (TextView) findViewById(R.id.printProof_btn);
		un_sfz_zm_btn = (TextView) findViewById(R.id.sfz_zm_btn);
		un_sfz_fm_btn = (TextView) findViewById(R.id.sfz_fm_btn);
		un_sqr_btn = (TextView) findViewById(R.id.sqr_btn);
		un_sqr_hz_btn = (TextView) findViewById(R.id.sqrhz_btn);

		// Each picker button first requires a non-empty ID number, which is passed along with each
		// upload.
		un_zzcl_btn.setOnClickListener(this);
		un_sfz_zm_btn.setOnClickListener(this);
		un_sfz_fm_btn.setOnClickListener(this);
		un_sqr_btn.setOnClickListener(this);
		un_sqr_hz_btn.setOnClickListener(this);

		un_tagzzcl = (ImageView) findViewById(R.id.tagProofImg);
		un_tagzm = (ImageView) findViewById(R.id.tagSfzzm);
		un_tagfm = (ImageView) findViewById(R.id.tagSffm);
		un_tagsqr = (ImageView) findViewById(R.id.tagsqr);
		un_taghz = (ImageView) findViewById(R.id.tagHZ);

		zzclImg.setOnClickListener(this);
		sfzzmImg.setOnClickListener(this);
		sfzfmImg.setOnClickListener(this);
		sqrImg.setOnClickListener(this);
		sqrhzImg.setOnClickListener(this);

		l1 = (LinearLayout) findViewById(R.id.l1);
		l2 = (LinearLayout) findViewById(R.id.l2);
		l3 = (LinearLayout) findViewById(R.id.l3);
		l4 = (LinearLayout) findViewById(R.id.l4);
		l5 = (LinearLayout) findViewById(R.id.l5);

		// Rows l1 to l5 act as retry targets: a tap re-uploads the stored local file only while
		// that image's failure marker is visible.
		l1.setOnClickListener(this);
		l2.setOnClickListener(this);
		l3.setOnClickListener(this);
		l4.setOnClickListener(this);
		l5.setOnClickListener(this);

		xhcolor1 = (TextView) findViewById(R.id.xhcolor1);
		xhcolor2 = (TextView) findViewById(R.id.xhcolor2);
		xhcolor3 = (TextView) findViewById(R.id.xhcolor3);

		// These icons switch to the captured-fingerprint image once a template comes back.
		FingerprintDefaultLeft = (ImageView) findViewById(R.id.Fingerprint_default_left);
		FingerprintDefaultRight = (ImageView) findViewById(R.id.Fingerprint_default_right);

		zs_zwcj = (TextView) findViewById(R.id.zw_zdmz);
		ys_zwcj = (TextView) findViewById(R.id.zw_ydmz);

		zs_zwcj.setOnClickListener(this);
		ys_zwcj.setOnClickListener(this);

		writePadImg = (ImageView) findViewById(R.id.HandWright_Image);

		writePadImg.setOnClickListener(this);

		handWrightTV = (TextView) findViewById(R.id.HandWright_btn);

		handWrightTV.setOnClickListener(this);

	}

	// 初始化字典库数据
	private void initZDKData() {
		// Shared placeholder row with an empty code, inserted at index 0 of the first seven lists,
		// so a field left on the placeholder is submitted as "".
		AA10Data mr = new AA10Data();
		mr.setAAA102("");
		mr.setAAA103("请选择");

		whcdArray = syxZdkDao
				.getAA10DataListByAAA100("AAC011");
		// Inserting at 0 shifts every dictionary row by one, which setSpinnerSelect accounts for
		// by searching the list as displayed.
		whcdArray.add(0, mr);

		rysfArray = syxZdkDao
				.getAA10DataListByAAA100("BZR108");
		rysfArray.add(0, mr);

		zyjndjArray = syxZdkDao
				.getAA10DataListByAAA100("AAC015");
		zyjndjArray.add(0, mr);

		jyxsArray = syxZdkDao
				.getAA10DataListByAAA100("BZR119");
		jyxsArray.add(0, mr);

		cshyArray = syxZdkDao
				.getAA10DataListByAAA100("BZR126");
		cshyArray.add(0, mr);

		wcbyyArray = syxZdkDao
				.getAA10DataListByAAA100("BZR103");
		wcbyyArray.add(0, mr);

		ydcbArray = syxZdkDao
				.getAA10DataListByAAA100("BZR104");
		ydcbArray.add(0, mr);

		// Pension and medical options come from the AAE140 dictionary filtered by "1" and "3" and
		// get no placeholder, so their first entry is a real code; setQmdj uses the same leading
		// characters to route saved codes back.
		yanglaoArray = syxZdkDao.getAA10DataListByAAA100("AAE140", "1");
		yiliaoArray = syxZdkDao.getAA10DataListByAAA100("AAE140", "3");

		// Each init call binds an adapter and its selection listener; listeners store the selected
		// code into the matching string field.
		initWhcdData();
		initRysfData();
		initZyjndjData();
		initJyztData();
		initCshyData();
		initWcbyyData();
		initYdcbData();
		initYanglaoData();
		initYiliaoData();
	}

	// 初始化文化程度.
	private void initWhcdData() {

		// All dropdowns share the same pattern: RegionalAdapter renders the rows and the system
		// dropdown layout is used for the open list.
		whcdAdapter = new RegionalAdapter(this, whcdArray);
		whcdAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_whcd.setAdapter(whcdAdapter);
		sp_whcd.setOnItemSelectedListener(whcdSelect);
	}

	AdapterView.OnItemSelectedListener whcdSelect = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// Position indexes the same list the adapter shows, so the stored code always matches
			// the visible row.
			whcd = whcdArray.get(position).getAAA102();

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	// 初始化人员身份数据
	private void initRysfData() {

		rysfAdapter = new RegionalAdapter(this, rysfArray);
		rysfAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_rysf.setAdapter(rysfAdapter);
		sp_rysf.setOnItemSelectedListener(rysfSelect);

	}

	AdapterView.OnItemSelectedListener rysfSelect = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// Besides storing the code, this selection drives which inputs and required markers
			// are shown.
			rysf = rysfArray.get(position).getAAA102();

			// Code "4" shows the unit row submitted as Bzr150; code "7" hides the two ID-photo
			// markers, matching getCollectionData, which skips the ID-photo checks for "7"; any
			// other code hides the unit row and shows both markers.
			if (rysf.equals("4")) {
				dwsyydw_line.setVisibility(View.VISIBLE);
				relativeLayout_dwsyydw.setVisibility(View.VISIBLE);

				xhcolor2.setVisibility(View.VISIBLE);
				xhcolor3.setVisibility(View.VISIBLE);

			} else if (rysf.equals("7")) {
				xhcolor2.setVisibility(View.INVISIBLE);
				xhcolor3.setVisibility(View.INVISIBLE);

			} else {
				dwsyydw_line.setVisibility(View.GONE);
				relativeLayout_dwsyydw.setVisibility(View.GONE);

				xhcolor2.setVisibility(View.VISIBLE);
				xhcolor3.setVisibility(View.VISIBLE);
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	// 初始化专业技能等级数据
	private void initZyjndjData() {
		zyjndjAdapter = new RegionalAdapter(this, zyjndjArray);
		zyjndjAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_zyjndj.setAdapter(zyjndjAdapter);
		sp_zyjndj.setOnItemSelectedListener(zyjndjSelect);
	}

	AdapterView.OnItemSelectedListener zyjndjSelect = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			zyjndj = zyjndjArray.get(position).getAAA102();

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	// 初始化就业状态数据
	private void initJyztData() {
		jyztAdapter = new RegionalAdapter(this, jyxsArray);
		jyztAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_jyxs.setAdapter(jyztAdapter);
		sp_jyxs.setOnItemSelectedListener(jyztSelect);
	}

	AdapterView.OnItemSelectedListener jyztSelect = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			jyxs = jyxsArray.get(position).getAAA102();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	// 初始化从事行业数据
	private void initCshyData() {
		cshyAdapter = new RegionalAdapter(this, cshyArray);
		cshyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_cshy.setAdapter(cshyAdapter);
		sp_cshy.setOnItemSelectedListener(cshySelect);
	}

	AdapterView.OnItemSelectedListener cshySelect = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			cshy = cshyArray.get(position).getAAA102();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	// 初始化未参保原因数据
	private void initWcbyyData() {
		wcbyyAdapter = new RegionalAdapter(this, wcbyyArray);
		wcbyyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_wcbyy.setAdapter(wcbyyAdapter);
		sp_wcbyy.setOnItemSelectedListener(wcbyySelect);
	}

	AdapterView.OnItemSelectedListener wcbyySelect = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			wcbyy = wcbyyArray.get(position).getAAA102();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	// 初始化拟参保险种数据
	private void initYdcbData() {
		ydcbAdapter = new RegionalAdapter(this, ydcbArray);
		ydcbAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_ydcb.setAdapter(ydcbAdapter);
		sp_ydcb.setOnItemSelectedListener(ydcbSelect);
	}

	AdapterView.OnItemSelectedListener ydcbSelect = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			ydcb = ydcbArray.get(position).getAAA102();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	// 初始化养老保险数据
	private void initYanglaoData() {
		yanglaoAdapter = new RegionalAdapter(this, yanglaoArray);
		yanglaoAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_yanglao.setAdapter(yanglaoAdapter);
		sp_yanglao.setOnItemSelectedListener(yanglaoSelect);
	}

	AdapterView.OnItemSelectedListener yanglaoSelect = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// With no placeholder, this field holds a real code as soon as a row is selected, but
			// it is only submitted while ylTag is 1.
			yanglao = yanglaoArray.get(position).getAAA102();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	// 初始化医疗保险数据
	private void initYiliaoData() {
		yiliaoAdapter = new RegionalAdapter(this, yiliaoArray);
		yiliaoAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_yiliao.setAdapter(yiliaoAdapter);
		sp_yiliao.setOnItemSelectedListener(yiliaoSelect);
	}

	AdapterView.OnItemSelectedListener yiliaoSelect = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			yiliao = yiliaoArray.get(position).getAAA102();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	// 养老保险单独设置
	class onYLBXCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
			// Hiding the spinner does not clear yanglao; the flag alone decides whether its code
			// is sent.
			if (isChecked) {
				ylTag = 1;
				sp_yanglao.setVisibility(View.VISIBLE);

			} else {
				ylTag = 0;
				sp_yanglao.setVisibility(View.GONE);

			}
		}
	}

	// 医疗保险单独设置
	class onYILIAOBXCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
			if (isChecked) {
				yliaoTag = 1;
				sp_yiliao.setVisibility(View.VISIBLE);
			} else {
				yliaoTag = 0;
				sp_yiliao.setVisibility(View.GONE);
			}
		}
	}

	// 失业保险单独设置
	class onShiYCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
			// The unemployment, injury and maternity flags map to fixed AAE140 constants at submit
			// time rather than to a dropdown.
			if (isChecked) {
				syTag = 1;
			} else {
				syTag = 0;
			}
		}
	}

	// 工伤保险单独设置
	class onGSCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
			if (isChecked) {
				gsTag = 1;
			} else {
				gsTag = 0;
			}
		}
	}

	// 生育保险单独设置
	class onSyCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
			if (isChecked) {
				sybxtype = 1;
			} else {
				sybxtype = 0;
			}
		}
	}

	// 获取提交时接收的数据
	private void getCollectionData() {

		// Validation stops at the first failing rule and shows a toast; nothing is sent until
		// every rule passes.
		if (NetworkUtil.isNetworkAvailable(this)) {

			// Order of checks: confirmation box, ID, name, phone (only checked for format when
			// non-empty), household region, then the paper-material upload.
			if (!mCheckBox.isChecked()) {
				ToastUtil.showShortToast(TaskSocialInsuranceRegistration.this,
						"申请人确保以上信息真实！");
			} else if (getIDNumber().equals("")) {
				ToastUtil.showShortToast(this, "身份证号不能为空！");
			} else if (e_name.getText().toString().equals("")) {
				ToastUtil.showShortToast(this, "姓名不能为空！");
			} else if (!e_phone.getText().toString().equals("")
					&& !CheckYz.isMobile(e_phone.getText().toString())) {

				ToastUtil.showShortToast(mContext, "请输入正确的联系电话！");

			} else if (HKSZQY.equals("")) {
				// HKSZQY is "" when the incoming code was null and no region was picked.
				ToastUtil.showShortToast(mContext, "请输入户口所在区域！");
			} else if (zzclZMUrl_Remote.equals("")) {
				ToastUtil.showShortToast(this, "申请纸质材料图片未添加！");
			} else {

				// For any person type other than "7", both ID-photo uploads must have succeeded;
				// the early returns skip building the request.
				if (!rysf.equals("7")) {

					if (sfzZMUrl_Remote.equals("")) {
						ToastUtil.showShortToast(this, "身份证正面(或户口本户主页)图片未添加！");
						return;
					}

					if (sfzFMUrl_Remote.equals("")) {
						ToastUtil.showShortToast(this, "身份证反面(或户口本本人页)图片未添加！");
						return;
					}

				}

				// Cleared first so repeated submissions don't accumulate codes from earlier
				// attempts.
				cbtype = "";

				Zr0m005InDTO zR0M005InDTO = new Zr0m005InDTO();
				// 这里面的数据都是需要收集并保存的
				zR0M005InDTO.setBzr065(zr0m023OutListDTO.getBzr065());
				// Name and ID are read back from the views, which setQmdj may have overwritten
				// with the stored record.
				zR0M005InDTO.setAac003(e_name.getText().toString());// 姓名
				zR0M005InDTO.setAac002(getIDNumber());// 身份证号
				zR0M005InDTO.setAae005(e_phone.getText().toString());// 联系电话
				// The same phone text is sent in two fields.
				zR0M005InDTO.setAae321(e_phone.getText().toString());

				// The region code (possibly from the picker) and the original BAB002 are sent
				// separately.
				zR0M005InDTO.setAab301(HKSZQY);
				zR0M005InDTO.setBab002(BAB002);
				zR0M005InDTO.setAae006(e_czxxdz.getText().toString());
				zR0M005InDTO.setAac011(whcd);
				zR0M005InDTO.setBzr108(rysf);

				// 仅在该栏显示时提交
				if (relativeLayout_dwsyydw.getVisibility() == View.VISIBLE) {
					// The unit text is only sent while its row is visible; otherwise an empty
					// string replaces whatever was typed.
					zR0M005InDTO.setBzr150(e_dwsyydw.getText().toString());
				} else {
					zR0M005InDTO.setBzr150("");
				}

				// The two extra text fields are sent only when the yes radio is checked, otherwise
				// both are sent as "".
				if (radioY_fxry.isChecked()) {

					zR0M005InDTO.setBzr146(e_fxqgzdw.getText().toString());
					zR0M005InDTO.setBzr147(e_fxqdz.getText().toString());
				} else
				{
					zR0M005InDTO.setBzr146("");
					zR0M005InDTO.setBzr147("");
				}

				zR0M005InDTO.setAac015(zyjndj);
				zR0M005InDTO.setBzr148(e_zyjnzy.getText().toString());
				zR0M005InDTO.setBzr119(jyxs);

				// 就业地址
				zR0M005InDTO.setBzr149(e_jydz.getText().toString());

				zR0M005InDTO.setBzr101(e_jydw.getText().toString());
				zR0M005InDTO.setBzr126(cshy);

				// Example: pension checked with code P, unemployment checked, others unchecked
				// gives "P," + SHIYEYBX + ",", and the trailing comma is removed below.
				if (ylTag == 1)
					cbtype += yanglao + ",";

				if (yliaoTag == 1)
					cbtype += yiliao + ",";

				if (syTag == 1)
					cbtype += AAE140.SHIYEYBX.V() + ",";

				if (gsTag == 1)
					cbtype += AAE140.GSBX.V() + ",";

				if (sybxtype == 1)
					cbtype += AAE140.SHENGYUBX.V() + ",";

				// When no box is checked Aae140 is left unset instead of being sent as an empty
				// string.
				if (cbtype != "" && cbtype.length() > 0)
					zR0M005InDTO.setAae140(cbtype.substring(0, cbtype.length() - 1));

				zR0M005InDTO.setBzr104(ydcb);
				zR0M005InDTO.setBzr103(wcbyy);

				// Only the file name part of each remote path is sent per image; the paper
				// material is also sent as a full path in Bzr060.
				zR0M005InDTO.setBzr055(RemotePath
						.getRemoteFileName(zzclZMUrl_Remote));// "申请纸质材料"图片
				zR0M005InDTO.setBzr051(RemotePath
						.getRemoteFileName(sfzZMUrl_Remote));
				zR0M005InDTO.setBzr052(RemotePath
						.getRemoteFileName(sfzFMUrl_Remote));
				zR0M005InDTO.setBzr053(RemotePath
						.getRemoteFileName(sqrUrl_Remote));
				zR0M005InDTO.setBzr054(RemotePath
						.getRemoteFileName(sqrhzUrl_Remote));
				zR0M005InDTO.setBzr056(RemotePath
						.getRemoteFileName(sxqmUrl_Remote));
				zR0M005InDTO.setBzr060(RemotePath
						.getRemoteFullFilePath(zzclZMUrl_Remote));

				// The template is sent without its last character, e.g. a 10-character template
				// goes out as its first 9, together with the three image names from the same
				// capture.
				if (!leftFingerTemplate.equals("")) {
					zR0M005InDTO.setBzr041(leftFingerTemplate.substring(0,
							leftFingerTemplate.length() - 1));
					zR0M005InDTO.setBzr043(RemotePath
							.getRemoteFileName(printerLeftImgUrlS[0]));
					zR0M005InDTO.setBzr044(RemotePath
							.getRemoteFileName(printerLeftImgUrlS[1]));
					zR0M005InDTO.setBzr045(RemotePath
							.getRemoteFileName(printerLeftImgUrlS[2]));
				}

				if (!rightFingerTemplate.equals("")) {
					zR0M005InDTO.setBzr042(rightFingerTemplate.substring(0,
							rightFingerTemplate.length() - 1));
					zR0M005InDTO.setBzr046(RemotePath
							.getRemoteFileName(printerRightImgUrlS[0]));
					zR0M005InDTO.setBzr047(RemotePath
							.getRemoteFileName(printerRightImgUrlS[1]));
					zR0M005InDTO
							.setBzr048(RemotePath
									.getRemoteFileName(printerRightImgUrlS[2]));
				}

				// The response is handled in djcbHandler on the main thread.
				AsyncWebserviceTask webservice = new AsyncWebserviceTask(
						djcbHandler);

				RequestXmlMessage rq = InterfaceData.ZR0M005(zR0M005InDTO);

				webservice.execute(rq);

			}

		} else {
			ToastUtil.showShortToast(TaskSocialInsuranceRegistration.this,
					"网络未连接,请检查网络");
		}

	}

	// 重置界面数据
	private void resetView() {
		// Restores the form to its blank state but keeps name, ID, phone and household region,
		// which came from the record.
		e_czxxdz.setText("");
		sp_whcd.setSelection(0);
		sp_rysf.setSelection(0);
		radioY_fxry.setChecked(false);
		radioN_fxry.setChecked(true);
		relativeLayout_fxqdz.setVisibility(View.GONE);
		relativeLayout_fxqgzdw.setVisibility(View.GONE);
		fxqgzdw_line.setVisibility(View.GONE);
		fxqdz_line.setVisibility(View.GONE);

		e_fxqgzdw.setText("");
		e_fxqdz.setText("");

		sp_zyjndj.setSelection(0);
		e_zyjnzy.setText("");
		sp_jyxs.setSelection(0);
		e_jydz.setText("");// 就业地址
		e_jydw.setText("");
		sp_cshy.setSelection(0);
		// 重置参保险种Checkbox
		yanglaoTag.setChecked(false);
		// Unchecking fires the checkbox listeners, which also clear the flags and hide the pension
		// and medical spinners; the flags are set to 0 again below anyway.
		yiliaoTag.setChecked(false);
		shiyeTag.setChecked(false);
		gongshuangTag.setChecked(false);
		shengyuTag.setChecked(false);

		sp_yanglao.setSelection(0);
		sp_yanglao.setVisibility(View.GONE);
		sp_yiliao.setSelection(0);
		sp_yanglao.setVisibility(View.GONE);

		sp_wcbyy.setSelection(0);
		sp_ydcb.setSelection(0);
		// Clearing every remote path means getCollectionData will demand fresh uploads before the
		// next submit.
		cbtype = "";
		ylTag = 0;
		yliaoTag = 0;
		syTag = 0;
		gsTag = 0;
		sybxtype = 0;
		zzclImg.setImageResource(R.drawable.icon_operate_default);
		sfzzmImg.setImageResource(R.drawable.icon_identity_p);
		sfzfmImg.setImageResource(R.drawable.icon_identity_n);
		sqrImg.setImageResource(R.drawable.icon_default_collect);
		sqrhzImg.setImageResource(R.drawable.icon_default_collect);
		writePadImg.setImageResource(R.drawable.icon_default_collect);

		un_tagzzcl.setVisibility(View.INVISIBLE);
		un_tagzm.setVisibility(View.INVISIBLE);
		un_tagfm.setVisibility(View.INVISIBLE);
		un_tagsqr.setVisibility(View.INVISIBLE);
		un_taghz.setVisibility(View.INVISIBLE);

		// Local paths are cleared too, so taps on thumbnails and retry rows do nothing until new
		// images are chosen.
		zzclZMUrl_Remote = "";
		sfzZMUrl_Remote = "";
		sfzFMUrl_Remote = "";
		sqrUrl_Remote = "";
		sqrhzUrl_Remote = "";
		sxqmUrl_Remote = "";

		zzclZMUrl = "";
		sfzZMUrl = "";
		sfzFMUrl = "";
		sqrUrl = "";
		sqrhzUrl = "";
		sxqmUrl = "";

		leftFingerTemplate = "";
		rightFingerTemplate = "";

		FingerprintDefaultLeft.setImageResource(R.drawable.icon_finger);
		FingerprintDefaultRight.setImageResource(R.drawable.icon_finger);

		// Red marks the required images as not yet uploaded; doImageResult turns each one blue on
		// success.
		xhcolor1.setTextColor(Color.RED);
		xhcolor2.setTextColor(Color.RED);
		xhcolor3.setTextColor(Color.RED);

	}

	@Override
	public void onClick(View v) {

		Intent it;

		// One handler for every clickable view; cases that need an ID number return early with a
		// toast when getIDNumber is empty.
		switch (v.getId()) {

		case R.id.back_btn:
			exitAlert(mContext);
			break;

		case R.id.sfzzm_img:
			if (sfzZMUrl.length() > 0)
				showBigImage(sfzZMUrl, "身份证正面图片");
			break;

		case R.id.l1:

			// Retry for the paper-material photo, reusing the stored local path and the same tag
			// so success lands in the same doImageResult case.
			if (un_tagzzcl.getVisibility() == View.VISIBLE)
				mBusinessManager.imageUpLoad(
						FtpFileTypeEnum.FTP_PHOTO.getFileType(), zzclZMUrl,
						mContext, ftpSynsUpLoadhandler, ZZCL_RESULT,
						YWTJ_TYPE.ZR0M005, getIDNumber());
			break;

		case R.id.sfz_zm_btn:
			// ID is required because it is sent with every upload of the chosen image.
			if (getIDNumber().equals("")) {
				ToastUtil.showShortToast(this, "正确输入身份证号！");
				return;
			}
			it = new Intent(this, SelectPicPopupWindow.class);
			startActivityForResult(it, SFZZM_RESULT);
			break;
		case R.id.sfzfm_img:
			if (sfzFMUrl.length() > 0)
				showBigImage(sfzFMUrl, "身份证反面图片");
			break;

		case R.id.l2:
			if (un_tagzm.getVisibility() == View.VISIBLE)
				mBusinessManager.imageUpLoad(
						FtpFileTypeEnum.FTP_ID_CARD.getFileType(), sfzZMUrl,
						mContext, ftpSynsUpLoadhandler, SFZZM_RESULT,
						YWTJ_TYPE.ZR0M005, getIDNumber());
			break;
		case R.id.l3:
			if (un_tagfm.getVisibility() == View.VISIBLE)
				mBusinessManager.imageUpLoad(
						FtpFileTypeEnum.FTP_ID_CARD.getFileType(), sfzFMUrl,
						mContext, ftpSynsUpLoadhandler, SFZFM_RESULT,
						YWTJ_TYPE.ZR0M005, getIDNumber());
			break;
		case R.id.sfz_fm_btn:
			if (getIDNumber().equals("")) {
				ToastUtil.showShortToast(this, "正确输入身份证号！");
				return;
			}
			it = new Intent(this, SelectPicPopupWindow.class);
			startActivityForResult(it, SFZFM_RESULT);
			break;

		case R.id.l4:
			if (un_tagsqr.getVisibility() == View.VISIBLE)
				mBusinessManager.imageUpLoad(
						FtpFileTypeEnum.FTP_PHOTO.getFileType(), sqrUrl,
						mContext, ftpSynsUpLoadhandler, SQR_RESULT,
						YWTJ_TYPE.ZR0M005, getIDNumber());
			break;
		// Network is checked here and again inside getCollectionData.
		case R.id.un_sava:
			if (NetworkUtil.isNetworkAvailable(mContext)) {
				getCollectionData();
			} else {
				ToastUtil.showShortToast(mContext,
						getResources().getString(R.string.network_error));
			}
			break;

		case R.id.l5:
			if (un_taghz.getVisibility() == View.VISIBLE)
				mBusinessManager.imageUpLoad(
						FtpFileTypeEnum.FTP_PHOTO.getFileType(), sqrhzUrl,
						mContext, ftpSynsUpLoadhandler, SQRHZ_RESULT,
						YWTJ_TYPE.ZR0M005, getIDNumber());
			break;

		case R.id.zw_zdmz:

			if (getIDNumber().equals("")) {
				ToastUtil.showShortToast(this, "正确输入身份证号！");
				return;
			}

			// A version string of "0" is treated as no reader: an alert sound plays and a toast
			// asks for the device, and the fingerprint screen is not opened.
			if (mWUSB.GetVersion().equals("0")) {
				soundPoolUtil.getSoundPoolDeviceNot()
						.play(1, 1, 1, 0, 0, 1);
				ToastUtil.showShortToast(this, "请链接指纹仪！");
			} else {

				it = new Intent(this, FingerprintActivity.class);
				// FTP_TYPE 0 is the left hand and 1 the right; the ID and business code are passed
				// for the captured files, and the result returns under FINGER_LEFT or
				// FINGER_RIGHT.
				it.putExtra("FTP_TYPE", 0);
				it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				it.putExtra("ID_CARD_NUMBER", getIDNumber());
				it.putExtra("OPERATE_TYPE",
						YWTJ_TYPE.ZR0M005.getCode());
				startActivityForResult(it, FINGER_LEFT);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}

			break;

		case R.id.zw_ydmz:
			if (getIDNumber().equals("")) {
				ToastUtil.showShortToast(this, "正确输入身份证号！");
				return;
			}

			if (mWUSB.GetVersion().equals("0")) {
				soundPoolUtil.getSoundPoolDeviceNot()
						.play(1, 1, 1, 0, 0, 1);
				ToastUtil.showShortToast(this, "请链接指纹仪！");
			} else {
				it = new Intent(this, FingerprintActivity.class);
				it.putExtra("FTP_TYPE", 1);
				it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				it.putExtra("ID_CARD_NUMBER", getIDNumber());
				it.putExtra("OPERATE_TYPE",
						YWTJ_TYPE.ZR0M005.getCode());
				startActivityForResult(it, FINGER_RIGHT);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}

			break;

		// Only visibility changes here; text already typed in the hidden rows is kept and is
		// ignored at submit while "no" is checked.
		case R.id.radioY_fxry:
			relativeLayout_fxqdz.setVisibility(View.VISIBLE);
			relativeLayout_fxqgzdw.setVisibility(View.VISIBLE);
			fxqgzdw_line.setVisibility(View.VISIBLE);
			fxqdz_line.setVisibility(View.VISIBLE);

			break;

		// Only the picked name is used on return; the code for this address is not kept.
		case R.id.jydz:
			it = new Intent(this, Level3Linkage.class);
			startActivityForResult(it, JYDZ_CODE);
			break;

		case R.id.hzsdz:
			it = new Intent(this, Level3Linkage.class);
			startActivityForResult(it, HKSZQY_CODE);
			break;

		case R.id.radioN_fxry:
			relativeLayout_fxqdz.setVisibility(View.GONE);
			relativeLayout_fxqgzdw.setVisibility(View.GONE);
			fxqgzdw_line.setVisibility(View.GONE);
			fxqdz_line.setVisibility(View.GONE);

			break;

		case R.id.printProof_Img:
			if (zzclZMUrl.length() > 0)
				showBigImage(zzclZMUrl, "申请纸质材料");
			break;
		case R.id.printProof_btn:

			if (getIDNumber().equals("")) {
				ToastUtil.showShortToast(mContext, "请输入正确的身份证号码！");

				return;
			}

			it = new Intent(this, SelectPicPopupWindow.class);
			it.putExtra("HighResolution", true);// 是否高清晰

			// Request code 0 equals ZZCL_RESULT, so the picked image is handled as the
			// paper-material photo, requested in high resolution.
			startActivityForResult(it, 0);
			break;
		case R.id.sqr_img:
			if (sqrUrl.length() > 0)
				showBigImage(sqrUrl, "参保人照片");
			break;
		case R.id.sqr_btn:
			if (getIDNumber().equals("")) {
				ToastUtil.showShortToast(this, "正确输入身份证号！");
				return;
			}
			Intent intentsqr = new Intent(this, SelectPicPopupWindow.class);
			intentsqr.putExtra("HighResolution", true);// 是否高清晰
			startActivityForResult(intentsqr, SQR_RESULT);
			break;
		case R.id.sqrhz_img:
			if (sqrhzUrl.length() > 0)
				showBigImage(sqrhzUrl, "工作人员合照");
			break;

		case R.id.sqrhz_btn:
			if (getIDNumber().equals("")) {
				ToastUtil.showShortToast(this, "正确输入身份证号！");
				return;
			}
			it = new Intent(this, SelectPicPopupWindow.class);
			startActivityForResult(it, SQRHZ_RESULT);
			break;

		case R.id.HandWright_Image:
			if (sxqmUrl.length() > 0)
				showBigImage(sxqmUrl, "手写签名");
			break;

		case R.id.HandWright_btn:
			if (getIDNumber().equals("")) {
				ToastUtil.showShortToast(this, "正确输入身份证号！");
				return;
			}

			// The signature screen gets the file type and ID; its result already carries a remote
			// path, so no upload is started here.
			it = new Intent(this, WritePadActivity.class);
			it.putExtra("FTP_TYPE", FtpFileTypeEnum.FTP_OTHERS.getFileType());
			it.putExtra("IDCARD", getIDNumber());
			startActivityForResult(it, HAND_WRITE);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		default:
			break;
		}
	}

	/**
	 * Giving the view focus makes the enclosing scroll view bring it on screen after a capture.
	 */
	private void setSrollviewToView(View view) {
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	/**
	 * Opens the enlarged viewer with a local path and a title under the keys from BaseVolume.
	 */
	private void showBigImage(String imgUrl, String imgTitle) {
		Intent intent1 = new Intent(TaskSocialInsuranceRegistration.this,
				showBigPic.class);
		intent1.putExtra(BaseVolume.BIG_IMG_URL, imgUrl);
		intent1.putExtra(BaseVolume.BIG_IMG_TITLE, imgTitle);

		startActivity(intent1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled results are ignored entirely, so an earlier image, template or region stays in
		// place.
		if (resultCode == RESULT_OK) {
			// Read once for all cases; only the image and signature cases use it and they skip it
			// when null.
			FtpFiileUrl temp = (FtpFiileUrl) data
					.getSerializableExtra("IMAGE_UPDATA_URL");

			switch (requestCode) {

			case TASK_BACK:
				finish();

				overridePendingTransition(R.anim.push_right_out,
						R.anim.push_right_in);
				break;

			// The picked name is shown, and its code replaces HKSZQY without the six-character cut
			// used in onCreate and setQmdj.
			case HKSZQY_CODE:
				Bundle bundle = data.getExtras();
				HKSZQY_VAL = bundle.getString("XZQH_NAME");
				HKSZQY = bundle.getString("XZQH_CODE");
				e_hzsdz.setText(HKSZQY_VAL);
				break;

			case JYDZ_CODE:
				JYDZ_VAL = data.getExtras().getString("XZQH_NAME");
				e_jydz.setText(JYDZ_VAL);
				break;

			case FINGER_LEFT:

				// Replaces the whole three-image array and template for this hand; capturing again
				// overwrites the previous result.
				printerLeftImgUrlS = data
						.getStringArrayExtra("FINGER_IMAGES");

				leftFingerTemplate = data
						.getStringExtra("FINGER_TEMPLATE");

				FingerprintDefaultLeft
						.setImageResource(R.drawable.icon_finger_setted);
				setSrollviewToView(FingerprintDefaultLeft);
				break;

			case FINGER_RIGHT:
				printerRightImgUrlS = data
						.getStringArrayExtra("FINGER_IMAGES");

				rightFingerTemplate = data
						.getStringExtra("FINGER_TEMPLATE");
				FingerprintDefaultRight
						.setImageResource(R.drawable.icon_finger_setted);
				setSrollviewToView(FingerprintDefaultRight);
				break;

			// For each photo the local path is stored, the remote path cleared, an upload started
			// and a preview shown; the cleared remote path blocks submission until the upload
			// succeeds.
			case ZZCL_RESULT:
				if (temp != null) {
					// 获取文件url
					zzclZMUrl = temp.getLocaleUrl();
					// If the upload then fails, the remote stays "" and the failure marker appears
					// so the user can retry through row l1.
					zzclZMUrl_Remote = "";
					mBusinessManager.imageUpLoad(
							FtpFileTypeEnum.FTP_PHOTO.getFileType(),
							temp.getLocaleUrl(), mContext,
							ftpSynsUpLoadhandler, ZZCL_RESULT,
							YWTJ_TYPE.ZR0M005, getIDNumber());
					imageLoader.displayImage("file://" + zzclZMUrl, zzclImg);
					setSrollviewToView(zzclImg);
				}
				break;

			case SFZZM_RESULT:
				if (temp != null) {
					// 获取文件url
					sfzZMUrl = temp.getLocaleUrl();
					sfzZMUrl_Remote = "";
					mBusinessManager.imageUpLoad(
							FtpFileTypeEnum.FTP_ID_CARD.getFileType(),
							temp.getLocaleUrl(), mContext,
							ftpSynsUpLoadhandler, SFZZM_RESULT,
							YWTJ_TYPE.ZR0M005, getIDNumber());

					imageLoader.displayImage("file://" + sfzZMUrl, sfzzmImg);
					setSrollviewToView(sfzzmImg);
				}
				break;
			// The upload is started before the fields are set; both run in this same main-thread
			// call, before the upload handler can deliver a result.
			case SFZFM_RESULT:
				if (temp != null) {
					mBusinessManager.imageUpLoad(
							FtpFileTypeEnum.FTP_ID_CARD.getFileType(),
							temp.getLocaleUrl(), mContext,
							ftpSynsUpLoadhandler, SFZFM_RESULT,
							YWTJ_TYPE.ZR0M005, getIDNumber());
					sfzFMUrl = temp.getLocaleUrl();
					sfzFMUrl_Remote = "";
					imageLoader.displayImage("file://" + sfzFMUrl, sfzfmImg);
					setSrollviewToView(sfzfmImg);
				}
				break;
			case SQR_RESULT:
				if (temp != null) {
					mBusinessManager.imageUpLoad(
							FtpFileTypeEnum.FTP_PHOTO.getFileType(),
							temp.getLocaleUrl(), mContext,
							ftpSynsUpLoadhandler, SQR_RESULT,
							YWTJ_TYPE.ZR0M005, getIDNumber());
					sqrUrl = temp.getLocaleUrl();
					sqrUrl_Remote = "";
					imageLoader.displayImage("file://" + sqrUrl, sqrImg);
					setSrollviewToView(sqrImg);

				}
				break;

			case SQRHZ_RESULT:
				if (temp != null) {
					mBusinessManager.imageUpLoad(
							FtpFileTypeEnum.FTP_PHOTO.getFileType(),
							temp.getLocaleUrl(), mContext,
							ftpSynsUpLoadhandler, SQRHZ_RESULT,
							YWTJ_TYPE.ZR0M005, getIDNumber());
					sqrhzUrl = temp.getLocaleUrl();
					sqrhzUrl_Remote = "";
					imageLoader.displayImage("file://" + sqrhzUrl, sqrhzImg);
					setSrollviewToView(sqrhzImg);

				}
				break;

			// Focus goes to the signature button rather than the image so that area scrolls into
			// view.
			case HAND_WRITE:
				if (temp != null) {
					sxqmUrl = temp.getLocaleUrl();
					sxqmUrl_Remote = temp.getRemoteUrl();
					imageLoader.displayImage("file://" + sxqmUrl, writePadImg);
					setSrollviewToView(handWrightTV);
				}
			}
		}
	}

	// 文件上传处理
	private Handler ftpSynsUpLoadhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			FtpFiileUrl temp;
			// Message codes come from the upload helper; msg.obj carries an FtpFiileUrl whose file
			// tag is the request code passed to imageUpLoad.
			switch (msg.what) {
			case 9:// 上传成功
				if (loading.isShowing()) {
					loading.dismiss();
				}
				temp = (FtpFiileUrl) msg.obj;
				// Routes the remote path to the image named by the tag.
				doImageResult(temp.getFileTag(), temp.getRemoteUrl());

				break;
			case -8:// 上传失败
				if (loading.isShowing()) {
					loading.dismiss();
				}
				temp = (FtpFiileUrl) msg.obj;
				ToastUtil.showShortToast(mContext, "图片上传失败");

				// Shows the failure marker for that image, which enables the retry tap on its row.
				doImageResultFail(temp.getFileTag());
				break;
			case 8:// 上传中
				// The dialog stays up until a success or failure message arrives for the upload.
				loading.show();
				loading.updateStatusText("图片上传中...");
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Stores the remote path and hides the failure marker; the three required images also turn
	 * their marker text blue. Unknown tags are ignored.
	 */
	private void doImageResult(int imageTag, String remoteUrl) {
		switch (imageTag) {
		case SFZZM_RESULT:

			xhcolor2.setTextColor(Color.BLUE);

			sfzZMUrl_Remote = remoteUrl;

			un_tagzm.setVisibility(View.INVISIBLE);

			break;

		case SFZFM_RESULT:

			xhcolor3.setTextColor(Color.BLUE);

			sfzFMUrl_Remote = remoteUrl;

			un_tagfm.setVisibility(View.INVISIBLE);

			break;

		case ZZCL_RESULT:

			xhcolor1.setTextColor(Color.BLUE);

			zzclZMUrl_Remote = remoteUrl;

			un_tagzzcl.setVisibility(View.INVISIBLE);
			break;
		case SQR_RESULT:
			sqrUrl_Remote = remoteUrl;

			un_tagsqr.setVisibility(View.INVISIBLE);
			break;
		case SQRHZ_RESULT:

			sqrhzUrl_Remote = remoteUrl;

			un_taghz.setVisibility(View.INVISIBLE);
			break;
		}
	}

	/**
	 * Makes the retry marker visible for the failed image; its remote path stays "", so submission
	 * remains blocked.
	 */
	private void doImageResultFail(int imageTag) {
		switch (imageTag) {
		case SFZZM_RESULT:
			un_tagzm.setVisibility(View.VISIBLE);
			break;
		case SFZFM_RESULT:
			un_tagfm.setVisibility(View.VISIBLE);
			break;
		case ZZCL_RESULT:
			un_tagzzcl.setVisibility(View.VISIBLE);
			break;
		case SQR_RESULT:
			un_tagsqr.setVisibility(View.VISIBLE);
			break;
		case SQRHZ_RESULT:
			un_taghz.setVisibility(View.VISIBLE);
			break;
		}
	}

	// 查询已登记的信息
	public void getMESS() {

		// Queries the existing registration by the ID shown on screen; with no network only a
		// toast appears and the form keeps the launch data.
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			AsyncWebserviceTask webservice = new AsyncWebserviceTask(
					qmcbdjjyHandler);
			String idNumber = getIDNumber();

			RequestXmlMessage xml = InterfaceData.ZR0M018(idNumber);
			webservice.execute(xml);

		} else {
			ToastUtil.showShortToast(mContext, "网络未连接");
		}
	}

	// 异步请求全民参保登记就业信息Hander
	private Handler qmcbdjjyHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Codes 0, -1, -2 and -3 end the request and dismiss the loading dialog; 1 shows it
			// while loading.
			switch (msg.what) {
			case 0:// web service服务器访问成功
				if (loading.isShowing()) {
					loading.dismiss();
				}

				ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;

				// A non-"0000" code shows the server message and leaves the form as built in
				// onCreate.
				if (result.getReturn_code().equals("0000")) {

					if (result.getResultset() != null) {

						// 以下是查询返回的数据
						Zr0m018OutDTO zr0m018OutDTO = (Zr0m018OutDTO) result
								.getResultset();

						// Only a record whose Bzr140 equals "1" is copied into the form.
						if (zr0m018OutDTO.getBzr140().equals("1")) {
							setQmdj(zr0m018OutDTO);
						}

					}

				} else {
					ToastUtil.showShortToast(mContext,
							result.getReturn_msg());
				}
				break;
			case -1:// web service服务内部错误
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ToastUtil.showShortToast(mContext, "服务器响应异常");
				break;
			case -3:// web service无法访问服务器
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ToastUtil.showShortToast(mContext, "无法连接到服务器");
				break;
			case -2:// web service请求存在异常情况
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ToastUtil.showShortToast(mContext, "服务器数据异常");
				break;
			case 1:// 网络加载过程提示
				loading.show();
				loading.updateStatusText("请稍后...");
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Copies a saved registration into the form, overwriting the values from the launching record.
	 */
	private void setQmdj(Zr0m018OutDTO zr0m018OutDTO) {
		e_name.setText(zr0m018OutDTO.getAac003());
		e_idNumber.setText(zr0m018OutDTO.getAac002());
		e_phone.setText(zr0m018OutDTO.getAae005());

		// A null region in the saved record keeps the code already derived in onCreate.
		HKSZQY = zr0m018OutDTO.getAab301() == null ? HKSZQY : zr0m018OutDTO.getAab301();

		if (HKSZQY != "" && HKSZQY != null) {

			if (HKSZQY.length() > 6) {
				HKSZQY = HKSZQY.substring(0, 6);
			}

			// 户口所在地区
			AA10Data provice = mZdkDao.getRegionalData(HKSZQY, "3");
			AA10Data city = mZdkDao.getRegionalData(HKSZQY, "2");

			String provice1 = provice == null ? "" : provice.getAAA103();
			String s = city == null ? "" : city.getAAA103();
			e_hzsdz.setText(provice1 + s
					+ mZdkDao.getAA10Data("AAB301", HKSZQY));
		}
		// Replaced even when null, and sent as is at submit.
		BAB002 = zr0m018OutDTO.getBab002();

		e_czxxdz.setText(zr0m018OutDTO.getAae006());
		// Codes are matched against the lists including their placeholder; an unknown code leaves
		// the spinner where it was.
		setSpinnerSelect(zr0m018OutDTO.getAac011(), whcdArray, sp_whcd);
		setSpinnerSelect(zr0m018OutDTO.getBzr108(), rysfArray, sp_rysf);
		e_dwsyydw.setText(zr0m018OutDTO.getBzr150());
		// The extra section opens when either of the two fields is non-null.
		if (zr0m018OutDTO.getBzr146() == null
				&& zr0m018OutDTO.getBzr147() == null) {
			radioY_fxry.setChecked(false);
			radioN_fxry.setChecked(true);
			relativeLayout_fxqdz.setVisibility(View.GONE);
			relativeLayout_fxqgzdw.setVisibility(View.GONE);
			fxqgzdw_line.setVisibility(View.GONE);
			fxqdz_line.setVisibility(View.GONE);
		} else {
			radioY_fxry.setChecked(true);
			radioN_fxry.setChecked(false);
			relativeLayout_fxqdz.setVisibility(View.VISIBLE);
			relativeLayout_fxqgzdw.setVisibility(View.VISIBLE);
			fxqgzdw_line.setVisibility(View.VISIBLE);
			fxqdz_line.setVisibility(View.VISIBLE);

			e_fxqgzdw.setText(zr0m018OutDTO.getBzr146());
			e_fxqdz.setText(zr0m018OutDTO.getBzr147());
		}

		setSpinnerSelect(zr0m018OutDTO.getAac015(), zyjndjArray, sp_zyjndj);
		e_zyjnzy.setText(zr0m018OutDTO.getBzr148());
		setSpinnerSelect(zr0m018OutDTO.getBzr119(), jyxsArray, sp_jyxs);
		e_jydz.setText(zr0m018OutDTO.getBzr149());
		e_jydw.setText(zr0m018OutDTO.getBzr101());
		setSpinnerSelect(zr0m018OutDTO.getBzr126(), cshyArray, sp_cshy);
		setSpinnerSelect(zr0m018OutDTO.getBzr103(), wcbyyArray, sp_wcbyy);
		setSpinnerSelect(zr0m018OutDTO.getBzr104(), ydcbArray, sp_ydcb);

		// The saved insurance codes are comma-separated; fixed codes tick their checkboxes, and
		// codes starting "1" or "3" also select the pension or medical dropdown.
		if (!StringUtil.isEmpty(zr0m018OutDTO.getAae140())) {

			String[] aae140 = zr0m018OutDTO.getAae140().split(",");
			for (int i = 0; i < aae140.length; i++) {
				if (aae140[i] != "") {
					if (aae140[i].equals(AAE140.SHIYEYBX.V())) {
						shiyeTag.setChecked(true);
					}

					if (aae140[i].equals(AAE140.GSBX.V())) {
						gongshuangTag.setChecked(true);
					}

					if (aae140[i].equals(AAE140.SHENGYUBX.V())) {
						shengyuTag.setChecked(true);
					}

					// Selecting the spinner before checking the box ensures both the stored code
					// and the flag are set once the listeners run.
					if (aae140[i].substring(0, 1).equals("1")) {
						setSpinnerSelect(aae140[i], yanglaoArray, sp_yanglao);
						yanglaoTag.setChecked(true);
						sp_yanglao.setVisibility(View.VISIBLE);
					}

					if (aae140[i].substring(0, 1).equals("3")) {
						setSpinnerSelect(aae140[i], yiliaoArray, sp_yiliao);
						yiliaoTag.setChecked(true);
						sp_yiliao.setVisibility(View.VISIBLE);
					}

				}
			}
		}

	}

	/**
	 * Linear search for the first row whose code equals dataStr; a null dataStr matches no row, so
	 * the selection is unchanged.
	 */
	private void setSpinnerSelect(String dataStr, List<AA10Data> dataArray,
			Spinner sp) {
		for (int i = 0; i < dataArray.size(); i++) {

			String tempStr = dataArray.get(i).getAAA102();
			if (tempStr.equals(dataStr)) {
				sp.setSelection(i);
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Identity check keeps a newer instance's reference when an older one is destroyed later.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed and routed through the confirmation dialog instead of finishing at
		// once.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitAlert(mContext);
			return true;

		}

		return super.onKeyDown(keyCode, event);
	}

	// 提交数据
	private Handler djcbHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// Handles the submit response with the same status codes as the query handler.
			switch (msg.what) {

			case 0:// web service服务器访问成功
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;

				if (result.getReturn_code().equals("0000"))

				{
					ToastUtil.showShortToast(mContext,
							"全民参保和就业登记成功");
					// On success this screen closes along with the not-pass and find-data task
					// screens if they are still alive, so the user returns past them.
					finish();

					if (TaskNotPassActivity.instance != null)
						TaskNotPassActivity.instance.finish();

					if (TaskFindDataActivity.instance != null)
						TaskFindDataActivity.instance.finish();

					overridePendingTransition(R.anim.push_right_out,
							R.anim.push_right_in);

				} else
					ToastUtil.showShortToast(mContext,
							result.getReturn_msg());

				break;
			case -1:// web service服务内部错误
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ToastUtil.showShortToast(mContext, "服务器响应异常");
				break;
			case -3:// web service无法访问服务器
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ToastUtil.showShortToast(mContext, "无法连接到服务器");
				break;
			case -2:// web service请求存在异常情况
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ToastUtil.showShortToast(mContext, "服务器数据异常");
				break;
			case 1:// 网络加载过程提示
				loading.show();
				loading.updateStatusText("请稍后...");
				break;
			default:
				break;
			}
		}
	};

	// 退出对话框提醒
	private void exitAlert(Context context) {

		// Leaving asks for confirmation; cancel keeps all entered data and uploads.
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		// The dialog is shown before its content is replaced, since the AlertDialog builds its own
		// layout when first shown and would otherwise overwrite it.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_exit_dialog);
		Button mAttConfirmButton = (Button) window.findViewById(R.id.exit);
		Button mAttCancelButton = (Button) window.findViewById(R.id.cancel);
		TextView message = (TextView) window.findViewById(R.id.message);

		/*
		 * 提示信息
		 */
		message.setText("全民参保和就业登记业务没办理完成,是否确定返回？ ");

		/*
		 * 确定返回
		 */
		mAttConfirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finishing discards the form; nothing is saved or submitted.
				TaskSocialInsuranceRegistration.this.finish();
				overridePendingTransition(R.anim.push_right_out,
						R.anim.push_right_in);
			}
		});

		/*
		 * 取消，留在当前页面
		 */
		mAttCancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});

	}

	// 获取身份证号
	private String getIDNumber() {
		// Normalises a lowercase check letter, e.g. "12345x" becomes "12345X"; empty text returns
		// "".
		String idNumber = e_idNumber.getText().toString();

		if (!StringUtil.isEmpty(idNumber))
			return idNumber.replaceAll("x", "X");
		else
			return "";
	}

	// 重置确认对话框
	private void exitAlertResetView(Context context) {

		// Same dialog layout as exitAlert, but confirming calls resetView and keeps the screen
		// open.
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_exit_dialog);
		Button mAttConfirmButton = (Button) window.findViewById(R.id.exit);
		Button mAttCancelButton = (Button) window.findViewById(R.id.cancel);
		TextView message = (TextView) window.findViewById(R.id.message);

		/*
		 * 提示信息
		 */
		message.setText("您确定重置所有数据吗？ ");

		/*
		 * 确定重置
		 */
		mAttConfirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				resetView();
				dialog.cancel();
			}
		});

		/*
		 * 取消重置
		 */
		mAttCancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
	}
}
