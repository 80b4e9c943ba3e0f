/*
 * Collects one person's data on a single form and sends it as a ZR0M005 request once every check
 * passes. A valid ID number makes the text watcher send a ZR0M018 lookup through
 * AsyncWebserviceTask. qmcbdjjyHandler then either fills and locks the form from an existing
 * record through setQmdj, or takes the birth date from the ID digits. Pictures come back from
 * SelectPicPopupWindow in onActivityResult and are uploaded by BusinessManager with their request
 * code as the tag, and ftpSynsUpLoadhandler either stores the remote path or shows a retry marker.
 * Listeners and handlers write shared fields (selected codes, *_Remote paths, wcbyyNum, checkcB)
 * that getCollectionData reads at save time and resetView clears.
 */
package com.galderia.socialinsurance.activity.APSocialInsuranceRegistration;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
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
import java.util.Calendar;
import java.util.List;

import usb.WellcomApi;

/**
 * 全民登记
 */
@SuppressLint("CutPasteId")
public class APSocialInsuranceRegistration extends BaseActivity implements
		View.OnClickListener {
	/**
	 * These are message codes for dateandtimeHandler and dialog ids for onCreateDialog. They are
	 * kept apart from the request codes below.
	 */
	private static final int SHOW_DATAPICK = 0;
	private static final int DATE_DIALOG_ID = 1;
	private static final int SHOW_END = 2;
	private static final int DATE_END = 3;
	/**
	 * These request codes share one onActivityResult switch and must stay distinct. The first five
	 * also serve as upload tags in doImageResult and doImageResultFail.
	 */
	private static final int ZZCL_RESULT = 0;
	private static final int SFZZM_RESULT = 1;
	private static final int SFZFM_RESULT = 2;
	private static final int SQR_RESULT = 3;
	private static final int SQRHZ_RESULT = 4;
	private static final int FINGER_LEFT = 5;
	private static final int FINGER_RIGHT = 6;
	private static final int HAND_WRITE = 8;
	/**
	 * Request code for the Level3Linkage region picker, whose reply carries XZQH_NAME and
	 * XZQH_CODE extras.
	 */
	private static final int XXQH_CODE = 9;

	/**
	 * Shared sound helper taken from BaseApplication, used here only for the prompt played when no
	 * fingerprint reader answers.
	 */
	private SoundPoolUtil soundPoolUtil;
	/**
	 * Reader handle taken from BaseApplication. GetVersion is called on it before either
	 * fingerprint capture is started.
	 */
	private WellcomApi mWUSB;
	/**
	 * Code-table DAO built in onCreate, from which initZDKData fills every spinner list.
	 */
	private ZdkDao mZdkDao = null;
	private EditText e_name = null;
	private EditText e_idNumber = null;
	/**
	 * Shown as text and set only through setDateTime, whether from the picker, the ID digits or a
	 * loaded record. getCollectionData converts this text with StringUtil.replaceDateToen.
	 */
	private TextView e_birth = null;
	/**
	 * May stay empty, and then getCollectionData sends no Aac007.
	 */
	private TextView e_jobDate = null;
	private EditText e_company = null;
	private EditText e_lxr = null;
	private EditText e_phoneNum = null;
	private EditText e_commonAddr = null;
	private EditText e_postCode = null;
	private EditText e_mobileNum = null;
	private EditText e_eMail = null;

	/**
	 * Each spinner pairs with one AA10Data list, one adapter and one listener below, and that
	 * listener copies the chosen entry's AAA102 code into a String field.
	 */
	private Spinner sp_gender = null;
	private Spinner sp_nation = null;
	private Spinner sp_policital = null;
	private Spinner sp_marriage = null;
	private Spinner sp_hkxz = null;
	private Spinner sp_nmg = null;
	private Spinner sp_health = null;
	private Spinner sp_jobStatus = null;
	private Spinner sp_xl = null;
	private Spinner sp_noInsur = null;
	private Spinner sp_ydcb = null;
	private Spinner sp_yanglao = null;
	private Spinner sp_yiliao = null;


	/**
	 * Codes last reported by the spinner listeners, which are the only writers, and read by
	 * getCollectionData. Each stays "" until its spinner reports a selection.
	 */
	private String gender = "";
	private String nation = "";
	private String policital = "";
	private String marriage = "";
	private String hkxz = "";
	private String nmg = "";
	private String health = "";
	private String jyzt = "";
	private String xl = "";
	private String wcbyy = "";
	private String ydcb = "";
	private String yanglao = "";
	private String yiliao = "";
	/**
	 * Region code sent as Aab301. It comes from the Level3Linkage reply or from a loaded record,
	 * and is null until one of them arrives.
	 */
	private String XZQH;

	/**
	 * Placeholder empty lists. initZDKData replaces each of them, and the listeners index into
	 * whichever list this field holds at that moment.
	 */
	private List<AA10Data> gendArray = new ArrayList<AA10Data>();
	private List<AA10Data> nationArray = new ArrayList<AA10Data>();
	private List<AA10Data> policitalArray = new ArrayList<AA10Data>();
	private List<AA10Data> marrArray = new ArrayList<AA10Data>();
	private List<AA10Data> hkxzArray = new ArrayList<AA10Data>();
	private List<AA10Data> nmgArray = new ArrayList<AA10Data>();
	private List<AA10Data> healthArray = new ArrayList<AA10Data>();
	private List<AA10Data> jobStatusArray = new ArrayList<AA10Data>();
	private List<AA10Data> xlArray = new ArrayList<AA10Data>();
	private List<AA10Data> wcbyyArray = new ArrayList<AA10Data>();
	private List<AA10Data> ydcbArray = new ArrayList<AA10Data>();
	private List<AA10Data> yanglaoArray = new ArrayList<AA10Data>();
	private List<AA10Data> yiliaoArray = new ArrayList<AA10Data>();

	
	/**
	 * Each adapter is built as a RegionalAdapter over the matching list above and then attached to
	 * its spinner.
	 */
	private ArrayAdapter<AA10Data> mxbAdapter = null;
	private ArrayAdapter<AA10Data> mmzAdapter = null;
	private ArrayAdapter<AA10Data> mzzAdapter = null;
	private ArrayAdapter<AA10Data> mhyAdapter = null;
	private ArrayAdapter<AA10Data> mhkAdapter = null;
	private ArrayAdapter<AA10Data> mnmAdapter = null;
	private ArrayAdapter<AA10Data> mjkAdapter = null;
	private ArrayAdapter<AA10Data> mjyAdapter = null;
	private ArrayAdapter<AA10Data> mxlAdapter = null;
	private ArrayAdapter<AA10Data> wcbyyAdapter = null;
	private ArrayAdapter<AA10Data> ydcbAdapter = null;
	private ArrayAdapter<AA10Data> yanglaoAdapter = null;
	private ArrayAdapter<AA10Data> yiliaoAdapter = null;
	
	/**
	 * Shows the chosen region's name, and tapping it opens the region picker.
	 */
	private TextView mRegionalSelectView;

	/**
	 * Templates returned by FingerprintActivity. "" means no capture for that hand, and then
	 * neither the template nor its images are sent.
	 */
	String leftFingerTemplate = "";
	String rightFingerTemplate = "";
	/**
	 * Remote paths, filled only after an upload succeeds (for sxqm, straight from the signature
	 * result). getCollectionData refuses to save while any of them is "".
	 */
	private String zzclZMUrl_Remote = "";
	private String sfzZMUrl_Remote = "";
	private String sfzFMUrl_Remote = "";
	private String sqrUrl_Remote = "";
	private String sqrhzUrl_Remote = "";
	private String sxqmUrl_Remote = "";
	/**
	 * Local file paths of the captured pictures, used for the full-size previews and for
	 * re-uploading after a failure.
	 */
	private String zzclZMUrl = "";
	private String sfzZMUrl = "";
	private String sfzFMUrl = "";
	private String sqrUrl = "";
	private String sqrhzUrl = "";
	private String sxqmUrl = "";

	/**
	 * Starts the FTP uploads, whose progress and results arrive at ftpSynsUpLoadhandler.
	 */
	private BusinessManager mBusinessManager = new BusinessManager();
	private ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * One progress dialog shared by the upload and webservice handlers. Each handler shows it on
	 * its start code and dismisses it on the other codes it handles.
	 */
	private LoadingDialog loading;
	/**
	 * One failure marker per uploaded picture. doImageResultFail shows it, doImageResult and
	 * resetView hide it, and onClick checks its visibility before allowing a retry.
	 */
	private ImageView un_tagzzcl;
	private ImageView un_tagzm;
	private ImageView un_tagfm;
	private ImageView un_tagsqr;
	private ImageView un_taghz;

	/**
	 * Capture buttons for the five pictures. Each opens its capture screen only after the ID
	 * number passes CheckYz.isCardId.
	 */
	private TextView un_zzcl_btn;
	private TextView un_sfz_zm_btn;
	private TextView un_sfz_fm_btn;
	private TextView un_sqr_btn;
	private TextView un_sqr_hz_btn;
	private TextView resetBtn;
	private TextView ys_zwcj;
	private TextView zs_zwcj;
	private TextView handWrightTV;
	private LinearLayout backBtn;
	private RadioButton radioY;
	private RadioButton radioW;
	private RadioButton radioS;
	private RadioButton radioF;
	private CheckBox mCheckBox;

	/**
	 * Thumbnails that show the local picture after capture and return to their placeholder icons
	 * in resetView.
	 */
	private ImageView zzclImg;
	private ImageView sfzzmImg;
	private ImageView sfzfmImg;
	private ImageView sqrImg;
	private ImageView sqrhzImg;
	/**
	 * Fingerprint status icons, switched to the "set" drawable when a capture for that hand
	 * returns.
	 */
	private ImageView FingerprintDefaultRight;
	private ImageView FingerprintDefaultLeft;
	/**
	 * These look up the same view ids as the five thumbnails above, so each pair names one view.
	 * The click listeners set through them make a tap on a thumbnail open the full-size preview.
	 */
	private ImageView zzclImgIV;
	private ImageView sfzzmImgIV;
	private ImageView sfzfmTmgIV;
	private ImageView sqrImgIV;
	private ImageView sqrhzImgIV;

	/**
	 * Signature thumbnail. Tapping it previews sxqmUrl once that path is set.
	 */
	private ImageView writePadImg;

	/**
	 * ycompany holds the company field and wcompany the job-status spinner. radioY and radioW
	 * decide which of the two is visible.
	 */
	private RelativeLayout ycompany;
	private RelativeLayout wcompany;
	/**
	 * wcb_yy holds the not-insured reason, wcb_sfydcbyy the radioS/radioF question, and wcb_ydcb
	 * the ydcb spinner. The insurance checkboxes and the radio buttons switch them.
	 */
	private RelativeLayout wcb_yy;
	private RelativeLayout wcb_sfydcbyy;
	private RelativeLayout wcb_ydcb;


	/**
	 * Android reports a spinner's current item after the adapter is attached and after
	 * setSelection, so this field normally gets the first entry's code without any user action.
	 */
	AdapterView.OnItemSelectedListener xbSelect = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// position indexes gendArray, which is the same list passed to the adapter in
			// initXBData, so the list must not be swapped without rebuilding the adapter. The same
			// holds for every listener below.
			gender = gendArray.get(position).getAAA102();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}

	};

	/**
	 * Nation code, which setQmdj moves to the loaded record's value when a registered ID is found.
	 */
	AdapterView.OnItemSelectedListener mzSelect = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			nation = nationArray.get(position).getAAA102();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}

	};

	/**
	 * Starts from the last list entry, because initZZData selects that entry as soon as the
	 * adapter is attached.
	 */
	AdapterView.OnItemSelectedListener zzSelect = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			policital = policitalArray.get(position).getAAA102();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}

	};

	/**
	 * Marriage code, also restored from a loaded record through setSpinnerSelect.
	 */
	AdapterView.OnItemSelectedListener hySelect = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			marriage = marrArray.get(position).getAAA102();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}

	};

	AdapterView.OnItemSelectedListener hkSelect = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			hkxz = hkxzArray.get(position).getAAA102();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}

	};

	/**
	 * nmg code, sent as Aac028.
	 */
	AdapterView.OnItemSelectedListener nmSelect = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			nmg = nmgArray.get(position).getAAA102();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * Health code, sent as Aac033.
	 */
	AdapterView.OnItemSelectedListener jkSelect = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			health = healthArray.get(position).getAAA102();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * jyzt is sent as Bzr102 only when radioW is checked at save.
	 */
	AdapterView.OnItemSelectedListener jySelect = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			jyzt = jobStatusArray.get(position).getAAA102();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * Like policital, xl starts at the last entry of its list.
	 */
	AdapterView.OnItemSelectedListener xlSelect = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			xl = xlArray.get(position).getAAA102();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * The wcbyy code is sent only when no insurance box is ticked at save time.
	 */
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

	/**
	 * The ydcb code is sent only when at least one insurance box is ticked and radioS is checked.
	 */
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

	/**
	 * The code chosen here goes into cbtype only while ylTag is 1.
	 */
	AdapterView.OnItemSelectedListener yanglaoSelect = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			yanglao = yanglaoArray.get(position).getAAA102();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * The code chosen here goes into cbtype only while yliaoTag is 1.
	 */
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

	
	/**
	 * Rows that wrap the five pictures. A tap re-uploads that row's stored local file while its
	 * failure marker is visible, and does nothing otherwise.
	 */
	private LinearLayout l1;
	private LinearLayout l2;
	private LinearLayout l3;
	private LinearLayout l4;
	private LinearLayout l5;
	private MyScrollView myScrollView;

	/**
	 * Insurance-type checkboxes. Their listeners keep the 0/1 flags below and wcbyyNum in step
	 * with the ticks.
	 */
	private CheckBox yanglaoTag;
	private CheckBox yiliaoTag;
	private CheckBox shiyeTag;
	private CheckBox gongshuangTag;
	private CheckBox shengyuTag;

	/**
	 * Rebuilt from empty on each save, using the flags below.
	 */
	private String cbtype = "";

	/**
	 * Each flag is 0 or 1, set by its checkbox listener and cleared by resetView.
	 * getCollectionData adds one code to cbtype for each flag that is 1.
	 */
	private int ylTag = 0;
	private int yliaoTag = 0;
	private int syTag = 0;
	private int gsTag = 0;
	private int sybxtype = 0;

	/**
	 * Lookup lock. It is set to 1 only after a registered record has loaded, and while it is 1 the
	 * ID watcher sends no ZR0M018 request.
	 */
	private int checkcB = 0;

	private Handler handler = new Handler();

	/**
	 * Number of insurance boxes currently ticked. It must match the boxes exactly, or the rows no
	 * longer switch back when the last box is cleared.
	 */
	private int wcbyyNum = 0;
	
	/**
	 * Remote names of the three fingerprint images for each hand, replaced whole by the
	 * FINGER_IMAGES extra. Slots 0 to 2 map in order to the three image fields sent for that hand.
	 */
	private String[] printerLeftImgUrlS = new String[3];
	private String[] printerRightImgUrlS = new String[3];

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		// The image loader is initialised before any displayImage call. initViews must run before
		// initZDKData because the init*Data methods attach adapters to the spinners that initViews
		// looks up.
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_social_insurance_registration );
		imageLoader.init( ImageLoaderConfiguration.createDefault( this ) );
		soundPoolUtil = BaseApplication.getInstance()
				.getmSoundPoolUtil();
		mZdkDao = new ZdkDao( mContext );
		initViews();
		initZDKData();
	}

	/**
	 * Finds every view, attaches the listeners and sets the starting states. It must finish before
	 * any typing, because the listeners it installs touch most of these fields.
	 */
	private void initViews() {
		mWUSB=BaseApplication.getInstance().getmWUSB();
		// One LoadingDialog is built here and reused by every handler instead of one per request.
		loading = new LoadingDialog(this, R.style.LoadingDialogStyle);
		backBtn = (LinearLayout) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);
		resetBtn = (TextView) findViewById(R.id.Reset);
		resetBtn.setOnClickListener(this);

		myScrollView = (MyScrollView) findViewById(R.id.MyScrollView);
		e_name = (EditText) findViewById(R.id.name);
		e_birth = (TextView) findViewById(R.id.birthday);
		// Sets both date triples to today, so each picker has a start value before any lookup.
		initCurrentData();

		e_jobDate = (TextView) findViewById(R.id.jobDate);
		// With TYPE_NULL no keyboard appears, and the date can be set only through the picker
		// opened by SHOW_END.
		e_jobDate.setInputType(InputType.TYPE_NULL);
		// The click posts SHOW_END to dateandtimeHandler, which calls showDialog(DATE_END). The
		// picker therefore opens on a later pass of the message loop, not inside the click.
		e_jobDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = SHOW_END;
				dateandtimeHandler.sendMessage(msg);
			}
		});
		e_commonAddr = (EditText) findViewById(R.id.address);
		e_lxr = (EditText) findViewById(R.id.lxr);
		e_mobileNum = (EditText) findViewById(R.id.mobileNumber);
		e_phoneNum = (EditText) findViewById(R.id.lxdh);
		e_postCode = (EditText) findViewById(R.id.yzbm);
		e_eMail = (EditText) findViewById(R.id.dzyx);
		sp_gender = (Spinner) findViewById(R.id.gender);
		// Gender is never chosen by hand. qmcbdjjyHandler sets it from the ID number.
		sp_gender.setEnabled(false);
		sp_nation = (Spinner) findViewById(R.id.nation);
		sp_policital = (Spinner) findViewById(R.id.political);
		sp_marriage = (Spinner) findViewById(R.id.marriage);
		sp_hkxz = (Spinner) findViewById(R.id.hkxz);
		sp_nmg = (Spinner) findViewById(R.id.nmg);
		sp_health = (Spinner) findViewById(R.id.jkzk);
		sp_jobStatus = (Spinner) findViewById(R.id.jyzt);
		sp_xl = (Spinner) findViewById(R.id.xl);
		// onClick opens Level3Linkage from here, and the result comes back under XXQH_CODE.
		mRegionalSelectView = (TextView) findViewById(R.id.RegionalSelectView);
		mRegionalSelectView.setOnClickListener(this);

		FingerprintDefaultLeft = (ImageView) findViewById(R.id.Fingerprint_default_left);
		FingerprintDefaultRight = (ImageView) findViewById(R.id.Fingerprint_default_right);
		// zs_zwcj starts the left-hand capture and ys_zwcj the right-hand one, as onClick handles
		// them.
		zs_zwcj = (TextView) findViewById(R.id.zw_zdmz);
		ys_zwcj = (TextView) findViewById(R.id.zw_ydmz);
		zs_zwcj.setOnClickListener(this);
		ys_zwcj.setOnClickListener(this);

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

		// Failure markers, shown again only by doImageResultFail.
		un_tagzzcl = (ImageView) findViewById(R.id.tagProofImg);
		un_tagzm = (ImageView) findViewById(R.id.tagSfzzm);
		un_tagfm = (ImageView) findViewById(R.id.tagSffm);
		un_tagsqr = (ImageView) findViewById(R.id.tagsqr);
		un_taghz = (ImageView) findViewById(R.id.tagHZ);

		zzclImg = (ImageView) findViewById(R.id.printProof_Img);
		sfzzmImg = (ImageView) findViewById(R.id.sfzzm_img);
		sfzfmImg = (ImageView) findViewById(R.id.sfzfm_img);
		sqrImg = (ImageView) findViewById(R.id.sqr_img);
		sqrhzImg = (ImageView) findViewById(R.id.sqrhz_img);

		zzclImgIV = (ImageView) findViewById(R.id.printProof_Img);
		sfzzmImgIV = (ImageView) findViewById(R.id.sfzzm_img);
		sfzfmTmgIV = (ImageView) findViewById(R.id.sfzfm_img);
		sqrImgIV = (ImageView) findViewById(R.id.sqr_img);
		sqrhzImgIV = (ImageView) findViewById(R.id.sqrhz_img);
		zzclImgIV.setOnClickListener(this);
		sfzzmImgIV.setOnClickListener(this);
		sfzfmTmgIV.setOnClickListener(this);
		sqrImgIV.setOnClickListener(this);
		sqrhzImgIV.setOnClickListener(this);

		handWrightTV = (TextView) findViewById(R.id.HandWright_btn);
		handWrightTV.setOnClickListener(this);

		writePadImg = (ImageView) findViewById(R.id.HandWright_Image);
		writePadImg.setOnClickListener(this);

		// The radio clicks only switch rows. Which button is checked is read again in
		// getCollectionData and in the checkbox listeners.
		radioY = (RadioButton) findViewById(R.id.radioY);
		radioW = (RadioButton) findViewById(R.id.radioW);
		radioY.setOnClickListener(this);
		radioW.setOnClickListener(this);

		radioS = (RadioButton) findViewById(R.id.radioS);
		radioF = (RadioButton) findViewById(R.id.radioF);
		radioS.setOnClickListener(this);
		radioF.setOnClickListener(this);

		ycompany = (RelativeLayout) findViewById(R.id.ycompany);
		wcompany = (RelativeLayout) findViewById(R.id.wcompany);

		wcb_yy = (RelativeLayout) findViewById(R.id.wcb_yy);
		wcb_sfydcbyy = (RelativeLayout) findViewById(R.id.wcb_sfydcbyy);
		wcb_ydcb = (RelativeLayout) findViewById(R.id.wcb_ydcb);

		e_company = (EditText) findViewById(R.id.company);
		sp_noInsur = (Spinner) findViewById(R.id.wcb);
		sp_ydcb = (Spinner) findViewById(R.id.ydcb);
		
		mCheckBox = (CheckBox) findViewById(R.id.un_number_check);
		// The declaration box starts ticked, and saving is refused while it is unticked.
		mCheckBox.setChecked(true);

		yanglaoTag = (CheckBox) findViewById(R.id.yanglaoTag);
		sp_yanglao = (Spinner) findViewById(R.id.yanglao);
		yiliaoTag = (CheckBox) findViewById(R.id.yiliaoTag);
		sp_yiliao = (Spinner) findViewById(R.id.yiliao);
		shiyeTag = (CheckBox) findViewById(R.id.shiyeTag);
		gongshuangTag = (CheckBox) findViewById(R.id.gongshuangTag);
		shengyuTag = (CheckBox) findViewById(R.id.shengyuTag);
		// All five listeners change wcbyyNum, so any box added later needs the same counter
		// handling.
		yanglaoTag.setOnCheckedChangeListener(new onYLBXCheckChangeListener());
		yiliaoTag.setOnCheckedChangeListener(new onYILIAOBXCheckChangeListener());
		shiyeTag.setOnCheckedChangeListener(new onShiYCheckChangeListener());
		gongshuangTag.setOnCheckedChangeListener(new onGSCheckChangeListener());
		shengyuTag.setOnCheckedChangeListener(new onSyCheckChangeListener());

		l1 = (LinearLayout) findViewById(R.id.l1);
		l2 = (LinearLayout) findViewById(R.id.l2);
		l3 = (LinearLayout) findViewById(R.id.l3);
		l4 = (LinearLayout) findViewById(R.id.l4);
		l5 = (LinearLayout) findViewById(R.id.l5);
		l1.setOnClickListener(this);
		l2.setOnClickListener(this);
		l3.setOnClickListener(this);
		l4.setOnClickListener(this);
		l5.setOnClickListener(this);

		// resetView, which this watcher calls on empty input, touches nearly every view found
		// above, so the watcher is attached only after all of them are assigned.
		e_idNumber = (EditText) findViewById(R.id.idNumber);
		e_idNumber.addTextChangedListener(new textChanged());
		// The save button is kept in no field, and onClick handles it under un_sava.
		findViewById(R.id.un_sava).setOnClickListener(this);
	}

	/**
	 * The five checkbox listeners share one scheme. This one keeps gsTag, which getCollectionData
	 * turns into the GSBX code.
	 */
	class onGSCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
			if (isChecked) {
				gsTag = 1;
				// wcbyyNum counts how many of the five insurance checkboxes are ticked. While it
				// is above 0, the "reason for not being insured" row is hidden and the "insured
				// elsewhere" question is shown. The ydcb row appears only when radioS is checked.
				wcbyyNum++;
				wcb_yy.setVisibility(View.GONE);
				wcb_sfydcbyy.setVisibility(View.VISIBLE);
				if (radioS.isChecked()) {
					wcb_ydcb.setVisibility(View.VISIBLE);
				} else {
					wcb_ydcb.setVisibility(View.GONE);
				}
			} else {
				gsTag = 0;
				wcbyyNum--;
				// Rows go back to the not-insured layout only when the last ticked box is cleared.
				// Unticking one of several leaves the layout as it is.
				if (wcbyyNum == 0) {
					wcb_yy.setVisibility(View.VISIBLE);
					wcb_sfydcbyy.setVisibility(View.GONE);
					wcb_ydcb.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Keeps syTag, which becomes the SHIYEYBX code at save. The row handling is the same as in the
	 * listener above.
	 */
	class onShiYCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
			if (isChecked) {
				syTag = 1;
				wcbyyNum++;
				wcb_yy.setVisibility(View.GONE);
				wcb_sfydcbyy.setVisibility(View.VISIBLE);
				if (radioS.isChecked()) {
					wcb_ydcb.setVisibility(View.VISIBLE);
				} else {
					wcb_ydcb.setVisibility(View.GONE);
				}
			} else {
				syTag = 0;
				wcbyyNum--;
				if (wcbyyNum == 0) {
					wcb_yy.setVisibility(View.VISIBLE);
					wcb_sfydcbyy.setVisibility(View.GONE);
					wcb_ydcb.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Keeps sybxtype, which becomes the SHENGYUBX code at save.
	 */
	class onSyCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
			if (isChecked) {
				sybxtype = 1;
				wcbyyNum++;
				wcb_yy.setVisibility(View.GONE);
				wcb_sfydcbyy.setVisibility(View.VISIBLE);
				if (radioS.isChecked()) {
					wcb_ydcb.setVisibility(View.VISIBLE);
				} else {
					wcb_ydcb.setVisibility(View.GONE);
				}
			} else {
				sybxtype = 0;
				wcbyyNum--;
				if (wcbyyNum == 0) {
					wcb_yy.setVisibility(View.VISIBLE);
					wcb_sfydcbyy.setVisibility(View.GONE);
					wcb_ydcb.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Besides the shared row handling, this shows sp_yiliao so a code can be chosen, and hides it
	 * again on untick.
	 */
	class onYILIAOBXCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
			if (isChecked) {
				yliaoTag = 1;
				wcbyyNum++;
				sp_yiliao.setVisibility(View.VISIBLE);
				wcb_yy.setVisibility(View.GONE);
				wcb_sfydcbyy.setVisibility(View.VISIBLE);
				if (radioS.isChecked()) {
					wcb_ydcb.setVisibility(View.VISIBLE);
				} else {
					wcb_ydcb.setVisibility(View.GONE);
				}
			} else {
				yliaoTag = 0;
				wcbyyNum--;
				sp_yiliao.setVisibility(View.GONE);
				if (wcbyyNum == 0) {
					wcb_yy.setVisibility(View.VISIBLE);
					wcb_sfydcbyy.setVisibility(View.GONE);
					wcb_ydcb.setVisibility(View.GONE);
				}
			}

		}
	}

	/**
	 * Same as the listener above, but for ylTag and sp_yanglao.
	 */
	class onYLBXCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
			if (isChecked) {
				ylTag = 1;
				wcbyyNum++;
				sp_yanglao.setVisibility(View.VISIBLE);
				wcb_yy.setVisibility(View.GONE);
				wcb_sfydcbyy.setVisibility(View.VISIBLE);
				if (radioS.isChecked()) {
					wcb_ydcb.setVisibility(View.VISIBLE);
				} else {
					wcb_ydcb.setVisibility(View.GONE);
				}
			} else {
				ylTag = 0;
				wcbyyNum--;
				sp_yanglao.setVisibility(View.GONE);
				if (wcbyyNum == 0) {
					wcb_yy.setVisibility(View.VISIBLE);
					wcb_sfydcbyy.setVisibility(View.GONE);
					wcb_ydcb.setVisibility(View.GONE);
				}
			}

		}
	}

	/*
	 * 初始化下拉框数据
	 */
	private void initZDKData() {

		// 性别
		gendArray= mZdkDao.getAA10DataListByAAA100("AAC004");
		// 民族
		nationArray = mZdkDao.getAA10DataListByAAA100("AAC005");
		// 政治
		policitalArray = mZdkDao.getAA10DataListByAAA100("AAC024");
		// 婚姻
		marrArray = mZdkDao.getAA10DataListByAAA100("AAC017");
		// 户口性质
		hkxzArray = mZdkDao.getAA10DataListByAAA100("AAC009");
		// Each list is replaced here before its adapter is built, so adapter and listener read the
		// same list instance.
		nmgArray = mZdkDao.getAA10DataListByAAA100("AAC028");
		// 健康
		healthArray = mZdkDao.getAA10DataListByAAA100("AAC033");
		// 就业状态
		jobStatusArray = mZdkDao.getAA10DataListByAAA100("BZR102");
		// 学历
		xlArray = mZdkDao.getAA10DataListByAAA100("AAC011");
		// 未参保原因
		wcbyyArray = mZdkDao.getAA10DataListByAAA100("BZR103");
		// The ydcb list, whose chosen code is sent as Bzr104.
		ydcbArray = mZdkDao.getAA10DataListByAAA100("BZR104");
		// 养老
		yanglaoArray=mZdkDao.getAA10DataListByAAA100("AAE140", "1");
		// 医疗
		yiliaoArray=mZdkDao.getAA10DataListByAAA100("AAE140", "3");
		// These calls must follow the loads above. Each adapter is built on the list field as it
		// stands at that moment, and the listener reads that same field.
		initXBData();
		initMZData();
		initZZData();
		initHYData();
		initHKData();
		initNMData();
		initJKData();
		initJYData();

		initXLData();
		initWcbyyData();
		initYdcbData();
		initYanglaoData();
		initYiliaoData();
	}

	/**
	 * Each init*Data method builds a RegionalAdapter over its list, sets the standard dropdown
	 * row, attaches the adapter and then the listener.
	 */
	private void initXBData() {
		mxbAdapter = new RegionalAdapter(this, gendArray);
		mxbAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_gender.setAdapter(mxbAdapter);
		sp_gender.setOnItemSelectedListener(xbSelect);

	}

	private void initMZData() {
		mmzAdapter = new RegionalAdapter(this, nationArray);
		mmzAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_nation.setAdapter(mmzAdapter);
		sp_nation.setOnItemSelectedListener(mzSelect);

	}

	/**
	 * The last-entry default chosen here is applied again in resetView.
	 */
	private void initZZData() {

		mzzAdapter = new RegionalAdapter(this, policitalArray);
		mzzAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_policital.setAdapter(mzzAdapter);
		sp_policital.setOnItemSelectedListener(zzSelect);
		// Political status defaults to the last entry of its list, and resetView restores the same
		// default. On an empty list, setSelection receives -1.
		sp_policital.setSelection(policitalArray.size()-1);
		
	}

	private void initHYData() {

		mhyAdapter = new RegionalAdapter(this, marrArray);
		mhyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_marriage.setAdapter(mhyAdapter);
		sp_marriage.setOnItemSelectedListener(hySelect);

	}

	private void initHKData() {
		mhkAdapter= new RegionalAdapter(this,hkxzArray);
		mhkAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_hkxz.setAdapter(mhkAdapter);
		sp_hkxz.setOnItemSelectedListener(hkSelect);

	}

	private void initNMData() {
		mnmAdapter = new RegionalAdapter(this, nmgArray);
		mnmAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_nmg.setAdapter(mnmAdapter);
		sp_nmg.setOnItemSelectedListener(nmSelect);

	}

	private void initJKData() {
		
		mjkAdapter= new RegionalAdapter(this, healthArray);
		mjkAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_health.setAdapter(mjkAdapter);
		sp_health.setOnItemSelectedListener(jkSelect);

	}

	private void initJYData() {
		mjyAdapter= new RegionalAdapter(this, jobStatusArray);
		mjyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_jobStatus.setAdapter(mjyAdapter);
		sp_jobStatus.setOnItemSelectedListener(jySelect);

	}

	private void initXLData() {
		mxlAdapter= new RegionalAdapter(this, xlArray);
		mxlAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_xl.setAdapter(mxlAdapter);
		sp_xl.setOnItemSelectedListener(xlSelect);
		// Education also defaults to the last entry, matching resetView.
		sp_xl.setSelection(xlArray.size()-1);

	}

	/**
	 * The wcbyy list feeds sp_noInsur, whose row is visible only while no insurance box is ticked.
	 */
	private void initWcbyyData() {
		wcbyyAdapter= new RegionalAdapter(this, wcbyyArray);
		wcbyyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_noInsur.setAdapter(wcbyyAdapter);
		sp_noInsur.setOnItemSelectedListener(wcbyySelect);

	}

	private void initYdcbData() {
		ydcbAdapter = new RegionalAdapter(this, ydcbArray);
		ydcbAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_ydcb.setAdapter(ydcbAdapter);
		sp_ydcb.setOnItemSelectedListener(ydcbSelect);

	}

	/**
	 * The pension spinner stays hidden until yanglaoTag is ticked.
	 */
	private void initYanglaoData() {
		yanglaoAdapter = new RegionalAdapter(this, yanglaoArray);
		yanglaoAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_yanglao.setAdapter(yanglaoAdapter);
		sp_yanglao.setOnItemSelectedListener(yanglaoSelect);

	}
	
	/**
	 * The medical spinner stays hidden until yiliaoTag is ticked.
	 */
	private void initYiliaoData() {
		yiliaoAdapter = new RegionalAdapter(this, yiliaoArray);
		yiliaoAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_yiliao.setAdapter(yiliaoAdapter);
		sp_yiliao.setOnItemSelectedListener(yiliaoSelect);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Validates the form, then builds a Zr0m005InDTO from the views and the codes kept by the
	 * listeners, and sends it. Nothing is sent if any check fails, and the reply goes to
	 * djcbHandler.
	 */
	private void getCollectionData() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			
			// Checks run in order, and the first failure shows a toast and stops the save. The
			// phone, post code, mobile and email fields are validated only when they are not
			// empty.
			if (!mCheckBox.isChecked()) {
				ToastUtil.showShortToast(this,
						"申请人确保以上信息真实！");
				return;
			} if (getIDNumber().equals("")) {
				ToastUtil.showShortToast(this, "身份证号不能为空！");
				return;
			} if(!CheckYz.isCardId(getIDNumber())) {
				ToastUtil.showShortToast(mContext, "请输入正确的身份证号码！");
				return;
			}else if (e_name.getText().toString().equals("")) {
				ToastUtil.showShortToast(this, "姓名不能为空！");
				return;
			}  else if ((!e_phoneNum.getText().toString()
					.equals(""))
					&& (!CheckYz.isMobile(e_phoneNum.getText().toString()))) {
				ToastUtil.showShortToast(mContext, "请输入正确的联系电话！");
				return;
			} else if ((!e_postCode.getText().toString()
					.equals(""))
					&& (!CheckYz.isZipCode(e_postCode.getText().toString()))) {
				ToastUtil.showShortToast(mContext, "邮政编码必须为6位数字！");
				return;
			} else if ((!e_mobileNum.getText().toString().equals(""))
					&& !CheckYz.isMobile(e_mobileNum.getText().toString())) {
				ToastUtil.showShortToast(mContext, "请输入正确的移动电话！");
				return;
			} else if ((!e_eMail.getText().toString().equals(""))
					&& (!CheckYz.isEmail(e_eMail.getText().toString()))) {
				ToastUtil.showShortToast(mContext, "请输入正确电子邮箱！");
				return;
			} else if (zzclZMUrl_Remote.equals("")) {
				ToastUtil.showShortToast(this, "申请纸质材料图片未添加！");
				return;
			} else if (sfzZMUrl_Remote.equals("")) {
				ToastUtil.showShortToast(this, "参保人身份证正面图片未添加！");
				return;
			} else if (sfzFMUrl_Remote.equals("")) {
				ToastUtil.showShortToast(this, "参保人申请人身份证反面图片未添加！");
				return;
			}else if (sqrUrl_Remote.equals("")) {
				ToastUtil.showShortToast(this, "参保申请人照片未添加！");
				return;
			} else if (sqrhzUrl_Remote.equals("")) {
				ToastUtil.showShortToast(this, "和工作人员合影图片未添加！");
				return;
			} else if (sxqmUrl_Remote.equals("")) {
				ToastUtil.showShortToast(this, "电子签名图片未添加！");
				return;
			} else {
				// Every check above has passed, so each required picture has a remote path from
				// here on.
				Zr0m005InDTO zR0M005InDTO = new Zr0m005InDTO();
				zR0M005InDTO.setAac003(e_name.getText().toString());
				zR0M005InDTO.setAac002(getIDNumber());
				zR0M005InDTO.setAac005(nation);
				zR0M005InDTO.setAac004(gender);
				// The birth date is always set on the DTO, while the job date below is set only
				// when its field is not empty.
				zR0M005InDTO.setAac006(StringUtil.replaceDateToen(e_birth
						.getText().toString()));
				if (!StringUtil.isEmpty(e_jobDate.getText().toString()))
					zR0M005InDTO.setAac007(StringUtil.replaceDateToen(e_jobDate
							.getText().toString()));
				zR0M005InDTO.setAac024(policital);
				// radioY sends the company name. radioW sends the job status instead, so only one
				// of Bzr101 and Bzr102 is filled.
				if (radioY.isChecked()) {
					zR0M005InDTO.setBzr101(e_company.getText().toString());
				} else {
					zR0M005InDTO.setBzr102(jyzt);
				}
				// XZQH is sent as it is: the picker's code, a loaded record's code, or null when
				// neither has arrived.
				zR0M005InDTO.setAab301(XZQH);
				/**
				 * AAE140
				 */
				cbtype = "";
				// cbtype is built as a comma-separated list with a trailing comma. With pension
				// code P and work-injury code G ticked, it becomes "P,G,", and the substring below
				// sends "P,G".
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
				if (cbtype != "" && cbtype.length() > 0) {
					zR0M005InDTO.setAae140(cbtype.substring(0, cbtype.length()-1));
					if (radioS.isChecked())
						zR0M005InDTO.setBzr104(ydcb);
				} else {
					// With no insurance type ticked, only the not-insured reason is sent.
					// Otherwise Bzr104 is sent only when radioS is checked.
					zR0M005InDTO.setBzr103(wcbyy);
				}
				// The remaining codes come from the listener-kept fields, and the contact fields
				// are sent as typed, empty or not.
				zR0M005InDTO.setAac017(marriage);
				zR0M005InDTO.setAac009(hkxz);
				zR0M005InDTO.setAac011(xl);
				zR0M005InDTO.setAac028(nmg);
				zR0M005InDTO.setAac033(health);
				zR0M005InDTO.setAae004(e_lxr.getText().toString());
				zR0M005InDTO.setAae005(e_phoneNum.getText().toString());
				zR0M005InDTO.setAae006(e_commonAddr.getText().toString());
				zR0M005InDTO.setAae007(e_postCode.getText().toString());
				zR0M005InDTO.setAae321(e_mobileNum.getText().toString());
				zR0M005InDTO.setAae159(e_eMail.getText().toString());
				// RemotePath.getRemoteFileName gives the file name of each remote path stored
				// after its upload.
				zR0M005InDTO.setBzr055(RemotePath
						.getRemoteFileName(zzclZMUrl_Remote)); // 申请纸质材料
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
				// Bzr060 carries the full remote path of the ID front image, while the other image
				// fields carry only file names.
				zR0M005InDTO.setBzr060(RemotePath.getRemoteFullFilePath(sfzZMUrl_Remote));
				/*
				 * BZR041 左手指纹模板, BZR043-BZR045 左手指纹图片;
				 * BZR042 右手指纹模板, BZR046-BZR048 右手指纹图片
				 */
				if (!leftFingerTemplate.equals("")) {
					zR0M005InDTO.setBzr041(leftFingerTemplate.substring(0,
							leftFingerTemplate.length() - 1));
					// The three image names come from the array returned with the same capture, in
					// slot order 0, 1 and 2.
					zR0M005InDTO.setBzr043(RemotePath
							.getRemoteFileName(printerLeftImgUrlS[0]));
					zR0M005InDTO.setBzr044(RemotePath
							.getRemoteFileName(printerLeftImgUrlS[1]));
					zR0M005InDTO.setBzr045(RemotePath
							.getRemoteFileName(printerLeftImgUrlS[2]));
				}
				// The right hand mirrors the left: Bzr042 gets the template and Bzr046 to Bzr048
				// the images, only when a right capture exists.
				if (!rightFingerTemplate.equals("")) {
					zR0M005InDTO.setBzr042(rightFingerTemplate.substring(0,
							rightFingerTemplate.length() - 1));
					zR0M005InDTO.setBzr046(RemotePath
							.getRemoteFileName(printerRightImgUrlS[0]));
					zR0M005InDTO.setBzr047(RemotePath
							.getRemoteFileName(printerRightImgUrlS[1]));
					zR0M005InDTO.setBzr048(RemotePath
							.getRemoteFileName(printerRightImgUrlS[2]));
				}
				// A new AsyncWebserviceTask is created for each save, and djcbHandler receives its
				// progress and reply.
				AsyncWebserviceTask webservice = new AsyncWebserviceTask(
						djcbHandler);
				// InterfaceData.ZR0M005 wraps the filled DTO into the request message that the
				// task executes.
				RequestXmlMessage rq = InterfaceData.ZR0M005(zR0M005InDTO);
				webservice.execute(rq);
			}

		} else {
			ToastUtil.showShortToast(this, "网络未连接,请检查网络");
		}

	}

	/*
	 * 重置界面控件
	 */
	private void resetView() {
		// checkcB back at 0 lets the next 18-digit ID trigger a lookup, and the ID field is
		// unlocked again after a locked registered record.
		checkcB = 0;
		// Every text field is emptied, and the name goes first.
		e_name.setText("");
		e_idNumber.setEnabled(true);
		// The guard keeps this from looping: clearing a non-empty ID fires onTextChanged, which
		// sees an empty ID and calls resetView again, and on that second pass the field is already
		// empty so setText is skipped.
		if(!getIDNumber().equals(""))
		e_idNumber.setText("");
		// Both date triples go back to today, so the next picker opens on today.
		initCurrentData();
		// The birth text is emptied directly, since calling setDateTime here would print today's
		// date.
		e_birth.setText("");
		e_jobDate.setText("");
		e_company.setText("");
		e_lxr.setText("");
		e_phoneNum.setText("");
		e_commonAddr.setText("");
		e_postCode.setText("");
		e_mobileNum.setText("");
		e_eMail.setText("");
		mRegionalSelectView.setText("");

		// Gender goes back to the first entry, and a new lookup sets it again from the ID.
		sp_gender.setSelection(0);
		sp_nation.setSelection(0);
		sp_policital.setSelection(policitalArray.size()-1);
		sp_marriage.setSelection(0);
		sp_hkxz.setSelection(0);
		sp_marriage.setSelection(0);
		sp_nmg.setSelection(0);
		sp_health.setSelection(0);
		sp_xl.setSelection(xlArray.size()-1);
		sp_jobStatus.setSelection(0);

		// Work status returns to radioY, which shows the company row and hides the job-status row.
		radioW.setChecked(false);
		radioY.setChecked(true);
		ycompany.setVisibility(View.VISIBLE);
		wcompany.setVisibility(View.GONE);

		// setChecked(false) fires the listeners only for boxes that were ticked, and each of those
		// calls lowers wcbyyNum, so the counter returns to 0 with the boxes.
		yanglaoTag.setChecked(false);
		yiliaoTag.setChecked(false);
		shiyeTag.setChecked(false);
		gongshuangTag.setChecked(false);
		shengyuTag.setChecked(false);
		// After the boxes are cleared, the pension and medical spinners go back to their first
		// entries and are hidden.
		sp_yanglao.setSelection(0);
		sp_yanglao.setVisibility(View.GONE);
		sp_yiliao.setSelection(0);
		sp_yanglao.setVisibility(View.GONE);
		// The rows are forced into the not-insured layout whatever state the listeners left.
		wcb_yy.setVisibility(View.VISIBLE);
		wcb_sfydcbyy.setVisibility(View.GONE);
		wcb_ydcb.setVisibility(View.GONE);
		sp_noInsur.setSelection(0);
		sp_ydcb.setSelection(0);
		// The flags are zeroed directly as well, matching what the listeners set on untick.
		cbtype = "";
		ylTag = 0;
		yliaoTag = 0;
		syTag = 0;
		gsTag = 0;
		sybxtype = 0;

		// Placeholder icons replace the previews and the markers are hidden.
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

		// Clearing the remote URLs makes saving demand every picture again. Clearing the local
		// paths stops the thumbnails from opening the old image.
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

		// The fingerprint image arrays are kept. Clearing the templates is enough, because
		// getCollectionData reads the arrays only while the matching template is not empty.
		leftFingerTemplate = "";
		rightFingerTemplate = "";
		FingerprintDefaultLeft.setImageResource(R.drawable.icon_finger);
		FingerprintDefaultRight.setImageResource(R.drawable.icon_finger);
	}

	@Override
	public void onClick(View v) {
		// One switch on the view id routes every click registered with this activity as the
		// listener.
		switch (v.getId()) {
		case R.id.back_btn:// 返回
			// The back button asks for confirmation instead of closing at once.
			exitAlert(mContext);
			break;
		case R.id.RegionalSelectView: 
			Intent XZQHSelectIntent=new Intent(this,Level3Linkage.class);
			startActivityForResult(XZQHSelectIntent, XXQH_CODE);
			break;
		// Reset asks first, and resetView runs only after the user confirms.
		case R.id.Reset:// 重置
			exitAlertResetView(mContext);
			break;
		// A thumbnail tap opens the preview only once a local picture exists, and before a capture
		// it does nothing.
		case R.id.sfzzm_img:
			if (sfzZMUrl.length() > 0) {
				showBigImage(sfzZMUrl, "身份证正面图片");
			}
			break;
		case R.id.l1:

			// The re-upload uses the local path kept in zzclZMUrl and the same tag, so success
			// fills zzclZMUrl_Remote just like the first attempt.
			if (un_tagzzcl.getVisibility() == View.VISIBLE)
				mBusinessManager.imageUpLoad(
						FtpFileTypeEnum.FTP_PHOTO.getFileType(), zzclZMUrl,
						mContext, ftpSynsUpLoadhandler, ZZCL_RESULT, YWTJ_TYPE.ZR0M005, getIDNumber());
			break;
		// The sfz_zm capture opens SelectPicPopupWindow without the HighResolution extra.
		case R.id.sfz_zm_btn:
			// Every capture needs a valid ID first, because the ID number is passed along with
			// each upload and capture.
			if (!getIDNumber().equals("") && CheckYz.isCardId(getIDNumber())) {
				Intent sfzzmIntent = new Intent(this, SelectPicPopupWindow.class);
				startActivityForResult(sfzzmIntent, SFZZM_RESULT);
			} else {
				ToastUtil.showShortToast(this, "正确输入身份证号！");
			}
			break;
		case R.id.sfzfm_img:
			if (sfzFMUrl.length() > 0) {
				showBigImage(sfzFMUrl, "身份证反面图片");
			}
			break;
		// The l2 and l3 retries use the FTP_ID_CARD type, as the first upload in onActivityResult
		// did.
		case R.id.l2:
			if (un_tagzm.getVisibility() == View.VISIBLE)
				mBusinessManager.imageUpLoad(
						FtpFileTypeEnum.FTP_ID_CARD.getFileType(), sfzZMUrl,
						mContext, ftpSynsUpLoadhandler, SFZZM_RESULT, YWTJ_TYPE.ZR0M005, getIDNumber());
			break;
		case R.id.l3:
			if (un_tagfm.getVisibility() == View.VISIBLE)
				mBusinessManager.imageUpLoad(
						FtpFileTypeEnum.FTP_ID_CARD.getFileType(), sfzFMUrl,
						mContext, ftpSynsUpLoadhandler, SFZFM_RESULT, YWTJ_TYPE.ZR0M005, getIDNumber());
			break;
		case R.id.sfz_fm_btn:
			if (!getIDNumber().equals("") && CheckYz.isCardId(getIDNumber())) {
				Intent sfzfmIntent = new Intent(this, SelectPicPopupWindow.class);
				startActivityForResult(sfzfmIntent, SFZFM_RESULT);
			} else {
				ToastUtil.showShortToast(this, "正确输入身份证号！");
			}
			break;
		// The l4 retry uses FTP_PHOTO, matching the first upload of the sqr picture.
		case R.id.l4:
			if (un_tagsqr.getVisibility() == View.VISIBLE)
				mBusinessManager.imageUpLoad(
						FtpFileTypeEnum.FTP_PHOTO.getFileType(), sqrUrl,
						mContext, ftpSynsUpLoadhandler, SQR_RESULT, YWTJ_TYPE.ZR0M005, getIDNumber());
			break;
		// The network is checked here and again inside getCollectionData, each check with its own
		// toast.
		case R.id.un_sava:// 保存
			if (NetworkUtil.isNetworkAvailable(mContext)) {
				getCollectionData();
			} else {
				ToastUtil.showShortToast(mContext, getResources().getString(R.string.network_error));
			}
			break;
		// The l5 retry uploads sqrhzUrl with the SQRHZ_RESULT tag, so success fills
		// sqrhzUrl_Remote.
		case R.id.l5:
			if (un_taghz.getVisibility() == View.VISIBLE)
				mBusinessManager.imageUpLoad(
						FtpFileTypeEnum.FTP_PHOTO.getFileType(), sqrhzUrl,
						mContext, ftpSynsUpLoadhandler, SQRHZ_RESULT, YWTJ_TYPE.ZR0M005, getIDNumber());

			break;
		case R.id.zw_zdmz:
			if (!getIDNumber().equals("") && CheckYz.isCardId(getIDNumber())) {
				// GetVersion returning "0" means no reader is attached. The prompt sound plays and
				// nothing is opened.
				if (mWUSB.GetVersion().equals("0"))// 无设备连接
				{
					soundPoolUtil.getSoundPoolDeviceNot().play(1, (float) 1.0,
							(float) 1.0, 0, 0, (float) 1.0);// 指纹仪未链接
					ToastUtil.showShortToast(this, "请链接指纹仪！");
					return;
				}
				// The extras tell FingerprintActivity which hand it is, the ID number and the
				// operation code.
				Intent zs_zwcjIntent = new Intent(this, FingerprintActivity.class);
				// FTP_TYPE 0 marks the left hand here and 1 marks the right hand below. Results
				// come back under FINGER_LEFT and FINGER_RIGHT.
				zs_zwcjIntent.putExtra("FTP_TYPE", 0);
				zs_zwcjIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); // 如果该activity已经存在，则不会打开新的activity
				zs_zwcjIntent.putExtra("ID_CARD_NUMBER", getIDNumber());
				zs_zwcjIntent.putExtra("OPERATE_TYPE", YWTJ_TYPE.ZR0M005.getCode());
				startActivityForResult(zs_zwcjIntent, FINGER_LEFT);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

			} else {
				ToastUtil.showShortToast(this, "正确输入身份证号！");
			}
			break;
		case R.id.zw_ydmz:
			if (!getIDNumber().equals("") && CheckYz.isCardId(getIDNumber())) {
				if (mWUSB.GetVersion().equals("0"))// 无设备连接
				{
					soundPoolUtil.getSoundPoolDeviceNot().play(1, (float) 1.0,
							(float) 1.0, 0, 0, (float) 1.0);// 指纹仪未链接
					ToastUtil.showShortToast(this, "请链接指纹仪！");
					return;
				}
				Intent ys_zwcjIntent = new Intent(this, FingerprintActivity.class);
				ys_zwcjIntent.putExtra("FTP_TYPE", 1);
				ys_zwcjIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); // 如果该activity已经存在，则不会打开新的activity
				ys_zwcjIntent.putExtra("ID_CARD_NUMBER", getIDNumber());
				ys_zwcjIntent.putExtra("OPERATE_TYPE", YWTJ_TYPE.ZR0M005.getCode());
				startActivityForResult(ys_zwcjIntent, FINGER_RIGHT);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			} else {
				ToastUtil.showShortToast(this, "正确输入身份证号！");
			}
			break;
		// radioS and radioF only change wcb_ydcb and leave the checkbox counter untouched.
		case R.id.radioS:
			wcb_ydcb.setVisibility(View.VISIBLE);
			break;
		case R.id.radioF:
			wcb_ydcb.setVisibility(View.GONE);
			break;
		// radioY and radioW only swap the company and job-status rows. The choice is read again at
		// save.
		case R.id.radioY:
			ycompany.setVisibility(View.VISIBLE);
			wcompany.setVisibility(View.GONE);
			break;
		case R.id.radioW:
			wcompany.setVisibility(View.VISIBLE);
			ycompany.setVisibility(View.GONE);
			break;
		case R.id.printProof_Img:
			if (zzclZMUrl.length() > 0) {
				showBigImage(zzclZMUrl, "申请纸质材料");
			}
			break;
		case R.id.printProof_btn:
			if (!getIDNumber().equals("") && CheckYz.isCardId(getIDNumber())) {
				Intent inZzcl = new Intent(this, SelectPicPopupWindow.class);
				// Paper material and the applicant photo ask SelectPicPopupWindow for high
				// resolution, while the ID sides and the group photo do not.
				inZzcl.putExtra("HighResolution", true);
				startActivityForResult(inZzcl, ZZCL_RESULT);
			} else {
				ToastUtil.showShortToast(mContext, "请输入正确的身份证号码！");
			}
			break;
		case R.id.sqr_img:
			if (sqrUrl.length() > 0) {
				showBigImage(sqrUrl, "参保人照片");
			}
			break;
		case R.id.sqr_btn:
			if (!getIDNumber().equals("") && CheckYz.isCardId(getIDNumber())) {
				Intent inSqrzp = new Intent(this, SelectPicPopupWindow.class);
				inSqrzp.putExtra("HighResolution", true);
				startActivityForResult(inSqrzp, SQR_RESULT);
			} else {
				ToastUtil.showShortToast(this, "正确输入身份证号！");
			}

			break;
		case R.id.sqrhz_img:
			if (sqrhzUrl.length() > 0) {
				showBigImage(sqrhzUrl, "工作人员合照");
			}
			break;
		// The sqrhz capture leaves out HighResolution, like the ID sides.
		case R.id.sqrhz_btn:
			if (!getIDNumber().equals("") && CheckYz.isCardId(getIDNumber())) {
				Intent inSqrhz = new Intent(this, SelectPicPopupWindow.class);
				startActivityForResult(inSqrhz, SQRHZ_RESULT);
			} else {
				ToastUtil.showShortToast(this, "正确输入身份证号！");
			}
			break;
		case R.id.HandWright_Image:
			if (sxqmUrl.length() > 0)
				showBigImage(sxqmUrl, "手写签名");
			break;
		// The signature pad receives the FTP_OTHERS file type and the ID. Its result comes back
		// under HAND_WRITE with the remote URL already filled.
		case R.id.HandWright_btn:
			if (!getIDNumber().equals("") && CheckYz.isCardId(getIDNumber())) {
				Intent handIntent = new Intent(this, WritePadActivity.class);
				handIntent.putExtra("FTP_TYPE", FtpFileTypeEnum.FTP_OTHERS.getFileType());
				handIntent.putExtra("IDCARD", getIDNumber());
				startActivityForResult(handIntent, HAND_WRITE);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			} else {
				ToastUtil.showShortToast(this, "正确输入身份证号！");
			}
			break;
		}

	}

	/*
	 * 把控件选中 
	 */
	private void setSrollviewToView(View v){
		// Making the view focusable and requesting focus makes the enclosing scroll view bring it
		// into sight after a picture or fingerprint is set.
		v.setFocusable(true);
		v.setFocusableInTouchMode(true);
		v.requestFocus();
	}
	
	/**
	 * Passes the local path and a title to showBigPic under the BaseVolume keys. Nothing comes
	 * back from it.
	 */
	private void showBigImage(String URL, String title) {
		Intent showbigPic = new Intent(this, showBigPic.class);
		showbigPic.putExtra(BaseVolume.BIG_IMG_URL, URL);
		showbigPic.putExtra(BaseVolume.BIG_IMG_TITLE, title);
		startActivity(showbigPic);
	}

	/**
	 * Results are handled only when resultCode is RESULT_OK, so a cancel leaves all fields as they
	 * were.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == RESULT_OK)
		{
			// 获得选择拍照后返回的URL地址
			FtpFiileUrl temp = (FtpFiileUrl) data.getSerializableExtra(
					"IMAGE_UPDATA_URL"); // 得到拍照之后的文件路径
			// temp is read for every request code, but only the picture and signature cases use
			// it. The fingerprint and region cases read their own extras from data.
			switch (requestCode)
			{
				// 申请纸质材料
				case ZZCL_RESULT:
					if (temp != null)
					{
						// Storing the new local path and clearing the remote one makes the save
						// wait for this picture's upload, even if an older picture was uploaded
						// before.
						zzclZMUrl = temp.getLocaleUrl();
						zzclZMUrl_Remote = "";
						// The request code is also passed as the upload tag. ftpSynsUpLoadhandler
						// hands that tag to doImageResult or doImageResultFail, so these constants
						// must stay equal to the cases there.
						mBusinessManager.imageUpLoad(
								FtpFileTypeEnum.FTP_PHOTO.getFileType(),
								temp.getLocaleUrl(), mContext,
								ftpSynsUpLoadhandler, ZZCL_RESULT,YWTJ_TYPE.ZR0M005,getIDNumber());
						// The preview shows the local file at once, before the upload finishes.
						imageLoader.displayImage(
								"file://" + zzclZMUrl, zzclImg);
						setSrollviewToView(zzclImg);
					}
					break;

				case SFZZM_RESULT: // 身份证正面

					if (temp != null)
					{
						sfzZMUrl = temp.getLocaleUrl();
						sfzZMUrl_Remote = "";
						mBusinessManager.imageUpLoad(
								FtpFileTypeEnum.FTP_ID_CARD.getFileType(),
								temp.getLocaleUrl(), mContext,
								ftpSynsUpLoadhandler, SFZZM_RESULT, YWTJ_TYPE.ZR0M005, getIDNumber());
						imageLoader.displayImage("file://" + sfzZMUrl,
								sfzzmImg);
						setSrollviewToView(sfzzmImg);
					}
					break;
				case SFZFM_RESULT:// 身份证反面
					if (temp != null)
					{
						// Results are delivered as messages to ftpSynsUpLoadhandler, a Handler on
						// this thread, which runs them only after this method returns. Setting the
						// fields after the call still happens first.
						mBusinessManager.imageUpLoad(
								FtpFileTypeEnum.FTP_ID_CARD.getFileType(),
								temp.getLocaleUrl(), mContext,
								ftpSynsUpLoadhandler, SFZFM_RESULT, YWTJ_TYPE.ZR0M005, getIDNumber());
						sfzFMUrl = temp.getLocaleUrl();
						sfzFMUrl_Remote = "";
						imageLoader.displayImage("file://" + sfzFMUrl,
								sfzfmImg);
						setSrollviewToView(sfzfmImg);
					}
					break;
				case SQR_RESULT: // 申请人照片
					if (temp != null)
					{
						mBusinessManager.imageUpLoad(
								FtpFileTypeEnum.FTP_PHOTO.getFileType(),
								temp.getLocaleUrl(), mContext,
								ftpSynsUpLoadhandler, SQR_RESULT, YWTJ_TYPE.ZR0M005, getIDNumber());
						sqrUrl = temp.getLocaleUrl();
						sqrUrl_Remote = "";
						imageLoader.displayImage("file://" + sqrUrl, sqrImg);
						setSrollviewToView(sqrImg);
					}
					break;
				case SQRHZ_RESULT:// 申请人合照
					if (temp != null)
					{
						mBusinessManager.imageUpLoad(
								FtpFileTypeEnum.FTP_PHOTO.getFileType(),
								temp.getLocaleUrl(), mContext,
								ftpSynsUpLoadhandler, SQRHZ_RESULT, YWTJ_TYPE.ZR0M005, getIDNumber());
						sqrhzUrl = temp.getLocaleUrl();
						sqrhzUrl_Remote = "";
						imageLoader
								.displayImage("file://" + sqrhzUrl, sqrhzImg);
						setSrollviewToView(sqrhzImg);
					}
					break;
				case FINGER_LEFT:// 左手指纹
					// Each capture replaces both the image array and the template for that hand.
					printerLeftImgUrlS = data.getStringArrayExtra("FINGER_IMAGES");
					leftFingerTemplate = data.getStringExtra("FINGER_TEMPLATE");
					FingerprintDefaultLeft.setImageResource(R.drawable.icon_finger_setted);
					setSrollviewToView(FingerprintDefaultLeft);
					break;
				case FINGER_RIGHT:
					printerRightImgUrlS = data.getStringArrayExtra("FINGER_IMAGES");
					rightFingerTemplate = data.getStringExtra("FINGER_TEMPLATE");
					FingerprintDefaultRight.setImageResource(R.drawable.icon_finger_setted);
					setSrollviewToView(FingerprintDefaultRight);
					break;
				case HAND_WRITE:// 手写签名
					if (temp != null)
					{
						// No upload is started for the signature. Its remote URL is taken straight
						// from the returned FtpFiileUrl, and that alone makes the signature count
						// as present when saving.
						sxqmUrl = temp.getLocaleUrl();
						sxqmUrl_Remote = temp.getRemoteUrl();
						imageLoader
								.displayImage("file://" + sxqmUrl, writePadImg);
						setSrollviewToView(handWrightTV);
					}
					break;
				case XXQH_CODE:// 行政区划
					// The picker returns both a display name for the label and the code that is
					// sent as Aab301.
					Bundle bundle = data.getExtras();
					// The name only fills the label, and the code is what gets sent.
					String xxqhname = bundle.getString("XZQH_NAME");
					XZQH = bundle.getString("XZQH_CODE");
					mRegionalSelectView.setText(xxqhname);
					break;
			}
		}
	}

	/*
	 * 图片上传消息处理
	 */
	private Handler ftpSynsUpLoadhandler = new Handler()
	{

		// The handler is created on the main thread, so handleMessage runs there and can change
		// views and fields directly.
		@Override
		public void handleMessage( Message msg )
		{
			switch (msg.what)
			{
				// Message codes: 8 means the upload started, 9 means it succeeded with the
				// FtpFiileUrl in obj, and -8 means it failed with the FtpFiileUrl in obj. Its file
				// tag picks which picture is updated.
				case 8:
					// Shown on code 8 before the transfer. Codes 9 and -8 dismiss it only if it is
					// still showing.
					loading.show();
					loading.updateStatusText("图片上传中...");
					break;
				case -8:
					if (loading.isShowing())
					{
						loading.dismiss();
					}
					FtpFiileUrl temp = (FtpFiileUrl) msg.obj;
					ToastUtil.showShortToast(mContext, "图片上传失败");
					// On failure only the marker changes. The remote field stays "", so the save
					// stays blocked until a retry succeeds.
					doImageResultFail(temp.getFileTag());
					break;
				case 9:
					if (loading.isShowing())
					{
						loading.dismiss();
					}
					FtpFiileUrl dpicpath = (FtpFiileUrl) msg.obj;
					// The tag chooses which remote field receives the URL.
					doImageResult(dpicpath.getFileTag(),
							dpicpath.getRemoteUrl());
					break;
			}
		}

	};

	/*
	 * 个人信息查询
	 */
	private Handler qmcbdjjyHandler = new Handler()
	{
		// Reply handler for the ZR0M018 lookup started by the ID watcher.
		@Override
		public void handleMessage( Message msg )
		{

			ResponseXmlMessage result;
			switch (msg.what)
			{
				// Message codes: 1 shows the progress dialog, and 0 carries the
				// ResponseXmlMessage, with "0000" meaning success. -1, -2 and -3 are response,
				// data and connection errors, and each one only dismisses the dialog and shows a
				// toast.
				case 1:
					loading.show();
					loading.updateStatusText("请稍后...");
					break;
				case 0:
					if (loading.isShowing())
					{
						loading.dismiss();
					}
					result = ( ResponseXmlMessage ) msg.obj;
					if (result.getReturn_code().equals("0000"))
					{
						// With a "0000" code but no result set, the only effect is the dismissed
						// dialog.
						if (result.getResultset() != null)
						{
							Zr0m018OutDTO zr0m018OutDTO = ( Zr0m018OutDTO ) result
									.getResultset();
							String sex = getIDNumber();
							// The 17th character (index 16) of the 18-digit ID decides the gender
							// code: odd selects "1" and even selects "2". For example, a 7 there
							// selects "1". This is the only place the gender spinner gets set,
							// because initViews disables it.
							int idNumberType = Integer
									.parseInt(sex.substring(16, 17));// 获取当前身份证号第17位
							if (idNumberType % 2 == 0)// 偶数
							{
								setSpinnerSelect("2", gendArray, sp_gender);
							}
							else
							// 奇数
							{
								setSpinnerSelect("1", gendArray, sp_gender);
							}
							// A Bzr140 of "1" means the person is already registered. The form is
							// filled from the reply and the ID field is locked. checkcB = 1 stops
							// further lookups until resetView sets it back to 0.
							if (zr0m018OutDTO.getBzr140().equals("1")) // 已经登记了
							{
								checkcB = 1;
								e_idNumber.setEnabled(false);
								// setQmdj sets e_idNumber's text, which fires the watcher again.
								// Because checkcB is already 1, that does not send a second
								// lookup.
								setQmdj(zr0m018OutDTO);
							}
							else
							{
								// checkcB stays 0 here, so a later change to the ID starts another
								// lookup.
								checkcB = 0;
								// For someone not yet registered, the birth date is taken from the
								// ID digits: year from index 6–9, month from 10–11 and day from
								// 12–13. Digits "19900512" there give mYear 1990, mMonth 4 and
								// mDay 12. One is subtracted from the month because Calendar and
								// DatePicker count months from 0.
								mYear = Integer.parseInt(sex.substring(6, 10));// 获取当前身份证的年份
								mMonth = Integer.parseInt(sex.substring(10, 12)) - 1;
								mDay = Integer.parseInt(sex.substring(12, 14));
								setDateTime();
								ToastUtil.showShortToast(mContext, "您还未登记参保信息");
							}
						}
					}
					else
					{
						// Any code other than "0000" shows the server's return message, and the
						// form stays as it is.
						ToastUtil.showShortToast(mContext,
								result.getReturn_msg());
					}
					break;
				case -1:
					if (loading.isShowing())
					{
						loading.dismiss();
					}
					ToastUtil.showShortToast(mContext, "服务器响应异常");
					break;
				case -2:
					if (loading.isShowing())
					{
						loading.dismiss();
					}
					ToastUtil.showShortToast(mContext, "服务器数据异常");
					break;
				case -3:
					if (loading.isShowing())
					{
						loading.dismiss();
					}
					ToastUtil.showShortToast(mContext, "无法连接到服务器");
					break;
			}

		}
	};

	/*
	 * 全民参保登记
	 */
	private Handler djcbHandler = new Handler()
	{
		// Reply handler for the ZR0M005 save, using the same message codes as qmcbdjjyHandler.
		public void handleMessage( Message msg )
		{
			ResponseXmlMessage result;
			switch (msg.what)
			{
				case 1:
					loading.show();
					loading.updateStatusText("请稍后...");
					break;
				case 0:
					if (loading.isShowing())
					{
						loading.dismiss();
					}
					result = ( ResponseXmlMessage ) msg.obj;

					if (result.getReturn_code().equals("0000"))
					{
						ToastUtil.showShortToast(mContext, "全民参保登记成功");
						// After a successful registration the activity closes and reports
						// RESULT_OK to its caller.
						setResult(RESULT_OK);
						finish();
					}
					else
					{
						// After a failed save the form stays filled, so the user can correct it
						// and save again.
						ToastUtil.showShortToast(mContext,
								result.getReturn_msg());
					}

					break;
				case -1:
					if (loading.isShowing())
					{
						loading.dismiss();
					}
					ToastUtil.showShortToast(mContext, "服务器响应异常");
					break;
				case -2:
					if (loading.isShowing())
					{
						loading.dismiss();
					}
					ToastUtil.showShortToast(mContext, "服务器数据异常");
					break;
				case -3:
					if (loading.isShowing())
					{
						loading.dismiss();
					}
					ToastUtil.showShortToast(mContext, "无法连接到服务器");
					break;
			}
		};
	};

	/*
	 * 图片上传到FTP服务器成功
	 */
	private void doImageResult(int imageTag, String remoteUrl) {
		// Tags other than the five picture constants fall through with no effect.
		switch (imageTag) {
		case ZZCL_RESULT://申请纸质材料
			zzclZMUrl_Remote = remoteUrl;
			// Hiding the marker means tapping the row will no longer re-upload this picture.
			un_tagzzcl.setVisibility(View.INVISIBLE);
			break;
		case SFZZM_RESULT://身份证正面
			sfzZMUrl_Remote = remoteUrl;
			un_tagzm.setVisibility(View.INVISIBLE);
			break;
		case SFZFM_RESULT: //身份证反面
			sfzFMUrl_Remote = remoteUrl;
			un_tagfm.setVisibility(View.INVISIBLE);
			break;
		case SQR_RESULT: //申请人头像
			sqrUrl_Remote = remoteUrl;
			un_tagsqr.setVisibility(View.INVISIBLE);
			break;
		case SQRHZ_RESULT://申请人合照
			sqrhzUrl_Remote = remoteUrl;
			un_taghz.setVisibility(View.INVISIBLE);
			break;
		}
	}

	/*
	 * 图片上传到FTP服务器失败
	 */
	private void doImageResultFail(int imageTag) {
		// Like doImageResult, tags outside the five picture constants change nothing.
		switch (imageTag) {
		case ZZCL_RESULT:// 申请纸质材料
			// The visible failure marker also enables retry: tapping the matching l1–l5 row
			// re-uploads the stored local file only while this marker is shown.
			un_tagzzcl.setVisibility(View.VISIBLE);
			break;
		case SFZZM_RESULT:// 身份证正面
		 	un_tagzm.setVisibility(View.VISIBLE);
			break;
			case SFZFM_RESULT:// 身份证反面
				un_tagfm.setVisibility(View.VISIBLE);
				break;
			case SQR_RESULT: // 申请人头像
				un_tagsqr.setVisibility(View.VISIBLE);
				break;
			case SQRHZ_RESULT:// 申请人合照
				un_taghz.setVisibility(View.VISIBLE);
				break;
	}
}

	/*
	 * 显示已登记的全民登记信息
	 */
	private void setQmdj(Zr0m018OutDTO zr0m018OutDTO) {
		// Fills the form from a registered record. It is called only after checkcB has been set to
		// 1 and the ID field disabled.
		e_name.setText(zr0m018OutDTO.getAac003()); // 姓名
		e_idNumber.setText(zr0m018OutDTO.getAac002());

		// The number is turned into text. A 0 or any value under 8 digits fails the length check,
		// which leaves the birth field blank and the pickers at today.
		String birth = Long.toString(zr0m018OutDTO.getAac006());
		if (StringUtil.isEmpty(birth) || birth.length() < 8) {
			initCurrentData();
			e_birth.setText("");
		} else {
			// aac006 is read as yyyyMMdd, so 19900512 becomes year 1990, month index 4 and day 12.
			mYear = Integer.parseInt(birth.substring(0, 4));
			mMonth = Integer.parseInt(birth.substring(4, 6)) - 1;
			mDay = Integer.parseInt(birth.substring(6, 8));
			setDateTime();
		}

		String jobDate = Long.toString(zr0m018OutDTO.getAac007());
		if (StringUtil.isEmpty(jobDate)) {
			initCurrentData();
			e_jobDate.setText("");
		} else {
			try {
				// The value is a yyyyMMdd number turned into text, so 20100301 gives 2010, index 2
				// and 1. A value shorter than 8 digits, such as 0, makes substring throw, and the
				// catch then leaves the job date blank.
				mYearend = Integer.parseInt(jobDate.substring(0, 4));
				mMonthend = Integer.parseInt(jobDate.substring(4, 6)) - 1;
				mDayend = Integer.parseInt(jobDate.substring(6, 8));
				setDateTime1();
			} catch (Exception e) {
				e_jobDate.setText("");
			}
		}

		// Contact fields are copied straight from the record.
		e_company.setText(zr0m018OutDTO.getBzr101()); // 单位名称
		e_lxr.setText(zr0m018OutDTO.getAae004()); // 联系人
		e_phoneNum.setText(zr0m018OutDTO.getAae005()); // 联系电话
		e_commonAddr.setText(zr0m018OutDTO.getAae006()); // 通讯地址
		e_postCode.setText(zr0m018OutDTO.getAae007()); // 邮政编码
		e_mobileNum.setText(zr0m018OutDTO.getAae321()); // 移动电话
		e_eMail.setText(zr0m018OutDTO.getAae159()); // 电子邮箱

		// setSpinnerSelect matches each code against its list, and a code missing from the list
		// leaves that spinner where it was. Gender is not set here, because the handler already
		// set it from the ID.
		setSpinnerSelect(zr0m018OutDTO.getAac005(), nationArray, sp_nation);
		setSpinnerSelect(zr0m018OutDTO.getAac024(), policitalArray, sp_policital);
		setSpinnerSelect(zr0m018OutDTO.getAac017(), marrArray, sp_marriage);
		setSpinnerSelect(zr0m018OutDTO.getAac009(), hkxzArray, sp_hkxz);
		setSpinnerSelect(zr0m018OutDTO.getAac017(), marrArray, sp_marriage);
		setSpinnerSelect(zr0m018OutDTO.getAac028(), nmgArray, sp_nmg);
		setSpinnerSelect(zr0m018OutDTO.getAac033(), healthArray, sp_health);
		setSpinnerSelect(zr0m018OutDTO.getBzr102(), jobStatusArray, sp_jobStatus);
		setSpinnerSelect(zr0m018OutDTO.getAac011(), xlArray, sp_xl);

		// A record with no job-status code is shown as radioY with the company row, and one with a
		// code as radioW with the job-status row.
		if (zr0m018OutDTO.getBzr102() == null || zr0m018OutDTO.getBzr102().equals("")) {
			radioW.setChecked(false);
			radioY.setChecked(true);
			ycompany.setVisibility(View.VISIBLE);
			wcompany.setVisibility(View.GONE);
		} else {
			radioW.setChecked(true);
			radioY.setChecked(false);
			ycompany.setVisibility(View.GONE);
			wcompany.setVisibility(View.VISIBLE);
		}
		/**
		 * 参保情况
		 */
		if (zr0m018OutDTO.getAae140() == null
				|| zr0m018OutDTO.getAae140().equals("")) {
			// With no insurance codes, the reason is selected and the not-insured layout is shown.
			setSpinnerSelect(zr0m018OutDTO.getBzr103(), wcbyyArray, sp_noInsur);
			wcb_yy.setVisibility(View.VISIBLE);
			wcb_sfydcbyy.setVisibility(View.GONE);
			wcb_ydcb.setVisibility(View.GONE);
		} else {
			wcb_yy.setVisibility(View.GONE);
			wcb_sfydcbyy.setVisibility(View.VISIBLE);
			// An empty Bzr104 maps to radioF with the ydcb row hidden. A non-empty one maps to
			// radioS with its code selected.
			if (zr0m018OutDTO.getBzr104() == null
					|| zr0m018OutDTO.getBzr104().equals("")) {
				radioF.setChecked(true);
				radioS.setChecked(false);
				wcb_ydcb.setVisibility(View.GONE);
			} else {
				radioS.setChecked(true);
				radioF.setChecked(false);
				setSpinnerSelect(zr0m018OutDTO.getBzr104(), ydcbArray, sp_ydcb);
				wcb_ydcb.setVisibility(View.VISIBLE);
			}
		}

		if (!StringUtil.isEmpty(zr0m018OutDTO.getAae140())) {
			// Codes are split at commas, the same form getCollectionData builds. For "110,310",
			// the first part starts with "1" and goes to the pension spinner, and the second
			// starts with "3" and goes to the medical spinner.
			String[] aae140 = zr0m018OutDTO.getAae140().split(",");
			for (int i = 0; i < aae140.length; i++) {
				if (aae140[i] != "") {
					if (aae140[i].equals(AAE140.SHIYEYBX.V())) {
						// Each setChecked(true) here runs that box's listener, so the flags and
						// wcbyyNum follow the loaded codes.
						shiyeTag.setChecked(true);
					}
					if (aae140[i].equals(AAE140.GSBX.V())) {
						gongshuangTag.setChecked(true);
					}
					if (aae140[i].equals(AAE140.SHENGYUBX.V())) {
						shengyuTag.setChecked(true);
					}

					// Pension codes are recognised by a leading "1" and medical codes by a leading
					// "3". These match the AAE140 subsets loaded into yanglaoArray and yiliaoArray
					// in initZDKData.
					if ((aae140[i].substring(0, 1)).equals("1")) {
						setSpinnerSelect(aae140[i],yanglaoArray, sp_yanglao);
						// Ticking the box here goes through onYLBXCheckChangeListener, which also
						// raises wcbyyNum and switches the row layout.
						yanglaoTag.setChecked(true);
						sp_yanglao.setVisibility(View.VISIBLE);
					}
					if ((aae140[i].substring(0, 1)).equals("3")) {
						setSpinnerSelect(aae140[i],yiliaoArray, sp_yiliao);
						yiliaoTag.setChecked(true);
						sp_yiliao.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		// The record's region code replaces XZQH, so saving later sends it unless the picker
		// changes it.
		XZQH=zr0m018OutDTO.getAab301();
		// The region label joins the names found for the code under "3", under "2" and in AAB301.
		// A lookup that finds nothing adds "".
		if (XZQH != "" && XZQH != null) {
			ZdkDao zdkDao=new ZdkDao(mContext);
			AA10Data provice = zdkDao.getRegionalData(XZQH,
					"3");
			AA10Data city = zdkDao.getRegionalData(XZQH,
					"2");
			String provice1 = provice == null ? "" : provice
					.getAAA103();
			String s = city == null ? "" : city.getAAA103();
			mRegionalSelectView.setText(provice1+s+zdkDao.getAA10Data( "AAB301", XZQH));
		}

	}

	/**
	 * The first entry whose AAA102 equals dataStr is selected. With no match, including a null
	 * dataStr, the spinner keeps its current selection.
	 */
	private void setSpinnerSelect(String dataStr,
			List<AA10Data> dataArray, Spinner sp) {
		// Matching uses the AAA102 code, not the display text, and the first match wins.
		for (int i = 0; i < dataArray.size(); i++) {
			String tempStr = dataArray.get(i).getAAA102();
			if (tempStr.equals(dataStr)) {
				sp.setSelection(i);
				break;
			}
		}
	}

	/**
	 * Birth date picker state, with the month 0-based as Calendar and DatePicker use it.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;

	/**
	 * Birth and job date pickers both start at today's date until a lookup or a pick changes them.
	 */
	private void initCurrentData() {
		// Both triples come from one Calendar reading, so both start on the same day.
		Calendar c = Calendar.getInstance();

		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		mYearend = c.get(Calendar.YEAR);
		mMonthend = c.get(Calendar.MONTH);
		mDayend = c.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Month is stored 0-based and shown 1-based, with month and day padded to two digits. For
	 * example, mYear 1990, mMonth 4 and mDay 7 give "1990年05月07日".
	 */
	private void setDateTime() {
		e_birth.setText(new StringBuilder().append(mYear).append("年")
				.append((mMonth + 1) < 10 ? "0" + (mMonth + 1) : (mMonth + 1))
				.append("月").append((mDay < 10) ? "0" + mDay : mDay)
				.append("日"));
	}

	/**
	 * Job date picker state, with the month 0-based in the same way.
	 */
	private int mYearend;
	private int mMonthend;
	private int mDayend;

	/**
	 * Uses the same format as setDateTime, for the job date: 2010, 2 and 1 give "2010年03月01日".
	 */
	private void setDateTime1() {
		e_jobDate.setText(new StringBuilder().append(mYearend).append("年")
				.append((mMonthend + 1) < 10 ? "0"
						+ (mMonthend + 1) : (mMonthend + 1)).append("月")
				.append((mDayend < 10) ? "0" + mDayend : mDayend).append("日"));
	}

	/**
	 * DatePickerDialog delivers the month 0-based, so it is stored unchanged and setDateTime adds
	 * one for display.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener()
	{
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;

			setDateTime();
		}
	};
	/**
	 * Job date counterpart, which writes the *end fields and refreshes e_jobDate.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener1 = new DatePickerDialog.OnDateSetListener()
	{
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			mYearend = year;
			mMonthend = monthOfYear;
			mDayend = dayOfMonth;
			setDateTime1();
		}
	};

	/**
	 * Turns SHOW_DATAPICK and SHOW_END into showDialog calls for DATE_DIALOG_ID and DATE_END, and
	 * ignores any other code.
	 */
	Handler dateandtimeHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_DATAPICK:
				showDialog(DATE_DIALOG_ID);
				break;
			case SHOW_END: {
				showDialog(DATE_END);
			}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Activity's managed dialogs call onCreateDialog only the first time an id is shown and reuse
	 * that dialog afterwards. Each picker's start date is therefore the one held when it was first
	 * opened.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth,
					mDay);
			break;
		case DATE_END:
			dialog = new DatePickerDialog(this, mDateSetListener1, mYearend,
					mMonthend, mDayend);
			break;
		default:
			dialog = null;
			break;
		}

		return dialog;
	}

	/**
	 * The hardware back key goes through the same confirmation as the back button, and returning
	 * true stops the default finish.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitAlert(mContext);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Confirming finishes this activity without setting a result, and cancelling only closes the
	 * dialog.
	 */
	private void exitAlert(Context context) {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		// The custom layout is set after show(), because the AlertDialog fills its window during
		// show() and would replace content set earlier.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_exit_dialog);
		Button mAttConfirmButton = (Button) window.findViewById(R.id.exit);
		Button mAttCancelButton = (Button) window.findViewById(R.id.cancel);
		TextView mAttMessage = (TextView) window.findViewById(R.id.message);
		mAttMessage.setText("全民社保登记业务没办理完成,是否确定返回？ ");
		mAttConfirmButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
				overridePendingTransition( R.anim.push_right_out,R.anim.push_right_in );
			}
		});
		mAttCancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
			}
		});
	}

	/**
	 * A lowercase check character is upper-cased so checks and lookups see one form, for example
	 * "...123x" becomes "...123X". Empty input gives "".
	 */
	private String getIDNumber() {
		String result = e_idNumber.getText().toString();
		if (!(StringUtil.isEmpty(result))) {
			result = result.replaceAll("x", "X");
		} else {
			result = "";
		}
		return result;
	}

	/**
	 * Uses the same custom dialog as exitAlert, but confirming resets the form instead of leaving.
	 */
	private void exitAlertResetView(Context context) {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_exit_dialog);
		Button mAttConfirmButton = (Button) window.findViewById(R.id.exit);
		Button mAttCancelButton = (Button) window.findViewById(R.id.cancel);
		TextView mAttMessage = (TextView) window.findViewById(R.id.message);
		mAttMessage.setText("您确定重置所有数据吗？ ");
		mAttConfirmButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The form is reset before the dialog closes.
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

	/**
	 * Watches the ID field and is the only place that starts a ZR0M018 lookup.
	 */
	class textChanged implements TextWatcher {
		@Override
		public void afterTextChanged(Editable arg0) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// A server lookup runs only when the ID is exactly 18 characters, passes
			// CheckYz.isCardId and checkcB is 0. Shorter input does nothing, and emptying the
			// field resets the whole form.
			String idNumber = getIDNumber();

			if (StringUtil.isEmpty(idNumber)) {
				resetView();
			}else if (idNumber.length() == 18
					&& !CheckYz.isCardId(idNumber)) {
				// A wrong 18-character ID only shows a toast. Longer input matches no branch and
				// does nothing.
				ToastUtil.showShortToast(mContext, "请输入正确的身份证号！");
			} else if (idNumber.length() == 18 && checkcB == 0) {
				// checkcB changes only when a reply arrives. Until then, each change that still
				// leaves 18 valid characters sends another request.
				if (NetworkUtil.isNetworkAvailable(mContext)) {
					AsyncWebserviceTask webservice = new AsyncWebserviceTask(
							qmcbdjjyHandler);
					RequestXmlMessage rq = InterfaceData.ZR0M018(idNumber);
					webservice.execute(rq);
				} else {
					ToastUtil.showShortToast(mContext, "网络未连接");
				}
			}
		}

	}

}
