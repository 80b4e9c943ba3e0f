/*
 * Shows one person's universal social-insurance registration record, fetched from a web service.
 * onCreate reads a Zr0m023OutListDTO from the launching intent, creates the two dictionary DAOs
 * and binds the views, then getdatda sends a ZR0M018 request keyed by that person's aac002 through
 * AsyncWebserviceTask. Results come back to qmcbdjjyHandler as message codes: 1 opens the loading
 * dialog, 0 carries the ResponseXmlMessage, and negative codes are failures. On a successful,
 * registered result, setQmdj fills every field, translating coded values into readable text
 * through the dictionary tables.
 */
package com.galderia.socialinsurance.activity.APSocialInsuranceRegistration;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galderia.socialinsurance.AsyncOperate.AsyncWebserviceTask;
import com.galderia.socialinsurance.activity.BaseActivity;
import com.galderia.socialinsurance.data.constant.AAE140;
import com.galderia.socialinsurance.db.bean.AA10Data;
import com.galderia.socialinsurance.db.dao.ZdkDao;
import com.galderia.socialinsurance.db.dao.ZdkDao_SYX;
import com.galderia.socialinsurance.util.NetworkUtil;
import com.galderia.socialinsurance.util.StringUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.view.LoadingDialog;
import com.galderia.socialinsurance.view.MyScrollView;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0m018OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m023OutListDTO;
import com.zendeza.syx.socialinsurance.R;

/**
 * 全民参保登记交易
 */
@SuppressLint("CutPasteId")
public class PassRegistration extends BaseActivity implements View.OnClickListener {
	private LinearLayout backBtn;
	private LoadingDialog loading;
	/**
	 * Used only for the household-region lookups in setQmdj.
	 */
	private ZdkDao mZdkDao = null;// 公共字典表操作类
	/**
	 * Translates the other coded fields (education, identity, employment form, industry and so on)
	 * into display text.
	 */
	private ZdkDao_SYX syxZdkDao = null;
	// 页面输入框初始化
	private TextView e_name = null;// 姓名
	private TextView e_idNumber = null;// 身份证号码
	private TextView e_phone = null;// 手机号码
	private TextView e_hzsdz = null;// 户籍地址
	private TextView e_czxxdz = null;// 常住详细地址
	private TextView sp_whcd = null;// 文化程度
	private TextView sp_rysf = null;// 人员身份
	private TextView e_dwsyydw = null;// 单位所属医院
	private TextView e_fxqgzdw = null;// 复学前工作单位及性质
	private TextView e_fxqdz = null;// 复学前单位地址
	private TextView sp_zyjndj = null;// 职业技能等级
	private TextView e_zyjnzy = null;// 职业技能专有
	private TextView sp_jyxs = null;// 就业形式
	private TextView e_jydz = null;// 就业地址
	private TextView e_jydw = null;// 就业单位
	private TextView sp_cshy = null;// 从属行业

	// 已参保险种信息显示框
	private TextView yanglaoTag;
	private TextView yiliaoTag;
	private TextView allbaoxianTag;
	private TextView noInfoTag;

	/**
	 * onCreate replaces this default with the intent extra, so the empty object only exists until
	 * then.
	 */
	private Zr0m023OutListDTO zr0m023OutListDTO = new Zr0m023OutListDTO();
	private TextView sp_wcbyy; // 未参保原因
	private TextView sp_ydcb; // 异地参保
	private MyScrollView myScrollView;
	private RelativeLayout relativeLayout_dwsyydw;
	private ImageView dwsyydw_line;
	/**
	 * Holds the household region code from the last response, cut to at most six characters before
	 * the lookups.
	 */
	private String HKSZQY;

	/**
	 * 界面初始化
	 */
	private void initViews() {
		// Must exist before any handler message arrives, because every handler branch touches this
		// dialog.
		loading = new LoadingDialog(this, R.style.LoadingDialogStyle);
		backBtn = (LinearLayout) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);
		// 待签名信息初始化
		e_name = (TextView) findViewById(R.id.name);
		e_idNumber = (TextView) findViewById(R.id.idNumber);
		e_phone = (TextView) findViewById(R.id.phone);
		e_hzsdz = (TextView) findViewById(R.id.hzsdz);
		e_hzsdz.setOnClickListener(this);
		e_czxxdz = (TextView) findViewById(R.id.czxxdz);
		sp_whcd = (TextView) findViewById(R.id.whcd);
		sp_rysf = (TextView) findViewById(R.id.rysf);
		e_dwsyydw = (TextView) findViewById(R.id.dwsyydw);
		// This row and its divider below are shown or hidden together in setQmdj, depending on
		// whether bzr150 has a value.
		relativeLayout_dwsyydw = (RelativeLayout)findViewById(R.id.relativeLayout_dwsyydw);
		dwsyydw_line = (ImageView)findViewById(R.id.dwsyydw_line);
		e_fxqgzdw = (TextView) findViewById(R.id.fxqgzdw);
		e_fxqdz = (TextView) findViewById(R.id.fxqdz);
		sp_zyjndj = (TextView) findViewById(R.id.zyjndj);
		e_zyjnzy = (TextView) findViewById(R.id.zyjnzy);
		sp_jyxs = (TextView) findViewById(R.id.jyxs);
		e_jydz = (TextView) findViewById(R.id.jydz);
		e_jydw = (TextView) findViewById(R.id.jydw);
		sp_cshy = (TextView) findViewById(R.id.cshy);
		// 已参保险种信息显示框
		yanglaoTag = (TextView) findViewById(R.id.yanglaoTag);
		yiliaoTag = (TextView) findViewById(R.id.yiliaoTag);
		allbaoxianTag = (TextView) findViewById(R.id.allbaoxianTag);
		noInfoTag = (TextView) findViewById(R.id.noInfoTag);
		sp_wcbyy = (TextView) findViewById(R.id.wcb);
		sp_ydcb = (TextView) findViewById(R.id.ydcb);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_pass);
		// The sender must put the record under this exact key; only its aac002 is read here, to
		// build the request.
		zr0m023OutListDTO = (Zr0m023OutListDTO) getIntent()
				.getSerializableExtra("MSG_DETAILE_INF");
		mZdkDao = new ZdkDao(mContext);
		syxZdkDao = new ZdkDao_SYX(mContext);
		// initViews runs before getdatda so the dialog and text views are bound before the handler
		// can use them.
		initViews();
		getdatda();
	}

	/**
	 * 获取数据
	 */
	public void getdatda() {
		// When offline no request is sent and only a toast appears, so every field keeps its
		// layout default.
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			AsyncWebserviceTask webservice = new AsyncWebserviceTask(
					qmcbdjjyHandler);
			webservice.execute(InterfaceData.ZR0M018(zr0m023OutListDTO
					.getAac002()));
		} else {
			ToastUtil.showShortToast(mContext, "网络未连接");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			overridePendingTransition(R.anim.push_right_out,
					R.anim.push_right_in);
			break;
		}
	}

	/***
	 * 异步接口Handler
	 */
	private Handler qmcbdjjyHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -3:// 无法连接到服务器
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ToastUtil.showShortToast(mContext,
						"无法连接到服务器");
				break;
			case -2:// 服务器数据异常
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ToastUtil.showShortToast(mContext, "服务器数据异常");
				break;
			case -1:// 服务器响应异常
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ToastUtil
						.showShortToast(mContext, "服务器响应异常");
				break;
			case 0:// 成功
				// The dialog is closed first on every outcome, whatever the response holds.
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;
				// Only return code "0000" counts as success; any other code shows the server's own
				// message. A success with a null result set shows nothing at all.
				if (result.getReturn_code().equals("0000")) {
					if (result.getResultset() != null) {
						Zr0m018OutDTO zr0m018OutDTO = (Zr0m018OutDTO) result.getResultset();
						// A bzr140 of "1" is the only value that fills the page; any other value
						// leaves the fields empty and shows the not-registered toast.
						if(zr0m018OutDTO.getBzr140().equals("1")){
							setQmdj(zr0m018OutDTO);
						}else{
							ToastUtil.showShortToast(mContext, "您还未登记参保信息");
						}
					}
				} else {
					ToastUtil.showShortToast(mContext, result.getReturn_msg());
				}
				break;
			case 1:// 开始
				loading.show();
				loading.updateStatusText("请稍后...");
				break;
			}
		};
	};

	/**
	 * 填充全民参保数据
	 */
	private void setQmdj(Zr0m018OutDTO zr0m018OutDTO) {
		e_name.setText(zr0m018OutDTO.getAac003());
		e_idNumber.setText(zr0m018OutDTO.getAac002());
		e_phone.setText(zr0m018OutDTO.getAae005());

		// 户籍所在区域
		HKSZQY = zr0m018OutDTO.getAab301();
		if (HKSZQY != null && HKSZQY != "") {
			// Only the first six characters are used for the lookups, e.g. "12345678" becomes
			// "123456".
			if (HKSZQY.length() > 6) {
				HKSZQY = HKSZQY.substring(0, 6);
			}
			// Each lookup may return null; a missing level then adds an empty string, so the
			// address shows only the parts that were found.
			AA10Data provice = mZdkDao.getRegionalData(HKSZQY, "3");
			AA10Data city = mZdkDao.getRegionalData(HKSZQY, "2");
			String provice1 = provice == null ? "" : provice.getAAA103();
			String city2 = city == null ? "" : city.getAAA103();
			String hzszqy = mZdkDao.getAA10Data("AAB301",
					HKSZQY);
			// The displayed address is the two level names followed by the region's own AAB301
			// name, joined with no separator.
			e_hzsdz.setText(provice1 + city2 + hzszqy);
		}
		
		e_czxxdz.setText(zr0m018OutDTO.getAae006());
		sp_whcd.setText(syxZdkDao.getAA10Data("AAC011",
				zr0m018OutDTO.getAac011()));
		sp_rysf.setText(syxZdkDao.getAA10Data("BZR108",
				zr0m018OutDTO.getBzr108()));
		// 就业单位
		e_jydw.setText(zr0m018OutDTO.getBzr101());
		
		//单位所属医院单位/网点
		if(!StringUtil.isEmpty(zr0m018OutDTO.getBzr150())){
			dwsyydw_line.setVisibility(View.VISIBLE);
			relativeLayout_dwsyydw.setVisibility(View.VISIBLE);
			e_dwsyydw.setText(zr0m018OutDTO.getBzr150());
		}else{
			dwsyydw_line.setVisibility(View.GONE);
			relativeLayout_dwsyydw.setVisibility(View.GONE);
		}
		
		e_fxqgzdw.setText(zr0m018OutDTO.getBzr146());
		e_fxqdz.setText(zr0m018OutDTO.getBzr147());
		sp_zyjndj.setText(syxZdkDao.getAA10Data("AAC015",
				zr0m018OutDTO.getAac015()));
		e_zyjnzy.setText(zr0m018OutDTO.getBzr148());
		sp_jyxs.setText(syxZdkDao.getAA10Data("BZR119",
				zr0m018OutDTO.getBzr119()));
		e_jydz.setText(zr0m018OutDTO.getBzr149());
		e_jydw.setText(zr0m018OutDTO.getBzr101());
		sp_cshy.setText(syxZdkDao.getAA10Data("BZR126",
				zr0m018OutDTO.getBzr126()));
		sp_wcbyy.setText(syxZdkDao.getAA10Data("BZR103",
				zr0m018OutDTO.getBzr103()));
		sp_ydcb.setText(syxZdkDao.getAA10Data("BZR104",
				zr0m018OutDTO.getBzr104()));
		// 已缴参数据显示
		if (!StringUtil.isEmpty(zr0m018OutDTO.getAae140())) {
			// aae140 is a comma-separated list of insurance codes; an empty entry such as the
			// middle one in "a,,b" is skipped.
			String[] allStrings = zr0m018OutDTO.getAae140().split(",");
			String shiye = "";
			String gongseng = "";
			String shengyu = "";
			String yanglao = "";
			String yiliao = "";
			// Exact code matches set the three fixed names, while any code starting with "1" or
			// "3" is kept for its own row. If two codes share a first character, the later one
			// wins, e.g. "110,120" leaves yanglao as "120".
			for (int i = 0; i < allStrings.length; i++) {
				if (!allStrings[i].isEmpty()) {
					if (allStrings[i].equals(AAE140.SHIYEYBX.V())) {
						shiye = "失业保险";
					}
					if (allStrings[i].equals(AAE140.GSBX.V())) {
						gongseng = "工伤保险";
					}
					if (allStrings[i].equals(AAE140.SHENGYUBX.V())) {
						shengyu = "生育保险";
					}
					if (allStrings[i].substring(0, 1).equals("1")) {
						yanglao = allStrings[i];
					}
					if (allStrings[i].substring(0, 1).equals("3")) {
						yiliao = allStrings[i];
					}
				}
			}
			// The combined row shows only when at least one of the three was found; missing names
			// leave empty gaps between the four-space separators.
			if (shiye == "" && gongseng == "" && shengyu == "") {
				allbaoxianTag.setVisibility(View.GONE);
			} else {
				allbaoxianTag.setText(shiye + "    " + gongseng + "    "
						+ shengyu);
				allbaoxianTag.setVisibility(View.VISIBLE);
			}
			if (yanglao != "") {
				// The kept code itself is turned into its display name through the AAE140
				// dictionary.
				yanglaoTag.setText("养老保险: "
						+ syxZdkDao.getAA10Data("AAE140", yanglao));
				yanglaoTag.setVisibility(View.VISIBLE);
			} else {
				yanglaoTag.setVisibility(View.GONE);
			}
			if (yiliao != "") {
				yiliaoTag.setText("医疗保险: "
						+ syxZdkDao.getAA10Data("AAE140", yiliao));
				yiliaoTag.setVisibility(View.VISIBLE);
			} else {
				yiliaoTag.setVisibility(View.GONE);
			}
			// The "no information" tag is hidden whenever aae140 has any value, even if no entry
			// matched a known code.
			noInfoTag.setVisibility(View.GONE);
		} else {
			// In this branch the other three tags are not touched, so they keep whatever
			// visibility they already have.
			noInfoTag.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Back key closes the page with the same slide animation as the back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
		}
		// Other keys go straight to the default handling; for Back the default handling still runs
		// after finish().
		return super.onKeyDown(keyCode, event);
	}

}
