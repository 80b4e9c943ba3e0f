/*
 * Runs a form that registers a person's social insurance and employment details. When the typed ID
 * number reaches 18 valid characters, a ZR0M018 lookup runs; if the person is already registered,
 * the reply fills the form and locks the ID field. Each dropdown is filled from a dictionary list,
 * and its listener copies the chosen code into a string field that submit reads. Chosen photos
 * upload at once through BusinessManager, and the upload handler stores each remote path or shows
 * a retry marker. Fingerprints and a handwritten signature come back through onActivityResult, and
 * a valid submit sends a Zr0m005InDTO asynchronously and closes the activity on success.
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
import android.text.Editable;
import android.text.TextWatcher;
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
import com.galderia.socialinsurance.view.LoadingDialog;
import com.galderia.socialinsurance.view.MyScrollView;
import com.galderia.socialinsurance.volume.BaseVolume;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0m005InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m018OutDTO;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zendeza.syx.socialinsurance.R;

import java.util.ArrayList;
import java.util.List;

import usb.WellcomApi;

/**
 * @category <P>
 *           <p>
 *           全民参保和就业登记
 *           </p>
 *           </P>
 * @ClassName: SocialInsuranceRegistration
 */
@SuppressLint("CutPasteId")
public class SocialInsuranceRegistration extends BaseActivity implements View.OnClickListener {

	private LinearLayout backBtn;// 返回

	/**
	 * Used only in setQmdj, to turn a fetched region code into the province, city and district
	 * text shown in the household-location field.
	 */
	private ZdkDao mZdkDao = null;
	/**
	 * Source of every dropdown list loaded in initZDKData, including the two insurance-type lists.
	 */
	private ZdkDao_SYX syxZdkDao = null;
	
	private TextView resetBtn;// 重置
	/**
	 * Fingerprint reader handle taken from the application object; onClick checks its version
	 * string before opening the fingerprint screen.
	 */
	private WellcomApi mWUSB;
	/**
	 * One loading dialog shared by the upload handler and both webservice handlers; each of them
	 * dismisses it only if it is showing.
	 */
	private LoadingDialog loading;// 加载框
	
	private MyScrollView myScrollView;

	/**
	 * initViews checks this declaration box by default, and getCollectionData refuses to submit
	 * while it is unchecked.
	 */
	private CheckBox mCheckBox; // 是否真实依据

	// 个人信息
	private EditText e_name = null; // 姓名
	private EditText e_idNumber = null; // 身份证号号码
	private EditText e_phone = null; // 联系电话
	/**
	 * Shows only the region name picked in Level3Linkage or rebuilt in setQmdj; the code that is
	 * actually submitted is kept in HKSZQY.
	 */
	private TextView e_hzsdz = null;// 户口所在地
	private EditText e_czxxdz = null; // 常住详细地址
	private Spinner sp_whcd = null; // 文化程度
	private Spinner sp_rysf=null;//人员身份
	// 工作单位或所有者信息
	private EditText e_dwsyydw = null;// 单位所有者单位
	private ImageView dwsyydw_line;

	/**
	 * The rysf selection listener shows or hides this employer row, and getCollectionData sends
	 * Bzr150 only while the row is visible.
	 */
	private RelativeLayout relativeLayout_dwsyydw;

	/**
	 * These two buttons use click listeners, not a group listener; the radio cases in onClick show
	 * or hide the two arrears rows, and submit sends Bzr146/Bzr147 only when Yes is checked.
	 */
	private RadioButton radioY_fxry;// 是否是欠薪人员Y
	private RadioButton radioN_fxry;// 是否是欠薪人员N

	private RelativeLayout relativeLayout_fxqgzdw;
	private RelativeLayout relativeLayout_fxqdz;
	private ImageView fxqgzdw_line;
	private ImageView fxqdz_line;
	private EditText e_fxqgzdw;// 最后一份工作单位的单位名称
	private EditText e_fxqdz;// 欠薪企业地址

	// 工作经验及身体状况
	private Spinner sp_zyjndj = null;// 专业技能等级
	private EditText e_zyjnzy = null;// 专业技能职业
	private Spinner sp_jyxs = null;// 就业形式
	/**
	 * Opens the Level3Linkage picker on click; only the picked name is written here, and its text
	 * is submitted as Bzr149.
	 */
	private TextView e_jydz = null;// 就业地址
	private EditText e_jydw = null;// 就业单位
	private Spinner sp_cshy = null;// 从事行业

	// 本期参保情况
	private CheckBox yanglaoTag;// 养老保险
	private CheckBox yiliaoTag;// 医疗保险
	private CheckBox shiyeTag;// 失业保险
	private CheckBox gongshuangTag;// 工伤保险
	private CheckBox shengyuTag;// 生育保险
	private Spinner sp_yanglao;// 养老保险类型
	private Spinner sp_yiliao;// 医疗保险类型

	// 就业意向
	private Spinner sp_wcbyy = null;// 未参保原因
	private Spinner sp_ydcb = null;// 意向参保

	// 申请人资料
	private ImageView zzclImg;// 申请材料
	private ImageView sfzzmImg;// 身份证正面(或户口本户主页)
	private ImageView sfzfmImg;// 身份证反面(或户口本本人页)
	private ImageView sqrImg;// 申请人照片
	private ImageView sqrhzImg;// 申请人合影照片
	/**
	 * Each button opens the picture picker, but only after a valid ID number has been typed,
	 * because the upload is made under that number.
	 */
	private TextView un_zzcl_btn;
	private TextView un_sfz_zm_btn;
	private TextView un_sfz_fm_btn;
	private TextView un_sqr_btn;
	private TextView un_sqr_hz_btn;
	/**
	 * doImageResultFail makes one of these markers visible after a failed upload; while a marker
	 * is visible, tapping its row (l1 to l5) retries that upload.
	 */
	private ImageView un_tagzzcl, un_tagzm, un_tagfm, un_tagsqr, un_taghz;

	// 申请人资料指详情
	private LinearLayout l1, l2, l3, l4, l5;

	// 指纹
	private ImageView FingerprintDefaultLeft, FingerprintDefaultRight;
	/**
	 * Required-item markers for the paper material and the two ID-card sides. A successful upload
	 * turns one blue and resetView turns all three back to red; rysf "7" hides the last two.
	 */
	private TextView xhcolor1, xhcolor2, xhcolor3;
	private TextView zs_zwcj, ys_zwcj; // 指纹采集按钮

	/**
	 * Filled from the fingerprint screen's FINGER_TEMPLATE extra. While a template is empty,
	 * submit leaves that hand's template and image fields unset.
	 */
	private String leftFingerTemplate = "";
	private String rightFingerTemplate = "";
	// 用于请求码
	private static final int SFZZM_RESULT = 1;// 证件正面
	private static final int SFZFM_RESULT = 2;// 证件反面
	private static final int SQR_RESULT = 3;// 申请人照片
	private static final int SQRHZ_RESULT = 4;// 申请人合照
	private static final int FINGER_LEFT = 5;//左手指纹
	private static final int FINGER_RIGHT = 6;//右手指纹
	private static final int HAND_WRITE = 8;//手写签名
	private static final int HKSZQY_CODE = 9;//户口所在区域
	/**
	 * Same value as HIGHRESOLUTION, which is the label onActivityResult actually uses for the
	 * paper-material result.
	 */
	private static final int ZZCL_RESULT = 0;// 申请人资料
	private static final int JYDZ_CODE = 10;// 就业地址
	
    /**
     * Set only when the upload handler reports success, and cleared each time a new picture is
     * chosen. A non-empty value therefore means the current picture is on the server, and submit
     * checks these, not the local paths.
     */
    private String zzclZMUrl_Remote = "";//申请人资料正面远程路径
    private String sfzZMUrl_Remote = "";//申请人身份证正面远程路径
    private String sfzFMUrl_Remote = "";//申请人身份证反面远程路径
    private String sqrUrl_Remote = "";//申请人远程路径
    private String sqrhzUrl_Remote = "";//申请人合照远程路径
    /**
     * Unlike the other remote paths, this one is taken directly from the signature screen's result
     * and never goes through the upload handler here.
     */
    private String sxqmUrl_Remote = "";

	/**
	 * Local file paths of the chosen pictures, used for the preview, the enlarged view and for
	 * retrying a failed upload.
	 */
	private String zzclZMUrl = "";//申请人资料正面
	private String sfzZMUrl = "";//申请人身份证正面
	private String sfzFMUrl = "";//申请人身份证反面
	private String sqrUrl = "";//申请人	
	private String sqrhzUrl = "";//申请人合照
	private String sxqmUrl = "";//手写签名

	private ImageView writePadImg;
	private TextView handWrightTV;
	
	private BusinessManager mBusinessManager = new BusinessManager();
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	/**
	 * Replaced as a whole by the FINGER_IMAGES array from the fingerprint screen; submit reads
	 * indexes 0 to 2 as that hand's three image names.
	 */
	private String[] printerLeftImgUrlS = new String[3];// 左手指纹对应所有图片路径
	private String[] printerRightImgUrlS = new String[3];// 右手指纹对应所有图片路径
	
	/**
	 * Each list holds one dropdown's dictionary entries with a placeholder at index 0, and the
	 * matching string holds the code of the current selection, "" while the placeholder is chosen.
	 */
	private List<AA10Data> whcdArray = new ArrayList<AA10Data>();// 文化程度数据
	private ArrayAdapter<AA10Data> whcdAdapter=null;//文化程度适配
	private String whcd = "";
	private List<AA10Data> rysfArray = new ArrayList<AA10Data>();// 人员身份数据
	private ArrayAdapter<AA10Data> rysfAdapter=null;//人员身份适配
	private String rysf = "";
	private List<AA10Data> zyjndjArray = new ArrayList<AA10Data>();// 职业技能等级数据
	private ArrayAdapter<AA10Data> zyjndjAdapter=null;//职业技能等级适配
	private String zyjndj = "";
	private List<AA10Data> jyxsArray = new ArrayList<AA10Data>();// 就业形式数据
	private ArrayAdapter<AA10Data> jyxsAdapter=null;//就业形式适配
	private String jyxs = "";
	private List<AA10Data> cshyArray = new ArrayList<AA10Data>();//从事行业数据
	private ArrayAdapter<AA10Data> cshyAdapter=null;//从事行业适配
	private String cshy = "";
	private List<AA10Data> wcbyyArray = new ArrayList<AA10Data>();//未参保原因数据
	private ArrayAdapter<AA10Data> wcbyyAdapter=null;//未参保原因适配
	private String wcbyy = "";
	private List<AA10Data> ydcbArray = new ArrayList<AA10Data>();// 意向参保数据
	private ArrayAdapter<AA10Data> ydcbAdapter=null;//意向参保适配
	private String ydcb = "";
	
	/**
	 * No placeholder is inserted in these two lists, so the spinner starts on the first real
	 * insurance type.
	 */
	private List<AA10Data> yanglaoArray = new ArrayList<AA10Data>();// 养老险种
	private List<AA10Data> yiliaoArray = new ArrayList<AA10Data>();// 医疗险种
	private ArrayAdapter<AA10Data> yanglaoAdapter=null;//养老适配
	private ArrayAdapter<AA10Data> yiliaoAdapter=null;//医疗适配
	private String yanglao = "";
	private String yiliao = "";
	/**
	 * Rebuilt from "" on every submit as a comma-joined list of insurance codes.
	 */
	private String cbtype = "";
	
	/**
	 * Flags of 0 or 1 that the five insurance checkbox listeners keep in step with the boxes
	 * (sybxtype belongs to the maternity box). Submit appends one code for each flag that is 1.
	 */
	private int ylTag;
	private int yliaoTag;
	private int syTag;
	private int gsTag;
	private int sybxtype;
	/**
	 * Set to 1 after a lookup finds an existing registration; while it is 1, further edits of the
	 * ID number send no new query. resetView and a "not registered" reply set it back to 0.
	 */
	private int checkcB;
	/**
	 * HKSZQY_VAL is the displayed region name and HKSZQY is its code. Submit requires HKSZQY to be
	 * non-null and non-empty.
	 */
	private String HKSZQY_VAL;
	private String HKSZQY;
	private String JYDZ_VAL;
	/**
	 * Holds the Bab002 from a fetched record; submit falls back to it when HKSZQY has 6 characters
	 * or fewer.
	 */
	private String BAB002 = "";
	
	/**
	 * Sent as FTP_TYPE to the fingerprint screen, 0 for the left capture and 1 for the right. The
	 * 0 also labels the paper-material case in onActivityResult.
	 */
	private static final int HIGHRESOLUTION = 0;
	private static final int HIGHRESOLUTION_IDCARD = 1;
	private SoundPoolUtil soundPoolUtil;// 声音
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_social_insurance_registration_1);

		// displayImage is called from onActivityResult, so the loader must be configured before
		// any result arrives.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		soundPoolUtil = BaseApplication.getInstance().getmSoundPoolUtil();
		// The DAOs must exist before initZDKData reads from them, and initViews must run first
		// because the init*Data methods attach adapters to the spinners it finds.
		mZdkDao = new ZdkDao(mContext);
		syxZdkDao = new ZdkDao_SYX(mContext);
		initViews();
		initZDKData();
	}

	/**
	 * @Title: initViews
	 * @Description: 控件初始化
	 * @return void
	 */
	private void initViews() {
		// 设备
		mWUSB = BaseApplication.getInstance().getmWUSB();
		// Created once here and reused by every handler.
		loading = new LoadingDialog(this, R.style.LoadingDialogStyle);
		findViewById(R.id.un_sava).setOnClickListener(this);
		backBtn = (LinearLayout) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);
		resetBtn = (TextView) findViewById(R.id.Reset);
		resetBtn.setOnClickListener(this);
		// 滚动布局
		myScrollView = (MyScrollView) findViewById(R.id.MyScrollView);

		mCheckBox = (CheckBox) findViewById(R.id.un_number_check);
		// Starts checked, so the applicant must untick it for the declaration check to block
		// submission.
		mCheckBox.setChecked(true);

		e_name = (EditText) findViewById(R.id.name);
		e_idNumber = (EditText) findViewById(R.id.idNumber);
		// The watcher runs on every edit of the ID field, either resetting the form or starting
		// the registration lookup.
		e_idNumber.addTextChangedListener(new textChanged());
		e_phone = (EditText) findViewById(R.id.phone);
		e_hzsdz = (TextView) findViewById(R.id.hzsdz);
		// A click starts Level3Linkage with HKSZQY_CODE; the field is only ever filled from a
		// result, never by typing.
		e_hzsdz.setOnClickListener(this);
		e_czxxdz = (EditText) findViewById(R.id.czxxdz);
		sp_whcd = (Spinner) findViewById(R.id.whcd);
		sp_rysf = (Spinner) findViewById(R.id.rysf);
		// 工作单位或所有者信息
		e_dwsyydw = (EditText) findViewById(R.id.dwsyydw);
		relativeLayout_dwsyydw = (RelativeLayout) findViewById(R.id.relativeLayout_dwsyydw);
		dwsyydw_line = (ImageView) findViewById(R.id.dwsyydw_line);

		radioY_fxry = (RadioButton) findViewById(R.id.radioY_fxry);
		radioN_fxry = (RadioButton) findViewById(R.id.radioN_fxry);
		// 设置radioButton的监听事件
		radioY_fxry.setOnClickListener(this);
		radioN_fxry.setOnClickListener(this);
		
		relativeLayout_fxqgzdw = (RelativeLayout) findViewById(R.id.relativeLayout_fxqgzdw);
		relativeLayout_fxqdz = (RelativeLayout) findViewById(R.id.relativeLayout_fxqdz);
		fxqgzdw_line = (ImageView) findViewById(R.id.fxqgzdw_line);
		fxqdz_line = (ImageView) findViewById(R.id.fxqdz_line);
		e_fxqgzdw = (EditText) findViewById(R.id.fxqgzdw);
		e_fxqdz = (EditText) findViewById(R.id.fxqdz);
		// 工作经验及身体状况
		sp_zyjndj = (Spinner) findViewById(R.id.zyjndj);
		e_zyjnzy = (EditText) findViewById(R.id.zyjnzy);
		sp_jyxs = (Spinner) findViewById(R.id.jyxs);
		e_jydz = (TextView) findViewById(R.id.jydz);
		e_jydz.setOnClickListener(this);
		e_jydw = (EditText) findViewById(R.id.jydw);
		sp_cshy = (Spinner) findViewById(R.id.cshy);
		
		// 本期参保情况

		yanglaoTag = (CheckBox) findViewById(R.id.yanglaoTag);
		// Each insurance listener mirrors its box into a 0/1 flag; the pension and medical
		// listeners also show their type spinner only while the box is checked.
		yanglaoTag.setOnCheckedChangeListener(new onYLBXCheckChangeListener());// 养老保险选择监听
		sp_yanglao = (Spinner) findViewById(R.id.yanglao);
		
		yiliaoTag = (CheckBox) findViewById(R.id.yiliaoTag);
		yiliaoTag.setOnCheckedChangeListener(new onYILIAOBXCheckChangeListener());// 医疗保险选择监听
		sp_yiliao = (Spinner) findViewById(R.id.yiliao);
		
		shiyeTag = (CheckBox) findViewById(R.id.shiyeTag);
		shiyeTag.setOnCheckedChangeListener(new onShiYCheckChangeListener());// 失业保险选择监听
		gongshuangTag = (CheckBox) findViewById(R.id.gongshuangTag);//工伤保险选择监听
		gongshuangTag.setOnCheckedChangeListener(new onGSCheckChangeListener());
		shengyuTag = (CheckBox) findViewById(R.id.shengyuTag);
		shengyuTag.setOnCheckedChangeListener(new onSyCheckChangeListener());//生育保险选择监听
		
		// 就业意向
		sp_wcbyy = (Spinner) findViewById(R.id.wcb);
		sp_ydcb = (Spinner) findViewById(R.id.ydcb);
		// 申请人资料
		((TextView) findViewById(R.id.showSfzm)).setText("身份证正面\n(或户口本户主页)");
		((TextView) findViewById(R.id.showSffm)).setText("身份证反面\n(或户口本本人页)");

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

		un_zzcl_btn.setOnClickListener(this);
		un_sfz_zm_btn.setOnClickListener(this);
		un_sfz_fm_btn.setOnClickListener(this);
		un_sqr_btn.setOnClickListener(this);
		un_sqr_hz_btn.setOnClickListener(this);
		// 为上传失败标记查看
		un_tagzzcl = (ImageView) findViewById(R.id.tagProofImg);
		un_tagzm = (ImageView) findViewById(R.id.tagSfzzm);
		un_tagfm = (ImageView) findViewById(R.id.tagSffm);
		un_tagsqr = (ImageView) findViewById(R.id.tagsqr);
		un_taghz = (ImageView) findViewById(R.id.tagHZ);

		// Tapping a preview opens the enlarged picture, but only once a local path has been stored
		// for it.
		zzclImg.setOnClickListener(this);
		sfzzmImg.setOnClickListener(this);
		sfzfmImg.setOnClickListener(this);
		sqrImg.setOnClickListener(this);
		sqrhzImg.setOnClickListener(this);
		// 布局点击事件
		l1 = (LinearLayout) findViewById(R.id.l1);
		l2 = (LinearLayout) findViewById(R.id.l2);
		l3 = (LinearLayout) findViewById(R.id.l3);
		l4 = (LinearLayout) findViewById(R.id.l4);
		l5 = (LinearLayout) findViewById(R.id.l5);

		// Tapping a row retries a failed upload, but only while that row's failure marker is
		// visible.
		l1.setOnClickListener(this);
		l2.setOnClickListener(this);
		l3.setOnClickListener(this);
		l4.setOnClickListener(this);
		l5.setOnClickListener(this);
		// 必填项
		xhcolor1 = (TextView) findViewById(R.id.xhcolor1);
		xhcolor2 = (TextView) findViewById(R.id.xhcolor2);
		xhcolor3 = (TextView) findViewById(R.id.xhcolor3);

		// 指纹
		FingerprintDefaultLeft = (ImageView) findViewById(R.id.Fingerprint_default_left);
		FingerprintDefaultRight = (ImageView) findViewById(R.id.Fingerprint_default_right);
		zs_zwcj = (TextView) findViewById(R.id.zw_zdmz);
		ys_zwcj = (TextView) findViewById(R.id.zw_ydmz);
		// Both capture buttons need a valid ID number and a connected reader before the
		// fingerprint screen opens.
		zs_zwcj.setOnClickListener(this);
		ys_zwcj.setOnClickListener(this);
		
		//手写协议
		writePadImg = (ImageView) findViewById(R.id.HandWright_Image);
		writePadImg.setOnClickListener(this);
		handWrightTV = (TextView) findViewById(R.id.HandWright_btn);
		handWrightTV.setOnClickListener(this);
	}

	// 初始化字典数据
	private void initZDKData() {
		// One placeholder object with code "" is shared by all seven lists, so choosing it sets
		// the matching selection string to "".
		AA10Data mr = new AA10Data();
		mr.setAAA102("");
		mr.setAAA103("请选择");
		// 文化程度
		whcdArray = syxZdkDao.getAA10DataListByAAA100("AAC011");
		whcdArray.add(0, mr); // 保证Spinner第一位为请选择
		// 人员身份
		rysfArray = syxZdkDao.getAA10DataListByAAA100("BZR108");
		rysfArray.add(0, mr); // 保证Spinner第一位为请选择
		// 专业技能等级
		zyjndjArray = syxZdkDao.getAA10DataListByAAA100("AAC015");
		zyjndjArray.add(0, mr); // 保证Spinner第一位为请选择
		// 就业形式
		jyxsArray = syxZdkDao.getAA10DataListByAAA100("BZR119");
		jyxsArray.add(0, mr); // 保证Spinner第一位为请选择
		// 从事行业
		cshyArray = syxZdkDao.getAA10DataListByAAA100("BZR126");
		cshyArray.add(0, mr); // 保证Spinner第一位为请选择
		// 未参保原因
		wcbyyArray = syxZdkDao.getAA10DataListByAAA100("BZR103");
		wcbyyArray.add(0, mr); // 保证Spinner第一位为请选择
		// 意向参保
		ydcbArray = syxZdkDao.getAA10DataListByAAA100("BZR104");
		ydcbArray.add(0, mr); // 保证Spinner第一位为请选择
		// These two lookups pass an extra filter argument and get no placeholder.
		yanglaoArray = syxZdkDao.getAA10DataListByAAA100("AAE140","1"); // 养老
		yiliaoArray = syxZdkDao.getAA10DataListByAAA100("AAE140","3"); // 医疗
		
		// Each of these methods binds one list to its spinner through a RegionalAdapter and
		// attaches the listener that records the selected code.
		initWhcdData();
		initRysfData();
		initZyjndjData();
		initjyxsData();
		initCshyData();
		initWcbyyData();
		initYdcbData();
		initYanglaoData();
		initYiliaoData();
	}

	/**
	 * @Title: initWhcdData
	 * @Description: 文化程度填充
	 * @return void
	 */
	private void initWhcdData() {
		whcdAdapter = new RegionalAdapter(this, whcdArray);
		whcdAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // 给spinnder赋予适配器adapter
		sp_whcd.setAdapter(whcdAdapter);
		// Once the adapter is attached, the spinner reports its initial selection to this
		// listener, so whcd starts as the placeholder's "".
		sp_whcd.setOnItemSelectedListener(whcdSelect);
	}
	AdapterView.OnItemSelectedListener whcdSelect = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
              // Reads the code (AAA102) of the entry at the selected position, for example "" at
              // position 0.
              whcd = ((AA10Data) whcdArray.get(position)).getAAA102();
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    };
    //人员身份
    private void initRysfData() {
  		rysfAdapter = new RegionalAdapter(this, rysfArray);
  		rysfAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // 给spinnder赋予适配器adapter
  		sp_rysf.setAdapter(rysfAdapter);
  		sp_rysf.setOnItemSelectedListener(rysfSelect);
  	}
  	AdapterView.OnItemSelectedListener rysfSelect = new AdapterView.OnItemSelectedListener() {

          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The view changes depend on the code. "4" shows the employer row and both ID-card
                // markers. "7" hides the two markers and leaves the employer row as it was; submit
                // also skips the ID-card photo check for "7". Any other code, including the
                // placeholder's "", hides the employer row and shows the markers.
                rysf = ((AA10Data) rysfArray.get(position)).getAAA102();
                if(rysf.equals("4")){
    				dwsyydw_line.setVisibility(ImageView.VISIBLE);//有
	    			relativeLayout_dwsyydw.setVisibility(RelativeLayout.VISIBLE);
	    			xhcolor2.setVisibility(TextView.VISIBLE);
	    			xhcolor3.setVisibility(TextView.VISIBLE);
    			}else if(rysf.equals("7")){
        			xhcolor2.setVisibility(TextView.INVISIBLE);
        			xhcolor3.setVisibility(TextView.INVISIBLE);
        		}else{
    				dwsyydw_line.setVisibility(ImageView.GONE);//无
	    			relativeLayout_dwsyydw.setVisibility(RelativeLayout.GONE);
	    			xhcolor2.setVisibility(TextView.VISIBLE);
	    			xhcolor3.setVisibility(TextView.VISIBLE);
    			}
          }

          @Override
          public void onNothingSelected(AdapterView<?> arg0) {

          }
      };
      
	/**
	 * @Title: initZyjndjData
	 * @Description: 专业技能等级填充
	 * @return void
	 */
	private void initZyjndjData() {
		zyjndjAdapter = new RegionalAdapter(this, zyjndjArray);
		zyjndjAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // 给spinnder赋予适配器adapter
		sp_zyjndj.setAdapter(zyjndjAdapter);
		sp_zyjndj.setOnItemSelectedListener(zyjndjSelect);
	}
	AdapterView.OnItemSelectedListener zyjndjSelect = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        	// Holds the skill-level code sent as Aac015.
        	zyjndj = ((AA10Data) zyjndjArray.get(position)).getAAA102();
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    };
    
	/**
	 * @Title: initjyxsData
	 * @Description: 就业形式填充
	 * @return void
	 */
	private void initjyxsData() {
		jyxsAdapter = new RegionalAdapter(this, jyxsArray);
		jyxsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // 给spinnder赋予适配器adapter
		sp_jyxs.setAdapter(jyxsAdapter);
		sp_jyxs.setOnItemSelectedListener(jyxsSelect);
	}
	AdapterView.OnItemSelectedListener jyxsSelect = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        	// Holds the employment-form code sent as Bzr119.
        	jyxs = ((AA10Data) jyxsArray.get(position)).getAAA102();
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    };
	/**
	 * @Title: initCshyData
	 * @Description: 从事行业填充
	 * @return void
	 */
	private void initCshyData() {
		cshyAdapter = new RegionalAdapter(this, cshyArray);
		cshyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // 给spinnder赋予适配器adapter
		sp_cshy.setAdapter(cshyAdapter);
		sp_cshy.setOnItemSelectedListener(cshySelect);
	}
	AdapterView.OnItemSelectedListener cshySelect = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        	// Holds the industry code sent as Bzr126.
        	cshy = ((AA10Data) cshyArray.get(position)).getAAA102();
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    };
	/**
	 * @Title: initWcbyyData
	 * @Description: 未参保原因填充
	 * @return void
	 */
	private void initWcbyyData() {
		wcbyyAdapter = new RegionalAdapter(this, wcbyyArray);
		wcbyyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // 给spinnder赋予适配器adapter
		sp_wcbyy.setAdapter(wcbyyAdapter);
		sp_wcbyy.setOnItemSelectedListener(wcbyySelect);
	}
	AdapterView.OnItemSelectedListener wcbyySelect = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        	// Holds the code sent as Bzr103.
        	wcbyy = ((AA10Data) wcbyyArray.get(position)).getAAA102();
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    };
	
	/**
	 * @Title: initYdcbData
	 * @Description: 意向参保填充
	 * @return void
	 */
	private void initYdcbData() {
		ydcbAdapter = new RegionalAdapter(this, ydcbArray);
		ydcbAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // 给spinnder赋予适配器adapter
		sp_ydcb.setAdapter(ydcbAdapter);
		sp_ydcb.setOnItemSelectedListener(ydcbSelect);
	}
	AdapterView.OnItemSelectedListener ydcbSelect = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        	// Holds the code sent as Bzr104.
        	ydcb = ((AA10Data) ydcbArray.get(position)).getAAA102();
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    };
	
	/**
	 * @Title: initYanglaoData
	 * @Description: 本期参保养老险种填充
	 * @return void
	 */
	private void initYanglaoData() {
		yanglaoAdapter = new RegionalAdapter(this, yanglaoArray);
		yanglaoAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // 给spinnder赋予适配器adapter
		sp_yanglao.setAdapter(yanglaoAdapter);
		sp_yanglao.setOnItemSelectedListener(yanglaoSelect);
	}
	AdapterView.OnItemSelectedListener yanglaoSelect = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        	// Appended to cbtype at submit only while ylTag is 1.
        	yanglao = ((AA10Data) yanglaoArray.get(position)).getAAA102();
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    };
	/**
	 * @Title: initYiliaoData
	 * @Description: 本期参保医疗险种填充
	 * @return void
	 */
	private void initYiliaoData() {
		yiliaoAdapter = new RegionalAdapter(this, yiliaoArray);
		yiliaoAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // 给spinnder赋予适配器adapter
		sp_yiliao.setAdapter(yiliaoAdapter);
		sp_yiliao.setOnItemSelectedListener(yiliaoSelect);
	}
	AdapterView.OnItemSelectedListener yiliaoSelect = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        	// Appended to cbtype at submit only while yliaoTag is 1.
        	yiliao = ((AA10Data) yiliaoArray.get(position)).getAAA102();
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    };
	/**
	 * 
	 * @Title: getCollectionData
	 * @Description: 获取页面数据,并提交
	 * @return void
	 */
	private void getCollectionData() {
		// 判断网络是否可用
		if (NetworkUtil.isNetworkAvailable(this)) {
			// 判断所填信息是否真实属实
			if (!mCheckBox.isChecked()) {
				// The checks run in order and stop at the first failure with its own toast:
				// declaration box, ID present, ID valid, name, phone (checked only if typed),
				// region code, then paper-material upload.
				ToastUtil.showShortToast(this, "申请人确保以上信息真实！");
			} else if (getIDNumber().equals("")) {
				ToastUtil.showShortToast(this, "身份证号不能为空！");
			} else if (!CheckYz.isCardId(getIDNumber())) {
				ToastUtil.showShortToast(mContext, "请输入正确的身份证号码！");
			} else if (e_name.getText().toString().equals("")) {
				ToastUtil.showShortToast(this, "姓名不能为空！");
			} else if (!e_phone.getText().toString().equals("")
					&& !CheckYz.isMobile(e_phone.getText().toString())) {
				// The phone number is optional; it is checked with CheckYz.isMobile only when it
				// is not empty.
				ToastUtil.showShortToast(mContext, "请输入正确的联系电话！");
			} else if (HKSZQY == null || HKSZQY.equals("")) {
				// HKSZQY is only set by the region picker or by a fetched record, so a typed value
				// can never satisfy this check.
				ToastUtil.showShortToast(mContext, "请输入户口所在区域！");
			} else if (zzclZMUrl_Remote.equals("")) {
				// Checks the remote path, so a picture that was chosen but has not finished
				// uploading, or whose upload failed, still blocks submission.
				ToastUtil.showShortToast(this, "申请纸质材料图片未添加！");
			} else {
				// For any person type except "7", both ID-card sides must have been uploaded.
				// Returning early means no request is sent.
				if (!rysf.equals("7")) {
					if (sfzZMUrl_Remote.equals("")) {
						ToastUtil.showShortToast(this, "身份证正面(或户口本户主页)图片未添加！");
						return;
					 }else if(sfzFMUrl_Remote.equals("")){
						ToastUtil.showShortToast(this, "身份证反面(或户口本本人页)图片未添加！");
						return;
					 }
				 }
				//获取参保类型
				cbtype = "";
				Zr0m005InDTO zR0M005InDTO = new Zr0m005InDTO();
				zR0M005InDTO.setAac003(e_name.getText().toString());
				zR0M005InDTO.setAac002(getIDNumber());
				// The same phone text is sent in two DTO fields.
				zR0M005InDTO.setAae005(e_phone.getText().toString()); // 联系电话
				zR0M005InDTO.setAae321(e_phone.getText().toString()); // 联系电话
				String aab301 = HKSZQY; // 户口所在地区
				// Aab301 gets at most the first six characters; for example, a code "123456789" is
				// sent as "123456".
				if (aab301 != "" && aab301.length() > 6) {
					aab301 = aab301.substring(0, 6);
				}
				zR0M005InDTO.setAab301(aab301);
				String bab002 = HKSZQY;
				// Bab002 gets the full code only when it is longer than six characters; otherwise
				// it gets the BAB002 kept from a lookup, which is "" after a reset.
				if (bab002 != "" && bab002.length() > 6) {
					zR0M005InDTO.setBab002(bab002);
				} else {
					zR0M005InDTO.setBab002(BAB002);
				}
				zR0M005InDTO.setAae006(e_czxxdz.getText().toString()); // 常住详细地址
				zR0M005InDTO.setAac011(whcd); // 文化程度
				zR0M005InDTO.setBzr108(rysf); // 人员身份
				// The employer text is sent only while its row is visible, which the person-type
				// listener controls; otherwise an empty string is sent.
				if (relativeLayout_dwsyydw.getVisibility() == ImageView.VISIBLE) {
					zR0M005InDTO.setBzr150(e_dwsyydw.getText().toString()); // 单位或所有者
				} else {
					zR0M005InDTO.setBzr150("");
				}

				// The arrears employer and address are sent only when Yes is checked, so hidden
				// text from an earlier Yes is dropped.
				if (radioY_fxry.isChecked()) {
					zR0M005InDTO.setBzr146(e_fxqgzdw.getText().toString()); // 最后一份工作单位的单位名称
					zR0M005InDTO.setBzr147(e_fxqdz.getText().toString()); // 欠薪企业地址
				} else {
					zR0M005InDTO.setBzr146("");
					zR0M005InDTO.setBzr147("");
				}
				zR0M005InDTO.setAac015(zyjndj); // 专业技能等级
				zR0M005InDTO.setBzr148(e_zyjnzy.getText().toString()); // 专业技能职业
				zR0M005InDTO.setBzr119(jyxs); // 就业形势
				zR0M005InDTO.setBzr149(e_jydz.getText().toString()); // 就业地址
				zR0M005InDTO.setBzr101(e_jydw.getText().toString()); // 就业单位
				zR0M005InDTO.setBzr126(cshy); // 从事行业
				
				// Example: with pension type "A" chosen and unemployment ticked, cbtype becomes
				// "A," followed by the unemployment code and another comma.
				if (ylTag == 1) { // 养老
					cbtype += yanglao + ",";
				}
				if (yliaoTag == 1) { // 医疗
					cbtype += yiliao + ",";
				}
				if (syTag == 1) { // 失业
					cbtype += AAE140.SHIYEYBX.V() + ",";
				}
				if (gsTag == 1) { // 工伤
					cbtype += AAE140.GSBX.V() + ",";
				}
				if (sybxtype == 1) { // 生育
					cbtype += AAE140.SHENGYUBX.V() + ",";
				}
				// Cuts the trailing comma, so "A,B," is sent as "A,B". When no box is ticked,
				// cbtype stays "" and Aae140 is not set.
				if (cbtype != "" && cbtype.length() > 0) {
					zR0M005InDTO.setAae140(cbtype.substring(0, cbtype.length() - 1));
				}

				zR0M005InDTO.setBzr104(ydcb); // 意向参保
				zR0M005InDTO.setBzr103(wcbyy); // 未参保原因

				// 去掉根目录,只需要截取文件名
				zR0M005InDTO.setBzr055(RemotePath.getRemoteFileName(zzclZMUrl_Remote)); // 社保对象申请资料
				zR0M005InDTO.setBzr051(RemotePath
						.getRemoteFileName(sfzZMUrl_Remote)); // 身份证正面
				zR0M005InDTO.setBzr052(RemotePath
						.getRemoteFileName(sfzFMUrl_Remote)); // 身份证反面
				zR0M005InDTO.setBzr053(RemotePath.getRemoteFileName(sqrUrl_Remote)); // 申请人照片
				zR0M005InDTO.setBzr054(RemotePath.getRemoteFileName(sqrhzUrl_Remote)); // 申请人入镜合照
				zR0M005InDTO.setBzr056(RemotePath.getRemoteFileName(sxqmUrl_Remote)); // 手写签名
				zR0M005InDTO.setBzr060(RemotePath.getRemoteFullFilePath(zzclZMUrl_Remote)); // 申请资料完整路径
				// 指纹数据字符串，截去最后一个字符
				if (!leftFingerTemplate.equals("")) {
					zR0M005InDTO.setBzr041(leftFingerTemplate
							.substring(0, leftFingerTemplate.length() - 1));
					zR0M005InDTO
							.setBzr043(RemotePath
									.getRemoteFileName(printerLeftImgUrlS[0]));
					zR0M005InDTO
							.setBzr044(RemotePath
									.getRemoteFileName(printerLeftImgUrlS[1]));
					zR0M005InDTO
							.setBzr045(RemotePath
									.getRemoteFileName(printerLeftImgUrlS[2]));
				}
				if (!rightFingerTemplate.equals("")) {
					zR0M005InDTO
							.setBzr042(rightFingerTemplate
									.substring(0, rightFingerTemplate.length() - 1));
					zR0M005InDTO
							.setBzr046(RemotePath
									.getRemoteFileName(printerRightImgUrlS[0]));
					zR0M005InDTO
							.setBzr047(RemotePath
									.getRemoteFileName(printerRightImgUrlS[1]));
					zR0M005InDTO
							.setBzr048(RemotePath
									.getRemoteFileName(printerRightImgUrlS[2]));
				}
				// The request runs asynchronously, and djcbHandler receives its progress, error
				// and result messages.
				AsyncWebserviceTask webservice = new AsyncWebserviceTask(djcbHandler);
				RequestXmlMessage rq = InterfaceData.ZR0M005(zR0M005InDTO);
				webservice.execute(rq);
			}
		} else {
			// This path is reached only if the network drops between the check in onClick and this
			// call.
			ToastUtil.showShortToast(this, "网络未连接,请检查网络");
		}
	}
	/**
	 * @Title: resetView
	 * @Description: 重置页面
	 * @return void
	 */
	private void resetView() {
		// Returns every field, flag, picture, path and marker to its starting state for a new
		// applicant. It runs from the reset dialog and when the ID field is emptied.
		checkcB = 0;
		e_name.setText("");
		// The field is enabled again because a successful lookup disables it.
		e_idNumber.setEnabled(true);
		// Clearing a non-empty ID fires the watcher, which calls resetView again with an empty
		// field. This guard stops that nested call from clearing the field again and looping.
		if (!getIDNumber().equals("")) {
			e_idNumber.setText("");
		}
		e_phone.setText("");
		e_hzsdz.setText("");
		HKSZQY = "";
		BAB002 = "";
		e_czxxdz.setText("");
		sp_whcd.setSelection(0);
		sp_rysf.setSelection(0);
		
		// setChecked does not fire the click listener, so the arrears rows are hidden explicitly
		// below.
		radioY_fxry.setChecked(false);
		radioN_fxry.setChecked(true);
		relativeLayout_fxqdz.setVisibility(RelativeLayout.GONE);
		relativeLayout_fxqgzdw.setVisibility(RelativeLayout.GONE);
		fxqgzdw_line.setVisibility(ImageView.GONE);
		fxqdz_line.setVisibility(ImageView.GONE);
		
		e_fxqgzdw.setText("");
		e_fxqdz.setText("");
		sp_zyjndj.setSelection(0);
		e_zyjnzy.setText("");
		sp_jyxs.setSelection(0);
		e_jydz.setText("");
		e_jydw.setText("");
		sp_cshy.setSelection(0);
		
		// Unchecking fires the insurance listeners, which zero the flags; the flags are also
		// zeroed explicitly below.
		yanglaoTag.setChecked(false);
		yiliaoTag.setChecked(false);
		shiyeTag.setChecked(false);
		gongshuangTag.setChecked(false);
		shengyuTag.setChecked(false);
		// The type spinners go back to their first entry and are hidden, matching the unchecked
		// boxes.
		sp_yanglao.setSelection(0);
		sp_yanglao.setVisibility(View.GONE);
		sp_yiliao.setSelection(0);
		sp_yiliao.setVisibility(View.GONE);
		
		sp_wcbyy.setSelection(0);
		sp_ydcb.setSelection(0);
		cbtype = "";
		ylTag = 0;
		yliaoTag = 0;
		syTag = 0;
		gsTag = 0;
		sybxtype = 0;
		
		// The placeholder drawables are restored; the local and remote paths are cleared below so
		// that stale pictures cannot be viewed or submitted.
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
		
		// Empty templates make submit skip all fingerprint fields.
		leftFingerTemplate = "";
		rightFingerTemplate = "";
		FingerprintDefaultLeft.setImageResource(R.drawable.icon_finger);
		FingerprintDefaultRight.setImageResource(R.drawable.icon_finger);
		// 0xFFFF0000 is opaque red, undoing the blue set by a successful upload.
		xhcolor1.setTextColor(0xFFFF0000);
		xhcolor2.setTextColor(0xFFFF0000);
		xhcolor3.setTextColor(0xFFFF0000);
	}

	@Override
	public void onClick(View v) {
		// One dispatcher for every clickable view, chosen by its id.
		switch (v.getId()) {// 返回
		case R.id.back_btn:
			// Back and Reset each ask for confirmation in a dialog before acting.
			exitAlert(mContext);
			break;
		case R.id.Reset:// 重置
			exitAlertResetView(mContext);
			break;
		case R.id.sfzzm_img:
			// 查看证件正面大图
			if (sfzZMUrl.length() > 0) {
				showBigImage(sfzZMUrl, "身份证正面图片");
			}
			break;
		case R.id.l1:
			// 上传失败监听
			if (un_tagzzcl.getVisibility() == View.VISIBLE) {
				mBusinessManager.imageUpLoad(
						FtpFileTypeEnum.FTP_PHOTO.getFileType(), 
						zzclZMUrl, 
						mContext,
						ftpSynsUpLoadhandler, 
						ZZCL_RESULT,
						YWTJ_TYPE.ZR0M005,getIDNumber());
			}
			break;
		case R.id.sfz_zm_btn:// 身份证正面
			// A valid ID is required before picking a photo, because the upload is made under that
			// number.
			if (!getIDNumber().equals("") && CheckYz.isCardId(getIDNumber())) {
				Intent mIntent = new Intent(this, SelectPicPopupWindow.class);
				startActivityForResult(mIntent, SFZZM_RESULT);
			} else {
				ToastUtil.showShortToast(this, "正确输入身份证号！");
			}
			break;
		case R.id.sfzfm_img:
			// 查看证件反面大图
			if (sfzFMUrl.length() > 0) {
				showBigImage(sfzFMUrl, "身份证反面图片");
			}
			break;
		case R.id.l2:
			// 上传失败监听
			if (un_tagzm.getVisibility() == View.VISIBLE) {
				mBusinessManager.imageUpLoad(
						FtpFileTypeEnum.FTP_ID_CARD.getFileType(), 
						sfzZMUrl, 
						mContext,
						ftpSynsUpLoadhandler, 
						SFZZM_RESULT,
						YWTJ_TYPE.ZR0M005,getIDNumber());
			}
			break;
		case R.id.l3:
			// 上传失败监听
			if (un_tagfm.getVisibility() == View.VISIBLE) {
				mBusinessManager.imageUpLoad(
						FtpFileTypeEnum.FTP_ID_CARD.getFileType(), 
						sfzFMUrl, 
						mContext,
						ftpSynsUpLoadhandler, 
						2,
						YWTJ_TYPE.ZR0M005,getIDNumber());
			}
			break;
		case R.id.sfz_fm_btn:// 身份证反面
			if (!getIDNumber().equals("") && CheckYz.isCardId(getIDNumber())) {
				Intent mIntent = new Intent(this, SelectPicPopupWindow.class);
				startActivityForResult(mIntent, SFZFM_RESULT);
			} else {
				ToastUtil.showShortToast(this, "正确输入身份证号！");
			}
			break;
		case R.id.l4:
			// 上传失败监听
			if (un_tagsqr.getVisibility() == View.VISIBLE) {
				mBusinessManager.imageUpLoad(
						FtpFileTypeEnum.FTP_PHOTO.getFileType(), 
						sqrUrl, 
						mContext,
						ftpSynsUpLoadhandler, 
						3,
						YWTJ_TYPE.ZR0M005,getIDNumber());
			}
			break;
		case R.id.un_sava:// 提交
			// The network is checked here with a resource message, and getCollectionData checks it
			// again.
			if (NetworkUtil.isNetworkAvailable(mContext)) {
				getCollectionData();
			} else {
				ToastUtil.showShortToast(mContext, getResources().getString(
						R.string.network_error));
			}
			break;
		case R.id.l5:
			// 上传失败监听
			if (un_taghz.getVisibility() == View.VISIBLE) {
				mBusinessManager.imageUpLoad(
						FtpFileTypeEnum.FTP_PHOTO.getFileType(), 
						sqrhzUrl,
						mContext,
						ftpSynsUpLoadhandler, 
						4,
						YWTJ_TYPE.ZR0M005,getIDNumber());
			}
			break;
		case R.id.zw_zdmz:
			// 采集左拇指指纹时传递ID号码给指纹界面
			if(getIDNumber().equals("") || (!CheckYz.isCardId(getIDNumber()))){
				ToastUtil.showShortToast(this, "正确输入身份证号！");
				break;
			}
			// A version string of "0" is treated as no reader attached, and the fingerprint screen
			// is not opened.
			if (mWUSB.GetVersion().equals("0")) {
				// SoundPool.play with sound id 1, full volume on both channels, priority 0, no
				// loop and normal rate.
				soundPoolUtil.getSoundPoolDeviceNot().play(1, 1, 1, 0, 0, 1);
				ToastUtil.showShortToast(this, "请链接指纹仪！");
			} else {
				Intent intent2 = new Intent(this,
						FingerprintActivity.class);
				intent2.putExtra("FTP_TYPE", HIGHRESOLUTION);
				// SINGLE_TOP reuses an existing fingerprint activity at the top of the stack
				// instead of stacking a new one.
				intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent2.putExtra("ID_CARD_NUMBER", getIDNumber());
				intent2.putExtra("OPERATE_TYPE", YWTJ_TYPE.ZR0M005.getCode());
				startActivityForResult(intent2, FINGER_LEFT);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
			break;
		case R.id.zw_ydmz:
			if(getIDNumber().equals("") || (!CheckYz.isCardId(getIDNumber()))){
				ToastUtil.showShortToast(this, "正确输入身份证号！");
				break;
			}
			if (mWUSB.GetVersion().equals("0")) {
				soundPoolUtil.getSoundPoolDeviceNot().play(1, 1, 1, 0, 0, 1);
				ToastUtil.showShortToast(this, "请链接指纹仪！");
			} else {
				Intent intent3 = new Intent(this,
						FingerprintActivity.class);
				intent3.putExtra("FTP_TYPE", HIGHRESOLUTION_IDCARD);
				intent3.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent3.putExtra("ID_CARD_NUMBER", getIDNumber());
				intent3.putExtra("OPERATE_TYPE", YWTJ_TYPE.ZR0M005.getCode());
				startActivityForResult(intent3, FINGER_RIGHT);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
			break;
		case R.id.radioY_fxry:// 欠薪人员选择框
			// Choosing Yes shows both arrears rows and their divider lines; No hides them.
			relativeLayout_fxqdz.setVisibility(RelativeLayout.VISIBLE);
			relativeLayout_fxqgzdw.setVisibility(RelativeLayout.VISIBLE);
			fxqgzdw_line.setVisibility(ImageView.VISIBLE);
			fxqdz_line.setVisibility(ImageView.VISIBLE);
			break;
		
		case R.id.jydz:// 就业地址的名称
			// The same region picker serves two fields; the request code decides in
			// onActivityResult which field gets the result.
			startActivityForResult(new Intent(this, Level3Linkage.class),
					JYDZ_CODE);
			break;
		case R.id.hzsdz:// 户口所在地
			startActivityForResult(new Intent(this, Level3Linkage.class),
					HKSZQY_CODE);
			break;

		case R.id.radioN_fxry:// 欠薪人员选择框
			relativeLayout_fxqdz.setVisibility(RelativeLayout.GONE);
			relativeLayout_fxqgzdw.setVisibility(RelativeLayout.GONE);
			fxqgzdw_line.setVisibility(ImageView.GONE);
			fxqdz_line.setVisibility(ImageView.GONE);
			break;
		case R.id.printProof_Img:
			// 查看申请纸质材料大图
			if (zzclZMUrl.length() > 0) {
				showBigImage(zzclZMUrl, "申请纸质材料");
			}
			break;
		case R.id.printProof_btn:// 申请人资料
			if (getIDNumber().equals("") || (!CheckYz.isCardId(getIDNumber()))) {
				ToastUtil.showShortToast(mContext, "请输入正确的身份证号码！");
			} else {
				Intent intent = new Intent(this, SelectPicPopupWindow.class);
				// The HighResolution extra is sent for the paper material and the applicant photo,
				// but not for the ID-card sides or the group photo.
				intent.putExtra("HighResolution", true);
				startActivityForResult(intent, ZZCL_RESULT);
			}
			break;
		case R.id.sqr_img:// 申请人图片查看
			if (sqrUrl.length() > 0) {
				showBigImage(sqrUrl, "参保人照片");
			}
			break;
		case R.id.sqr_btn:// 申请人
			if (getIDNumber().equals("") || (!CheckYz.isCardId(getIDNumber()))) {
				ToastUtil.showShortToast(this, "正确输入身份证号！");
			} else {
				Intent intentsqr = new Intent(this, SelectPicPopupWindow.class);
				intentsqr.putExtra("HighResolution", true);
				startActivityForResult(intentsqr, SQR_RESULT);
			}
			break;
		case R.id.sqrhz_img:// 申请人和照的查看
			if (sqrhzUrl.length() > 0) {
				showBigImage(sqrhzUrl, "工作人员合照");
			}
			break;
		case R.id.sqrhz_btn:// 申请人和照
			if (getIDNumber().equals("") || (!CheckYz.isCardId(getIDNumber()))) {
				ToastUtil.showShortToast(this, "正确输入身份证号！");
			} else {
				Intent intent = new Intent(this, SelectPicPopupWindow.class);
				startActivityForResult(intent, SQRHZ_RESULT);
			}
			break;
		case R.id.HandWright_Image:
			// 查看手写签名大图
			if (sxqmUrl.length() > 0) {
				showBigImage(sxqmUrl, "手写签名");
			}
			break;
		case R.id.HandWright_btn:
			if (getIDNumber().equals("") || (!CheckYz.isCardId(getIDNumber()))) {
				ToastUtil.showShortToast(this, "正确输入身份证号！");
			} else {
				Intent intent = new Intent(this, WritePadActivity.class);
				// The signature screen gets the FTP_OTHERS file type and the ID number; it returns
				// local and remote paths together.
				intent.putExtra("FTP_TYPE",
						FtpFileTypeEnum.FTP_OTHERS.getFileType());
				intent.putExtra("IDCARD", getIDNumber());
				startActivityForResult(intent, HAND_WRITE);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * @Title: setSrollviewToView
	 * @Description: 定位到View的位置
	 * @return void
	 */
	private void setSrollviewToView(final View view) {
		// The widget is made focusable, also in touch mode, so that requestFocus can succeed and
		// focus moves to the widget whose result just arrived.
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}
	/**
	 * 
	 * @Title: showBigImage
	 * @Description: 查看大图
	 * @return void
	 */
	private void showBigImage(String imgUrl, String imgTitle) {
		// The picture path and title go to showBigPic under the BaseVolume keys.
		startActivity(new Intent(this, showBigPic.class).putExtra(
				BaseVolume.BIG_IMG_URL, imgUrl).putExtra(
				BaseVolume.BIG_IMG_TITLE, imgTitle));
	}
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so cancelled pickers change nothing.
        if (resultCode == -1) {
            // The picture object is read for every request; the fingerprint and region cases
            // ignore it and read their own extras.
            FtpFiileUrl temp = (FtpFiileUrl) data
                    .getSerializableExtra("IMAGE_UPDATA_URL");
            switch (requestCode) {
                // HIGHRESOLUTION has the same value as ZZCL_RESULT, so this case handles the
                // paper-material picker.
                case HIGHRESOLUTION:// 申请材料
                    if (temp != null) {
                        zzclZMUrl = temp.getLocaleUrl();
                        // The remote path is cleared before the new upload, so the previous
                        // picture cannot be submitted in place of this one before the upload
                        // finishes.
                        zzclZMUrl_Remote = "";
                        // The upload is tagged ZZCL_RESULT, which routes the handler's reply back
                        // to this slot.
                        mBusinessManager.imageUpLoad(
                                FtpFileTypeEnum.FTP_PHOTO.getFileType(),
                                temp.getLocaleUrl(), mContext,
                                ftpSynsUpLoadhandler, ZZCL_RESULT,
                                YWTJ_TYPE.ZR0M005,getIDNumber());
                        imageLoader.displayImage("file://" +zzclZMUrl, zzclImg);
                        setSrollviewToView(zzclImg);
                    }
                    break;
                case SFZZM_RESULT:// 身份证正面
                    if (temp != null) {
                        sfzZMUrl = temp.getLocaleUrl();
                        sfzZMUrl_Remote = "";
                        mBusinessManager.imageUpLoad(
                                FtpFileTypeEnum.FTP_ID_CARD.getFileType(),
                                temp.getLocaleUrl(), mContext,
                                ftpSynsUpLoadhandler, SFZZM_RESULT,
                                YWTJ_TYPE.ZR0M005,getIDNumber());
                        imageLoader.displayImage("file://" + sfzZMUrl, sfzzmImg);
                        setSrollviewToView(sfzzmImg);
                    }
                    break;
                case SFZFM_RESULT:// 身份证反面
                    if (temp != null) {
                        mBusinessManager.imageUpLoad(
                                FtpFileTypeEnum.FTP_ID_CARD.getFileType(),
                                temp.getLocaleUrl(), mContext,
                                ftpSynsUpLoadhandler, SFZFM_RESULT,
                                YWTJ_TYPE.ZR0M005,getIDNumber());
                        sfzFMUrl= temp.getLocaleUrl();
                        sfzFMUrl_Remote = "";
                        imageLoader.displayImage("file://" + sfzFMUrl, sfzfmImg);
                        setSrollviewToView(sfzfmImg);
                    }
                    break;
                case SQR_RESULT:// 参保人
                    if (temp != null) {
                        mBusinessManager.imageUpLoad(
                                FtpFileTypeEnum.FTP_PHOTO.getFileType(),
                                temp.getLocaleUrl(), mContext,
                                ftpSynsUpLoadhandler, SQR_RESULT,
                                YWTJ_TYPE.ZR0M005,getIDNumber());
                        sqrUrl = temp.getLocaleUrl();
                        sqrUrl_Remote = "";
                        imageLoader.displayImage("file://" + sqrUrl, sqrImg);
                        setSrollviewToView(sqrImg);
                    }
                    break;
                case SQRHZ_RESULT:// 参保人合照
                    if (temp != null) {
                        mBusinessManager.imageUpLoad(
                                FtpFileTypeEnum.FTP_PHOTO.getFileType(),
                                temp.getLocaleUrl(), mContext,
                                ftpSynsUpLoadhandler, SQRHZ_RESULT,
                                YWTJ_TYPE.ZR0M005,getIDNumber());
                        sqrhzUrl= temp.getLocaleUrl();
                        sqrhzUrl_Remote = "";
                        imageLoader.displayImage("file://" + sqrhzUrl, sqrhzImg);
                        setSrollviewToView(sqrhzImg);
                    }
                    break;
                case FINGER_LEFT:
                    // Both extras replace the earlier capture for this hand; submit uses them only
                    // while the template is non-empty.
                    printerLeftImgUrlS = data.getStringArrayExtra("FINGER_IMAGES");
                    leftFingerTemplate = data.getStringExtra("FINGER_TEMPLATE");
                    FingerprintDefaultLeft
                            .setImageResource(R.drawable.icon_finger_setted);
                    setSrollviewToView(FingerprintDefaultLeft);
                    break;
                case FINGER_RIGHT:
                    printerRightImgUrlS = data.getStringArrayExtra("FINGER_IMAGES");
                    rightFingerTemplate = data.getStringExtra("FINGER_TEMPLATE");
                    FingerprintDefaultRight
                            .setImageResource(R.drawable.icon_finger_setted);
                    setSrollviewToView(FingerprintDefaultRight);
                    break;
                case HAND_WRITE://手写签名
                	if(temp != null){
                		sxqmUrl= temp.getLocaleUrl();
                		// The remote path is taken directly from the result, so no upload is
                		// started here for the signature.
                		sxqmUrl_Remote= temp.getRemoteUrl();
                		imageLoader.displayImage("file://" + sxqmUrl, writePadImg);
                		// Focus goes to the signature button rather than to the image.
                		setSrollviewToView(handWrightTV);
                	}
                	break;
                case HKSZQY_CODE:// 户口所在地
    				Bundle bundle = data.getExtras();
    				// The name is shown and the code is kept in HKSZQY for submission.
    				HKSZQY_VAL = bundle.getString("XZQH_NAME");// 户口所在地名称
    				HKSZQY = bundle.getString("XZQH_CODE");// 户口所在地对应的地区编号
    				e_hzsdz.setText(HKSZQY_VAL);
    				break;
                case JYDZ_CODE:// 就业地址
    				Bundle bundle_jydz = data.getExtras();
    				// Only the name is kept; the employment address is submitted as this text.
    				JYDZ_VAL = bundle_jydz.getString("XZQH_NAME");
    				e_jydz.setText(JYDZ_VAL);
    				break;
                default:
                    break;
            }
        }
    }
    /**
     * @category <p ><p>完成相关图片上传返回后图片路径的分类处理</p></>
     * @Title: doImageResult
     * @param imageTag
     * @param remoteUrl
     * @return void
     */
    private void doImageResult(final int imageTag, final String remoteUrl){
        // imageTag is the request code that was passed to imageUpLoad, so each case stores the
        // remote path for its own picture.
        switch(imageTag) {
        case ZZCL_RESULT:
            // Turns the required marker blue to show the upload succeeded; the applicant and group
            // photos have no such marker.
            xhcolor1.setTextColor(Color.BLUE);
            // 申请材料正面上传远程路径
            zzclZMUrl_Remote = remoteUrl;
            un_tagzzcl.setVisibility(View.INVISIBLE);
            break;
        case SFZZM_RESULT:
            xhcolor2.setTextColor(Color.BLUE);
            //申请人身份证正面远程路径
            sfzZMUrl_Remote = remoteUrl;
            un_tagzm.setVisibility(View.INVISIBLE);
            break;
        case SFZFM_RESULT:
            xhcolor3.setTextColor(Color.BLUE);
            //申请人身份证反面远程路径
            sfzFMUrl_Remote = remoteUrl;
            un_tagfm.setVisibility(View.INVISIBLE);
            break;
        case SQR_RESULT:
            //申请人远程路径
            sqrUrl_Remote = remoteUrl;
            un_tagsqr.setVisibility(View.INVISIBLE);
            break;
        case SQRHZ_RESULT:
            //申请人合照远程路径
            sqrhzUrl_Remote = remoteUrl;
            un_taghz.setVisibility(View.INVISIBLE);
            break;
        default:
            break;
        }
    }
    /**
     * @category <p ><p>完成相关图片上传失败后的图标更新</p></>
     * @Title: doImageResultFail
     * @param imageTag
     * @return void
     */
    private void doImageResultFail(final int imageTag) {
        // Shows the failure marker of the tagged slot, which enables retry through the matching
        // row tap.
        switch (imageTag) {
        case ZZCL_RESULT:
            un_tagzzcl.setVisibility(View.VISIBLE);
            break;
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

	/**
	 * @Title: setQmdj
	 * @Description: 全民登记信息显示
	 * @return void
	 */
	private void setQmdj(Zr0m018OutDTO zr0m018OutDTO) {
		// Fills the form from a fetched registration. The caller sets checkcB to 1 first, so the
		// ID setText below fires the watcher without starting another lookup.
		e_name.setText(zr0m018OutDTO.getAac003());
		e_idNumber.setText(zr0m018OutDTO.getAac002());
		e_phone.setText(zr0m018OutDTO.getAae005());
		// The region code from the record replaces any picked one, and its Bab002 is kept for the
		// fallback at submit.
		HKSZQY = zr0m018OutDTO.getAab301();
		BAB002 = zr0m018OutDTO.getBab002();
		if (HKSZQY != "" && HKSZQY != null) {
			// The code is cut to six characters before the name lookups, so the displayed name and
			// the submitted Aab301 use the same prefix.
			if (HKSZQY.length() > 6) {
				HKSZQY = HKSZQY.substring(0, 6);
			}
			// Each lookup may return null, in which case its part of the name is left out; the
			// district name from getAA10Data is appended last.
			AA10Data provice = mZdkDao.getRegionalData(HKSZQY, "3");
			AA10Data city = mZdkDao.getRegionalData(HKSZQY, "2");
			String provice1 = "";
			String s = "";
			if (provice == null) {
				provice1 = "";
			} else {
				provice1 = provice.getAAA103();// 获取对应省
			}
			if (city == null) {
				s = "";
			} else {
				s = city.getAAA103();// 获取对应市
			}
			e_hzsdz.setText(provice1 + s
					+ mZdkDao.getAA10Data("AAB301", HKSZQY));// 获取对应市下面的
		}
		e_czxxdz.setText(zr0m018OutDTO.getAae006());
		// Selecting an entry fires that spinner's listener, which updates the code string; for
		// rysf it also updates the employer row and the markers.
		setSpinnerSelect(zr0m018OutDTO.getAac011(), whcdArray, sp_whcd);
		setSpinnerSelect(zr0m018OutDTO.getBzr108(), rysfArray, sp_rysf);
		e_dwsyydw.setText(zr0m018OutDTO.getBzr150());
		// Arrears are taken as No only when both fields are null; if either is set, Yes is chosen
		// and both rows are shown and filled.
		if (zr0m018OutDTO.getBzr146() == null && zr0m018OutDTO.getBzr147() == null) {
			radioY_fxry.setChecked(false);
			radioN_fxry.setChecked(true);
			relativeLayout_fxqdz.setVisibility(RelativeLayout.GONE);
			relativeLayout_fxqgzdw.setVisibility(RelativeLayout.GONE);
			fxqgzdw_line.setVisibility(ImageView.GONE);
			fxqdz_line.setVisibility(ImageView.GONE);
		} else {
			radioY_fxry.setChecked(true);
			radioN_fxry.setChecked(false);
			relativeLayout_fxqdz.setVisibility(RelativeLayout.VISIBLE);
			relativeLayout_fxqgzdw.setVisibility(RelativeLayout.VISIBLE);
			fxqgzdw_line.setVisibility(ImageView.VISIBLE);
			fxqdz_line.setVisibility(ImageView.VISIBLE);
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
		// Splits the comma-joined insurance codes. The three fixed codes tick their boxes, and the
		// prefix rule picks the pension or medical type.
		if (!StringUtil.isEmpty(zr0m018OutDTO.getAae140())) {
			String[] aae140 = zr0m018OutDTO.getAae140().split(",");
			for (int i = 0; i < aae140.length; i++) {
				if (aae140[i] != "") {
					if (aae140[i].equals(AAE140.SHIYEYBX.V()))
						shiyeTag.setChecked(true);
					if (aae140[i].equals(AAE140.GSBX.V()))
						gongshuangTag.setChecked(true);
					if (aae140[i].equals(AAE140.SHENGYUBX.V()))
						shengyuTag.setChecked(true);
					// 以1开头为养老险种，以3开头为医疗险种
					if (aae140[i].substring(0, 1).equals("1")) {
						setSpinnerSelect(aae140[i], yanglaoArray, sp_yanglao);
						// setChecked fires the listener, which sets ylTag and shows the spinner;
						// the explicit setVisibility repeats that.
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
	 * @param dataStr
	 * @param dataArray
	 * @param sp
	 * @Title: setSpinnerSelect
	 * @Description: 根据字典值选中spinner对应项
	 * @return void
	 */
	private void setSpinnerSelect(String dataStr, List<AA10Data> dataArray,
			Spinner sp) {
		// Linear search for the first entry whose code equals dataStr. When none matches, for
		// example when dataStr is null, the selection stays as it was.
		for (int i = 0; i < dataArray.size(); i++) {
			String tempStr = dataArray.get(i).getAAA102();
			if (tempStr.equals(dataStr)) {
				sp.setSelection(i);
				break;
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// The back key is consumed and opens the same confirmation dialog as the on-screen back
		// button.
		case KeyEvent.KEYCODE_BACK:
			exitAlert(mContext);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 退出警告框
	 */
	private void exitAlert(Context context) {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		// The custom layout is set after show() because the dialog installs its own content while
		// it is being shown, which would replace layout set earlier.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_exit_dialog);
		Button mAttConfirmButton = (Button) window.findViewById(R.id.exit);
		Button mAttCancelButton = (Button) window.findViewById(R.id.cancel);
		TextView messageText = (TextView) window.findViewById(R.id.message);
		messageText.setText("全民参保和就业登记业务没办理完成,是否确定返回？ ");

		mAttConfirmButton.setOnClickListener(new View.OnClickListener() {
			@Override	
			public void onClick(View arg0) {
				// The activity closes only after confirmation, with a right-slide transition.
				SocialInsuranceRegistration.this.finish();
				SocialInsuranceRegistration.this.overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
			}
		});
		mAttCancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});
	}
	/**
	 * 
	 * @Title: getIDNumber
	 * @Description: 获取身份证号码
	 * @return String
	 */
	private String getIDNumber() {
		// The returned number has each lowercase "x" changed to "X", so "…123x" is validated and
		// sent as "…123X"; empty input gives "".
		String  idNumber = e_idNumber.getText().toString();
		return !StringUtil.isEmpty(idNumber) ? 
				idNumber.replaceAll("x", "X") : "";
	}
	@SuppressLint("HandlerLeak")
	private Handler ftpSynsUpLoadhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message codes: 8 means the upload started, -8 that it failed and 9 that it finished.
			// In the last two, msg.obj is an FtpFiileUrl carrying the tag that was passed to
			// imageUpLoad.
			switch (msg.what) {
			case 8:
				// 开始刷新状态文字
				loading.show();
				loading.updateStatusText("图片上传中...");
				break;
			case -8:
				if(loading.isShowing()){
					loading.dismiss();
				}
				FtpFiileUrl temp = (FtpFiileUrl) msg.obj;
				ToastUtil.showShortToast(mContext, "图片上传失败");
				// The tag picks which failure marker appears, which enables retry for that
				// picture.
				doImageResultFail(temp.getFileTag());
				break;
			case 9:
				if(loading.isShowing()){
					loading.dismiss();
				}
				FtpFiileUrl finishTemp = (FtpFiileUrl) msg.obj;
				// The remote path is stored against the tag; submit checks these paths.
				doImageResult(finishTemp.getFileTag(),
						finishTemp.getRemoteUrl());
				break;
			default:
				break;
			}
		}
	};
	/**
	 * 
	 * @Title: exitAlertResetView
	 * @Description: 清除报文上数据警告框
	 * @return void
	 */
	private void exitAlertResetView(Context context) {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_exit_dialog);
		Button mAttConfirmButton = (Button) window.findViewById(R.id.exit);
		Button mAttCancelButton = (Button) window.findViewById(R.id.cancel);
		TextView messageText = (TextView) window.findViewById(R.id.message);
		messageText.setText("您确定重置所有数据吗？ ");

		mAttConfirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// resetView clears the ID field, which also fires the watcher's empty-ID branch.
				resetView();
				dialog.cancel();
			}
		});
		mAttCancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});
	}
	class onYLBXCheckChangeListener implements
			CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
			// The flag is read at submit, and the spinner is visible only while pension insurance
			// is ticked.
			if (isChecked) {
				ylTag = 1;
				sp_yanglao.setVisibility(View.VISIBLE);
			} else {
				ylTag = 0;
				sp_yanglao.setVisibility(View.GONE);
			}
		}
	}
	class onYILIAOBXCheckChangeListener implements
			CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
			// Same pattern for medical insurance and its type spinner.
			if (isChecked) {
				yliaoTag = 1;
				sp_yiliao.setVisibility(View.VISIBLE);
			} else {
				yliaoTag = 0;
				sp_yiliao.setVisibility(View.GONE);
			}
		}
	}
	//生育保险选择监听
	class onSyCheckChangeListener implements
	CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
			// This flag is the one that adds SHENGYUBX to cbtype.
			if (isChecked) {
				sybxtype = 1;
			} else {
				sybxtype = 0;
			}
		}
	}
	
	//失业保险选择监听
	class onShiYCheckChangeListener implements
	CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
			// This flag adds SHIYEYBX to cbtype.
			if (isChecked) {
				syTag = 1;
			} else {
				syTag = 0;
			}
		}
	}
	
	//工伤保险监听
	class onGSCheckChangeListener implements
	CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
			// This flag adds GSBX to cbtype.
			if (isChecked) {
				gsTag = 1;
			} else {
				gsTag = 0;
			}
		}
	}
	
	/**
	 * Receives the ZR0M018 lookup started by the ID watcher. Code 1 shows the loading dialog, 0
	 * carries the reply, and -1 to -3 are server or connection errors.
	 */
	private Handler qmcbdjjyHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -1:
				if(loading.isShowing()){
					loading.dismiss();
				}
				ToastUtil.showShortToast(mContext, "服务器响应异常");
				break;
			case -2:
				if(loading.isShowing()){
					loading.dismiss();
				}
				ToastUtil.showShortToast(mContext, "服务器数据异常");
				break;
			case -3:
				if(loading.isShowing()){
					loading.dismiss();
				}
				ToastUtil.showShortToast(mContext, "无法连接到服务器");
				break;
			case 0:
				if(loading.isShowing()){
					loading.dismiss();
				}
				ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;
				// "0000" is the only return code handled as success; any other code shows the
				// server's message.
				if (result.getReturn_code().equals("0000")) {
					if (result.getResultset() != null) {
						// 显示获取到的全民登记信息
						Zr0m018OutDTO zr0m018OutDTO = (Zr0m018OutDTO) result
								.getResultset();
						// 1为所填人员已登记
						if (!zr0m018OutDTO.getBzr140().equals("1")) {
							// A reply whose Bzr140 is not "1" leaves checkcB at 0, so the next
							// 18-character edit queries again.
							checkcB = 0;
							ToastUtil.showShortToast(mContext, "您还未登记参保信息");
						} else {
							checkcB = 1;
							// checkcB is set and the ID field disabled before setQmdj rewrites the
							// ID text, so that text change starts no new lookup.
							e_idNumber.setEnabled(false);
							setQmdj(zr0m018OutDTO);
						}
					}
				} else {
					ToastUtil.showShortToast(mContext, result.getReturn_msg());
				}
				break;
			case 1:
			    loading.show();
			    loading.updateStatusText("请稍后...");
				break;
			default:
				break;
			}
		}
	};

	// 全民参保和就业登记提交结果
	private Handler djcbHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Receives the submit request, using the same message codes as the lookup handler.
			switch (msg.what) {
			case -1:
				if(loading.isShowing()){
					loading.dismiss();
				}
				ToastUtil.showShortToast(mContext, "服务器响应异常");
				break;
			case -2:
				if(loading.isShowing()){
					loading.dismiss();
				}
				ToastUtil.showShortToast(mContext, "服务器数据异常");
				break;
			case -3:
				if(loading.isShowing()){
					loading.dismiss();
				}
				ToastUtil.showShortToast(mContext, "无法连接到服务器");
				break;
			case 0:
				if(loading.isShowing()){
					loading.dismiss();
				}
				ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;
				if (result.getReturn_code().equals("0000")) {
					ToastUtil.showShortToast(mContext, "全民参保和就业登记成功");
					// Reports RESULT_OK to the caller and closes the form only when the server
					// returns "0000".
					setResult(-1);
					finish();
				} else {
					ToastUtil.showShortToast(mContext, result.getReturn_msg());
				}
				break;
			case 1:
			    loading.show();
			    loading.updateStatusText("请稍后...");
				break;
			default:
				break;
			}
		}
	};
	
	class textChanged implements TextWatcher {
		@Override
		public void afterTextChanged(Editable edt) {
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
		}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

			// Reads the normalized number each time the ID text changes.
			final String idNumber = getIDNumber();
			// An emptied field resets the whole form, including pictures and fingerprints.
			if(StringUtil.isEmpty(idNumber)){
				//重置页面
				resetView();
			//验证输入的身份证号码	
			}else if(idNumber.length() == 18 
					&& !CheckYz.isCardId(idNumber)){
				// An invalid number only shows a toast once the length reaches 18; shorter input
				// is ignored.
				ToastUtil.showShortToast(mContext, "请输入正确的身份证号！");
			}else if(idNumber.length() == 18 
					&& checkcB == 0){
				//查询全民参保和就业登记参保信息 
				if(NetworkUtil.isNetworkAvailable(mContext)){ //网络是否可用
					// Queries only at exactly 18 characters and only while no registration has
					// been loaded; qmcbdjjyHandler handles the reply.
					AsyncWebserviceTask webservice = new AsyncWebserviceTask(qmcbdjjyHandler);
					webservice.execute(InterfaceData.ZR0M018(idNumber));
				}else{
					ToastUtil.showShortToast(mContext, "网络未连接");
				}
			}
		}
	}
}
